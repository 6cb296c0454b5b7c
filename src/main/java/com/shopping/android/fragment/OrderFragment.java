/*
 * Shows the signed-in user's orders for one status in a paged, pull-to-refresh list, and runs the
 * order actions that list items request through EventBus: reorder, cancel, delete and pay.
 * initView registers for events, reads the stored uid and token, and installs the adapter.
 * initHttpData, the refresh callbacks and events all lead into getOrderData, which posts uid,
 * token, page and status, then replaces or appends the adapter's data according to the page
 * number. Action events are handled only when their second object equals this fragment's state, so
 * several instances with different states can share the bus. ButterKnife binds the views in
 * onCreateView; onDestroyView unbinds them and unregisters from EventBus.
 */
package com.shopping.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rey.material.app.BottomSheetDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shopping.android.App;
import com.shopping.android.R;
import com.shopping.android.activity.LoginActivity;
import com.shopping.android.activity.PayActivity;
import com.shopping.android.adapter.MyShoppingOrderAdapter;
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

/**
 * 订单
 */

public class OrderFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.shopping_order_recycler_view)
    RecyclerView shoppingOrderRecyclerView;
    @BindView(R.id.no_content)
    RelativeLayout noContent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * One-based page index. Refresh, becoming visible and the "orderdetail_refresh" event reset it
     * to 1, and load-more increments it before the request is sent; a failed load-more takes it
     * back.
     */
    private int mCurrentPage = 1;

    private BottomSheetDialog mDialog;

    private MyShoppingOrderAdapter mAdapter;
    /**
     * Order status filter, sent as the "status" parameter and handed to the adapter. It must be
     * set before initView runs, because getAdapter reads it only once, when the adapter is built.
     */
    private int state;

    /**
     * Read from SPUtil in initView and again before every list request. Reorder, cancel and delete
     * send whatever values were last read, and these stay empty if no user data was ever stored.
     */
    private String mUid = "";
    private String mToken = "";


    /**
     * Set after the first list load answers, with orders or empty. Until then, becoming visible
     * does not reload, and the first load comes from initHttpData.
     */
    private boolean ISTART = false;
    /**
     * Item most recently handed over by an action event; each matching event overwrites it before
     * acting on it.
     */
    FoodMyOrderListVo.DataBean.ListBean mListbean = new FoodMyOrderListVo.DataBean.ListBean();
    public static BaseFragment newInstance() {
        return new OrderFragment();
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    Unbinder unbinder;

    List<FoodMyOrderListVo.DataBean.ListBean> mOrderList = new ArrayList<>();

    @Override
    protected void initView(View rootView) {
        // The isRegistered check matters because EventBus throws when the same subscriber
        // registers twice, and initView may run again for a recreated view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (SPUtil.getUserDataModel() != null) {
            mUid = SPUtil.getUserDataModel().getData().getUid();
            mToken = SPUtil.getUserDataModel().getData().getToken();
        }
        hideTitleBar();
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // The adapter is created once, over mOrderList; later loads change its contents through
        // setNewData and addData instead of replacing it.
        getAdapter(mOrderList);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each time the page becomes visible after the first load has answered, it reloads from
        // page 1.
        if (isVisibleToUser && ISTART) {
            mCurrentPage = 1;
            getOrderData();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mCurrentPage = 1;
        getOrderData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // For example, going from page 2 to 3 requests page 3; if that fails, the page drops back
        // to 2, so the next load-more asks for 3 again.
        mCurrentPage++;
        getOrderData();
    }

    @Override
    protected void initHttpData() {
        // Only this entry point shows the loading dialog. The callbacks in getOrderData dismiss
        // it, so it also closes after refreshes that never showed it.
        mActivity.showDialog();
        getOrderData();
    }

    private void getAdapter(List<FoodMyOrderListVo.DataBean.ListBean> list) {
        // The adapter keeps the state value it received here, even if setState is called later.
        mAdapter = new MyShoppingOrderAdapter(mActivity, R.layout.shopping_order_adapter_type, list, state);
        shoppingOrderRecyclerView.setAdapter(mAdapter);
        shoppingOrderRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    private void getOrderData() {
        // With no stored user data, nothing is requested and the login screen opens instead, with
        // "isfrom" set to "share".
        if (SPUtil.getUserDataModel() == null) {
            Intent intent = new Intent(mActivity, LoginActivity.class);
            intent.putExtra("isfrom", "share");
            startActivity(intent);
            return;
        }
        // uid and token are read again on every request, so a login that happens after initView is
        // picked up.
        mUid = SPUtil.getUserDataModel().getData().getUid();
        mToken = SPUtil.getUserDataModel().getData().getToken();
        Map<String, String> map = new HashMap();
        map.put("uid", mUid);
        map.put("token", mToken);
        map.put("page", mCurrentPage + "");
        map.put("status", getState() + "");
        HttpUtils.POST("/api/mine/my_order.html", map, false, FoodMyOrderListVo.class, new Callback<FoodMyOrderListVo>() {
            @Override
            public void onSucceed(String json, String code, FoodMyOrderListVo model) {
                ISTART = true;
                if (shoppingOrderRecyclerView != null) {
                    shoppingOrderRecyclerView.setVisibility(View.VISIBLE);
                }
                if (noContent != null) {
                    noContent.setVisibility(View.GONE);
                }
                // Page 1 replaces the adapter's data, and any later page is appended to it.
                if (mCurrentPage == 1) {
                    mAdapter.setNewData(model.getData().getList());
                } else {
                    if (mAdapter != null) {
                        mAdapter.addData(model.getData().getList());
                    }
                }
                // Paging ends when the reply's page equals its count, compared with equals. For
                // example, page 3 of count 3 turns load-more off, while page 2 of 3 keeps it
                // enabled and clears a no-more-data flag left by an earlier last page.
                if (model.getData().getPage().equals(model.getData().getCount())) {
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                        refreshLayout.setNoMoreData(true);
                    }
                } else {
                    if (refreshLayout != null) {
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.setNoMoreData(false);
                    }
                }
            }

            @Override
            public void onOtherStatus(String json, String code) {
                // Code "300" means no orders for this request. On page 1 the list is hidden and
                // the empty view shown; on any page, load-more is switched off. Any other code
                // only steps a load-more page back.
                if (code.equals("300")) {
                    ISTART = true;
                    if (mCurrentPage == 1) {
                        if (shoppingOrderRecyclerView != null) {
                            shoppingOrderRecyclerView.setVisibility(View.GONE);
                        }
                        if (noContent != null) {
                            noContent.setVisibility(View.VISIBLE);
                        }
                    }
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                        refreshLayout.setNoMoreData(true);
                    }
                } else if (mCurrentPage > 1) {
                    mCurrentPage--;
                }
            }

            @Override
            public void onFailed(Throwable ex) {
                // The indicators are finished and the dialog dismissed here as well as in
                // onFinish.
                if (mCurrentPage > 1) mCurrentPage--;
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                mActivity.dismissDialog();
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                // Both indicators are closed whichever one started the request.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                mActivity.dismissDialog();
            }
        });
    }

    /**
     * Handled on the main thread, so handlers can open dialogs and start activities. Action events
     * carry the list item as their object and the sender's status as their second object. The int
     * cast unboxes that second object, so a null or non-Integer value throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBus(EventBusModel model) {
        switch (model.getCode()) {
            case "getOneMoreOrder":     //再来一份
                int againState = (int) model.getSecondObject();
                if (state == againState) {
                    mListbean = (FoodMyOrderListVo.DataBean.ListBean) model.getObject();
                    getOneMoreOrder(mListbean.getOrder_id());
                }
                break;
            case "getcancelOrder":     //取消订单
                int cancelState = (int) model.getSecondObject();
                if (state == cancelState) {
                    mListbean = (FoodMyOrderListVo.DataBean.ListBean) model.getObject();
                    setCancelData(mListbean);
                }

                break;
            case "setDelData":     //删除订单
                /**
                 * 加一层判断,看是不是当前页面的获取回来的数据，防止数据错乱
                 */
                int deleteState = (int) model.getSecondObject();
                if (state == deleteState) {
                    mListbean = (FoodMyOrderListVo.DataBean.ListBean) model.getObject();
                    delOrder(mListbean);
                }

                break;
            case "PayNow":    //立即支付
                int payState = (int) model.getSecondObject();
                if (state == payState) {
                    mListbean = (FoodMyOrderListVo.DataBean.ListBean) model.getObject();
                    PayNow(mListbean);
                }
                break;
            // This event has no state check, so every registered order list reloads page 1.
            case "orderdetail_refresh":
                mCurrentPage = 1;
                getOrderData();
                break;
        }

    }

    private void delOrder(final FoodMyOrderListVo.DataBean.ListBean listBean) {
        // The delete request runs only after the user confirms in the dialog.
        new CancelORderDialog(mActivity, "删除订单", "确定删除订单？") {
            @Override
            public void doConfirmUp() {
                getDelOrder(listBean.getOrder_id());
            }
        }.show();
    }

    private void getOneMoreOrder(String order_id) {
        // Asks the server to place the given order again.
        mActivity.showDialog();
        HashMap map = new HashMap();
        map.put("uid", mUid);
        map.put("token", mToken);
        map.put("order_id", order_id + "");
        HttpUtils.POST("/api/mine/order_again.html", map, BaseVO.class, new Callback<BaseVO>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String json, String code, BaseVO model) {
                // getLocalClassName is relative to the app package, so this keeps only
                // MainActivity in the activity subpackage and finishes every other tracked
                // activity. It then posts "intoCart" for whichever subscriber handles it.
                for (Activity activity : App.activityList) {
                    if (!activity.getLocalClassName().equals("activity.MainActivity")){
                        activity.finish();
                    }
                }
                EventBus.getDefault().post(new EventBusModel("intoCart"));
            }

            @Override
            public void onOtherStatus(String json, String code) {

            }

            @Override
            public void onFailed(Throwable ex) {
                mActivity.dismissDialog();

            }

            @Override
            public void onFinish() {
                mActivity.dismissDialog();

            }
        });
    }

    /**
     * On success the reply's message is shown in a toast; the "" + prefix turns a null message
     * into the text "null".
     */
    private void getDelOrder(String mOrderId) {
        mActivity.showDialog();
        HashMap map = new HashMap();
        map.put("uid", mUid);
        map.put("token", mToken);
        map.put("order_id", mOrderId + "");
        HttpUtils.POST("/api/mine/order_delete.html", map, OrderDetailVO.class, new Callback<OrderDetailVO>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String json, String code, OrderDetailVO model) {

                // This reloads page 1 through initHttpData so the loading dialog is shown again.
                mCurrentPage = 1;
                initHttpData();
                Toast.makeText(mActivity, "" + model.getMsg(), Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onOtherStatus(String json, String code) {

            }

            @Override
            public void onFailed(Throwable ex) {
                mActivity.dismissDialog();

            }

            @Override
            public void onFinish() {
                mActivity.dismissDialog();

            }
        });
    }

    private void setCancelData(final FoodMyOrderListVo.DataBean.ListBean listBean) {
        // The close request runs only after the user confirms in the dialog.
        new CancelORderDialog(mActivity, "取消订单", "确定取消订单？") {
            @Override
            public void doConfirmUp() {
                getCancelOrder(listBean.getOrder_id());
            }
        }.show();
    }

    /**
     * Unlike delete, a successful close reloads through getOrderData directly, so no new loading
     * dialog appears.
     */
    private void getCancelOrder(String mOrderId) {
        mActivity.showDialog();
        HashMap map = new HashMap();
        map.put("uid", mUid);
        map.put("token", mToken);
        map.put("order_id", mOrderId + "");
        HttpUtils.POST("/api/mine/order_close.html", map, OrderDetailVO.class, new Callback<OrderDetailVO>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String json, String code, OrderDetailVO model) {
                // The list is reloaded from page 1 after a close so the order's new status shows.
                mCurrentPage = 1;
                getOrderData();
                Toast.makeText(mActivity, "" + model.getMsg(), Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onOtherStatus(String json, String code) {

            }

            @Override
            public void onFailed(Throwable ex) {
                mActivity.dismissDialog();
            }

            @Override
            public void onFinish() {
                mActivity.dismissDialog();
            }
        });
    }

    /**
     * No request is made here. It builds an order-creation object holding only the trade number,
     * order id and mType "1", and passes it to PayActivity as the serializable "order" extra. The
     * "" + prefixes turn null ids into "null".
     */
    private void PayNow(FoodMyOrderListVo.DataBean.ListBean bean) {
        OrderCrateVO vo = new OrderCrateVO();
        OrderCrateVO.DataBean dataBean = new OrderCrateVO.DataBean();
        dataBean.setOut_trade_no("" + bean.getOut_trade_no());
        dataBean.setOrder_id("" + bean.getOrder_id());
        dataBean.setmType("1");
        vo.setData(dataBean);
        Bundle bundle = new Bundle();
        bundle.putSerializable("order", vo);
        Intent intent = new Intent(mActivity, PayActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    @Override
    protected int getContentLayoutRes() {
        // Layout resource for this fragment; it must contain the three view ids bound above.
        return R.layout.order_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base view is created, so the bound fields are null until then;
        // the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound views, which is why the network callbacks check them for null
        // before using them. Unregistering stops events from reaching a fragment that has no
        // views.
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
