/*
 * Shows one product's detail page. initHttpData posts the intent's "id" with the saved uid and
 * token, and setInitUI renders the response: presale progress and countdown, promotion tags,
 * price, banner images, comments and an HTML description in a WebView whose images open a
 * full-screen viewer through a JavaScript bridge. The response bean is kept in mData, which later
 * share, collection and order actions read. Every action except back and the comment list sends
 * users who are not logged in to LoginActivity. After the first layout pass, a scroll listener
 * fades the top bar in as the square banner scrolls away.
 */
package com.shopping.android.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.picture.android.PictureActivity;
import com.shopping.android.App;
import com.shopping.android.R;
import com.shopping.android.adapter.FoodCommentAdapter;
import com.shopping.android.customview.DetailDownTimerView;
import com.shopping.android.customview.TagTextView;
import com.shopping.android.customview.Toast.BToast;
import com.shopping.android.customview.progressBar.HorizontalProgressBar;
import com.shopping.android.http.Callback;
import com.shopping.android.http.HttpUtils;
import com.shopping.android.http.JsonUtils;
import com.shopping.android.model.BaseVO;
import com.shopping.android.model.CommentVO;
import com.shopping.android.model.EventBusModel;
import com.shopping.android.model.FoodDetailVo;
import com.shopping.android.model.TabOneFragmentVO;
import com.shopping.android.model.mg.UserDataModel;
import com.shopping.android.utils.ButtonUtils;
import com.shopping.android.utils.CommentUtil;
import com.shopping.android.utils.DataSafeUtils;
import com.shopping.android.utils.DateUtils;
import com.shopping.android.utils.SPUtil;
import com.shopping.android.utils.ShareUtil;
import com.umeng.socialize.UMShareAPI;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 详情
 */
@RuntimePermissions
public class FoodDetailActivity extends BaseActivity {


    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.share_img)
    ImageView shareImg;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.banner)
    Banner banner_ad;
    @BindView(R.id.detail_food_name)
    TextView detailFoodName;
    @BindView(R.id.type_tv)
    TagTextView type_tv;
    @BindView(R.id.detail_food_content)
    TextView detailFoodContent;
    @BindView(R.id.detail_food_privce)
    TextView detailFoodPrivce;
    @BindView(R.id.detail_food_pop_privce)
    TextView detail_food_pop_privce;

    @BindView(R.id.baoyou_layout)
    LinearLayout baoyouLayout;
    @BindView(R.id.detail_baoyou_tv)
    TextView BaoyouTv;
    @BindView(R.id.manjian_layout)
    LinearLayout manjianLayout;
    @BindView(R.id.detail_manjian_tv)
    TextView ManjianTv;
    @BindView(R.id.collection_img)
    ImageView collectionImg;
    @BindView(R.id.collection_layout)
    LinearLayout collectionLayout;
    @BindView(R.id.collection_tv)
    TextView collectionTv;
    @BindView(R.id.cart_add_layout)
    LinearLayout cartAddLayout;
    @BindView(R.id.custom_img)
    ImageView customImg;
    @BindView(R.id.custom_layout)
    LinearLayout customLayout;
    @BindView(R.id.custom_tv)
    TextView customTv;
    @BindView(R.id.buy_layout)
    LinearLayout buyLayout;
    @BindView(R.id.detail_comment_layout)
    LinearLayout detail_comment_layout;

    @BindView(R.id.comment_num)
    TextView commentNum;
    @BindView(R.id.comment_recyclerview)
    RecyclerView commentRecyclerview;
    @BindView(R.id.rate_num)
    TextView rateNum;
    @BindView(R.id.show_layout)
    LinearLayout show_layout;
    @BindView(R.id.title_tv)
    TextView title_tv;

    @BindView(R.id.detail_pay_num)
    TextView detail_pay_num;
    @BindView(R.id.horizontalProgressBar)
    HorizontalProgressBar horizontalProgressBar;
    @BindView(R.id.detail_pay_max)
    TextView detail_pay_max;
    @BindView(R.id.detail_pay_layout)
    LinearLayout detail_pay_layout;
    @BindView(R.id.detail_month_tv)
    TextView detailMonthTv;
    @BindView(R.id.detail_time_tv)
    TextView detailTimeTv;
    @BindView(R.id.send_message_layout)
    LinearLayout send_message_layout;
    /**
     * Presale countdown, fed by geAdvanceSaleTime with the gap between the server end time and the
     * current stamp.
     */
    @BindView(R.id.time_end)
    DetailDownTimerView mSendCancelTime;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.detail_view02)
    View detail_view02;
    // 商品详情
    @BindView(R.id.webView_content)
    WebView webViewContent;
    CountDownTimer timer;
    /**
     * mId comes from the launch intent and the other two from the saved user. All three start
     * empty, so the requests send empty strings instead of nulls when nothing is set.
     */
    private String mId = "", mUid = "", mToken = "";
    private int mTimes = 0;

    /**
     * Starts as an empty bean so click handlers have an object before the detail request returns;
     * onSucceed replaces it, and the collection callback updates its collect flag.
     */
    FoodDetailVo.DataBean mData = new FoodDetailVo.DataBean();
    FoodCommentAdapter commentAdapter;
    /**
     * Backing list handed to the comment adapter once in initView; setInitUI later replaces the
     * adapter's data with the server's comment list.
     */
    List<CommentVO.DataBean.ListBean> mCommentList = new ArrayList<>();


    @Override
    protected void initView() {
        // An empty or missing "id" extra leaves mId as "" rather than null.
        hideTitleBar();
        String id = getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(id)) {
            mId = id;
        }
        // The adapter exists before any data arrives, so setInitUI only swaps in data and never
        // checks for a missing adapter.
        getCommentAdapter(mCommentList);
    }

    @Override
    protected void onResume() {
        // Reloads the credentials on every resume, so a login finished in LoginActivity is used by
        // later collection and cart requests without recreating the page.
        super.onResume();
        UserDataModel userModel = SPUtil.getUserDataModel();
        if (!DataSafeUtils.isEmpty(userModel)) {
            mUid = userModel.getData().getUid();
            mToken = userModel.getData().getToken();
        }
    }

    @Override
    protected void initHttpData() {
        UserDataModel userModel = SPUtil.getUserDataModel();
        if (!DataSafeUtils.isEmpty(userModel)) {
            mUid = userModel.getData().getUid();
            mToken = userModel.getData().getToken();
        }
        showDialog();
        Map<String, String> params = new HashMap<>();
        params.put("uid", "" + mUid);
        params.put("token", "" + mToken);
        params.put("id", "" + mId);
        // onSucceed keeps the bean for later actions before rendering it; onFailed and onFinish
        // both dismiss the loading dialog.
        HttpUtils.POST("/api/publics/goods_detail.html", params, false, FoodDetailVo.class, new Callback<FoodDetailVo>() {
            @Override
            public void onSucceed(String json, String status, FoodDetailVo data) {
                mData = data.getData();
                setInitUI(data.getData());
            }

            @Override
            public void onFailed(Throwable throwable) {
                dismissDialog();
            }

            @Override
            public void onFinish() {
                dismissDialog();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onOtherStatus(String json, String status) {
                // For status 400 the server message is shown and onFinish is called directly so
                // the dialog goes away. Other statuses do nothing here.
                if (status.equals("400")) {
                    String msg = JsonUtils.getSinglePara(json, "msg");
                    BToast.showText(FoodDetailActivity.this, msg, false);
                    onFinish();
                }
            }
        });
    }


    private void geAdvanceSaleTime(String endTime) throws ParseException {
        // Remaining time is the server end stamp minus DateUtils' current stamp, both in whatever
        // unit DateUtils uses. Example: end "1000" and now 400 gives 600.
        long delay = Long.parseLong(endTime) - DateUtils.dateToStamp();
        // The difference is narrowed to int before being given to the countdown view.
        int delayTime = (int) delay;
        Log.v("logger", delayTime + "-------");
        // Only a positive gap starts the countdown. An end time already passed sets the view to
        // zero and leaves it stopped.
        if (delayTime > 0) {
            mSendCancelTime.addTime(delayTime);
            mSendCancelTime.start();
        } else {
            mSendCancelTime.addTime(0);
        }
    }

    /**
     * 设置数据
     *
     * @param data
     */
    private void setInitUI(FoodDetailVo.DataBean data) {
        // Presale products ("1") show the sold count, progress bar, purchase limit and countdown.
        // Any other value shows only the purchase limit label.
        if (data.getIs_open_presell().equals("1")) {
            detail_pay_max.setVisibility(View.GONE);
            detail_pay_layout.setVisibility(View.VISIBLE);
            send_message_layout.setVisibility(View.VISIBLE);
            // The bar's maximum is fixed at 100, so the server's progress string is read as a
            // percentage.
            horizontalProgressBar.setMaxProgress(100);
            detail_pay_num.setText(data.getSales());

            String progress = data.getProgress();

            int mNum = 0;
            if (!TextUtils.isEmpty(progress)) {
                // An empty progress string leaves the bar and the rate label at 0, e.g. "" gives
                // "0%", while "45" gives a 45 bar and "45%".
                mNum = Integer.parseInt(progress);
            }
            horizontalProgressBar.setCurrentProgress(mNum);
            horizontalProgressBar.startProgress();

            rateNum.setText(mNum + "%");
            // A max_buy above zero is shown as that many portions, e.g. "3" gives "3份". Zero, a
            // negative value or an empty value reads as no limit.
            if (!DataSafeUtils.isEmpty(data.getMax_buy()) && Integer.parseInt(data.getMax_buy()) > 0) {
                detailMonthTv.setText(data.getMax_buy() + "份");
            } else {
                detailMonthTv.setText("不限购");
            }
            detailTimeTv.setText(data.getPresell_time());
            // The countdown is started only when an end time is present; a ParseException from
            // DateUtils is swallowed and leaves the countdown unset.
            if (!TextUtils.isEmpty(data.getEnd_time())) {
                try {
                    geAdvanceSaleTime(data.getEnd_time());
                } catch (ParseException e) {
                }
            }
        } else {
            // Outside presale the limit label appears only for a positive max_buy, e.g. "2" gives
            // "限购2份". Otherwise it keeps its layout visibility.
            if (!DataSafeUtils.isEmpty(data.getMax_buy()) && Integer.parseInt(data.getMax_buy()) > 0) {
                detail_pay_max.setVisibility(View.VISIBLE);
                detail_pay_max.setText("限购" + data.getMax_buy() + "份");
            }
        }


        // The free-shipping and full-reduction rows are shown only when the server sends their
        // names, and hidden otherwise.
        if (!DataSafeUtils.isEmpty(data.getBaoyou_name())) {
            baoyouLayout.setVisibility(View.VISIBLE);
            BaoyouTv.setText(data.getBaoyou_name());
        } else {
            baoyouLayout.setVisibility(View.GONE);
        }

        if (!DataSafeUtils.isEmpty(data.getMansong_name())) {
            manjianLayout.setVisibility(View.VISIBLE);
            ManjianTv.setText(data.getMansong_name());
        } else {
            manjianLayout.setVisibility(View.GONE);
        }

        // "0" shows the empty-star collect state and "1" the collected state. Any other value
        // leaves the icon and label as the layout defines them.
        if (!DataSafeUtils.isEmpty(data.getIs_collect())) {
            if (data.getIs_collect().equals("0")) {
                collectionImg.setImageResource(R.drawable.spxq_03);
                collectionTv.setText("收藏");
                collectionTv.setTextColor(getResources().getColor(R.color.C5));
            } else if (data.getIs_collect().equals("1")) {
                collectionImg.setImageResource(R.drawable.spxq_start);
                collectionTv.setText("已收藏");
                collectionTv.setTextColor(getResources().getColor(R.color.bottom_menu_tv_color));
            }
        }

        // Each image URL is wrapped in the home page's slider bean so the shared banner loader and
        // click handler can read it through getImage.
        if (!DataSafeUtils.isEmpty(data.getImages())) {
            banner_ad.setVisibility(View.VISIBLE);
            List<TabOneFragmentVO.DataBean.AdvSliderBean> slider = new ArrayList<>();
            for (int i = 0; i < data.getImages().size(); i++) {
                TabOneFragmentVO.DataBean.AdvSliderBean mModel = new TabOneFragmentVO.DataBean.AdvSliderBean();
                mModel.setImage(data.getImages().get(i));
                slider.add(mModel);
            }
            initBannerAd(slider);
        } else {
            banner_ad.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getGoods_name())) {
            detailFoodName.setText(data.getGoods_name());
            title_tv.setText(data.getGoods_name());
        }


        // With promotion text, the tag view draws the name plus that single tag in the server's
        // color; without it, the plain name is shown and the tag view is hidden.
        if (!DataSafeUtils.isEmpty(data.getPromotion_info())) {

            List<String> list = new ArrayList<>();
            list.add(data.getPromotion_info());
            type_tv.setContentAndTag(data.getGoods_name(), list, data.getPromotion_color());
        } else {
            detailFoodName.setVisibility(View.VISIBLE);
            type_tv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getIntroduction())) {
            detailFoodContent.setText(data.getIntroduction());
        }

        if (!TextUtils.isEmpty(data.getPrice())) {
            detailFoodPrivce.setText(data.getPrice());
        }
        // The market price is drawn struck through as the original price. It is hidden when
        // missing or when it equals the selling price, since there is no discount to show.
        if (!TextUtils.isEmpty(data.getMarket_price())) {
            detail_food_pop_privce.setText(data.getMarket_price());
            detail_food_pop_privce.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            if (data.getPrice().equals(data.getMarket_price())) {
                detail_food_pop_privce.setVisibility(View.GONE);
            }

        } else {
            detail_food_pop_privce.setVisibility(View.GONE);
        }


        /*
         * 评论
         * */
        if (!TextUtils.isEmpty(data.getEvaluates_count()) && !data.getEvaluates_count().equals("0")) {
            // A count of "0", like an empty one, hides both the comment header and its divider.
            detail_comment_layout.setVisibility(View.VISIBLE);
            detail_view02.setVisibility(View.VISIBLE);
            commentNum.setText("(" + data.getEvaluates_count() + ")");
        } else {
            detail_comment_layout.setVisibility(View.GONE);
            detail_view02.setVisibility(View.GONE);
        }
        // Only the comments sent with the detail response are listed here; the header opens
        // MoreCommentListActivity for the rest.
        if (!DataSafeUtils.isEmpty(data.getEvaluates_list())) {
            commentAdapter.setNewData(data.getEvaluates_list());
        }

        /*
         * 商品详情
         * */
        if (!TextUtils.isEmpty(data.getDescription())) {
            // The description is raw HTML, so it is loaded as data with UTF-8 set both as the
            // default encoding and in the MIME type to keep Chinese text intact.
            webViewContent.setHorizontalScrollBarEnabled(false);
            webViewContent.setVerticalScrollBarEnabled(false);
            webViewContent.getSettings().setDefaultTextEncodingName("UTF-8");
            webViewContent.getSettings().setJavaScriptEnabled(true);
            webViewContent.loadData(data.getDescription(), "text/html; charset=UTF-8", "UTF-8");
            // Exposes openImage to page scripts as window.imagelistener, which the script injected
            // in onPageFinished calls.
            webViewContent.addJavascriptInterface(new MJavascriptInterface(this), "imagelistener");
            webViewContent.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // The image handlers can only be attached once the page's img elements exist,
                    // so injection waits for the load to finish.
                    addImageClickListener(view);// 待网页加载完全后设置图片点击的监听方法

                }
            });
        }

        // 拦截长按事件

        webViewContent.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes every long press on the WebView, so the default
                // long-press behavior does not run.
                return true;
            }
        });
        // Registered after the data is bound, so the scroll fade starts working only once the
        // product has loaded.
        initListeners();
    }

    /**
     * 给网页中的图片设置点击事件，点击后打开大图
     **/
    private void addImageClickListener(WebView mWebView) {

        // The script first copies every img src into an array, then gives each image an onclick
        // that passes its own src and the whole array to the Java bridge, so the viewer can page
        // through all description images.
        mWebView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                " var array=new Array(); " +
                " for(var j=0;j<objs.length;j++){ " +
                "array[j]=objs[j].src; " +
                "}" +
                "for(var i=0;i<objs.length;i++)  " +
                "{    objs[i].onclick=function()      " +
                "{          " +
                "window.imagelistener.openImage(this.src,array);  " +
                "    }  " +
                "}" +
                "})()");
    }

    /**
     * Bridge object whose annotated method can be called from the description page. It holds the
     * activity only to start the image viewer.
     */
    public class MJavascriptInterface {
        private static final String TAG = "logger";

        private Activity context;

        public MJavascriptInterface(Activity context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openImage(String img, String[] imgs) {
            String tag = "0";
            ArrayList<String> list = new ArrayList<>();

            Log.i(TAG, "openImage: " + img);
            // The viewer's start position is the index of the matching src; if the src occurs
            // twice the last match wins, e.g. [a, b, a] with a gives "2", and no match keeps "0".
            for (int i = 0; i < imgs.length; i++) {
                list.add(imgs[i]);
                if (imgs[i].equals(img)) {
                    tag = i + "";
                }
            }

            Intent intent = new Intent(context, PictureActivity.class);
            intent.putStringArrayListExtra("list", list);
            // PictureActivity receives the position as a string under "id", the same key the
            // banner click uses.
            intent.putExtra("id", tag);
            context.startActivity(intent);

        }
    }

    private void initBannerAd(final List<TabOneFragmentVO.DataBean.AdvSliderBean> slider) {
        // The banner receives slider beans, so the loader casts each path back to that bean and
        // loads its image URL with Glide.
        banner_ad.setImages(slider);
        banner_ad.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                TabOneFragmentVO.DataBean.AdvSliderBean mModel = (TabOneFragmentVO.DataBean.AdvSliderBean) path;
                Glide.with(context).load(mModel.getImage())
                        .into(imageView);
            }
        });

        // Width and height are both set to the screen width, making the banner square. The scroll
        // fade in initListeners uses the same width, so the bar becomes opaque just as the banner
        // scrolls off.
        int displayWidth = CommentUtil.getDisplayWidth(this);
        ViewGroup.LayoutParams layoutParams = banner_ad.getLayoutParams();
        layoutParams.width = displayWidth;
        layoutParams.height = layoutParams.width;
        banner_ad.setLayoutParams(layoutParams);
        // Auto-scroll interval passed to the banner library, in milliseconds.
        banner_ad.setDelayTime(3000);
        banner_ad.setIndicatorGravity(6);
        // A banner tap opens the viewer with every banner image URL and the tapped position,
        // mirroring openImage for the description images.
        banner_ad.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < slider.size(); i++) {
                    Log.v("logger", slider.get(i).getImage());
                    list.add(slider.get(i).getImage());
                }
                Intent intent = new Intent(FoodDetailActivity.this, PictureActivity.class);
                intent.putStringArrayListExtra("list", list);
                intent.putExtra("id", position + "");
                startActivity(intent);
            }
        });
        // Starts display and auto-scroll; it must come after the images, loader and layout are
        // set.
        banner_ad.start();
    }

    /**
     * The parameter shadows the field of the same name; initView passes that field, so the adapter
     * is built on the field list.
     */
    private void getCommentAdapter(List<CommentVO.DataBean.ListBean> mCommentList) {
        commentAdapter = new FoodCommentAdapter(R.layout.commentlist_item_adapter, mCommentList);
        commentRecyclerview.setAdapter(commentAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        commentRecyclerview.setLayoutManager(layoutManager);
    }


    @Override
    protected int getContentLayoutRes() {
        return R.layout.fooddetail_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler for this activity.
        ButterKnife.bind(this);
    }


    /**
     * All listed views share this handler. Except back and the comment list, each sends users
     * without a saved login to LoginActivity and stops there.
     */
    @OnClick({R.id.back_img, R.id.cart_add_layout, R.id.share_img, R.id.custom_layout, R.id.collection_layout, R.id.buy_layout, R.id.detail_comment_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                this.finish();
                break;
            case R.id.share_img:
                // 未登录则先登录
                if (DataSafeUtils.isEmpty(SPUtil.getUserDataModel())) {
                    // The share button tests emptiness with DataSafeUtils, while the other
                    // branches test the saved model for null.
                    Intent intent = new Intent(FoodDetailActivity.this, LoginActivity.class);
                    intent.putExtra("isfrom", "share");
                    startActivity(intent);
                    return;
                }
                // Sharing opens MyShareActivity rather than calling needsPermission here.
                this.startActivity(MyShareActivity.class);
                break;
            case R.id.cart_add_layout:
                if (SPUtil.getUserDataModel() == null) {
                    Intent intent = new Intent(FoodDetailActivity.this, LoginActivity.class);
                    intent.putExtra("isfrom", "share");
                    startActivity(intent);
                    return;
                }
                // Repeat taps on the same view inside ButtonUtils' window are dropped, so one tap
                // sends one add-to-cart request.
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    FoodAddCart();
                }
                break;
            case R.id.collection_layout:
                if (SPUtil.getUserDataModel() == null) {
                    Intent intent = new Intent(FoodDetailActivity.this, LoginActivity.class);
                    intent.putExtra("isfrom", "share");
                    startActivity(intent);
                    return;
                }
                // Passes the current collect flag so the request adds or removes the collection;
                // the callback flips the flag for the next tap.
                userCollectionUrl(mData.getIs_collect());
                break;
            case R.id.custom_layout:
                if (SPUtil.getUserDataModel() == null) {
                    Intent intent = new Intent(FoodDetailActivity.this, LoginActivity.class);
                    intent.putExtra("isfrom", "share");
                    startActivity(intent);
                    return;
                }

                // Finishes every tracked activity except MainActivity, this one included, then
                // asks MainActivity through EventBus to show its cart.
                for (Activity act : App.activityList) {
                    if (!act.getLocalClassName().equals("activity.MainActivity")) {
                        act.finish();
                    }
                }

                EventBus.getDefault().post(new EventBusModel("intoCart"));
                break;
            case R.id.buy_layout:
                if (SPUtil.getUserDataModel() == null) {
                    Intent intent = new Intent(FoodDetailActivity.this, LoginActivity.class);
                    intent.putExtra("isfrom", "share");
                    startActivity(intent);
                    return;
                }
                // Guarded by the per-view double-click check here; foodBuyData checks again with
                // the no-argument variant before opening the order screen.
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    foodBuyData();
                }
                break;
            case R.id.detail_comment_layout:
                // The comment list needs only the goods id and is open without login.
                Intent intentComment = new Intent(FoodDetailActivity.this, MoreCommentListActivity.class);
                intentComment.putExtra("id", mId);
                startActivity(intentComment);
                break;
            default:
                break;
        }
    }

    /*
     * 商品收藏
     * */

    private void userCollectionUrl(String type) {
        // The flag picks the endpoint: "0" (not collected) adds and "1" removes.
        Map<String, String> params = new HashMap<>();
        params.put("uid", mUid);
        params.put("token", mToken);
        params.put("goods_id", mId);
        String url = null;
        if (type.equals("0")) {
            url = "/api/mine/add_goods_collection.html";
        } else if (type.equals("1")) {
            url = "/api/mine/delete_goods_collection.html";
        }

        // The result of this request has no loading dialog, and onFailed, onFinish and onStart do
        // nothing.
        HttpUtils.POST(url, params, false, BaseVO.class, new Callback<BaseVO>() {
            @Override
            public void onSucceed(String json, String status, BaseVO data) {
                String msg = JsonUtils.getSinglePara(json, "msg");
                BToast.showText(FoodDetailActivity.this, msg, true);
                // On success the local flag and the icon, label and color switch to the opposite
                // state, matching setInitUI's two branches, so the page stays correct without
                // reloading.
                if (type.equals("0")) {
                    mData.setIs_collect("1");
                    collectionImg.setImageResource(R.drawable.spxq_start);
                    collectionTv.setText("已收藏");
                    collectionTv.setTextColor(getResources().getColor(R.color.bottom_menu_tv_color));

                } else if (type.equals("1")) {
                    mData.setIs_collect("0");
                    collectionImg.setImageResource(R.drawable.spxq_03);
                    collectionTv.setText("收藏");
                    collectionTv.setTextColor(getResources().getColor(R.color.C5));
                }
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

            @Override
            public void onOtherStatus(String json, String status) {
                // Any non-success status shows the server message and leaves the collect state as
                // it was.
                String msg = JsonUtils.getSinglePara(json, "msg");
                BToast.showText(FoodDetailActivity.this, msg, false);
            }
        });
    }

    /*
     * 购买商品
     * */
    private void foodBuyData() {
        // Opens the order screen for one unit of this product; the "order_tag" value "2" is passed
        // to FoodOrderActivity as given.
        if (!ButtonUtils.isFastDoubleClick()) {
            Intent intent = new Intent(FoodDetailActivity.this, FoodOrderActivity.class);
            intent.putExtra("goods_id", mId);
            intent.putExtra("order_tag", "2");
            intent.putExtra("num", "1");
            startActivity(intent);
        }
    }

    /*
     * 添加购物车
     * */
    private void FoodAddCart() {
        // Adds a single unit; the dialog is dismissed in onFailed and onFinish, not in onSucceed.
        showDialog();
        Map<String, String> params = new HashMap<>();
        params.put("uid", "" + mUid);
        params.put("token", "" + mToken);
        params.put("goods_id", "" + mId);
        params.put("num", "1");
        HttpUtils.POST("/api/mine/add_cart.html", params, false, FoodDetailVo.class, new Callback<FoodDetailVo>() {
            @Override
            public void onSucceed(String json, String status, FoodDetailVo data) {
                BToast.showText(FoodDetailActivity.this, "" + data.getMsg(), true);
                // A shake on the cart icon after a successful add draws the eye to the cart entry.
                YoYo.with(Techniques.Tada).duration(1500).playOn(customImg);
            }

            @Override
            public void onFailed(Throwable throwable) {
                dismissDialog();
            }

            @Override
            public void onFinish() {
                dismissDialog();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onOtherStatus(String json, String status) {
                String msg = JsonUtils.getSinglePara(json, "msg");
                BToast.showText(FoodDetailActivity.this, "" + msg, false);
            }
        });
    }

    private void initListeners() {
        // The scroll listener is attached on the first global layout pass, after the top bar has
        // been laid out.
        ViewTreeObserver vto = topLayout.getViewTreeObserver();
        final int width = CommentUtil.getDisplayWidth(this);
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing itself first keeps later layout passes from attaching the scroll
                // listener again.
                topLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // Scrolled to the top, the bar is fully transparent over the banner.
                        if (scrollY <= 0) {
                            topLayout.setBackgroundColor(Color.argb(0, 255, 255, 255));
                        } else if (scrollY > 0 && scrollY <= width) {
                            // Alpha grows in step with scroll distance up to the screen width.
                            // Example: width 1080 and scrollY 540 give scale 0.5 and alpha 127
                            // after the cast, and the title stays hidden.
                            float scale = (float) scrollY / width;
                            float alpha = (255 * scale);
                            topLayout.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                            show_layout.setVisibility(View.GONE);
                            title_tv.setVisibility(View.GONE);
                        } else {
                            // Past the banner height, the bar is opaque and the title row and
                            // product name appear.
                            show_layout.setVisibility(View.VISIBLE);
                            title_tv.setVisibility(View.VISIBLE);
                            topLayout.setBackgroundColor(Color.argb(255, 255, 255, 255));
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets PermissionsDispatcher route the result to needsPermission, onPermissionDenied or
        // onNeverAskAgain.
        FoodDetailActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    // 分享相关
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void needsPermission() {

        String name = mData.getGoods_name();
        String title = name + "";
        // Appending "" turns a null description into the text "null" instead of passing null on.
        String description = mData.getDescription() + "";
        String url = "http://shop.example";
        ShareUtil.share(this, mData.getImages().get(0), title, description, url);

    }

    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onShowRationale(final PermissionRequest request) {

        // Explains the missing permission; "申请" continues the request and "取消" cancels it, which
        // leads to onPermissionDenied.
        new AlertDialog.Builder(this).setMessage("缺少相关权限，可能无法正常使用").setPositiveButton("申请", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                request.proceed();
            }
        })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .show();
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onPermissionDenied() {
        Toast.makeText(this, "没有相关权限，部分功能可能无法正常运行", Toast.LENGTH_SHORT).show();
    }

    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onNeverAskAgain() {
        Toast.makeText(this, "您已拒绝使用权限，请前往设置中心给应用授予权限", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so the callbacks of a share started from this page
        // receive the outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
