/*
 * Shows the shopping cart tab: each time the tab is shown, a user with no stored login is sent to
 * the login screen, and otherwise the cart and a "you like" goods list are loaded with the stored
 * uid and token. Every load resets all rows to unselected. Each change in selection, whether from
 * the adapter callback or the select-all image, runs getAllPrice, which rebuilds the selected cart
 * ids and the total. The submit button joins those ids for the order screen. Quantity, delete,
 * refresh and detail requests arrive as EventBus events on the main thread; a quantity change
 * patches one row, while deletes and adds reload the whole cart.
 */
package com.shopping.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.systembar.SystemBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shopping.android.R;
import com.shopping.android.activity.FoodDetailActivity;
import com.shopping.android.activity.FoodOrderActivity;
import com.shopping.android.activity.LoginActivity;
import com.shopping.android.activity.MainActivity;
import com.shopping.android.adapter.FoodCartAdapter;
import com.shopping.android.adapter.HotFoodListAdapter;
import com.shopping.android.customview.Toast.BToast;
import com.shopping.android.customview.dialog.AlertDialog;
import com.shopping.android.http.Callback;
import com.shopping.android.http.HttpUtils;
import com.shopping.android.http.JsonUtils;
import com.shopping.android.model.EventBusModel;
import com.shopping.android.model.FoodCartVo;
import com.shopping.android.model.FoodDetailVo;
import com.shopping.android.model.TabOneFragmentVO;
import com.shopping.android.utils.ButtonUtils;
import com.shopping.android.utils.CommentUtil;
import com.shopping.android.utils.DataSafeUtils;
import com.shopping.android.utils.SPUtil;
import com.shopping.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物车
 */
public class TabThreeFragment extends BaseFragment implements HotFoodListAdapter.OnImageClickListener, FoodCartAdapter.OnGoodsSelectedListener {

    @BindView(R.id.top_layout)
    LinearLayout topLayout;
    @BindView(R.id.cart_recyclerview)
    RecyclerView cartRecyclerview;
    @BindView(R.id.food_recyclerview)
    RecyclerView foodRecyclerview;
    @BindView(R.id.all_check_img)
    ImageView allCheckImg;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.food_all_price)
    TextView foodAllPrice;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.like_layout)
    LinearLayout like_layout;
    @BindView(R.id.no_layout)
    LinearLayout NoLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    Unbinder unbinder;
    FoodCartVo.DataBean mData = new FoodCartVo.DataBean();
    FoodCartAdapter mCartAdapter;
    /**
     * initCartData puts the same loaded list object into this field and into the adapter, so
     * select-all here changes the rows the adapter draws.
     */
    List<FoodCartVo.DataBean.CartlistBean> mCartList = new ArrayList<>();

    /**
     * Row taken from the latest add, minus or delete event; the delete dialog's confirm handler
     * reads this field when it is tapped.
     */
    FoodCartVo.DataBean.CartlistBean mFoodData = new FoodCartVo.DataBean.CartlistBean();
    List<TabOneFragmentVO.DataBean.ListBean> mHotList = new ArrayList<>();
    private HotFoodListAdapter mHotAdapter;
    /**
     * 1 means add one unit and 2 means remove one, the type codes AddCartInfo expects.
     */
    private int mMinusOrAdd = 1;
    String mUid = "";
    String mToken = "";
    /**
     * Quantity computed by AddCartInfo; if no adapter row matches the cart id it keeps whatever
     * value it held before.
     */
    int mGoodNum = 0;
    private double mAllPrice = 0;
    /**
     * Cart ids of the selected rows, rebuilt by each getAllPrice; when it is empty, submit only
     * shows a toast.
     */
    private List<String> mCartId = new ArrayList<>();
    /**
     * Select-all state: true pairs with the check_select image, false with check_normal; every
     * cart load sets it to false.
     */
    boolean selectedShop = true;

    /**
     * Only when the tab becomes visible does this set a light status bar and refetch the cart, so
     * the cart is reloaded each time the tab is shown.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            MainActivity.mainActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            SystemBarHelper.immersiveStatusBar(MainActivity.mainActivity.getWindow(), 0f);

            // With no stored user, this opens login and posts a "firstfragment" event instead of
            // loading the cart.
            if (SPUtil.getUserDataModel() == null) {

                startActivity(LoginActivity.class);
                EventBus.getDefault().post(new EventBusModel("firstfragment"));
            } else {
                mUid = SPUtil.getUserDataModel().getData().getUid();
                mToken = SPUtil.getUserDataModel().getData().getToken();
                initCartData();
            }
        }
    }

    @Override
    protected void initView(View rootView) {
        hideTitleBar();
        // The isRegistered check keeps a repeated initView from registering this subscriber twice,
        // which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Both pull-to-refresh and load-more are turned off; reloads come only from tab visibility
        // and events.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        // Both adapters are created over empty lists; cart loads later replace their data with
        // setNewData.
        setCartAdapter(mCartList);
        setLoveListAdapter(mHotList);

    }

    @Override
    protected void initHttpData() {

    }

    /**
     * 购物车 列表
     */
    private void initCartData() {
        // The loading dialog is closed by onFinish or onFailed.
        mActivity.showDialog();
        Map<String, Object> maps = new HashMap<>();
        maps.put("uid", "" + mUid);
        maps.put("token", "" + mToken);
        HttpUtils.POST("/api/mine/my_cart.html", maps, FoodCartVo.class, new Callback<FoodCartVo>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String json, String code, FoodCartVo entity) {
                // Once the view is unbound its fields are null, so a late response stops here and
                // updates no views.
                if (cartRecyclerview == null) return;
                // Every returned row is marked "0" before display, so selections from an earlier
                // load do not carry over.
                if (!DataSafeUtils.isEmpty(entity.getData().getCartlist())) {
                    for (int i = 0; i < entity.getData().getCartlist().size(); i++) {
                        entity.getData().getCartlist().get(i).setIs_selected("0");
                    }
                    mCartList = entity.getData().getCartlist();
                    mCartAdapter.setNewData(entity.getData().getCartlist());
                    cartRecyclerview.setVisibility(View.VISIBLE);
                    NoLayout.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);
                } else {
                    // An empty cart shows the empty layout and hides the list and the bottom price
                    // bar.
                    cartRecyclerview.setVisibility(View.GONE);
                    NoLayout.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.GONE);
                }

                if (!DataSafeUtils.isEmpty(entity.getData().getYou_like())) {
                    like_layout.setVisibility(View.VISIBLE);
                    mHotAdapter.setNewData(entity.getData().getYou_like());
                } else {
                    like_layout.setVisibility(View.GONE);
                }
                // The select-all image is reset to match the rows that were just unselected.
                selectedShop = false;
                allCheckImg.setImageResource(R.drawable.check_normal);
                // With every row now "0", this sets the total to 0 and empties the selected ids.
                getAllPrice();
            }

            @Override
            public void onOtherStatus(String json, String code) {
            }

            @Override
            public void onFailed(Throwable e) {
                mActivity.dismissDialog();

            }

            @Override
            public void onFinish() {
                mActivity.dismissDialog();

            }
        });

    }

    /**
     * 设置购物车列表适配器
     *
     * @param list
     */

    private void setCartAdapter(final List<FoodCartVo.DataBean.CartlistBean> list) {
        mCartAdapter = new FoodCartAdapter(mActivity, R.layout.foodcart_list_item_activity, list);
        cartRecyclerview.setAdapter(mCartAdapter);
        mCartAdapter.setOnGoodsSelectedListener(this);
        cartRecyclerview.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
    }

    private void setLoveListAdapter(final List<TabOneFragmentVO.DataBean.ListBean> dataList) {

        mHotAdapter = new HotFoodListAdapter(R.layout.tabone_hot_item_adapter, dataList);
        foodRecyclerview.setAdapter(mHotAdapter);
        mHotAdapter.setImageClickListener(this);
        // Liked goods are laid out in two columns.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 2);
        foodRecyclerview.setLayoutManager(manager);
        mHotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Tapping a liked item opens its detail screen with the item's id.
                TabOneFragmentVO.DataBean.ListBean itemData = (TabOneFragmentVO.DataBean.ListBean) adapter.getData().get(position);
                Intent intent = new Intent(mActivity, FoodDetailActivity.class);
                intent.putExtra("id", itemData.getId());
                startActivity(intent);


            }
        });

    }

    /**
     * Handles cart events by their code; any code not listed here is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAllSelected(EventBusModel busEvent) {


        switch (busEvent.getCode()) {

            case "cart_add":
                mActivity.showDialog();
                mMinusOrAdd = 1;
                String v1 = (String) busEvent.getObject();
                // For add and minus events the cart row travels in the second object.
                mFoodData = (FoodCartVo.DataBean.CartlistBean) busEvent.getSecondObject();
                AddCartInfo(mMinusOrAdd, mFoodData);
                break;
            case "cart_minus":
                mActivity.showDialog();
                mMinusOrAdd = 2;
                String v2 = (String) busEvent.getObject();
                mFoodData = (FoodCartVo.DataBean.CartlistBean) busEvent.getSecondObject();
                AddCartInfo(mMinusOrAdd, mFoodData);
                break;
            case "del_cart_list":
                mFoodData = (FoodCartVo.DataBean.CartlistBean) busEvent.getObject();
                // The negative button carries the 确定 text and runs the delete; the positive 取消
                // button has an empty handler.
                new AlertDialog(mActivity).builder().setMsg("确定要删除 " + mFoodData.getGoods_name() + " 吗？").setTitle("商品删除")
                        .setNegativeButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                delCartData(mFoodData);
                            }
                        }).setPositiveButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
                break;
            case "cart_refresh":
                initCartData();
                break;
            // The event object is the goods id for the detail screen.
            case "shop_into_food":
                startActivity(new Intent(mActivity, FoodDetailActivity.class).putExtra("id", (String) busEvent.getObject()));
                break;
        }
    }

    /**
     * 修改购物车商品数量
     *
     * @param type 2是减  1是加
     */

    private void AddCartInfo(final int type, final FoodCartVo.DataBean.CartlistBean listbean) {

        mActivity.showDialog();
        // The new count comes from the adapter's current row with the same cart id: a num of "3"
        // gives 4 for type 1 and 2 for type 2. Integer.parseInt throws if num is not a whole
        // number.
        for (int i = 0; i < mCartAdapter.getData().size(); i++) {
            if (mCartAdapter.getData().get(i).getCart_id().equals(listbean.getCart_id())) {
                if (type == 1) {
                    mGoodNum = Integer.parseInt(mCartAdapter.getData().get(i).getNum()) + 1;
                } else if (type == 2) {
                    mGoodNum = Integer.parseInt(mCartAdapter.getData().get(i).getNum()) - 1;
                }
                break;
            }
        }

        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("uid", "" + mUid);
        maps.put("token", "" + mToken);
        maps.put("cart_id", "" + listbean.getCart_id());
        maps.put("num", "" + mGoodNum);
        // The count is copied into a final local so the callback writes the value this request
        // sent, even if another event changes mGoodNum before the response comes back.
        final int goodNum = mGoodNum;

        HttpUtils.POST("/api/mine/cart_num.html", maps, FoodCartVo.class, new Callback<FoodCartVo>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onOtherStatus(String json, String code) {
            }

            @Override
            public void onSucceed(String json, String code, FoodCartVo entity) {

                // A null price view means the view was unbound, so the row and total are left
                // alone.
                if (foodAllPrice == null) return;
                // The local row changes only after the server accepts the new count, and takes
                // the count this request sent.
                for (int i = 0; i < mCartAdapter.getData().size(); i++) {
                    if (mCartAdapter.getData().get(i).getCart_id().equals(listbean.getCart_id())) {
                        mCartAdapter.getData().get(i).setNum("" + goodNum);
                        mCartAdapter.notifyDataSetChanged();
                    }
                }
                // The total is recomputed because the new count changes it when the row is
                // selected.
                getAllPrice();
            }

            @Override
            public void onFailed(Throwable e) {
                mActivity.dismissDialog();
            }

            @Override
            public void onFinish() {
                mActivity.dismissDialog();
            }
        });
    }

    /**
     * 购物车 删除商品列表
     */
    private void delCartData(final FoodCartVo.DataBean.CartlistBean listbean) {
        mActivity.showDialog();
        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("uid", "" + mUid);
        maps.put("token", "" + mToken);
        maps.put("cart_id", "" + listbean.getCart_id());

        HttpUtils.POST("/api/mine/cart_delete.html", maps, FoodCartVo.class, new Callback<FoodCartVo>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onOtherStatus(String json, String code) {
            }

            @Override
            public void onSucceed(String json, String code, FoodCartVo entity) {

                // After a delete the whole cart is reloaded, which also clears every selection.
                initCartData();
            }

            @Override
            public void onFailed(Throwable e) {
                mActivity.dismissDialog();
            }

            @Override
            public void onFinish() {
                mActivity.dismissDialog();
            }


        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Views are bound to the layout that super.onCreateView inflated; the unbinder is released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null, and this is what the null checks in the network
        // callbacks rely on.
        unbinder.unbind();
        // Unregistering here stops events from reaching a fragment whose views are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.tab_three_fragment;
    }

    @OnClick({R.id.all_check_img, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.all_check_img:
                /******** 全选开始******/
                setAllIsChecked();
                /******** 全选*****/
                break;
            case R.id.submit:
                onIntoOrder();
                break;
            default:
                break;
        }
    }

    /**
     * 进入订单
     */

    private void onIntoOrder() {
        // A fast repeat tap is ignored.
        if (!ButtonUtils.isFastDoubleClick()) {
            String temp_ids = "";
            if (mCartId.size() > 0) {
                for (String id : mCartId
                        ) {
                    // Each id gets a leading comma and substring(1) removes the first one: ids "5"
                    // and "9" build ",5,9", which is sent as "5,9".
                    temp_ids += "," + id;
                }

                // The order screen opens only while the submit text contains 确认信息; otherwise the
                // tap does nothing.
                if (submit.getText().toString().trim().contains("确认信息")) {
                    Intent intent = new Intent(mActivity, FoodOrderActivity.class);
                    intent.putExtra("cart_id", temp_ids.substring(1));
                    intent.putExtra("order_tag", "1");//1是购物车来的
                    startActivity(intent);
                }
            } else {
                // With nothing selected the user gets a toast asking them to pick goods.
                ToastUtils.showShortToast("请选择需购买的商品！");
            }
        }
    }

    /**
     * Set again on every onGoodsSelected scan; no other method reads it.
     */
    private boolean isAllChecked = true;

    /**
     * 全选
     */
    private void setAllIsChecked() {
        // Toggles based on the current state: if all rows are selected it clears them, otherwise
        // it selects them all.
        if (selectedShop) {
            //全不选
            selectedShop = false;
            allCheckImg.setImageResource(R.drawable.check_normal);
            setShopAllGoodsSelected("0", mCartList, mCartAdapter);
        } else {
            //全选中
            selectedShop = true;
            allCheckImg.setImageResource(R.drawable.check_select);
            setShopAllGoodsSelected("1", mCartList, mCartAdapter);
        }
        getAllPrice();
    }

    /**
     * Writes the same flag into every row of the given list, then redraws; a null list is skipped
     * and nothing is redrawn.
     */
    private void setShopAllGoodsSelected(final String selected, final List<FoodCartVo.DataBean.CartlistBean> mListBean, final FoodCartAdapter mAdapter) {
        if (mListBean != null) {
            for (int i = 0; i < mListBean.size(); i++) {
                if (selected.equals("1")) {
                    mListBean.get(i).setIs_selected("1");
                } else {
                    mListBean.get(i).setIs_selected("0");
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }


    //热销列表点击商品加入购物车
    @Override
    public void onImageClicked(String id) {
        // Adds one unit of the tapped liked item to the cart, then reloads the cart on success,
        // which resets all selections.
        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("uid", "" + mUid);
        maps.put("token", "" + mToken);
        maps.put("goods_id", "" + id);
        maps.put("num", "1");
        HttpUtils.POST("/api/mine/add_cart.html", maps, false, FoodDetailVo.class, new Callback<FoodDetailVo>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSucceed(String json, String code, FoodDetailVo entity) {
                BToast.showText(mActivity, "" + entity.getMsg(), true);
                initCartData();
            }

            @Override
            public void onOtherStatus(String json, String code) {

                // For other statuses, the text shown comes from the "msg" field parsed out of
                // json.
                String message = JsonUtils.getSinglePara(json, "msg");
                BToast.showText(mActivity, "" + message, false);

            }

            @Override
            public void onFailed(Throwable e) {
            }

            @Override
            public void onFinish() {

            }


        });
    }

    @Override
    public void onGoodsSelected(FoodCartVo.DataBean.CartlistBean goodBean, int position) {
        // The select-all state is true only if every adapter row is "1"; with rows "1","0" it is
        // false, and an empty adapter leaves it true.
        isAllChecked = true;
        for (int i = 0; i < mCartAdapter.getData().size(); i++) {
            Log.v("logger", mCartAdapter.getData().get(i).getIs_selected());
            if (!mCartAdapter.getData().get(i).getIs_selected().equals("1")) {
                isAllChecked = false;

            }

        }
        if (isAllChecked) {
            selectedShop = true;
            allCheckImg.setImageResource(R.drawable.check_select);
            getAllPrice();
        } else {
            selectedShop = false;
            allCheckImg.setImageResource(R.drawable.check_normal);
            getAllPrice();
        }
    }

    /**
     * The total is the sum of price times num over the selected rows: "12.5"×2 plus "3"×1 gives
     * 28.0, and both cart ids are collected. A price or num that cannot be parsed throws.
     */
    private void getAllPrice() {
        mCartId.clear();
        mAllPrice = 0;
        for (int i = 0; i < mCartAdapter.getData().size(); i++) {
            if (mCartAdapter.getData().get(i).getIs_selected().equals("1")) {
                mCartId.add(mCartAdapter.getData().get(i).getCart_id());
                mAllPrice = mAllPrice + (Double.parseDouble(mCartAdapter.getData().get(i).getPrice())
                        * Integer.parseInt(mCartAdapter.getData().get(i).getNum()));
            }
        }
        // The raw sum goes through CommentUtil.roundNumber before it is shown.
        foodAllPrice.setText("" + CommentUtil.roundNumber(mAllPrice));

    }
}
