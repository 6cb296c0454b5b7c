/*
 * Shows the orders matching a search keyword as a paged, pull-to-refresh list, and lets the user
 * cancel, delete, reorder or pay for each one. initView reads the keyword and the stored login
 * into fields, registers for EventBus and builds the adapter over mOrderList. initHttpData posts
 * uid, token, keyword and the current page, and its callback replaces or appends rows and turns
 * load-more on or off. Row actions arrive as EventBus events and go through a confirm dialog where
 * needed; a successful cancel or delete resets page to 1 and reloads. Leaving the screen posts
 * orderdetail_refresh for other subscribers.
 */
package com.shopping.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shopping.android.App;
import com.shopping.android.R;
import com.shopping.android.adapter.MyShoppingOrderSearchAdapter;
import com.shopping.android.customview.CancelORderDialog;
import com.shopping.android.http.Callback;
import com.shopping.android.http.HttpUtils;
import com.shopping.android.model.BaseVO;
import com.shopping.android.model.EventBusModel;
import com.shopping.android.model.FoodMyOrderListVo;
import com.shopping.android.model.OrderCrateVO;
import com.shopping.android.model.OrderDetailVO;
import com.shopping.android.utils.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderSearchResultActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    /**
     * Search term sent as keyword; it stays empty when the intent has no "keyword" extra or an
     * empty one.
     */
    private  String mKeyword = "";
    private String mUid = "";
    private String mToken = "";
    /**
     * 1-based page of the next request. onRefresh and a successful cancel or delete reset it to 1,
     * and onLoadMore raises it before fetching.
     */
    private int page = 1;
    /**
     * Row carried by the most recent row-action event; each such event overwrites it.
     */
    FoodMyOrderListVo.DataBean.ListBean mListbean = new FoodMyOrderListVo.DataBean.ListBean();

    @BindView(R.id.result_recyclerview)
    RecyclerView shoppingOrderRecyclerView;
    @BindView(R.id.no_content)
    RelativeLayout noContent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MyShoppingOrderSearchAdapter mAdapter;
    /**
     * Backing list given to the adapter at creation; responses then change the adapter's data
     * through setNewData or addData.
     */
    List<FoodMyOrderListVo.DataBean.ListBean> mOrderList = new ArrayList<>();

    @Override
    protected void initView() {
        setMyTitle("搜索结果");
        String keyword = getIntent().getStringExtra("keyword");
        if(!TextUtils.isEmpty(keyword)){
            mKeyword = keyword;
        }
        // The isRegistered check stops a repeated initView from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // With no stored user, uid and token stay empty strings and are still sent in every
        // request.
        if(SPUtil.getUserDataModel() != null){
            mUid = SPUtil.getUserDataModel().getData().getUid();
            mToken = SPUtil.getUserDataModel().getData().getToken();
        }
        // This activity handles both pull-down refresh and pull-up load-more.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        getAdapter(mOrderList);
        showDialog();
    }

    /**
     * The parameter shadows the field, but the caller passes the field itself, so the adapter
     * wraps mOrderList; the list is laid out vertically.
     */
    private void getAdapter(List<FoodMyOrderListVo.DataBean.ListBean> mOrderList) {
        mAdapter = new MyShoppingOrderSearchAdapter(this, R.layout.shopping_order_adapter_type, mOrderList, -1);
        shoppingOrderRecyclerView.setAdapter(mAdapter);
        shoppingOrderRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Restarting at page 1 makes the success handler replace the rows instead of appending
        // them.
        page = 1;
        initHttpData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request, and the callback reads the same field to decide
        // whether to append.
        page = page + 1;
        initHttpData();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.myorder_search_result_layout;
    }

    @Override
    protected void initHttpData() {
        // Status is fixed at -1, and page is sent as a decimal string, e.g. page 3 becomes "3".
        Map<String, String> map = new HashMap<>();
        map.put("uid", mUid);
        map.put("token", mToken);
        map.put("status", "-1");
        map.put("keyword", mKeyword + "");
        map.put("page", page + "");
        HttpUtils.POST("/api/mine/my_order.html",map, false, FoodMyOrderListVo.class, new Callback<FoodMyOrderListVo>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String json, String code, FoodMyOrderListVo model) {
                // Each view is null-checked because the fields can be null once the binding has
                // been cleared.
                if (shoppingOrderRecyclerView != null)
                    shoppingOrderRecyclerView.setVisibility(View.VISIBLE);
                if (noContent != null)
                    noContent.setVisibility(View.GONE);
                // Page 1 replaces the adapter's rows and later pages append, so a refresh never
                // duplicates rows.
                if (page == 1) {
                    mAdapter.setNewData(model.getData().getList());
                } else {
                    if (mAdapter != null) mAdapter.addData(model.getData().getList());
                }
                // The last page is detected when the server's page equals its count (compared with
                // equals): page 3 of count 3 stops load-more, and page 2 of 3 re-enables it.
                if (model.getData().getPage().equals(model.getData().getCount())) {
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        refreshLayout.setNoMoreData(true); //将不会再次触发加载更多事件

                    }
                } else {
                    if (refreshLayout != null) {
                        // Clearing the no-more flag undoes an earlier end-of-list state, e.g. a
                        // refresh after the last page had been reached.
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.setNoMoreData(false);
                    }


                }
            }

            @Override
            public void onOtherStatus(String json, String code) {
                // The empty view replaces the list only on page
                // 1, so earlier pages stay visible on a later page.
                if (code.equals("300")) {
                    if (page == 1) {
                        shoppingOrderRecyclerView.setVisibility(View.GONE);
                        noContent.setVisibility(View.VISIBLE);
                    }
                    if (refreshLayout != null) {
                        // Load-more is also stopped, so a later page that comes back with 300 ends
                        // the paging.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        refreshLayout.setNoMoreData(true); //将不会再次触发加载更多事件
                    }
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                // Failure and finish both close the loading dialog and end the refresh and
                // load-more animations.
                dismissDialog();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFinish() {
                dismissDialog();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }


    /**
     * Runs on the main thread because every branch touches views or starts requests that update
     * them. Each _search code expects the row bean as the event object and casts it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBus(EventBusModel mEvent) {
        switch (mEvent.getCode()) {

            case "getcancelOrder_search":
                mListbean = (FoodMyOrderListVo.DataBean.ListBean) mEvent.getObject();
                setCancelData(mListbean);
                break;
            case "getOneMoreOrder_search":
                mListbean = (FoodMyOrderListVo.DataBean.ListBean) mEvent.getObject();
                getOneMoreOrder(mListbean.getOrder_id());
                break;

            case "setDelData_search":
                mListbean = (FoodMyOrderListVo.DataBean.ListBean) mEvent.getObject();
                delOrder(mListbean);
                break;

            case "PayNow_search":
                mListbean = (FoodMyOrderListVo.DataBean.ListBean) mEvent.getObject();
                PayNow(mListbean);
                break;
            // onDestroy posts this same code after unregistering, so this activity never reacts to
            // its own post.
            case "orderdetail_refresh":
                page = 1;
                initHttpData();
                break;
            default:
                break;
        }
    }

    /**
     * Deletion starts only after the user confirms; the dialog subclass captures the row so it can
     * read its order id.
     */
    private void delOrder(FoodMyOrderListVo.DataBean.ListBean mListbean) {
        new CancelORderDialog(this, "删除订单", "确定删除订单？") {
            @Override
            public void doConfirmUp() {
                getDelOrder(mListbean.getOrder_id());
            }
        }.show();
    }
    /**
     * 再来一单
     */
    private void getOneMoreOrder(String orderId) {
        // On success, every activity in App.activityList except the main one is finished, and then
        // an intoCart event is posted.
        showDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", mUid);
        map.put("token", mToken);
        map.put("order_id", orderId + "");

        HttpUtils.POST("/api/mine/order_again.html", map, BaseVO.class, new Callback<BaseVO>() {
            @Override
            public void onSucceed(String json, String code, BaseVO model) {
                // getLocalClassName gives the class name relative to the app package, so only
                // activity.MainActivity survives; this activity is finished too.
                for (Activity ac : App.activityList) {
                    if (!ac.getLocalClassName().equals("activity.MainActivity"))//当不是MainActivity时，finish
                        ac.finish();
                }
                //主页标签跳转
                EventBus.getDefault().post(new EventBusModel("intoCart"));
            }
            @Override
            public void onOtherStatus(String json, String code) {

            }
            @Override
            public void onFailed(Throwable throwable) {
                dismissDialog();
            }
            @Override
            public void onStart() {

            }
            @Override
            public void onFinish() {
                dismissDialog();
            }
        });
    }

    private void getDelOrder(String orderId) {
        Map<String, String> map = new HashMap<>();
        // The dialog shown here is closed only in onFinish or onFailed, never in onSucceed.
        showDialog();
        map.put("uid", mUid);
        map.put("token", mToken);
        map.put("order_id", orderId + "");
        HttpUtils.POST("/api/mine/order_delete.html",map, OrderDetailVO.class, new Callback<OrderDetailVO>() {
            @Override
            public void onSucceed(String json, String code, OrderDetailVO model) {
                //让订单列表刷新、
                page = 1;
                initHttpData();
                //提示语、
                Toast.makeText(MyOrderSearchResultActivity.this,"" + model.getMsg(),Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onStart() {

            }
            @Override
            public void onOtherStatus(String json, String code) {

            }
            @Override
            public void onFailed(Throwable throwable) {
                dismissDialog();
            }
            @Override
            public void onFinish() {
                dismissDialog();
            }
        });
    }

    /**
     * The order is closed only after the user confirms; the row is captured by the dialog
     * subclass.
     */
    private void setCancelData(FoodMyOrderListVo.DataBean.ListBean mListbean) {
        new CancelORderDialog(this, "取消订单", "确定取消订单？") {
            @Override
            public void doConfirmUp() {
                getCancelOrder(mListbean.getOrder_id());
            }
        }.show();
    }

    /**
     * Works like getDelOrder but posts to order_close; on success it also reloads from page 1 and
     * shows the server message.
     */
    private void getCancelOrder(String orderId) {
        Map<String, String> map = new HashMap<>();
        showDialog();
        map.put("uid", mUid);
        map.put("token", mToken);
        map.put("order_id", orderId + "");
        HttpUtils.POST("/api/mine/order_close.html",map, OrderDetailVO.class, new Callback<OrderDetailVO>() {
            @Override
            public void onSucceed(String json, String code, OrderDetailVO model) {
                //让订单列表刷新、
                page = 1;
                initHttpData();
                //提示语、
                Toast.makeText(MyOrderSearchResultActivity.this,"" + model.getMsg(),Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onStart() {

            }
            @Override
            public void onOtherStatus(String json, String code) {

            }
            @Override
            public void onFailed(Throwable throwable) {
                dismissDialog();
            }
            @Override
            public void onFinish() {
                dismissDialog();
            }
        });
    }

    /**
     * Starts PayActivity with an OrderCrateVO under the serializable extra "order". Only
     * out_trade_no, order_id and mType (fixed to "1") are set.
     */
    private void PayNow(FoodMyOrderListVo.DataBean.ListBean bean) {
        OrderCrateVO mOrder = new OrderCrateVO();
        OrderCrateVO.DataBean mDataBean = new OrderCrateVO.DataBean();
        // The + "" turns a null value into the string "null".
        mDataBean.setOut_trade_no(bean.getOut_trade_no() + "");
        mDataBean.setOrder_id(bean.getOrder_id() + "");
        mDataBean.setmType("1");
        mOrder.setData(mDataBean);
        Bundle b = new Bundle();
        b.putSerializable("order",mOrder);
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtras(b);
        startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to the content view once super.onCreate has returned.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering before posting means orderdetail_refresh reaches only other subscribers.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        EventBus.getDefault().post(new EventBusModel("orderdetail_refresh"));
    }

}
