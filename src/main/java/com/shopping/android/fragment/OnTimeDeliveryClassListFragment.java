/*
 * Lists one category's timely-delivery foods in pages, with pull-to-refresh and load-more. Tapping
 * a row opens its detail page, and tapping its image adds one unit to the cart. initView reads the
 * category "id" and the stored login, builds the adapter and routes both gestures to initHttpData,
 * which posts the category, an empty keyword and the page counter. A reply replaces the list on
 * page 1 or is appended on later pages, and then decides whether load-more stays open; a "300"
 * reply on page 1 shows the no-content layout instead. The adapter calls back into onImageClicked,
 * which posts to the cart when a user model is stored and otherwise opens the login screen.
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
import com.shopping.android.activity.FoodDetailActivity;
import com.shopping.android.activity.LoginActivity;
import com.shopping.android.adapter.onTimeFoodListAdapter;
import com.shopping.android.customview.Toast.BToast;
import com.shopping.android.http.Callback;
import com.shopping.android.http.HttpUtils;
import com.shopping.android.http.JsonUtils;
import com.shopping.android.model.CateGroyListVO;
import com.shopping.android.model.FoodDetailVo;
import com.shopping.android.model.TabOneFragmentVO;
import com.shopping.android.model.mg.UserDataModel;
import com.shopping.android.utils.DataSafeUtils;
import com.shopping.android.utils.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the adapter's image-click callback so that list items can trigger add-to-cart here.
 */
public class OnTimeDeliveryClassListFragment extends BaseFragment implements
        onTimeFoodListAdapter.OnImageClickListener {

    @BindView(R.id.food_recyclerView)
    RecyclerView foodRecyclerView;
    /**
     * Sent as "category_id". It stays empty when the arguments are absent or carry no id.
     */
    private String mId = "";
    private onTimeFoodListAdapter mHotAdapter;
    /**
     * Read in initView and read again on each image click. The list request does not send them;
     * only the cart request does.
     */
    String mUid = "";
    String mToken = "";
    List<TabOneFragmentVO.DataBean.ListBean> mHotList =
            new ArrayList<>();
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page to request, starting at 1. Refresh resets it to 1, load-more adds one, and a failed
     * load-more takes that step back.
     */
    private int page = 1;
    @BindView(R.id.no_content)
    RelativeLayout noContent;

    public static Fragment getInstance( Bundle bundle ) {
        OnTimeDeliveryClassListFragment sf =
                new OnTimeDeliveryClassListFragment();
        sf.setArguments( bundle );
        return sf;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.advancesale_classlist_activity;
    }

    @Override
    protected void initView( View view ) {
        Bundle extras = this.getArguments();
        // Arguments are optional here; without them the list is requested with an empty category.
        if ( extras != null ) {
            String id = extras.getString( "id" );
            if ( !TextUtils.isEmpty( id ) ) {
                mId = id;
            }
        }

        UserDataModel ud = SPUtil.getUserDataModel();
        if ( ud != null ) {
            UserDataModel.DataBean user = ud.getData();
            mUid = user.getUid();
            mToken = user.getToken();
        }
        getMyTitleBarView().setVisibility( View.GONE );
        // The adapter must exist before any reply arrives, because onSucceed only fills an adapter
        // that is already set.
        setHotListAdapter( mHotList );
        refreshLayout.setOnRefreshLoadMoreListener(
                new OnRefreshLoadMoreListener() {
                    @Override
                    public void onLoadMore( @NonNull RefreshLayout refreshlayout ) {
                        // The page is advanced before the request so that it asks for the next
                        // one.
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
        param.put( "category_id", mId );
        // No search text is applied; the category alone filters the list.
        param.put( "keyword", "" );
        param.put( "page", "" + page );
        HttpUtils
                .POST( "/api/publics/timely_list.html", param,
                        false, CateGroyListVO.class, new Callback<CateGroyListVO>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSucceed( String response,
                                                   String code,
                                                   CateGroyListVO data ) {
                                // Each view is checked on its own, because a reply can arrive
                                // after onDestroyView has unbound them.
                                if ( foodRecyclerView != null ) {
                                    foodRecyclerView.setVisibility(
                                            View.VISIBLE );
                                }
                                if ( noContent != null ) {
                                    noContent.setVisibility( View.GONE );
                                }
                                if ( page == 1 ) {
                                    // On page 1 the rows are replaced only when DataSafeUtils does
                                    // not report the reply empty. Otherwise the rows already shown
                                    // stay.
                                    if ( mHotAdapter != null &&
                                            !DataSafeUtils.isEmpty( data ) ) {
                                        mHotAdapter.setNewData( data.getData()
                                                .getList() );
                                    }
                                } else {
                                    // A later page is appended at the current end, and only when
                                    // it brings at least one item. For example, 10 rows shown plus
                                    // 10 new ones gives 20.
                                    if ( mHotAdapter != null &&
                                            data.getData()
                                                    .getList().size() > 0 ) {
                                        mHotAdapter.addData(
                                                mHotAdapter.getData().size(),
                                                data.getData().getList() );
                                    }
                                }
                                // Load-more is closed when the reported page equals the reported
                                // count, e.g. page 3 with count 3. Otherwise it is re-enabled so
                                // the next pull can fetch the following page.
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
                                // A failed load-more gives its page back, so the next pull asks
                                // for it again.
                                if ( page > 1 ) page--;
                                // No dialog is used in this fragment, so only the two indicators
                                // are stopped.
                                if ( refreshLayout != null ) {
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();
                                }
                            }

                            @Override
                            public void onFinish() {
                                if ( refreshLayout != null ) {
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();
                                }
                            }

                            @Override
                            public void onOtherStatus( String response,
                                                       String code ) {
                                // A reply after onDestroyView finds the views unbound.
                                if ( foodRecyclerView == null ) return;
                                if ( code.equals( "300" ) ) {
                                    if ( page == 1 ) {
                                        foodRecyclerView.setVisibility(
                                                View.GONE );
                                        // No null check here: the foodRecyclerView guard above
                                        // covers this view, because unbind clears all three views
                                        // together.
                                        noContent.setVisibility( View.VISIBLE );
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
     * Builds the adapter over the given list and registers this fragment for image taps. Rows are
     * laid out with a vertical LinearLayoutManager, and a row tap opens its detail page.
     */
    private void setHotListAdapter( List<TabOneFragmentVO.DataBean.ListBean> list ) {
        mHotAdapter =
                new onTimeFoodListAdapter( R.layout.tabone_ontimedelivery_item_adapter,
                        list );
        foodRecyclerView.setAdapter( mHotAdapter );
        mHotAdapter.setImageClickListener( this );
        LinearLayoutManager manager =
                new LinearLayoutManager( mActivity );
        foodRecyclerView.setLayoutManager( manager );
        mHotAdapter.setOnItemClickListener( new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick( BaseQuickAdapter adapter, View view, int position ) {
                // The row is read from the adapter's current data by position, so rows from
                // appended pages resolve correctly too.
                TabOneFragmentVO.DataBean.ListBean bean =
                        (TabOneFragmentVO.DataBean.ListBean)
                                adapter.getData().get( position );
                Intent intent =
                        new Intent( mActivity, FoodDetailActivity.class );
                // The detail screen receives the item's id and a type of "2".
                intent.putExtra( "id", bean.getId() );
                intent.putExtra( "type", "2" );
                startActivity( intent );
            }
        } );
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
        // Sets the bound views to null, which is why the list callbacks check for null views.
        unbinder.unbind();
    }

    @Override
    public void onImageClicked( String goodsId ) {
        // The user model is read again on each tap, so a login made after initView is picked up.
        // mUid and mToken are updated from it.
        UserDataModel ud = SPUtil.getUserDataModel();
        if ( ud != null ) {
            UserDataModel.DataBean user = ud.getData();
            mUid = user.getUid();
            mToken = user.getToken();
            Map<String, String> param = new HashMap<>();
            param.put( "uid", "" + mUid );
            param.put( "token", "" + mToken );
            param.put( "goods_id", "" + goodsId );
            // Each tap adds a quantity of one.
            param.put( "num", "1" );
            HttpUtils
                    .POST( "/api/mine/add_cart.html", param,
                            false, FoodDetailVo.class, new Callback<FoodDetailVo>() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSucceed( String response,
                                                       String code,
                                                       FoodDetailVo data ) {
                                    // Shows the server's message with the flag set to true.
                                    // onOtherStatus passes false for its message.
                                    BToast.showText( mActivity, "" + data.getMsg(),
                                            true );
                                }

                                // A failed request shows nothing to the user.
                                @Override
                                public void onFailed( Throwable throwable ) {

                                }

                                @Override
                                public void onFinish() {

                                }


                                @Override
                                public void onOtherStatus( String response,
                                                           String code ) {

                                    // No parsed model is passed here, so the "msg" field is read
                                    // from the raw JSON response.
                                    String msg = JsonUtils.getSinglePara(
                                            response, "msg" );
                                    BToast.showText( mActivity, "" + msg,
                                            false );
                                }
                            }
                    );
        } else {
            // With no stored user, opens LoginActivity with an "isfrom" extra instead of adding to
            // the cart.
            Bundle b = new Bundle();
            b.putString( "isfrom", "isfrom" );
            mActivity.open( LoginActivity.class, b, 0 );
        }
    }

}
