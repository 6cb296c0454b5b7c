/*
 * Lets the user enter a delivery address, either new or prefilled from an "address" intent extra
 * for editing, and posts it to the server. The place name and coordinates are chosen in
 * AddressSearchListActivity, which hands its pick back through an EventBus "searchaddress" event;
 * handleEventBus copies that pick into the shared info bean. onViewClicked checks the three text
 * fields and that info carries an address, and only then calls setAddressSubmit to send the
 * request. On success an "address_refresh" event is posted and the screen closes after one second.
 * The EventBus subscription taken in initView is released in onDestroy.
 */
package com.shopping.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shopping.android.R;
import com.shopping.android.http.Callback;
import com.shopping.android.http.HttpUtils;
import com.shopping.android.model.AddressVO;
import com.shopping.android.model.EventBusModel;
import com.shopping.android.utils.DataSafeUtils;
import com.shopping.android.utils.SPUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressAddActivity extends BaseActivity {

    @BindView(R.id.username_edit)
    EditText usernameEdit;
    @BindView(R.id.phone_edit)
    EditText phoneEdit;
    @BindView(R.id.Address_name_tv)
    TextView AddressNameTv;
    @BindView(R.id.address_content_edit)
    EditText addressContentEdit;
    @BindView(R.id.submit_address_tv)
    TextView submitAddressTv;
    /**
     * Holds the province, city, district and coordinates that the submit request reads, plus the
     * id in edit mode. It starts empty, so a new address has no place until a search result fills
     * it.
     */
    AddressVO.DataBean.AddressListBean info = new AddressVO.DataBean.AddressListBean();
    /**
     * mUid and mToken stay empty strings when SPUtil has no user model, and are then sent as empty
     * uid and token values.
     */
    String mUid = "";
    String mToken = "";
    /**
     * "1" switches the submit to the edit endpoint and adds the id parameter. It is set only when
     * an address extra is present.
     */
    private String isEdit = "0";

    @Override
    protected int getContentLayoutRes() {
        return R.layout.address_add_layout;
    }

    @Override
    protected void initView() {
        setMyTitle("新增收货地址");
        // The isRegistered check avoids registering the same instance twice if initView runs
        // again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //业务逻辑代码 编辑地址的时候 传过来 的地址信息 填充到界面中
        AddressVO.DataBean.AddressListBean addressInfo = (AddressVO.DataBean.AddressListBean) getIntent().getSerializableExtra("address");
        // An edit intent replaces the empty bean with the one passed in, so its id and region
        // fields carry through to the request.
        if (addressInfo != null) {
            isEdit = "1";
            info = addressInfo;
            usernameEdit.setText(info.getReceiver_name());
            phoneEdit.setText(info.getReceiver_mobile());
            AddressNameTv.setText(info.getAddress());
            addressContentEdit.setText(info.getDoor());
        }
        if (SPUtil.getUserDataModel() != null) {
            mUid = SPUtil.getUserDataModel().getData().getUid();
            mToken = SPUtil.getUserDataModel().getData().getToken();
        }
    }

    @Override
    protected void initHttpData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and click handlers; those fields are null until this runs.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.Address_name_tv, R.id.submit_address_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.Address_name_tv:
                //跳转到 搜索的地址界面
                Bundle bundle = new Bundle();
                // Passes the current bean to the search screen only when DataSafeUtils reports it
                // non-empty.
                if (!DataSafeUtils.isEmpty(info)) {
                    bundle.putSerializable("info", info);
                }

                Intent it = new Intent(this, AddressSearchListActivity.class);
                it.putExtras(bundle);
                startActivity(it);
                break;
            case R.id.submit_address_tv:
                //提交地址
                if (DataSafeUtils.isEmpty(usernameEdit.getText().toString().trim())) {
                    Toast.makeText(this, "收货人姓名不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (DataSafeUtils.isEmpty(phoneEdit.getText().toString().trim())) {
                    Toast.makeText(this, "收货人电话不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (DataSafeUtils.isEmpty(addressContentEdit.getText().toString().trim())) {
                    Toast.makeText(this, "详细地址不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The place name comes only from info, which is filled by an edit extra or a
                // search event. Text typed in the detail field alone does not pass this check.
                if (!DataSafeUtils.isEmpty(info.getAddress())) {
                    setAddressSubmit();
                } else {
                    Toast.makeText(this, "请选择收货地址", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void setAddressSubmit() {
        showDialog();
        HashMap<String, String> map = new HashMap<>();
        // Each "" + concatenation turns the value into a String, so a null object from a getter is
        // sent as the text "null".
        map.put("uid", "" + mUid);
        map.put("token", "" + mToken);
        map.put("name", "" + usernameEdit.getText().toString());
        map.put("mobile", "" + phoneEdit.getText().toString());
        map.put("province_id", "" + info.getProvince());
        map.put("city_id", "" + info.getCity());
        map.put("district_id", "" + info.getDistrict());
        // The address sent is the TextView's text, which initView and handleEventBus keep equal to
        // info's address.
        map.put("address", AddressNameTv.getText().toString());
        map.put("door", addressContentEdit.getText().toString());
        map.put("lng", "" + info.getLng());
        map.put("lat", "" + info.getLat());
        String url = "/api/mine/add_address.html";
        if (isEdit.equals("1")) {
            url = "/api/mine/edit_address.html";
            map.put("id", "" + info.getId());
        }
        // Both onFinish and onFailed close the progress dialog opened by showDialog.
        HttpUtils.POST(url, map, AddressVO.class, new Callback<AddressVO>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String json, String code, AddressVO result) {
                // 保存成功 返回 地址管理 页面
                EventBus.getDefault().post(new EventBusModel("address_refresh"));
                Toast.makeText(AddressAddActivity.this, "" + result.getMsg(), Toast.LENGTH_SHORT).show();
                // Calls finish one second (1 * 1000 ms) after the toast, posted through the title
                // bar view's handler.
                my_titlebar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1 * 1000);
            }

            @Override
            public void onOtherStatus(String json, String code) {

            }

            @Override
            public void onFinish() {
                dismissDialog();
            }

            @Override
            public void onFailed(Throwable e) {
                dismissDialog();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBus(EventBusModel event) {
        // Only the "searchaddress" code is handled; any other code is ignored.
        switch (event.getCode()) {
            case "searchaddress": //搜索
                // The event object is cast without a check, so every "searchaddress" post must
                // carry an AddressListBean.
                AddressVO.DataBean.AddressListBean addressInfo = (AddressVO.DataBean.AddressListBean) event.getObject();
                AddressNameTv.setText(addressInfo.getAddress());
                addressContentEdit.setText(addressInfo.getDoor());

                // Copies the fields one by one instead of replacing info, so an id loaded for
                // editing is kept for the edit request.
                info.setProvince(addressInfo.getProvince());
                info.setCity(addressInfo.getCity());
                info.setDistrict(addressInfo.getDistrict());

                info.setAddress(addressInfo.getAddress());
                info.setLng(addressInfo.getLng());
                info.setLat(addressInfo.getLat());
                info.setDoor(addressInfo.getDoor());
                break;

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if still registered, matching the guarded register in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
