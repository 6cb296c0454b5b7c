/*
 * Stand-in for ExpandTab (com.warmtel.expandtab.ExpandPopTabView): a row of tabs; tapping a tab
 * opens its choice view in a drop-down under the row, tapping it again closes it. Only the members
 * the app calls, plus the two its choice views call.
 */
package com.warmtel.expandtab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ExpandPopTabView extends LinearLayout {

    private final List<TextView> tabs = new ArrayList<>();
    private final List<View> contents = new ArrayList<>();
    private PopupWindow popupWindow;
    private int openIndex = -1;

    public ExpandPopTabView(Context context) {
        this(context, null);
    }

    public ExpandPopTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addItemToExpandTab(String tabTitle, View tabContentView) {
        final int index = tabs.size();
        TextView tab = new TextView(getContext());
        tab.setText(tabTitle);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextColor(Color.parseColor("#333333"));
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (openIndex == index) {
                    onExpandPopView();
                } else {
                    open(index);
                }
            }
        });
        addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        tabs.add(tab);
        contents.add(tabContentView);
    }

    private void open(int index) {
        onExpandPopView();
        View content = contents.get(index);
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        int height = (int) (300 * getResources().getDisplayMetrics().density);
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                openIndex = -1;
            }
        });
        openIndex = index;
        popupWindow.showAsDropDown(this);
    }

    /** Closes the open drop-down, if any. */
    public void onExpandPopView() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
        openIndex = -1;
    }

    /** Shows the chosen text on the tab whose drop-down is open. */
    public void setToggleButtonText(String text) {
        if (openIndex >= 0) {
            tabs.get(openIndex).setText(text);
        }
    }
}
