/*
 * Binds the hot-product grid: each entry shows a square image, a name, a price, an optional marker
 * driven by discount, and either a booked-count label or a cart icon. When sales is present the
 * count replaces the icon. Otherwise the icon is shown, and a tap animates it and reports the
 * entry id through the OnImageClickListener that the hosting screen registers via
 * setImageClickListener.
 */
package com.shopping.android.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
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
import com.shopping.android.utils.CommentUtil;
import com.shopping.android.utils.DataSafeUtils;

import java.util.List;

public class HotFoodListAdapter extends BaseQuickAdapter<TabOneFragmentVO.DataBean.ListBean,BaseViewHolder>{

    OnImageClickListener onImageClickListener;

    /**
     * Callback for cart-icon taps; receives the product id of the tapped entry.
     */
    public interface OnImageClickListener{
        void onImageClicked(String food_Id);
    }

    /**
     * Must be called before any cart icon can be tapped, because the click handler invokes the
     * listener directly.
     */
    public void setImageClickListener(OnImageClickListener listener){
        this.onImageClickListener = listener;
    }

    public HotFoodListAdapter(int layoutResId, @Nullable List<TabOneFragmentVO.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TabOneFragmentVO.DataBean.ListBean item) {
        ImageView foodImg = helper.getView(R.id.hot_imgs);
        TextView foodName = helper.getView(R.id.hot_name);
        TextView foodPrice = helper.getView(R.id.hot_price);
        if (!DataSafeUtils.isEmpty(item.getImage())){
            ViewGroup.LayoutParams layoutParams = foodImg.getLayoutParams();
            // Half of CommentUtil.getDisplayWidth less CommentUtil.dpToPx(10) gives the square
            // side, e.g. 1080 and 30 give 510, and setLayoutParams applies it before Glide loads.
            layoutParams.width = (int) (CommentUtil.getDisplayWidth(mContext)/2 - CommentUtil.dpToPx(10));
            layoutParams.height = layoutParams.width;
            foodImg.setLayoutParams(layoutParams);
            Glide.with(mContext).load(item.getImage()).into(foodImg);
        }

        if (!DataSafeUtils.isEmpty(item.getName())){
            foodName.setText(""+item.getName());
        }

        if (!DataSafeUtils.isEmpty(item.getPrice())){
            foodPrice.setText(""+item.getPrice());
        }
        ImageView cartimg = helper.getView(R.id.hot_cart_img);
        TextView deliveryNum = helper.getView(R.id.delivery_num);
        ImageView isUnbuyImg = helper.getView(R.id.is_unbuy_img);
        // A discount of "1" shows is_unbuy_img and any other non-empty value hides it; an empty
        // discount leaves the visibility as it was.
        if (!DataSafeUtils.isEmpty(item.getDiscount())){
            if (item.getDiscount().equals("1")){
                isUnbuyImg.setVisibility(View.VISIBLE);
            }else{
                isUnbuyImg.setVisibility(View.GONE);
            }
        }
        // A non-empty sales value switches the row to the booked label, e.g. "12" becomes
        // "12人已预订", and hides the cart icon, so only entries without sales can be added from here.
        if (!DataSafeUtils.isEmpty(item.getSales())){
            cartimg.setVisibility(View.GONE);
            deliveryNum.setVisibility(View.VISIBLE);
            helper.setText(R.id.delivery_num,""+item.getSales()+"人已预订");
        }else{
            cartimg.setVisibility(View.VISIBLE);
            deliveryNum.setVisibility(View.GONE);
        }

        cartimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The one-second ZoomIn plays and the listener is notified in the same tap; taps
                // that ButtonUtils.isFastDoubleClick flags for this id do nothing.
                if (!ButtonUtils.isFastDoubleClick(R.id.hot_cart_img)){
                    YoYo.with(Techniques.ZoomIn).duration(1000).playOn(cartimg);
                    onImageClickListener.onImageClicked(item.getId());
                }

            }
        });
    }
}
