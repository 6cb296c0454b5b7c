/*
 * Runs the company registration form: it prefills fields from stored user data, takes a chosen
 * address through EventBus, then checks the four fields and posts them to the server. After a
 * successful post, usermessage fetches the user's profile again, saves it, and closes the screen.
 * The EventBus registration made in initView is removed in onDestroy. The lat and lng fields are
 * the only state passed between the address event handler and the registration request.
 */
package com.shopping.android.activity.EnterPriseBuy;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.shopping.android.R;
import com.shopping.android.activity.BaseActivity;
import com.shopping.android.activity.MyAddressListActivity;
import com.shopping.android.customview.Toast.BToast;
import com.shopping.android.http.Callback;
import com.shopping.android.http.HttpUtils;
import com.shopping.android.http.JsonUtils;
import com.shopping.android.model.AddressVO;
import com.shopping.android.model.EventBusModel;
import com.shopping.android.model.mg.UserDataModel;
import com.shopping.android.utils.SPUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 企业注册
 */

public class EnterpriseRegistActivity extends BaseActivity {

    @BindView(R.id.enterprise_name)
    EditText enterpriseName;
    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.phone_tv)
    EditText phoneTv;
    @BindView(R.id.add_address)
    TextView addAddress;
    @BindView(R.id.add_saveaddress)
    TextView addSaveaddress;
    /**
     * Both start empty and are filled only when stored user data exists. Both the registration
     * request and the profile refresh send them.
     */
    String mUid="";
    String mToken="";
    /**
     * Only handleEventBus sets these. If the user keeps a prefilled address and never picks one,
     * the request goes out with empty coordinates.
     */
    private String lat="";
    private String lng="";
    UserDataModel userDataModel;
    @Override
    protected int getContentLayoutRes() {
        return R.layout.enterprise_regist_layout;
    }

    @Override
    protected void initView() {
        setMyTitle("企业注册");
        // This must be paired with the unregister call in onDestroy, or the bus would keep a
        // reference to a destroyed activity.
        EventBus.getDefault().register(this);
        userDataModel = SPUtil.getUserDataModel();
        // Each field is prefilled only when its stored value is non-empty, so the layout's own
        // text stays otherwise.
        if (userDataModel != null) {
            mUid=userDataModel.getData().getUid();
            mToken=userDataModel.getData().getToken();
            if (!TextUtils.isEmpty(userDataModel.getData().getCompany_name())){
                enterpriseName.setText(userDataModel.getData().getCompany_name());
            }
            if (!TextUtils.isEmpty(userDataModel.getData().getCompany_person())){
                username.setText(userDataModel.getData().getCompany_person());
            }
            if (!TextUtils.isEmpty(userDataModel.getData().getCompany_mobile())){
                phoneTv.setText(userDataModel.getData().getCompany_mobile());
            }
            if (!TextUtils.isEmpty(userDataModel.getData().getCompany_address())){
                addAddress.setText(userDataModel.getData().getCompany_address());
            }
        }
    }

    /**
     * This runs on the main thread, so it can write to addAddress directly. Only the
     * "FoodOrder_refresh" code is acted on. Its payload must be an AddressListBean, or the cast
     * throws ClassCastException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBus(EventBusModel model) {
        switch (model.getCode()) {
            case "FoodOrder_refresh":
                AddressVO.DataBean.AddressListBean address = (AddressVO.DataBean.AddressListBean) model.getObject();
                lat = address.getLat();
                lng = address.getLng();
                addAddress.setText(address.getReceiver_address());
                break;
        }

    }

    @Override
    protected void initHttpData() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.add_address, R.id.add_saveaddress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_address:
                // No activity result is read here. The address text and coordinates change only
                // through handleEventBus.
                startActivity(new Intent(this, MyAddressListActivity.class));
                break;
            case R.id.add_saveaddress:
                registCompanyData();
                break;
        }
    }

    private void registCompanyData() {
        String en_name = enterpriseName.getText().toString().trim();
        String user_name = username.getText().toString().trim();
        String phone = phoneTv.getText().toString().trim();
        String adress = addAddress.getText().toString().trim();
        // The checks run in form order and stop at the first empty field. An empty field shows a
        // toast before showDialog, so no request is sent and no dialog is left open.
        if(TextUtils.isEmpty(en_name)){
            Toast.makeText(EnterpriseRegistActivity.this, "企业名称未填写", Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(user_name)){
            Toast.makeText(EnterpriseRegistActivity.this, "联系人未填写", Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(phone)){
            Toast.makeText(EnterpriseRegistActivity.this, "联系电话未填写", Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(adress)){
            Toast.makeText(EnterpriseRegistActivity.this, "地址不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog is dismissed in onFinish or onFailed of this request, not after the profile
        // refresh that may follow.
        showDialog();
        Map<String, String> params = new HashMap<>();
        params.put("uid", mUid + "");
        params.put("token", mToken + "");
        params.put("company_name", en_name+ "");
        params.put("company_person", user_name);
        params.put("company_mobile", phone+ "");
        params.put("company_address", adress+ "");
        // These are the coordinates from the last address event, or empty strings if none arrived.
        params.put("company_lng",  lng);
        params.put("company_lat",  lat);
        HttpUtils.POST("/api/mine/company_join.html", params, false,
                AddressVO.class, new Callback<AddressVO>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSucceed(String json, String code, AddressVO entity) {
                        // Only a successful response leads to the profile refresh, and through it
                        // to closing the activity.
                        BToast.showText(EnterpriseRegistActivity.this, entity.getMsg(), true);
                        usermessage();
                    }

                    @Override
                    public void onFailed(Throwable t) {
                        dismissDialog();
                    }

                    @Override
                    public void onOtherStatus(String json, String code) {
                        // For a non-success status, the message is read straight from the raw JSON
                        // "msg" field, not from a parsed entity.
                        String msg = JsonUtils.getSinglePara(json, "msg");
                        BToast.showText(EnterpriseRegistActivity.this, msg, false);
                    }

                    @Override
                    public void onFinish() {
                        dismissDialog();
                    }
                });
    }

    /**
     * Fetches the profile again with the same uid and token, so the saved user data picks up the
     * company fields just submitted.
     */
    private void usermessage() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", mUid);
        params.put("token", mToken);
        HttpUtils.POST("/api/mine/my.html", params, UserDataModel.class,
                new Callback<UserDataModel>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSucceed(String json, String code, UserDataModel entity) {
                        // The refreshed model is saved as JSON under the "user_data" key.
                        SPUtil.put("user_data", JSONObject.toJSONString(entity));
                    }

                    @Override
                    public void onFailed(Throwable t) {

                    }

                    @Override
                    public void onOtherStatus(String json, String code) {

                    }

                    @Override
                    public void onFinish() {
                        // The finish call is posted through my_titlebar 1000 ms later. This leaves
                        // the toast from the registration response on screen while the activity is
                        // still up.
                        my_titlebar.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        },1000);

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Unregistering comes before super.onDestroy so that no event is delivered while teardown
        // is under way.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
