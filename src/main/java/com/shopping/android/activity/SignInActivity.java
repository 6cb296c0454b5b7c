/*
 * Both requests need the saved user's uid and token, which userParams supplies; with no saved
 * user, each request returns without doing anything. initHttpData fetches up to 50 records (page
 * 1) into mRecords, the list behind the ArrayAdapter created in initView. A successful QR code
 * request loads the returned image and calls initHttpData again, so the list is refetched.
 */
package com.shopping.android.activity;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.shopping.android.R;
import com.shopping.android.http.ConstantUrl;
import com.shopping.android.http.HttpUtils;
import com.shopping.android.http.JsonUtils;
import com.shopping.android.model.mg.UserDataModel;
import com.shopping.android.utils.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 签到：索取当天的签到二维码并显示，下方列出签到记录。
 */
public class SignInActivity extends BaseActivity {

    @BindView(R.id.sign_qrcode_img)
    ImageView signQrcodeImg;
    @BindView(R.id.sign_record_list)
    ListView signRecordList;

    /**
     * This list is the adapter's backing list. It is cleared and refilled in place rather than
     * replaced, so the adapter keeps showing it.
     */
    private List<String> mRecords = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected void initView() {
        setMyTitle("签到");
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mRecords);
        signRecordList.setAdapter(mAdapter);
    }

    /**
     * 签到记录
     */
    @Override
    protected void initHttpData() {
        Map<String, String> map = userParams();
        if (map == null) {
            return;
        }
        map.put("page", "1");
        map.put("count", "50");
        HttpUtils.POST(ConstantUrl.MYSIGNLIST, map, new com.shopping.android.http.Callback() {
            @Override
            public void onSucceed(String json, String code, Object data) {
                mRecords.clear();
                // The raw json is parsed again instead of using data. A missing or null "data"
                // array leaves the list empty, and the adapter is still notified.
                JSONArray list = JSONObject.parseObject(json).getJSONArray("data");
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        JSONObject item = list.getJSONObject(i);
                        // For example, a sign_time of "08:00" and an integral of "5" produce the
                        // row "08:00    签到积分 +5".
                        mRecords.add(item.getString("sign_time") + "    签到积分 +" + item.getString("integral"));
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onOtherStatus(String json, String code) {
                // Only status "300" empties the shown list. Any other status keeps whatever was
                // shown before.
                if (code.equals("300")) {
                    mRecords.clear();
                    mAdapter.notifyDataSetChanged();
                }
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

    @OnClick(R.id.sign_get_qrcode_tv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sign_get_qrcode_tv:
                getSignQrcode();
                break;
        }
    }

    /**
     * 索取签到二维码
     */
    private void getSignQrcode() {
        Map<String, String> map = userParams();
        if (map == null) {
            return;
        }
        // The progress dialog is closed by dismissDialog in this request's onFinish.
        showDialog();
        HttpUtils.POST(ConstantUrl.MYSIGN, map, new com.shopping.android.http.Callback() {
            @Override
            public void onSucceed(String json, String code, Object data) {
                // The image is loaded only when a "data" object came back. The msg toast and the
                // list refresh happen either way.
                JSONObject sign = JSONObject.parseObject(json).getJSONObject("data");
                if (sign != null) {
                    Glide.with(SignInActivity.this).load(sign.getString("qrcode")).into(signQrcodeImg);
                }
                showToast(JsonUtils.getSinglePara(json, "msg"));
                // Refetches the records so the list reflects the new sign-in.
                initHttpData();
            }

            @Override
            public void onOtherStatus(String json, String code) {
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

            }
        });
    }

    /**
     * 未登录时返回null
     */
    private Map<String, String> userParams() {
        // Returns null when no user model is stored. Otherwise it reads uid and token from
        // getData(), which it assumes is present.
        UserDataModel userDataModel = SPUtil.getUserDataModel();
        if (userDataModel == null) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        map.put("uid", userDataModel.getData().getUid());
        map.put("token", userDataModel.getData().getToken());
        return map;
    }
}
