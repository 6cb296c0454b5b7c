/*
 * Shows the signed-in user's messages in a paged list with pull-to-refresh and load-more. initView
 * builds the adapter over mList and reads uid and token from saved user data. initHttpData posts
 * those values with the current page. The callback then replaces the list for page 1 or appends to
 * it for later pages, and turns load-more on or off depending on whether page equals count. A
 * "300" code on page 1 swaps the list for an empty-state label. page is shared by onRefresh,
 * onLoadMore and the failure path.
 */
package com.shopping.android.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shopping.android.R;
import com.shopping.android.http.Callback;
import com.shopping.android.http.HttpUtils;
import com.shopping.android.model.MyMessageVO;
import com.shopping.android.model.mg.UserDataModel;
import com.shopping.android.utils.DataSafeUtils;
import com.shopping.android.utils.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class myMessageActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.follow_recyclerview)
    RecyclerView followRecyclerview;
    @BindView(R.id.tv_noinfo)
    TextView tvNoinfo;
    private List<MyMessageVO.DataBean.ListBean> mList = new ArrayList<>();
    /**
     * The page number is 1-based: onRefresh resets it to 1, and onLoadMore raises it before the
     * request is sent.
     */
    private int page = 1;
    BaseQuickAdapter<MyMessageVO.DataBean.ListBean, BaseViewHolder> mSystemAdapter;
    /**
     * These stay as empty strings when no user data is stored, and requests then carry blank
     * credentials.
     */
    String uid = "", token = "";

    @Override
    protected void initView() {
        setMyTitle("我的消息");
        getAdapter(mList);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        UserDataModel userModel = SPUtil.getUserDataModel();
        // The loading dialog is only shown when user data exists, and onFinish or onFailed closes
        // it.
        if (userModel != null && userModel.getData() != null) {
            uid = userModel.getData().getUid();
            token = userModel.getData().getToken();
            showDialog();
        }
    }

    @Override
    protected void initHttpData() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        // page is read when the call is made, so onRefresh or onLoadMore must already have
        // adjusted it.
        map.put("page", page + "");

        HttpUtils.POST("/api/mine/message.html", map, false, MyMessageVO.class, new Callback<MyMessageVO>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSucceed(String json, String code, MyMessageVO data) {
                // The views are checked before use because the binding's unbind sets these fields
                // to null.
                if (!DataSafeUtils.isEmpty(followRecyclerview)) {
                    followRecyclerview.setVisibility(View.VISIBLE);
                }
                if (!DataSafeUtils.isEmpty(tvNoinfo)) {
                    tvNoinfo.setVisibility(View.GONE);
                }
                if (data.getData().getList() != null) {
                    // An empty result beyond page 1 leaves the list untouched, while on page 1
                    // even an empty list replaces the old one. For example, refreshing to zero
                    // messages empties the view, but loading page 3 with zero items keeps pages 1
                    // and 2.
                    if (data.getData().getList().size() > 0 || page == 1) {
                        mList = data.getData().getList();
                        if (page == 1) {
                            if (mSystemAdapter != null) {
                                mSystemAdapter.setNewData(data.getData().getList());
                            }
                        } else {
                            if (mSystemAdapter != null) {
                                mSystemAdapter.addData(data.getData().getList());
                            }
                        }
                    }
                }
                // page and count are compared with equals. Page 2 of count 2 therefore stops
                // further loading, while page 1 of count 2 turns loading back on.
                if (data.getData().getPage().equals(data.getData().getCount())) {//当前页是不是最后一页 是的话就没有更多数据了
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        refreshLayout.setNoMoreData(true);
                    }
                } else {
                    if (refreshLayout != null) {
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.setNoMoreData(false);
                    }
                }
            }

            @Override
            public void onOtherStatus(String json, String code) {
                // Only code "300" is handled here, and other codes leave the list and load-more
                // state unchanged. On page 1 the empty-state label replaces the list, and on any
                // page load-more is switched off.
                if (code.equals("300")) {
                    if (page == 1) {
                        if (!DataSafeUtils.isEmpty(followRecyclerview)) {
                            followRecyclerview.setVisibility(View.GONE);
                        }
                        if (!DataSafeUtils.isEmpty(tvNoinfo)) {
                            tvNoinfo.setVisibility(View.VISIBLE);
                        }
                    }
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        refreshLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFailed(Throwable e) {
                dismissDialog();
                // This undoes onLoadMore's increment so the next load-more asks for the same page
                // again, and page 1 is left as it is.
                if (page > 1) page--;
            }

            @Override
            public void onFinish() {
                // Both the refresh and load-more indicators are ended, whichever gesture started
                // the request.
                dismissDialog();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });

    }


    private void getAdapter(List<MyMessageVO.DataBean.ListBean> list) {
        mSystemAdapter = new BaseQuickAdapter<MyMessageVO.DataBean.ListBean, BaseViewHolder>(R.layout.mymsg_layout_item, list) {
            @Override
            protected void convert(BaseViewHolder helper, MyMessageVO.DataBean.ListBean bean) {
                // createtime is joined into a string, so a null value shows up as the text "null".
                helper.setText(R.id.item_date, "" + bean.getCreatetime());
                TextView textView = helper.getView(R.id.item_content);
                if (!DataSafeUtils.isEmpty(bean.getContent())) {
                    textView.setText("" + bean.getContent());
                    // Unread items get colour C4 and read ones get the grey colour. The colour is
                    // only set when content is non-empty.
                    if (bean.getIs_read().equals("0")) {//未读
                        textView.setTextColor(getResources().getColor(R.color.C4));
                    } else {
                        textView.setTextColor(getResources().getColor(R.color.actionsheet_gray));
                    }
                }
            }
        };
        followRecyclerview.setAdapter(mSystemAdapter);
        followRecyclerview.setLayoutManager(new LinearLayoutManager(myMessageActivity.this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         ButterKnife.bind(this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request, and onFailed steps it back if the request
        // fails.
        page++;
        initHttpData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refreshing always restarts at page 1, so the success callback replaces the list instead
        // of appending to it.
        page = 1;
        initHttpData();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.mymessage_layout;
    }
}
