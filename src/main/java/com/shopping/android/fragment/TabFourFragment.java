/*
 * Builds the account tab: a profile header, order-status shortcuts with count badges, and a set of
 * account entries. The locally cached user model fills the header. A POST to the mine endpoint
 * then refreshes the header, rewrites the cache and sets the badge counts. This refresh runs each
 * time the tab is shown and again on resume while it stays visible. Login and logout arrive as
 * EventBus events that repaint or reset the header, and every entry click first checks the cached
 * profile, sending a visitor without one to the login screen.
 */
package com.shopping.android.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.flyco.systembar.SystemBarHelper;
import com.shopping.android.R;
import com.shopping.android.activity.LoginActivity;
import com.shopping.android.activity.MainActivity;
import com.shopping.android.activity.MyAddressListActivity;
import com.shopping.android.activity.MyBalanceActivity;
import com.shopping.android.activity.MyCollectionActivity;
import com.shopping.android.activity.MyCommentActivity;
import com.shopping.android.activity.MyHistoryActivity;
import com.shopping.android.activity.MyOrderActivity;
import com.shopping.android.activity.MyShareActivity;
import com.shopping.android.activity.MyselfMessageActivity;
import com.shopping.android.activity.myMessageActivity;
import com.shopping.android.http.Callback;
import com.shopping.android.http.HttpUtils;
import com.shopping.android.model.EventBusModel;
import com.shopping.android.model.mg.UserDataModel;
import com.shopping.android.utils.NetworkUtil;
import com.shopping.android.utils.SPUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

public class TabFourFragment extends BaseFragment {
    @BindView(R.id.head_img)
    CircleImageView headImg;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.account_name)
    TextView accountName;
    @BindView(R.id.head)
    LinearLayout head;
    @BindView(R.id.order_layout)
    RelativeLayout orderLayout;
    @BindView(R.id.order_layout01)
    RelativeLayout orderLayout01;
    @BindView(R.id.order_layout02)
    RelativeLayout orderLayout02;
    @BindView(R.id.order_layout03)
    RelativeLayout orderLayout03;
    @BindView(R.id.order_layout04)
    RelativeLayout orderLayout04;
    @BindView(R.id.rl_msg_layout)
    RelativeLayout rlMsgLayout;
    @BindView(R.id.rl_evaluate_layout)
    RelativeLayout rlEvaluateLayout;
    @BindView(R.id.rl_collection_layout)
    RelativeLayout rlCollectionLayout;
    @BindView(R.id.rl_history_layout)
    RelativeLayout rlHistoryLayout;
    /**
     * Set in onCreateView and released in onDestroyView; after unbind the bound view fields are
     * null, which the success callback in initData checks for.
     */
    Unbinder unbinder;
    @BindView(R.id.rl_money_layout)
    RelativeLayout rlMoneyLayout;
    @BindView(R.id.rl_erweima_layout)
    RelativeLayout rlErweimaLayout;
    @BindView(R.id.rl_set_layout)
    RelativeLayout rlSetLayout;
    @BindView(R.id.rl_kefu_layout)
    RelativeLayout rlKefuLayout;
    @BindView(R.id.main_layout)
    LinearLayout mainLayout;
    @BindView(R.id.rl_address_layout)
    RelativeLayout rlAddressLayout;
    @BindView(R.id.login_layout)
    LinearLayout loginLayout;

    /**
     * Five badges built in initView, one per bound layout. initData sets their counts from the
     * server and a logout event resets them to zero.
     */
    private QBadgeView mQBadgeView04;
    private QBadgeView mQBadgeView03;
    private QBadgeView mQBadgeView02;
    private QBadgeView mQBadgeView01;
    private QBadgeView mQBadgeView05;

    /**
     * Credentials sent with the profile request; they start empty, so a request made with no
     * cached profile posts empty strings for both.
     */
    private String mUid = "";
    private String mToken = "";
    /**
     * True only between onHiddenChanged(false) and onHiddenChanged(true). Because it starts false,
     * onResume does not refresh until the tab has been shown at least once through
     * onHiddenChanged.
     */
    private boolean isShowFour = false;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.tab_four_fragment;
    }

    @Override
    protected void initView(View view) {
        hideTitleBar();
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // All five badges share one style: top-end corner, shadow, 10-unit text, the same orange
        // fill and a 15/5 offset; only the target view differs.
        mQBadgeView01 = new QBadgeView(mActivity);
        mQBadgeView01.bindTarget(orderLayout01)
                .setBadgeGravity(Gravity.TOP | Gravity.END)
                .setShowShadow(true)
                .setBadgeTextSize(10, true)
                .setBadgeBackgroundColor(Color.parseColor("#F35C0B"))
                .setGravityOffset(15, 5, true);

        mQBadgeView02 = new QBadgeView(mActivity);
        mQBadgeView02.bindTarget(orderLayout02)
                .setBadgeGravity(Gravity.TOP | Gravity.END)
                .setShowShadow(true)
                .setBadgeTextSize(10, true)
                .setBadgeBackgroundColor(Color.parseColor("#F35C0B"))
                .setGravityOffset(15, 5, true);
        mQBadgeView03 = new QBadgeView(mActivity);
        mQBadgeView03.bindTarget(orderLayout03)
                .setBadgeGravity(Gravity.TOP | Gravity.END)
                .setShowShadow(true)
                .setBadgeTextSize(10, true)
                .setBadgeBackgroundColor(Color.parseColor("#F35C0B"))
                .setGravityOffset(15, 5, true);
        mQBadgeView04 = new QBadgeView(mActivity);
        mQBadgeView04.bindTarget(orderLayout04)
                .setBadgeGravity(Gravity.TOP | Gravity.END)
                .setShowShadow(true)
                .setBadgeTextSize(10, true)
                .setBadgeBackgroundColor(Color.parseColor("#F35C0B"))
                .setGravityOffset(15, 5, true);

        mQBadgeView05 = new QBadgeView(mActivity);
        mQBadgeView05.bindTarget(rlMsgLayout)
                .setBadgeGravity(Gravity.TOP | Gravity.END)
                .setShowShadow(true)
                .setBadgeTextSize(10, true)
                .setBadgeBackgroundColor(Color.parseColor("#F35C0B"))
                .setGravityOffset(15, 5, true);
        // Attaches explicit click listeners to the four order-status layouts and the message row,
        // each with its own login check.
        buttonClick();

    }

    @Override
    protected void initHttpData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout; ButterKnife binds fields and @OnClick handlers to
        // that view before it is returned.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here as well stops a later login_exit event from reaching handleEventBus,
        // which uses headImg and the badges without a null check.
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            isShowFour = true;
            // Clearing the UI flags and making the status bar immersive with alpha 0 restores this
            // tab's bar look each time it becomes visible.
            MainActivity.mainActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            SystemBarHelper.immersiveStatusBar(MainActivity.mainActivity.getWindow(), 0);
            initData();
        } else {
            isShowFour = false;
        }
    }

    private void initData() {
        // When no profile is cached, mUid and mToken keep their previous values, which are empty
        // at start and after a logout event.
        UserDataModel data = SPUtil.getUserDataModel();
        if (data != null) {
            mUid = data.getData().getUid();
            mToken = data.getData().getToken();
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("uid", mUid);
        paramsMap.put("token", mToken);
        // The callback runs after this fragment may have been hidden or its view destroyed, so the
        // success path stores data before touching any view.
        HttpUtils.POST("/api/mine/my.html", paramsMap, UserDataModel.class, new Callback<UserDataModel>() {
            @Override
            public void onSucceed(String json, String code, UserDataModel data) {
                // Caching the fresh profile as JSON under user_data is what later
                // SPUtil.getUserDataModel calls and the login checks read.
                SPUtil.put("user_data", JSONObject.toJSONString(data));
                // Sets the push alias to the returned uid using sequence 0, tying push delivery to
                // this account.
                JPushInterface.setAlias(mActivity, 0, data.getData().getUid());
                // The view may be gone by now, its fields unbound: the profile is stored all the same.
                if (headImg == null) return;
                setUserMessage(data);
                // Each badge takes one server count: pay, send, evaluate, close and unread
                // messages in that order; for example order_pay of "3" shows 3 on the first
                // shortcut.
                mQBadgeView01.setBadgeNumber(parseInt(data.getData().getOrder_pay()));
                mQBadgeView02.setBadgeNumber(parseInt(data.getData().getOrder_send()));
                mQBadgeView03.setBadgeNumber(parseInt(data.getData().getOrder_evaluate()));
                mQBadgeView04.setBadgeNumber(parseInt(data.getData().getOrder_close()));
                mQBadgeView05.setBadgeNumber(parseInt(data.getData().getMessage_count()));
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(Throwable failed) {
                // Both failure and finish dismiss the host's dialog, so the dialog closes on
                // either path.
                mActivity.dismissDialog();
            }

            @Override
            public void onFinish() {
                mActivity.dismissDialog();
            }

            @Override
            public void onOtherStatus(String json, String code) {

            }
        });

    }

    /**
     * Turns a server count string into an int for a badge. Empty text and the placeholder 暂无 both
     * give 0.
     */
    public static int parseInt(String num) {
        // The null test comes last but is still reached, because both equals calls return false
        // for null; so null also yields 0.
        if ("".equals(num) || "暂无".equals(num) || num == null) {
            return 0;
        }
        // Any other non-numeric text, such as "1.5", makes Integer.parseInt throw
        // NumberFormatException to the caller.
        return Integer.parseInt(num);
    }

    /**
     * MAIN thread mode makes the view updates below run on the UI thread whatever thread posted
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBus(EventBusModel event) {
        switch (event.getCode()) {
            case "login_success":
                // A login event carries the full user model as its payload. Only the header is
                // repainted here; mUid, mToken and the badges wait for the next initData.
                UserDataModel loginData = (UserDataModel) event.getObject();
                setUserMessage(loginData);
                break;
            case "login_exit":
                // Overwrites the cached profile with an empty string, then puts the header back to
                // the default avatar, slogan and masked account line used by setUserMessage.
                SPUtil.put("user_data", "");
                Glide.with(mActivity).load(R.drawable.user_icon_def).into(headImg);
                nameTv.setText("做一个有身份的人");
                accountName.setText("账号：******");
                mUid = "";
                mToken = "";
                mQBadgeView01.setBadgeNumber(0);
                mQBadgeView02.setBadgeNumber(0);
                mQBadgeView03.setBadgeNumber(0);
                mQBadgeView04.setBadgeNumber(0);
                mQBadgeView05.setBadgeNumber(0);
                //退出登录清除掉别名
                JPushInterface.stopPush(getActivity());
                JPushInterface.setAlias(getActivity(), "", new TagAliasCallback() {
                    @Override
                    public void gotResult(int i, String s, Set<String> set) {

                    }
                });
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A refresh happens only while this tab is the visible one and a cached profile exists.
        // The cached copy is painted first so the header is filled before the network reply.
        if (isShowFour && SPUtil.getUserDataModel() != null) {
            setUserMessage(SPUtil.getUserDataModel());
            initData();
        }
    }

    /**
     * Fills the header from the model, falling back per field when a value is empty: the default
     * drawable for the avatar, the fixed slogan for the nickname, and asterisks after the account
     * label for the username.
     */
    private void setUserMessage(UserDataModel loginData) {
        if (!TextUtils.isEmpty(loginData.getData().getHeadpic())) {
            Glide.with(mActivity).load(loginData.getData().getHeadpic()).into(headImg);
        } else {
            Glide.with(mActivity).load(R.drawable.user_icon_def).into(headImg);
        }
        if (!TextUtils.isEmpty(loginData.getData().getNickname())) {
            nameTv.setText(loginData.getData().getNickname());
        } else {
            nameTv.setText("做一个有身份的人");
        }
        if (!TextUtils.isEmpty(loginData.getData().getUsername())) {
            accountName.setText("账号：" + loginData.getData().getUsername());
        } else {
            accountName.setText("账号：******");
        }
    }


    /**
     * Handles the avatar, the all-orders row and the account entries through one switch; the
     * message row also appears in buttonClick with the same target.
     */
    @OnClick({R.id.head_img, R.id.order_layout, R.id.rl_history_layout, R.id.rl_address_layout, R.id.rl_money_layout,
            R.id.rl_collection_layout, R.id.rl_evaluate_layout, R.id.rl_erweima_layout, R.id.rl_msg_layout,
            R.id.rl_set_layout, R.id.rl_kefu_layout})
    public void onViewClicked(View v) {
        // A missing cached profile is treated as logged out, and every entry below requires login.
        if (SPUtil.getUserDataModel() == null) {
            mActivity.startActivity(LoginActivity.class);
            return;
        }
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.head_img:
                mActivity.startActivity(MyselfMessageActivity.class);
                break;
            case R.id.order_layout://全部订单
                // Type "-1" asks the order list for all orders; the status shortcuts in
                // buttonClick pass "0", "1", "5" and "6" instead.
                bundle.putString("type", "-1");//"-1"为全部订单，其他则是相对应的状态值
                mActivity.open(MyOrderActivity.class, bundle, 0);
                break;
            case R.id.rl_address_layout://管理收货地址
                Intent mIntent = new Intent(mActivity, MyAddressListActivity.class);
                // The address list receives an id extra of "1" when opened from this screen.
                mIntent.putExtra("id", "1");
                mActivity.startActivity(mIntent);

                break;
            case R.id.rl_collection_layout://我的收藏
                mActivity.startActivity(MyCollectionActivity.class);
                break;
            case R.id.rl_erweima_layout://我的二维码
                mActivity.startActivity(MyShareActivity.class);
                break;
            case R.id.rl_evaluate_layout://我的评价
                // Evaluations and balance both check connectivity before opening and show a toast
                // instead of navigating when offline.
                if (!NetworkUtil.isNetworkConnected(mActivity)) {
                    Toast.makeText(mActivity, "请检测网络", Toast.LENGTH_SHORT).show();
                    return;
                }
                mActivity.startActivity(MyCommentActivity.class);
                break;
            case R.id.rl_history_layout://浏览历史
                mActivity.startActivity(MyHistoryActivity.class);
                break;
            case R.id.rl_kefu_layout://联系客服
                mActivity.getContactUs(mActivity);
                break;
            case R.id.rl_money_layout://我的余额
                if (!NetworkUtil.isNetworkConnected(mActivity)) {
                    Toast.makeText(mActivity, "请检测网络", Toast.LENGTH_SHORT).show();
                    return;
                }
                mActivity.startActivity(MyBalanceActivity.class);
                break;
            case R.id.rl_msg_layout://我的消息
                // Uses the fragment's own startActivity overload, unlike the other entries, which
                // go through mActivity.
                startActivity(myMessageActivity.class);
                break;
            case R.id.rl_set_layout://用户信息
                mActivity.startActivity(MyselfMessageActivity.class);
                break;
        }
    }

    /**
     * Wires the four status shortcuts and the message row. Each repeats the login check and opens
     * the order list with a fixed status type.
     */
    private void buttonClick() {
        orderLayout01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SPUtil.getUserDataModel() == null) {
                    mActivity.startActivity(LoginActivity.class);
                    return;
                }
                Bundle bundle = new Bundle();
                // The first shortcut, whose badge shows the order_pay count, opens the order list
                // filtered by type "0".
                bundle.putString("type", "0");
                mActivity.open(MyOrderActivity.class, bundle, 0);
            }
        });
        orderLayout02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SPUtil.getUserDataModel() == null) {
                    mActivity.startActivity(LoginActivity.class);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                mActivity.open(MyOrderActivity.class, bundle, 0);
            }
        });
        orderLayout03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SPUtil.getUserDataModel() == null) {
                    mActivity.startActivity(LoginActivity.class);
                    return;
                }
                Bundle bundle = new Bundle();
                // The third shortcut, whose badge shows the order_evaluate count, uses type "5".
                bundle.putString("type", "5");
                mActivity.open(MyOrderActivity.class, bundle, 0);
            }
        });
        orderLayout04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SPUtil.getUserDataModel() == null) {
                    mActivity.startActivity(LoginActivity.class);
                    return;
                }
                Bundle bundle = new Bundle();
                // The fourth shortcut, whose badge shows the order_close count, uses type "6".
                bundle.putString("type", "6");
                mActivity.open(MyOrderActivity.class, bundle, 0);
            }
        });
        rlMsgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SPUtil.getUserDataModel() == null) {
                    mActivity.startActivity(LoginActivity.class);
                    return;
                }
                startActivity(myMessageActivity.class);
            }
        });

    }
}
