/*
 * Sets up the top-up record screen: a vertical list with pull-to-refresh turned off. Its adapter
 * reads from mList, which starts empty. initHttpData sends no request.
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

/**
 * 充值记录activity
 */
public class ChargeRecordListActivity extends BaseActivity {
    @BindView(R.id.recode_recyclerview)
    RecyclerView recodeRecyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    BaseQuickAdapter<ChargeRecordVO.DataBean, BaseViewHolder> mAdapter;

    List<ChargeRecordVO.DataBean> mList = new ArrayList<>();
    @Override
    protected void initView() {
        setMyTitle("充值记录");
        // Refresh is disabled, so pulling down does not start a reload.
        refreshLayout.setEnableRefresh(false);
        // The adapter is given mList itself, so items added to that list show up after a notify on
        // mAdapter.
        setAdapter(mList);
    }

    private void setAdapter(List<ChargeRecordVO.DataBean>records) {
        mAdapter = new BaseQuickAdapter<ChargeRecordVO.DataBean, BaseViewHolder>(R.layout.charge_recode_item_activity, records) {
            @Override
            protected void convert(BaseViewHolder helper, final ChargeRecordVO.DataBean item) {

            }
        };

        recodeRecyclerview.setAdapter(mAdapter);
        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recodeRecyclerview.setLayoutManager(mLayoutManager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds this class's @BindView fields after super.onCreate.
        ButterKnife.bind(this);

    }

    @Override
    protected void initHttpData() {

    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.chargerecord_list_activity;
    }

}
