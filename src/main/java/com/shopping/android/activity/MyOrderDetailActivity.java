/*
 * Shows one order's details and lets the user act on it. The order id comes from the "order_id"
 * intent extra, and uid and token come from SPUtil. initView builds two adapters and the scroll
 * listener first. initHttpData then posts to order_detail, and getInitUI fills every view from the
 * response and rebuilds the action buttons from the server's order_btn list. mDatas holds the
 * latest response and is read later by the cancel, delete and pay actions. Each button's op_id
 * picks pay, cancel, delete, comment or reorder: cancel reloads the details, delete finishes the
 * screen, and tapping a recommended item's image adds it to the cart.
 */
package com.shopping.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shopping.android.App;
import com.shopping.android.R;
import com.shopping.android.adapter.HotFoodListAdapter;
import com.shopping.android.customview.CancelORderDialog;
import com.shopping.android.customview.Toast.BToast;
import com.shopping.android.http.Callback;
import com.shopping.android.http.HttpUtils;
import com.shopping.android.http.JsonUtils;
import com.shopping.android.model.BaseVO;
import com.shopping.android.model.EventBusModel;
import com.shopping.android.model.FoodDetailVo;
import com.shopping.android.model.OrderCrateVO;
import com.shopping.android.model.OrderDetailVO;
import com.shopping.android.model.TabOneFragmentVO;
import com.shopping.android.model.mg.UserDataModel;
import com.shopping.android.utils.ButtonUtils;
import com.shopping.android.utils.CommentUtil;
import com.shopping.android.utils.DataSafeUtils;
import com.shopping.android.utils.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements OnImageClickListener so the recommended-goods adapter can pass image taps back to
 * onImageClicked with the goods id.
 */
public class MyOrderDetailActivity extends BaseActivity implements HotFoodListAdapter.OnImageClickListener {

    @BindView(R.id.back_aytout)
    LinearLayout backAytout;
    @BindView(R.id.phone_layout)
    LinearLayout phoneLayout;
    @BindView(R.id.detail_username)
    TextView detailUsername;
    @BindView(R.id.detail_userphone)
    TextView detailUserphone;
    @BindView(R.id.detail_useraddress)
    TextView detailUseraddress;
    @BindView(R.id.order_title_status)
    TextView orderTitleStatus;
    @BindView(R.id.order_title_detail)
    TextView orderTitleDetail;
    @BindView(R.id.order_title_status_img)
    ImageView orderTitleStatusImg;
    @BindView(R.id.detail_food_recyclerview)
    RecyclerView detailFoodRecyclerview;
    @BindView(R.id.foodAll_price)
    TextView foodAllPrice;
    @BindView(R.id.shipping_layout)
    RelativeLayout shippingLayout;
    @BindView(R.id.shipping_price)
    TextView shippingPrice;
    @BindView(R.id.shipping_reduce_price)
    TextView shippingReducePrice;
    @BindView(R.id.payment_price)
    TextView paymentPrice;
    @BindView(R.id.beizhu_content)
    TextView beizhuContent;
    @BindView(R.id.order_number)
    TextView orderNumber;
    @BindView(R.id.order_date)
    TextView orderDate;
    @BindView(R.id.order_over_layout)
    RelativeLayout order_over_layout;
    @BindView(R.id.time_out_layout)
    RelativeLayout time_out_layout;
    @BindView(R.id.time_out)
    TextView time_out;
    @BindView(R.id.end_time)
    TextView end_time;

    @BindView(R.id.tj_recyclerview)
    RecyclerView tjRecyclerview;

    @BindView(R.id.order_number_copy_layout)
    RelativeLayout orderNumberCopyLayout;
    @BindView(R.id.head_layout)
    LinearLayout headLayout;
    @BindView(R.id.exchange_layout)
    RelativeLayout exchangeLayout;
    @BindView(R.id.balance_layout)
    RelativeLayout balanceLayout;
    @BindView(R.id.balance_reduce_price)
    TextView balanceReducePrice;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.top_layout)
    LinearLayout topLayout;
    @BindView(R.id.order_btn_layout)
    LinearLayout mBtnLayout;

    /**
     * Starts as an empty bean so it is never null before the first response. getInitUI replaces it
     * with the server data.
     */
    OrderDetailVO.DataBean mDatas = new OrderDetailVO.DataBean();
    /**
     * Adapter for the goods inside this order. It starts on the empty mList, and getInitUI swaps
     * its data for order_goods through setNewData.
     */
    BaseQuickAdapter<TabOneFragmentVO.DataBean.ListBean, BaseViewHolder> mFoodListAdapter;
    /**
     * Empty backing list, so the goods RecyclerView has a list to show before the first response
     * arrives.
     */
    List<TabOneFragmentVO.DataBean.ListBean> mList = new ArrayList<>();
    BaseQuickAdapter<TabOneFragmentVO.DataBean.ListBean, BaseViewHolder> mDiscountAdapater;
    /**
     * Two-column grid adapter for recommended goods, filled from the response's you_like list.
     */
    private HotFoodListAdapter mHotAdapter;
    List<TabOneFragmentVO.DataBean.ListBean> mDiscountList = new ArrayList<>();
    /**
     * Empty starting list for mHotAdapter, replaced on the first successful load.
     */
    List<TabOneFragmentVO.DataBean.ListBean> mTJList = new ArrayList<>();
    /**
     * Both default to empty strings and are sent that way to every endpoint when no user model is
     * stored.
     */
    private String mUid = "", mToken = "";
    /**
     * Stays "" when the "order_id" extra is missing or empty; the detail request still goes out
     * with that empty id.
     */
    private String mOrderId = "";

    @Override
    protected void initView() {
        hideTitleBar1();
        // A stored user model must have non-null getData(), because uid and token are read from it
        // without a check.
        if (SPUtil.getUserDataModel() != null) {
            mUid = SPUtil.getUserDataModel().getData().getUid();
            mToken = SPUtil.getUserDataModel().getData().getToken();
        }
        String order_id = getIntent().getStringExtra("order_id");
        if (!TextUtils.isEmpty(order_id)) {
            mOrderId = order_id;
        }
        // Both adapters must exist before getInitUI runs, since it calls setNewData on each
        // without a null check.
        getFoodListAdapter(mList);
        setHotListAdapter(mTJList);
        initListeners();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads credentials on every resume, so requests made after returning from another
        // screen, such as login, use the current uid and token.
        final UserDataModel userDataModel = SPUtil.getUserDataModel();
        if (userDataModel != null) {
            mUid = userDataModel.getData().getUid();
            mToken = userDataModel.getData().getToken();
        }
    }

    @Override
    protected void initHttpData() {
        // The progress dialog opened here is closed in onFinish, and also in onFailed on error.
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", mUid);
        params.put("token", mToken);
        // Concatenation with "" turns the id into a String parameter.
        params.put("order_id", "" + mOrderId);
        HttpUtils.POST("/api/mine/order_detail.html", params, OrderDetailVO.class, new Callback<OrderDetailVO>() {
            @Override
            public void onSucceed(String json, String code, OrderDetailVO data) {
                // Every field shown on screen comes from this parsed DataBean; getInitUI also
                // replaces mDatas with it.
                getInitUI(data.getData());
            }

            @Override
            public void onOtherStatus(String json, String code) {

            }

            @Override
            public void onFailed(Throwable error) {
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
     * Text fields are set only when non-empty, so a missing value leaves the layout's default text
     * in place. getOrder_status() must be non-null, because equals is called on it directly.
     */
    private void getInitUI(OrderDetailVO.DataBean datas) {
        mDatas = datas;
        if (!TextUtils.isEmpty(mDatas.getReceiver_name())) {
            detailUsername.setText("收件人：" + mDatas.getReceiver_name());
        }
        if (!TextUtils.isEmpty(mDatas.getReceiver_mobile())) {
            detailUserphone.setText(mDatas.getReceiver_mobile());
        }
        if (!TextUtils.isEmpty(mDatas.getReceiver_address())) {
            detailUseraddress.setText(Html.fromHtml(mDatas.getReceiver_address()));
        }
        if (!TextUtils.isEmpty(mDatas.getStatus_name())) {
            orderTitleStatus.setText(mDatas.getStatus_name());
        }
        // With a close_time the detail line shows it; otherwise the line is hidden, and status "4"
        // hides it again below.
        if (!TextUtils.isEmpty(mDatas.getClose_time())) {
            orderTitleDetail.setText("" + mDatas.getClose_time());
        } else {
            orderTitleDetail.setVisibility(View.GONE);
        }
        // Status "4" shows order_over_layout with the sign time and the dd_6 image. Every other
        // status hides that layout and picks an image by value.
        if (mDatas.getOrder_status().equals("4")) {
            orderTitleDetail.setVisibility(View.GONE);
            order_over_layout.setVisibility(View.VISIBLE);
            end_time.setText(mDatas.getSign_time());
            orderTitleStatusImg.setImageResource(R.drawable.dd_6);
        } else {
            order_over_layout.setVisibility(View.GONE);
            if (mDatas.getOrder_status().equals("0")) {
                orderTitleStatusImg.setImageResource(R.drawable.dd_2);
            } else if (mDatas.getOrder_status().equals("1")) {
                orderTitleStatusImg.setImageResource(R.drawable.dd_3);
                // Besides the dd_3 image, status "1" also hides the whole action-button row.
                mBtnLayout.setVisibility(View.GONE);
            } else if (mDatas.getOrder_status().equals("5")) {
                orderTitleStatusImg.setImageResource(R.drawable.dd_4);
            } else {
                // Any status other than "0", "1", "4" or "5", including an unexpected value, falls
                // through to dd_5.
                orderTitleStatusImg.setImageResource(R.drawable.dd_5);
            }
        }
        if (!TextUtils.isEmpty(mDatas.getGoods_money())) {
            foodAllPrice.setText("￥" + mDatas.getGoods_money());
        }
        if (!TextUtils.isEmpty(mDatas.getPay_money())) {
            paymentPrice.setText("￥" + mDatas.getPay_money());
        }
        if (!TextUtils.isEmpty(mDatas.getShipping_money())) {
            shippingPrice.setText("￥" + mDatas.getShipping_money());
        }
        // The shipping discount row is hidden when the value is empty or exactly the string "0".
        // For example, "5" shows "-￥5". The comparison is on the string, so "0.00" still shows as
        // "-￥0.00".
        if (!TextUtils.isEmpty(mDatas.getShipping_money_reduce())) {
            if (!mDatas.getShipping_money_reduce().equals("0")) {
                shippingReducePrice.setText("-￥" + mDatas.getShipping_money_reduce());
            } else {
                exchangeLayout.setVisibility(View.GONE);
            }
        } else {
            exchangeLayout.setVisibility(View.GONE);
        }
        // The balance deduction row follows the same rule: it is hidden for an empty value or
        // exactly "0", otherwise it shows with a leading minus.
        if (!TextUtils.isEmpty(mDatas.getUser_money_reduce())) {
            if (!mDatas.getUser_money_reduce().equals("0")) {
                balanceReducePrice.setText("-￥" + mDatas.getUser_money_reduce());
            } else {
                balanceLayout.setVisibility(View.GONE);
            }
        } else {
            balanceLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mDatas.getBuyer_message())) {
            beizhuContent.setText(mDatas.getBuyer_message());
        } else {
            // With no buyer message, the note field shows a fixed placeholder instead of staying
            // blank.
            beizhuContent.setText("无");
        }
        if (!TextUtils.isEmpty(mDatas.getOrder_no())) {
            orderNumber.setText(mDatas.getOrder_no());
        }
        if (!TextUtils.isEmpty(mDatas.getCreate_time())) {
            orderDate.setText(mDatas.getCreate_time());
        }
        // The timeout row is visible only when DataSafeUtils reports a non-empty value, and it is
        // hidden again on a reload that lacks one.
        if (!DataSafeUtils.isEmpty(mDatas.getTime_out())) {
            time_out.setText(mDatas.getTime_out());
            time_out_layout.setVisibility(View.VISIBLE);
        } else {
            time_out_layout.setVisibility(View.GONE);
        }
        // setNewData replaces each adapter's list, so a reload after a cancel shows fresh goods
        // and recommendations, not appended ones.
        mFoodListAdapter.setNewData(mDatas.getOrder_goods());
        mHotAdapter.setNewData(mDatas.getYou_like());
        if (!DataSafeUtils.isEmpty(mDatas.getOrder_btn())) {
            // Old buttons are cleared before rebuilding, so a reload, such as after a cancel, does
            // not stack duplicates. An empty button list clears them too.
            mBtnLayout.removeAllViews();
            for (int i = 0; i < mDatas.getOrder_btn().size(); i++) {
                // Each button is given the order's id, which the comment and reorder actions send
                // on.
                addTextView(mBtnLayout, mDatas.getOrder_btn().get(i), mDatas.getId());
            }
        } else {
            mBtnLayout.removeAllViews();
        }
    }


    /**
     * Builds the vertical list of ordered goods. Each row shows the name, "X" plus the quantity
     * and the price, and sets a field only when its value is non-empty.
     */
    private void getFoodListAdapter(List<TabOneFragmentVO.DataBean.ListBean> mFoodList) {
        mFoodListAdapter = new BaseQuickAdapter<TabOneFragmentVO.DataBean.ListBean, BaseViewHolder>(R.layout.foodorder_foodlist_item, mFoodList) {
            @Override
            protected void convert(BaseViewHolder helper, TabOneFragmentVO.DataBean.ListBean item) {
                if (!TextUtils.isEmpty(item.getName())) {
                    helper.setText(R.id.food_name, item.getName());
                }
                if (!TextUtils.isEmpty(item.getNum())) {
                    helper.setText(R.id.food_num, "X" + item.getNum());
                }
                if (!TextUtils.isEmpty(item.getPrice())) {
                    // The price is shown as given, with no currency sign added here, unlike the
                    // totals in getInitUI.
                    helper.setText(R.id.food_newprice, "" + item.getPrice());
                }
                if (!TextUtils.isEmpty(item.getImage())) {
                    // Glide loads the item image into food_img; an empty image URL shows
                    // default_img instead, so a recycled row never keeps the previous item's
                    // picture.
                    Glide.with(mContext).load(item.getImage()).into((ImageView) helper.getView(R.id.food_img));
                } else {
                    Glide.with(mContext).load(R.drawable.default_img).into((ImageView) helper.getView(R.id.food_img));
                }
            }
        };
        detailFoodRecyclerview.setAdapter(mFoodListAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        detailFoodRecyclerview.setLayoutManager(layoutManager);
    }


    /**
     * Sets up the two-column recommendation grid. A tap on an image goes to onImageClicked, and a
     * tap anywhere else on the item opens its detail screen.
     */
    private void setHotListAdapter(List<TabOneFragmentVO.DataBean.ListBean> mTJList) {
        mHotAdapter = new HotFoodListAdapter(R.layout.tabone_hot_item_adapter, mTJList);
        tjRecyclerview.setAdapter(mHotAdapter);
        mHotAdapter.setImageClickListener(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        tjRecyclerview.setLayoutManager(layoutManager);
        mHotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter's current data, so after setNewData the
                // position matches the you_like list.
                TabOneFragmentVO.DataBean.ListBean item = (TabOneFragmentVO.DataBean.ListBean) adapter.getData().get(position);
                Intent intent = new Intent(MyOrderDetailActivity.this, FoodDetailActivity.class);
                intent.putExtra("id", item.getId());
                startActivity(intent);
            }
        });
    }


    /**
     * Builds one rounded button from a server button bean: text in txcolor, a 1px outline in
     * bgcolor, a 25dp corner radius, 10dp right margin and 12dp by 5dp padding. Color.parseColor
     * throws IllegalArgumentException for a string it cannot parse, so both colors must be valid,
     * such as "#RRGGBB".
     */
    private void addTextView(LinearLayout linearLayout, OrderDetailVO.DataBean.OrderBtnBean mBean, String id) {
        TextView textView = new TextView(this);
        textView.setText(mBean.getName());
        textView.setTextColor(Color.parseColor(mBean.getTxcolor()));
        GradientDrawable myGrad = new GradientDrawable();
        myGrad.setStroke(1, Color.parseColor(mBean.getBgcolor()));
        myGrad.setCornerRadius(CommentUtil.dpToPx(25));
        textView.setBackground(myGrad);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, (int) CommentUtil.dpToPx(10), 0);
        textView.setLayoutParams(layoutParams);
        textView.setPadding((int) CommentUtil.dpToPx(12), (int) CommentUtil.dpToPx(5), (int) CommentUtil.dpToPx(12), (int) CommentUtil.dpToPx(5));
        linearLayout.addView(textView);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is skipped when ButtonUtils reports the tap as a rapid repeat.
                if (!ButtonUtils.isFastDoubleClick()) {
                    sendOperations(mBean, id);
                }
            }
        });
    }

    /**
     * Dispatches on the server's op_id: "1" pay, "2" cancel, "3" delete, "4" open the comment
     * screen with the order id, "5" reorder. Any other op_id does nothing. Cancel and delete take
     * the id from mDatas, not from the id argument.
     */
    private void sendOperations(OrderDetailVO.DataBean.OrderBtnBean mBean, String id) {
        if (mBean.getOp_id().equals("1")) {
            PayNow();
        } else if (mBean.getOp_id().equals("2")) {
            cancelOrder();
        } else if (mBean.getOp_id().equals("3")) {
            delOrder();
        } else if (mBean.getOp_id().equals("4")) {
            Intent intent = new Intent(MyOrderDetailActivity.this, FoodWritingCommentActivity.class);
            intent.putExtra("orderid", id);
            startActivity(intent);
        } else if (mBean.getOp_id().equals("5")) {
            getOneMoreOrder(id);
        }
    }

    /**
     * The delete request is sent only after the user confirms in the dialog.
     */
    private void delOrder() {
        new CancelORderDialog(this, "删除订单", "确定删除订单？") {
            @Override
            public void doConfirmUp() {
                getDelOrder(mDatas.getId());
            }
        }.show();
    }

    /**
     * On success it shows the server message and finishes the screen without a reload. onDestroy
     * then posts the refresh event for other screens.
     */
    private void getDelOrder(String id) {
        showDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", mUid);
        params.put("token", mToken);
        params.put("order_id", "" + id);
        HttpUtils.POST("/api/mine/order_delete.html", params, OrderDetailVO.class,
                new Callback<OrderDetailVO>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSucceed(String json, String code, OrderDetailVO data) {
                        Toast.makeText(MyOrderDetailActivity.this, "" + data.getMsg(), Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onOtherStatus(String json, String code) {

                    }

                    @Override
                    public void onFailed(Throwable error) {
                        dismissDialog();
                    }

                    @Override
                    public void onFinish() {
                        dismissDialog();
                    }
                });
    }

    private void cancelOrder() {
        new CancelORderDialog(this, "取消订单", "确定取消订单？") {
            @Override
            public void doConfirmUp() {
                getCancelOrder(mDatas.getId());
            }
        }.show();
    }

    /**
     * Closes the order on the server. On success it reloads the details, so the status, images and
     * buttons reflect the closed order.
     */
    private void getCancelOrder(String orderid) {
        showDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", mUid);
        params.put("token", mToken);
        params.put("order_id", "" + orderid);
        HttpUtils.POST("/api/mine/order_close.html", params, OrderDetailVO.class, new Callback<OrderDetailVO>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String json, String code, OrderDetailVO data) {
                // The reload opens its own progress dialog; the onFinish of this request then
                // closes the dialog.
                initHttpData();
                Toast.makeText(MyOrderDetailActivity.this, "" + data.getMsg(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onOtherStatus(String json, String code) {

            }

            @Override
            public void onFailed(Throwable error) {
                dismissDialog();
            }

            @Override
            public void onFinish() {
                dismissDialog();
            }
        });
    }

    /**
     * Asks the server to reorder the same goods. On success it finishes every activity in
     * App.activityList except MainActivity, including this one if it is listed, and then posts
     * "intoCart" on EventBus.
     */
    private void getOneMoreOrder(String orderid) {
        showDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", mUid);
        params.put("token", mToken);
        params.put("order_id", "" + orderid);
        HttpUtils.POST("/api/mine/order_again.html", params, BaseVO.class,
                new Callback<BaseVO>() {
                    @Override
                    public void onSucceed(String json, String code, BaseVO baseVO) {
                        for (Activity activity : App.activityList) {
                            // getLocalClassName returns the class name relative to the app
                            // package, so MainActivity is matched as "activity.MainActivity".
                            if (!activity.getLocalClassName().equals("activity.MainActivity")) {
                                activity.finish();
                            }
                        }
                        EventBus.getDefault().post(new EventBusModel("intoCart"));
                    }

                    @Override
                    public void onOtherStatus(String json, String code) {

                    }

                    @Override
                    public void onFailed(Throwable error) {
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
     * Hands the order to PayActivity without a network call: an OrderCrateVO holding the order id,
     * out_trade_no and mType "1", passed as a Serializable under the "order" key.
     */
    private void PayNow() {
        OrderCrateVO orderCrateVO = new OrderCrateVO();
        OrderCrateVO.DataBean bean = new OrderCrateVO.DataBean();
        bean.setOrder_id("" + mDatas.getId());
        bean.setOut_trade_no("" + mDatas.getOut_trade_no());
        bean.setmType("1");
        orderCrateVO.setData(bean);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("order", orderCrateVO);
        Intent intent = new Intent(MyOrderDetailActivity.this, PayActivity.class);
        intent.putExtras(mBundle);
        startActivity(intent);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.myorder_detail_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views; the bound
        // fields are null until this runs.
        ButterKnife.bind(this);
    }

    /**
     * Back finishes only this screen; the phone row calls getContactUs with this activity as the
     * context.
     */
    @OnClick({R.id.back_aytout, R.id.phone_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_aytout:
                finish();
                break;
            case R.id.phone_layout:
                getContactUs(this);
                break;
            default:
                break;
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call, so no
     * call permission is needed.
     */
    public static void call(Context context, String number) {
        Uri telUri = Uri.parse("tel:" + number);
        Intent intent = new Intent(Intent.ACTION_DIAL, telUri);
        //注意，必须添加这个，否则无法实现跳转
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Waits for the first layout pass of topLayout before adding the scroll listener. The layout
     * listener removes itself, so the scroll listener is added only once.
     */
    private void initListeners() {
        topLayout.getViewTreeObserver().

                addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        //移除监听
                        topLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                            @Override
                            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                                // The header fades in over the first 200px of scrolling. For
                                // example, scrollY 50 gives scale 0.25 and alpha 63.75, cast to
                                // 63. At 200 or more it is fully opaque; at 0 or less it is
                                // transparent.
                                if (scrollY <= 0) {
                                    topLayout.setBackgroundColor(Color.argb(0, 39, 199,
                                            155));
                                } else if (scrollY <= 200) {
                                    float scale = (float) scrollY / 200;
                                    float alpha = 255 * scale;
                                    topLayout.setBackgroundColor(Color.argb((int) alpha, 39, 199, 155));
                                } else {
                                    topLayout.setBackgroundColor(Color.argb(255, 39, 199, 155));
                                }
                            }
                        });
                    }
                });

    }

    @Override
    protected void onDestroy() {
        // Posts "orderdetail_refresh" on every destroy, whether the screen closes after a delete,
        // a reorder or Back.
        super.onDestroy();
        EventBus.getDefault().

                post(new EventBusModel("orderdetail_refresh"));

    }

    @Override
    public void onImageClicked(String goods_id) {
        final UserDataModel userDataModel = SPUtil.getUserDataModel();
        if (userDataModel != null) {
            mUid = userDataModel.getData().getUid();
            mToken = userDataModel.getData().getToken();
            Map<String, Object> params = new HashMap<>();
            params.put("uid", "" + mUid);
            params.put("token", "" + mToken);
            params.put("goods_id", "" + goods_id);
            params.put("num", "1");
            // No progress dialog is shown, and onFailed is empty, so a network error gives no
            // message.
            HttpUtils.POST("/api/mine/add_cart.html", params, false, FoodDetailVo.class, new Callback<FoodDetailVo>() {
                @Override
                public void onSucceed(String json, String code, FoodDetailVo data) {
                    // The success toast shows the server's msg; the flag passed to BToast is true
                    // here and false for other statuses.
                    BToast.showText(MyOrderDetailActivity.this, "" + data.getMsg(), true);
                }

                @Override
                public void onOtherStatus(String json, String code) {
                    // For non-success statuses, the toast text is the "msg" field read out of
                    // json.
                    String message = JsonUtils.getSinglePara(json, "msg");
                    BToast.showText(MyOrderDetailActivity.this, "" + message, false);
                }

                @Override
                public void onFailed(Throwable error) {

                }

                @Override
                public void onStart() {

                }

                @Override
                public void onFinish() {

                }
            });
        } else {
            Intent intent = new Intent(MyOrderDetailActivity.this, LoginActivity.class);
            intent.putExtra("isfrom", "share");
            startActivity(intent);
        }
    }
}
