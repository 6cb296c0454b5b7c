/*
 * Wires the views of a TabFourFragment's layout into the fragment's fields and sends taps on
 * eleven of them to the fragment's single onViewClicked handler, which has to tell them apart by
 * the clicked view. The constructor first lets the base binding do its own lookups, then resolves
 * every id under the source root. unbind undoes all of this. The binding must be built once on the
 * UI thread and unbound at most once, because a second unbind throws. The eleven clickable views
 * are also held in private fields, so their listeners can still be detached after the fragment's
 * fields are nulled.
 */
package com.shopping.android.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shopping.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TabFourFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * The fragment being bound; it becomes null once unbind has run, which is how a repeated unbind
   * is detected.
   */
  private TabFourFragment target;

  /**
   * The same view as target.headImg, kept here so unbind can remove its click listener; each of
   * the other ...Clickable fields does the same for its own view.
   */
  private View headImgClickable;

  private View orderLayoutClickable;

  private View rlMoneyLayoutClickable;

  private View rlAddressLayoutClickable;

  private View rlEvaluateLayoutClickable;

  private View rlCollectionLayoutClickable;

  private View rlHistoryLayoutClickable;

  private View rlMsgLayoutClickable;

  private View rlKefuLayoutClickable;

  private View rlSetLayoutClickable;

  private View rlErweimaLayoutClickable;

  /**
   * Touches views, so it must run on the main thread. If an id is not found under source, or is
   * found with a different class, the lookup throws and the fragment is left partly bound; the
   * quoted strings name the field and method in that error message.
   */
  @UiThread
  public TabFourFragment_ViewBinding(final TabFourFragment target, View source) {
    // The base class binds its own fields first, so a missing view in the base part is reported
    // before any of this class's lookups run.
    super(target, source);

    this.target = target;

    // Reused for each clickable lookup, so that one instance is cast into the fragment field,
    // stored in its ...Clickable field and given a listener.
    View view;
    // Uses findRequiredView instead of findRequiredViewAsType because the untyped View is needed
    // for the listener; castView then checks that it really is a CircleImageView.
    view = Utils.findRequiredView(source, R.id.head_img, "field 'headImg' and method 'onViewClicked'");
    target.headImg = Utils.castView(view, R.id.head_img, "field 'headImg'", CircleImageView.class);
    headImgClickable = view;
    // DebouncingOnClickListener passes a tap to doClick only when no earlier debounced tap is
    // still waiting for its re-enable post on the main thread, so a fast double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable view forwards to this same handler with the view that was tapped, so
        // onViewClicked must branch on clickedView's id.
        target.onViewClicked(clickedView);
      }
    });
    // Display-only views are bound by type with no listener, so unbind only has to null their
    // fields.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.accountName = Utils.findRequiredViewAsType(source, R.id.account_name, "field 'accountName'", TextView.class);
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'loginLayout'", LinearLayout.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.order_layout, "field 'orderLayout' and method 'onViewClicked'");
    target.orderLayout = Utils.castView(view, R.id.order_layout, "field 'orderLayout'", RelativeLayout.class);
    orderLayoutClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The four order sub-rows get fields but no listener from this binding, so taps on them are
    // not routed to onViewClicked here.
    target.orderLayout01 = Utils.findRequiredViewAsType(source, R.id.order_layout01, "field 'orderLayout01'", RelativeLayout.class);
    target.orderLayout02 = Utils.findRequiredViewAsType(source, R.id.order_layout02, "field 'orderLayout02'", RelativeLayout.class);
    target.orderLayout03 = Utils.findRequiredViewAsType(source, R.id.order_layout03, "field 'orderLayout03'", RelativeLayout.class);
    target.orderLayout04 = Utils.findRequiredViewAsType(source, R.id.order_layout04, "field 'orderLayout04'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_money_layout, "field 'rlMoneyLayout' and method 'onViewClicked'");
    target.rlMoneyLayout = Utils.castView(view, R.id.rl_money_layout, "field 'rlMoneyLayout'", RelativeLayout.class);
    rlMoneyLayoutClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address_layout, "field 'rlAddressLayout' and method 'onViewClicked'");
    target.rlAddressLayout = Utils.castView(view, R.id.rl_address_layout, "field 'rlAddressLayout'", RelativeLayout.class);
    rlAddressLayoutClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_evaluate_layout, "field 'rlEvaluateLayout' and method 'onViewClicked'");
    target.rlEvaluateLayout = Utils.castView(view, R.id.rl_evaluate_layout, "field 'rlEvaluateLayout'", RelativeLayout.class);
    rlEvaluateLayoutClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_collection_layout, "field 'rlCollectionLayout' and method 'onViewClicked'");
    target.rlCollectionLayout = Utils.castView(view, R.id.rl_collection_layout, "field 'rlCollectionLayout'", RelativeLayout.class);
    rlCollectionLayoutClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_history_layout, "field 'rlHistoryLayout' and method 'onViewClicked'");
    target.rlHistoryLayout = Utils.castView(view, R.id.rl_history_layout, "field 'rlHistoryLayout'", RelativeLayout.class);
    rlHistoryLayoutClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_msg_layout, "field 'rlMsgLayout' and method 'onViewClicked'");
    target.rlMsgLayout = Utils.castView(view, R.id.rl_msg_layout, "field 'rlMsgLayout'", RelativeLayout.class);
    rlMsgLayoutClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_kefu_layout, "field 'rlKefuLayout' and method 'onViewClicked'");
    target.rlKefuLayout = Utils.castView(view, R.id.rl_kefu_layout, "field 'rlKefuLayout'", RelativeLayout.class);
    rlKefuLayoutClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set_layout, "field 'rlSetLayout' and method 'onViewClicked'");
    target.rlSetLayout = Utils.castView(view, R.id.rl_set_layout, "field 'rlSetLayout'", RelativeLayout.class);
    rlSetLayoutClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // mainLayout is looked up between two clickable views; the order of lookups only decides which
    // missing id is reported first.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_erweima_layout, "field 'rlErweimaLayout' and method 'onViewClicked'");
    target.rlErweimaLayout = Utils.castView(view, R.id.rl_erweima_layout, "field 'rlErweimaLayout'", RelativeLayout.class);
    rlErweimaLayoutClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Call once when the fragment's views go away; the check below makes a second call throw
   * IllegalStateException instead of failing on already-nulled ...Clickable fields.
   */
  @Override
  public void unbind() {
    // Copied into a local before this.target is cleared, so the fragment's fields can still be
    // nulled through it.
    TabFourFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a later call sees null and throws "Bindings already
    // cleared." even if a step below fails.
    this.target = null;

    // Nulling these drops the fragment's references to the old view tree; fragment code that reads
    // them after unbind gets null.
    target.headImg = null;
    target.nameTv = null;
    target.accountName = null;
    target.loginLayout = null;
    target.head = null;
    target.orderLayout = null;
    target.orderLayout01 = null;
    target.orderLayout02 = null;
    target.orderLayout03 = null;
    target.orderLayout04 = null;
    target.rlMoneyLayout = null;
    target.rlAddressLayout = null;
    target.rlEvaluateLayout = null;
    target.rlCollectionLayout = null;
    target.rlHistoryLayout = null;
    target.rlMsgLayout = null;
    target.rlKefuLayout = null;
    target.rlSetLayout = null;
    target.mainLayout = null;
    target.rlErweimaLayout = null;

    // Listeners are removed through the saved ...Clickable references because the matching target
    // fields are already null; each anonymous listener captures target, so leaving it attached
    // would keep the fragment reachable from the views.
    headImgClickable.setOnClickListener(null);
    headImgClickable = null;
    orderLayoutClickable.setOnClickListener(null);
    orderLayoutClickable = null;
    rlMoneyLayoutClickable.setOnClickListener(null);
    rlMoneyLayoutClickable = null;
    rlAddressLayoutClickable.setOnClickListener(null);
    rlAddressLayoutClickable = null;
    rlEvaluateLayoutClickable.setOnClickListener(null);
    rlEvaluateLayoutClickable = null;
    rlCollectionLayoutClickable.setOnClickListener(null);
    rlCollectionLayoutClickable = null;
    rlHistoryLayoutClickable.setOnClickListener(null);
    rlHistoryLayoutClickable = null;
    rlMsgLayoutClickable.setOnClickListener(null);
    rlMsgLayoutClickable = null;
    rlKefuLayoutClickable.setOnClickListener(null);
    rlKefuLayoutClickable = null;
    rlSetLayoutClickable.setOnClickListener(null);
    rlSetLayoutClickable = null;
    rlErweimaLayoutClickable.setOnClickListener(null);
    rlErweimaLayoutClickable = null;

    // The base class clears its own bindings last, mirroring the constructor, where super ran
    // first.
    super.unbind();
  }
}
