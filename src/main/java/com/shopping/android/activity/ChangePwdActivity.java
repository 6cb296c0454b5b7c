/*
 * Lets a logged-in user change their password. The submit button runs checkData, which stops at
 * the first failed check with a toast. Only input that passes every check reaches submitPassword.
 * That method reads uid and token from the stored user model and posts them with the old and new
 * password. On success it shows the server's message and closes the screen.
 */
package com.shopping.android.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.shopping.android.R;
import com.shopping.android.http.HttpUtils;
import com.shopping.android.http.JsonUtils;
import com.shopping.android.model.mg.UserDataModel;
import com.shopping.android.utils.SPUtil;

import java.util.HashMap;
import java.util.Map;

public class ChangePwdActivity extends BaseActivity {

    @BindView(R.id.et_old_user_pwd)        //旧密码
             EditText et_old_user_pwd;

    @BindView(R.id.et_new_user_pwd)        //新密码
             EditText et_new_user_pwd;

    @BindView(R.id.et_new_user_pwd_again)  //确认再次输入
             EditText et_new_user_pwd_again;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void initView() {
        setMyTitle("修改密码");
    }

    @Override
    protected void initHttpData() {

    }

    /**
     * The binding class routes the submit button here, and the switch handles only that one id.
     */
    @OnClick(R.id.bt_submit_password)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_submit_password:
                checkData();
                break;
        }
    }

    /**
     * The checks trim first, so input made only of spaces counts as empty and shows the toast
     * without sending anything.
     */
    private void checkData() {
        String oldPwd = et_old_user_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(oldPwd)) {
            showToast("请输入旧密码");
            return;
        }
        String newPwd = et_new_user_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(newPwd)) {
            showToast("请输入新密码");
            return;
        }
        String againPwd = et_new_user_pwd_again.getText().toString().trim();
        // The values compared are trimmed, so "abc " and "abc" count as equal. An empty
        // confirmation against a non-empty new password fails here.
        if (!newPwd.equals(againPwd)) {
            showToast("两次输入的密码不一致");
            return;
        }
        submitPassword(oldPwd,newPwd,againPwd);
    }

    /**
     * 修改密码提交接口
     */
    private void submitPassword(String oldPwd,String newPwd,String againPwd) {
        // With no stored user model the method returns without sending a request or showing a
        // message.
        UserDataModel userDataModel = SPUtil.getUserDataModel();
        if (userDataModel != null) {
            UserDataModel.DataBean dataBeans = userDataModel.getData();
            Map<String,String> map = new HashMap<>();
            map.put("uid",dataBeans.getUid());
            map.put("token",dataBeans.getToken());
            map.put("old",oldPwd);
            map.put("password",newPwd);
            HttpUtils.POST("/api/publics/login.html", map, new com.shopping.android.http.Callback() {
                @Override
                public void onSucceed(String json, String code, Object data) {
                    // The toast text is the "msg" field of the raw response, and the activity is
                    // removed after it is shown.
                    String backString = JsonUtils.getSinglePara(json,"msg");
                    showToast(backString);
                    removeActivity(ChangePwdActivity.this);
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
    }

}
