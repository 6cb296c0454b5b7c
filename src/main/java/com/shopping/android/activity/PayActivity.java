/*
 * Handles online payment for an order passed in as the serializable extra "order". It loads the
 * amount and remaining time for the order's out_trade_no, lets the user choose payment type "1" or
 * "2", and on confirm POSTs the pay request and hands the returned data to PayUtis. The result
 * dialog's countdown, the back-key leave dialog and the deadline timer each open MyBalanceActivity
 * or MyOrderDetailActivity when mType is "0" or "1", then finish. Type "1" results come back
 * through a PayCallback, and weixin_pay codes arrive through EventBus.
 */
package com.shopping.android.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.google.gson.Gson;
import com.shopping.android.R;
import com.shopping.android.http.HttpUtils;
import com.shopping.android.http.PayCallback;
import com.shopping.android.model.EventBusModel;
import com.shopping.android.model.OrderCrateVO;
import com.shopping.android.model.OrderLineVO;
import com.shopping.android.model.pay.PayResult;
import com.shopping.android.utils.ButtonUtils;
import com.shopping.android.utils.CommentUtil;
import com.shopping.android.utils.DataSafeUtils;
import com.shopping.android.utils.PayUtis;
import com.shopping.android.utils.SPUtil;
import com.shopping.android.utils.ToastUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class PayActivity extends BaseActivity  {
    /**
     * "1" matches the default selection made by selectPayment(true, false) in initView.
     */
    private String mPayType = "1";
    private OrderCrateVO mOrder;
    private String mOrderId = "";
    /**
     * These keep their initial values when the extra is absent or its order_id is null or empty.
     */
    private String mOrderNo = "";
    private String mType= "";

    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.pay_money)
    TextView payMoney;
    @BindView(R.id.pay_layout_01)
    LinearLayout pay_layout_01;
    @BindView(R.id.pay_layout_02)
    LinearLayout pay_layout_02;
    @BindView(R.id.pay_cb_1)
    ImageView mPayCb1;
    @BindView(R.id.pay_cb_2)
    ImageView mPayCb2;
    @BindView(R.id.ok_tv)
    TextView okTv;
    @BindView(R.id.pay_over_time)
    TextView payOverTime;

    /**
     * Read from SPUtil's user model here and read again in pay just before each payment request.
     */
    String mUid ="";
    String mToken ="";

    @Override
    protected int getContentLayoutRes() {
        return R.layout.pay_activity;
    }

    @Override
    protected void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setMyTitle("在线支付");
        if (SPUtil.getUserDataModel()!=null){
            mUid = SPUtil.getUserDataModel().getData().getUid();
            mToken = SPUtil.getUserDataModel().getData().getToken();
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mOrder = (OrderCrateVO) extras.getSerializable("order");
        }
        if (mOrder != null) {
            if (mOrder.getData().getOrder_id() != null && !mOrder.getData().getOrder_id().equals("")) {
                mOrderId = mOrder.getData().getOrder_id();
                mOrderNo = mOrder.getData().getOut_trade_no();
                // Appending "" turns the value into its string form; the exit paths compare that
                // string with "0" and "1".
                mType = mOrder.getData().getmType()  +"";
            }
        }

        selectPayment(true, false);
    }

    @Override
    protected void initHttpData() {
        // The progress dialog is closed by onFailed or onFinish; onSucceed leaves closing it to
        // onFinish.
        showDialog();
        final HashMap<String, String> map = new HashMap<String, String>();
        // String concatenation turns a null value into the text "null".
        map.put("uid", mUid + "");
        map.put("token", mToken+ "");
        map.put("out_trade_no", mOrderNo + "");
        HttpUtils.POST("/api/mine/order_online.html", map, OrderLineVO.class, new com.shopping.android.http.Callback<OrderLineVO>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String json, String code, OrderLineVO data) {
                if (!DataSafeUtils.isEmpty(data.getData().getTime())){
                    // The time is taken as a number of seconds and drives the countdown started by
                    // TimeStart.
                    TimeStart(Integer.parseInt(data.getData().getTime()));
                }
                if (!DataSafeUtils.isEmpty(data.getData().getMoney())){
                    payMoney.setText("￥"+data.getData().getMoney());
                }
            }


            @Override
            public void onOtherStatus(String json, String code) {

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

    @OnClick({2131231275, 2131231324, 2131231325, 2131231326})
    public void onViewClicked(View view) {
        // commit runs only when ButtonUtils.isFastDoubleClick returns false for ok_tv.
        switch (view.getId()) {

            case R.id.pay_layout_01:
                selectPayment(true, false);
                break;
            case R.id.pay_layout_02:
                selectPayment(false, true);
                break;
            case R.id.ok_tv:
                if(!ButtonUtils.isFastDoubleClick(R.id.ok_tv)){
                    commit();
                }
                break;
        }
    }

    /**
     * When both flags are true the wx branch runs second and wins, giving type "2"; when both are
     * false nothing changes.
     */
    private void selectPayment(boolean zfb, boolean wx) {
        if (zfb) {
            mPayType = "1";
            mPayCb1.setImageResource(R.drawable.check_select);
            mPayCb2.setImageResource(R.drawable.check_normal);
        }
        if (wx) {
            mPayType = "2";
            mPayCb1.setImageResource(R.drawable.check_normal);
            mPayCb2.setImageResource(R.drawable.check_select);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusModel event) {
        Bundle b = new Bundle();
        b.putString("order_id", mOrderId);
        // Codes other than these two are ignored, including the over_update this class posts
        // itself while it is still registered.
        if ("weixin_pay".equals(event.getCode())) {
            payFinish(1);
        } else if ("weixin_pay_false".equals(event.getCode())) {
            payFinish(2);
        }
    }

    /**
     * Both types pay the same mOrderNo. Type "2" first requires CommentUtil.isWeixinAvilible; if
     * that returns false, a toast is shown and no request is sent.
     */
    public void commit() {
        if ("1".equals(mPayType)) {
            pay(mOrderNo);
        } else if ("2".equals(mPayType)) {
            if (!CommentUtil.isWeixinAvilible(this)) {
                Toast.makeText(this, "请安装微信客户端", Toast.LENGTH_SHORT).show();
                return;
            }
            pay(mOrderNo);
        }

    }

    public void pay(String out_trade_id) {
        // dismissDialog1 is called from every result callback, so the dialog closes however the
        // request ends.
        showDialog1();
        if (SPUtil.getUserDataModel()!=null){
            mUid = SPUtil.getUserDataModel().getData().getUid();
            mToken = SPUtil.getUserDataModel().getData().getToken();
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("uid", mUid);
        map.put("token", mToken);
        map.put("out_trade_no", out_trade_id);
        map.put("type", mPayType);
        HttpUtils.POST("/api/mine/order_pay.html", map, new com.shopping.android.http.Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String json, String code,  Object data) {
                dismissDialog1();
                Log.v("logger",json);
                try {
                    // Reads the raw json with org.json rather than the typed data argument. A
                    // "code" value that is not a String throws ClassCastException, which the catch
                    // below logs.
                    JSONObject response = new JSONObject(json);
                    if (((String) response.get("code")).equals("200")) {
                        JSONObject resultData = (JSONObject) response.get("data");
                        String type = (String) resultData.get("type");
                        // Type "2" parses the full json into PayResult with Gson and passes its
                        // payOrder object to weiXinPay. There is no callback here; onMessageEvent
                        // turns weixin_pay codes into the result dialog.
                        if ("2".equals(type)) {
                            Gson gson = new Gson();
                            PayResult vo = gson.fromJson(json, PayResult.class);
                            Log.v("logger",vo.getData().getPayOrder().getAppid()+"--");
                            PayUtis.weiXinPay(PayActivity.this,vo.getData().getPayOrder());
                        } else {
                            // Type "1" passes the payOrder string to zhiFuBaoPay. Code 1 posts
                            // over_update before the result dialog opens. Any other type value
                            // does nothing.
                            if (type.equals("1")){
                               String  payOrder  = (String)resultData.get("payOrder");
                                PayUtis.zhiFuBaoPay(PayActivity.this, payOrder, new PayCallback() {
                                    @Override
                                    public void payResult(int code) {
                                        if (code == 1){
                                            EventBus.getDefault().post(new EventBusModel("over_update"));
                                        }
                                        payFinish(code);
                                    }
                                });
                            }
                        }
                    }else if (code.equals("400")) {
                        Object info = response.get("msg");
                        ToastUtils.showShortToast((String)info);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onOtherStatus(String json, String code) {
                dismissDialog1();
            }

            @Override
            public void onFailed(Throwable e) {
                dismissDialog1();
            }

            @Override
            public void onFinish() {
                dismissDialog1();
            }
        });
    }

    /**
     * Builds a dialog at 68% of display width and 48% of its height; a 1080×1920 display gives
     * 734×921. Code 1 shows the success text and every other code shows the failure text. After
     * 3000 ms the countdown runs the exit navigation.
     */
    public void payFinish(int code) {
        View dialog_view = getLayoutInflater().inflate(R.layout.pay_result_dialog_layout, null);
        final Dialog dialog = new Dialog(this, R.style.MyRedPackageDialog3);
        dialog.setContentView(dialog_view);
        // Touches outside the dialog do not close it, so the countdown end is what leads away from
        // the screen.
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.height = (int) (d.getHeight() * 0.48); // 高度设置为屏幕的0.48
        p.width = (int) (d.getWidth() * 0.68);
        dialogWindow.setAttributes(p);
        dialog.show();

       final TextView pay_result_tv = dialog_view.findViewById(R.id.pay_result_tv);
        CountdownView countdownView = (CountdownView)dialog_view.findViewById(R.id.cuntdown_view);
        if (code == 1){
            pay_result_tv.setText("购买成功");
        }else {
            pay_result_tv.setText("购买失败");
        }
        countdownView.start(3000);
        countdownView.setOnCountdownIntervalListener(10, new CountdownView.OnCountdownIntervalListener() {
            @Override
            public void onInterval(CountdownView cv, long remainTime) {
            }
        });

        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {

                Bundle b = new Bundle();
                b.putString("order_id", mOrderId);
                if (mType.equals("0")){
                    open(MyBalanceActivity.class, b, 0);
                }else if (mType.equals("1")){
                    open(MyOrderDetailActivity.class, b, 0);
                }

                finish();
                dialog.dismiss();
                dialog.cancel();
            }

        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and shows the leave dialog instead of closing the screen; other
        // keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showLeaveDialog();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
    /**
     * Centred dialog at 80% width and 35% height that also closes on an outside touch. Confirm
     * runs the same mType-based navigation and finishes; cancel only closes the dialog.
     */
    private void showLeaveDialog() {
        View dialog_view = getLayoutInflater().inflate(R.layout.live_payback_dialog, null);
        final Dialog dialog = new Dialog(this, R.style.MyRedPackageDialog3);
        dialog.setContentView(dialog_view);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER );
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.height = (int) (d.getHeight() * 0.35); // 高度设置为屏幕的0.35
        p.width = (int) (d.getWidth() * 0.8);
        dialogWindow.setAttributes(p);

        dialog.show();
        TextView confirm = dialog_view.findViewById(R.id.confirm);
        TextView cancel = dialog_view.findViewById(R.id.cancel);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                b.putString("order_id", mOrderId);
                if (mType.equals("0")){
                    open(MyBalanceActivity.class, b, 0);
                }else if (mType.equals("1")){
                    open(MyOrderDetailActivity.class, b, 0);
                }
                dialog.cancel();
                dialog.dismiss();
                finish();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                dialog.dismiss();
            }
        });
    }

    /**
     * Kept as a field so onDestroy can stop it.
     */
    CountDownTimer timer;

    private void TimeStart(int time) {
        // Seconds become milliseconds with a one-second tick; for example, 900 runs for 900000 ms
        // and updates payOverTime every second.
        timer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String lastTime = formatTime( millisUntilFinished);
                payOverTime.setText( lastTime);
            }

            @Override
            public void onFinish() {
                Log.v("logger","倒计时完毕了");
                payOverTime.setText("00:00");
                Bundle b = new Bundle();
                b.putString("order_id", mOrderId);
                if (mType.equals("0")){
                    open(MyBalanceActivity.class, b, 0);
                }else if (mType.equals("1")){
                    open(MyOrderDetailActivity.class, b, 0);
                }
                finish();
            }
        };
        timer.start();
    }

    // 格式化为 分钟:秒，分钟不按小时取余
    public  String formatTime( long ms) {

        // Truncates to whole seconds. For example, 125999 ms becomes 125 s, which is minute 2 and
        // second 5, giving "02:05".
        long totalSeconds = ms / 1000;
        int minute = (int) (totalSeconds / 60);
        int second = (int) (totalSeconds % 60);

        String lastTime ="";
        // Each part below 10 gets a leading "0" so the result is at least two digits on each side
        // of the colon.
        if (minute <10){
            if (second<10){
                lastTime = "0"+minute +":"+"0"+second;
            }else {
                lastTime = "0"+minute +":" +second;
            }
        }else {
            if (second<10){
                lastTime =  minute +":" +"0"+second;
            }else {
                lastTime =  minute +":" +second;
            }
        }
        return lastTime;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        try {
            // cancel stops further ticks. onFinish is then called directly, so the expiry branch
            // (00:00, navigation, finish) also runs during destroy. Any exception is caught and
            // its message logged.
            if (timer!=null){
                timer.cancel();
                timer.onFinish();
            }
        }catch (Exception e){
            Log.i("logger",e.getMessage());
        }

    }
}
