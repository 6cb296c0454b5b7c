/*
 * builder must be called first: it inflates the layout, creates the Dialog and finds the item
 * container. setCancelable, setCanceledOnTouchOutside, addSheetItem and show all use those fields.
 * Each added item appends a 48 dp row under the previous ones and carries its own 1-based number.
 * Every row, and the cancel row, dismisses the dialog after any listener has run.
 */
package com.shopping.android.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shopping.android.R;

/**
 * 底部弹出的选项列表, with a 取消 row. Items are numbered from 1 in the order they were added.
 */
public class ActionSheetDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_content;
    /**
     * Incremented per added item, so it also serves as the next item's number.
     */
    private int itemCount = 0;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.base_action_sheet_layout, null);
        lLayout_content = (LinearLayout) view.findViewById(R.id.base_sheet_items);
        TextView txt_cancel = (TextView) view.findViewById(R.id.base_sheet_cancel);
        txt_cancel.setText("取消");
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With a full-width layout this pins the sheet to the bottom edge of the screen.
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color,
                                          final OnSheetItemClickListener listener) {
        // Pre-increment makes the first item 1, the second 2, and so on, each fixed into its own
        // click handler.
        final int index = ++itemCount;
        TextView textView = new TextView(context);
        textView.setText(strItem);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        textView.setGravity(Gravity.CENTER);
        // A null colour falls back to Blue, whose name is the hex text Color.parseColor reads.
        textView.setTextColor(Color.parseColor((color == null ? SheetItemColor.Blue : color).getName()));
        // 48 dp becomes 96 px at density 2.0.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                context.getResources().getDisplayMetrics());
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener still lets the row close the sheet.
                if (listener != null) {
                    listener.onClick(index);
                }
                dialog.dismiss();
            }
        });
        lLayout_content.addView(textView);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    /**
     * Each constant's name field holds the colour text passed to Color.parseColor.
     */
    public enum SheetItemColor {
        Blue("#037BFF");

        private String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
