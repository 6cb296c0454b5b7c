/*
 * Shows purchase records as two swipeable tabs, "待配送" and "已配送", and each tab holds an
 * EnterPriseRecordFragment. initData builds the title list, passes it to MyRedPagerAdapter, links
 * the tab strip to the pager and styles the strip. The tab position becomes a status id in each
 * fragment's arguments. A title-bar image opens the contact screen through getContactUs.
 * initHttpData is empty, so the activity makes no request of its own.
 */
package com.shopping.android.activity.EnterPriseBuy;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gxz.PagerSlidingTabStrip;
import com.shopping.android.R;
import com.shopping.android.activity.BaseActivity;
import com.shopping.android.fragment.EnterPriseRecordFragment;

import java.util.ArrayList;

public class EnterPriseRecordActivity extends BaseActivity {

    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.pager)
    ViewPager pager;
    @Override
    protected int getContentLayoutRes() {
        return R.layout.enterprise_records_activity;
    }

    @Override
    protected void initView() {
        setMyTitle("采购记录");
        initData();
        my_titlebar.setRightImg(R.drawable.kf, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContactUs(EnterPriseRecordActivity.this);
            }
        });
    }

    public void initData() {
        final ArrayList<String> titles_read = new ArrayList<>();
        titles_read.add("待配送");
        titles_read.add("已配送");
        pager.setAdapter(new MyRedPagerAdapter(getSupportFragmentManager(), titles_read));
        // The tab strip reads its tabs from the pager's adapter, so the adapter is set before the
        // strip is linked.
        tabs.setViewPager(pager);
        pager.setCurrentItem(0);
        tabs.setShouldExpand(true);
        tabs.setUnderlineColor(getResources().getColor(R.color.transparent));
        tabs.setIndicatorHeight(2);
        tabs.setIndicatorColor(getResources().getColor(R.color.bottom_menu_tv_color));
        tabs.setTextSize(16);
        tabs.setSelectedTextColor(getResources().getColor(R.color.bottom_menu_tv_color));
        tabs.setTextColor(getResources().getColor(R.color.C4));
        tabs.setTabPaddingLeftRight(9);
        tabs.setFadeEnabled(false);
        tabs.setZoomMax(0.1f);
        tabs.setSmoothScrollWhenClickTab(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Both the page count and the titles come from the same list, so each added title adds a page.
     */
    public class MyRedPagerAdapter extends FragmentPagerAdapter {


        private ArrayList<String> titles;

        public MyRedPagerAdapter(FragmentManager fm, ArrayList<String> titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // This only delegates. FragmentPagerAdapter reuses a fragment it already holds for a
            // position and calls getItem only when none exists.
            return super.instantiateItem(container, position);
        }

        @Override
        public Fragment getItem(int position) {
            // 按标签位置传入状态 id（从 1 开始）
            Bundle bundle = new Bundle();
            // The first tab, "待配送", gets id "1", and the second tab, "已配送", gets id "2".
            String type = position + 1 + "";
            bundle.putString("id", type);
            return EnterPriseRecordFragment.getInstance(bundle);
        }
    }

    @Override
    protected void initHttpData() {

    }
}
