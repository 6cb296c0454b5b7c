/*
 * Shows a paged list of enterprise order records for one order status, and opens an order detail
 * screen when a record is tapped. The status comes from the "id" argument and defaults to "1".
 * Pull-to-refresh resets page to 1 and load-more increments it, and both call initHttpData. Its
 * callback replaces the adapter's rows on page 1, appends them on later pages, and then decides
 * whether more pages remain. A "refresh_record" event on the default EventBus triggers the same
 * page-1 reload; the subscription lasts from initView until onDestroyView.
 */
package com.shopping.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shopping.android.R;
import com.shopping.android.activity.EnterPriseBuy.EnterPriseOrderDetailActivity;
import com.shopping.android.activity.LoginActivity;
import com.shopping.android.adapter.EnterpriseRecordeAdapter;
import com.shopping.android.http.Callback;
import com.shopping.android.http.HttpUtils;
import com.shopping.android.model.EnterPriseRecordeVO;
import com.shopping.android.model.EventBusModel;
import com.shopping.android.utils.DataSafeUtils;
import com.shopping.android.utils.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EnterPriseRecordFragment extends BaseFragment {


    @BindView(R.id.recorde_recyclerview)
    RecyclerView recordeRecyclerview;
    @BindView(R.id.no_content)
    RelativeLayout noContent;
    /**
     * Set in onCreateView and used in onDestroyView; unbinding nulls the three bound views, which
     * is why the request callbacks check them for null first.
     */
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    EnterpriseRecordeAdapter madapter;
    /**
     * Page number sent to the server. 1 means the rows are replaced and any higher value means
     * they are appended; a failed load-more steps it back by one.
     */
    private int page = 1;

    /**
     * Credentials sent with every request; they stay empty until a stored user is read in initView
     * or initHttpData.
     */
    String mUid = "";
    String mToken = "";
    /**
     * Handed to the adapter once at creation; later updates go through the adapter's setNewData
     * and addData.
     */
    private List<EnterPriseRecordeVO.DataBean.ListBean> mList = new ArrayList<>();
    /**
     * Sent as "status" in the request; a non-empty "id" argument replaces it.
     */
    private String mId = "1";

    /**
     * Attaches the bundle as arguments; its "id" entry picks the status in initView.
     */
    public static Fragment getInstance(Bundle bundle) {
        EnterPriseRecordFragment enterPriseRecordFragment = new EnterPriseRecordFragment();
        enterPriseRecordFragment.setArguments(bundle);
        return enterPriseRecordFragment;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.enterprise_records_fragment;
    }

    @Override
    protected void initView(View view) {
        hideTitleBar();
        // The check keeps the fragment from being registered twice, which the default EventBus
        // rejects for a subscriber that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle arguments = getArguments();
        if (null != arguments) {
            String id = arguments.getString("id");
            if (!TextUtils.isEmpty(id)) mId = id;
        }

        // The adapter and layout manager are in place before the login check, so a response
        // arriving after initView always has an adapter to fill.
        getAdapter(mList);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                initHttpData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                page = page + 1;
                initHttpData();
            }
        });

        // With no stored user, the login screen opens and the method returns; the list and the
        // refresh listener are already in place, so a refresh after login loads the records.
        if (SPUtil.getUserDataModel() == null) {
            Intent mintent = new Intent(mActivity, LoginActivity.class);
            mintent.putExtra("isfrom", "share");
            startActivity(mintent);
            return;
        }
        // Only reached with a stored user; the copies serve as the credentials for the next
        // request.
        mUid = SPUtil.getUserDataModel().getData().getUid();
        mToken = SPUtil.getUserDataModel().getData().getToken();
        // The loading dialog shown here is dismissed by the request callbacks in onFinish or
        // onFailed.
        mActivity.showDialog();
    }

    @Override
    protected void initHttpData() {
        // Credentials are reread from storage on each call, so a login made after initView is used
        // by the next refresh.
        if (SPUtil.getUserDataModel() != null) {
            mUid = SPUtil.getUserDataModel().getData().getUid();
            mToken = SPUtil.getUserDataModel().getData().getToken();
        } 
        Map<String, String> map = new HashMap<>();
        map.put("uid", mUid);
        map.put("token", mToken);
        map.put("status", mId);
        // page is sent as text; three load-mores after a refresh send "4".
        map.put("page", "" + page);
        HttpUtils.POST("/api/company/order_list.html", map, false, EnterPriseRecordeVO.class, new Callback<EnterPriseRecordeVO>() {
            @Override
            public void onSucceed(String json, String code, EnterPriseRecordeVO vo) {
                if (null != recordeRecyclerview) recordeRecyclerview.setVisibility(View.VISIBLE);
                if (null != noContent) noContent.setVisibility(View.GONE);
                // Page 1 replaces the rows unless DataSafeUtils reports the response as empty, in
                // which case the old rows stay. Later pages append after the current last row.
                if (page == 1) {
                    if (madapter != null && !DataSafeUtils.isEmpty(vo))
                        madapter.setNewData(vo.getData().getList());
                } else {
                    if (madapter != null && vo.getData().getList().size() > 0)
                        madapter.addData(madapter.getData().size(), vo.getData().getList());
                }
                // The response's page and count are compared with equals. When they match, such as
                // page "3" of count "3", load-more is closed with the no-more-data footer;
                // otherwise it is enabled again for the next page.
                if (vo.getData().getPage().equals(vo.getData().getCount())) {
                    if (null != refreshLayout) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        refreshLayout.setNoMoreData(true);
                    }
                } else {
                    if (null != refreshLayout) {
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.setNoMoreData(false);
                    }
                }

            }

            @Override
            public void onOtherStatus(String json, String code) {
                if (null == recordeRecyclerview) return;
                // Status "300" ends paging. On page 1 it also swaps the list for the empty-content
                // view. Other non-success codes change nothing here.
                if (code.equals("300")) {
                    if (page == 1) {
                        recordeRecyclerview.setVisibility(View.GONE);
                        noContent.setVisibility(View.VISIBLE);
                    }
                    if (null != refreshLayout) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        refreshLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFailed(Throwable t) {
                // Both failure and finish dismiss the dialog and stop both animations, so the
                // spinner ends whichever way the request went. A failed load-more gives its page
                // back, so the next load-more asks for it again.
                if (page > 1) page--;
                mActivity.dismissDialog();
                if (null != refreshLayout) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFinish() {
                mActivity.dismissDialog();
                if (null != refreshLayout) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onStart() {
            }
        });
    }


    /**
     * Builds the adapter over the given list with a vertical linear layout. A tap sends the
     * record's id as the "id" extra to the order detail screen.
     */
    private void getAdapter(List<EnterPriseRecordeVO.DataBean.ListBean> mlist) {
        madapter = new EnterpriseRecordeAdapter(R.layout.enterprise_records_fragment_item, mlist);
        recordeRecyclerview.setAdapter(madapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        recordeRecyclerview.setLayoutManager(linearLayoutManager);
        madapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from adapter.getData(), the list that is actually on screen after
                // setNewData or addData.
                EnterPriseRecordeVO.DataBean.ListBean listBean = (EnterPriseRecordeVO.DataBean.ListBean) adapter.getData().get(position);
                Intent intent = new Intent(mActivity, EnterPriseOrderDetailActivity.class);
                intent.putExtra("id", listBean.getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the view built by the base class and keeps the Unbinder
        // for onDestroyView.
        unbinder = ButterKnife.bind(this, convertView);
        return convertView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Pairs with the registration in initView, so events stop arriving once the view is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusModel eventBus) {
        // Only "refresh_record" is handled; it reloads from page 1 just as pull-to-refresh does.
        switch (eventBus.getCode()) {
            case "refresh_record":
                page = 1;
                initHttpData();
                break;
        }
    }
}
