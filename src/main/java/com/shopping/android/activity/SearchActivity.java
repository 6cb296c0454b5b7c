/*
 * The screen holds no state of its own. On submit, the trimmed text of searchKeywordEt is handed
 * to ShopFoodClassListActivity in an Intent, and the click arrives through the generated binding.
 */
package com.shopping.android.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.shopping.android.R;

/**
 * 搜索：输入关键字后打开商品列表（extra "keyword"）。
 */
public class SearchActivity extends BaseActivity {

    @BindView(R.id.search_keyword_et)
    EditText searchKeywordEt;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        setMyTitle("搜索");
    }

    @Override
    protected void initHttpData() {

    }

    @OnClick(R.id.search_keyword_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_keyword_submit:
                // Trimming first means input made only of spaces counts as empty. Text such as "
                // shoe " is sent as "shoe".
                String keyword = searchKeywordEt.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    showToast("请输入搜索内容");
                    // Blank input stays on this page after the toast, and no Intent is built.
                    return;
                }
                Intent intent = new Intent(SearchActivity.this, ShopFoodClassListActivity.class);
                intent.putExtra("keyword", keyword);
                startActivity(intent);
                break;
        }
    }
}
