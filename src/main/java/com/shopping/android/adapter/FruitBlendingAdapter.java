/*
 * Binds one cart-style product row per FruitVO list entry: quantity, image, name and price are
 * written only when the entry supplies them, and the minus and plus labels are tinted from the
 * current quantity and its purchase cap. Neither button changes the quantity here. Each tap posts
 * an EventBusModel tagged "Fruit_Minus" or "Fruit_Add" carrying the entry, so a subscriber must
 * update the data and refresh the list before the new count and colours show.
 */
package com.shopping.android.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shopping.android.R;
import com.shopping.android.model.EventBusModel;
import com.shopping.android.model.FruitVO;
import com.shopping.android.utils.ButtonUtils;
import com.shopping.android.utils.CommentUtil;
import com.shopping.android.utils.DataSafeUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FruitBlendingAdapter extends BaseQuickAdapter<FruitVO.DataBean.ListBean,BaseViewHolder>{

    public FruitBlendingAdapter(int layoutResId, @Nullable List<FruitVO.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FruitVO.DataBean.ListBean item) {
        ImageView foodImg = helper.getView(R.id.food_imgs);
        TextView foodName = helper.getView(R.id.food_name);
        TextView foodPrice = helper.getView(R.id.food_price);
        TextView foodNum = helper.getView(R.id.food_num);
        if (!TextUtils.isEmpty(item.getNum())){
            foodNum.setText(item.getNum());
        }

        if (!DataSafeUtils.isEmpty(item.getImage())){
            ViewGroup.LayoutParams layoutParams = foodImg.getLayoutParams();
            // The thumbnail is square, with a side of half of CommentUtil.getDisplayWidth less
            // CommentUtil.dpToPx(10), truncated to int; with 1080 and 30 the side is 510. The
            // params object is edited in place, and the height copies the width.
            layoutParams.width = (int) (CommentUtil.getDisplayWidth(mContext)/2 - CommentUtil.dpToPx(10));
            layoutParams.height = layoutParams.width;
            Glide.with(mContext).load(item.getImage()).into(foodImg);
        }

        if (!DataSafeUtils.isEmpty(item.getName())){
            foodName.setText(""+item.getName());
        }

        if (!DataSafeUtils.isEmpty(item.getPrice())){
            foodPrice.setText("￥"+item.getPrice());
        }

        TextView food_minus = helper.getView(R.id.food_minus);
        TextView food_add = helper.getView(R.id.food_add);

        // Colours depend on num, which must parse as an integer when non-empty; with an empty num
        // both labels keep whatever colour the reused row last had.
        if (!TextUtils.isEmpty(item.getNum())){
            if (Integer.parseInt(item.getNum())>0){
                food_minus.setTextColor(mContext.getResources().getColor(R.color.C4));
            }else{
                food_minus.setTextColor(mContext.getResources().getColor(R.color.fruit_tv_color));
            }

            // The plus label gets fruit_tv_color only at the cap: num "3" with max_buy "3"
            // matches, while max_buy "0" never does, so "0" acts as no cap. max_buy is parsed
            // before the "0" test, so it too must be numeric.
            if (Integer.parseInt(item.getNum())==Integer.parseInt(item.getMax_buy())&&!item.getMax_buy().equals("0")){
                food_add.setTextColor(mContext.getResources().getColor(R.color.fruit_tv_color));
            }else{
                food_add.setTextColor(mContext.getResources().getColor(R.color.C4));
            }
        }

        food_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Listeners are reassigned on every bind, so the captured item is always this
                // row's entry; taps that ButtonUtils.isFastDoubleClick reports for this view id
                // are dropped.
                if (!ButtonUtils.isFastDoubleClick(R.id.food_minus)){
                    EventBus.getDefault().post(new EventBusModel("Fruit_Minus",item));
                }
            }
        });

        food_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ButtonUtils.isFastDoubleClick(R.id.food_add)){
                    EventBus.getDefault().post(new EventBusModel("Fruit_Add",item));
                }
            }
        });
    }
}
