/*
 * Binds the views of FoodOrderActivity's layout to the activity's fields, sends clicks from eight
 * of them to the activity's onViewClicked, and undoes both in unbind. The constructor finds each
 * id under a root view, casts the result to the field's type and assigns the field. For each
 * clickable view it also keeps the view in a private field and attaches a debouncing listener.
 * unbind needs those kept views to detach the listeners, so it works only after the constructor
 * has run, and only once.
 */
package com.shopping.android.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shopping.android.R;

public class FoodOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Gives unbind a way to reach the activity's fields; set to null by unbind, which marks the
   * binding as cleared.
   */
  private FoodOrderActivity target;

  /**
   * Each of these eight views gets a click listener in the constructor; keeping them lets unbind
   * remove exactly those listeners.
   */
  private View addressChoiseLayoutView;
  private View addressLayoutView;
  private View settlementView;
  private View peisongChoiseImgView;
  private View peisongLayoutView;
  private View accountChoiseImgView;
  private View accountLayoutView;
  private View outtimeLayoutView;

  @UiThread
  public FoodOrderActivity_ViewBinding(FoodOrderActivity target) {
    // Uses the window's decor view as the root, so an id anywhere in the activity's window can be
    // found; the content view must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FoodOrderActivity_ViewBinding(final FoodOrderActivity target, View source) {
    // The base binding first binds the fields declared on the parent activity, against the same
    // root view.
    super(target, source);

    this.target = target;

    // Holds each clickable view between its lookup and its cast, so the untyped view can also be
    // kept and given a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type; the quoted text names the field in that message.
    target.orderAddressUsername = Utils.findRequiredViewAsType(source, R.id.order_address_username, "field 'orderAddressUsername'", TextView.class);
    target.orderAddressUserphone = Utils.findRequiredViewAsType(source, R.id.order_address_userphone, "field 'orderAddressUserphone'", TextView.class);
    target.orderAddressName = Utils.findRequiredViewAsType(source, R.id.order_address_name, "field 'orderAddressName'", TextView.class);
    // The lookup and the cast are split so the raw view can be stored in addressChoiseLayoutView;
    // the description names both the field and the method, so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.address_choise_layout, "field 'addressChoiseLayout' and method 'onViewClicked'");
    target.addressChoiseLayout = Utils.castView(view, R.id.address_choise_layout, "field 'addressChoiseLayout'", RelativeLayout.class);
    addressChoiseLayoutView = view;
    // The debouncing listener drops rapid repeat clicks. All eight listeners call the same
    // onViewClicked, so only the view passed in tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.orderChoiseAddress = Utils.findRequiredViewAsType(source, R.id.order_choise_address, "field 'orderChoiseAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.address_layout, "field 'addressLayout' and method 'onViewClicked'");
    target.addressLayout = Utils.castView(view, R.id.address_layout, "field 'addressLayout'", RelativeLayout.class);
    addressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.orderRecyclerview = Utils.findRequiredViewAsType(source, R.id.order_recyclerview, "field 'orderRecyclerview'", RecyclerView.class);
    target.shopPeisongPrice = Utils.findRequiredViewAsType(source, R.id.shop_peisong_price, "field 'shopPeisongPrice'", TextView.class);
    target.peisongLayout1 = Utils.findRequiredViewAsType(source, R.id.peisong_layout1, "field 'peisongLayout1'", RelativeLayout.class);
    // Bound as a plain View with no cast, so any view class at this id is accepted.
    target.view10 = Utils.findRequiredView(source, R.id.view10, "field 'view10'");
    target.beizhuEdit = Utils.findRequiredViewAsType(source, R.id.beizhu_edit, "field 'beizhuEdit'", EditText.class);
    target.beizhuLayout = Utils.findRequiredViewAsType(source, R.id.beizhu_layout, "field 'beizhuLayout'", RelativeLayout.class);
    target.orderAllPrice = Utils.findRequiredViewAsType(source, R.id.order_all_price, "field 'orderAllPrice'", TextView.class);
    target.gongjiTv = Utils.findRequiredViewAsType(source, R.id.gongji_tv, "field 'gongjiTv'", TextView.class);
    target.orderYhTv = Utils.findRequiredViewAsType(source, R.id.order_yh_tv, "field 'orderYhTv'", TextView.class);
    target.allpriceLayout = Utils.findRequiredViewAsType(source, R.id.allprice_layout, "field 'allpriceLayout'", RelativeLayout.class);
    target.foodOrderlistLayout01 = Utils.findRequiredViewAsType(source, R.id.food_orderlist_layout01, "field 'foodOrderlistLayout01'", RelativeLayout.class);
    target.hejiTv = Utils.findRequiredViewAsType(source, R.id.heji_tv, "field 'hejiTv'", TextView.class);
    target.shoppingPrise = Utils.findRequiredViewAsType(source, R.id.shoppingPrise, "field 'shoppingPrise'", TextView.class);
    // The settlement button must be a TextView in the layout, or castView throws when the binding
    // is built.
    view = Utils.findRequiredView(source, R.id.settlement, "field 'settlement' and method 'onViewClicked'");
    target.settlement = Utils.castView(view, R.id.settlement, "field 'settlement'", TextView.class);
    settlementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.peisong_choise_img, "field 'peisongChoiseImg' and method 'onViewClicked'");
    target.peisongChoiseImg = Utils.castView(view, R.id.peisong_choise_img, "field 'peisongChoiseImg'", ImageView.class);
    peisongChoiseImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.peisong_layout, "field 'peisongLayout' and method 'onViewClicked'");
    target.peisongLayout = Utils.castView(view, R.id.peisong_layout, "field 'peisongLayout'", LinearLayout.class);
    peisongLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_choise_img, "field 'accountChoiseImg' and method 'onViewClicked'");
    target.accountChoiseImg = Utils.castView(view, R.id.account_choise_img, "field 'accountChoiseImg'", ImageView.class);
    accountChoiseImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_layout, "field 'accountLayout' and method 'onViewClicked'");
    target.accountLayout = Utils.castView(view, R.id.account_layout, "field 'accountLayout'", LinearLayout.class);
    accountLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.address_tips = Utils.findRequiredViewAsType(source, R.id.address_tips, "field 'address_tips'", TextView.class);
    target.peisongMoneyTv = Utils.findRequiredViewAsType(source, R.id.peisong_money_tv, "field 'peisongMoneyTv'", TextView.class);
    target.accountMoneyTv = Utils.findRequiredViewAsType(source, R.id.account_money_tv, "field 'accountMoneyTv'", TextView.class);
    target.orderSendtime = Utils.findRequiredViewAsType(source, R.id.order_sendtime, "field 'orderSendtime'", TextView.class);
    // This is the last clickable view, and unbind detaches its listener last.
    view = Utils.findRequiredView(source, R.id.outtime_layout, "field 'outtimeLayout' and method 'onViewClicked'");
    target.outtimeLayout = Utils.castView(view, R.id.outtime_layout, "field 'outtimeLayout'", LinearLayout.class);
    outtimeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FoodOrderActivity target = this.target;
    // A second call to unbind fails here and does not null out fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    // Dropping every view reference means the activity no longer holds on to its view tree; code
    // that reads these fields after unbind sees null.
    target.orderAddressUsername = null;
    target.orderAddressUserphone = null;
    target.orderAddressName = null;
    target.addressChoiseLayout = null;
    target.orderChoiseAddress = null;
    target.addressLayout = null;
    target.orderRecyclerview = null;
    target.shopPeisongPrice = null;
    target.peisongLayout1 = null;
    target.view10 = null;
    target.beizhuEdit = null;
    target.beizhuLayout = null;
    target.orderAllPrice = null;
    target.gongjiTv = null;
    target.orderYhTv = null;
    target.allpriceLayout = null;
    target.foodOrderlistLayout01 = null;
    target.hejiTv = null;
    target.shoppingPrise = null;
    target.settlement = null;
    target.peisongChoiseImg = null;
    target.peisongLayout = null;
    target.accountChoiseImg = null;
    target.accountLayout = null;
    target.address_tips = null;
    target.peisongMoneyTv = null;
    target.accountMoneyTv = null;
    target.orderSendtime = null;
    target.outtimeLayout = null;

    // Each listener captures target, so removing it cuts the link from the view back to the
    // activity. The kept view is then released as well.
    addressChoiseLayoutView.setOnClickListener(null);
    addressChoiseLayoutView = null;
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;
    settlementView.setOnClickListener(null);
    settlementView = null;
    peisongChoiseImgView.setOnClickListener(null);
    peisongChoiseImgView = null;
    peisongLayoutView.setOnClickListener(null);
    peisongLayoutView = null;
    accountChoiseImgView.setOnClickListener(null);
    accountChoiseImgView = null;
    accountLayoutView.setOnClickListener(null);
    accountLayoutView = null;
    outtimeLayoutView.setOnClickListener(null);
    outtimeLayoutView = null;

    // Base-class fields are cleared last, after this class has finished its own cleanup.
    super.unbind();
  }
}
