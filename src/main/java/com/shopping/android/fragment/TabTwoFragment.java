/*
 * Shows a two-level category browser: a vertical list of top-level categories on the left and a
 * two-column grid of the selected category's child categories. initView creates both adapters over
 * empty lists. initHttpData fetches the category tree by POST, selects the first category, appends
 * an "全部分类" entry with id "0", and shows the first category's children or the empty view. A top
 * advertisement image is sized from its reported width and height. Taps on list items, grid items,
 * the city bar, the search bar and the ad each open another screen, and a "city_location" event
 * refreshes the city label.
 */
package com.shopping.android.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.systembar.SystemBarHelper;
import com.shopping.android.R;
import com.shopping.android.activity.MainActivity;
import com.shopping.android.activity.SearchActivity;
import com.shopping.android.activity.ShopFoodClassListActivity;
import com.shopping.android.adapter.ShopFoodAdapter;
import com.shopping.android.http.Callback;
import com.shopping.android.http.HttpUtils;
import com.shopping.android.model.EventBusModel;
import com.shopping.android.model.TabTwoFoodClassModel;
import com.shopping.android.utils.CommentUtil;
import com.shopping.android.utils.DataSafeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 品类商品
 */

public class TabTwoFragment extends BaseFragment {

    @BindView(R.id._city_name)
    TextView CityName;
    @BindView(R.id._city_choise_layout)
    LinearLayout CityChoiseLayout;
    @BindView(R.id.search_et)
    TextView searchEt;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.title_recyclerview)
    RecyclerView titleRecyclerview;
    @BindView(R.id.food_top_img)
    ImageView foodTopImg;
    @BindView(R.id.food_recyclerView)
    RecyclerView foodRecyclerView;
    @BindView(R.id.no_content)
    RelativeLayout noContent;

    /**
     * Empty starting lists for the two adapters; server data later replaces them through
     * setNewData, so these lists are not updated by the fragment.
     */
    List<TabTwoFoodClassModel.DataBean.CategoryBean> mCategoryList = new ArrayList<>();
    List<TabTwoFoodClassModel.DataBean.CategoryBean.ChildListBean> mChildList = new ArrayList<>();
    TabTwoFoodClassModel.DataBean mData;
    BaseQuickAdapter<TabTwoFoodClassModel.DataBean.CategoryBean, BaseViewHolder> mClassAdapter;
    private ShopFoodAdapter foodAdapter;
    Unbinder unbinder;
    /**
     * Starts as an empty instance so the top-image click handler has an object to read before any
     * reply; it is replaced when a reply carries an ad.
     */
    TabTwoFoodClassModel.DataBean.AdvBean advBean = new TabTwoFoodClassModel.DataBean.AdvBean();

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // When the tab becomes visible again, the status bar is set back to dark icons on a
            // transparent bar, since other tabs may have changed it.
            MainActivity.mainActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            SystemBarHelper.immersiveStatusBar(MainActivity.mainActivity.getWindow(), 0);
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.tab_two_fragment;
    }

    @Override
    protected void initView(View view) {
        hideTitleBar();
        // EventBus rejects registering the same subscriber twice, so registration happens only if
        // it is not already registered; onDestroyView undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The reply callback calls setNewData on mClassAdapter and foodAdapter, so both must exist
        // before any reply arrives.
        getClassAdapter(mCategoryList);
        getFoodListAdapter(mChildList);
    }

    @Override
    protected void initHttpData() {
        // The dialog is closed in onFinish and also in onFailed.
        mActivity.showDialog();
        HttpUtils.POST("/api/publics/category.html", TabTwoFoodClassModel.class, new Callback<TabTwoFoodClassModel>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSucceed(String json, String code, TabTwoFoodClassModel response) {
                // A reply after onDestroyView finds the views unbound.
                if (CityName == null) return;
                if (foodRecyclerView != null) {
                    foodRecyclerView.setVisibility(View.VISIBLE);
                }
                if (noContent != null) {
                    noContent.setVisibility(View.GONE);
                }
                if (!DataSafeUtils.isEmpty(MainActivity.mCityAddress)) {
                    CityName.setText(MainActivity.mCityAddress);
                }
                // The first server category starts selected, and a pseudo-entry with id "0" and no
                // children is appended last; for example, 3 categories from the server become 4
                // rows, with "全部分类" at the bottom. The appended entry changes the response's own
                // list, which then becomes the adapter's data.
                if (response.getData().getCategory() != null && response.getData().getCategory().size() > 0) {
                    response.getData().getCategory().get(0).setSelect(true);
                    TabTwoFoodClassModel.DataBean.CategoryBean data = new TabTwoFoodClassModel.DataBean.CategoryBean();
                    data.setSelect(false);
                    data.setCategory_id("0");
                    data.setCategory_name("全部分类");
                    data.setChild_list(null);
                    response.getData().getCategory().add(data);
                    mClassAdapter.setNewData(response.getData().getCategory());
                    // Only the first category's children are shown at first; if it has none, the
                    // grid is hidden and the empty view is shown instead.
                    if (!DataSafeUtils.isEmpty(response.getData().getCategory().get(0).getChild_list())) {
                        foodAdapter.setNewData(response.getData().getCategory().get(0).getChild_list());
                    } else {
                        if (foodRecyclerView != null) {
                            foodRecyclerView.setVisibility(View.GONE);
                        }
                        if (noContent != null) {
                            noContent.setVisibility(View.VISIBLE);
                        }
                    }
                }
                //美食顶部广告图
                if (response.getData().getAdv() != null) {
                    advBean = response.getData().getAdv();
                    // Ratio of height to width, used to keep the ad's shape. For example, width
                    // "750" and height "300" give 0.4; on a screen 1080 px wide at density 3, 110
                    // dp is 330 px, so the image becomes 750 by 300 px.
                    float proportion = Float.parseFloat(response.getData().getAdv().getHeight()) / Float.parseFloat(response.getData().getAdv().getWidth());
                    ViewGroup.LayoutParams lp = foodTopImg.getLayoutParams();
                    lp.width = CommentUtil.getDisplayWidth(mActivity) - CommentUtil.dip2px(mActivity, 110);
                    lp.height = (int) (lp.width * proportion);
                    foodTopImg.setLayoutParams(lp);
                    Glide.with(mActivity).load(response.getData().getAdv().getImage()).into(foodTopImg);
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                mActivity.dismissDialog();
            }

            @Override
            public void onOtherStatus(String json, String code) {
            }

            @Override
            public void onFinish() {
                mActivity.dismissDialog();
            }
        });
    }

    /**
     * Builds the left category list. Each row is white with the menu colour when its item is
     * selected, and #fafafa with colour C4 otherwise.
     */
    private void getClassAdapter(List<TabTwoFoodClassModel.DataBean.CategoryBean> data) {
        mClassAdapter = new BaseQuickAdapter<TabTwoFoodClassModel.DataBean.CategoryBean, BaseViewHolder>(R.layout.tabtwo_food_class_adapter, data) {
            @Override
            protected void convert(BaseViewHolder helper, TabTwoFoodClassModel.DataBean.CategoryBean item) {
                TextView _name = helper.getView(R.id._class_name);
                LinearLayout layout = helper.getView(R.id.class_layout);
                if (!DataSafeUtils.isEmpty(item.getCategory_name())) {
                    _name.setText(item.getCategory_name());
                }
                if(item.isSelect()){
                    layout.setBackgroundColor(getResources().getColor(R.color.white));
                    _name.setTextColor(getResources().getColor(R.color.bottom_menu_tv_color));
                }else{
                    layout.setBackgroundColor(Color.parseColor("#fafafa"));
                    _name.setTextColor(getResources().getColor(R.color.C4));
                }
            }
        };

        titleRecyclerview.setAdapter(mClassAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        titleRecyclerview.setLayoutManager(manager);
        mClassAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                List<TabTwoFoodClassModel.DataBean.CategoryBean> data = adapter.getData();
                String category_id = data.get(i).getCategory_id();
                // The "0" entry only opens the full class list and leaves the current selection
                // and grid as they are.
                if(category_id.equals("0")){
                    Intent intent = new Intent(mActivity, ShopFoodClassListActivity.class);
                    intent.putExtra("id", "0");
                    intent.putExtra("title", "全部分类");
                    startActivity(intent);
                }else{
                    // Keeps a single selection by comparing ids, so the tapped category is marked
                    // selected and every other category is cleared; two entries sharing an id
                    // would both be marked.
                    for (int j = 0;j<data.size();j++){
                        if(data.get(j).getCategory_id().equals(category_id)){
                            mClassAdapter.getData().get(j).setSelect(true);
                        }else{
                            mClassAdapter.getData().get(j).setSelect(false);
                        }
                    }
                    // Shows the tapped category's children in the grid, or hides the grid and
                    // shows the empty view when it has none.
                    if (data.get(i).getChild_list()!= null && data.get(i).getChild_list().size() > 0) {
                        foodAdapter.setNewData(data.get(i).getChild_list());
                        if (foodRecyclerView != null) {
                            foodRecyclerView.setVisibility(View.VISIBLE);
                        }
                        if (noContent != null) {
                            noContent.setVisibility(View.GONE);
                        }
                    } else {
                        if (foodRecyclerView != null) {
                            foodRecyclerView.setVisibility(View.GONE);
                        }
                        if (noContent != null) {
                            noContent.setVisibility(View.VISIBLE);
                        }
                    }
                    // Redraws every row so that the changed highlight colours appear.
                    mClassAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Builds the right-hand grid; tapping a child category opens its list, passing its id, its
     * name as the title and an empty keyword.
     */
    private void getFoodListAdapter(List<TabTwoFoodClassModel.DataBean.CategoryBean.ChildListBean> data) {
        foodAdapter = new ShopFoodAdapter(R.layout.tabtwo_food_item_adapter, data);
        foodRecyclerView.setAdapter(foodAdapter);
        // Two columns per row.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 2);
        foodRecyclerView.setLayoutManager(manager);
        foodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                TabTwoFoodClassModel.DataBean.CategoryBean.ChildListBean data = (TabTwoFoodClassModel.DataBean.CategoryBean.ChildListBean) adapter.getData().get(i);
                Intent intent = new Intent(mActivity, ShopFoodClassListActivity.class);
                intent.putExtra("id", data.getCategory_id());
                intent.putExtra("keyword", "");
                intent.putExtra("title", data.getCategory_name());
                startActivity(intent);
            }
        });
    }

    /**
     * Runs on the main thread because it updates a view. Only the "city_location" code is handled,
     * and it shows the address last stored in MainActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusVo(EventBusModel eventBusModel) {
        String event = eventBusModel.getCode();
        switch (event) {
            case "city_location":
                CityName.setText(MainActivity.mCityAddress);

                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The returned Unbinder is kept so that onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view field, which is why the HTTP callback checks CityName
        // before touching views.
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id._city_choise_layout, R.id.search_layout, R.id.food_top_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id._city_choise_layout:
                startActivity(com.shopping.android.activity.MarketLocationActivity.class);

                break;
            case R.id.search_layout:
                startActivity(SearchActivity.class);
                break;
            case R.id.food_top_img:
                // The ad opens only when both its url and url_type are non-empty, so a tap before
                // any ad has loaded does nothing.
                if (!DataSafeUtils.isEmpty(advBean.getUrl()) && !DataSafeUtils.isEmpty(advBean.getUrl_type())) {
                    mActivity.startIntent(advBean.getUrl(), advBean.getUrl_type());
                }
                break;
        }
    }
}
