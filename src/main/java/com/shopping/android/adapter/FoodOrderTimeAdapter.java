/*
 * Lists delivery times in a bottom sheet; tapping a row copies its shipping time into the TextView
 * passed to the constructor and closes the sheet when one was given.
 */
package com.shopping.android.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rey.material.app.BottomSheetDialog;
import com.shopping.android.R;
import com.shopping.android.model.mg.GlobalModel;

import java.util.List;

public class FoodOrderTimeAdapter extends BaseQuickAdapter<GlobalModel.DataBean.DeliveryTime, BaseViewHolder> {
    /**
     * Target view that receives the chosen time; it belongs to the caller's screen, not to this
     * list.
     */
    TextView mTimetv;
    BottomSheetDialog mBottomSheetDialog;
    private List<GlobalModel.DataBean.DeliveryTime> lists;

    public FoodOrderTimeAdapter(TextView mTimetv, BottomSheetDialog mBottomSheetDialog, int layoutResId, @Nullable List<GlobalModel.DataBean.DeliveryTime> data) {
        super(layoutResId, data);
        this.mTimetv = mTimetv;
        this.lists = data;
        this.mBottomSheetDialog = mBottomSheetDialog;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GlobalModel.DataBean.DeliveryTime item) {
        TextView textView = helper.getView(R.id.item_canju_tv);
        textView.setText(item.getShipping_time());
        // The listener is replaced on every bind, so a tap always uses the shipping time of the
        // item now in the row.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTimetv.setText(item.getShipping_time());
                // A null dialog is allowed; the time is then set and nothing is closed.
                if (mBottomSheetDialog != null) {
                    mBottomSheetDialog.cancel();
                    mBottomSheetDialog.dismiss();
                }

            }
        });
    }
}
