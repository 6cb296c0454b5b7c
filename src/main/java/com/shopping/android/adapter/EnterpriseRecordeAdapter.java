/*
 * Shows one enterprise order record per row with its delivery time, order number, content and
 * goods count, and lets editable orders open the record update screen. The edit link is shown only
 * when the record's edit flag is "1", and tapping it starts EnterPriseRecordeUpdateActivity with
 * the record id as the "id" extra.
 */
package com.shopping.android.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shopping.android.R;
import com.shopping.android.activity.EnterPriseBuy.EnterPriseRecordeUpdateActivity;
import com.shopping.android.model.EnterPriseRecordeVO;

import java.util.List;

public class EnterpriseRecordeAdapter extends BaseQuickAdapter<EnterPriseRecordeVO.DataBean.ListBean, BaseViewHolder> {

    public EnterpriseRecordeAdapter(int layoutResId, @Nullable List<EnterPriseRecordeVO.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final EnterPriseRecordeVO.DataBean.ListBean item) {
        TextView updateOrderView = helper.getView(R.id.update_order_tv);
        // Each text is set only when non-empty, so an empty field keeps whatever the recycled row
        // last showed.
        if (!TextUtils.isEmpty(item.getDelivery_time())) {
            helper.setText(R.id.start_time, "送货时间:" + item.getDelivery_time());
        }
        if (!TextUtils.isEmpty(item.getOrder_no())) {
            helper.setText(R.id.order_number, item.getOrder_no());
        }
        if (!TextUtils.isEmpty(item.getContent())) {
            helper.setText(R.id.order_content, item.getContent());
        }
        if (!TextUtils.isEmpty(item.getGoods_count())) {
            helper.setText(R.id.order_tv, item.getGoods_count());
        }
        // "1" shows the edit link and any other value, empty included, hides it.
        if (!TextUtils.isEmpty(item.getEdit())) {
            if (item.getEdit().equals("1")) {
                updateOrderView.setVisibility(View.VISIBLE);
            } else {
                updateOrderView.setVisibility(View.GONE);
            }
        } else {
            updateOrderView.setVisibility(View.GONE);
        }

        updateOrderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext is the base adapter's context; the listener is set on every bind, so a
                // tap always carries the id of the item now in the row.
                Intent intent = new Intent(mContext, EnterPriseRecordeUpdateActivity.class);
                intent.putExtra("id", item.getId());
                mContext.startActivity(intent);
            }
        });
    }
}
