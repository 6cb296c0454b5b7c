/*
 * Both rows reach onViewClicked through the generated binding, which switches on the clicked
 * view's id. The logout branch changes shared state: it blanks the stored "user_data" value, posts
 * a "login_exit" event on the default EventBus, and finishes activities listed in
 * App.activityList. Other screens can learn of the logout only through that event or the cleared
 * value.
 */
package com.shopping.android.activity;

import android.app.Activity;
import android.view.View;

import butterknife.OnClick;

import com.shopping.android.App;
import com.shopping.android.R;
import com.shopping.android.model.EventBusModel;
import com.shopping.android.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 账户安全：修改密码，退出登录（清空"user_data"，通知"login_exit"，回到首页）。
 */
public class SafeSettingActivity extends BaseActivity {

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_safe_setting;
    }

    @Override
    protected void initView() {
        setMyTitle("账户安全");
    }

    @Override
    protected void initHttpData() {

    }

    @OnClick({R.id.safe_change_pwd_tv, R.id.safe_logout_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.safe_change_pwd_tv:
                startActivity(ChangePwdActivity.class);
                break;
            case R.id.safe_logout_tv:
                SPUtil.put("user_data", "");
                EventBus.getDefault().post(new EventBusModel("login_exit"));
                //关闭除首页以外的页面
                for (Activity act : App.activityList) {
                    // getLocalClassName is relative to the app package, so MainActivity appears as
                    // "activity.MainActivity". Every other listed activity is finished, this one
                    // included.
                    if (!act.getLocalClassName().equals("activity.MainActivity")) {
                        act.finish();
                    }
                }
                break;
        }
    }
}
