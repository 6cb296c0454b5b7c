/*
 * Binds food cart entries to rows with an image, name, quantity, price, optional tip label,
 * selection checkbox and plus, minus and delete buttons. The checkbox flips the entry's
 * is_selected flag between "1" and "0" and reports it through OnGoodsSelectedListener. The plus,
 * minus, row and delete taps are posted on the default EventBus as an EventBusModel keyed
 * "cart_add", "cart_minus", "shop_into_food" or "del_cart_list". The adapter itself changes no
 * quantity and removes no row; it only posts those events.
 */
package com.shopping.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shopping.android.R;
import com.shopping.android.customview.GlideCircleTransform;
import com.shopping.android.model.EventBusModel;
import com.shopping.android.model.FoodCartVo;
import com.shopping.android.utils.ButtonUtils;
import com.shopping.android.utils.DataSafeUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FoodCartAdapter extends BaseQuickAdapter<FoodCartVo.DataBean.CartlistBean, BaseViewHolder> {
    private OnGoodsSelectedListener onGoodsSelectedListener;
    /**
     * Used only for the toast on the minus button; image loading and colours use the base
     * adapter's mContext.
     */
    private Context context;

    public void setOnGoodsSelectedListener(OnGoodsSelectedListener onGoodsSelectedListener) {
        this.onGoodsSelectedListener = onGoodsSelectedListener;
    }


    public FoodCartAdapter(Context context, int layoutResId, List<FoodCartVo.DataBean.CartlistBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final FoodCartVo.DataBean.CartlistBean item) {
        ImageView foodImage = helper.getView(R.id.food_img);
        TextView mLebel = helper.getView(R.id.outtime_tv);
        // The view's tag holds the URL last loaded into it, so rebinding the same image skips a
        // new request; the current drawable is the placeholder, so the old picture stays until the
        // new one arrives.
        if (!TextUtils.isEmpty(item.getImage()) && !item.getImage().equals(foodImage.getTag())) {
            foodImage.setTag(null);
            RequestOptions options = new RequestOptions().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(foodImage.getDrawable()).skipMemoryCache(false)
                    .transform(new GlideCircleTransform(mContext, mContext.getResources().getColor(R.color.C2_5), 10.0F));
            Glide.with(mContext).load(item.getImage()).apply(options)
                    .into(foodImage);
            foodImage.setTag(item.getImage());
        }
        final ImageView mFoodCheckBox = helper.getView(R.id.food_checkbox);
        helper.setText(R.id.food_name, item.getGoods_name());
        // num is a string, the same value the minus button parses as an integer.
        helper.setText(R.id.food_num, "" + item.getNum());
        helper.setText(R.id.food_price, "￥" + item.getPrice());
        if (!TextUtils.isEmpty(item.getTips())) {
            mLebel.setVisibility(View.VISIBLE);
            mLebel.setText("" + item.getTips());
        } else {
            mLebel.setVisibility(View.GONE);
        }
        // An empty or missing flag leaves the checkbox image as the recycled row had it; "1"
        // selects and "0" clears it.
        if (!DataSafeUtils.isEmpty(item.getIs_selected())) {
            if (item.getIs_selected().equals("1")) { //初始化数据
                mFoodCheckBox.setImageResource(R.drawable.check_select);
            } else if (item.getIs_selected().equals("0")) {
                mFoodCheckBox.setImageResource(R.drawable.check_normal);
            }
        }
        mFoodCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onGoodsSelectedListener != null) {
                    if (item.getIs_selected().equals("1")) {
                        item.setIs_selected("0");
                        mFoodCheckBox.setImageResource(R.drawable.check_normal);
                    } else if (item.getIs_selected().equals("0")) {
                        mFoodCheckBox.setImageResource(R.drawable.check_select);
                        item.setIs_selected("1");
                    }
                    onGoodsSelectedListener.onGoodsSelected(item, helper.getLayoutPosition());
                }
            }
        });
        final TextView mMinus = helper.getView(R.id.cart_minus);
        TextView mAdd = helper.getView(R.id.cart_add);
        // Both buttons are reset to colour C4 on every bind.
        mAdd.setTextColor(mContext.getResources().getColor(R.color.C4));
        mMinus.setTextColor(mContext.getResources().getColor(R.color.C4));
        mMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that ButtonUtils reports as fast repeats for this button id are ignored.
                if (!ButtonUtils.isFastDoubleClick(R.id.cart_minus)) {
                    // num must hold an integer string; at 2 or more a "cart_minus" event is
                    // posted, at 1 a toast is shown instead, so this button never asks for fewer
                    // than one item.
                    if (Integer.parseInt(item.getNum()) > 1) {
                        EventBus.getDefault().post(new EventBusModel("cart_minus", item.getGoods_id(), item));
                    } else {
                        Toast.makeText(context, "至少有一件商品哟~", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        mAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ButtonUtils.isFastDoubleClick(R.id.cart_add)) {
                    // No upper limit is checked here; the event carries the goods id and the entry
                    // itself.
                    EventBus.getDefault().post(new EventBusModel("cart_add", item.getGoods_id(), item));
                }
            }
        });
        helper.getView(R.id.food_item_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the row posts "shop_into_food" with the goods id and name rather than
                // the whole entry.
                EventBus.getDefault().post(new EventBusModel("shop_into_food", item.getGoods_id(), item.getGoods_name()));
            }
        });
        helper.getView(R.id.food_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delete posts the entry with the value 1 and, unlike plus and minus, is not
                // filtered through ButtonUtils.
                EventBus.getDefault().post(new EventBusModel("del_cart_list", item, 1));
            }
        });
    }

    // 设置选择框监听,当选择按钮变化时,调用onGoodsSelectedListener的选择监听
    public interface OnGoodsSelectedListener {
        /**
         * Called after a checkbox tap has flipped is_selected, with the row's layout position.
         */
        public void onGoodsSelected(FoodCartVo.DataBean.CartlistBean menuFood, int position);
    }
}
