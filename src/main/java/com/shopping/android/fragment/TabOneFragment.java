/*
 * Builds and runs the home tab: it asks the server for one page of home data and fills a banner, a
 * five-entry menu grid, one or two rows of discount tiles and a paged list of hot goods.
 * Pull-to-refresh sets page to 1 and rebuilds every section, and load-more raises page and only
 * appends hot goods. The shared fields page, mUid and mToken are re-read or changed before each
 * request. Bound views are attached in onCreateView and cleared in onDestroyView, so network
 * callbacks check them for null. Taps lead to other screens, the enterprise-buy check, or an
 * add-to-cart request for one unit.
 */
package com.shopping.android.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.systembar.SystemBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shopping.android.R;
import com.shopping.android.activity.AdvanceSaleActivity;
import com.shopping.android.activity.ChargeActivity;
import com.shopping.android.activity.EnterPriseBuy.EnterpriseBuyActivity;
import com.shopping.android.activity.EnterPriseBuy.EnterpriseRegistActivity;
import com.shopping.android.activity.FoodDetailActivity;
import com.shopping.android.activity.FruitBlendingActivity;
import com.shopping.android.activity.LoginActivity;
import com.shopping.android.activity.MainActivity;
import com.shopping.android.activity.MyShareActivity;
import com.shopping.android.activity.OnTimeDeliveryActivity;
import com.shopping.android.activity.SearchActivity;
import com.shopping.android.activity.SignInActivity;
import com.shopping.android.activity.TabOneMenuAdapter;
import com.shopping.android.adapter.HotFoodListAdapter;
import com.shopping.android.customview.Toast.BToast;
import com.shopping.android.customview.progressBar.BounceLoadingView;
import com.shopping.android.http.Callback;
import com.shopping.android.http.HttpUtils;
import com.shopping.android.http.JsonUtils;
import com.shopping.android.model.EventBusModel;
import com.shopping.android.model.FoodDetailVo;
import com.shopping.android.model.TabOneFragmentVO;
import com.shopping.android.model.mg.GlobalModel;
import com.shopping.android.model.mg.UserDataModel;
import com.shopping.android.utils.ButtonUtils;
import com.shopping.android.utils.CommentUtil;
import com.shopping.android.utils.DataSafeUtils;
import com.shopping.android.utils.DialogUtil;
import com.shopping.android.utils.SPUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implementing the hot adapter's image listener lets a tap on a hot item's image come back to
 * onImageClicked, which adds that item to the cart.
 */
public class TabOneFragment extends BaseFragment implements HotFoodListAdapter.OnImageClickListener {
    private TabOneFragmentVO.DataBean mTabOneData = null;
    Unbinder unbinder;
    /**
     * Starts empty and is handed to the menu adapter in initView. Later data arrives through
     * setNewData rather than through this list.
     */
    List<TabOneFragmentVO.DataBean.CateBean> mMenuList = new ArrayList<>();//菜单
    List<TabOneFragmentVO.DataBean.ListBean> mHotList = new ArrayList<>();//热门推荐
    private TabOneMenuAdapter mMenuAdapter;
    private HotFoodListAdapter mHotAdapter;
    /**
     * mUid and mToken are reloaded from the stored user model before each request that uses them.
     * They are empty strings when no user is stored.
     */
    private String mUid = "";
    private String mToken = "";
    /**
     * Holds the 1-based page of hot goods to request. onRefresh sets it to 1, onLoadMore raises
     * it, and a failed load-more lowers it again.
     */
    private int page = 1;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loadingView)
    BounceLoadingView loadingView;
    @BindView(R.id._tab_banner01)
    Banner banner_ad;//首页的banner

    @BindView(R.id._menu_recyclerView)
    RecyclerView MenuRecyclerView;  //首页的menu展示

    @BindView(R.id._hot_recyclerview)
    RecyclerView HotRecyclerview;//热门推荐展示

    @BindView(R.id._discount_recyclerview01)
    RecyclerView DiscountRecyclerview01;//第一行优惠

    @BindView(R.id._discount_recyclerview02)
    RecyclerView DiscountRecyclerview02;//第二行优惠

    @BindView(R.id._banner_layout)
    LinearLayout BannerLayout;//整个banner的区域

    @BindView(R.id._discount_zone_layout)
    LinearLayout DiscountZoneLayout;//第一行优惠和第二行优惠

    @BindView(R.id._hot_tj_layout)
    LinearLayout HotTjLayout;//热销推荐整个区域

    @BindView(R.id.signin_layout)
    LinearLayout signinLayout;

    @BindView(R.id._city_choise_layout)
    LinearLayout CityChoiseLayout;

    @BindView(R.id.search_layout)
    LinearLayout searchLayout;

    @BindView(R.id.search_et)
    TextView searchEt;

    @BindView(R.id._city_name)
    TextView CityName;


    @BindView(R.id.empty_textview)
    TextView emptyTextview;
    @BindView(R.id.no_content)
    RelativeLayout noContent;

    @BindView(R.id.share_single_img)
    ImageView shareSingleImg;


    /**
     * Supplies the layout that BaseFragment inflates for this tab.
     */
    @Override
    protected int getContentLayoutRes() {
        return R.layout.tab_one_fragment;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the tab becomes visible again. It restores the light status bar and the
        // transparent immersive bar through the static MainActivity instance, since another tab
        // may have changed them.
        if (!hidden) {
            //重新调用以下动态修改状态栏样式
            MainActivity.mainActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            SystemBarHelper.immersiveStatusBar(MainActivity.mainActivity.getWindow(), 0.0F);
        }
    }

    @Override
    protected void initView(View view) {
        hideTitleBar();
        // EventBus throws if the same subscriber registers twice, so registration is guarded. This
        // matters if the view is created again before an unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The adapters are created over empty lists before any data arrives, so the first response
        // only needs setNewData or addData.
        setMenuListAdapter(mMenuList);
        setHotListAdapter(mHotList);
        loadingView = DialogUtil.getLoadingView(mActivity, view);

        // With a drag rate of 0.5, a 200-unit finger drag shows a 100-unit pull. That just reaches
        // the header height of 100, which with trigger rate 1.0 starts a refresh. The max drag
        // rate of 2 caps the shown pull at 200.
        refreshLayout.setDragRate(0.5f);//显示下拉高度/手指真实下拉高度=阻尼效果
        refreshLayout.setReboundDuration(300);//回弹动画时长（毫秒）
        //头部渲染
        refreshLayout.setHeaderHeight(100);//Header标准高度（显示下拉高度>=标准高度 触发刷新）。
        refreshLayout.setHeaderMaxDragRate(2);//最大显示下拉高度/Header标准高度
        refreshLayout.setHeaderTriggerRate(1.0f);
        //下拉刷新与上拉加载
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the next page. If it fails, onFailed takes the increment back.
                page++;
                initHttpData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always starts from the first page, so the response rebuilds all
                // sections.
                page = 1;
                initHttpData();
            }
        });
        // Shows the city name only if MainActivity already knows it. Later changes arrive through
        // EventBusVo.
        if(!TextUtils.isEmpty(MainActivity.mCityAddress)){
            CityName.setText(""+MainActivity.mCityAddress);
        }
        // Opens the location screen. The chosen city comes back as a city_location event.
        CityChoiseLayout.setOnClickListener(v -> startActivity(com.shopping.android.activity.MarketLocationActivity.class));
        //赋值share_single_img对应的大小
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) shareSingleImg.getLayoutParams();
        //width:height = 4:1
        params.width= CommentUtil.getDisplayWidth(mActivity) - 20;
        params.height= (int) (0.25 * params.width);
        shareSingleImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share screen needs a logged-in user. Without a stored user model the tap
                // goes to login instead.
                if (SPUtil.getUserDataModel()==null){
                    //未登录
                    startActivity(LoginActivity.class);
                    return;
                }
                Intent intent =new Intent(mActivity, MyShareActivity.class);
                startActivity(intent);
            }
        });
    }


    @Override
    protected void initHttpData() {
        //如果请求Token返回空则代表未登录
        UserDataModel mUserModel = SPUtil.getUserDataModel();
        // Reloads credentials on each call, so logging in or out between requests changes what is
        // sent.
        if (mUserModel != null) {
            mUid = mUserModel.getData().getUid();
            mToken = mUserModel.getData().getToken();
        } else {
            //未登录 置空
            mUid = "";
            mToken = "";
        }
        Map<String, String> params = new HashMap<>();
        // All values are sent as strings. The + "" turns each into text, and a null becomes the
        // text "null".
        params.put("city_id", MainActivity.mCityCode + "");
        params.put("uid", mUid + "");
        params.put("token", mToken + "");
        params.put("page", page + "");
        HttpUtils.POST("/api/publics/index.html", params, false, TabOneFragmentVO.class, new Callback<TabOneFragmentVO>() {
            @Override
            public void onSucceed(String json, String code, TabOneFragmentVO object) {
                // ButterKnife's unbind clears the bound fields, so a response arriving after
                // onDestroyView finds them null and is dropped.
                if (HotRecyclerview == null) return;
                if (HotRecyclerview!=null){
                    HotRecyclerview.setVisibility(View.VISIBLE);
                }
                if (noContent!=null){
                    noContent.setVisibility(View.GONE);
                }
                // Only page 1 rebuilds the screen. It puts the menu built from the stored global
                // model into the response and passes everything to getInitUI. Later pages just
                // append their hot goods.
                if(page == 1){
                    List<TabOneFragmentVO.DataBean.CateBean> data = getMenuListData();
                    object.getData().setCatelist(data);
                    getInitUI(object.getData());
                }else {
                    if (mHotAdapter != null) {
                        mHotAdapter.addData(object.getData().getList());
                    }
                }
                // When the server's page value equals its count, the last page has been reached
                // and load-more is closed. Otherwise it is reopened, which also undoes a
                // no-more-data state left by an earlier last page. Example: with count 3, the
                // page-3 response stops load-more, and a later refresh whose page is 1 opens it
                // again.
                if(object.getData().getPage().equals(object.getData().getCount())){
                    if(refreshLayout != null ){
                        refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                        refreshLayout.setNoMoreData(true);
                    }
                }
                else{
                    if(refreshLayout != null ){
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.setNoMoreData(false);
                    }
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                // A failed load-more gives its page back, so the next pull asks for it again.
                if (page > 1) page--;
                // Ends both animations, since this callback cannot tell whether a refresh or a
                // load-more started the request.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFinish() {
                // Ends whichever indicator is running once the request completes, whatever the
                // outcome.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onOtherStatus(String json, String code) {
                if (HotRecyclerview == null) return;
                // Status 300 is treated as no data. On the first page the hot list is swapped for
                // the empty view. On any page load-more is closed, and page keeps its current
                // value until the next refresh.
                if (code.equals("300")) {
                    if (page == 1) {//加载第一页完成后执行
                        HotRecyclerview.setVisibility(View.GONE);
                        noContent.setVisibility(View.VISIBLE);
                    }
                    if(refreshLayout != null ){
                        refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                        refreshLayout.setNoMoreData(true);
                    }
                }
            }
        });
    }

    /**
     * 首页菜单列表
     */
    public static List<TabOneFragmentVO.DataBean.CateBean> getMenuListData() {
        // Builds the five menu entries locally, using icons from the stored global model and fixed
        // names with ids "0" to "4".
        GlobalModel mGlobalModel = SPUtil.getGlobalModel();
        if (mGlobalModel != null) {
            GlobalModel.DataBean.ClassIconBean class_icon = mGlobalModel.getData().getClass_icon();
            List<TabOneFragmentVO.DataBean.CateBean> mList = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                TabOneFragmentVO.DataBean.CateBean aCateBean = new TabOneFragmentVO.DataBean.CateBean();
                aCateBean.setId(i + "");
                // The order set here must match the position branches in the menu click listener:
                // 0 pre-sale, 1 timely delivery, 2 fruit mix, 3 recharge, 4 enterprise buy.
                if (i == 0) {
                    aCateBean.setName("预售");
                    aCateBean.setImage(class_icon.getAdvance());
                } else if (i == 1) {
                    aCateBean.setName("及时达");
                    aCateBean.setImage(class_icon.getTimely());
                } else if (i == 2) {
                    aCateBean.setName("极致果拼");
                    aCateBean.setImage(class_icon.getFruit());
                } else if (i == 3) {
                    aCateBean.setName("充值");
                    aCateBean.setImage(class_icon.getRecharge());
                } else {
                    aCateBean.setName("企业购");
                    aCateBean.setImage(class_icon.getCompany());
                }
                mList.add(aCateBean);
            }
            return mList;
        }
        // Returns null when no global model is stored. getInitUI passes that null through the same
        // empty check that decides whether the menu is shown.
        return null;
    }


    //给各个控件设置数据源
    private void getInitUI(TabOneFragmentVO.DataBean dataBean) {
        //1.判断是否签到
        if (!DataSafeUtils.isEmpty(dataBean.getIs_sign())) {
            // An is_sign of "1" hides the sign-in entry, and any other non-empty value shows it.
            // An empty value leaves the entry as it was.
            String sign = dataBean.getIs_sign().toString();
            if (sign.equals("1")) {
                signinLayout.setVisibility(View.GONE);
            } else {
                signinLayout.setVisibility(View.VISIBLE);
            }
        }

        //2.1初始化Banner
        if (!DataSafeUtils.isEmpty(dataBean.getAdv_slider())) {
            // Each section is hidden when its data is empty, so a refresh that returns less data
            // collapses those sections instead of leaving old content.
            BannerLayout.setVisibility(View.VISIBLE);
            initBannerAd(dataBean.getAdv_slider());
        } else {
            BannerLayout.setVisibility(View.GONE);
        }
        //2.2初始化menu
        if (!DataSafeUtils.isEmpty(dataBean.getCatelist())) {
            MenuRecyclerView.setVisibility(View.VISIBLE);
            // Replaces the menu entries, which come from getMenuListData rather than from the
            // server.
            mMenuAdapter.setNewData(dataBean.getCatelist());
        } else {
            MenuRecyclerView.setVisibility(View.GONE);
        }

        //3.1初始化优惠商品列表
        if (!DataSafeUtils.isEmpty(dataBean.getAdv_area())) {
            DiscountZoneLayout.setVisibility(View.VISIBLE);
            // Splits the discount tiles into one or two rows. See setDiscountListAdapter.
            setDiscountListAdapter(dataBean.getAdv_area());
        } else {
            DiscountZoneLayout.setVisibility(View.GONE);
        }
        //3.2初始化热门推荐列表
        if (!DataSafeUtils.isEmpty(dataBean.getList())) {
            HotTjLayout.setVisibility(View.VISIBLE);
            // Replaces the whole hot list, which drops any pages appended by earlier load-more
            // calls.
            mHotAdapter.setNewData(dataBean.getList());
        } else {
            HotTjLayout.setVisibility(View.GONE);
        }
    }

    //设置banner
    private void initBannerAd(final List<TabOneFragmentVO.DataBean.AdvSliderBean> slider) {
        //设置图片集合
        banner_ad.setImages(slider);
        //设置图片加载器
        banner_ad.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                //Glide 加载图片简单用法
                TabOneFragmentVO.DataBean.AdvSliderBean banner = (TabOneFragmentVO.DataBean.AdvSliderBean) path;
                // The Banner library hands back each element given to setImages, here a slider
                // bean, so its image address is read from the bean.
                Glide.with(context).load(banner.getImage()).into(imageView);
            }
        });
        // A 2:1 banner 40 pixels narrower than the screen. Example: on a 1080-pixel screen it is
        // 1040 by 520.
        int mwidth = CommentUtil.getDisplayWidth(mActivity) - 40;
        ViewGroup.LayoutParams layoutParams = banner_ad.getLayoutParams();
        layoutParams.width = mwidth;
        layoutParams.height = (int) (mwidth * 0.5);
        banner_ad.setLayoutParams(layoutParams);
        // Slides advance automatically every 3000 ms.
        banner_ad.setDelayTime(3000);
        banner_ad.setIndicatorGravity(6);

        //设置点击事件
        banner_ad.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Checks the position against the slider list captured here. A click navigates
                // only when the slide has both a url and a url_type.
                if (position < slider.size()) {
                    TabOneFragmentVO.DataBean.AdvSliderBean bean = slider.get(position);
                    if (!DataSafeUtils.isEmpty(bean.getUrl()) && !DataSafeUtils.isEmpty(bean.getUrl_type())) {
                        mActivity.startIntent(bean.getUrl(), bean.getUrl_type());
                    }
                }
            }
        });
        // The images, loader, size, delay and listener must all be set before start, which begins
        // showing slides.
        banner_ad.start();
    }

    //1.设置menu图标adapter
    private void setMenuListAdapter(List<TabOneFragmentVO.DataBean.CateBean> mMenuList) {
        // Five columns give one row for the five fixed menu entries.
        mMenuAdapter = new TabOneMenuAdapter(R.layout.tabone_menu_item_adapter, mMenuList);
        MenuRecyclerView.setAdapter(mMenuAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 5);
        MenuRecyclerView.setLayoutManager(layoutManager);
        //菜单点击监听
        mMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TabOneFragmentVO.DataBean.CateBean aCateBean = (TabOneFragmentVO.DataBean.CateBean) adapter.getData().get(position);
                //跳转到预售列表
                if (position == 0) {
                    //预售
                    Intent intent = new Intent(mActivity, AdvanceSaleActivity.class);
                    startActivity(intent);
                } else if (position == 1) {
                    //及时达
                    Intent intent = new Intent(mActivity, OnTimeDeliveryActivity.class);
                    startActivity(intent);

                } else if (position == 2) {
                    //果拼列表
                    Intent intent = new Intent(mActivity, FruitBlendingActivity.class);
                    startActivity(intent);
                } else if (position == 3) {
                    //充值
                    Intent intent = new Intent(mActivity, ChargeActivity.class);
                    startActivity(intent);

                } else if (position == 4) {
                    //企业购
                    if (DataSafeUtils.isEmpty(SPUtil.getUserDataModel())) {
                        //未登录
                        startActivity(LoginActivity.class);
                        return;
                    }
                    if (!ButtonUtils.isFastDoubleClick()) {
                        //非快速点击
                        getUserMessage();
                    }
                }
            }
        });
    }

    /**
     * Fetches the user's profile again and routes by its is_company value. "1" opens enterprise
     * buy, "2" shows a pending-review toast, and anything else opens the registration dialog. If
     * no user is stored, it keeps whatever mUid and mToken were set before.
     */
    private void getUserMessage() {
        UserDataModel mUserModel = SPUtil.getUserDataModel();
        if (mUserModel != null) {
            mUid = mUserModel.getData().getUid();
            mToken = mUserModel.getData().getToken();
        }
        Map<String, String> userParams = new HashMap<>();
        userParams.put("uid", mUid);
        userParams.put("token", mToken);
        HttpUtils.POST("/api/mine/my.html", userParams, UserDataModel.class, new Callback<UserDataModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String json, String code, UserDataModel object) {
                // Saves the fresh profile as JSON under "user_data", so later reads see the
                // current company status.
                SPUtil.put("user_data", JSONObject.toJSONString(object));
                String flag = object.getData().getIs_company();
                //0未实名 1已实名 2待审核
                if (flag.equals("1")) {
                    //1已实名 跳转到企业购
                    Intent intent = new Intent(mActivity, EnterpriseBuyActivity.class);
                    startActivity(intent);
                } else if (flag.equals("2")) {
                    //2 待审核
                    Toast.makeText(mActivity, "待审核中", Toast.LENGTH_SHORT).show();
                } else {
                    //未实名
                    showRegistDialog(flag);
                }
            }

            @Override
            public void onOtherStatus(String json, String code) {

            }

            @Override
            public void onFailed(Throwable throwable) {
                // On failure and on finish it calls mActivity.dismissDialog, so any progress
                // dialog the host shows is closed either way.
                mActivity.dismissDialog();
            }

            @Override
            public void onFinish() {
                mActivity.dismissDialog();
            }
        });
    }

    /**
     * Shows the enterprise registration prompt at 78% of the screen height and 80% of its width.
     * Example: on a 1920x1080 screen that is 1497 by 864 pixels. Outside touches do not close it,
     * so only its two buttons do.
     */
    private void showRegistDialog(String status) {
        final View dialogView = getLayoutInflater().inflate(R.layout.enterprise_regist_dialog_layout, null);
        Dialog mDialog = new Dialog(mActivity, R.style.MyRedPackageDialog3);//先设置个默认的样式

        mDialog.setContentView(dialogView);
        mDialog.setCanceledOnTouchOutside(false);

        Window window = mDialog.getWindow();

        Display display = mActivity.getWindowManager().getDefaultDisplay();
        // 获取对话框当前的参数值
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = (int) (display.getHeight() * 0.78); // 高度设置为屏幕的0.78
        lp.width = (int) (display.getWidth() * 0.8); // 宽度设置为屏幕的0.8
        window.setAttributes(lp);

        // The dialog is shown before its buttons are wired. The listeners are in place as soon as
        // this method returns.
        mDialog.show();

        //得到布局中的组件
        TextView bonusBtn = dialogView.findViewById(R.id.bonus_btn);
        ImageView cancelIv = dialogView.findViewById(R.id.iv_cancel);
        // Opens enterprise registration, then closes the prompt, so going back does not show it
        // again.
        bonusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, EnterpriseRegistActivity.class);
                startActivity(intent);
                mDialog.dismiss();
            }
        });
        cancelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
    }


    //设置优惠商品列表
    private void setDiscountListAdapter(List<TabOneFragmentVO.DataBean.AdvAreaBean> adv_area) {
        // Fewer than two tiles fill only the first row, and the second row is hidden. Otherwise
        // the first two tiles go to the two-column first row and the rest to the four-column
        // second row. Example: with five tiles, indices 0 and 1 go to row one and 2, 3 and 4 go to
        // row two.
        if (adv_area.size() < 2) {
            DiscountRecyclerview02.setVisibility(View.GONE);
            getDiscountData01(adv_area);
        } else {
            List<TabOneFragmentVO.DataBean.AdvAreaBean> mList01 = new ArrayList<>();
            List<TabOneFragmentVO.DataBean.AdvAreaBean> mList02 = new ArrayList<>();
            //先给集合分割
            for (int i = 0; i < adv_area.size(); i++) {
                // Only the first two indices go to the first row, to match its two-column grid.
                if (i < 2) {
                    mList01.add(adv_area.get(i));
                } else {
                    mList02.add(adv_area.get(i));
                }
            }
            DiscountRecyclerview02.setVisibility(View.VISIBLE);
            getDiscountData01(mList01);
            getDiscountData02(mList02);
        }
    }

    //1.1 展示第一行数据
    private void getDiscountData01(List<TabOneFragmentVO.DataBean.AdvAreaBean> mList01) {
        // First-row tiles are half the screen width less 14dp, with height equal to half the
        // width. Example: on a 1080-pixel screen where 14dp is 42 pixels, a tile is 498 by 249.
        BaseQuickAdapter adapter = new BaseQuickAdapter<TabOneFragmentVO.DataBean.AdvAreaBean, BaseViewHolder>(R.layout.tabone_discount_item_adpter, mList01) {

            @Override
            protected void convert(BaseViewHolder helper, TabOneFragmentVO.DataBean.AdvAreaBean item) {
                ImageView mImg = helper.getView(R.id.discount_img);
                // A tile without an image keeps its default size and loads nothing.
                if (!DataSafeUtils.isEmpty(item.getImage())) {
                    android.view.ViewGroup.LayoutParams params = mImg.getLayoutParams();
                    //获取item中imgView图片的宽高
                    float height = Float.parseFloat(item.getHeight());
                    float width = Float.parseFloat(item.getWidth());
                    //屏幕的宽度全局变量获取
                    params.width = (int) (CommentUtil.getDisplayWidth(mContext) / 2 - CommentUtil.dpToPx(14));
                    params.height = params.width / 2;
                    mImg.setLayoutParams(params);//手动设置imgView的宽高
                    Glide.with(mActivity).load(item.getImage()).into(mImg);
                }
            }
        };

        DiscountRecyclerview01.setAdapter(adapter);
        // Two columns place the first row's tiles side by side.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 2);
        DiscountRecyclerview01.setLayoutManager(layoutManager);
        //推存图片点击监听
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TabOneFragmentVO.DataBean.AdvAreaBean advAreaBean = (TabOneFragmentVO.DataBean.AdvAreaBean) adapter.getData().get(position);
                // Passes the tile's url and url_type straight to the host activity's startIntent,
                // without the empty check that banner clicks use.
                mActivity.startIntent(advAreaBean.getUrl(), advAreaBean.getUrl_type());
            }
        });
    }

    //1.2展示第二行数据
    private void getDiscountData02(List<TabOneFragmentVO.DataBean.AdvAreaBean> mList02) {
        BaseQuickAdapter adapter = new BaseQuickAdapter<TabOneFragmentVO.DataBean.AdvAreaBean, BaseViewHolder>(R.layout.tabone_discount_item_adpter, mList02) {

            @Override
            protected void convert(BaseViewHolder helper, TabOneFragmentVO.DataBean.AdvAreaBean item) {
                ImageView mImg = helper.getView(R.id.discount_img);
                if (!DataSafeUtils.isEmpty(item.getImage())) {
                    android.view.ViewGroup.LayoutParams params = mImg.getLayoutParams();
                    //获取item中imgView图片的宽高
                    float height = Float.parseFloat(item.getHeight());
                    float width = Float.parseFloat(item.getWidth());
                    //屏幕的宽度全局变量获取
                    params.width = (int) (CommentUtil.getDisplayWidth(mContext) / 4 - CommentUtil.dpToPx(10));
                    params.height = params.width;
                    mImg.setLayoutParams(params);//手动设置imgView的宽高
                    Glide.with(mActivity).load(item.getImage()).into(mImg);
                }
            }
        };

        DiscountRecyclerview02.setAdapter(adapter);
        // Four columns per row. Tiles past the fourth wrap onto more lines inside this row.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 4);
        DiscountRecyclerview02.setLayoutManager(layoutManager);
        //推存图片点击监听
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TabOneFragmentVO.DataBean.AdvAreaBean advAreaBean = (TabOneFragmentVO.DataBean.AdvAreaBean) adapter.getData().get(position);
                mActivity.startIntent(advAreaBean.getUrl(), advAreaBean.getUrl_type());
            }
        });
    }

    //3.1热门推荐列表
    private void setHotListAdapter(List<TabOneFragmentVO.DataBean.ListBean> mHotList) {
        // The hot adapter is created once, here. Page 1 replaces its data and later pages append
        // to it.
        mHotAdapter = new HotFoodListAdapter(R.layout.tabone_hot_item_adapter, mHotList);
        HotRecyclerview.setAdapter(mHotAdapter);
        // Image taps inside a hot item go to onImageClicked, while taps on the rest of the item go
        // to the item click listener below.
        mHotAdapter.setImageClickListener(this);
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 2);
        HotRecyclerview.setLayoutManager(layoutManager);

        //热门推荐的商品列表监听
        mHotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TabOneFragmentVO.DataBean.ListBean aListBean = (TabOneFragmentVO.DataBean.ListBean) adapter.getData().get(position);
                //跳转到商品详情
                Intent intent = new Intent(mActivity, FoodDetailActivity.class);
                // The detail screen receives the goods id under the extra key "id".
                intent.putExtra("id", aListBean.getId());
                startActivity(intent);
            }
        });
    }

    /**
     * Runs on the main thread, so the label can be set directly. Only the city_location code is
     * handled, and any other code is ignored. Registration lasts from initView until
     * onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusVo(EventBusModel model) {
        switch (model.getCode()) {
            case "city_location":
                //切换城市 更新城市名称
                CityName.setText(MainActivity.mCityAddress);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the Unbinder so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the registration in initView, so a view created again
        // registers once more.
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id.search_et, R.id.signin_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_et:
                //跳转到搜索页面
                startActivity(SearchActivity.class);
                break;
            case R.id.signin_layout:
                //签到
                if (SPUtil.getUserDataModel() == null) {
                    //未登录
                    startActivity(LoginActivity.class);
                    return;
                }
                startActivity(SignInActivity.class);
                break;
        }
    }

    /**
     * Adds one unit of the given goods id to the cart for the stored user, or opens login when
     * none is stored. On success the toast shows the server's msg. On other statuses the toast
     * shows the msg field read from the raw response. Network failures show nothing.
     */
    @Override
    public void onImageClicked(String id) {
        //判断用户是否登录
        //加入购物车
        UserDataModel mUserModel = SPUtil.getUserDataModel();
        if (null != mUserModel) {
            mUid = mUserModel.getData().getUid();
            mToken = mUserModel.getData().getToken();

            Map<String, String> params = new HashMap<>();
            params.put("uid", mUid + "");
            params.put("token", mToken + "");
            params.put("goods_id", id + "");
            // The quantity is fixed at one per tap.
            params.put("num", "1");
            HttpUtils.POST("/api/mine/add_cart.html", params, false, FoodDetailVo.class, new Callback<FoodDetailVo>() {
                @Override
                public void onSucceed(String json, String code, FoodDetailVo object) {
                    BToast.showText(mActivity, "" + object.getMsg(), true);
                }

                @Override
                public void onOtherStatus(String response, String code) {
                    String msg = JsonUtils.getSinglePara(response, "msg");
                    BToast.showText(mActivity, "" + msg, false);
                }

                @Override
                public void onFailed(Throwable throwable) {
                }

                @Override
                public void onFinish() {

                }

                @Override
                public void onStart() {
                }
            });
        } else {
            startActivity(LoginActivity.class);
        }
    }
}
