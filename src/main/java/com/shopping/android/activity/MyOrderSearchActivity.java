/*
 * Order search screen that takes a keyword from the edit box or from a tapped history tag and
 * records it in a local search-history table. It then opens the result screen with that keyword
 * and closes itself. History rows are read newest first into historyDatas, which backs a tag
 * adapter shown in a flow layout; the clear text is visible only while history exists. Every DAO
 * use is guarded by a null check because the DAO is assigned only in initView. A single tag can be
 * deleted once a long press reveals its delete icon, and the whole history can be cleared after a
 * confirmation dialog.
 */
package com.shopping.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shopping.android.R;
import com.shopping.android.customview.dialog.AlertDialog;
import com.shopping.android.greendao.SearchHistoryModelDao;
import com.shopping.android.model.SearchHistoryModel;
import com.shopping.android.utils.CommentUtil;
import com.shopping.android.utils.db.GreenDaoDBUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class MyOrderSearchActivity extends BaseActivity {

    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.search_submit)
    TextView searchSubmit;
    @BindView(R.id.tag_flow_layout_history)
    TagFlowLayout tagFlowLayoutHistory;
    @BindView(R.id.clear_tv)
    TextView clearTv;
    /**
     * Raw result of the latest history query, replaced on each reload; historyDatas is the list
     * the adapter actually shows.
     */
    List<SearchHistoryModel> allHistoryModels = new ArrayList<>();
    private SearchHistoryModelDao searchHistoryModelDao;

    /**
     * Handed to the adapter once, so it is always cleared and refilled in place rather than
     * reassigned.
     */
    private List<SearchHistoryModel> historyDatas = new ArrayList<>();

    private TagAdapter<SearchHistoryModel> historyAdapter = new TagAdapter<SearchHistoryModel>(historyDatas) {
        @Override
        public View getView(FlowLayout parent, int position, final SearchHistoryModel searchHistoryModel) {
            // Inflated with the flow layout as parent but not attached, so it gets the parent's
            // layout params while TagFlowLayout adds the view itself.
            LinearLayout itemLayout = (LinearLayout) LayoutInflater.from(MyOrderSearchActivity.this).inflate(R.layout.item_flow_layou_history, tagFlowLayoutHistory, false);
            TextView tv_name = itemLayout.findViewById(R.id.tv_name);
            tv_name.setText(searchHistoryModel.getSearchName());
            // Tapping a tag runs its search again, which also refreshes that entry's timestamp.
            tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //历史数据点击
                    startSearchResult(searchHistoryModel.getSearchName());
                }
            });
            final ImageView iv_delete = itemLayout.findViewById(R.id.iv_delete);
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the row from the table, then removes the entry from the backing list
                    // at the position this tag was built for, and redraws the tags; the clear text
                    // hides once the last tag is gone.
                    if (searchHistoryModelDao != null) {
                        searchHistoryModelDao.delete(searchHistoryModel);
                        historyDatas.remove(position);
                        notifyDataChanged();

                        if(historyDatas.size()==0){
                            clearTv.setVisibility(View.GONE);
                        }
                    }
                }
            });
            // Returning true consumes the long press, so the normal click that would start a
            // search is not also fired.
            tv_name.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v1) {
                    iv_delete.setVisibility(View.VISIBLE);
                    return true;
                }
            });
            return itemLayout;
        }
    };

    @Override
    protected void initHttpData() {

    }

    @Override
    protected void initView() {
        setMyTitle("订单搜索");
        searchHistoryModelDao = GreenDaoDBUtil.getDaoSession().getSearchHistoryModelDao();
        tagFlowLayoutHistory.setAdapter(historyAdapter);
        searchHistoryDB();

    }

    /**
     * An empty or null keyword only shows a toast. Otherwise the history table is updated and the
     * result screen is started. finish() then closes this screen, so going back from the results
     * skips it.
     */
    private void startSearchResult(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            if (searchHistoryModelDao != null) {
                List<SearchHistoryModel> historyModels = searchHistoryModelDao.queryBuilder().where(SearchHistoryModelDao.Properties.SearchName.eq(keyword)).build().list();
                // Keeps one row per keyword: for example, searching "rice" with no matching row
                // inserts a row with the current time, and searching it again only updates that
                // row's time. This moves it to the front on the next newest-first load.
                if (historyModels.size() == 0) {
                    SearchHistoryModel searchHistoryModel = new SearchHistoryModel();
                    searchHistoryModel.setSearchName(keyword);
                    searchHistoryModel.setDateTime(CommentUtil.getCurrentTime());
                    searchHistoryModelDao.insert(searchHistoryModel);
                } else {
                    SearchHistoryModel searchHistoryModel = historyModels.get(0);
                    searchHistoryModel.setDateTime(CommentUtil.getCurrentTime());
                    searchHistoryModelDao.update(searchHistoryModel);
                }
            }
            Intent intent = new Intent(this, MyOrderSearchResultActivity.class);
            // The result screen reads the search term from the "keyword" extra.
            intent.putExtra("keyword", keyword);
            startActivity(intent);
            searchEdit.setText("");
            finish();
        } else {
            Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected int getContentLayoutRes() {
        return R.layout.myorder_search_layout;
    }

    @Override
    protected void onResume() {
        //重新查询数据库
        searchHistoryDB();
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({ R.id.search_submit, R.id.clear_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_submit:
                // Input of only spaces is ignored without a toast; other input is passed
                // untrimmed, so surrounding spaces become part of the stored keyword.
                if (searchEdit.getText().toString().trim().length() > 0) {
                    startSearchResult(searchEdit.getText().toString());
                }
                break;
            case R.id.clear_tv:
                // The negative button's handler does nothing; only the positive button clears the
                // history.
                new AlertDialog(this).builder().setMsg("确认要清空搜索历史?")
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        }).setPositiveButton("删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //清空历史
                        if (searchHistoryModelDao != null) {
                            // The table is emptied first, then the backing list and the tags, and
                            // the clear text is hidden.
                            searchHistoryModelDao.deleteAll();
                            historyDatas.clear();
                            historyAdapter.notifyDataChanged();
                            clearTv.setVisibility(View.GONE);
                        }
                    }
                }).show();
                break;
        }
    }

    /**
     * 查询数据库中搜索历史记录表
     */
    private void searchHistoryDB() {
        if (searchHistoryModelDao != null) {
            // Ordered by DateTime descending, so the most recently searched keywords come first.
            allHistoryModels = searchHistoryModelDao.queryBuilder().orderDesc(SearchHistoryModelDao.Properties.DateTime).list();
            // When the table is empty, only the clear text is hidden and historyDatas is left as
            // it was.
            if (allHistoryModels.size() != 0) {
                historyDatas.clear();
                clearTv.setVisibility(View.VISIBLE);
                historyDatas.addAll(allHistoryModels);
                historyAdapter.notifyDataChanged();
            } else {
                clearTv.setVisibility(View.GONE);
            }
        }
    }
}
