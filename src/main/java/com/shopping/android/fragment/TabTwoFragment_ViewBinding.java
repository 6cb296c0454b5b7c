/*
 * Connects TabTwoFragment to its inflated layout. The constructor finds each view by id, stores it
 * in the fragment's field, and attaches a click listener that calls onViewClicked to the city bar,
 * search bar and top image. unbind reverses this by clearing the fragment's fields and those
 * listeners, then lets the parent class clear its own.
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

import com.shopping.android.R;

public class TabTwoFragment_ViewBinding extends BaseFragment_ViewBinding {
  private TabTwoFragment target;

  /**
   * The three clickable views are kept here so that unbind can detach their listeners after the
   * fragment's fields are nulled.
   */
  private View cityChoiseLayoutView;

  private View searchLayoutView;

  private View foodTopImgView;

  @UiThread
  public TabTwoFragment_ViewBinding(final TabTwoFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A view that is missing from the layout or has the wrong type makes the lookup fail, and the
    // message names the field.
    target.CityName = Utils.findRequiredViewAsType(source, R.id._city_name, "field 'CityName'", TextView.class);
    view = Utils.findRequiredView(source, R.id._city_choise_layout, "field 'CityChoiseLayout' and method 'onViewClicked'");
    target.CityChoiseLayout = Utils.castView(view, R.id._city_choise_layout, "field 'CityChoiseLayout'", LinearLayout.class);
    cityChoiseLayoutView = view;
    // Repeated taps in quick succession are filtered before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_layout, "field 'searchLayout' and method 'onViewClicked'");
    target.searchLayout = Utils.castView(view, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    searchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleRecyclerview = Utils.findRequiredViewAsType(source, R.id.title_recyclerview, "field 'titleRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.food_top_img, "field 'foodTopImg' and method 'onViewClicked'");
    target.foodTopImg = Utils.castView(view, R.id.food_top_img, "field 'foodTopImg'", ImageView.class);
    foodTopImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.foodRecyclerView = Utils.findRequiredViewAsType(source, R.id.food_recyclerView, "field 'foodRecyclerView'", RecyclerView.class);
    target.noContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'noContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TabTwoFragment target = this.target;
    // A second call fails here, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, the fragment's view fields read null, and its callbacks rely on this to detect
    // a destroyed view.
    target.CityName = null;
    target.CityChoiseLayout = null;
    target.searchEt = null;
    target.searchLayout = null;
    target.titleRecyclerview = null;
    target.foodTopImg = null;
    target.foodRecyclerView = null;
    target.noContent = null;

    cityChoiseLayoutView.setOnClickListener(null);
    cityChoiseLayoutView = null;
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
    foodTopImgView.setOnClickListener(null);
    foodTopImgView = null;

    // The parent clears its own bindings only after this class has finished its cleanup.
    super.unbind();
  }
}
