/*
 * Shows a fruit-combo product list in a two-column grid, fetched page by page from the fruit_list
 * endpoint, with pull-to-refresh and load-more. The field page is shared by the refresh listener,
 * the request and its callbacks. The adapter's own item list holds each product's chosen quantity
 * as a string. EventBus plus and minus events change one item's quantity, and then the total count
 * and price are recomputed over every row. Submitting sends the selected items as JSON to the
 * order screen, but only when at least two different products have a quantity above zero.
 */
package com.shopping.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shopping.android.R;
import com.shopping.android.adapter.FruitBlendingAdapter;
import com.shopping.android.http.Callback;
import com.shopping.android.http.HttpUtils;
import com.shopping.android.model.EventBusModel;
import com.shopping.android.model.FruitVO;
import com.shopping.android.utils.ButtonUtils;
import com.shopping.android.utils.CommentUtil;
import com.shopping.android.utils.DataSafeUtils;
import com.shopping.android.utils.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 果拼
 */
public class FruitBlendingActivity extends BaseActivity {

    @BindView(R.id.yes_layout)
    RelativeLayout yesLayout;
    @BindView(R.id.no_content)
    RelativeLayout noContent;
    @BindView(R.id.fruit_num)
    TextView fruitNum;
    @BindView(R.id.fruit_money)
    TextView fruitMoney;
    @BindView(R.id.add_submit)
    TextView addSubmit;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fruit_top_img)
    ImageView fruitTopImg;
    @BindView(R.id.fruit_recyclerView)
    RecyclerView fruitRecyclerView;

    FruitVO.DataBean mData = new FruitVO.DataBean();
    List<FruitVO.DataBean.ListBean> mList = new ArrayList<>();
    /**
     * Holds the item carried by the most recent plus or minus event.
     */
    FruitVO.DataBean.ListBean mGoodsData = new FruitVO.DataBean.ListBean();

    /**
     * Empty defaults mean a logged-out user's requests send empty uid and token values.
     */
    String mUid = "", mToken = "";
    FruitBlendingAdapter mAdapter;

    /**
     * Page numbers start at 1: load-more increments the page, refresh resets it, and a failed
     * request rolls it back.
     */
    int page = 1;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.tabone_fruitblending_activity;
    }

    @Override
    protected void initView() {
        setMyTitle("极致果拼");
        // The check avoids a duplicate registration; onDestroy removes it again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The adapter starts with the empty mList; a first-page response replaces that list
        // through setNewData.
        getAdapter(mList);

        // No stored user model means logged out, so the empty uid and token stay.
        if (SPUtil.getUserDataModel() != null) {
            mUid = SPUtil.getUserDataModel().getData().getUid();
            mToken = SPUtil.getUserDataModel().getData().getToken();
        }
        // The progress dialog is closed by onFailed or onFinish of the request.
        showDialog();

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is increased before the request so that the next page is fetched;
                // onFailed undoes this if the request fails.
                page = page + 1;
                initHttpData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {//刷新

                page = 1;
                initHttpData();
            }
        });
    }

    @Override
    protected void initHttpData() {
        Map<String, String> map = new HashMap<>();
        // String concatenation turns a null value into the text "null" instead of failing.
        map.put("uid", "" + mUid);
        map.put("token", "" + mToken);
        map.put("page", "" + page);

        HttpUtils.POST("/api/publics/fruit_list.html", map, false, FruitVO.class, new Callback<FruitVO>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSucceed(String json, String code, FruitVO o) {
                yesLayout.setVisibility(View.VISIBLE);
                noContent.setVisibility(View.GONE);
                // Every fetched product starts at quantity "0", so quantities chosen earlier are
                // not kept across a reload.
                for (int i = 0; i < o.getData().getList().size(); i++) {
                    o.getData().getList().get(i).setNum("0");
                }

                if (!DataSafeUtils.isEmpty(o.getData().getAdv())) {
                    // Advert height divided by width gives the image's aspect ratio, e.g. 300/750
                    // = 0.4, so on a 1080-pixel-wide screen the height becomes 432.
                    float s = Float.parseFloat(o.getData().getAdv().getHeight()) / Float.parseFloat(o.getData().getAdv().getWidth());
                    ViewGroup.LayoutParams params = fruitTopImg.getLayoutParams();
                    // 获取屏幕的宽
                    params.width = CommentUtil.getDisplayWidth(FruitBlendingActivity.this);
                    if (s > 0) {
                        params.height = (int) (params.width * s);
                    } else {
                        // A non-positive ratio falls back to 2:3, e.g. width 1080 gives height
                        // 720.
                        params.height = params.width * 2 / 3;
                    }
                    fruitTopImg.setLayoutParams(params);
                    Glide.with(FruitBlendingActivity.this).load(o.getData().getAdv().getImage()).into(fruitTopImg);

                    fruitTopImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the advert opens its url according to its url_type via
                            // startIntent.
                            startIntent(o.getData().getAdv().getUrl(), o.getData().getAdv().getUrl_type());
                        }
                    });
                }

                // Page 1 replaces the list for a first load or a refresh, and later pages are
                // appended to it.
                if (page == 1) {
                    mAdapter.setNewData(o.getData().getList());
                } else {
                    if (mAdapter != null) {
                        mAdapter.addData(o.getData().getList());
                    }
                }

                // When the response's page equals its count, this was the last page, so load-more
                // shows its no-more-data state; otherwise load-more is turned back on.
                if (o.getData().getPage().equals(o.getData().getCount())) {
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        refreshLayout.setNoMoreData(true);
                    }
                } else {
                    if (refreshLayout != null) {
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.setNoMoreData(false);
                    }
                }
            }

            @Override
            public void onFailed(Throwable e) {
                dismissDialog();
                // Rolling back lets the next load-more retry the same page instead of skipping it.
                if (page > 1) page--;
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    // Both are finished because this callback cannot tell whether a refresh or a
                    // load-more was running.
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFinish() {
                dismissDialog();
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onOtherStatus(String json, String code) {
                // Code "300" is treated as no data: on page 1 the empty layout is shown, and on
                // later pages load-more simply stops.
                if (code.equals("300")) {
                    if (page == 1) {
                        yesLayout.setVisibility(View.GONE);
                        noContent.setVisibility(View.VISIBLE);
                    }
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        refreshLayout.setNoMoreData(true);
                    }
                }
            }
        });
    }

    /**
     * The parameter shadows the field of the same name; the grid has two columns.
     */
    private void getAdapter(List<FruitVO.DataBean.ListBean> mList) {
        mAdapter = new FruitBlendingAdapter(R.layout.fruit_item_layout, mList);
        fruitRecyclerView.setAdapter(mAdapter);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        fruitRecyclerView.setLayoutManager(manager);
    }


    /**
     * Delivered on the main thread, since the handlers update views. The event object must be a
     * ListBean for the plus and minus codes, or the cast fails.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusVo(EventBusModel eventBusModel) {
        switch (eventBusModel.getCode()) {
            case "Fruit_Minus"://果拼 减号
                mGoodsData = (FruitVO.DataBean.ListBean) eventBusModel.getObject();
                getFruitMinus(mGoodsData);
                break;
            case "Fruit_Add"://果拼 加号
                mGoodsData = (FruitVO.DataBean.ListBean) eventBusModel.getObject();
                getFruitAdd(mGoodsData);
                break;
            // A refetch of page 1 also resets every quantity to "0" through onSucceed.
            case "cart_refresh"://购物车 刷新数据
                page = 1;
                initHttpData();
                break;
        }
    }

    /**
     * Finds the row with the same id and lowers its quantity by one, never below zero, while
     * totalling every row in the same pass. Example: A at 5.5 × 2 and B at 3 × 1; a minus on A
     * gives a count of 2 and a price of 8.5.
     */
    private void getFruitMinus(FruitVO.DataBean.ListBean mGoodsData) {
        int mNum = 0;
        double mPrice = 0;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (mAdapter.getData().get(i).getId().equals(mGoodsData.getId())) {
                //存在商品且数量大于0就-1
                if (Integer.parseInt(mAdapter.getData().get(i).getNum()) > 0) {
                    mAdapter.getData().get(i).setNum("" + (Integer.parseInt(mAdapter.getData().get(i).getNum()) - 1));
                    mAdapter.notifyDataSetChanged();
                }
            }
            //计算选中商品总数量
            mNum = mNum + Integer.parseInt(mAdapter.getData().get(i).getNum());
            //计算选中商品总金额
            mPrice = mPrice + Double.parseDouble(mAdapter.getData().get(i).getPrice()) * (Integer.parseInt(mAdapter.getData().get(i).getNum()));
        }
        //显示总数量和总价格
        getAllPriceData(mNum, mPrice);
    }

    /**
     * Adds one to the row whose id matches the tapped item, up to its max_buy ("0" for no limit),
     * then recomputes and shows the totals for all rows.
     */
    private void getFruitAdd(FruitVO.DataBean.ListBean mGoodsData) {
        int mNum = 0;
        double mPrice = 0;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (mAdapter.getData().get(i).getId().equals(mGoodsData.getId())) {

                // Example: with max_buy "3" and a quantity of "3", the toast says 限购3份 and the
                // quantity stays the same. The refresh redraws the row so it shows the unchanged
                // count.
                if (Integer.parseInt(mAdapter.getData().get(i).getNum()) >= Integer.parseInt(mAdapter.getData().get(i).getMax_buy()) &&
                        !mAdapter.getData().get(i).getMax_buy().equals("0")) {
                    showToast("限购" + mAdapter.getData().get(i).getMax_buy() + "份");
                    mAdapter.notifyDataSetChanged();
                } else {
                    //存在商品就+1
                    mAdapter.getData().get(i).setNum("" + (Integer.parseInt(mAdapter.getData().get(i).getNum()) + 1));
                    mAdapter.notifyDataSetChanged();
                }
            }

            //计算选中商品总数量
            mNum = mNum + Integer.parseInt(mAdapter.getData().get(i).getNum());
            //计算选中商品总金额
            mPrice = mPrice + Double.parseDouble(mAdapter.getData().get(i).getPrice()) * (Integer.parseInt(mAdapter.getData().get(i).getNum()));
        }
        //显示总数量和总价格
        getAllPriceData(mNum, mPrice);
    }

    /**
     * The total price is passed through CommentUtil.roundNumber before it is shown.
     */
    private void getAllPriceData(int mNum, double mPrice) {
        //显示总数量
        fruitNum.setText("共 " + mNum + " 件");
        //显示总价格
        fruitMoney.setText("" + CommentUtil.roundNumber(Double.valueOf(mPrice)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler for add_submit to this activity.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.add_submit)
    public void onViewClicked() {

        // A logged-out user is sent to the login screen with an "isfrom" extra, and nothing is
        // submitted.
        if (SPUtil.getUserDataModel() == null) {
            Bundle bundle = new Bundle();
            bundle.putString("isfrom", "isfrom");
            open(LoginActivity.class, bundle, 0);
        } else {
            // An empty list does nothing here, not even a toast.
            if (mAdapter.getData().size() > 0) {
                JSONArray jsonArray = new JSONArray();

                JSONObject mJsonObject;
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    // Only rows with a quantity above zero go into the order, each as a goods_id
                    // and a num string.
                    if (Integer.parseInt(mAdapter.getData().get(i).getNum()) > 0) {
                        mJsonObject = new JSONObject();
                        try {
                            mJsonObject.put("goods_id", mAdapter.getData().get(i).getId());
                            mJsonObject.put("num", mAdapter.getData().get(i).getNum());
                            jsonArray.put(mJsonObject);
                        } catch (JSONException e) {
                        }
                    }
                }
                Log.v("logger", "" + jsonArray.length());

                // Counts distinct products, not units: three of a single product gives length 1
                // and shows the at-least-two toast.
                if (jsonArray.length() > 1) {
                    // The fast double-click check stops a quick second tap from opening the order
                    // screen twice.
                    if (!ButtonUtils.isFastDoubleClick(R.id.add_submit)) {
                        Intent mIntent = new Intent(this, FoodOrderActivity.class);
                        // The array's JSON text is passed with order_tag "3" to the order screen.
                        mIntent.putExtra("order_tag", "3");
                        mIntent.putExtra("json", "" + jsonArray);
                        startActivity(mIntent);
                    }
                } else {
                    Toast.makeText(this, "至少选择两款商品哟~", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration made in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
