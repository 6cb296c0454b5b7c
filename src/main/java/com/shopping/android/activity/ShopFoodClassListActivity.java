/*
 * Shows a two-column grid of goods for one category or search keyword, loaded page by page from
 * the goods list endpoint, with an optional advert banner above it. initView reads the intent
 * extras into mCategoryId and mKeyWord, sets the heading and adapter, and wires pull-to-refresh
 * and load-more to initHttpData, which sends the shared page counter. When the category id is "0",
 * a two-level category filter is fetched and built into the expand tab. Choosing an entry in it
 * resets the page to 1, stores the child key as the category and reloads. Tapping a product opens
 * its details. Tapping its image adds one unit to the cart, or sends a user who is not logged in
 * to the login screen.
 */
package com.shopping.android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shopping.android.R;
import com.shopping.android.adapter.HotFoodListAdapter;
import com.shopping.android.customview.Toast.BToast;
import com.shopping.android.customview.dialog.BSPopupWindowsTitle;
import com.shopping.android.http.Callback;
import com.shopping.android.http.HttpUtils;
import com.shopping.android.http.JsonUtils;
import com.shopping.android.model.FoodDetailVo;
import com.shopping.android.model.ShopFoodListVO;
import com.shopping.android.model.TabOneFragmentVO;
import com.shopping.android.model.TabTwoFoodClassModel;
import com.shopping.android.model.TreeVO;
import com.shopping.android.model.mg.UserDataModel;
import com.shopping.android.utils.CommentUtil;
import com.shopping.android.utils.DataSafeUtils;
import com.shopping.android.utils.SPUtil;
import com.warmtel.expandtab.ExpandPopTabView;
import com.warmtel.expandtab.KeyValueBean;
import com.warmtel.expandtab.PopTwoListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopFoodClassListActivity extends BaseActivity implements HotFoodListAdapter.OnImageClickListener {

    @BindView(R.id.class_type_titlename)
    TextView tvCenterTitle;
    @BindView(R.id.food_top_img)
    ImageView foodTopImg;
    @BindView(R.id.food_recyclerView)
    RecyclerView foodRecyclerView;
    @BindView(R.id.no_content)
    RelativeLayout noContent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_right_text1)
    TextView tvRightText;
    @BindView(R.id.iv_right_image1)
    ImageView ivRightImage;
    @BindView(R.id.expandtab_view)
    ExpandPopTabView expandtab_view; //类型选择
    @BindView(R.id.shopfood_view)
    View shopfood_view;

    /**
     * Sent as category_id on every request. It starts as "0", which is also the key given to the
     * 全部 entry of the filter, and is replaced by the intent id or by the selected child key.
     */
    private String mCategoryId = "0";//类型id
    /**
     * Sent as keyword on every request. It is set only from the intent, so it stays the same
     * across pages and filter changes.
     */
    private String mKeyWord = "";//关键词
    private HotFoodListAdapter mHotAdapter;//热销商品
    List<TabOneFragmentVO.DataBean.ListBean> mHotList = new ArrayList<>();
    /**
     * Category tree from the category endpoint, with a 全部 entry put at index 0. getItem searches
     * it by id.
     */
    List<TabTwoFoodClassModel.DataBean.CategoryBean> mClassTypeBean = new ArrayList<>();//商品类型列表
    /**
     * Last advert received on a page-1 response. It starts as an empty object so that
     * onViewClicked can call its getters before any response has arrived.
     */
    ShopFoodListVO.DataBean.AdvBean advBean = new ShopFoodListVO.DataBean.AdvBean();//广告
    /**
     * One-based page sent to the server. Refresh and filter changes reset it to 1, and load-more
     * raises it before the request. A failed or rejected later page takes it back.
     */
    private int page = 1;
    private List<KeyValueBean> mParentLists = new ArrayList<>();//父类别
    /**
     * Parallel to mParentLists: entry i holds the children of parent i.
     */
    private List<ArrayList<KeyValueBean>> mChildrenListLists = new ArrayList<>();//子类别
    /**
     * Set to 1 by getItem when a category with the given id is found.
     */
    private int mTypeId = 0;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.shopfood_classlist_activity;
    }

    @Override
    protected void initView() {
        hideTitleBar();
        String id = getIntent().getStringExtra("id");
        String keyword = getIntent().getStringExtra("keyword");
        String title = getIntent().getStringExtra("title");

        // Without an id extra, mCategoryId stays "0" and the filter keeps its layout visibility.
        // With id "0", the filter is shown and its categories are fetched. Any other id hides the
        // filter, so the list stays on that category.
        if (!DataSafeUtils.isEmpty(id)) {
            mCategoryId = id;
            if (id.equals("0")) {
                expandtab_view.setVisibility(View.VISIBLE);
                ClassChoiseList();
            } else {
                expandtab_view.setVisibility(View.GONE);
            }
        }

        // A keyword takes precedence over the title extra for the heading. With neither, the
        // default heading is used.
        if (!DataSafeUtils.isEmpty(keyword)) {
            mKeyWord = keyword;
            tvCenterTitle.setText(keyword);
        } else {
            if (!DataSafeUtils.isEmpty(title)) {
                tvCenterTitle.setText(title);
            } else {
                tvCenterTitle.setText("商品列表");
            }
        }

        // Starts the adapter on the empty mHotList. Results later go in through setNewData and
        // addData.
        setHotListAdapter(mHotList);

        //上下拉监听
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, and onFailed and onOtherStatus step it
                // back. For example, 2 becomes 3 and returns to 2 when the call fails, so the next
                // load-more asks for page 3 again.
                page++;
                initHttpData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh starts over, so the success handler replaces the list rather than
                // appending to it.
                page = 1;
                initHttpData();
            }
        });

    }

    @Override
    protected void initHttpData() {
        Map<String, String> params = new HashMap<>();
        // Each value is concatenated onto an empty string, so a null value is sent as the text
        // null rather than being left out.
        params.put("city_id", "" + MainActivity.mCityCode);
        params.put("category_id", "" + mCategoryId);
        params.put("keyword", "" + mKeyWord);
        params.put("page", "" + page);
        HttpUtils.POST("/api/publics/goods_list.html", params, false, ShopFoodListVO.class, new Callback<ShopFoodListVO>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String json, String code, ShopFoodListVO shopFoodListVO) {
                // A successful response undoes the empty view that a 300 code may have shown on an
                // earlier page-1 request.
                if (!DataSafeUtils.isEmpty(foodRecyclerView))
                    foodRecyclerView.setVisibility(View.VISIBLE);
                if (!DataSafeUtils.isEmpty(noContent))
                    noContent.setVisibility(View.GONE);

                if (page == 1) {
                    // On page 1 the list replaces the items shown, also when it is empty.
                    mHotAdapter.setNewData(shopFoodListVO.getData().getList());
                    if (shopFoodListVO.getData().getAdv() != null) {
                        advBean = shopFoodListVO.getData().getAdv();
                        if (!TextUtils.isEmpty(shopFoodListVO.getData().getAdv().getImage()) && !DataSafeUtils.isEmpty(foodTopImg)) {
                            foodTopImg.setVisibility(View.VISIBLE);
                            // The banner keeps the advert's aspect ratio, and its width and height
                            // arrive as strings. With 750 by 300 the scale is 0.4, so on a 1080 px
                            // screen where 10 dp is 30 px the banner is 1050 px wide and 420 px
                            // high.
                            float scale = Float.parseFloat(shopFoodListVO.getData().getAdv().getHeight()) / Float.parseFloat(shopFoodListVO.getData().getAdv().getWidth());
                            ViewGroup.LayoutParams lps = foodTopImg.getLayoutParams();
                            lps.width = CommentUtil.getDisplayWidth(ShopFoodClassListActivity.this) - CommentUtil.dip2px(ShopFoodClassListActivity.this, 10f);
                            lps.height = (int) (lps.width * scale);
                            foodTopImg.setLayoutParams(lps);
                            Glide.with(ShopFoodClassListActivity.this).load(shopFoodListVO.getData().getAdv().getImage()).into(foodTopImg);
                        }
                    }
                } else {
                    if (mHotAdapter != null) {
                        // Later pages are appended after the items already shown.
                        mHotAdapter.addData(shopFoodListVO.getData().getList());
                    }
                }

                // Load-more is closed when the returned page field equals the count field, e.g.
                // page 3 of count 3. Otherwise it is reopened, which also clears a no-more-data
                // state left by an earlier page.
                if (shopFoodListVO.getData().getPage().equals(shopFoodListVO.getData().getCount())) {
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
            public void onOtherStatus(String json, String code) {
                // Code "300" is treated as an empty result. On page 1 the list and banner give way
                // to the empty view, and on any page load-more is closed. Other codes take back
                // the page that load-more advanced.
                if (code.equals("300")) {
                    if (page == 1) {
                        if (!DataSafeUtils.isEmpty(foodRecyclerView))
                            foodRecyclerView.setVisibility(View.GONE);
                        if (!DataSafeUtils.isEmpty(noContent))
                            noContent.setVisibility(View.VISIBLE);
                        if (!DataSafeUtils.isEmpty(foodTopImg))
                            foodTopImg.setVisibility(View.GONE);
                    }

                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        refreshLayout.setNoMoreData(true);
                    }
                } else {
                    if (page > 1) page--;
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                // Takes back the page that load-more advanced; page 1 is left as it is.
                if (page > 1) page--;
            }

            @Override
            public void onFinish() {
                // Stops both the refresh and the load-more indicator, whichever of them started
                // this request.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * 热销adapter
     */
    private void setHotListAdapter(List<TabOneFragmentVO.DataBean.ListBean> shopList) {
        mHotAdapter = new HotFoodListAdapter(R.layout.tabone_hot_item_adapter, shopList);
        foodRecyclerView.setAdapter(mHotAdapter);
        mHotAdapter.setImageClickListener(this);
        // Two items per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        foodRecyclerView.setLayoutManager(layoutManager);

        mHotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped item from the adapter's current data, so the position stays
                // correct after setNewData or addData have changed the list.
                TabOneFragmentVO.DataBean.ListBean listBean = (TabOneFragmentVO.DataBean.ListBean) adapter.getData().get(position);
                Intent intent = new Intent(ShopFoodClassListActivity.this, FoodDetailActivity.class);
                intent.putExtra("id", listBean.getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connects the annotated fields and click handlers through
        // ShopFoodClassListActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.food_top_img})
    public void onViewClicked() {

        // The banner navigates only when the last advert has both a url and a url type; both are
        // passed to startIntent.
        if (!DataSafeUtils.isEmpty(advBean.getUrl())
                && !DataSafeUtils.isEmpty(advBean.getUrl_type())) {
            startIntent(advBean.getUrl(), advBean.getUrl_type());
        }
    }

    @Override
    public void onImageClicked(String goodsId) {

        // A stored user model counts as logged in. Its uid and token go with the goods id and a
        // quantity of 1.
        UserDataModel userLoginVo = SPUtil.getUserDataModel();
        if (userLoginVo != null) {
            String uid = userLoginVo.getData().getUid();
            String token = userLoginVo.getData().getToken();

            Map<String, String> params = new HashMap<>();
            params.put("uid", "" + uid);
            params.put("token", "" + token);
            params.put("goods_id", "" + goodsId);
            params.put("num", "1");
            HttpUtils.POST("/api/mine/add_cart.html", params, false, FoodDetailVo.class, new Callback<FoodDetailVo>() {
                @Override public void onStart() {

                }

                @Override
                public void onSucceed(String json, String code, FoodDetailVo foodDetailVo) {
                    BToast.showText(ShopFoodClassListActivity.this, "" + foodDetailVo.getMsg(), true);
                }

                @Override
                public void onOtherStatus(String json, String code) {
                    // Non-success responses have no parsed model here, so the message is read from
                    // the raw json.
                    String msg = JsonUtils.getSinglePara(json, "msg");
                    BToast.showText(ShopFoodClassListActivity.this, "" + msg, false);
                }

                @Override public void onFailed(Throwable throwable) {

                }

                @Override public void onFinish() {

                }
            });
        } else {
            //未登录
            Intent intentLogin = new Intent(ShopFoodClassListActivity.this, LoginActivity.class);
            intentLogin.putExtra("isfrom", "share");
            startActivity(intentLogin);
        }
    }


    //-------------1----------改变列表---------------------------------
    private void ClassChoiseList() {
        // Called only from initView when the id extra is "0". On success it fills the parent and
        // child lists and adds one filter tab.
        HttpUtils.POST("/api/publics/category.html", TabTwoFoodClassModel.class, new Callback<TabTwoFoodClassModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String json, String code, TabTwoFoodClassModel tabTwoFoodClassModel) {
                if (!DataSafeUtils.isEmpty(tabTwoFoodClassModel.getData().getCategory())) {
                    mClassTypeBean.addAll(tabTwoFoodClassModel.getData().getCategory());
                    // A 全部 parent with key "0" and a single 全部 child with key "0" are put first.
                    // Index 0 therefore has a child for the default selection, and choosing it
                    // sends category "0" again.
                    TabTwoFoodClassModel.DataBean.CategoryBean classListBean = new TabTwoFoodClassModel.DataBean.CategoryBean();
                    classListBean.setCategory_name("全部");
                    classListBean.setCategory_id("0");
                    List<TabTwoFoodClassModel.DataBean.CategoryBean.ChildListBean> entityList = new ArrayList<>();
                    TabTwoFoodClassModel.DataBean.CategoryBean.ChildListBean item = new TabTwoFoodClassModel.DataBean.CategoryBean.ChildListBean();
                    item.setCategory_id("0");
                    item.setCategory_name("全部");
                    entityList.add(item);
                    classListBean.setChild_list(entityList);
                    mClassTypeBean.add(0, classListBean);

                    // Turns each category into one parent entry and one list of child entries at
                    // the same index.
                    for (TabTwoFoodClassModel.DataBean.CategoryBean bean : mClassTypeBean) {
                        KeyValueBean parent = new KeyValueBean();
                        parent.setKey(bean.getCategory_id());
                        parent.setValue(bean.getCategory_name());
                        mParentLists.add(parent);

                        ArrayList<KeyValueBean> childLists = new ArrayList<>();
                        for (TabTwoFoodClassModel.DataBean.CategoryBean.ChildListBean child : bean.getChild_list()) {
                            KeyValueBean childBean = new KeyValueBean();
                            childBean.setKey(child.getCategory_id());
                            childBean.setValue(child.getCategory_name());
                            childLists.add(childBean);
                        }
                        mChildrenListLists.add(childLists);
                    }
                    // Starts the tab on the first parent and its first child, both 全部.
                    addItem(expandtab_view, mParentLists, mChildrenListLists, mParentLists.get(0).getValue(), mChildrenListLists.get(0).get(0).getValue(), "筛选");
                }
            }

            @Override
            public void onOtherStatus(String json, String code) {

            }

            @Override
            public void onFailed(Throwable throwable) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 返回按钮等点击
     *
     * @param view
     */
    @OnClick({R.id.rl_left_back1, R.id.type_right, R.id.expandtab_view})
    public void onViewClicked(View view) {
        // Only the back button has a case. Clicks on type_right and on the expand tab reach this
        // method and do nothing.
        switch (view.getId()) {
            case R.id.rl_left_back1:
                finish();
                break;
        }
    }

    // -------------1----------改变列表---------------------------------

    //修改布置-------2------逻辑和显示------------------------------------

    public void addItem(ExpandPopTabView expandPopTabView, List<KeyValueBean> parentList, List<ArrayList<KeyValueBean>> childrenList, String defaultShowleft, String defaultShowRight, String title) {
        PopTwoListView item = new PopTwoListView(this);
        item.setBackgroundColor(Color.parseColor("#ffffff"));
        // The default pair is selected by displayed value, not by key.
        item.setDefaultSelectByValue(defaultShowleft, defaultShowRight);
        item.setCallBackAndData(expandPopTabView, parentList, childrenList, new PopTwoListView.OnSelectListener() {
            @Override
            public void getValue(String showText, String parentKey, String childrenKey) {
                Log.e("tag", "showText :" + showText + " ,parentKey :" + parentKey + " ,childrenKey :" + childrenKey);
                // A new filter restarts at page 1 with the chosen child key as category_id. The
                // parent key is not sent.
                page = 1;
                mCategoryId = childrenKey;
                initHttpData();
            }
        });
        if (!DataSafeUtils.isEmpty(expandPopTabView))
            expandPopTabView.addItemToExpandTab(title, item);
    }

    //修改布置-------2-----逻辑和显示------------------------------------

    BSPopupWindowsTitle.TreeCallBack option1Callback = new BSPopupWindowsTitle.TreeCallBack() {
        @Override
        public void callback(TreeVO result) {
            // The tree node's id goes to getItem as a string.
            String id = result.getId() + "";
            getItem(id);
        }
    };

    /**
     * Builds level-1 TreeVO nodes from the children of the category whose id matches, each
     * carrying the parent's id and name, into a local list. Integer.parseInt throws
     * NumberFormatException when an id is not numeric.
     */
    private void getItem(String id) {

        List<TreeVO> list = new ArrayList<>();
        for (int i = 0; i < mClassTypeBean.size(); i++) {
            if (mClassTypeBean.get(i).getCategory_id().equals(id)) {
                mTypeId = 1;
                for (int j = 0; j < mClassTypeBean.get(i).getChild_list().size(); j++) {
                    TreeVO treeVO = new TreeVO();
                    treeVO.setId(Integer.parseInt(mClassTypeBean.get(i).getChild_list().get(j).getCategory_id()));
                    treeVO.setName(mClassTypeBean.get(i).getChild_list().get(j).getCategory_name());
                    treeVO.setLevel(1);
                    treeVO.setParentId(Integer.parseInt(id));
                    treeVO.setParentName(mClassTypeBean.get(i).getCategory_name());
                    list.add(treeVO);
                }
            }
        }


    }
}
