/*
 * Builds the app's dialogs: loading dialogs from one layout with or without a text line, a
 * two-button confirm dialog on the custom AlertDialog, and a lookup of the bounce loading view
 * inside a given root. The loading dialogs are returned unshown, so the caller shows and dismisses
 * them; the confirm dialog is shown at once.
 */
package com.shopping.android.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.shopping.android.R;
import com.shopping.android.customview.dialog.AlertDialog;
import com.shopping.android.customview.progressBar.BounceLoadingView;

public class DialogUtil {

    /**
     * 加载中 dialog: a spinner with the text 加载中....
     */
    public static Dialog createLoadingDialog1(Context context) {
        return createLoadingDialog(context, "加载中...");
    }

    /**
     * Loading dialog with a spinner only.
     */
    public static Dialog createLoadingDialog3(Context context) {
        return createLoadingDialog(context, null);
    }

    /**
     * Shared builder for both loading dialogs. A null text leaves the text view as the layout
     * defines it, and a given text is set and made visible.
     */
    private static Dialog createLoadingDialog(Context context, String text) {
        // Inflated with no parent; setContentView below attaches the view to the dialog.
        View view = LayoutInflater.from(context).inflate(R.layout.base_loading_dialog_layout, null);
        if (text != null) {
            TextView textView = (TextView) view.findViewById(R.id.base_loading_text);
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
        Dialog dialog = new Dialog(context);
        // Must come before setContentView, because Android throws when a window feature is
        // requested after content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // A transparent window background, so only the layout's own look shows and not the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back can cancel the dialog but a touch outside cannot, so a stray tap does not end the
        // loading state.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Two-button confirm dialog: 取消 closes it, 确定 runs onConfirm.
     */
    public static void showTowDialog(Context context, String msg, View.OnClickListener onConfirm) {
        new AlertDialog(context).builder()
                .setMsg(msg)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", onConfirm)
                .show();
    }

    /**
     * The loading view laid out in root (id loadingView).
     */
    public static BounceLoadingView getLoadingView(Context context, View root) {
        // Returns null when root has no view with that id; the cast throws if that view is not a
        // BounceLoadingView.
        return (BounceLoadingView) root.findViewById(R.id.loadingView);
    }
}
