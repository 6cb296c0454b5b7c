/*
 * Builds the company-purchase screen: one pager tab per product category, a keyword search, and a
 * cart count. initHttpData loads the top-level categories and adds an "All" tab with id "0" at
 * index 0. initFragments then creates one EnterpriseBuyClassListFragment per id and hands them to
 * the pager with matching titles. EventBus events keep the current category id and the cart count
 * up to date. The search button posts that id with the keyword as "search_action". The screen
 * registers on EventBus in initView and unregisters in onDestroy.
 */
package com.shopping.android.activity.EnterPriseBuy;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shopping.android.R;
import com.shopping.android.activity.BaseActivity;
import com.shopping.android.fragment.EnterpriseBuyClassListFragment;
import com.shopping.android.http.Callback;
import com.shopping.android.http.HttpUtils;
import com.shopping.android.model.CategoryMenuVO;
import com.shopping.android.model.EventBusModel;
import com.shopping.android.utils.DataSafeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 企业购：每个分类一页 EnterpriseBuyClassListFragment，关键字搜索当前分类，底部显示购物车数量
 */
public class EnterpriseBuyActivity extends BaseActivity {

    /**
     * 首页数据返回后是否已取过购物车数量，进入页面时清除
     */
    public static boolean isAddCart = false;

    @BindView(R.id.enterprise_search_edit)
    EditText enterpriseSearchEdit;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.enterprise_cart_num)
    TextView enterpriseCartNum;
    @BindView(R.id.enterprise_cart_layout)
    LinearLayout enterpriseCartLayout;

    private ArrayList<Fragment> mFragments;
    //分类id
    List<String> mClassList = new ArrayList<>();
    //标题
    List<String> mTitleList = new ArrayList<>();
    //当前显示的分类id
    private String mSearchId = "0";
    //购物车数量
    private int mCartNum = 0;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.enterprisebuy_main_activity;
    }

    @Override
    protected void initView() {
        setMyTitle("企业购");
        // Reset on every entry to the screen.
        isAddCart = false;
        // The check stops a second registration if initView runs again, since EventBus rejects a
        // subscriber that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        my_titlebar.setRightText("采购记录", R.color.C4, 0.0f, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(EnterPriseRecordActivity.class);
            }
        });
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        // Shows "购物车(0)" until an event reports the real count.
        setCartNum(0);
    }

    @Override
    protected void initHttpData() {
        HttpUtils.POST("/api/publics/category_one.html", CategoryMenuVO.class, new Callback<CategoryMenuVO>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String json, String code, CategoryMenuVO data) {
                // Both lists are rebuilt together, so index i in mClassList and index i in
                // mTitleList always name the same tab. For example, two categories from the server
                // give ids ["0", a, b] and titles ["全部", nameA, nameB].
                mClassList.clear();
                mTitleList.clear();
                //全部
                mClassList.add("0");
                mTitleList.add("全部");
                List<CategoryMenuVO.DataBean.ListBean> list = data.getData().getList();
                for (int i = 0; i < list.size(); i++) {
                    mClassList.add(list.get(i).getCategory_id());
                    mTitleList.add(list.get(i).getCategory_name());
                }
                initFragments();
            }

            @Override
            public void onOtherStatus(String json, String code) {

            }

            @Override
            public void onFailed(Throwable e) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void initFragments() {
        mFragments = new ArrayList<>();
        // The fragments come from mClassList, so the pager has as many pages as there are titles,
        // which getPageTitle relies on.
        for (int i = 0; i < mClassList.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString("id", mClassList.get(i));
            mFragments.add(EnterpriseBuyClassListFragment.getInstance(bundle));
        }
        // A limit equal to the page count keeps every category page alive once created, instead of
        // dropping pages that are far from the current tab.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(new EnterpriseClassPagerAdapter(getSupportFragmentManager(), mFragments, mTitleList));
        mViewPager.setCurrentItem(0);
    }

    private void setCartNum(int num) {
        mCartNum = num;
        enterpriseCartNum.setText("购物车(" + mCartNum + ")");
    }

    @OnClick({R.id.enterprise_search_tv, R.id.enterprise_cart_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.enterprise_search_tv:
                //搜索当前分类
                String keyword = enterpriseSearchEdit.getText().toString().trim();
                // A keyword that is blank after trimming is rejected with a toast and nothing is
                // posted.
                if (DataSafeUtils.isEmpty(keyword)) {
                    showToast("请输入搜索内容");
                    return;
                }
                // Carries the keyword and the category id last reported through "search_id"; the
                // search stays on this screen.
                EventBus.getDefault().post(new EventBusModel("search_action", keyword, mSearchId));
                break;
            case R.id.enterprise_cart_layout:
                startActivity(EnterpriseCartListActivity.class);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusVo(EventBusModel eventBusModel) {
        switch (eventBusModel.getCode()) {
            case "search_id"://当前显示的分类
                mSearchId = (String) eventBusModel.getObject();
                break;
            case "addGoodsToCart1"://购物车数量
            case "GoodsInit":
                // These events carry the full count as a string; a count that DataSafeUtils
                // reports as empty shows 0.
                String num = (String) eventBusModel.getObject();
                setCartNum(DataSafeUtils.isEmpty(num) ? 0 : Integer.parseInt(num));
                break;
            case "addGoodsToCart"://加入购物车
                // Adds one item to the shown count without asking the server; for example 4
                // becomes "购物车(5)".
                setCartNum(mCartNum + 1);
                break;
        }
    }

    /**
     * Serves the given fragment list by position and titles the tabs from the list that is passed
     * in.
     */
    public class EnterpriseClassPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> mFragments;
        private List<String> mTitles;

        public EnterpriseClassPagerAdapter(FragmentManager fm, ArrayList<Fragment> mFragments, List<String> mTitles) {
            super(fm);
            this.mFragments = mFragments;
            this.mTitles = mTitles;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
