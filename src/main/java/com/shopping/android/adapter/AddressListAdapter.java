/*
 * Binds each address row for BaseQuickAdapter, which calls convert once per row it binds. The
 * row's item is captured by three click listeners: two post an EventBusModel carrying the event
 * key and the address id, and the third starts AddressAddActivity itself. Whatever subscribes to
 * those keys does the actual default or delete work, so the adapter keeps no state beyond the list
 * it was given.
 */
package com.shopping.android.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shopping.android.R;
import com.shopping.android.activity.AddressAddActivity;
import com.shopping.android.model.AddressVO;
import com.shopping.android.model.EventBusModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * One address row: receiver, phone and address, a default mark, and edit and delete actions.
 * Default and delete are posted on EventBus with the address id; edit opens AddressAddActivity
 * with the row as "address".
 */
public class AddressListAdapter extends BaseQuickAdapter<AddressVO.DataBean.AddressListBean, BaseViewHolder> {

    public AddressListAdapter(int layoutResId, @Nullable List<AddressVO.DataBean.AddressListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Runs again whenever a recycled row is rebound, so each listener is replaced by one that
     * closes over this row's final item rather than a stale one.
     */
    @Override
    protected void convert(BaseViewHolder helper, final AddressVO.DataBean.AddressListBean item) {
        helper.setText(R.id.address_user_name, item.getReceiver_name());
        helper.setText(R.id.address_user_phone, item.getReceiver_mobile());
        helper.setText(R.id.address_detail, item.getReceiver_address());
        ImageView defaultImg = helper.getView(R.id.address_default_img);
        // Only the exact string "1" marks the default; null or any other value shows the plain
        // check, and calling equals on the literal avoids a NullPointerException on null.
        defaultImg.setImageResource("1".equals(item.getIs_default()) ? R.drawable.check_select : R.drawable.check_normal);
        helper.getView(R.id.address_default_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subscribers must match this key and the one below letter for letter, or the tap
                // does nothing.
                EventBus.getDefault().post(new EventBusModel("address_defalut", item.getId()));
            }
        });
        helper.getView(R.id.address_delete_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventBusModel("address_delete", item.getId()));
            }
        });
        helper.getView(R.id.address_edit_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AddressAddActivity.class);
                // The whole row object travels as the "address" extra, so AddressAddActivity must
                // read it back under that same key.
                intent.putExtra("address", item);
                mContext.startActivity(intent);
            }
        });
    }
}
