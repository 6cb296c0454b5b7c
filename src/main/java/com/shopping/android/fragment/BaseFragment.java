package com.shopping.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.shopping.android.R;
import com.shopping.android.activity.BaseActivity;
import com.shopping.android.customview.titlebar.MyTitleBarView;

/**
 * fragment基类: the same shell as BaseActivity (title bar, then the content), hosted by a
 * BaseActivity.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract int getContentLayoutRes();

    protected abstract void initView(View view);

    /**
     * initView and then initHttpData are called from onCreateView, right after binding.
     */
    protected abstract void initHttpData();

    protected BaseActivity mActivity;
    private Unbinder unbinder;

    @BindView(R.id.my_titlebar)
    public MyTitleBarView my_titlebar;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (BaseActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_base, container, false);
        LinearLayout ll_base_layout = view.findViewById(R.id.ll_base_layout);
        ll_base_layout.addView(inflater.inflate(getContentLayoutRes(), null), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Binds the subclass's views too, so initView can use them. The subclass binds again after
        // this returns; that binding is its own.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        initHttpData();
        return view;
    }

    /**
     * 隐藏顶部标题栏
     */
    protected void hideTitleBar() {
        my_titlebar.setVisibility(View.GONE);
    }

    /**
     * 获取自定义标题栏
     */
    protected MyTitleBarView getMyTitleBarView() {
        return my_titlebar;
    }

    public void startActivity(Class<?> clz) {
        mActivity.startActivity(clz);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
