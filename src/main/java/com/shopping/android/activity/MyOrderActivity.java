/*
 * Shows the user's orders as five swipeable pages, with a tab strip of titles above them. Titles
 * come from list and status codes from the states array; index i of one pairs with index i of the
 * other, so both must keep the same order and length. initView fills the titles, builds the tab
 * strip, attaches MyOrderAdapter, and then opens the page whose status matches the "type" extra.
 * The strip and the pager are bound both ways: swiping moves the indicator, and tapping a title
 * moves the pager.
 */
package com.shopping.android.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shopping.android.R;
import com.shopping.android.fragment.OrderFragment;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 我的订单：每个状态一页 OrderFragment，从 Bundle "type" 指定的状态页开始
 */
public class MyOrderActivity extends BaseActivity {

    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    //标题
    ArrayList<String> list = new ArrayList<>();
    //订单状态 -1全部 0待付款 1待发货 5待评价 6已关闭
    int[] states = {-1, 0, 1, 5, 6};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.myorder_activity_layout;
    }

    @Override
    protected void initView() {
        setMyTitle("我的订单");
        my_titlebar.setRightText("搜索", R.color.C4, 0.0f, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MyOrderSearchActivity.class);
            }
        });
        // A fresh list is built here, and the navigator adapter and MyOrderAdapter both read it.
        // The titles must therefore be added before initMagicIndicator and setAdapter run below.
        list = new ArrayList<>();
        list.add("全部");
        list.add("待付款");
        list.add("待发货");
        list.add("待评价");
        list.add("已关闭");
        initMagicIndicator();
        // A limit equal to the page count (5) keeps every created page alive, so switching tabs
        // does not rebuild an OrderFragment.
        pager.setOffscreenPageLimit(list.size());
        pager.setAdapter(new MyOrderAdapter(getSupportFragmentManager(), list));
        // For example, a "type" extra of "5" opens index 3. A missing or unmatched extra opens
        // index 0, the first page.
        pager.setCurrentItem(getPosition(getIntent().getStringExtra("type")));
    }

    @Override
    protected void initHttpData() {

    }

    /**
     * Compares each state's decimal text with type and returns the first matching index. For
     * example, "-1" gives 0 and "6" gives 4. A null type never matches, so it falls through to 0.
     */
    private int getPosition(String type) {
        for (int i = 0; i < states.length; i++) {
            if ((states[i] + "").equals(type)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Adjust mode spreads the titles across the strip's width. Each title and the indicator line
     * are built on demand by the adapter below.
     */
    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(list.get(index));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(Color.parseColor("#616161"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#27C79b"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // MODE_EXACTLY draws the line at the set 20dp width. The accelerating start and
                // decelerating end make the line stretch and then catch up while it slides between
                // titles.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#27C79b"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so the strip follows
        // swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator, pager);
    }

    /**
     * Inner, not static, so that getItem can read the enclosing activity's states array. The
     * passed titles decide the page count and the page titles.
     */
    public class MyOrderAdapter extends FragmentPagerAdapter {

        private ArrayList<String> titles;

        public MyOrderAdapter(FragmentManager fm, ArrayList<String> titles) {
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
        public Fragment getItem(int position) {
            // 状态须在 initView 之前设置，适配器取的是那时的状态
            OrderFragment fragment = (OrderFragment) OrderFragment.newInstance();
            // position indexes states directly. A titles list longer than states (5) would throw
            // ArrayIndexOutOfBoundsException here.
            fragment.setState(states[position]);
            return fragment;
        }
    }
}
