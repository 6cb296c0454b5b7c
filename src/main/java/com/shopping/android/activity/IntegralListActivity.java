/*
 * Shows ChargeRecordVO.DataBean rows in a RecyclerView inside a SmartRefreshLayout with pull-down
 * refresh turned off. initView sets the screen title and builds a BaseQuickAdapter over the
 * activity's mList. It then attaches the adapter to the recycler view with a vertical
 * LinearLayoutManager.
 */
package com.shopping.android.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shopping.android.R;
import com.shopping.android.model.ChargeRecordVO;

import java.util.ArrayList;
import java.util.List;

public class IntegralListActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.integral_recyclerview)
    RecyclerView integralRecyclerview;

    /**
     * Row adapter built in setAdapter; each row is inflated from intergal_item_activity.
     */
    BaseQuickAdapter<ChargeRecordVO.DataBean, BaseViewHolder> mAdapter;
    /**
     * Starts empty, so the list shows no rows until items are added here and the adapter is
     * notified.
     */
    List<ChargeRecordVO.DataBean> mList = new ArrayList<>();

    @Override
    protected int getContentLayoutRes() {
        return R.layout.integrallist_activity;
    }

    @Override
    protected void initView() {
        setMyTitle("积分明细");

        // With refresh disabled, dragging the list down does not start a reload.
        refreshLayout.setEnableRefresh(false);
        setAdapter(mList);
    }


    /**
     * initView passes the field mList itself, so the adapter is built
     * over that same list object.
     */
    private void setAdapter(List<ChargeRecordVO.DataBean> list) {
        mAdapter = new BaseQuickAdapter<ChargeRecordVO.DataBean, BaseViewHolder>(R.layout.intergal_item_activity, list) {
            @Override
            protected void convert(BaseViewHolder helper, ChargeRecordVO.DataBean item) {

            }
        };
        integralRecyclerview.setAdapter(mAdapter);
        // The LinearLayoutManager(Context) constructor lays rows out in a single vertical column.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        integralRecyclerview.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void initHttpData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields refreshLayout and integralRecyclerview from this activity's
        // views.
        ButterKnife.bind(this);

    }
}
