/*
 * Three events lead to goMain: the 3000 ms countdown ending, a tap on tvNext, and a tap on the ad
 * once its url and type are known. isGoMain lets only the first of them start MainActivity.
 * initHttpData sends two independent requests. The first stores the global parameters as JSON
 * under "global_para". The second fills the ad's link, type and image, but only if goMain has not
 * run yet.
 */
package com.shopping.android.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.shopping.android.R;
import com.shopping.android.http.ConstantUrl;
import com.shopping.android.http.HttpUtils;
import com.shopping.android.model.mg.GlobalModel;
import com.shopping.android.utils.DataSafeUtils;
import com.shopping.android.utils.SPUtil;

import java.util.HashMap;

/**
 * 启动页：缓存系统参数，显示启动广告，倒计时结束或点击跳过后进入首页。
 */
public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.adv_start)
    ImageView adv_start;
    @BindView(R.id.tv_layout)
    LinearLayout tvLayout;
    @BindView(R.id.cuntdown_view)
    CountdownView cuntdownView;
    @BindView(R.id.bottom_icon)
    ImageView bottomIcon;

    /**
     * 广告链接和类型，点击广告时交给startIntent
     */
    private String mAdvUrl = "";
    /**
     * Both start empty, so a tap on the ad before its response arrives does nothing.
     */
    private String mAdvUrlType = "";
    /**
     * 只进入一次首页
     */
    private boolean isGoMain = false;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView() {
        hideTitleBar();
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goMain();
            }
        });
        adv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the url and the type must be non-empty; otherwise the tap is ignored and
                // the countdown keeps running.
                if (!DataSafeUtils.isEmpty(mAdvUrl) && !DataSafeUtils.isEmpty(mAdvUrlType)) {
                    // 先进入首页，广告页面打开在首页之上
                    goMain();
                    startIntent(mAdvUrl, mAdvUrlType);
                }
            }
        });
        cuntdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                goMain();
            }
        });
        // The countdown runs for 3000 ms, and onEnd then calls goMain unless a tap got there
        // first.
        cuntdownView.start(3000);
    }

    @Override
    protected void initHttpData() {
        //系统参数（首页菜单、联系客服使用）
        HttpUtils.POST(ConstantUrl.GLOBALPARAM, GlobalModel.class, new com.shopping.android.http.Callback<GlobalModel>() {
            @Override
            public void onSucceed(String json, String code, GlobalModel data) {
                // Saves the parsed model as a JSON string under "global_para". Failures and other
                // statuses leave any previously stored value untouched.
                SPUtil.put("global_para", JSONObject.toJSONString(data));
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
        //启动页广告
        HttpUtils.POST(ConstantUrl.STARTADV, new HashMap<String, String>(), new com.shopping.android.http.Callback() {
            @Override
            public void onSucceed(String json, String code, Object data) {
                JSONObject adv = JSONObject.parseObject(json).getJSONObject("data");
                // A response that arrives after goMain is ignored, so no image loads into a page
                // that is already leaving.
                if (adv == null || isGoMain) {
                    return;
                }
                mAdvUrl = adv.getString("url");
                mAdvUrlType = adv.getString("url_type");
                // The url and type are saved even when no image is given, so an ad tap can still
                // open them.
                if (!DataSafeUtils.isEmpty(adv.getString("image"))) {
                    Glide.with(WelcomeActivity.this).load(adv.getString("image")).into(adv_start);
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

    private void goMain() {
        // Stops a second start of MainActivity, for example when the countdown ends right after a
        // skip tap.
        if (isGoMain) {
            return;
        }
        isGoMain = true;
        // Stopping the countdown keeps onEnd from firing later, after MainActivity has already
        // been opened.
        cuntdownView.stop();
        startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
        removeActivity(WelcomeActivity.this);
    }
}
