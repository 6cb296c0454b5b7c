/*
 * Declares click and long-click callbacks that receive the parent, the clicked view, its item of
 * type T and its position.
 */
package com.shopping.android.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener<T> {

    void onItemClick(ViewGroup parent, View view, T t, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T t, int position);
}
