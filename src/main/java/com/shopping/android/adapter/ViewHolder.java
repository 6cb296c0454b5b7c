/*
 * Wraps a row view and offers a chainable setText that finds the TextView by id.
 */
package com.shopping.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * The row holder of CommonAdapter.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The lookup runs on every call, and the cast fails if the id is not a TextView.
     */
    public ViewHolder setText(int viewId, String text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
        return this;
    }
}
