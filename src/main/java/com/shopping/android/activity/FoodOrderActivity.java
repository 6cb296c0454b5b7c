/*
 * Runs the takeout order-confirmation screen. It loads a draft order from the server for the cart,
 * single-goods or item-list source given in the intent, fills in the address, goods list, fee and
 * balance views, and works out the amount still to pay. The user can switch balance use on or off,
 * pick a delivery time from a bottom sheet and change the address, and an EventBus refresh event
 * reloads the draft. Settling checks the page state, asks the user to confirm the address and
 * creates the order. It then opens payment or shows a success dialog that leads to the order
 * detail. mData holds the last loaded draft, and both repricing and order creation read it.
 */
package com.shopping.android.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.rey.material.app.BottomSheetDialog;
import com.shopping.android.R;
import com.shopping.android.adapter.FoodOrderListAdapter;
import com.shopping.android.adapter.FoodOrderTimeAdapter;
import com.shopping.android.customview.Toast.BToast;
import com.shopping.android.customview.dialog.AlertDialog;
import com.shopping.android.http.Callback;
import com.shopping.android.http.HttpUtils;
import com.shopping.android.http.JsonUtils;
import com.shopping.android.model.EventBusModel;
import com.shopping.android.model.FoodOrderCreateVO;
import com.shopping.android.model.FoodOrderVo;
import com.shopping.android.model.OrderCrateVO;
import com.shopping.android.model.mg.GlobalModel;
import com.shopping.android.utils.ButtonUtils;
import com.shopping.android.utils.CommentUtil;
import com.shopping.android.utils.DataSafeUtils;
import com.shopping.android.utils.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 外卖--确定订单页面
 */

public class FoodOrderActivity extends BaseActivity {

    @BindView(R.id.order_address_username)
    TextView orderAddressUsername;
    @BindView(R.id.order_address_userphone)
    TextView orderAddressUserphone;
    @BindView(R.id.order_address_name)
    TextView orderAddressName;
    @BindView(R.id.address_choise_layout)
    RelativeLayout addressChoiseLayout;
    @BindView(R.id.order_choise_address)
    TextView orderChoiseAddress;
    @BindView(R.id.address_layout)
    RelativeLayout addressLayout;
    @BindView(R.id.order_recyclerview)
    RecyclerView orderRecyclerview;
    @BindView(R.id.food_orderlist_layout01)
    RelativeLayout foodOrderlistLayout01;
    @BindView(R.id.allprice_layout)
    RelativeLayout allpriceLayout;
    @BindView(R.id.view10)
    View view10;
    @BindView(R.id.order_sendtime)
    TextView orderSendtime;
    @BindView(R.id.outtime_layout)
    LinearLayout outtimeLayout;
    @BindView(R.id.beizhu_edit)
    EditText beizhuEdit;
    @BindView(R.id.beizhu_layout)
    RelativeLayout beizhuLayout;
    @BindView(R.id.account_money_tv)
    TextView accountMoneyTv;
    @BindView(R.id.account_choise_img)
    ImageView accountChoiseImg;
    @BindView(R.id.account_layout)
    LinearLayout accountLayout;
    @BindView(R.id.shop_peisong_price)
    TextView shopPeisongPrice;
    @BindView(R.id.peisong_money_tv)
    TextView peisongMoneyTv;
    @BindView(R.id.peisong_choise_img)
    ImageView peisongChoiseImg;
    @BindView(R.id.peisong_layout)
    LinearLayout peisongLayout;
    @BindView(R.id.peisong_layout1)
    RelativeLayout peisongLayout1;
    @BindView(R.id.order_all_price)
    TextView orderAllPrice;
    @BindView(R.id.gongji_tv)
    TextView gongjiTv;
    @BindView(R.id.order_yh_tv)
    TextView orderYhTv;
    @BindView(R.id.heji_tv)
    TextView hejiTv;
    @BindView(R.id.shoppingPrise)
    TextView shoppingPrise;
    @BindView(R.id.settlement)
    TextView settlement;
    @BindView(R.id.address_tips)
    TextView address_tips;
    /**
     * Replaced each time the time sheet is opened.
     */
    FoodOrderTimeAdapter mTimeAdapter;
    /**
     * Replaced each time the time sheet is opened, and dismissed by its cancel button.
     */
    BottomSheetDialog mBottomSheetDialog;

    /**
     * Starts as an empty DataBean and is replaced by each successful draft load. getAllPrice and
     * setLement read whatever draft it holds.
     */
    FoodOrderVo.DataBean mData = new FoodOrderVo.DataBean();
    /**
     * The list the goods adapter starts with. Loaded goods reach the adapter through setNewData,
     * not through this list.
     */
    List<FoodOrderVo.DataBean.ListBean> mList = new ArrayList<>();
    FoodOrderListAdapter mFoodListAdapter;

    /**
     * Whether account balance counts toward the price. It starts true, the balance row flips it,
     * and a refresh event sets it back to true. It is sent to the server as balance "1" or "0".
     */
    private boolean mUseBalance = true;
    /**
     * These default to "", so initHttpData's equals checks and map values get empty text rather
     * than null when an extra is missing.
     */
    private String mCartId = "";
    private String mOrderTag = "";
    private String mGoodsId = "";
    String mUid = "";
    String mToken = "";
    String goodsItem = "";
    /**
     * The last amount computed by getAllPrice. It is reset to 0 at each call and shown rounded.
     */
    private double mPrice = 0.00;
    private String mCanBuy = "1";//是否能购买，1能，0不能

    @Override
    protected int getContentLayoutRes() {
        return R.layout.foodcart_order_activity;
    }

    @Override
    protected void initView() {

        setMyTitle("确认订单");
        // The guard stops a repeated initView from registering twice; onDestroy removes the
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //接受传值
        String cartId = getIntent().getStringExtra("cart_id");
        String orderTag = getIntent().getStringExtra("order_tag");
        String goodsId = getIntent().getStringExtra("goods_id");
        String num = getIntent().getStringExtra("num");
        String json = getIntent().getStringExtra("json");
        // Each extra replaces its field only when it is non-empty, so a missing extra keeps the ""
        // default.
        if(!DataSafeUtils.isEmpty(json)) {
            goodsItem = json;
        }
        if (!TextUtils.isEmpty(cartId)) {
            mCartId = cartId;
        }
        if (!TextUtils.isEmpty(orderTag)) {
            mOrderTag = orderTag;
        }
        if (!TextUtils.isEmpty(goodsId)) {
            mGoodsId = goodsId;
        }

        // Without a saved user model, uid and token stay "" and are sent as empty strings.
        if (SPUtil.getUserDataModel() != null) {
            mUid = SPUtil.getUserDataModel().getData().getUid();
            mToken = SPUtil.getUserDataModel().getData().getToken();
        }

        //列表
        getFoodListAdapter(mList);

    }

    /**
     * Builds the goods list adapter over the given list with a vertical LinearLayoutManager.
     * initView calls it once, before any draft is loaded.
     */
    private void getFoodListAdapter(List<FoodOrderVo.DataBean.ListBean> mList) {
        mFoodListAdapter = new FoodOrderListAdapter(this,
                R.layout.foodorder_foodlist_item, mList);
        orderRecyclerview.setAdapter(mFoodListAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        orderRecyclerview.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void initHttpData() {
        // The loading dialog is closed in onFinish and onFailed.
        showDialog();
        HashMap<String, String> mHash = new HashMap<String, String>();
        mHash.put("uid", mUid + "");
        mHash.put("token", mToken + "");
        mHash.put("order_tag", mOrderTag + "");
        // Tag "1" sends cart_id. Tag "2" sends goods_id with a fixed num of "1". Tag "3" sends the
        // goods_item JSON from the intent. Any other tag sends only uid, token and order_tag.
        if (mOrderTag.equals("1")) {
            mHash.put("cart_id", mCartId + "");
        } else if (mOrderTag.equals("2")) {
            mHash.put("goods_id", mGoodsId + "");
            mHash.put("num", "1" + "");
        }else if (mOrderTag.equals("3")) {
            mHash.put("goods_item", goodsItem);
        }
        HttpUtils.POST("/api/mine/cart_order.html", mHash, false, FoodOrderVo.class, new Callback<FoodOrderVo>() {

            @Override
            public void onSucceed(String json, String code, FoodOrderVo result) {
                setInitOrderData(result.getData());
            }

            @Override
            public void onOtherStatus(String json, String code) {
                // Only code "400" is handled: its msg is shown as a toast and the screen closes.
                // Other non-success codes leave the page as it is.
                if(code.equals("400")){
                    String msg = JsonUtils.getSinglePara(json, "msg");
                    BToast.showText(FoodOrderActivity.this, msg, false);
                    removeActivity(FoodOrderActivity.this);
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(Throwable e) {
                dismissDialog();
            }

            @Override
            public void onFinish() {
                dismissDialog();
            }
        });
    }

    /**
     * Stores the draft and fills each view whose server value is non-empty; views with empty
     * values keep their earlier text. It reprices last.
     */
    private void setInitOrderData(FoodOrderVo.DataBean data) {
        mData = data;
        getUserAddressMsg(data.getAddress());

        // A can_buy of "0" blocks settlement later through mCanBuy and shows the server's tips
        // text. Any other value lifts the block and hides the tip.
        if(data.getCan_buy().equals("0")){
            mCanBuy = "0";
            address_tips.setVisibility(View.VISIBLE);
            address_tips.setText(""+data.getTips());
        }else{
            mCanBuy = "1";
            address_tips.setVisibility(View.GONE);
        }

        //显示最晚到达时间，int 1显示0不显示
        if(!DataSafeUtils.isEmpty(data.getTime_show())) {
            if (data.getTime_show().equals("1")) {
                outtimeLayout.setVisibility(View.VISIBLE);
            } else {
                outtimeLayout.setVisibility(View.GONE);
            }
        }
        //订单列表数据
        if(!DataSafeUtils.isEmpty(data.getList())) {
            mFoodListAdapter.setNewData(data.getList());
            // The count is the number of list entries, not the summed quantities. For example,
            // three entries show as 共3件.
            orderYhTv.setText("共" + data.getList().size() + "件");
        }
        //配送费
        if(!DataSafeUtils.isEmpty(data.getExpress_money())) {
            shopPeisongPrice.setText("￥" + data.getExpress_money() + "");
        }
        //订单金额
        if(!DataSafeUtils.isEmpty(data.getOrder_money())) {
            orderAllPrice.setText("￥" + data.getOrder_money() + "");
        }
        //配送金额可用
        if(!DataSafeUtils.isEmpty(data.getExpress_account())) {
            peisongMoneyTv.setText("￥" + data.getExpress_account() + "");
        }
        //余额可用
        if(!DataSafeUtils.isEmpty(data.getMember_account())) {
            accountMoneyTv.setText("￥" + data.getMember_account() + "");
        }

        //应付价格
        getAllPrice(data);
    }

    /**
     * Computes the amount still to pay from the four money strings of the draft, so each must hold
     * numeric text. With balance in use, the owed delivery fee and the part of the order money not
     * covered by balance are added, and balance left over after the order money reduces the
     * delivery fee. Without balance, the full order money is added to the owed delivery fee.
     */
    private void getAllPrice(FoodOrderVo.DataBean data) {
        mPrice = 0.00;
        if (mUseBalance) {
            // This is the delivery fee still owed after delivery credit. For example,
            // express_money 5 and express_account 2 give 3. Credit equal to or above the fee gives
            // 0.
            double expressprise = 0;
            if (Double.parseDouble(data.getExpress_account()) > Double.parseDouble(data.getExpress_money())) {
                mPrice += 0.00;
                expressprise = 0.00;
            } else {
                expressprise = Double.parseDouble(data.getExpress_money()) - Double.parseDouble(data.getExpress_account());
                mPrice += expressprise;
            }
            // Example: member_account 10 and order_money 8 leave 2. With 3 delivery owed, the
            // payable amount is 1. A leftover of 3 or more makes it 0.
            if (Double.parseDouble(data.getMember_account()) > Double.parseDouble(data.getOrder_money())) {
                // The balance left after the order money goes to the delivery fee still owed.
                mPrice = Double.parseDouble(data.getMember_account()) - Double.parseDouble(data.getOrder_money());
                if (mPrice > expressprise) {
                    mPrice = 0.00;
                } else {
                    mPrice = expressprise - mPrice;
                }
            } else {
                // Example: member_account 5 and order_money 8 leave 3 uncovered. Added to 3
                // delivery owed, this gives 6.
                Double balanceprise = Double.parseDouble(data.getOrder_money()) - Double.parseDouble(data.getMember_account());
                mPrice += balanceprise;
            }
            shoppingPrise.setText("￥" + CommentUtil.roundNumber(mPrice));
        } else if (!mUseBalance) {//不使用余额可用

            // Example without balance: 3 delivery owed plus order_money 8 gives 11.
            if (Double.parseDouble(data.getExpress_account()) > Double.parseDouble(data.getExpress_money())) {
                mPrice += 0.00;
            } else {
                Double expressprise = Double.parseDouble(data.getExpress_money()) - Double.parseDouble(data.getExpress_account());
                mPrice += expressprise;
            }
            mPrice += Double.parseDouble(data.getOrder_money());
            shoppingPrise.setText("￥" + CommentUtil.roundNumber(mPrice));
        }
    }

    /**
     * A non-empty address shows the address block and hides the choose-address prompt. An empty
     * address does the reverse.
     */
    private void getUserAddressMsg(FoodOrderVo.DataBean.AddressBean address) {
        if(!DataSafeUtils.isEmpty(address)) {
            addressChoiseLayout.setVisibility(View.VISIBLE);
            orderChoiseAddress.setVisibility(View.GONE);
            // Values are joined into strings, so a null field shows as the text "null".
            orderAddressUsername.setText("收货人：" + address.getReceiver_name());
            orderAddressUserphone.setText("" + address.getReceiver_mobile());
            orderAddressName.setText("" + address.getReceiver_address());
        }else{
            addressChoiseLayout.setVisibility(View.GONE);
            orderChoiseAddress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);

    }


    @OnClick({R.id.account_layout, R.id.account_choise_img, R.id.address_layout, R.id.order_choise_address,
              R.id.outtime_layout, R.id.address_choise_layout, R.id.order_sendtime, R.id.settlement})
    public void onViewClicked(View view) {
        // One handler serves every clickable view listed in @OnClick.
        switch (view.getId()) {
            case R.id.outtime_layout://最晚到达时间
                // Opens the time sheet only when a global model exists and its delivery time list
                // is non-empty; otherwise the click does nothing.
                GlobalModel globalModel = SPUtil.getGlobalModel();
                if(globalModel != null ){
                    if(globalModel.getData().getDelivery_time().size() > 0){
                        List<GlobalModel.DataBean.DeliveryTime> delivery_time = globalModel.getData().getDelivery_time();
                        getTimesData(delivery_time);
                    }
                }
                break;
            case R.id.account_layout://余额可用
            case R.id.account_choise_img:
                // Flips balance use, updates the check image and reprices from the current draft.
                if (mUseBalance == true) {
                    mUseBalance = false;
                    accountChoiseImg.setImageResource(R.drawable.check_normal);
                } else {
                    mUseBalance = true;
                    accountChoiseImg.setImageResource(R.drawable.check_select);
                }
                getAllPrice(mData);
                break;
            case R.id.address_layout://无收获地址（弹出提示）去添加地址
            case R.id.address_choise_layout://跳转收货地址列表
                // Both address rows open the address list with extra "addressid" set to "address".
                Intent intent = new Intent(FoodOrderActivity.this, MyAddressListActivity.class);
                intent.putExtra("addressid", "address");
                startActivity(intent);
                break;

            case R.id.settlement://结算
                // Checks run in order: purchase block, then an unchosen delivery time, then a
                // missing address. The first one that fails shows a toast and stops settlement.
                if (mCanBuy.equals("0")) {
                    Toast.makeText(this, address_tips.getText().toString(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The time is checked only while its row is visible; "请选择时间" is the text that
                // means no time has been chosen.
                if(outtimeLayout.getVisibility() == View.VISIBLE) {
                    if(orderSendtime.getText().toString().equals("请选择时间")){
                        Toast.makeText(this,"请选择配送时间",Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Address text shorter than 8 characters counts as missing.
                if(orderAddressName.getText().toString().equals("")
                        || orderAddressName.getText().toString().length() < 8){
                    Toast.makeText(this,"请添加收货地址",Toast.LENGTH_SHORT).show();
                    return;
                }else{
                    new AlertDialog(this).builder()
                            .setTitle("确认地址")
                            .setMsg("是否配送到【" + orderAddressName.getText().toString() + "】？")
                            .setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The order is created only when ButtonUtils does not report a
                                    // fast repeat click for the settlement id.
                                    if (!ButtonUtils.isFastDoubleClick(R.id.settlement)) {
                                        setLement();
                                    }
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {}
                    }).show();
                }
                break;
        }
    }

    /**
     * Creates the order from the loaded draft and the current form values: balance choice, note
     * and delivery time text.
     */
    private void setLement(){
        showDialog();
        HashMap<String, String> mHash = new HashMap<String, String>();
        mHash.put("uid", mUid + "");
        mHash.put("token", mToken + "");
        if (mUseBalance == true) {
            mHash.put("balance", "1" + "");
        } else {
            mHash.put("balance", "0" + "");
        }
        // The SKU list comes from the last loaded draft, not from the on-screen list.
        mHash.put("goods_sku_list",mData.getGoods_sku_list()+ "");
        mHash.put("leavemessage",beizhuEdit.getText().toString().trim()+ "");
        // Sends whatever text the time label shows.
        mHash.put("time_out",orderSendtime.getText().toString()+ "");
        HttpUtils.POST("/api/mine/order_create.html", mHash, FoodOrderCreateVO.class, new Callback<FoodOrderCreateVO>() {
            @Override
            public void onSucceed(String json, String code, FoodOrderCreateVO result) {
                // Wraps out_trade_no and order_id in an OrderCrateVO with type "1". This is passed
                // to PayActivity as the serializable extra "order".
                OrderCrateVO crateVO = new OrderCrateVO();
                OrderCrateVO.DataBean dataBean = new OrderCrateVO.DataBean();
                dataBean.setOut_trade_no(result.getData().getOut_trade_no());
                dataBean.setOrder_id(result.getData().getOrder_id());
                dataBean.setmType("1");
                crateVO.setData(dataBean);
                Bundle bundle = new Bundle();
                bundle.putSerializable("order", crateVO);

                // A paid value of "0" means payment is still due: payment opens and this screen
                // closes. Any other value shows the success dialog.
                if (result.getData().getPaid().equals("0")) {
                    Intent intent = new Intent(FoodOrderActivity.this, PayActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    removeActivity(FoodOrderActivity.this);
                } else {
                    payFinish(result.getData().getOrder_id());
                }
                // The cart_refresh event is posted after either branch.
                EventBus.getDefault().post(new EventBusModel("cart_refresh"));
            }

            @Override
            public void onOtherStatus(String json, String code) {}

            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(Throwable e) {
                dismissDialog();
            }

            @Override
            public void onFinish() {
                dismissDialog();
            }
        });
    }

    /**
     * Shows a "购买成功" dialog that cannot be closed by touching outside. After a 3 second countdown
     * it opens the order detail for orderid and closes this screen.
     */
    public void payFinish(final String orderid) {
        View myView = getLayoutInflater().inflate(R.layout.pay_result_dialog_layout, null);
        final Dialog myDialog = new Dialog(this, R.style.MyRedPackageDialog3);
        myDialog.setContentView(myView);
        myDialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = myDialog.getWindow();
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The size is a fraction of the display, with the cast dropping decimals. A 1920 by 1080
        // display gives 921 by 734 pixels.
        p.height = (int) (d.getHeight() * 0.48);
        p.width = (int) (d.getWidth() * 0.68);
        dialogWindow.setAttributes(p);
        myDialog.show();
        CountdownView cuntdown_view = myView.findViewById(R.id.cuntdown_view);
        TextView pay_result_tv = myView.findViewById(R.id.pay_result_tv);
        pay_result_tv.setText("购买成功");
        cuntdown_view.start(3000);
        cuntdown_view.setOnCountdownIntervalListener(10, new CountdownView.OnCountdownIntervalListener() {
            @Override
            public void onInterval(CountdownView cv, long remainTime) {
                long time = remainTime / 1000;
            }
        });
        cuntdown_view.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                // The order id goes to MyOrderDetailActivity as "order_id". This screen is removed
                // before the dialog is dismissed.
                Bundle bundle = new Bundle();
                bundle.putString("order_id", orderid);
                Intent intent = new Intent(FoodOrderActivity.this,MyOrderDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                removeActivity(FoodOrderActivity.this);
                myDialog.dismiss();
                myDialog.cancel();
            }
        });
    }

    //设置最晚到达时间
    private void getTimesData(List<GlobalModel.DataBean.DeliveryTime> times) {
        // Each call builds a new sheet and a new adapter and replaces both fields. The adapter is
        // given the send-time label and the sheet along with the times.
        View view = LayoutInflater.from(FoodOrderActivity.this).inflate(R.layout.foodorder_timechoise_layout, null);
        mBottomSheetDialog = new BottomSheetDialog(this);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.show();

        RecyclerView recyclerView = view.findViewById(R.id.time_recyclerview);
        TextView cancel_btn = view.findViewById(R.id.time_cancel);

        mTimeAdapter = new FoodOrderTimeAdapter(orderSendtime, mBottomSheetDialog,
                R.layout.foodorder_time_item_layout,times);
        recyclerView.setAdapter(mTimeAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Cancel only dismisses the sheet and leaves the time label unchanged.
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });
    }

    //刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusModel event) {
        // Runs on the main thread because it changes views. Only "FoodOrder_refresh" is acted on;
        // other codes are ignored.
        switch (event.getCode()) {
            // A refresh switches the balance option back on, because mUseBalance is set to true
            // before the order is reloaded and repriced.
            case "FoodOrder_refresh":
                mUseBalance = true;
                accountChoiseImg.setImageResource(R.drawable.check_select);
                initHttpData();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so that no later events reach the destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
