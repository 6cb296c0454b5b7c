/*
 * Lists the signed-in user's saved addresses one page at a time and lets a tap choose one for an
 * order. initHttpData posts uid, token and the page field to the address endpoint. The load-more
 * listener increments page before each call, and onFailed steps it back. Tapping a row, when no
 * "id" extra was given, calls selectAddress. That posts a FoodOrder_refresh event carrying the
 * tapped row and closes the screen a second later. Delete, default and refresh requests arrive as
 * EventBus events on the main thread, so the activity registers in initView and unregisters in
 * onDestroy.
 */
package com.shopping.android.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.shopping.android.R;
import com.shopping.android.adapter.AddressListAdapter;
import com.shopping.android.customview.Toast.BToast;
import com.shopping.android.http.Callback;
import com.shopping.android.http.HttpUtils;
import com.shopping.android.http.JsonUtils;
import com.shopping.android.model.AddressVO;
import com.shopping.android.model.BaseVO;
import com.shopping.android.model.EventBusModel;
import com.shopping.android.utils.DataSafeUtils;
import com.shopping.android.utils.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择地址
 * 添加窗口(无法选择)
 */
public class MyAddressListActivity extends BaseActivity {


    @BindView(R.id.address_recyclerview)
    RecyclerView addressRecyclerview;
    @BindView(R.id.no_content)
    RelativeLayout no_content;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.myaddress_activity;
    }

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Built once in getAddressListAdapter. The item click handler and onMessageEvent read and
     * change rows through this adapter's data.
     */
    AddressListAdapter mAddressAdapter;
    /**
     * This list is the adapter's backing list at construction. A successful page 1 replaces the
     * adapter's data through setNewData; a later page is appended.
     */
    List<AddressVO.DataBean.AddressListBean> mDataList = new ArrayList<>();

    /**
     * Row found by the last address_delete or address_defalut event; it is handed on to
     * deleteAddress or selectAddress.
     */
    AddressVO.DataBean.AddressListBean bean = null;
    /**
     * Credentials sent with each request in this class; they stay empty strings when SPUtil holds
     * no user model.
     */
    String mUid = "", mToken = "";

    /**
     * Set from the "addressid" extra. When it is non-empty, an address_refresh event also posts a
     * FoodOrder_refresh event with no object.
     */
    private String mAddressid = "";

    @Override
    protected void initView() {
        setMyTitle("地址管理");
        EventBus.getDefault().register(this);
        // The adapter is created before showDialog and the load-more listener, so a load-more
        // request finds it in place.
        getAddressListAdapter();
        if (SPUtil.getUserDataModel() != null) {
            mUid = SPUtil.getUserDataModel().getData().getUid();
            mToken = SPUtil.getUserDataModel().getData().getToken();
        }

        String addressid = getIntent().getStringExtra("addressid");
        if (!DataSafeUtils.isEmpty(addressid)) {
            mAddressid = addressid;
        }


        // Any non-empty "id" extra becomes mType; only its emptiness is checked afterwards.
        String id = getIntent().getStringExtra("id");
        if (!DataSafeUtils.isEmpty(id)) {
            mType = id;
        }

        showDialog();
        // Pull-down refresh is off; only pull-up loading, which advances page, starts further list
        // requests.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // Advance before the request so initHttpData asks for the next page; onFailed
                // undoes this if the request fails.
                page++;
                initHttpData();
            }
        });
    }


    /**
     * Loads one page of addresses. Page 1 replaces the whole list, a later page is appended.
     */
    @Override
    protected void initHttpData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", "" + mUid);
        params.put("token", "" + mToken);
        params.put("page", "" + page);
        HttpUtils.POST("/api/mine/my_address.html", params, false, AddressVO.class, new Callback<AddressVO>() {
            @Override
            public void onSucceed(String json, String code, AddressVO vo) {
                if (addressRecyclerview != null) {
                    addressRecyclerview.setVisibility(View.VISIBLE); //有数据时候显示出来
                }
                no_content.setVisibility(View.GONE); //隐藏

                // Only the field is reassigned. The adapter gets the same list through setNewData
                // below, or appends a later page.
                mDataList = vo.getData().getList();
                // Page 1 swaps in the fresh list, dropping rows from before a delete or refresh;
                // later pages go below the rows already shown.
                if (page == 1) {
                    mAddressAdapter.setNewData(vo.getData().getList());
                } else {
                    mAddressAdapter.addData(vo.getData().getList());
                }

                // The server reports the current page and the page count, and equal values mean
                // the last page. For example, page 3 of count 3 stops loading, while page 2 of
                // count 3 keeps load-more enabled.
                if (vo.getData().getPage().equals(vo.getData().getCount())) {
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        refreshLayout.setNoMoreData(true);
                    }
                } else {
                    if (refreshLayout != null) {
                        refreshLayout.setEnableLoadMore(true); //允许上拉加载
                        refreshLayout.setNoMoreData(false);
                    }
                }

            }

            @Override
            public void onOtherStatus(String json, String code) {
                // Only code 300 is handled: on page 1 the empty view replaces the list, and on any
                // page loading is marked finished. Other codes leave the list as it is.
                if (code.equals("300")) {
                    if (page == 1) {
                        addressRecyclerview.setVisibility(View.GONE);
                        no_content.setVisibility(View.VISIBLE);
                    }
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        refreshLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFailed(Throwable ex) {
                dismissDialog();
                // Roll back the increment from onLoadMore so the next pull retries the same page.
                // For example, a failed page 2 sets page back to 1, and the next pull asks for 2
                // again; page 1 is never lowered to 0.
                if (page > 1) page--;
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                dismissDialog();
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }

            }
        });
    }

    /**
     * Attaches the adapter with a vertical LinearLayoutManager and sets the tap handler. It starts
     * from mDataList, which is still empty at this point.
     */
    private void getAddressListAdapter() {
        mAddressAdapter = new AddressListAdapter(R.layout.address_adapter, mDataList);
        addressRecyclerview.setAdapter(mAddressAdapter);
        addressRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAddressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!DataSafeUtils.isEmpty(mType)) {

                    return;
                }

                // Id and row come from the adapter's current data, so the position matches what is
                // on screen after setNewData or addData.
                selectAddress(mAddressAdapter.getData().get(position).getId(), mAddressAdapter.getData().get(position));
            }
        });
    }

    /**
     * Tells the server which address is chosen. Then it posts FoodOrder_refresh with the whole
     * chosen row, not just its id. It is called from a tap and from the address_defalut event.
     */
    private void selectAddress(final String addressid, final AddressVO.DataBean.AddressListBean addressbean) {
        showDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", "" + mUid);
        params.put("token", "" + mToken);
        params.put("id", "" + addressid);
        HttpUtils.POST("/api/mine/select_address.html", params, AddressVO.class, new Callback<AddressVO>() {

            @Override
            public void onSucceed(String json, String code, AddressVO vo) {
                EventBus.getDefault().post(new EventBusModel("FoodOrder_refresh", addressbean));  //刷新订单地址
                // The finish is posted on the title bar view, so it runs on the main thread after
                // 1000 ms; with a non-empty mType the screen stays open.
                if (DataSafeUtils.isEmpty(mType)) {
                    my_titlebar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MyAddressListActivity.this.finish();
                        }
                    }, 1000);
                }
            }

            @Override
            public void onOtherStatus(String json, String code) {

            }

            @Override
            public void onFailed(Throwable ex) {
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

    /**
     * Deletes an address on the server. On success it shows the server message and reloads the
     * list from page 1.
     */
    private void deleteAddress(String addressid, final AddressVO.DataBean.AddressListBean bean) {
        showDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", "" + mUid);
        params.put("token", "" + mToken);
        params.put("id", "" + addressid);
        HttpUtils.POST("/api/mine/delete_address.html", params, false, BaseVO.class, new Callback<BaseVO>() {


            @Override
            public void onSucceed(String json, String code, BaseVO vo) {
                BToast.showText(MyAddressListActivity.this, vo.getMsg(), true);
                // Reset to page 1 so the reload replaces the whole list and the deleted row
                // disappears.
                page = 1;
                initHttpData();
            }

            @Override
            public void onOtherStatus(String json, String code) {
                // This callback gets only the raw JSON and code, so the message is read straight
                // from the JSON.
                String msg = JsonUtils.getSinglePara(json, "msg");
                BToast.showText(MyAddressListActivity.this, msg, false);
            }

            @Override
            public void onFailed(Throwable ex) {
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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the add-button click once the base onCreate has run.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.address_add_layout)
    public void onViewClicked() {
        // Opens the add-address screen; this list reloads only when an address_refresh event
        // arrives.
        startActivity(AddressAddActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so events stop reaching this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusModel eventBusModel) {
        // Finds the row whose id equals the event object and passes it to deleteAddress with that
        // id.
        if ("address_delete".equals(eventBusModel.getCode())) {
            for (int i = 0; i < mAddressAdapter.getData().size(); i++) {
                if (mAddressAdapter.getData().get(i).getId().equals(eventBusModel.getObject())) {
                    bean = mAddressAdapter.getItem(i);
                    break;
                }
            }
            deleteAddress((String) eventBusModel.getObject(), bean);
        } else if ("address_defalut".equals(eventBusModel.getCode())) {
            // Marks the matching row as default ("1") and every other row "0", redraws, then tells
            // the server. Example: rows A, B, C with event object B end as A "0", B "1", C "0".
            for (int i = 0; i < mAddressAdapter.getData().size(); i++) {
                if (mAddressAdapter.getData().get(i).getId().equals(eventBusModel.getObject())) {
                    mAddressAdapter.getData().get(i).setIs_default("1");
                    bean = mAddressAdapter.getItem(i);
                } else {
                    mAddressAdapter.getData().get(i).setIs_default("0");
                }
            }
            mAddressAdapter.notifyDataSetChanged();
            selectAddress((String) eventBusModel.getObject(), bean);
        } else if ("address_refresh".equals(eventBusModel.getCode())) {
            // Reload from page 1 so the whole list is requested again.
            page = 1;
            initHttpData();


            if (!DataSafeUtils.isEmpty(mAddressid)) {
                EventBus.getDefault().post(new EventBusModel("FoodOrder_refresh"));  //刷新订单地址
            }
        }
    }


    /**
     * Next page to request, starting at 1. onLoadMore raises it, onFailed lowers it by one, and
     * delete and refresh reset it.
     */
    private int page = 1; // 页数

    // 非空时列表只用于管理，点击条目不选择地址
    private String mType = "";
}
