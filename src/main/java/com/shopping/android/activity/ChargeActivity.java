/*
 * Shows top-up amounts from the global parameter endpoint in a two-column grid and tracks the
 * chosen one in mId and mMoney. On submit it asks the server to create a top-up order, which is
 * then handed to PayActivity. initView builds the adapter over an empty list and reads the stored
 * uid and token. The response from initHttpData fills the list and preselects the first rule. A
 * second path, pay, requests payment data directly and dispatches it to PayUtis by the returned
 * type; it is reached through click from ChargeDialogView.
 */
package com.shopping.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.shopping.android.R;
import com.shopping.android.customview.ChargeDialogView;
import com.shopping.android.http.HttpUtils;
import com.shopping.android.http.JsonUtils;
import com.shopping.android.http.PayCallback;
import com.shopping.android.model.EventBusModel;
import com.shopping.android.model.FoodOrderCreateVO;
import com.shopping.android.model.OrderCrateVO;
import com.shopping.android.model.mg.GlobalModel;
import com.shopping.android.model.mg.UserDataModel;
import com.shopping.android.model.pay.PayResult;
import com.shopping.android.utils.DataSafeUtils;
import com.shopping.android.utils.PayUtis;
import com.shopping.android.utils.SPUtil;
import com.shopping.android.utils.ToastUtils;
import com.tamic.novate.Novate;
import com.tamic.novate.callback.RxStringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * tabone 的充值页面
 */
public class ChargeActivity extends BaseActivity implements ChargeDialogView.ItemListener {
    @BindView(R.id.charge_recyclerview)
    RecyclerView chargeRecyclerview;
    @BindView(R.id.charge_submit)
    Button chargeSubmit;

    /**
     * Created only by getChargeDialog and passed to the dialog view.
     */
    BottomSheetDialog mBottomSheetDialog;
    BaseQuickAdapter<GlobalModel.DataBean.RechargeRuleBean,BaseViewHolder> mChargeAdapter;
    /**
     * The adapter starts on this empty list. A successful response replaces both this field and
     * the adapter's data with the server's rule list.
     */
    List<GlobalModel.DataBean.RechargeRuleBean> mList = new ArrayList<>();
    /**
     * Id and money of the selected rule. Both stay empty until the rule list arrives, so a submit
     * before that sends an empty money value.
     */
    private String mId="";
    private String mMoney="";
    /**
     * Cached in initView and read again on submit, since the user may log in after this screen
     * opens.
     */
    String mUid = "";
    String mToken = "";

    @Override
    protected void initView() {
        setMyTitle("充值");
        // The adapter must exist before the global response arrives, because onSucceed calls
        // setNewData on it.
        getChargeAdapter(mList);
        my_titlebar.setRightText("充值记录",R.color.C4,0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login is checked at click time, so the screen that opens depends on the stored
                // user at that moment.
                UserDataModel userDataModel = SPUtil.getUserDataModel();
                if (userDataModel != null) {
                    Intent intent = new Intent(ChargeActivity.this,MyBalanceActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(ChargeActivity.this,LoginActivity.class);
                    intent.putExtra("isfrom","share");
                    startActivity(intent);
                }
            }
        });
        if (SPUtil.getUserDataModel() != null) {
            mUid = SPUtil.getUserDataModel().getData().getUid();
            mToken = SPUtil.getUserDataModel().getData().getToken();
        }
    }

    @Override
    protected void initHttpData() {
        HttpUtils.POST("/api/publics/globalParam.html", GlobalModel.class, new com.shopping.android.http.Callback<GlobalModel>() {
            @Override
            public void onSucceed(String json, String code, GlobalModel data) {
                // The whole response is stored as a JSON string under "global_para" before any
                // checks, even when it carries no rules.
                SPUtil.put("global_para", JSONObject.toJSONString(data));
                if (!DataSafeUtils.isEmpty(data)){
                    if (!DataSafeUtils.isEmpty(data.getData().getRecharge_rule())){
                        // Each rule's id becomes its list index as a string, and only index 0 gets
                        // status "1". Three rules become ids "0", "1", "2" with statuses "1", "0",
                        // "0". The click handler relies on these ids being unique.
                        for (int i = 0; i< data.getData().getRecharge_rule().size();i++){
                            data.getData().getRecharge_rule().get(i).setId(i+"");
                            if (i==0){
                                data.getData().getRecharge_rule().get(0).setStatus("1");
                            }else {
                                data.getData().getRecharge_rule().get(i).setStatus("0");
                            }
                        }
                        // The first rule is the default selection, so mId and mMoney match the
                        // highlighted tile from the start.
                        mList=data.getData().getRecharge_rule();
                        mId=data.getData().getRecharge_rule().get(0).getId();
                        mMoney=data.getData().getRecharge_rule().get(0).getMoney();
                        mChargeAdapter.setNewData(data.getData().getRecharge_rule());
                    }
                }

            }

            @Override
            public void onOtherStatus(String json, String code) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailed(Throwable throwable) {

            }
        });
    }

    /**
     * Builds the grid adapter over the given list and installs the click handler that moves the
     * selection.
     */
    private void getChargeAdapter(final List<GlobalModel.DataBean.RechargeRuleBean> rules) {
        mChargeAdapter = new BaseQuickAdapter<GlobalModel.DataBean.RechargeRuleBean, BaseViewHolder>(R.layout.charge_adapter_layout, rules) {
            @Override
            protected void convert(BaseViewHolder helper, GlobalModel.DataBean.RechargeRuleBean item) {
                LinearLayout item_layout = helper.getView(R.id.item_layout);
                TextView money_tv = helper.getView(R.id.money_tv);
                TextView money_content = helper.getView(R.id.money_content);
                // An empty money or gift value leaves that text view unchanged.
                if(!TextUtils.isEmpty(item.getMoney())){
                    money_tv.setText("充值"+item.getMoney()+"元");
                }
                if(!TextUtils.isEmpty(item.getGift())){
                    money_content.setText("送"+item.getGift()+"余额");
                }
                // Status "1" selects the highlighted background and colours. Every rule gets a
                // status in onSucceed before setNewData, so this comparison has a value to read.
                if (item.getStatus().equals("1")){
                    item_layout.setBackgroundResource(R.drawable.charge_kong_select_bg);
                    money_tv.setTextColor(getResources().getColor(R.color.bottom_menu_tv_color));
                    money_content.setTextColor(getResources().getColor(R.color.bottom_menu_tv_color));
                }else {
                    item_layout.setBackgroundResource(R.drawable.charge_kong_bg);
                    money_tv.setTextColor(getResources().getColor(R.color.C4));
                    money_content.setTextColor(getResources().getColor(R.color.C5));
                }
            }
        };
        chargeRecyclerview.setAdapter(mChargeAdapter);
        //创建两列的GridLayoutManager
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        chargeRecyclerview.setLayoutManager(mLayoutManager);
        //点击事件
        mChargeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The selection is kept in two places: mId and mMoney for submit, and the
                    // status field for drawing. Tapping position 1 of three sets mId to "1" and
                    // marks statuses "0", "1", "0". notifyDataSetChanged then redraws every tile.
                    List<GlobalModel.DataBean.RechargeRuleBean> data =adapter.getData();
                    mId = data.get(position).getId();
                    mMoney = data.get(position).getMoney();
                    for (int i = 0; i<data.size();i++){
                        if (data.get(i).getId().equals(mId)){
                            mChargeAdapter.getData().get(i).setStatus("1");
                        }else {
                            mChargeAdapter.getData().get(i).setStatus("0");
                        }
                    }
                    mChargeAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Builds a bottom sheet whose ChargeDialogView reports the chosen payment type back through
     * click, because this activity is registered as its item listener.
     */
    private void getChargeDialog() {
        mBottomSheetDialog = new BottomSheetDialog(this);
        final ChargeDialogView view = new ChargeDialogView(this);
        view.setItemListener(this);
        view.inityhData(this,mBottomSheetDialog);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.tabone_charge_activity;
    }

    @OnClick(R.id.charge_submit)
    public void onViewClicked() {
        // Without a stored user, the login screen opens and no request is sent.
        if (SPUtil.getUserDataModel() == null){
            Bundle bundle = new Bundle();
            bundle.putString("isfrom","isfrom");
            open(LoginActivity.class,bundle,0);
            return;
        }

        // uid and token are read again here so that a login made after initView is used.
        mUid = SPUtil.getUserDataModel().getData().getUid();
        mToken = SPUtil.getUserDataModel().getData().getToken();
        // The progress dialog is dismissed in onFinish or onFailed.
        showDialog();
        Map<String, String> map = new HashMap<>();
        map.put("uid", ""+mUid);
        map.put("token", ""+mToken);
        // The money of the selected rule, not its id, goes to the server.
        map.put("money",""+mMoney);
        HttpUtils.POST("/api/mine/addBalance.html", map, FoodOrderCreateVO.class, new com.shopping.android.http.Callback<FoodOrderCreateVO>() {
            @Override
            public void onSucceed(String json, String code, FoodOrderCreateVO data) {
                // The returned out_trade_no and order_id are copied into an OrderCrateVO with
                // mType "0". It is passed to PayActivity under the "order" extra, and this screen
                // is then removed.
                OrderCrateVO orderVO = new OrderCrateVO();
                OrderCrateVO.DataBean orderData = new OrderCrateVO.DataBean();
                orderData.setOut_trade_no(data.getData().getOut_trade_no());
                orderData.setOrder_id(data.getData().getOrder_id());
                orderData.setmType("0");
                orderVO.setData(orderData);
                Bundle bundle = new Bundle();
                bundle.putSerializable("order", orderVO);
                Intent intent = new Intent(ChargeActivity.this, PayActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                removeActivity(ChargeActivity.this);
            }

            @Override
            public void onOtherStatus(String json, String code) {
                // Non-success statuses show the server's "msg".
                showToast(JsonUtils.getSinglePara(json, "msg"));
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                dismissDialog();
            }

            @Override
            public void onFailed(Throwable throwable) {
                dismissDialog();
            }
        });

    }


    @Override
    public void click(String type) {
        // The payment type is sent with a fixed id of "5".
        pay("5", type);
    }

    //支付（返回的 type 1支付宝 2微信）
    public void pay(String id, String type) {
        String uid = "";
        String token = "";
        if (SPUtil.getUserDataModel() != null) {
            uid = SPUtil.getUserDataModel().getData().getUid();
            token = SPUtil.getUserDataModel().getData().getToken();
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("id", id);
        map.put("type", type);
        Novate novate = new Novate.Builder(this)
                .baseUrl("https://shop-api.example")
                .addCache(false)
                .build();
        novate.rxPost("/api/mine/order_pay.html", map, new RxStringCallback() {
            @Override
            public void onNext(Object tag, String responseString) {
                Log.v("logger",responseString);
                try {
                    org.json.JSONObject resultObject = new org.json.JSONObject(responseString);
                    // Both code and data type are cast to String. A numeric value throws, and the
                    // catch below only prints the stack trace.
                    String code = (String) resultObject.get("code");
                    if (code.equals("200")){//成功
                        org.json.JSONObject data = (org.json.JSONObject) resultObject.get("data");
                        String dataType = (String) data.get("type");
                        // For type "2", the whole response is parsed again with Gson into
                        // PayResult, and its payOrder object goes to weiXinPay. For type "1", the
                        // payOrder string goes to zhiFuBaoPay.
                        if("2".equals(dataType)){
                            Gson gson = new Gson();
                            PayResult payResult = gson.fromJson(responseString, PayResult.class);
                            Log.v("logger",payResult.getData().getAppid()+"--");
                            PayUtis.weiXinPay(ChargeActivity.this,payResult.getData().getPayOrder());
                        }else if (dataType.equals("1")){
                            String payOrder = (String) data.get("payOrder");
                            //支付宝
                            PayUtis.zhiFuBaoPay(ChargeActivity.this, payOrder, new PayCallback() {
                                @Override
                                public void payResult(int result) {
                                    // A result of 1 counts as paid: it shows a toast, posts an
                                    // "over_update" event on the default EventBus, and finishes
                                    // the activity. Any other value only shows a failure toast.
                                    if(result==1){
                                        Toast.makeText(ChargeActivity.this,"支付成功",Toast.LENGTH_SHORT).show();
                                        EventBus.getDefault().post(new EventBusModel("over_update"));
                                        ChargeActivity.this.finish();
                                    }else {
                                        Toast.makeText(ChargeActivity.this,"支付失败",Toast.LENGTH_SHORT).show();

                                    }
                                }
                            });

                        }
                    }else if (code.equals("400")){
                        // Code "400" shows the message, and any other code is ignored.
                        String msg = (String) resultObject.get("msg");
                        ToastUtils.showShortToast(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onCancel(Object tag, com.tamic.novate.Throwable e) {
            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {
            }
        });
    }
}
