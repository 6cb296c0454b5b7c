/*
 * Inflates the three-button layout into itself and only becomes visible once inityhData puts it in
 * a caller-supplied BottomSheetDialog. A tap on any button closes that sheet, and only the two
 * payment buttons then report a type string. The sheet is held in mDialog between those two calls.
 */
package com.shopping.android.customview;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.shopping.android.R;

/**
 * Bottom sheet for choosing how to pay a top-up: reports "1" for Alipay and "2" for WeChat to the
 * ItemListener, then closes.
 */
public class ChargeDialogView extends LinearLayout implements View.OnClickListener {

    public interface ItemListener {
        void click(String type);
    }

    private ItemListener mItemListener;
    private BottomSheetDialog mDialog;

    public ChargeDialogView(Context context) {
        super(context);
        // Attaching to this means the view itself is the layout root handed to the sheet.
        LayoutInflater.from(context).inflate(R.layout.charge_paytype_dialog_view, this, true);
        findViewById(R.id.charge_dialog_alipay).setOnClickListener(this);
        findViewById(R.id.charge_dialog_weixin).setOnClickListener(this);
        findViewById(R.id.charge_dialog_cancel).setOnClickListener(this);
    }

    public void setItemListener(ItemListener itemListener) {
        mItemListener = itemListener;
    }

    /**
     * Puts this view into the sheet and shows it.
     */
    public void inityhData(Activity activity, BottomSheetDialog dialog) {
        mDialog = dialog;
        mDialog.setContentView(this);
        mDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Dismisses first for every button, so the cancel button needs no branch of its own.
        // inityhData must run before any tap, or mDialog is null.
        mDialog.dismiss();
        if (v.getId() == R.id.charge_dialog_alipay) {
            // There is no null check here, so setItemListener must be called before a payment
            // button can be tapped.
            mItemListener.click("1");
        } else if (v.getId() == R.id.charge_dialog_weixin) {
            mItemListener.click("2");
        }
    }
}
