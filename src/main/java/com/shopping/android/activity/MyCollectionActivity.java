/*
 * Lists the signed-in user's collected goods in a paged RecyclerView and lets them remove several
 * at once. initHttpData posts uid, token and page. Its result either replaces the adapter's data
 * on page 1 or is appended on later pages, and load-more moves page forward. Edit mode is held in
 * isDelete and in the right-hand label text, and it stamps each row with a status that shows its
 * checkbox. Ticking a row adds its id to mIdList. The cancel-collection bar then confirms, sends
 * the ids joined by commas, and reloads from page 1.
 */
package com.shopping.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.shopping.android.utils.DialogUtil;
import com.shopping.android.utils.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyCollectionActivity extends BaseActivity {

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
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Built once in getAdapter over mList; page 1 responses swap its data out and later pages
     * append to it.
     */
    BaseQuickAdapter<CollectionVO.DataBean.ListBean, BaseViewHolder> mAdapter;
    private List<CollectionVO.DataBean.ListBean> mList = new ArrayList<>();
    /**
     * Ids of rows ticked in edit mode: added on check, removed on uncheck, and cleared when edit
     * mode is left or a delete succeeds.
     */
    private List<String> mIdList = new ArrayList<>();
    /**
     * Stay empty strings when no saved user model exists, and are sent in that form.
     */
    String mUid="",mToken="";
    private int page=1;
    /**
     * Edit-mode flag: newly loaded rows copy it into their status, and it blocks opening the
     * detail screen.
     */
    private boolean isDelete=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.mycollection_activity;
    }

    @Override
    protected void initView() {
        hideTitleBar();
        mIdList.clear();
        cancleCollectionLayout.setVisibility(View.GONE);
        show_layout.setVisibility(View.GONE);
        tvRightText.setText("编辑");
        // The adapter must exist before any response arrives, since onSucceed calls setNewData or
        // addData on it.
        getAdapter(mList);

        if (SPUtil.getUserDataModel() != null){
            mUid = SPUtil.getUserDataModel().getData().getUid();
            mToken = SPUtil.getUserDataModel().getData().getToken();
        }
        showDialog();

        // Pull-down refresh is off; the only paging path is load-more, which bumps page before
        // requesting, so the first load-more asks for page 2.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                initHttpData();
            }
        });


    }


    @Override
    protected void initHttpData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("uid",""+mUid);
        map.put("token",""+mToken);
        map.put("page",""+page);
        HttpUtils.POST("/api/mine/goods_collection.html", map, false, CollectionVO.class, new Callback<CollectionVO>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String json, String code, CollectionVO resultModel) {
                if (collectionRecyclerView!=null)
                    collectionRecyclerView.setVisibility(View.VISIBLE);
                tvNoinfo.setVisibility(View.GONE);
                // Each incoming row gets status "1" in edit mode and "0" otherwise, so a page
                // fetched while editing already shows its checkboxes.
                for (int i=0;i<resultModel.getData().getList().size();i++){
                    if (isDelete)
                        resultModel.getData().getList().get(i).setStatus("1");
                    else
                        resultModel.getData().getList().get(i).setStatus("0");
                }
                // On page 1 the list is replaced, which is how the reload after a delete drops the
                // removed rows; other pages are appended.
                if (page==1)
                    mAdapter.setNewData(resultModel.getData().getList());
                else {

                    if (mAdapter!=null)
                        mAdapter.addData(resultModel.getData().getList());
                }

                // When the reported page equals the reported count, loading stops; for example
                // page 3 of count 3 ends paging, while page 2 of 3 keeps load-more enabled.
                if (resultModel.getData().getPage().equals(resultModel.getData().getCount())){
                    if (refreshLayout!=null){
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        refreshLayout.setNoMoreData(true);
                    }

                }else {
                    if (refreshLayout!=null){
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.setNoMoreData(false);
                    }

                }
            }

            // Rolling page back means the next load-more asks for the same page again; page 1 is
            // never lowered.
            @Override
            public void onFailed(Throwable error) {
                dismissDialog();
                if (page > 1) page--;
                if (refreshLayout!=null)
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFinish() {
                // The dialog and the load-more spinner are closed here too, so they also close
                // after a successful response.
                dismissDialog();
                if (refreshLayout!=null)
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onOtherStatus(String json, String code) {
                // For code "300" on the first page the list, both bars and the edit label are
                // hidden and the empty text shows; on any page, further loading is switched off.
                if (code.equals("300")){
                    if (page==1){
                        collectionRecyclerView.setVisibility(View.GONE);
                        tvNoinfo.setVisibility(View.VISIBLE);
                        cancleCollectionLayout.setVisibility(View.GONE);
                        show_layout.setVisibility(View.GONE);
                        tvRightText.setVisibility(View.INVISIBLE);
                    }
                    if (refreshLayout!=null){
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        refreshLayout.setNoMoreData(true);
                    }
                }

            }
        });
    }

    /**
     * Creates the row adapter over the given list, attaches it with a vertical layout, and wires
     * row clicks.
     */
    private void getAdapter(List<CollectionVO.DataBean.ListBean> list) {
        mAdapter = new BaseQuickAdapter<CollectionVO.DataBean.ListBean, BaseViewHolder>(R.layout.mycollection_item_layout,list) {
            @Override
            protected void convert(BaseViewHolder helper, final CollectionVO.DataBean.ListBean item) {
                if (!TextUtils.isEmpty(item.getName()))
                    helper.setText(R.id.collection_name,""+item.getName());
                if (!TextUtils.isEmpty(item.getPrice()))
                    helper.setText(R.id.collection_price,""+item.getPrice());
                // The image load is skipped when the URL is null or empty.
                if (item.getImage()!=null && !item.getImage().equals(""))
                    Glide.with(MyCollectionActivity.this).load(item.getImage()).into((ImageView) helper.getView(R.id.collection_img));

                ImageView choiseImg=helper.getView(R.id.collection_choise);
                // The checkbox shows only when status is not "0", and its drawable follows the
                // row's choice flag.
                if (item.getStatus().equals("0")){
                    choiseImg.setVisibility(View.GONE);
                }else {
                    choiseImg.setVisibility(View.VISIBLE);
                }

                if (item.isChoise()){
                    choiseImg.setImageResource(R.drawable.check_select);
                }else {
                    choiseImg.setImageResource(R.drawable.check_normal);
                }
                // Ticking adds the id and shows both bars. Unticking removes matching ids and
                // hides the bars once none remain. notifyDataSetChanged then rebinds every row so
                // the new drawable appears.
                choiseImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!item.isChoise()){
                            mIdList.add(item.getId());
                            cancleCollectionLayout.setVisibility(View.VISIBLE);
                            show_layout.setVisibility(View.VISIBLE);
                            item.setChoise(true);
                        }else {
                            item.setChoise(false);
                            for (int i=0;i<mIdList.size();i++){
                                if (mIdList.get(i).equals(item.getId())){
                                    mIdList.remove(i);
                                }
                            }
                            if (mIdList.size()>0){
                                cancleCollectionLayout.setVisibility(View.VISIBLE);
                                show_layout.setVisibility(View.VISIBLE);
                            }else {
                                cancleCollectionLayout.setVisibility(View.GONE);
                                show_layout.setVisibility(View.GONE);
                            }
                        }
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
                // Outside edit mode a row opens FoodDetailActivity with that row's id.
                if (!isDelete){
                    Intent intent = new Intent(MyCollectionActivity.this,FoodDetailActivity.class);
                    intent.putExtra("id",mAdapter.getData().get(position).getId());
                    startActivity(intent);
                }
            }
        });
    }



    @OnClick({R.id.rl_lefts_back, R.id.tv_choise_text, R.id.cancle_collection_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_lefts_back:
                finish();
                break;
            case R.id.tv_choise_text:
                // The label text doubles as mode state. The first label turns edit mode on and
                // marks every loaded row status "1". The other label turns it off, clearing ids,
                // choices and the bars.
                if(tvRightText.getText().equals("编辑")){
                    tvRightText.setText("取消");
                    for (int i=0;i<mAdapter.getData().size();i++){
                        mAdapter.getData().get(i).setStatus("1");
                    }
                    isDelete=true;
                    mAdapter.notifyDataSetChanged();
                }else if (tvRightText.getText().equals("取消")){
                    mIdList.clear();
                    cancleCollectionLayout.setVisibility(View.GONE);
                    show_layout.setVisibility(View.GONE);
                    tvRightText.setText("编辑");
                    for (int i=0;i<mAdapter.getData().size();i++){
                        mAdapter.getData().get(i).setStatus("0");
                        mAdapter.getData().get(i).setChoise(false);
                    }
                    isDelete=false;
                    mAdapter.notifyDataSetChanged();
                }

                break;
            case R.id.cancle_collection_layout:

                // The confirm dialog opens only when at least one id is checked, which
                // delGoodsCollection relies on.
                if (mIdList.size() > 0) {
                    // The dialog's positive action sends the delete unless ButtonUtils reports a
                    // fast repeat press on this layout.
                    DialogUtil.showTowDialog(this, "是否取消收藏？", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ButtonUtils.isFastDoubleClick(R.id.cancle_collection_layout)){
                            }else {
                                //请求接口，取消收藏
                                delGoodsCollection(mIdList);
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Ids are prefixed with commas and the first is cut off, so ["5","9"] becomes ",5,9" and then
     * "5,9".
     */
    private void delGoodsCollection(List<String> list) {
        String ids="";
        for (int i=0;i<list.size();i++){
            ids=ids+","+list.get(i);
        }

        showDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("uid",""+mUid);
        map.put("token",""+mToken);
        map.put("goods_id",""+ids.substring(1));
        HttpUtils.POST("/api/mine/delete_goods_collection.html", map, false, CollectionVO.class, new Callback<CollectionVO>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String json, String code, CollectionVO resultModel) {

                // The server's message is shown as-is before the list reloads from page 1.
                Toast.makeText(MyCollectionActivity.this,""+resultModel.getMsg(),Toast.LENGTH_SHORT).show();
                // Selection and bars are cleared and page reset to 1 so initHttpData replaces the
                // list; isDelete is untouched, so reloaded rows keep their checkboxes while
                // editing.
                mIdList.clear();
                cancleCollectionLayout.setVisibility(View.GONE);
                show_layout.setVisibility(View.GONE);
                page=1;
                initHttpData();
            }

            @Override
            public void onFailed(Throwable error) {
                // On failure the selection is kept, so the user can confirm again.
                dismissDialog();
            }

            @Override
            public void onFinish() {
                dismissDialog();
            }

            @Override
            public void onOtherStatus(String json, String code) {

            }
        });
    }
}
