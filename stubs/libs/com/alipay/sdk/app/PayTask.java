/*
 * Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask), a billing service that is not rebuilt
 * here: no payment can be made, so every request answers unpaid with the "cancelled by the user"
 * status 6001. Call it off the main thread, as the SDK asks.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static final String RESULT_STATUS = "6001";
    private static final String MEMO = "用户取消";

    public PayTask(Activity activity) {
    }

    /** Answers {resultStatus, result, memo}: always unpaid (6001). */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", RESULT_STATUS);
        result.put("result", "");
        result.put("memo", MEMO);
        return result;
    }
}
