/*
 * Shows the signed-in user's comments in a paged list that can be refreshed or extended. initView
 * reads the "id" argument and the stored uid and token. It then builds the adapter over an empty
 * list and wires pull-to-refresh and load-more to initHttpData, which posts those values with the
 * current page. A reply either replaces the list (page 1) or is appended to it, and then sets
 * whether more pages remain. The page counter is shared state: the listener changes it before each
 * request, and the callbacks read it when the reply arrives, not when the request was sent.
 */
package com.shopping.android.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shopping.android.R;
import com.shopping.android.adapter.FoodCommentAdapter;
import com.shopping.android.http.Callback;
import com.shopping.android.http.HttpUtils;
import com.shopping.android.model.CommentVO;
import com.shopping.android.utils.DataSafeUtils;
import com.shopping.android.utils.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCommentFragment extends BaseFragment {
    @BindView(R.id.comment_recyclerview)
    RecyclerView commentRecyclerview;
    /**
     * Handed to the adapter when it is built. onSucceed later points this field at each page's
     * list, which does not change the list the adapter already holds.
     */
    List<CommentVO.DataBean.ListBean> mCommentList = new ArrayList<>();
    private FoodCommentAdapter mAdapter;
    Unbinder unbinder;
    @BindView(R.id.iv_noinfo)
    ImageView ivNoinfo;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Posted as the "type" parameter. It stays empty when the "id" argument is empty.
     */
    private String mId = "";
    Activity activity;
    /**
     * Page to request, starting at 1. Refresh resets it to 1, load-more adds one, and a failed
     * load-more takes that step back.
     */
    private int page = 1;
    /**
     * Both stay empty when no user model is stored, and the request is then still sent, with empty
     * uid and token.
     */
    private String mUid = "";
    private String mToken = "";

    /**
     * The bundle supplies the "id" value that initView reads.
     */
    public static Fragment getInstance( Bundle bundle ) {
        MyCommentFragment sf = new MyCommentFragment();
        sf.setArguments( bundle );
        return sf;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.mycomment_fragment_activity;
    }

    @Override
    protected void initView( View view ) {
        hideTitleBar();
        activity = getActivity();
        String id = this.getArguments().getString( "id" );
        if ( !DataSafeUtils.isEmpty(
                id ) ) {
            mId = id;
        }
        Log.e( "logger", "" + mId );
        if ( SPUtil.getUserDataModel() != null ) {
            mUid = SPUtil.getUserDataModel().getData().getUid();
            mToken = SPUtil.getUserDataModel().getData().getToken();
        }
        // The loading dialog opened here is closed by the request callback's onFailed or onFinish.
        mActivity.showDialog();
        // The adapter must exist before any reply arrives, because the page-1 branch of onSucceed
        // uses it without a null check.
        getCommentAdapter( mCommentList );
        refreshLayout.setOnRefreshLoadMoreListener(
                new OnRefreshLoadMoreListener() {
                    @Override
                    public void onLoadMore( @NonNull RefreshLayout refreshlayout ) {
                        // The page is advanced first so initHttpData asks for the next one;
                        // onFailed undoes this step if the request fails.
                        page++;
                        initHttpData();
                    }

                    @Override
                    public void onRefresh( @NonNull final RefreshLayout refreshlayout ) {
                        // Restarting at page 1 makes the reply replace the list rather than append
                        // to it.
                        page = 1;
                        initHttpData();
                    }
                } );

    }


    @Override
    protected void initHttpData() {
        Map<String, String> param = new HashMap<>();
        param.put( "uid", "" + mUid );
        param.put( "token", "" + mToken );
        param.put( "type", "" + mId );
        // The counter is sent as text, e.g. "2" after one load-more.
        param.put( "page", "" + page );
        HttpUtils
                .POST( "/api/mine/my_evaluates.html", param,
                        false, CommentVO.class, new Callback<CommentVO>() {
                            @Override
                            public void onSucceed( String response,
                                                   String code,
                                                   CommentVO data ) {
                                // The callback can arrive after onDestroyView has cleared the
                                // bound views; then there is nothing to show.
                                if ( ivNoinfo == null ) return;
                                if ( commentRecyclerview != null ) {
                                    commentRecyclerview
                                            .setVisibility( View.VISIBLE );
                                }
                                ivNoinfo.setVisibility( View.GONE );
                                mCommentList = data.getData().getList();
                                // Page 1 replaces every row shown (first load or refresh). Any
                                // later page is appended after the rows already present.
                                if ( page == 1 ) {
                                    mAdapter.setNewData( data.getData()
                                            .getList() );
                                } else {
                                    if ( mAdapter != null ) {
                                        mAdapter.addData( data.getData()
                                                .getList() );
                                    }
                                }
                                // Load-more is closed when the reported page equals the reported
                                // count, e.g. page 3 with count 3. Otherwise, e.g. page 2 with
                                // count 3, it is re-enabled so the next pull fetches page 3.
                                if ( data.getData().getPage().equals(
                                        data.getData().getCount() ) ) {
                                    if ( refreshLayout != null ) {
                                        refreshLayout
                                                .finishLoadMoreWithNoMoreData();
                                        refreshLayout.setNoMoreData( true );
                                    }
                                } else {
                                    if ( refreshLayout != null ) {
                                        refreshLayout
                                                .setEnableLoadMore( true );
                                        refreshLayout.setNoMoreData( false );
                                    }
                                }
                            }

                            @Override
                            public void onFailed( Throwable throwable ) {
                                // Both indicators are stopped because the request may have come
                                // from either a refresh or a load-more. A failed load-more
                                // gives its page back, so the next one asks for it again.
                                if ( page > 1 ) page--;
                                mActivity.dismissDialog();
                                if ( refreshLayout != null ) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }
                            }

                            @Override
                            public void onFinish() {
                                // Closes the dialog and stops both indicators, as onFailed does.
                                mActivity.dismissDialog();
                                if ( refreshLayout != null ) {
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishRefresh();
                                }
                            }

                            @Override
                            public void onStart() {

                            }


                            @Override
                            public void onOtherStatus( String response,
                                                       String code ) {
                                // Code "300" means no data. On page 1 the empty placeholder
                                // replaces the list; on later pages only load-more is closed.
                                // Other codes change nothing here, nor any code once the view
                                // is gone.
                                if ( ivNoinfo == null ) return;
                                if ( code.equals( "300" ) ) {
                                    if ( page == 1 ) {
                                        // No null check here: the ivNoinfo guard above covers this
                                        // view, because unbind clears all three views together.
                                        commentRecyclerview.setVisibility(
                                                View.GONE );
                                        ivNoinfo.setVisibility( View.VISIBLE );
                                    }
                                    if ( refreshLayout != null ) {
                                        refreshLayout
                                                .finishLoadMoreWithNoMoreData();
                                        refreshLayout.setNoMoreData( true );
                                    }
                                }
                            }
                        } );
    }


    /**
     * Builds the adapter over the given list and lays rows out with a vertical
     * LinearLayoutManager. commentRecyclerview must already be bound when this runs.
     */
    private void getCommentAdapter( List<CommentVO.DataBean.ListBean> list ) {
        mAdapter = new FoodCommentAdapter( R.layout.commentlist_item_adapter,
                list );
        commentRecyclerview.setAdapter( mAdapter );
        LinearLayoutManager layoutManager = new LinearLayoutManager( getActivity() );
        commentRecyclerview.setLayoutManager( layoutManager );
    }


    @Override
    public View onCreateView( LayoutInflater inflater,
                              ViewGroup container,
                              Bundle savedInstanceState ) {
        View view = super.onCreateView( inflater, container,
                savedInstanceState );
        // Binds the @BindView fields to the view built by the base class. The returned Unbinder is
        // kept so that onDestroyView can clear them.
        unbinder = ButterKnife.bind( this, view );
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound views to null, which is why the callbacks check for null views. A second
        // unbind on the same binding throws IllegalStateException.
        unbinder.unbind();
    }
}
