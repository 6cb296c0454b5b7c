/*
 * Shows one enterprise purchase order. The order id comes from the launching Intent, and the
 * signed-in user's uid and token come from SPUtil. initHttpData posts all three to the
 * order-detail endpoint. On success, the goods list goes to the adapter built in setAdapter, and
 * setInitData fills the header and footer views. The screen registers with EventBus in initView
 * and unregisters in onDestroy; a "refresh_record" event reloads the order on the main thread.
 * When no user is stored, initView opens LoginActivity and returns before the adapter is created.
 */
package com.shopping.android.activity.EnterPriseBuy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shopping.android.R;
import com.shopping.android.activity.BaseActivity;
import com.shopping.android.activity.LoginActivity;
import com.shopping.android.http.Callback;
import com.shopping.android.http.HttpUtils;
import com.shopping.android.model.EnterPRiseOrderDetailVO;
import com.shopping.android.model.EventBusModel;
import com.shopping.android.utils.DataSafeUtils;
import com.shopping.android.utils.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EnterPriseOrderDetailActivity extends BaseActivity {

    @BindView(R.id.send_time)
    TextView sendTime;
    @BindView(R.id.food_recyclerView)
    RecyclerView foodRecyclerView;
    @BindView(R.id.food_num)
    TextView foodNum;
    @BindView(R.id.order_number)
    TextView orderNumber;
    @BindView(R.id.order_time)
    TextView orderTime;
    /**
     * Starts as "" so the request still carries an id key when the Intent has no "id" extra; an
     * empty extra also leaves it "".
     */
    private String mId = "";
    /**
     * Created in setAdapter around mList, then given the server's goods list through setNewData on
     * each successful load.
     */
    BaseQuickAdapter<EnterPRiseOrderDetailVO.DataBean.GoodsListBean, BaseViewHolder> mAdapater;
    /**
     * mUid and mToken are filled from the stored user in initView and stay "" when no user is
     * stored.
     */
    String mUid = "";
    String mToken = "";
    List<EnterPRiseOrderDetailVO.DataBean.GoodsListBean> mList = new ArrayList<>();
    @BindView(R.id.price_tv)
    TextView price_tv;
    @BindView(R.id.goodAllprice) TextView goodAllprice;
    @BindView(R.id.info_layout)
    LinearLayout info_layout;
    @BindView(R.id.detail_other_content) TextView detailOtherContent;
    @BindView(R.id.detail_list_layout) LinearLayout detailListLayout;
    @BindView(R.id.customer_layout) LinearLayout customerLayout;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.enterprise_orderdetail_activity;
    }

    @Override
    protected void initView() {
        setMyTitle("订单详情");
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        String id = getIntent().getStringExtra("id");
        if(!TextUtils.isEmpty(id)){
            mId = id;
        }
        // Without a stored user, LoginActivity is opened with isfrom "share" and the method
        // returns early, so setAdapter is not reached and mAdapater stays null.
        if (SPUtil.getUserDataModel() == null) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("isfrom", "share");
            startActivity(intent);
            return;
        } else {
            mUid = SPUtil.getUserDataModel().getData().getUid();
            mToken = SPUtil.getUserDataModel().getData().getToken();
        }

        setAdapter(mList);
    }

    @Override
    protected void initHttpData() {
        showDialog();
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("uid", mUid + "");
        paramMap.put("token", mToken + "");
        paramMap.put("id", mId + "");
        // The three parameters are posted as a map, and the class argument is the type that
        // onSucceed receives.
        HttpUtils.POST("/api/company/order_detail.html", paramMap, EnterPRiseOrderDetailVO.class, new Callback<EnterPRiseOrderDetailVO>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String json, String code, EnterPRiseOrderDetailVO enterPRiseOrderDetailVO) {
                // A non-empty goods list replaces the adapter rows and shows the list section. An
                // empty list hides the section and leaves the earlier rows in the adapter.
                // setInitData runs in both cases.
                if (enterPRiseOrderDetailVO.getData().getGoods_list().size() > 0) {
                    mAdapater.setNewData(enterPRiseOrderDetailVO.getData().getGoods_list());
                    detailListLayout.setVisibility(View.VISIBLE);
                }else{
                    detailListLayout.setVisibility(View.GONE);
                }
                setInitData(enterPRiseOrderDetailVO.getData());
            }

            @Override
            public void onOtherStatus(String json, String code) {

            }

            @Override
            public void onFailed(Throwable ex) {
                // The dialog opened at the start of initHttpData is closed here on failure and
                // also in onFinish.
                dismissDialog();
            }

            @Override
            public void onFinish() {
                dismissDialog();
            }
        });
    }

    /**
     * Each text view is written only when its value is non-empty, so an empty value keeps the text
     * from the layout or from an earlier load. Only the content field also toggles visibility,
     * through info_layout.
     */
    private void setInitData(EnterPRiseOrderDetailVO.DataBean dataBean) {
        if (!TextUtils.isEmpty(dataBean.getDelivery_time())) {
            sendTime.setText(dataBean.getDelivery_time());
        }
        if (!TextUtils.isEmpty(dataBean.getGoods_count())) {
            foodNum.setText(dataBean.getGoods_count());
        }
        if (!TextUtils.isEmpty(dataBean.getOrder_no())) {
            orderNumber.setText(dataBean.getOrder_no());
        }
        if (!TextUtils.isEmpty(dataBean.getCreatetime())) {
            orderTime.setText(dataBean.getCreatetime());
        }
        if (!TextUtils.isEmpty(dataBean.getContent())) {
            info_layout.setVisibility(View.VISIBLE);
            detailOtherContent.setText(dataBean.getContent());
        }else{
            info_layout.setVisibility(View.GONE);
        }
        // An edit value of "1" adds a right-hand "修改" title button that opens
        // EnterPriseRecordeUpdateActivity with this order's id; any other value adds no button.
        // equals is called on getEdit(), so the value must be non-null.
        if (dataBean.getEdit().equals("1")) {
            my_titlebar.setRightText("修改", R.color.C4, 0.0f, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(EnterPriseOrderDetailActivity.this,EnterPriseRecordeUpdateActivity.class);
                    intent.putExtra("id",dataBean.getId());
                    startActivity(intent);
                }
            });
        }
        // The click listener is attached only when kefu is non-empty. The handler calls
        // getContactUs and does not read the kefu value itself.
        if(!TextUtils.isEmpty(dataBean.getKefu())){
            customerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getContactUs(EnterPriseOrderDetailActivity.this);
                }
            });
        }

        // When a total price is present, both the label and the amount are shown; otherwise both
        // are hidden together.
        if(!DataSafeUtils.isEmpty(dataBean.getTotal_price())){
            price_tv.setVisibility(View.VISIBLE);
            goodAllprice.setVisibility(View.VISIBLE);
            goodAllprice.setText(dataBean.getTotal_price());
        }else{
            price_tv.setVisibility(View.GONE);
            goodAllprice.setVisibility(View.GONE);
        }
    }

    private void setAdapter(List<EnterPRiseOrderDetailVO.DataBean.GoodsListBean> list) {
        mAdapater = new BaseQuickAdapter<EnterPRiseOrderDetailVO.DataBean.GoodsListBean, BaseViewHolder>(R.layout.enterprise_orderdetail_item, list) {
            @Override
            protected void convert(BaseViewHolder helper, EnterPRiseOrderDetailVO.DataBean.GoodsListBean item) {
                // An empty name leaves the row's food_name text unchanged.
                if (!TextUtils.isEmpty(item.getGoods_name())) {
                    helper.setText(R.id.food_name, item.getGoods_name());
                }
                RelativeLayout price_show_layout = helper.getView(R.id.price_show_layout);
                TextView food_num1 = helper.getView(R.id.food_num1);
                // Quantity and unit are joined with no separator, so num "2" and unit "kg" give
                // "2kg". The result is written to both food_num and food_num1.
                if (!TextUtils.isEmpty(item.getNum())) {
                    helper.setText(R.id.food_num, item.getNum()+ item.getGoods_unit());
                    food_num1.setText(item.getNum()+ item.getGoods_unit());
                }
                // With a price, the price layout shows "￥" plus the price and food_num1 is hidden.
                // Without one, food_num1 is the visible quantity and the price views are hidden.
                if (!TextUtils.isEmpty(item.getPrice())) {
                    price_show_layout.setVisibility(View.VISIBLE);
                    helper.setVisible(R.id.food_price, true);
                    helper.setText(R.id.food_price, "￥" + item.getPrice());
                    food_num1.setVisibility(View.GONE);
                } else {
                    food_num1.setVisibility(View.VISIBLE);
                    price_show_layout.setVisibility(View.GONE);
                    helper.setVisible(R.id.food_price, false);
                }
                TextView foodRemark = helper.getView(R.id.food_remark);
                // A non-empty remark is shown with the prefix "备注："; otherwise the remark view is
                // hidden.
                if (!TextUtils.isEmpty(item.getInfo())) {
                    foodRemark.setVisibility(View.VISIBLE);
                    foodRemark.setText("备注：" + item.getInfo());
                } else {
                    foodRemark.setVisibility(View.GONE);
                }
            }
        };
        foodRecyclerView.setAdapter(mAdapater);
        // A default LinearLayoutManager lists the rows vertically.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        foodRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields after the base onCreate has run.
        ButterKnife.bind(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusModel eventBusModel) {
        // Only "refresh_record" is handled, by repeating the detail request; other codes are
        // ignored.
        switch (eventBusModel.getCode()) {
            case "refresh_record":
                initHttpData();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregisters only if registered, matching the guarded registration in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
