/*
 * Binds each enterprise goods item in a list to its row: a square image, the name, and a
 * background that depends on whether the item is already in the cart. Tapping the image or the
 * cart icon reports the item and its adapter position to the registered OnGoodsChoiseListener, but
 * only for items not yet in the cart. For items already in the cart, a toast is shown instead.
 */
package com.shopping.android.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shopping.android.R;
import com.shopping.android.model.EnterPriseBuyIndexVO;
import com.shopping.android.utils.ButtonUtils;
import com.shopping.android.utils.CommentUtil;
import com.shopping.android.utils.DataSafeUtils;

import java.util.List;

public class EnterPriseListAdapter extends BaseQuickAdapter<EnterPriseBuyIndexVO.DataBean.ListBean, BaseViewHolder> {
    /**
     * Set through setOnGoodsChoiseListener. The click handlers call it without a null check, so it
     * has to be set before any row is tapped.
     */
    private OnGoodsChoiseListener onGoodsChoiseListener;


    public EnterPriseListAdapter(int layoutResId, @Nullable List<EnterPriseBuyIndexVO.DataBean.ListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(final BaseViewHolder helper, final EnterPriseBuyIndexVO.DataBean.ListBean item) {
        final ImageView hot_imgs = helper.getView(R.id.hot_imgs);
        ImageView hot_cart_img = helper.getView(R.id.hot_cart_img);
        LinearLayout imgLayout = helper.getView(R.id.Img_layout);

        TextView hot_name = helper.getView(R.id.hot_name);
        if (!DataSafeUtils.isEmpty(item.getImage())) {
            ViewGroup.LayoutParams params = hot_imgs.getLayoutParams();
            // The image is sized to a third of the display width minus 10 dp, and the height is
            // made equal to it. For example, with a 1080 px screen and dip2px returning 30: 1080 /
            // 3 - 30 = 330 px square.
            params.width = CommentUtil.getDisplayWidth(mContext) / 3 - CommentUtil.dip2px(mContext,10);
            params.height = params.width;
            Glide.with(mContext).load(item.getImage()).into(hot_imgs);
        } else {
            // Clearing the request keeps a recycled row from showing the previous item's image.
            Glide.with(mContext).clear(hot_imgs);
        }
        if (!DataSafeUtils.isEmpty(item.getName())) {
            hot_name.setText(item.getName() + "");

        }
        // Only "0" and "1" change the background. Any other value, or an empty one, leaves the
        // row's current background, which may come from a recycled row.
        if (!DataSafeUtils.isEmpty(item.getIs_cart())) {
            if (item.getIs_cart().equals("0")) {
                imgLayout.setBackgroundResource(R.drawable.enterprise_item_bg1);
            } else if (item.getIs_cart().equals("1")) {
                imgLayout.setBackgroundResource(R.drawable.enterprise_item_bg);
            }
        }


        // A new listener is set on every bind, replacing the one from the row's previous item.
        hot_cart_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (item.getIs_cart().equals("0")) {
                    // Both click handlers pass the same id to the double-click check, so a tap on
                    // the image and a tap on the icon in quick succession count as one.
                    if (!ButtonUtils.isFastDoubleClick(R.id.hot_cart_img)) {
                        onGoodsChoiseListener.onGoodsChoise(item,
                                helper.getAdapterPosition());
                    }
                }else
                {
                    Toast.makeText(mContext, "此商品已在购物车", Toast.LENGTH_SHORT).show();

                }

            }
        });

        // This handler behaves the same as the cart icon's: it reports items whose is_cart is "0"
        // and shows a toast for others.
        hot_imgs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (item.getIs_cart().equals("0")) {
                    if (!ButtonUtils.isFastDoubleClick(R.id.hot_cart_img)) {
                        onGoodsChoiseListener.onGoodsChoise(item,
                                helper.getAdapterPosition());
                    }
                }else
                {
                    Toast.makeText(mContext, "此商品已在购物车", Toast.LENGTH_SHORT).show();

                }

            }
        });


    }

    public void setOnGoodsChoiseListener(OnGoodsChoiseListener onGoodsChoiseListener) {
        this.onGoodsChoiseListener = onGoodsChoiseListener;
    }

    /**
     * The entity and the adapter position at the moment of the click are passed on.
     */
    public interface OnGoodsChoiseListener {
        void onGoodsChoise(EnterPriseBuyIndexVO.DataBean.ListBean entity, int position);

    }

}
