package com.shopping.android.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.shopping.android.http.PayCallback;
import com.shopping.android.model.pay.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * Starts a payment with WeChat or Alipay from the order the server prepared.
 */
public class PayUtis {

    /**
     * Hands the prepared order to the WeChat client. Its answer arrives later in
     * wxapi.WXPayEntryActivity.
     */
    public static void weiXinPay(Activity activity, PayResult.DataBean.PayOrderBean payOrder) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, payOrder.getAppid());
        api.registerApp(payOrder.getAppid());
        PayReq req = new PayReq();
        req.appId = payOrder.getAppid();
        req.partnerId = payOrder.getPartnerid();
        req.prepayId = payOrder.getPrepayid();
        req.packageValue = payOrder.getPackageX();
        req.nonceStr = payOrder.getNoncestr();
        req.timeStamp = payOrder.getTimestamp();
        req.sign = payOrder.getSign();
        api.sendReq(req);
    }

    /**
     * Pays the signed order text with Alipay off the main thread, then reports on the main thread:
     * 1 when Alipay answers resultStatus 9000 (paid), 2 otherwise.
     */
    public static void zhiFuBaoPay(final Activity activity, final String orderInfo, final PayCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask task = new PayTask(activity);
                Map<String, String> result = task.payV2(orderInfo, true);
                final int code = "9000".equals(result.get("resultStatus")) ? 1 : 2;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.payResult(code);
                    }
                });
            }
        }).start();
    }
}
