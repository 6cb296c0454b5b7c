/*
 * Builds its rows at show time from the caller's date strings. Each row's click writes the date
 * into the target TextView, reports the index, and closes the dialog it was shown in. The listener
 * is optional, while the target, dialog and list are captured by every row's click handler.
 */
package com.shopping.android.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shopping.android.R;

import java.util.List;

/**
 * Delivery-day choice shown in the given dialog. A tapped day is written into the target
 * TextView, its index goes to the ItemListener, and the dialog closes.
 */
public class EnterPriseCartTimeChoiseDialogView extends LinearLayout {

    public interface ItemListener {
        void choiseTime(int index);
    }

    private ItemListener mItemListener;

    public EnterPriseCartTimeChoiseDialogView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.enterprise_cart_time_choise_dialog, this, true);
    }

    public void setItemListener(ItemListener itemListener) {
        mItemListener = itemListener;
    }

    /**
     * Lists the days, marks the one at selectedIndex, and shows the dialog.
     */
    public void inityhData(Activity activity, final TextView target, final Dialog dialog, final List<String> dates,
                           int selectedIndex) {
        LinearLayout list = (LinearLayout) findViewById(R.id.cart_time_dialog_list);
        // Converts 50 dp to pixels by screen density; at density 2.0 each row is 100 px tall.
        int height = (int) (50 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < dates.size(); i++) {
            // A final copy of i is needed so each click handler keeps its own row index.
            final int index = i;
            TextView item = new TextView(activity);
            item.setGravity(Gravity.CENTER);
            item.setTextSize(15);
            item.setText(dates.get(i));
            // Only the row whose index equals selectedIndex gets the highlight colour; an index
            // out of range, such as -1, leaves every row plain.
            item.setTextColor(getResources().getColor(i == selectedIndex ? R.color.bottom_menu_tv_color : R.color.C4));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    target.setText(dates.get(index));
                    // A missing listener still lets the text update and the dialog close.
                    if (mItemListener != null) {
                        mItemListener.choiseTime(index);
                    }
                    dialog.dismiss();
                }
            });
            list.addView(item, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));
        }
        // The view becomes the dialog's content only here, so the rows exist before it shows.
        dialog.setContentView(this);
        dialog.show();
    }
}
