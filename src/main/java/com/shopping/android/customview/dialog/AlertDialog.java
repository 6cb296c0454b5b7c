/*
 * Like the action sheet, builder must run before any setter, since it inflates the layout and
 * creates the Dialog. Each setter fills in one view and makes it visible, and returns this so
 * calls can chain. show decides on the divider from the buttons' visibility at that moment, so
 * both buttons must be set before show.
 */
package com.shopping.android.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.shopping.android.R;

/**
 * 提示对话框: title, message and up to two buttons. Each button runs its listener and then closes
 * the dialog.
 */
public class AlertDialog {

    private Context context;
    private Dialog dialog;
    private TextView txt_title;
    private TextView txt_msg;
    private Button btn_neg;
    private Button btn_pos;
    private View line;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.base_alert_dialog_layout, null);
        txt_title = (TextView) view.findViewById(R.id.base_alert_title);
        txt_msg = (TextView) view.findViewById(R.id.base_alert_msg);
        btn_neg = (Button) view.findViewById(R.id.base_alert_negative);
        btn_pos = (Button) view.findViewById(R.id.base_alert_positive);
        line = view.findViewById(R.id.base_alert_line);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // A transparent window background lets the inflated layout provide the visible frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return this;
    }

    public AlertDialog setTitle(String title) {
        txt_title.setText(title);
        // A title appears only when setTitle is called.
        txt_title.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        txt_msg.setText(msg);
        txt_msg.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        btn_pos.setText(text);
        btn_pos.setVisibility(View.VISIBLE);
        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes the button just close the dialog.
                if (listener != null) {
                    listener.onClick(v);
                }
                // Dismissal comes after the listener, so a listener that throws leaves the dialog
                // open.
                dialog.dismiss();
            }
        });
        return this;
    }

    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        btn_neg.setText(text);
        btn_neg.setVisibility(View.VISIBLE);
        btn_neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        // The divider between the buttons is shown only when both are there.
        if (btn_pos.getVisibility() == View.VISIBLE && btn_neg.getVisibility() == View.VISIBLE) {
            line.setVisibility(View.VISIBLE);
        }
        dialog.show();
    }
}
