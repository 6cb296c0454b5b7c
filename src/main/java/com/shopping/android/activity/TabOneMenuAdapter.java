/*
 * Fills one home menu cell per CateBean, showing its name text and loading its image with Glide.
 */
package com.shopping.android.activity;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shopping.android.R;
import com.shopping.android.model.TabOneFragmentVO;

import java.util.List;

/**
 * One cell of the home menu grid: the entry's icon above its name.
 */
public class TabOneMenuAdapter extends BaseQuickAdapter<TabOneFragmentVO.DataBean.CateBean, BaseViewHolder> {

    public TabOneMenuAdapter(int layoutResId, @Nullable List<TabOneFragmentVO.DataBean.CateBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TabOneFragmentVO.DataBean.CateBean item) {
        helper.setText(R.id.menu_name, item.getName());
        ImageView menuImg = helper.getView(R.id.menu_img);
        Glide.with(mContext).load(item.getImage()).into(menuImg);
    }
}
