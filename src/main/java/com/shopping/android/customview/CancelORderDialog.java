package com.shopping.android.customview;

import android.content.Context;
import android.view.View;

import com.shopping.android.customview.dialog.AlertDialog;

/**
 * Asks the user to confirm an order action. "确定" runs doConfirmUp, "取消" only closes.
 * Callers override doConfirmUp.
 */
public class CancelORderDialog {

    private AlertDialog mDialog;

    public CancelORderDialog(Context context, String title, String message) {
        mDialog = new AlertDialog(context).builder()
                .setTitle(title)
                .setMsg(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doConfirmUp();
                    }
                });
    }

    public void doConfirmUp() {
    }

    public void show() {
        mDialog.show();
    }
}
