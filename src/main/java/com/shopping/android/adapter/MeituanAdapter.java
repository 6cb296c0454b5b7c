/*
 * Binds each MeiTuanBean to a row of the given layout by writing its city string into the tvCity
 * text view through CommonAdapter's convert hook.
 */
package com.shopping.android.adapter;

import android.content.Context;

import com.shopping.android.R;
import com.shopping.android.model.cityselected.MeiTuanBean;

import java.util.List;

public class MeituanAdapter extends CommonAdapter<MeiTuanBean> {
    public MeituanAdapter(Context context, int layoutId, List<MeiTuanBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, MeiTuanBean item) {
        holder.setText(R.id.tvCity, item.getCity());
    }
}
