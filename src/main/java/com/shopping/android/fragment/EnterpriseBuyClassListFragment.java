/*
 * Shows a three-column grid of enterprise goods for one category, loaded page by page from the
 * company index endpoint with an optional search keyword, and lets the user add an item to the
 * cart. The category comes from the "id" argument (default "0") and the keyword from "keyword".
 * Refresh and load-more set page and call initHttpData; results replace the grid on page 1 and are
 * appended on later pages. Over the default EventBus it posts "search_id" when shown and
 * "addGoodsToCart1" or "addGoodsToCart" after loads and cart adds, and it reloads on a matching
 * "search_action".
 */
package com.shopping.android.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shopping.android.R;
import com.shopping.android.activity.EnterPriseBuy.EnterpriseBuyActivity;
import com.shopping.android.adapter.EnterPriseListAdapter;
import com.shopping.android.customview.Toast.BToast;
import com.shopping.android.http.Callback;
import com.shopping.android.http.HttpUtils;
import com.shopping.android.http.JsonUtils;
import com.shopping.android.model.EnterPriseBuyIndexVO;
import com.shopping.android.model.EventBusModel;
import com.shopping.android.model.mg.UserDataModel;
import com.shopping.android.utils.DataSafeUtils;
import com.shopping.android.utils.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives goods taps from the adapter through onGoodsChoise.
 */
public class EnterpriseBuyClassListFragment extends BaseFragment implements EnterPriseListAdapter.OnGoodsChoiseListener {


    @BindView(R.id.food_recyclerView)
    RecyclerView foodRecyclerView;
    private EnterPriseListAdapter mHotAdapter;
    @BindView(R.id.no_content)
    RelativeLayout noContent;
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Sent as "category_id" in the request and matched against the id carried by "search_action"
     * events.
     */
    private String mId = "0";
    private String mUid = "";
    private String mToken = "";
    /**
     * Applies to the next request only: onFinish and onFailed reset it to empty, so a later
     * refresh or load-more sends no keyword.
     */
    private String mKeyword = "";
    List<EnterPriseBuyIndexVO.DataBean.ListBean> mHotList = new ArrayList<>();

    public static Fragment getInstance(Bundle bundle) {
        EnterpriseBuyClassListFragment enterpriseBuyClassListFragment = new EnterpriseBuyClassListFragment();
        enterpriseBuyClassListFragment.setArguments(bundle);
        return enterpriseBuyClassListFragment;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.enterprise_buy_list_activity;
    }

    /**
     * Becomes true after the first successful load; until then, becoming visible does not trigger
     * a reload.
     */
    private boolean ISTART = false;

    @Override
    protected void initView(View view) {

        Bundle arguments = this.getArguments();
        if (arguments != null) {
            String id = arguments.getString("id");//得到从Activity传过来的消息
            if (!TextUtils.isEmpty(id)) mId = id;
            String keyword = arguments.getString("keyword");//得到从Activity传过来的消息
            if (!TextUtils.isEmpty(keyword)) mKeyword = keyword;

        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Credentials are read only here; without a stored user, every request from this fragment
        // sends them empty.
        UserDataModel userDataModel = SPUtil.getUserDataModel();

        if (userDataModel != null) {
            UserDataModel.DataBean data = userDataModel.getData();
            mUid = data.getUid();
            mToken = data.getToken();
        }
        getMyTitleBarView().setVisibility(View.GONE);

        // mHotList is handed to the adapter once; all later changes go through the adapter.
        setHotListAdapter(mHotList);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                initHttpData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                page = page + 1;
                initHttpData();
            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On becoming visible, this page announces its category id as "search_id". If it has
        // loaded before, it also reloads page 1. The first page becomes visible before initView,
        // so the id is read from the arguments here.
        if (isVisibleToUser) {
            if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("id"))) mId = getArguments().getString("id");
            EventBus.getDefault().post(new EventBusModel("search_id", mId));
            if (ISTART) {
                page = 1;
                initHttpData();
            }
        }
    }

    /**
     * Page sent to the server; 1 replaces the grid and any higher value appends to it.
     */
    private int page = 1;

    @Override
    protected void initHttpData() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", mUid);
        map.put("token", mToken);
        map.put("category_id", mId);
        map.put("keyword", "" + mKeyword);
        // page is sent as text; two load-mores after a refresh send "3".
        map.put("page", "" + page);

        HttpUtils.POST("/api/company/index.html", map, false, EnterPriseBuyIndexVO.class, new Callback<EnterPriseBuyIndexVO>() {
            @Override
            public void onSucceed(String json, String code, EnterPriseBuyIndexVO vo) {
                // Marks that this page has loaded once, so setUserVisibleHint reloads it from now
                // on.
                ISTART = true;
                if (null != foodRecyclerView) foodRecyclerView.setVisibility(View.VISIBLE);
                if (null != noContent) noContent.setVisibility(View.GONE);
                if (page == 1) {
                    // EnterpriseBuyActivity.isAddCart is a static flag shared by every page. The
                    // first page-1 success that finds it false sets it and posts this response's
                    // cart goods as "addGoodsToCart1". Later loads, on this page or others, skip
                    // the post while the flag stays true.
                    if (!EnterpriseBuyActivity.isAddCart) {
                        EnterpriseBuyActivity.isAddCart = true;
                        EventBus.getDefault().post(new EventBusModel("addGoodsToCart1", vo.getData().getCart_goods()));
                    }
                    // An empty list on page 1 leaves the previous items in place; the empty view
                    // appears only for status "300".
                    if (mHotAdapter != null && !DataSafeUtils.isEmpty(vo.getData().getList()))
                        mHotAdapter.setNewData(vo.getData().getList());

                } else {
                    if (mHotAdapter != null && vo.getData().getList().size() > 0)
                        mHotAdapter.addData(mHotAdapter.getData().size(), vo.getData().getList());
                }
                // The end-of-paging test uses equals on page and count. Matching values, such as
                // "2" and "2", close load-more; otherwise it is enabled again.
                if (vo.getData().getPage().equals(vo.getData().getCount())) {
                    if (null != refreshLayout) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        refreshLayout.setNoMoreData(true);
                    }
                } else {
                    if (null != refreshLayout) {
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.setNoMoreData(false);
                    }
                }
            }

            @Override
            public void onOtherStatus(String json, String code) {
                // Status "300" means no results: page 1 shows the empty view, and paging is closed
                // in every case.
                if (code.equals("300")) {
                    if (page == 1) {
                        if (null != foodRecyclerView) foodRecyclerView.setVisibility(View.GONE);
                        if (null != noContent) noContent.setVisibility(View.VISIBLE);
                    }
                    if (null != refreshLayout) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        refreshLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFailed(Throwable t) {
                // Both exit paths clear the keyword and stop both refresh animations.
                mKeyword = "";
                if (null != refreshLayout) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFinish() {
                mKeyword = "";
                if (null != refreshLayout) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * Builds the grid adapter over the given list, registers this fragment for goods taps, and
     * lays out three items per row.
     */
    private void setHotListAdapter(List<EnterPriseBuyIndexVO.DataBean.ListBean> newdata) {
        mHotAdapter = new EnterPriseListAdapter(R.layout.enterprise_list_item_adapter, newdata);
        foodRecyclerView.setAdapter(mHotAdapter);
        mHotAdapter.setOnGoodsChoiseListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);//创建布局管理
        foodRecyclerView.setLayoutManager(gridLayoutManager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the view built by the base class and keeps the Unbinder
        // for onDestroyView.
        unbinder = ButterKnife.bind(this, convertView);
        return convertView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusVo(EventBusModel eventBus) {
        // "search_action" carries the keyword as its object and the category id as its second
        // object. Only the page with the matching id reloads, from page 1.
        switch (eventBus.getCode()) {
            case "search_action":
                String id = (String) eventBus.getSecondObject();
                if (mId.equals(id)) {
                    mKeyword = (String) eventBus.getObject();
                    page = 1;
                    initHttpData();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Pairs with the registration in initView, so search events stop arriving once the view is
        // gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public void onGoodsChoise(EnterPriseBuyIndexVO.DataBean.ListBean listBean, int position) {
        mActivity.showDialog();
        Map<String, String> map = new HashMap<>();
        map.put("uid", mUid);
        map.put("token", mToken);
        map.put("goods_id", listBean.getId());
        HttpUtils.POST("/api/company/add_cart.html", map, false, EnterPriseBuyIndexVO.class, new Callback<EnterPriseBuyIndexVO>() {

            @Override
            public void onSucceed(String json, String code, EnterPriseBuyIndexVO vo) {
                BToast.showText(mActivity, vo.getMsg(), true);

                EventBus.getDefault().post(new EventBusModel("addGoodsToCart"));
                // The page-1 reload replaces the grid; mKeyword is empty here unless a search
                // arrived since the last request finished.
                page = 1;
                initHttpData();
            }

            @Override
            public void onOtherStatus(String json, String code) {
                String msg = JsonUtils.getSinglePara(json, "msg");
                BToast.showText(mActivity, msg, false);
            }

            @Override
            public void onFailed(Throwable t) {
                mActivity.dismissDialog();
            }

            @Override
            public void onFinish() {
                mActivity.dismissDialog();
            }

            @Override
            public void onStart() {
            }
        });
    }

}
