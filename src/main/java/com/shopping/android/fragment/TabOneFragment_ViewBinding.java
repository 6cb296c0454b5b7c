/*
 * Binds the views of a TabOneFragment's layout into its fields and sends taps on the search field
 * and the sign-in layout to the fragment's onViewClicked. The constructor lets the base binding
 * look up its views first, then resolves each id under source, throwing on a missing id or a wrong
 * type. unbind nulls the fields, detaches the two listeners and then calls the base unbind, and
 * may run only once.
 */
package com.shopping.android.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shopping.android.R;
import com.shopping.android.customview.progressBar.BounceLoadingView;
import com.youth.banner.Banner;

public class TabOneFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Null after unbind; used to reject a repeated call.
   */
  private TabOneFragment target;

  /**
   * Holds the search_et view so its listener can be removed after target.searchEt is nulled;
   * signinLayoutClickable does the same for signin_layout.
   */
  private View searchEtClickable;

  private View signinLayoutClickable;

  @UiThread
  public TabOneFragment_ViewBinding(final TabOneFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Ids with a leading underscore, such as _city_name, are used exactly as declared in R; the
    // field name inside the quoted string only feeds the error message.
    target.CityName = Utils.findRequiredViewAsType(source, R.id._city_name, "field 'CityName'", TextView.class);
    target.CityChoiseLayout = Utils.findRequiredViewAsType(source, R.id._city_choise_layout, "field 'CityChoiseLayout'", LinearLayout.class);
    // The search field is fetched untyped so the same instance can be stored, cast to TextView and
    // given the debounced listener.
    view = Utils.findRequiredView(source, R.id.search_et, "field 'searchEt' and method 'onViewClicked'");
    target.searchEt = Utils.castView(view, R.id.search_et, "field 'searchEt'", TextView.class);
    searchEtClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both clickable views share this handler, which must tell them apart by clickedView's id.
        target.onViewClicked(clickedView);
      }
    });
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    // The banner, recycler views and layouts from here on carry no listener and are only stored
    // for the fragment's own use.
    target.banner_ad = Utils.findRequiredViewAsType(source, R.id._tab_banner01, "field 'banner_ad'", Banner.class);
    target.BannerLayout = Utils.findRequiredViewAsType(source, R.id._banner_layout, "field 'BannerLayout'", LinearLayout.class);
    target.MenuRecyclerView = Utils.findRequiredViewAsType(source, R.id._menu_recyclerView, "field 'MenuRecyclerView'", RecyclerView.class);
    target.shareSingleImg = Utils.findRequiredViewAsType(source, R.id.share_single_img, "field 'shareSingleImg'", ImageView.class);
    target.DiscountRecyclerview01 = Utils.findRequiredViewAsType(source, R.id._discount_recyclerview01, "field 'DiscountRecyclerview01'", RecyclerView.class);
    target.DiscountRecyclerview02 = Utils.findRequiredViewAsType(source, R.id._discount_recyclerview02, "field 'DiscountRecyclerview02'", RecyclerView.class);
    target.DiscountZoneLayout = Utils.findRequiredViewAsType(source, R.id._discount_zone_layout, "field 'DiscountZoneLayout'", LinearLayout.class);
    target.HotRecyclerview = Utils.findRequiredViewAsType(source, R.id._hot_recyclerview, "field 'HotRecyclerview'", RecyclerView.class);
    target.HotTjLayout = Utils.findRequiredViewAsType(source, R.id._hot_tj_layout, "field 'HotTjLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.signin_layout, "field 'signinLayout' and method 'onViewClicked'");
    target.signinLayout = Utils.castView(view, R.id.signin_layout, "field 'signinLayout'", LinearLayout.class);
    signinLayoutClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // noContent, loadingView and emptyTextview are required like the rest, so leaving any of them
    // out of the layout makes construction throw even if the fragment never shows them.
    target.noContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'noContent'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", BounceLoadingView.class);
    target.emptyTextview = Utils.findRequiredViewAsType(source, R.id.empty_textview, "field 'emptyTextview'", TextView.class);
  }

  @Override
  public void unbind() {
    TabOneFragment target = this.target;
    // A second unbind throws here instead of calling setOnClickListener on ...Clickable fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.CityName = null;
    target.CityChoiseLayout = null;
    target.searchEt = null;
    target.searchLayout = null;
    target.banner_ad = null;
    target.BannerLayout = null;
    target.MenuRecyclerView = null;
    target.shareSingleImg = null;
    target.DiscountRecyclerview01 = null;
    target.DiscountRecyclerview02 = null;
    target.DiscountZoneLayout = null;
    target.HotRecyclerview = null;
    target.HotTjLayout = null;
    target.signinLayout = null;
    target.noContent = null;
    target.refreshLayout = null;
    target.loadingView = null;
    target.emptyTextview = null;

    // Listeners are detached through the saved references because target.searchEt and
    // target.signinLayout are null by now; each listener captures target and would otherwise keep
    // the fragment reachable from the views.
    searchEtClickable.setOnClickListener(null);
    searchEtClickable = null;
    signinLayoutClickable.setOnClickListener(null);
    signinLayoutClickable = null;

    // The base class clears its own bindings last, the reverse of construction.
    super.unbind();
  }
}
