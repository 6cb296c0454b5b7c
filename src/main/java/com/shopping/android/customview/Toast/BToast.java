/*
 * Keeps the last toast in a static field so each call can cancel it before showing a new one. Each
 * new toast gets a freshly inflated view with the icon and text.
 */
package com.shopping.android.customview.Toast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.shopping.android.R;

/**
 * Toast with a success or failure mark. A new one replaces the one still showing.
 */
public class BToast {

    private static Toast mToast;

    public static void showText(Context context, String text, boolean isSucceed) {
        if (mToast != null) {
            mToast.cancel();
        }
        // Using the application context keeps the static toast from holding on to an activity.
        Context appContext = context.getApplicationContext();
        View view = LayoutInflater.from(appContext).inflate(R.layout.base_toast_layout, null);
        ((ImageView) view.findViewById(R.id.base_toast_icon))
                .setImageResource(isSucceed ? R.drawable.base_toast_success : R.drawable.base_toast_fail);
        ((TextView) view.findViewById(R.id.base_toast_text)).setText(text);
        // makeText only creates the toast here; setView then replaces its default look with the
        // inflated layout.
        mToast = Toast.makeText(appContext, text, Toast.LENGTH_SHORT);
        mToast.setView(view);
        mToast.show();
    }
}
