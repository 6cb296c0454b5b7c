/*
 * Renders product comments: each row shows the commenter's name, time, avatar, star score and
 * text, a shop reply section when the comment has one, and a horizontal strip of attached images.
 * The strip gets a new inner BaseQuickAdapter from setImgAdapter on every bind, so its items
 * always match the comment now in the row.
 */
package com.shopping.android.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shopping.android.R;
import com.shopping.android.model.CommentVO;
import com.shopping.android.utils.CommentUtil;
import com.shopping.android.utils.DataSafeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FoodCommentAdapter extends BaseQuickAdapter<CommentVO.DataBean.ListBean, BaseViewHolder> {

    public FoodCommentAdapter(int layoutResId, @Nullable List<CommentVO.DataBean.ListBean> data) {
        // The layoutResId argument is ignored; every row inflates commentlist_item_adapter.
        super(R.layout.commentlist_item_adapter, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, final CommentVO.DataBean.ListBean item) {
        helper.setText(R.id.food_pj_item_titlename, "" + item.getMember_name()); //用户名
        helper.setText(R.id.food_pj_item_time, "" + item.getAddtime());//评价时间
        if (!TextUtils.isEmpty(item.getUser_img())) {
            //图片
            Glide.with(mContext).load("" + item.getUser_img()).into((CircleImageView) helper.getView(R.id.food_pj_item_img));
        }
        // 星级
        if (!TextUtils.isEmpty(item.getScores())) {
            RatingBar mRatingBar = helper.getView(R.id.food_pj_item_ratingbar);
            // scores must be a numeric string, parsed with Float.parseFloat, so "4.5" sets a
            // rating of 4.5.
            mRatingBar.setRating(Float.parseFloat(item.getScores()));
        }

        // 评价文本
        if (!TextUtils.isEmpty(item.getContent())) {
            helper.setText(R.id.food_pj_item_content, "" + item.getContent());
        }
        RelativeLayout shopLayout = helper.getView(R.id.shop_layout);
        final TextView mBeizhuTv = helper.getView(R.id.reply_tv);
        RecyclerView mRecyclerView = helper.getView(R.id.image_recyclerview);
        // The shop reply section is hidden unless explain_first has text, so a recycled row never
        // shows another comment's reply.
        if (!TextUtils.isEmpty(item.getExplain_first())) {
            shopLayout.setVisibility(View.VISIBLE);
            mBeizhuTv.setText(item.getExplain_first());
        } else {
            shopLayout.setVisibility(View.GONE);
        }
        //图片listAdapter
        if (!DataSafeUtils.isEmpty(item.getImages())) {
            mRecyclerView.setVisibility(View.VISIBLE);
            setImgAdapter(item.getImages(), mRecyclerView);
        } else {
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new adapter over the given images and sets it, plus a horizontal
     * LinearLayoutManager, on the row's strip each time the row is bound.
     */
    private void setImgAdapter(List<CommentVO.DataBean.ListBean.ImageBean> list, RecyclerView imgRecyclerView) {
        BaseQuickAdapter infoAdapter = new BaseQuickAdapter<CommentVO.DataBean.ListBean.ImageBean, BaseViewHolder>(R.layout.comment_image_layout, list) {
            @Override
            protected void convert(BaseViewHolder helper, final CommentVO.DataBean.ListBean.ImageBean item) {
                ImageView foodImg = helper.getView(R.id.comment_img);
                if (!TextUtils.isEmpty(item.getUrl())) {
                    // Each image is a square one fifth of the display width, e.g. 1080 px wide
                    // gives 216 by 216; the cast requires comment_img to sit in a LinearLayout.
                    LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) foodImg.getLayoutParams();
                    para.width = CommentUtil.getDisplayWidth(mContext) / 5;
                    para.height = para.width;
                    foodImg.setLayoutParams(para);
                    Glide.with(mContext).load(item.getUrl()).into(foodImg);
                }
            }
        };
        imgRecyclerView.setAdapter(infoAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        imgRecyclerView.setLayoutManager(layoutManager);
    }
}
