/*
 * Shows the user's wallet: two balance figures and a paged list of money records. initHttpData
 * posts uid, token and page to the balance endpoint. Page 1 replaces the list and fills both
 * balance texts, and later pages are appended. The reported page and count decide whether pull-up
 * loading stays on. The load-more listener raises page before each request, and onFailed lowers it
 * again. The title bar's 充值 action opens ChargeActivity and passes this activity to
 * removeActivity.
 */
package com.shopping.android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.shopping.android.R;
import com.shopping.android.http.Callback;
import com.shopping.android.http.HttpUtils;
import com.shopping.android.model.MyBalanceVO;
import com.shopping.android.utils.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的钱包
 */

public class MyBalanceActivity extends BaseActivity {

    @BindView(R.id.account_tv)
    TextView accountTv;
    @BindView(R.id.discount_tv)
    TextView discountTv;
    @BindView(R.id.charge_recyclerview)
    RecyclerView chargeRecyclerview;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.tabfour_mybalance_activity;
    }

    @BindView(R.id.no_content)
    RelativeLayout noContent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.footer)
    ClassicsFooter footer;
    /**
     * Starts empty; it stays the adapter's list until page 1 is replaced through setNewData.
     */
    List<MyBalanceVO.DataBean.ListBean> mList = new ArrayList<>();
    BaseQuickAdapter<MyBalanceVO.DataBean.ListBean, BaseViewHolder> mChargeAdapter;
    /**
     * Sent with each request; left as empty strings when SPUtil has no user model.
     */
    String mUid = "", mToken = "";

    @Override
    protected void initView() {
        setMyTitle("我的钱包");
        my_titlebar.setRightText("充值", R.color.C4, 0.0F, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyBalanceActivity.this, ChargeActivity.class);
                startActivity(intent);
                removeActivity(MyBalanceActivity.this);
            }
        });

        if (SPUtil.getUserDataModel() != null) {
            mUid = SPUtil.getUserDataModel().getData().getUid();
            mToken = SPUtil.getUserDataModel().getData().getToken();
        }
        // The adapter exists before the first request so onSucceed has something to fill.
        getChargeAdapter(mList);
        showDialog();
        // Only pull-up loading is used; there is no pull-down refresh.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // Advance first so the request asks for the next page; onFailed rolls this back on
                // failure.
                page++;
                initHttpData();
            }
        });
    }

    /**
     * Builds an inline adapter that draws one money record per row from tabfour_mybalance_item and
     * attaches it with a vertical LinearLayoutManager.
     */
    private void getChargeAdapter(List<MyBalanceVO.DataBean.ListBean> list) {
        mChargeAdapter = new BaseQuickAdapter<MyBalanceVO.DataBean.ListBean, BaseViewHolder>(R.layout.tabfour_mybalance_item, list) {

            @Override
            protected void convert(BaseViewHolder helper, MyBalanceVO.DataBean.ListBean item) {

                TextView chargeTitle = helper.getView(R.id.charge_title);
                TextView chargeMoney = helper.getView(R.id.charge_money);
                TextView chargeTime = helper.getView(R.id.charge_time);
                // Each text is set only when its source field is non-empty.
                if (!TextUtils.isEmpty(item.getText())) {
                    chargeTitle.setText(item.getText());
                }

                if (!TextUtils.isEmpty(item.getMoney())) {
                    chargeMoney.setText(item.getMoney());
                    // The color comes from the server as a string; Color.parseColor throws
                    // IllegalArgumentException for text it cannot parse.
                    chargeMoney.setTextColor(Color.parseColor(item.getMoney_color()));
                }
                if (!TextUtils.isEmpty(item.getCreate_time())) {
                    // The record type name and the creation time share one line, joined by a
                    // single space.
                    chargeTime.setText(item.getAccount_type_name() + " " + item.getCreate_time());
                }
            }
        };
        chargeRecyclerview.setAdapter(mChargeAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        chargeRecyclerview.setLayoutManager(layoutManager);
    }

    @Override
    protected void initHttpData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", "" + mUid);
        params.put("token", "" + mToken);
        params.put("page", "" + page);
        HttpUtils.POST("/api/mine/balance.html", params, false, MyBalanceVO.class, new Callback<MyBalanceVO>() {
            @Override
            public void onSucceed(String json, String code, MyBalanceVO vo) {
                if (chargeRecyclerview != null) {
                    chargeRecyclerview.setVisibility(View.VISIBLE); //有数据时候显示出来
                }
                noContent.setVisibility(View.GONE); //隐藏

                // Balances are only updated from page 1, so loading more records leaves them
                // unchanged.
                if (page == 1) {
                    mChargeAdapter.setNewData(vo.getData().getList());

                    accountTv.setText(vo.getData().getMoney_balance());
                    discountTv.setText(vo.getData().getExpress_balance());
                } else {
                    if (mChargeAdapter != null) {
                        mChargeAdapter.addData(vo.getData().getList());
                    }
                }

                // Equal page and count mark the last page, and loading is finished with no more
                // data. For example, page 2 of count 2 stops, while page 1 of count 2 keeps
                // load-more on.
                if (vo.getData().getPage().equals(vo.getData().getCount())) {
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        footer.onFinish(refreshLayout, true);
                        refreshLayout.setNoMoreData(true);
                    }
                } else {
                    if (refreshLayout != null) {
                        refreshLayout.setEnableLoadMore(true);//允许上拉加载
                        refreshLayout.setNoMoreData(false);
                        footer.onFinish(refreshLayout, false);
                    }
                }
            }

            @Override
            public void onOtherStatus(String json, String code) {
                // Only code 300 is handled: on page 1 the empty view replaces the list, and on any
                // page loading stops.
                if (code.equals("300")) {
                    if (page == 1) {
                        chargeRecyclerview.setVisibility(View.GONE);
                        noContent.setVisibility(View.VISIBLE);
                    }
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        refreshLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFailed(Throwable ex) {
                dismissDialog();
                // Undo onLoadMore's increment so the next pull retries the same page; page 1 stays
                // 1.
                if (page > 1) page--;
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                dismissDialog();
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Next page to request; nothing in this class sets it back to 1 once it has grown.
     */
    private int page = 1;
}
