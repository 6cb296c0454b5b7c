/*
 * Stand-in for ExpandTab (com.warmtel.expandtab.PopTwoListView): a two-level choice, parents on the
 * left, the chosen parent's children on the right. Choosing a child shows it on the tab, closes the
 * drop-down and reports it. Only the members the app calls.
 */
package com.warmtel.expandtab;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PopTwoListView extends LinearLayout {

    private final ListView parentListView;
    private final ListView childListView;
    private List<KeyValueBean> parents = new ArrayList<>();
    private List<ArrayList<KeyValueBean>> children = new ArrayList<>();
    private String defaultParentValue;
    private String defaultChildValue;
    private int parentPosition;
    private int childPosition = -1;

    public PopTwoListView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        parentListView = new ListView(context);
        parentListView.setBackgroundColor(Color.parseColor("#F2F2F2"));
        childListView = new ListView(context);
        addView(parentListView, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        addView(childListView, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    /** Marks the parent and the child with these texts as chosen. */
    public void setDefaultSelectByValue(String parentValue, String childValue) {
        this.defaultParentValue = parentValue;
        this.defaultChildValue = childValue;
    }

    public void setCallBackAndData(final ExpandPopTabView expandPopTabView, List<KeyValueBean> parentList,
                                   List<ArrayList<KeyValueBean>> childrenList, final OnSelectListener onSelectListener) {
        this.parents = parentList;
        this.children = childrenList;
        parentPosition = 0;
        childPosition = -1;
        for (int i = 0; i < parents.size(); i++) {
            if (parents.get(i).getValue() != null && parents.get(i).getValue().equals(defaultParentValue)) {
                parentPosition = i;
                List<KeyValueBean> kids = children.get(i);
                for (int j = 0; j < kids.size(); j++) {
                    if (kids.get(j).getValue() != null && kids.get(j).getValue().equals(defaultChildValue)) {
                        childPosition = j;
                    }
                }
                break;
            }
        }
        parentListView.setAdapter(new ChoiceAdapter(parents, true));
        showChildren();
        parentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position != parentPosition) {
                    parentPosition = position;
                    childPosition = -1;
                }
                ((ChoiceAdapter) parentListView.getAdapter()).notifyDataSetChanged();
                showChildren();
            }
        });
        childListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                childPosition = position;
                ((ChoiceAdapter) childListView.getAdapter()).notifyDataSetChanged();
                KeyValueBean parentBean = parents.get(parentPosition);
                KeyValueBean childBean = children.get(parentPosition).get(position);
                if (expandPopTabView != null) {
                    expandPopTabView.setToggleButtonText(childBean.getValue());
                    expandPopTabView.onExpandPopView();
                }
                if (onSelectListener != null) {
                    onSelectListener.getValue(childBean.getValue(), parentBean.getKey(), childBean.getKey());
                }
            }
        });
    }

    private void showChildren() {
        List<KeyValueBean> kids = parentPosition < children.size() ? children.get(parentPosition) : new ArrayList<KeyValueBean>();
        childListView.setAdapter(new ChoiceAdapter(kids, false));
    }

    private class ChoiceAdapter extends ArrayAdapter<KeyValueBean> {
        private final boolean parentList;

        ChoiceAdapter(List<KeyValueBean> items, boolean parentList) {
            super(PopTwoListView.this.getContext(), android.R.layout.simple_list_item_1, items);
            this.parentList = parentList;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = (TextView) super.getView(position, convertView, parent);
            view.setText(getItem(position).getValue());
            boolean chosen = position == (parentList ? parentPosition : childPosition);
            view.setTextColor(chosen ? Color.parseColor("#27C79B") : Color.parseColor("#333333"));
            view.setBackgroundColor(chosen && parentList ? Color.WHITE : Color.TRANSPARENT);
            return view;
        }
    }

    public interface OnSelectListener {
        void getValue(String showText, String parentKey, String childrenKey);
    }
}
