/*
 * Lets the user edit an existing enterprise order. The order id comes from the intent extra "id",
 * and initHttpData posts it with the saved uid and token to the order-detail endpoint.
 * getInitMessage then fills the goods list, note, delivery time, order number and creation time.
 * Each goods row's quantity and remark fields write edits back into the adapter's data list, the
 * shared state that submitCartData later turns into a JSON array for orderSubmit. On success,
 * orderSubmit broadcasts a refresh event and closes the screen; the delivery-time dialog is given
 * the sendTime view whose text orderSubmit reads.
 */
package com.shopping.android.activity.EnterPriseBuy;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shopping.android.R;
import com.shopping.android.activity.BaseActivity;
import com.shopping.android.activity.LoginActivity;
import com.shopping.android.customview.EnterPriseCartTimeChoiseDialogView;
import com.shopping.android.customview.Toast.BToast;
import com.shopping.android.http.Callback;
import com.shopping.android.http.HttpUtils;
import com.shopping.android.http.JsonUtils;
import com.shopping.android.model.BaseVO;
import com.shopping.android.model.EnterPRiseOrderDetailVO;
import com.shopping.android.model.EventBusModel;
import com.shopping.android.utils.DataSafeUtils;
import com.shopping.android.utils.DateUtils;
import com.shopping.android.utils.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnterPriseRecordeUpdateActivity extends BaseActivity {
    @BindView(R.id.send_time)
            TextView sendTime;
    @BindView(R.id.food_recyclerView)
    RecyclerView foodRecyclerView;
    @BindView(R.id.order_number)
    TextView orderNumber;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.addgoods_message)
    EditText mAddgoodsMessage;
    @BindView(R.id.customer_layout)
    LinearLayout customerLayout;
    @BindView(R.id.choisetime_layout)
    LinearLayout choisetimeLayout;
    /**
     * The text watchers and the delete action both change this adapter's getData() list, so that
     * list, not the screen, is what submitCartData reads.
     */
    BaseQuickAdapter<EnterPRiseOrderDetailVO.DataBean.GoodsListBean, BaseViewHolder> mListAdapter;

    /**
     * Empty list handed to the adapter in initView, before the detail response arrives.
     */
    List<EnterPRiseOrderDetailVO.DataBean.GoodsListBean> mList = new ArrayList<>();
    /**
     * Replaced with the response's DataBean when the detail request succeeds.
     */
    EnterPRiseOrderDetailVO.DataBean mData = new EnterPRiseOrderDetailVO.DataBean();
    //订单配送时间选择
    private int mTimeSelectedIndex = 0;
    /**
     * Stays an empty string when the extra is missing or empty; it is sent as "id" in both
     * requests.
     */
    private String mId = "";
    /**
     * Read from the saved user model and sent with both requests; both stay empty strings if no
     * user model is saved.
     */
    String mUid = "";
    String mToken = "";

    @Override
    protected void initView() {
        setMyTitle("订单修改");
        // The adapter is built before the login check, so the detail response always has an
        // adapter to fill even if setup returns early below.
        setAdapter(mList);
        String id = getIntent().getStringExtra("id");
        if (!DataSafeUtils.isEmpty(id)) {
            mId = id;
        }
        // Without a saved user, the login screen opens and setup stops here, so the title bar
        // never gets the "完成" submit action.
        if (SPUtil.getUserDataModel() == null) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("isfrom", "share");
            startActivity(intent);
            return;
        }
        mUid = SPUtil.getUserDataModel().getData().getUid();
        mToken = SPUtil.getUserDataModel().getData().getToken();
        my_titlebar.setRightText("完成", R.color.C4, 0.0F, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitCartData();
            }
        });
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.enterprise_records_update;
    }

    @Override
    protected void initHttpData() {
        // Credentials are read again here; with no saved user, the request still goes out with the
        // current mUid and mToken, empty by default.
        if (SPUtil.getUserDataModel() != null) {
            mUid = SPUtil.getUserDataModel().getData().getUid();
            mToken = SPUtil.getUserDataModel().getData().getToken();
        }
        // The loading dialog is closed in onFinish and also in onFailed.
        showDialog();
        Map<String, String> map = new HashMap<>();
        map.put("uid", "" + mUid);
        map.put("token", "" + mToken);
        map.put("id", "" + mId);
        HttpUtils.POST("/api/company/order_detail.html", map, EnterPRiseOrderDetailVO.class, new Callback<EnterPRiseOrderDetailVO>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String json, String code, EnterPRiseOrderDetailVO data) {
                // getInitMessage calls getGoods_list().size() on this value, so the response must
                // carry a non-null goods list.
                mData = data.getData();
                getInitMessage(data.getData());
            }

            @Override
            public void onOtherStatus(String json, String code) {

            }

            @Override
            public void onFailed(Throwable throwable) {
                dismissDialog();
            }

            @Override
            public void onFinish() {
                dismissDialog();
            }
        });
    }
    //获取初始化信息
    private void getInitMessage(EnterPRiseOrderDetailVO.DataBean data) {
        // An empty goods list hides the list view and leaves the adapter on its initial empty
        // list.
        if (data.getGoods_list().size() > 0) {
            mListAdapter.setNewData(data.getGoods_list());
            foodRecyclerView.setVisibility(View.VISIBLE);
        } else {
            foodRecyclerView.setVisibility(View.GONE);
        }
        // Each field is overwritten only when the server value is non-empty, so an empty value
        // keeps the text the layout already shows.
        if(!DataSafeUtils.isEmpty(data.getContent())){
            mAddgoodsMessage.setText(data.getContent());
        }
        if(!DataSafeUtils.isEmpty(data.getDelivery_time())){
            sendTime.setText(data.getDelivery_time());
        }
        if(!DataSafeUtils.isEmpty(data.getOrder_no())){
            orderNumber.setText(data.getOrder_no());
        }
        if(!DataSafeUtils.isEmpty(data.getCreatetime())){
            orderTime.setText(data.getCreatetime());
        }
    }
    //设置商品列表adapter
    private void setAdapter(final List<EnterPRiseOrderDetailVO.DataBean.GoodsListBean> list) {
        // convert runs on every bind, including when a recycled row is reused for another item,
        // which is why the two helpers first detach the watcher left by the previous item.
        mListAdapter = new BaseQuickAdapter<EnterPRiseOrderDetailVO.DataBean.GoodsListBean, BaseViewHolder>(R.layout.enterprise_orderdetail_update_item, list) {
            @Override
            protected void convert(final BaseViewHolder helper, final EnterPRiseOrderDetailVO.DataBean.GoodsListBean item) {
                ImageView mChoisefoodImg = helper.getView(R.id.cart_choise_img);
                EditText mFoodNum = helper.getView(R.id.cart_food_num);
                EditText mBeizhuEdit = helper.getView(R.id.cart_beizhu_edit);
                if (!TextUtils.isEmpty(item.getGoods_name())) {
                    helper.setText(R.id.cart_food_name_tv, item.getGoods_name());
                }
                if (!TextUtils.isEmpty(item.getGoods_unit())) {
                    helper.setText(R.id.cart_food_type, item.getGoods_unit());
                }
                getFoodnum(mFoodNum, item);
                getFoodRemark(mBeizhuEdit, item);
                mChoisefoodImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // "确定" is set as the negative button and "取消" as the positive one; only
                        // "确定" removes the row.
                        new AlertDialog.Builder(mContext).setMessage("确定要删除" + item.getGoods_name() + "吗？").setTitle("商品删除")
                                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The position is read when the deletion is confirmed
                                        // rather than when the row was bound, so it accounts for
                                        // rows removed since; notifyDataSetChanged then rebinds
                                        // every row.
                                        mListAdapter.getData().remove(helper.getAdapterPosition());
                                        mListAdapter.notifyDataSetChanged();
                                    }
                                }).setPositiveButton("取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).create().show();
                    }
                });
            }

        };
        foodRecyclerView.setAdapter(mListAdapter);
        foodRecyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    //动态设置备注
    private void getFoodRemark(final EditText mBeizhuEdit, final EnterPRiseOrderDetailVO.DataBean.GoodsListBean item) {
        // A recycled EditText still carries the watcher of the item it showed before; removing it
        // first stops the setText below from writing this item's remark into the old item.
        if (mBeizhuEdit.getTag() instanceof TextWatcher) {
            mBeizhuEdit.removeTextChangedListener((TextWatcher) mBeizhuEdit.getTag());
        }
        // Set before the watcher is attached, so it is not written back.
        mBeizhuEdit.setText(item.getInfo());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The row is found by goods_id rather than by position, so the remark reaches the
                // right item after deletions shift positions; with duplicate goods_id only the
                // first match is updated.
                for (int i = 0; i < mListAdapter.getData().size(); i++) {
                    if (mListAdapter.getData().get(i).getGoods_id().equals(item.getGoods_id())) {
                        mListAdapter.getData().get(i).setInfo(s.toString());
                        break;
                    }
                }
            }
        };
        mBeizhuEdit.addTextChangedListener(watcher);
        // The tag keeps this watcher so the next bind of this view can remove it.
        mBeizhuEdit.setTag(watcher);
    }

    //动态改变加号数字后边添加
    private void getFoodnum(final EditText mFoodNum, final EnterPRiseOrderDetailVO.DataBean.GoodsListBean item) {
        if (mFoodNum.getTag() instanceof TextWatcher) {
            mFoodNum.removeTextChangedListener((TextWatcher) mFoodNum.getTag());
        }
        // Set before the watcher is attached, so the initial quantity is neither reformatted nor
        // written back.
        mFoodNum.setText(item.getNum());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            //输入框内限制为一位小数，开头的.补0，开头多余的0去掉
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps at most one digit after the point: "1.25" becomes "1.2" with the caret at
                // the end; setText here re-enters this same watcher with the shortened text.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 2);
                        mFoodNum.setText(s);
                        mFoodNum.setSelection(s.length());
                    }
                }
                // A lone "." is turned into "0." with the caret placed after the point.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    mFoodNum.setText(s);
                    mFoodNum.setSelection(2);
                }

                // A leading zero followed by anything other than a point is cut back to "0":
                // typing "05" leaves "0", while "0.5" passes unchanged.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mFoodNum.setText(s.subSequence(0, 1));
                        mFoodNum.setSelection(1);
                        return;
                    }
                }
            }


            @Override
            public void afterTextChanged(Editable s) {
                // These storage rules apply only when the text contains a point; text without one
                // is stored exactly as it stands.
                for (int i = 0; i < mListAdapter.getData().size(); i++) {
                    if (mListAdapter.getData().get(i).getGoods_id().equals(item.getGoods_id())) {
                        if (s.toString().contains(".")) {
                            if (s.length() - 1 - s.toString().indexOf(".") > 1) {//数字保留一位小数

                                // Example: in "12.34" the point is at index 2, so subSequence(0,
                                // 4) stores "12.3".
                                String temp = s.toString().subSequence(0, s.toString().indexOf(".") + 2).toString();
                                mListAdapter.getData().get(i).setNum(temp + "");

                            } else if (s.toString().trim().substring(0).equals(".")) {//首次输入.补0
                                mListAdapter.getData().get(i).setNum(0 + "" + s);

                            } else if (s.toString().startsWith("0")
                                    && s.toString().trim().length() > 1) {//首次输入在0后边输入
                                if (!s.toString().substring(1, 2).equals(".")) {//0后边不是小数点时只保留0

                                    mListAdapter.getData().get(i).setNum(s.subSequence(0, 1) + "");
                                } else {//0后边是小数点时如"0.5"原样保存
                                    mListAdapter.getData().get(i).setNum(s.toString() + "");
                                }
                            } else {//其他情况
                                mListAdapter.getData().get(i).setNum(s.toString() + "");
                            }
                        } else {//其他情况
                            mListAdapter.getData().get(i).setNum(s.toString() + "");
                        }
                        break;
                    }
                }
            }
        };
        // The watcher is attached only after setText, so the binding itself does not trigger it.
        mFoodNum.addTextChangedListener(watcher);
        mFoodNum.setTag(watcher);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the @BindView fields and routes clicks on the two layouts to onViewClicked.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.customer_layout, R.id.choisetime_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //客服联系
            case R.id.customer_layout:
                getContactUs(this);
                break;
            //订单配送时间选择
            case R.id.choisetime_layout:
                getTimeDialog();
                break;
        }
    }

    //配送时间
    private void getTimeDialog() {
        ArrayList<String> mCartTimeList = new ArrayList<>();
        // The loop starts at index 1, so the first entry of DateUtils.get7date() is never offered;
        // a seven-entry result yields six choices.
        for (int i = 1; i < DateUtils.get7date().size(); i++) {
            mCartTimeList.add(DateUtils.get7date().get(i));
        }
        // The last chosen index is passed so the dialog starts on the previous choice.
        showDialog(mCartTimeList, mTimeSelectedIndex);
    }

    //展示配送时间选择弹出框
    private void showDialog(ArrayList<String> mCartTimeList, int currentRealClickIndex) {
        //创建对话框
        final Dialog dialog = new Dialog(EnterPriseRecordeUpdateActivity.this, R.style.CartTimeDialog);
        // Outside taps do not close the dialog, so it ends only through its own controls.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        Display disPlay = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        // Sized to 88% of the display in each direction, cast down: a 1920 px tall display gives
        // 1689.
        params.height = (int) (disPlay.getHeight() * 0.88);
        params.width = (int) (disPlay.getWidth() * 0.88);
        window.setAttributes(params);
        EnterPriseCartTimeChoiseDialogView dialogview = new EnterPriseCartTimeChoiseDialogView(this);
        // The dialog view receives the sendTime TextView, whose text orderSubmit later reads as
        // the delivery time.
        dialogview.inityhData(EnterPriseRecordeUpdateActivity.this, sendTime, dialog, mCartTimeList, currentRealClickIndex);
        dialogview.setItemListener(new EnterPriseCartTimeChoiseDialogView.ItemListener() {
            @Override
            public void choiseTime(int index) {
                // Only the index is kept here; it is the one passed in the next time the dialog
                // opens.
                mTimeSelectedIndex = index;
            }
        });
    }

    /**
     * 提交购物车
     */
    private void submitCartData() {
        // Each remaining row becomes one object with goods_id, num and info; if a put throws
        // JSONException, that row is left out and the loop continues.
        if (mListAdapter.getData().size() > 0) {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < mListAdapter.getData().size(); i++) {
                //商品详情封装
                JSONObject job = new JSONObject();
                try {
                    job.put("goods_id", mListAdapter.getData().get(i).getGoods_id());
                    job.put("num", mListAdapter.getData().get(i).getNum());
                    job.put("info", mListAdapter.getData().get(i).getInfo());
                    jsonArray.put(job);
                } catch (JSONException e) {
                }
            }
            orderSubmit(jsonArray);
            Log.v("logger", jsonArray + "-------------json----");
        } else {
            // With every row deleted, a submit with an empty goods array goes out only when the
            // trimmed note is non-empty; otherwise tapping "完成" does nothing.
            if (!mAddgoodsMessage.getText().toString().trim().equals("") && mAddgoodsMessage.getText().toString().trim().length() > 0) {
                Log.v("logger", mAddgoodsMessage.getText().toString().trim() + "----------msg-------");
                orderSubmit(new JSONArray());
            }
        }
    }

    /**
     * 提交购物车接口请求
     */
    private void orderSubmit(JSONArray jsonArray) {
        // The loading dialog is closed in onFinish and also in onFailed.
        showDialog();
        // Only the part before the first space is sent as delivery_time, e.g. "A B" sends "A";
        // text without a space is sent whole.
        String time = sendTime.getText().toString();
        int i = time.indexOf(" ");
        Map<String, String> map = new HashMap<>();
        map.put("uid", "" + mUid);
        map.put("token", "" + mToken);
        map.put("id", "" + mId);
        map.put("delivery_time", "" + (i < 0 ? time : time.substring(0, i)));
        // The array is sent as its JSON string, "[]" when there are no goods.
        map.put("goods_item", "" + jsonArray);
        map.put("content", "" + mAddgoodsMessage.getText().toString().trim());
        HttpUtils.POST("/api/company/edit_order.html", map, BaseVO.class, new Callback<BaseVO>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String json, String code, BaseVO data) {
                // On success the server message is shown, listeners are told to reload through the
                // "refresh_record" event, and this screen is closed.
                BToast.showText(EnterPriseRecordeUpdateActivity.this, data.getMsg(), true);
                EventBus.getDefault().post(new EventBusModel("refresh_record"));
                removeActivity(EnterPriseRecordeUpdateActivity.this);
            }

            @Override
            public void onOtherStatus(String json, String code) {
                // For any other status, the "msg" field from the raw JSON is shown and the screen
                // stays open so the user can try again.
                String msg = JsonUtils.getSinglePara(json, "msg");
                BToast.showText(EnterPriseRecordeUpdateActivity.this, msg, false);
            }

            @Override
            public void onFailed(Throwable throwable) {
                dismissDialog();
            }

            @Override
            public void onFinish() {
                dismissDialog();
            }
        });
    }
}
