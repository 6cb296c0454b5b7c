/*
 * Shows the goods of a food order, one row each with name, "x"-prefixed quantity, price, an
 * optional tip label and an image loaded through Glide with the context given to the constructor.
 */
package com.shopping.android.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shopping.android.R;
import com.shopping.android.model.FoodOrderVo;
import com.shopping.android.utils.DataSafeUtils;

import java.util.List;

public class FoodOrderListAdapter extends BaseQuickAdapter<FoodOrderVo.DataBean.ListBean, BaseViewHolder> {
    private Context context;

    public FoodOrderListAdapter(Context context, int layoutResId, @Nullable List<FoodOrderVo.DataBean.ListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final FoodOrderVo.DataBean.ListBean item) {
        if (!TextUtils.isEmpty(item.getGoods_name())) {
            helper.setText(R.id.food_name, item.getGoods_name());
        }
        // Each text is set only when non-empty, so an empty value keeps what the recycled row last
        // showed.
        if (!TextUtils.isEmpty(item.getNum())) {
            helper.setText(R.id.food_num, "x" + item.getNum());
        }
        if (!TextUtils.isEmpty(item.getPrice())) {
            helper.setText(R.id.food_newprice, "" + item.getPrice());
        }
        if (!DataSafeUtils.isEmpty(item.getTips())) {
            helper.setText(R.id.outtime_tv, "" + item.getTips());
            // In BaseViewHolder.setGone the boolean means visible: true shows the tip label and
            // false removes it from the layout.
            helper.setGone(R.id.outtime_tv, true);
        } else {
            helper.setGone(R.id.outtime_tv, false);
        }

        // Rows without an image URL load default_img, so a recycled row never keeps another item's
        // picture.
        if (!TextUtils.isEmpty(item.getImage())) {
            Glide.with(context).load(item.getImage()).into((ImageView) helper.getView(R.id.food_img));
        } else {
            Glide.with(context).load(R.drawable.default_img).into((ImageView) helper.getView(R.id.food_img));
        }
    }
}
