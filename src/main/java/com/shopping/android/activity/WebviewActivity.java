/*
 * Loads the "url" extra in a WebView with JavaScript on and puts each page's reported title into
 * the title bar.
 */
package com.shopping.android.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.shopping.android.R;

/**
 * 网页：打开extra "url"，标题取网页标题。
 */
public class WebviewActivity extends BaseActivity {

    @BindView(R.id.webview_content)
    WebView webviewContent;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView() {
        webviewContent.getSettings().setJavaScriptEnabled(true);
        // 链接在本页面内打开
        webviewContent.setWebViewClient(new WebViewClient());
        webviewContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Called whenever a loaded page reports its title, so the title bar tracks the
                // current page after each navigation.
                setMyTitle(title);
            }
        });
        webviewContent.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initHttpData() {

    }
}
