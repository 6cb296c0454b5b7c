/*
 * Shows the signed-in user's goods browse history as a paged list, with an edit mode for choosing
 * rows and deleting them from the server. initView builds the adapter on mList, reads uid and
 * token from the stored user model, and sets up pull-up paging. initHttpData posts uid, token and
 * page, then replaces or extends the list. Edit mode is tracked by isDelete and by the right title
 * label. A row's status string ("1" shows its check box) and its choise flag (checked or not)
 * drive the row view. Checked browse ids collect in mIdList, which delGoodsBrowse sends as one
 * comma-joined value before reloading page 1.
 */
package com.shopping.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.shopping.android.R;
import com.shopping.android.http.Callback;
import com.shopping.android.http.HttpUtils;
import com.shopping.android.model.CollectionVO;
import com.shopping.android.utils.ButtonUtils;
import com.shopping.android.utils.CommentUtil;
import com.shopping.android.utils.DialogUtil;
import com.shopping.android.utils.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyHistoryActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.rl_lefts_back)
    RelativeLayout rlLeftsBack;
    @BindView(R.id.tv_choise_text)
    TextView tvRightText;
    @BindView(R.id.tv_center_title)
    TextView tvCenterTitle;
    @BindView(R.id.rl_titlebar)
    LinearLayout rlTitlebar;
    @BindView(R.id.view01)
    View view01;
    @BindView(R.id.collection_recyclerView)
    RecyclerView collectionRecyclerView;
    @BindView(R.id.tv_noinfo)
    TextView tvNoinfo;
    @BindView(R.id.cancle_collection_layout)
    LinearLayout cancleCollectionLayout;
    @BindView(R.id.show_layout)
    LinearLayout show_layout;
    @BindView(R.id.all_select_img)
    ImageView allSelectImg;
    @BindView(R.id.select_layout)
    LinearLayout selectLayout;
    @BindView(R.id.del_tv)
    TextView delTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Backing list handed to the adapter when it is built; it starts empty.
     */
    private List<CollectionVO.DataBean.ListBean> mList = new ArrayList<>();
    /**
     * Browse ids checked for deletion. It is emptied whenever edit mode is left and after a delete.
     */
    private List<String> mIdList = new ArrayList<>();
    BaseQuickAdapter<CollectionVO.DataBean.ListBean, BaseViewHolder> mAdapter;
    /**
     * uid and token stay empty strings unless a stored user model exists, and are sent as they are
     * with every request.
     */
    String mUid = "";
    String mToken = "";
    /**
     * 1-based page number for the next request. Load-more raises it, a failed request lowers it
     * again, and a successful delete resets it to 1.
     */
    private int page = 1;
    /**
     * True while edit mode is on. Rows loaded in this mode get status "1" so their check boxes
     * show, and tapping a row does not open its detail screen.
     */
    private boolean isDelete = false;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.myhistory_activity;
    }

    @Override
    protected void initView() {
        hideTitleBar();
        Log.v("logger", CommentUtil.getDisplayHeight(this) + "----------" + CommentUtil.getDisplayWidth(this));
        // Starts outside edit mode, with no selection, the bottom bars hidden and the right label
        // on its initial text.
        mIdList.clear();
        cancleCollectionLayout.setVisibility(View.GONE);
        show_layout.setVisibility(View.GONE);
        tvRightText.setText("编辑");
        // The adapter must exist before any response arrives, because onSucceed calls it.
        getAdapter(mList);
        if (SPUtil.getUserDataModel() != null) {
            mUid = SPUtil.getUserDataModel().getData().getUid();
            mToken = SPUtil.getUserDataModel().getData().getToken();
        }
        // Only pull-up loading is used; pull-to-refresh is turned off.
        refreshLayout.setEnableRefresh(false);//取消刷新
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request, so onFailed must lower it for the next
                // pull to ask for the same page again.
                page++;
                initHttpData();
            }
        });
        // The progress dialog shown here is closed by the request's onFinish or onFailed callback.
        showDialog();
    }


    @Override
    protected void initHttpData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", "" + mUid);
        map.put("token", "" + mToken);
        map.put("page", "" + page);
        HttpUtils.POST("/api/mine/goods_browse.html", map, false, CollectionVO.class, new Callback<CollectionVO>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSucceed(String json, String code, CollectionVO collectionVO) {
                if (collectionRecyclerView != null) {
                    collectionRecyclerView.setVisibility(View.VISIBLE);
                }
                tvNoinfo.setVisibility(View.GONE);
                // Each new row gets the status for the current mode, so a page appended during
                // edit mode also shows its check boxes.
                for (int i = 0; i < collectionVO.getData().getList().size(); i++) {
                    if (isDelete) {
                        collectionVO.getData().getList().get(i).setStatus("1");
                    } else {
                        collectionVO.getData().getList().get(i).setStatus("0");
                    }
                }
                // Page 1 replaces the adapter's data, for example after a delete resets page to 1.
                // Later pages are appended.
                if (page == 1) {
                    mAdapter.setNewData(collectionVO.getData().getList());
                } else {
                    if (mAdapter != null) {
                        mAdapter.addData(collectionVO.getData().getList());
                    }
                }
                // Paging stops when the returned page equals the returned count. For example, page
                // 3 of count 3 shows the no-more-data footer, while page 2 of 3 keeps load-more
                // enabled.
                if (collectionVO.getData().getPage().equals(collectionVO.getData().getCount())) {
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
                // Code "300" means an empty result. On page 1 it swaps the list for the no-info
                // text and hides the edit bars and right label. On any page it stops further
                // loading.
                if (code.equals("300")) {
                    if (page == 1) {
                        collectionRecyclerView.setVisibility(View.GONE);
                        tvNoinfo.setVisibility(View.VISIBLE);
                        cancleCollectionLayout.setVisibility(View.GONE);
                        show_layout.setVisibility(View.GONE);
                        tvRightText.setVisibility(View.INVISIBLE);
                    }
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        refreshLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                dismissDialog();
                // Undoes the increment made in onLoadMore, so page never drops below 1.
                if (page > 1) page--;
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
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

    private void getAdapter(List<CollectionVO.DataBean.ListBean> list) {
        // convert binds one row. Name, price and image are set only when present, and the check
        // box is shown for any status other than "0".
        mAdapter = new BaseQuickAdapter<CollectionVO.DataBean.ListBean, BaseViewHolder>(R.layout.mycollection_item_layout, list) {
            @Override
            protected void convert(BaseViewHolder helper, final CollectionVO.DataBean.ListBean item) {
                if (!TextUtils.isEmpty(item.getGoods_name())) {
                    helper.setText(R.id.collection_name, "" + item.getGoods_name());
                }
                if (!TextUtils.isEmpty(item.getPrice())) {
                    helper.setText(R.id.collection_price, "" + item.getPrice());
                }

                if (item.getImage() != null && !item.getImage().equals("")) {
                    Glide.with(MyHistoryActivity.this).load(item.getImage()).into((ImageView) helper.getView(R.id.collection_img));
                }

                ImageView collection_choise = helper.getView(R.id.collection_choise);
                if (item.getStatus().equals("0")) {
                    collection_choise.setVisibility(View.GONE);
                } else {
                    collection_choise.setVisibility(View.VISIBLE);
                }
                // The check image follows the item's choise flag, which is set by the row's click
                // handler, by select-all, and by leaving edit mode.
                if (item.isChoise()) {
                    collection_choise.setImageResource(R.drawable.check_select);
                } else {
                    collection_choise.setImageResource(R.drawable.check_normal);
                }
                collection_choise.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Checking a row adds its browse id and shows the bottom bar and delete
                        // button. Unchecking removes the matching id, and the bar and delete
                        // button are hidden once mIdList is empty.
                        if (!item.isChoise()) {
                            cancleCollectionLayout.setVisibility(View.VISIBLE);
                            show_layout.setVisibility(View.VISIBLE);
                            item.setChoise(true);
                            mIdList.add(item.getBrowse_id());
                            delTv.setVisibility(View.VISIBLE);
                        } else {
                            item.setChoise(false);
                            for (int i = 0; i < mIdList.size(); i++) {
                                if (mIdList.get(i).equals(item.getBrowse_id())) {
                                    mIdList.remove(i);
                                }
                            }
                            if (mIdList.size() > 0) {
                                cancleCollectionLayout.setVisibility(View.VISIBLE);
                                show_layout.setVisibility(View.VISIBLE);
                                delTv.setVisibility(View.VISIBLE);
                            } else {
                                cancleCollectionLayout.setVisibility(View.GONE);
                                show_layout.setVisibility(View.GONE);
                                delTv.setVisibility(View.GONE);
                            }

                        }
                        // Redraws every row so that each check image matches its item's choise
                        // flag.
                        notifyDataSetChanged();
                    }
                });
            }
        };
        collectionRecyclerView.setAdapter(mAdapter);
        collectionRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows open the detail screen with their goods_id only outside edit mode.
                if (!isDelete) {
                    Intent intent = new Intent(MyHistoryActivity.this, FoodDetailActivity.class);
                    intent.putExtra("id", mAdapter.getData().get(position).getGoods_id());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.rl_lefts_back, R.id.tv_choise_text, R.id.del_tv, R.id.select_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_lefts_back:
                this.finish();
                break;
            case R.id.tv_choise_text:
                // The label's current text decides the direction. Entering edit mode marks every
                // loaded row with status "1" and shows the bars, but the delete button stays
                // hidden until a row is checked.
                if (tvRightText.getText().equals("编辑")) {
                    tvRightText.setText("完成");
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        mAdapter.getData().get(i).setStatus("1");
                    }
                    isDelete = true;
                    cancleCollectionLayout.setVisibility(View.VISIBLE);
                    show_layout.setVisibility(View.VISIBLE);
                    delTv.setVisibility(View.GONE);
                    this.mAdapter.notifyDataSetChanged();
                } else if (tvRightText.getText().equals("完成")) {
                    // Leaving edit mode drops the selection and resets every loaded row's status
                    // and choise flag.
                    mIdList.clear();
                    cancleCollectionLayout.setVisibility(View.GONE);
                    show_layout.setVisibility(View.GONE);
                    delTv.setVisibility(View.GONE);
                    tvRightText.setText("编辑");
                    isDelete = false;
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        mAdapter.getData().get(i).setStatus("0");
                        mAdapter.getData().get(i).setChoise(false);
                    }
                    this.mAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.del_tv:
                // A delete needs at least one checked id. It goes through a confirm dialog, and a
                // fast second tap is ignored.
                if (mIdList.size() > 0) {
                    DialogUtil.showTowDialog(MyHistoryActivity.this, "是否删除？", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!ButtonUtils.isFastDoubleClick(R.id.cancle_collection_layout)) {
                                delGoodsBrowse(mIdList);
                            }
                        }
                    });
                }
                break;
            case R.id.select_layout:
                // Select-all first clears mIdList so no id is added twice, then adds every row
                // loaded so far. Rows on pages not yet loaded are not included.
                mIdList.clear();
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    mAdapter.getData().get(i).setChoise(true);
                    mIdList.add(mAdapter.getData().get(i).getBrowse_id());
                }
                allSelectImg.setImageResource(R.drawable.check_select);
                delTv.setVisibility(View.VISIBLE);
                mAdapter.notifyDataSetChanged();
                break;

        }
    }

    /**
     * Requires a non-empty list, as ensured by the del_tv check. substring(1) on an empty string
     * would throw.
     */
    private void delGoodsBrowse(List<String> list) {
        String ids = "";
        for (int i = 0; i < list.size(); i++) {
            // Each id is prefixed with a comma and the leading one is cut off. For example, ["7",
            // "9"] becomes ",7,9" and then "7,9".
            ids = ids + "," + list.get(i);
        }
        showDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", "" + mUid);
        map.put("token", "" + mToken);
        map.put("browse_id", ids.substring(1) + "");
        HttpUtils.POST("/api/mine/delete_goods_browse.html",map,CollectionVO.class, new Callback<CollectionVO>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSucceed(String json, String code, CollectionVO collectionVO) {
                Toast.makeText(MyHistoryActivity.this,""+collectionVO.getMsg(),Toast.LENGTH_SHORT).show();
                // After a delete succeeds, the selection is cleared and page 1 is reloaded, which
                // replaces the list. Reloaded rows get their status from isDelete, so edit mode
                // carries on.
                mIdList.clear();
                delTv.setVisibility(View.GONE);
                page =1;
                initHttpData();
            }

            @Override
            public void onOtherStatus(String json, String code) {

            }

            @Override
            public void onFailed(Throwable throwable) {
                // On failure only the dialog is closed, and mIdList keeps the selection so the
                // delete can be tried again.
                dismissDialog();
            }

            @Override
            public void onFinish() {
                dismissDialog();
            }
        });
    }
}
