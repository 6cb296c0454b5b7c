/*
 * Shows a delivery screen made of a top advertisement image and one pager tab per category, where
 * each tab is an OnTimeDeliveryClassListFragment given its category id. Category data comes either
 * from the cached menu model in SPUtil or from a POST request. Both paths fill mClassList and
 * mTitleList in step before initFragments and initViewPager build pages from them. The network
 * path also writes the response to SPUtil under TYPE_CATEGROY. EventBus registration starts in
 * initView and is undone in onDestroy.
 */
package com.shopping.android.activity;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.shopping.android.App;
import com.shopping.android.R;
import com.shopping.android.fragment.OnTimeDeliveryClassListFragment;
import com.shopping.android.http.HttpUtils;
import com.shopping.android.model.CategoryMenuVO;
import com.shopping.android.model.EventBusModel;
import com.shopping.android.utils.CommentUtil;
import com.shopping.android.utils.DataSafeUtils;
import com.shopping.android.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OnTimeDeliveryActivity extends BaseActivity {
    @BindView(R.id.food_top_img)
    ImageView foodTopImg;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Rebuilt from scratch by each initFragments call, so entry i always lines up with index i of
     * mClassList and mTitleList.
     */
    private ArrayList<Fragment> mFragments;

    //分类id
    List<String> mClassList = new ArrayList<>();
    //标题
    List<String> mTitleList = new ArrayList<>();

    @Override
    protected int getContentLayoutRes() {
        return R.layout.ontime_delivery_activity;
    }

    @Override
    protected void initView() {
        setMyTitle("及时达");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Tab labels come from the adapter's getPageTitle, so tabs stay empty until initViewPager
        // sets an adapter.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.white)));
    }

    @Override
    protected void initHttpData() {
        initSPdata();
    }

    /**
     * App.isFirstInto is shared static state. The first entry after it is set always goes to the
     * network. Later entries use the cache, and fall back to the network when the cache is absent
     * or its list is null or empty.
     */
    private void initSPdata() {
        /**
         * 首次进入app时请求数据，否则优先使用缓存
         */
        if (App.isFirstInto) {
            // The flag is cleared before the request is made, so a failed first request still
            // sends the next visit down the cache branch.
            App.isFirstInto = false;
            initdata();
        } else {
            CategoryMenuVO typeCategroy = SPUtil.getMenuModel();
            if (typeCategroy != null) {
                CategoryMenuVO.DataBean data = typeCategroy.getData();
                // On this path an adv that fails the isEmpty check is never passed on, so the GONE
                // branch of getImageData is not reached and foodTopImg keeps its layout
                // visibility.
                if (!DataSafeUtils.isEmpty(data.getTimely_adv())) {
                    getImageData(data.getTimely_adv());
                }
                if (data.getList() != null && data.getList().size() > 0) {
                    // Clearing first keeps a repeat load from appending duplicate tabs.
                    mClassList.clear();
                    mTitleList.clear();
                    for (int i = 0; i < data.getList().size(); i++) {
                        // Id and name are added in the same iteration so both lists stay
                        // index-aligned.
                        mClassList.add(data.getList().get(i).getCategory_id());
                        mTitleList.add(data.getList().get(i).getCategory_name());
                    }
                    initFragments();
                    initViewPager();
                } else {
                    initdata();
                }
            } else {
                initdata();
            }
        }
    }

    /**
     * Sends the POST with no parameters. Only onSucceed acts; the other callbacks are empty, so a
     * failed request leaves the pager without tabs.
     */
    private void initdata() {
        HttpUtils.POST("/api/publics/category_one.html", CategoryMenuVO.class, new com.shopping.android.http.Callback<CategoryMenuVO>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String json, String code, CategoryMenuVO data) {
                // Caches the whole response as JSON text before any UI is built from it.
                SPUtil.put("TYPE_CATEGROY", JSONObject.toJSONString(data));
                // Passed without an emptiness check, unlike the cache path; getImageData's own
                // check then hides the image when the adv is empty.
                getImageData(data.getData().getTimely_adv());

                mClassList.clear();
                mTitleList.clear();
                List<CategoryMenuVO.DataBean.ListBean> list = data.getData().getList();
                for (int i = 0; i < list.size(); i++) {
                    mClassList.add(list.get(i).getCategory_id());
                    mTitleList.add(list.get(i).getCategory_name());
                }
                initFragments();
                initViewPager();
            }

            @Override
            public void onOtherStatus(String json, String code)
            {

            }

            @Override
            public void onFailed(Throwable e) {

            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Sizes the image to the display width minus 10dp and keeps the advert's height/width ratio.
     * For example, height "300" and width "750" give zoom 0.4; on a 1080px display where dip2px
     * returns 30, the width is 1050 and the height is 420.
     */
    private void getImageData(CategoryMenuVO.DataBean.TimelyAdvBean adv){
            if (!DataSafeUtils.isEmpty(adv)){
                foodTopImg.setVisibility(View.VISIBLE);
                float zoom = Float.parseFloat(adv.getHeight()) / Float.parseFloat(adv.getWidth());
                ViewGroup.LayoutParams lp = foodTopImg.getLayoutParams();
                lp.width = CommentUtil.getDisplayWidth(this) - CommentUtil.dip2px(this, 10);
                lp.height = (int) (zoom * lp.width);
                foodTopImg.setLayoutParams(lp);
                Glide.with(this).load(adv.getImage()).into(foodTopImg);
                foodTopImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click reads url and url_type from the same adv, so each click uses
                        // the advert that was current when getImageData ran.
                        startIntent(adv.getUrl(),adv.getUrl_type());
                    }
                });
            }else {
                foodTopImg.setVisibility(View.GONE);
            }

    }

    private void initFragments() {
        mFragments = new ArrayList<>();

        for (int i = 0; i < mClassList.size(); i++) {
            Bundle bundle = new Bundle();
            // The fragment receives its category id under the key "id".
            bundle.putString("id", mClassList.get(i));
            mFragments.add(OnTimeDeliveryClassListFragment.getInstance(bundle));
        }
    }


    private void initViewPager() {
        // ViewPager keeps up to four pages on each side of the current one attached, so tabs near
        // the current one are not recreated on swipe.
        mViewPager.setOffscreenPageLimit(4);
        // The adapter gets the same list objects, so it reads mFragments and mTitleList as they
        // are at call time.
        mViewPager.setAdapter(new VideoClassPagerAdapter(getSupportFragmentManager(), mFragments, mTitleList));
        mViewPager.setCurrentItem(0);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        });
    }

    /**
     * FragmentPagerAdapter calls getItem only when the FragmentManager has no fragment tagged for
     * that position; otherwise it reattaches the existing one.
     */
    public class VideoClassPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
        private List<String> mTitles;

        public VideoClassPagerAdapter(FragmentManager fm, ArrayList<Fragment> mFragments, List<String> mTitles) {
            super(fm);
            this.mFragments = mFragments;
            this.mTitles = mTitles;
        }

        @Override
        public int getCount() {
            // The count comes from the fragments, so mTitles must hold at least as many entries or
            // getPageTitle goes out of range.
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

    //event事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusVo(EventBusModel eventBusModel) {
        String mCode = eventBusModel.getCode();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the three @BindView fields through OnTimeDeliveryActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered guard matches the one in initView, so a double register or unregister
        // is not attempted.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
