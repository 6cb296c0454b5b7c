/*
 * Paged list of a category's pre-sale goods, built on BaseFragment's shell.
 * BaseFragment.onCreateView binds the views and then calls initView, which reads the category id,
 * builds the adapter and hooks pull-to-refresh and load-more. Both gestures set the page field and
 * call initHttpData, whose callback reads that same field when the answer arrives. On code "200"
 * the callback replaces or appends rows and compares the page with the count to decide whether
 * load-more stays open. onImageClicked either opens login or posts one unit of the goods to the
 * cart.
 */
package com.shopping.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shopping.android.R;
import com.shopping.android.activity.FoodDetailActivity;
import com.shopping.android.activity.LoginActivity;
import com.shopping.android.adapter.onTimeFoodListAdapter;
import com.shopping.android.customview.Toast.BToast;
import com.shopping.android.http.Callback;
import com.shopping.android.http.HttpUtils;
import com.shopping.android.http.JsonUtils;
import com.shopping.android.model.CateGroyListVO;
import com.shopping.android.model.FoodDetailVo;
import com.shopping.android.model.TabOneFragmentVO;
import com.shopping.android.model.mg.UserDataModel;
import com.shopping.android.utils.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paged list of the pre-sale goods of one category (argument "id"). Tapping a row opens its
 * detail, and tapping its cart icon adds one unit to the cart.
 */
public class AdvanceSaleClassListFragment extends BaseFragment implements
        onTimeFoodListAdapter.OnImageClickListener {

    /**
     * Bound by the ButterKnife binding; null after onDestroyView, which the network callbacks
     * check before touching views.
     */
    @BindView(R.id.food_recyclerView)
    RecyclerView foodRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.no_content)
    RelativeLayout noContent;
    /**
     * This class's own ButterKnife binding, separate from the one BaseFragment keeps.
     */
    Unbinder unbinder;
    /**
     * Sent as category_id; stays "" when the "id" argument is missing or empty.
     */
    private String mId = "";
    /**
     * 1-based page number, shared by the refresh listener and the response callbacks.
     */
    private int page = 1;
    private onTimeFoodListAdapter mAdapter;
    List<TabOneFragmentVO.DataBean.ListBean> mList = new ArrayList<>();

    /**
     * The bundle should carry the category id under "id".
     */
    public static Fragment getInstance(Bundle bundle) {
        AdvanceSaleClassListFragment sf = new AdvanceSaleClassListFragment();
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.advancesale_classlist_activity;
    }

    @Override
    protected void initView(View view) {
        Bundle extras = getArguments();
        // The isEmpty check keeps the "" default when the argument is present but empty.
        if (extras != null && !TextUtils.isEmpty(extras.getString("id"))) {
            mId = extras.getString("id");
        }
        // The list fills the whole shell, without BaseFragment's title bar.
        getMyTitleBarView().setVisibility(View.GONE);
        setListAdapter();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is raised before the request and is not lowered if the request fails,
                // so the next load-more asks for the page after it.
                page++;
                initHttpData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting to 1 makes the success callback replace the rows rather than append
                // them.
                page = 1;
                initHttpData();
            }
        });
    }

    @Override
    protected void initHttpData() {
        Map<String, String> param = new HashMap<>();
        param.put("category_id", mId);
        // The page number is sent as text; for example, 2 becomes "2".
        param.put("page", "" + page);
        HttpUtils.POST("/api/publics/advance_list.html", param, false, CateGroyListVO.class,
                new Callback<CateGroyListVO>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSucceed(String response, String code, CateGroyListVO data) {
                        // The answer is delivered on the main thread and may arrive after
                        // onDestroyView has nulled the views; it is dropped then.
                        if (foodRecyclerView == null) {
                            return;
                        }
                        foodRecyclerView.setVisibility(View.VISIBLE);
                        noContent.setVisibility(View.GONE);
                        // Page 1 replaces the rows, later pages are appended.
                        if (page == 1) {
                            mAdapter.setNewData(data.getData().getList());
                        } else {
                            mAdapter.addData(data.getData().getList());
                        }
                        // The last page closes load-more.
                        if (data.getData().getPage().equals(data.getData().getCount())) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            refreshLayout.setNoMoreData(true);
                        } else {
                            refreshLayout.setEnableLoadMore(true);
                            refreshLayout.setNoMoreData(false);
                        }
                    }

                    @Override
                    public void onOtherStatus(String response, String code) {
                        // "300": no goods. Page 1 shows the empty view; any page closes load-more.
                        if (code.equals("300") && foodRecyclerView != null) {
                            if (page == 1) {
                                foodRecyclerView.setVisibility(View.GONE);
                                noContent.setVisibility(View.VISIBLE);
                            }
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            refreshLayout.setNoMoreData(true);
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {

                    }

                    @Override
                    public void onFinish() {
                        // Both finish calls run because either the refresh or the load-more
                        // gesture may have started this request; the null check covers a destroyed
                        // view.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    private void setListAdapter() {
        // The adapter starts on the empty mList; pages then go in through setNewData and addData.
        mAdapter = new onTimeFoodListAdapter(R.layout.tabone_ontimedelivery_item_adapter, mList);
        foodRecyclerView.setAdapter(mAdapter);
        mAdapter.setImageClickListener(this);
        foodRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, FoodDetailActivity.class);
                // Reads the id from the adapter's current data, so it matches the rows shown after
                // refreshes and appended pages.
                intent.putExtra("id", mAdapter.getData().get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Each bind builds its own binding object holding its own target. So the two unbinds in
        // onDestroyView, first BaseFragment's and then this one, each clear a separate binding.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onImageClicked(String goodsId) {
        // With no stored user, the login screen opens with the "isfrom" extra and request code 0,
        // and no cart request is sent.
        UserDataModel ud = SPUtil.getUserDataModel();
        if (ud == null) {
            Bundle b = new Bundle();
            b.putString("isfrom", "isfrom");
            mActivity.open(LoginActivity.class, b, 0);
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("uid", "" + ud.getData().getUid());
        param.put("token", "" + ud.getData().getToken());
        param.put("goods_id", "" + goodsId);
        // Each tap adds exactly one unit.
        param.put("num", "1");
        HttpUtils.POST("/api/mine/add_cart.html", param, false, FoodDetailVo.class, new Callback<FoodDetailVo>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String response, String code, FoodDetailVo data) {
                BToast.showText(mActivity, "" + data.getMsg(), true);
            }

            @Override
            public void onOtherStatus(String response, String code) {
                // Other codes show the server's "msg" from the raw body; JsonUtils gives "" when
                // the key is absent or the body is not a JSON object.
                BToast.showText(mActivity, "" + JsonUtils.getSinglePara(response, "msg"), false);
            }

            @Override
            public void onFailed(Throwable throwable) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
