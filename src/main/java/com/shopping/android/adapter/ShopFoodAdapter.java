/*
 * Binds food subcategories into cells showing a square image and a name, each skipped when its
 * field is empty.
 */
package com.shopping.android.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shopping.android.R;
import com.shopping.android.model.TabTwoFoodClassModel;
import com.shopping.android.utils.CommentUtil;
import com.shopping.android.utils.DataSafeUtils;

import java.util.List;

public class ShopFoodAdapter extends BaseQuickAdapter<TabTwoFoodClassModel.DataBean.CategoryBean.ChildListBean, BaseViewHolder> {

    /**
     * The layoutResId argument is not used; every cell inflates tabtwo_food_item_adapter.
     */
    public ShopFoodAdapter(int layoutResId, @Nullable List<TabTwoFoodClassModel.DataBean.CategoryBean.ChildListBean> data) {
        super(R.layout.tabtwo_food_item_adapter, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, TabTwoFoodClassModel.DataBean.CategoryBean.ChildListBean item) {
        ImageView imageView = helper.getView(R.id.food_img);
        TextView food_name = helper.getView(R.id.food_name);

        if (!DataSafeUtils.isEmpty(item.getCategory_pic())) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // Sizes the image to a third of the display width minus 20dp, with equal height, only
            // when a picture exists. On a 1080-pixel display where 20dp is 60 pixels, this gives
            // 300 by 300.
            layoutParams.width = (int) (CommentUtil.getDisplayWidth(mContext) / 3 - CommentUtil.dpToPx(20));
            layoutParams.height = layoutParams.width;
            Glide.with(mContext).load(item.getCategory_pic()).into(imageView);
        }
        if (!DataSafeUtils.isEmpty(item.getCategory_name())) {
            food_name.setText("" + item.getCategory_name());
        }
    }

}
