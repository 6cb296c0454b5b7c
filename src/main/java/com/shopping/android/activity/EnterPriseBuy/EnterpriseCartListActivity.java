/*
 * Shows the signed-in user's enterprise cart, lets them pick rows, set quantities and remarks,
 * choose a delivery date, and then either order or delete the picked rows. initView reads uid and
 * token, loads the date choices and builds the adapter. The cart request in initHttpData passes
 * its rows to setInitData, which resets every row to selected with a blank quantity and remark.
 * After each selection change, CheckBoxUpdata or setShopAllGoodsSelected rebuilds mChoiseList from
 * the adapter's rows, and both submit and delete read that list. After a delete the cart is
 * fetched again; after an order the record screen opens and this one is removed.
 */
package com.shopping.android.activity.EnterPriseBuy;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shopping.android.R;
import com.shopping.android.activity.BaseActivity;
import com.shopping.android.activity.LoginActivity;
import com.shopping.android.adapter.EnterpriseCartAdapter;
import com.shopping.android.customview.EnterPriseCartTimeChoiseDialogView;
import com.shopping.android.customview.Toast.BToast;
import com.shopping.android.customview.dialog.AlertDialog;
import com.shopping.android.http.Callback;
import com.shopping.android.http.HttpUtils;
import com.shopping.android.http.JsonUtils;
import com.shopping.android.model.BaseVO;
import com.shopping.android.model.EnterPriseCartVO;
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

/**
 * Implements the adapter's listener, so row checkbox changes and quantity or remark edits come
 * back here to refresh mChoiseList, the select-all icon and the counter.
 */
public class EnterpriseCartListActivity extends BaseActivity implements EnterpriseCartAdapter.OnGoodsSelectedListener {

    @BindView(R.id.rl_lefts_back)
    RelativeLayout rlLeftsBack;
    @BindView(R.id.tv_choise_text)
    TextView tvChoiseText;
    @BindView(R.id.tv_center_title)
    TextView tvCenterTitle;
    @BindView(R.id.title_layout)
    LinearLayout title_layout;
    @BindView(R.id.cart_recyclerview)
    RecyclerView cartRecyclerview;
    @BindView(R.id.all_choise_img)
    ImageView allChoiseImg;
    @BindView(R.id.check_all_layout)
    LinearLayout checkAllLayout;
    @BindView(R.id.bottom_num_layout)
    LinearLayout bottom_num_layout;
    @BindView(R.id.cart_peisong_time)
    TextView cartPeisongTime;
    @BindView(R.id.cart_del_tv)
    TextView cartDelTv;
    @BindView(R.id.del_layout)
    RelativeLayout delLayout;
    @BindView(R.id.submit_layout)
    RelativeLayout submitLayout;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.cart_layout)
    LinearLayout cartLayout;
    @BindView(R.id.all_food_num)
    TextView allFoodNum;
    @BindView(R.id.submit_tv)
    TextView submitTv;
    @BindView(R.id.Cart_Message)
    EditText CartMessage;
    /**
     * 是否为全选状态  默认全选
     */
    private boolean isAllChecked = true;
    /**
     * Cart rows from the last successful fetch. Its size is what onDestroy reports, so it is
     * emptied on a 300 reply and loses rows once they are ordered.
     */
    List<EnterPriseCartVO.DataBean> mList = new ArrayList<>();
    /**
     * Index into mDateList of the chosen delivery date. It is reset to 0 whenever cart data is
     * reset and updated by the time dialog's callback.
     */
    private int mTimeSelectedIndex = 0;
    /**
     * Date labels from DateUtils.get7date. setInitData reads entry 0, so the list must hold at
     * least one entry by then.
     */
    List<String> mDateList = new ArrayList<>();
    //选中的商品列表
    List<EnterPriseCartVO.DataBean> mChoiseList = new ArrayList<>();
    EnterpriseCartAdapter madapter;
    /**
     * Set in initView from the stored user model and sent with every request; both stay empty if
     * no user is stored.
     */
    String mUid = "";
    String mToken = "";
    /**
     * Comma-joined goods ids built by cartFoodDel and read when the delete is confirmed.
     */
    String mGoodsId = "";

    @Override
    protected void initView() {
        this.hideTitleBar();
        // Without a stored user the login screen opens and no cart state is set up; this activity
        // is not finished.
        if (SPUtil.getUserDataModel() == null) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("isfrom", "share");
            startActivity(intent);
            return;
        } else {
            mUid = SPUtil.getUserDataModel().getData().getUid();
            mToken = SPUtil.getUserDataModel().getData().getToken();
            // Must run before setInitData, which reads the first date label.
            getDate();
            // The adapter starts on the current mList; fetched rows reach it later through
            // setNewData.
            getCartListAdapter(mList);
            showDialog();
        }
    }

    /**
     * 获取时间
     */
    private void getDate() {
        mDateList = DateUtils.get7date();
    }

    private void getCartListAdapter(List<EnterPriseCartVO.DataBean> datas) {
        madapter = new EnterpriseCartAdapter(R.layout.enterprise_cartlist_item, datas, tvChoiseText);
        cartRecyclerview.setAdapter(madapter);
        madapter.setOnGoodsSelectedListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        cartRecyclerview.setLayoutManager(layoutManager);
    }

    @Override
    protected void initHttpData() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", mUid + "");
        map.put("token", mToken + "");
        // Fetches the current user's cart; code 300 is handled below as an empty cart.
        HttpUtils.POST("/api/company/my_cart.html", map, false, EnterPriseCartVO.class, new Callback<EnterPriseCartVO>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String json, String code, EnterPriseCartVO pojo) {
                // The old list is cleared before mList is pointed at the new rows, which
                // setInitData then resets and hands to the adapter.
                mList.clear();
                mList = pojo.getData();
                setInitData(pojo.getData());
            }

            @Override
            public void onOtherStatus(String json, String code) {
                // Only code 300 is handled: the list, header, manage label, select-all and counter
                // are hidden and the submit bar stays visible. Any other code leaves the screen
                // unchanged.
                if (code.equals("300")) {
                    mList.clear();
                    cartRecyclerview.setVisibility(View.GONE);
                    title_layout.setVisibility(View.GONE);
                    tvChoiseText.setVisibility(View.GONE);
                    checkAllLayout.setVisibility(View.GONE);
                    bottom_num_layout.setVisibility(View.GONE);
                    delLayout.setVisibility(View.GONE);
                    submitLayout.setVisibility(View.VISIBLE);
                    // With null data the rows are left as they were, but the message, date and
                    // counter are still reset.
                    setInitData(null);
                }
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

    //设置初始化数据
    private void setInitData(List<EnterPriseCartVO.DataBean> datas) {
        //给集合填充默认的数据
        if (!DataSafeUtils.isEmpty(datas)) {
            // Every fetched row starts selected with a blank quantity and remark, so local edits
            // are lost on each reload, including the one after a delete.
            for (int i = 0; i < datas.size(); i++) {
                datas.get(i).setFoodnum("");
                datas.get(i).setBeizhu("");
                datas.get(i).setIs_selected("1");
            }
            madapter.setNewData(datas);
        }
        CartMessage.setText("");
        // The delivery label falls back to the first date, in step with mTimeSelectedIndex being
        // set to 0 next.
        cartPeisongTime.setText(mDateList.get(0));
        mTimeSelectedIndex = 0;
        // Recounts from the adapter's rows; this also sets the select-all icon and isAllChecked.
        CheckBoxUpdata();
    }


    @Override
    protected int getContentLayoutRes() {
        return R.layout.enterprise_cartlist_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.rl_lefts_back, R.id.tv_choise_text, R.id.check_all_layout, R.id.cart_peisong_time, R.id.cart_del_tv, R.id.submit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_lefts_back:
                finish();
                break;
            case R.id.tv_choise_text:
                // The label switches between its two strings. The first swaps the submit bar for
                // the delete bar; the second restores the submit bar and refreshes the selected
                // count.
                if (tvChoiseText.getText().equals("管理")) {
                    tvChoiseText.setText("完成");
                    delLayout.setVisibility(View.VISIBLE);
                    submitLayout.setVisibility(View.GONE);
                } else if (tvChoiseText.getText().equals("完成")) {
                    tvChoiseText.setText("管理");
                    delLayout.setVisibility(View.GONE);
                    submitLayout.setVisibility(View.VISIBLE);
                    allFoodNum.setText(mChoiseList.size() + "");
                }

                break;
            case R.id.check_all_layout://全选
                // Flips the select-all state; the icon and every row follow it, and mChoiseList is
                // rebuilt.
                if (isAllChecked) {
                    isAllChecked = false;
                    allChoiseImg.setImageResource(R.drawable.check_normal);
                    setShopAllGoodsSelected("0");
                } else {
                    isAllChecked = true;
                    allChoiseImg.setImageResource(R.drawable.check_select);
                    setShopAllGoodsSelected("1");
                }
                break;
            case R.id.cart_peisong_time:
                getTimeDialog();
                break;
            case R.id.cart_del_tv:
                cartFoodDel();
                break;
            case R.id.submit_tv:
                submitCartData();
                break;
        }
    }

    /**
     * Builds one JSON object per selected row with goods_id, num and info. If any selected row has
     * a blank or "0" quantity, a toast is shown and nothing is sent; for example, quantities "3"
     * and "" stop the whole submit. A row whose put throws JSONException is left out while the
     * others are still sent. With nothing selected, an order with an empty array goes out only
     * when the trimmed message is non-blank; otherwise the tap does nothing.
     */
    private void submitCartData() {
        if (mChoiseList.size() > 0) {
            JSONArray json = new JSONArray();
            for (int i = 0; i < mChoiseList.size(); i++) {
                if (DataSafeUtils.isEmpty(mChoiseList.get(i).getFoodnum()) || mChoiseList.get(i).getFoodnum().equals("0")) {
                    Toast.makeText(this, "请输入商品数量！", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    JSONObject jsonObject=new JSONObject();
                    try {
                        jsonObject.put("goods_id", mChoiseList.get(i).getGoods_id());
                        jsonObject.put("num", mChoiseList.get(i).getFoodnum());
                        jsonObject.put("info", mChoiseList.get(i).getBeizhu());
                        json.put(jsonObject);
                    } catch (JSONException e) {

                    }
                }
            }
            orderSubmit(json);
        } else {
            if (!CartMessage.getText().toString().trim().equals("") && CartMessage.getText().toString().trim().length() > 0) {
                orderSubmit(new JSONArray());
            }
        }
    }

    /**
     * Posts the order with the rows array in its string form, the trimmed message and the delivery
     * date.
     */
    private void orderSubmit(JSONArray json) {
        showDialog();
        String text = cartPeisongTime.getText().toString();
        // delivery_time is the label text before its first space, so the label must contain one;
        // for example, "A B" sends "A".
        int i = text.indexOf(" ");
        Map<String, String> map = new HashMap<>();
        map.put("uid", mUid + "");
        map.put("token", mToken + "");
        map.put("delivery_time", text.substring(0, i) + "");
        map.put("goods_item",json+ "");
        map.put("content", CartMessage.getText().toString().trim() + "");
        Log.v("logger", "json=================" + json);
        HttpUtils.POST("/api/company/add_order.html", map, false, BaseVO.class, new Callback<BaseVO>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String json, String code, BaseVO pojo) {
                BToast.showText(EnterpriseCartListActivity.this, pojo.getMsg(), true);
                // The ordered rows have left the server cart, so the count posted in onDestroy drops them.
                mList.removeAll(mChoiseList);
                Intent intent = new Intent(EnterpriseCartListActivity.this, EnterPriseRecordActivity.class);
                startActivity(intent);
                removeActivity(EnterpriseCartListActivity.this);
            }

            @Override
            public void onOtherStatus(String json, String code) {
                // The error text is read from the raw response's "msg" field.
                String msg = JsonUtils.getSinglePara(json, "msg");
                BToast.showText(EnterpriseCartListActivity.this, msg, false);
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

    /**
     * 团购车购物车商品删除
     */
    private void cartFoodDel() {
        if (mChoiseList.size() > 0) {
            mGoodsId = "";
            for (int i = 0; i < mChoiseList.size(); i++) {
                // Each id gets a leading comma, so ids 5 and 9 give ",5,9"; substring(1) below
                // drops the first comma and sends "5,9".
                mGoodsId = mGoodsId + "," + mChoiseList.get(i).getGoods_id() + "";
            }
            AlertDialog dialog = new AlertDialog(EnterpriseCartListActivity.this).builder()
                    .setMsg("确定删除吗？").setTitle("商品删除")
                    .setNegativeButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // mGoodsId is read when the button is tapped, not when the dialog is
                            // built.
                            delCartData(mGoodsId.substring(1) + "");

                        }
                    });
            dialog.setPositiveButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
        } else {
            Toast.makeText(this, "还未选择删除的商品哦~", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the comma-joined ids. On success the selection is dropped and the cart is fetched
     * again, which resets every row through setInitData.
     */
    private void delCartData(String goodsIds) {
        showDialog();
        Log.v("logger", goodsIds);
        Map<String, String> map = new HashMap<>();
        map.put("uid", mUid + "");
        map.put("token", mToken + "");
        map.put("goods_id", goodsIds + "");
        HttpUtils.POST("/api/company/delete_cart.html", map, false, BaseVO.class, new Callback<BaseVO>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String json, String code, BaseVO pojo) {
                mChoiseList.clear();
                BToast.showText(EnterpriseCartListActivity.this, pojo.getMsg(), true);
                initHttpData();
            }

            @Override
            public void onOtherStatus(String json, String code) {
                String msg = JsonUtils.getSinglePara(json, "msg");
                BToast.showText(EnterpriseCartListActivity.this, msg, false);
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

    /**
     * 团购车头部全选
     */
    private void setShopAllGoodsSelected(String type) {
        // Type "1" selects every row and adds it to mChoiseList; any other value deselects all
        // rows and leaves the list empty. With no adapter the list is still cleared, but the
        // counter is not touched.
        mChoiseList.clear();
        if (madapter != null) {
            for (int i = 0; i < madapter.getData().size(); i++) {
                Log.v("logger", madapter.getData().get(i).getFoodnum() + "-----------" + madapter.getData().get(i).getBeizhu());
                if (type.equals("1")) {
                    madapter.getData().get(i).setIs_selected("1");
                    mChoiseList.add(madapter.getData().get(i));
                } else {
                    madapter.getData().get(i).setIs_selected("0");
                }

            }
            madapter.notifyDataSetChanged();
            allFoodNum.setText(mChoiseList.size() + "");
        }

    }

    private void getTimeDialog() {
        showDialog(mDateList, mTimeSelectedIndex);
    }

    /**
     * The dialog takes 88% of each display side, truncated; a 1080x1920 display gives 950x1689.
     * The view receives the time label and the dialog, and its callback keeps the picked index so
     * the next opening starts on it.
     */
    private void showDialog(List<String> datas, int selectedIndex) {
        Dialog dialog = new Dialog(EnterpriseCartListActivity.this, R.style.CartTimeDialog);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = (int) (display.getHeight() * 0.88);
        params.width = (int) (display.getWidth() * 0.88);
        window.setAttributes(params);
        //绑定时间选择视图
        EnterPriseCartTimeChoiseDialogView enterPriseCartTimeChoiseDialogView = new EnterPriseCartTimeChoiseDialogView(this);
        enterPriseCartTimeChoiseDialogView.inityhData(EnterpriseCartListActivity.this, cartPeisongTime, dialog, datas, selectedIndex);
        enterPriseCartTimeChoiseDialogView.setItemListener(new EnterPriseCartTimeChoiseDialogView.ItemListener() {
            @Override
            public void choiseTime(int index) {
                mTimeSelectedIndex = index;
            }
        });
    }

    @Override
    public void onGoodsSelected(EnterPriseCartVO.DataBean data, int position) {
        // Selection is recomputed from all rows rather than from the changed one, so data and
        // position go unused.
        CheckBoxUpdata();

    }

    @Override
    public void onGoodsUpdata(String foodNum, String remark, String goods_id) {
        // Every row with a matching goods_id gets the new values, so duplicate ids all change.
        // Quantity and remark are stored as strings and checked only when submitting.
        if (madapter != null) {
            for (int i = 0; i < madapter.getData().size(); i++) {
                if (madapter.getData().get(i).getGoods_id().equals(goods_id)) {
                    madapter.getData().get(i).setBeizhu(remark + "");
                    madapter.getData().get(i).setFoodnum(foodNum + "");
                }
            }
            CheckBoxUpdata();
        }
    }

    /**
     * A row flagged "0" clears the select-all state; every other row, whatever its flag, counts as
     * selected. For example, flags "1","0","1" give two selected rows with select-all off. An
     * empty list ends with select-all on and a count of 0. madapter must exist before this runs.
     */
    private void CheckBoxUpdata() {
        boolean isChoise = false;
        mChoiseList.clear();
        for (int j = 0; j < madapter.getData().size(); j++) {
            if (madapter.getData().get(j).getIs_selected().equals("0")) {
                isChoise = true;
            }else {
                mChoiseList.add(madapter.getData().get(j));
            }
        }
        if (isChoise) {
            allChoiseImg.setImageResource(R.drawable.check_normal);
            isAllChecked = false;
        } else {
            isAllChecked = true;
            allChoiseImg.setImageResource(R.drawable.check_select);
        }
        allFoodNum.setText(mChoiseList.size() + "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts the number of rows left in mList, as a string, to EventBus subscribers under the
        // key GoodsInit.
        EventBus.getDefault().post(new EventBusModel("GoodsInit", mList.size() + ""));
    }
}
