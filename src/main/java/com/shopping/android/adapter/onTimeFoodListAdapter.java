/*
 * Binds dish cards with image, name, price, a special-price badge, and either a booked count or a
 * cart icon. Tapping the cart icon plays a zoom animation and reports the dish id through
 * OnImageClickListener, which the hosting screen supplies through setImageClickListener.
 */
package com.shopping.android.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.shopping.android.R;
import com.shopping.android.model.TabOneFragmentVO;
import com.shopping.android.utils.ButtonUtils;
import com.shopping.android.utils.DataSafeUtils;

import java.util.List;

/**
 * 用于菜品展示
 */
public class onTimeFoodListAdapter extends BaseQuickAdapter<TabOneFragmentVO.DataBean.ListBean, BaseViewHolder> {
    public onTimeFoodListAdapter(int layoutResId, @Nullable List<TabOneFragmentVO.DataBean.ListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(final BaseViewHolder helper, final TabOneFragmentVO.DataBean.ListBean item) {
        ImageView hot_imgs = helper.getView(R.id.hot_imgs);
        TextView hot_name = helper.getView(R.id.hot_name);
        TextView hot_price = helper.getView(R.id.hot_price);

        if (!DataSafeUtils.isEmpty(item.getImage())) {
            Glide.with(mContext).load(item.getImage()).into(hot_imgs);
        } else {
            // Clearing drops any image that a recycled holder still shows from an earlier dish.
            Glide.with(mContext).clear(hot_imgs);
        }
        if (!DataSafeUtils.isEmpty(item.getName())) {
            hot_name.setText("" + item.getName());
        }

        if (!DataSafeUtils.isEmpty(item.getPrice())) {
            hot_price.setText("" + item.getPrice());
        }

        //是否开启特价
        ImageView is_unbuy_img = helper.getView(R.id.is_unbuy_img);

        // Only "1" shows the special-price badge. Any other value hides it.
        if (!DataSafeUtils.isEmpty(item.getDiscount())) {
            if (item.getDiscount().equals("1")) {
                is_unbuy_img.setVisibility(View.VISIBLE);
            } else {
                is_unbuy_img.setVisibility(View.GONE);
            }
        } else {
            is_unbuy_img.setVisibility(View.GONE);
        }


        //增加购物车功能
        final ImageView delivery_img = helper.getView(R.id.hot_cart_img);
        TextView delivery_num = helper.getView(R.id.delivery_num);
        // A non-empty sales value replaces the cart icon with the booked count, so the cart action
        // is offered only for dishes without a sales value. For example, sales "12" shows
        // "12人已预订".
        if (!DataSafeUtils.isEmpty(item.getSales())) {
            delivery_img.setVisibility(View.GONE);
            delivery_num.setVisibility(View.VISIBLE);
            helper.setText(R.id.delivery_num, item.getSales() + "人已预订");
        } else {
            delivery_img.setVisibility(View.VISIBLE);
            delivery_num.setVisibility(View.GONE);
        }
        delivery_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The double-click check is keyed to the cart icon id, so rapid repeat taps skip
                // both the animation and the callback.
                if (!ButtonUtils.isFastDoubleClick(R.id.hot_cart_img)) {
                    // ZoomIn动画
                    YoYo.with(Techniques.ZoomIn)
                            .duration(1000)
                            .playOn(delivery_img);
                    // Called without a null check, so setImageClickListener must have been called
                    // before any cart icon is tapped.
                    onImageClickListener.onImageClicked(item.getId());
                }
            }
        });
    }


    /**
     * One listener is shared by all rows; each row passes its own item's id.
     */
    OnImageClickListener onImageClickListener;

    public void setImageClickListener(OnImageClickListener listener) {
        onImageClickListener = listener;
    }

    public interface OnImageClickListener {
        /**
         * Receives the id of the dish whose cart icon was tapped.
         */
        void onImageClicked(String goods_id);
    }
}
