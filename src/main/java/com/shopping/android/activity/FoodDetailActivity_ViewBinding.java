/*
 * Binds FoodDetailActivity's view fields to views looked up by id under a source view, and wires
 * seven of those views to the activity's single onViewClicked handler. The constructor needs the
 * layout already in place, because every lookup is required. unbind reverses the constructor: it
 * nulls each field the constructor set and removes each click listener, and it may run only once
 * per binding. The base binding is set up before these lookups and torn down after them.
 */
package com.shopping.android.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shopping.android.R;
import com.shopping.android.customview.DetailDownTimerView;
import com.shopping.android.customview.TagTextView;
import com.shopping.android.customview.progressBar.HorizontalProgressBar;
import com.youth.banner.Banner;

public class FoodDetailActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Kept so unbind can null the activity's fields. Once it is null, the binding counts as
     * already cleared.
     */
    private FoodDetailActivity target;
    /**
     * These are the raw views that received click listeners, kept so unbind can detach those
     * listeners. Each anonymous listener captures the activity, so a view left holding one would
     * keep the activity reachable.
     */
    private View detailCommentLayoutView;
    private View customLayoutView;
    private View collectionLayoutView;
    private View cartAddLayoutView;
    private View buyLayoutView;
    private View shareImgView;
    private View backImgView;

    @UiThread
    public FoodDetailActivity_ViewBinding(FoodDetailActivity target) {
        // Uses the window's decor view as the search root, so ids anywhere in the activity's
        // window are found. The window must already have its content set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FoodDetailActivity_ViewBinding(final FoodDetailActivity target, View source) {
        // The base binding runs first, so its fields are set before this subclass fills in its
        // own.
        super(target, source);

        this.target = target;

        // Each required lookup throws if the id is absent under source or the view is not the
        // given class, and the quoted string names the field in that error message. The first
        // failure aborts the constructor and leaves later fields unset.
        target.banner_ad = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner_ad'", Banner.class);
        target.detailFoodName = Utils.findRequiredViewAsType(source, R.id.detail_food_name, "field 'detailFoodName'", TextView.class);
        target.detailFoodContent = Utils.findRequiredViewAsType(source, R.id.detail_food_content, "field 'detailFoodContent'", TextView.class);
        target.detailFoodPrivce = Utils.findRequiredViewAsType(source, R.id.detail_food_privce, "field 'detailFoodPrivce'", TextView.class);
        target.detail_food_pop_privce = Utils.findRequiredViewAsType(source, R.id.detail_food_pop_privce, "field 'detail_food_pop_privce'", TextView.class);
        target.commentNum = Utils.findRequiredViewAsType(source, R.id.comment_num, "field 'commentNum'", TextView.class);
        // Clickable views are found as plain View first and cast separately, because the uncast
        // reference is stored for unbind. The message names both the field and the handler, so a
        // missing id points at each of them.
        View detail_comment_layout = Utils.findRequiredView(source, R.id.detail_comment_layout, "field 'detail_comment_layout' and method 'onViewClicked'");
        target.detail_comment_layout = Utils.castView(detail_comment_layout, R.id.detail_comment_layout, "field 'detail_comment_layout'", LinearLayout.class);
        detailCommentLayoutView = detail_comment_layout;
        // DebouncingOnClickListener drops further clicks until its re-enable step has run on the
        // main thread, so a quick double tap calls onViewClicked once. doClick is the hook it
        // calls for an accepted click.
        detail_comment_layout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // This view is bound as a plain View with no type check, so any view type under this id is
        // accepted.
        target.detail_view02 = Utils.findRequiredView(source, R.id.detail_view02, "field 'detail_view02'");
        target.commentRecyclerview = Utils.findRequiredViewAsType(source, R.id.comment_recyclerview, "field 'commentRecyclerview'", RecyclerView.class);
        target.webViewContent = Utils.findRequiredViewAsType(source, R.id.webView_content, "field 'webViewContent'", WebView.class);
        target.customImg = Utils.findRequiredViewAsType(source, R.id.custom_img, "field 'customImg'", ImageView.class);
        target.customTv = Utils.findRequiredViewAsType(source, R.id.custom_tv, "field 'customTv'", TextView.class);
        // This follows the same find, cast, store and listen steps as the comment layout above.
        // The other clickable views below repeat them too.
        View custom_layout = Utils.findRequiredView(source, R.id.custom_layout, "field 'customLayout' and method 'onViewClicked'");
        target.customLayout = Utils.castView(custom_layout, R.id.custom_layout, "field 'customLayout'", LinearLayout.class);
        customLayoutView = custom_layout;
        custom_layout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.collectionImg = Utils.findRequiredViewAsType(source, R.id.collection_img, "field 'collectionImg'", ImageView.class);
        target.collectionTv = Utils.findRequiredViewAsType(source, R.id.collection_tv, "field 'collectionTv'", TextView.class);
        View collection_layout = Utils.findRequiredView(source, R.id.collection_layout, "field 'collectionLayout' and method 'onViewClicked'");
        target.collectionLayout = Utils.castView(collection_layout, R.id.collection_layout, "field 'collectionLayout'", LinearLayout.class);
        collectionLayoutView = collection_layout;
        collection_layout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View cart_add_layout = Utils.findRequiredView(source, R.id.cart_add_layout, "field 'cartAddLayout' and method 'onViewClicked'");
        target.cartAddLayout = Utils.castView(cart_add_layout, R.id.cart_add_layout, "field 'cartAddLayout'", LinearLayout.class);
        cartAddLayoutView = cart_add_layout;
        cart_add_layout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View buy_layout = Utils.findRequiredView(source, R.id.buy_layout, "field 'buyLayout' and method 'onViewClicked'");
        target.buyLayout = Utils.castView(buy_layout, R.id.buy_layout, "field 'buyLayout'", LinearLayout.class);
        buyLayoutView = buy_layout;
        buy_layout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Unlike the layouts, this clickable view is cast to ImageView, so the lookup throws if
        // the id names any other view type.
        View share_img = Utils.findRequiredView(source, R.id.share_img, "field 'shareImg' and method 'onViewClicked'");
        target.shareImg = Utils.castView(share_img, R.id.share_img, "field 'shareImg'", ImageView.class);
        shareImgView = share_img;
        share_img.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.detail_pay_layout = Utils.findRequiredViewAsType(source, R.id.detail_pay_layout, "field 'detail_pay_layout'", LinearLayout.class);
        target.detail_pay_num = Utils.findRequiredViewAsType(source, R.id.detail_pay_num, "field 'detail_pay_num'", TextView.class);
        target.type_tv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'type_tv'", TagTextView.class);
        target.horizontalProgressBar = Utils.findRequiredViewAsType(source, R.id.horizontalProgressBar, "field 'horizontalProgressBar'", HorizontalProgressBar.class);
        target.rateNum = Utils.findRequiredViewAsType(source, R.id.rate_num, "field 'rateNum'", TextView.class);
        target.detailMonthTv = Utils.findRequiredViewAsType(source, R.id.detail_month_tv, "field 'detailMonthTv'", TextView.class);
        target.detailTimeTv = Utils.findRequiredViewAsType(source, R.id.detail_time_tv, "field 'detailTimeTv'", TextView.class);
        // The field name and the id differ here: mSendCancelTime holds the view with id time_end,
        // which must be a DetailDownTimerView.
        target.mSendCancelTime = Utils.findRequiredViewAsType(source, R.id.time_end, "field 'mSendCancelTime'", DetailDownTimerView.class);
        target.send_message_layout = Utils.findRequiredViewAsType(source, R.id.send_message_layout, "field 'send_message_layout'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
        target.show_layout = Utils.findRequiredViewAsType(source, R.id.show_layout, "field 'show_layout'", LinearLayout.class);
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        // This is the last of the seven clickable views, and it shares onViewClicked with the
        // others.
        View back_img = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClicked'");
        target.back_img = Utils.castView(back_img, R.id.back_img, "field 'back_img'", ImageView.class);
        backImgView = back_img;
        back_img.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.detail_pay_max = Utils.findRequiredViewAsType(source, R.id.detail_pay_max, "field 'detail_pay_max'", TextView.class);
        target.ManjianTv = Utils.findRequiredViewAsType(source, R.id.detail_manjian_tv, "field 'ManjianTv'", TextView.class);
        target.manjianLayout = Utils.findRequiredViewAsType(source, R.id.manjian_layout, "field 'manjianLayout'", LinearLayout.class);
        target.BaoyouTv = Utils.findRequiredViewAsType(source, R.id.detail_baoyou_tv, "field 'BaoyouTv'", TextView.class);
        target.baoyouLayout = Utils.findRequiredViewAsType(source, R.id.baoyou_layout, "field 'baoyouLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FoodDetailActivity target = this.target;
        // A second call throws, because the first call set target to null. Callers must unbind
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field work so the binding no longer reaches the activity. A repeated
        // call then fails at the check above, even if this call throws later.
        this.target = null;

        // Nulling the fields lets the activity's views be collected after unbind. Any code that
        // reads these fields afterwards gets null.
        target.banner_ad = null;
        target.detailFoodName = null;
        target.detailFoodContent = null;
        target.detailFoodPrivce = null;
        target.detail_food_pop_privce = null;
        target.commentNum = null;
        target.detail_comment_layout = null;
        target.detail_view02 = null;
        target.commentRecyclerview = null;
        target.webViewContent = null;
        target.customImg = null;
        target.customTv = null;
        target.customLayout = null;
        target.collectionImg = null;
        target.collectionTv = null;
        target.collectionLayout = null;
        target.cartAddLayout = null;
        target.buyLayout = null;
        target.shareImg = null;
        target.detail_pay_layout = null;
        target.detail_pay_num = null;
        target.type_tv = null;
        target.horizontalProgressBar = null;
        target.rateNum = null;
        target.detailMonthTv = null;
        target.detailTimeTv = null;
        target.mSendCancelTime = null;
        target.send_message_layout = null;
        target.scrollView = null;
        target.topLayout = null;
        target.show_layout = null;
        target.title_tv = null;
        target.back_img = null;
        target.detail_pay_max = null;
        target.ManjianTv = null;
        target.manjianLayout = null;
        target.BaoyouTv = null;
        target.baoyouLayout = null;

        // Listeners are removed through the saved raw views, because the activity fields were
        // already set to null above.
        detailCommentLayoutView.setOnClickListener(null);
        detailCommentLayoutView = null;
        customLayoutView.setOnClickListener(null);
        customLayoutView = null;
        collectionLayoutView.setOnClickListener(null);
        collectionLayoutView = null;
        cartAddLayoutView.setOnClickListener(null);
        cartAddLayoutView = null;
        buyLayoutView.setOnClickListener(null);
        buyLayoutView = null;
        shareImgView.setOnClickListener(null);
        shareImgView = null;
        backImgView.setOnClickListener(null);
        backImgView = null;

        // Base teardown runs last, mirroring the constructor, where the base binding ran first.
        super.unbind();
    }
}
