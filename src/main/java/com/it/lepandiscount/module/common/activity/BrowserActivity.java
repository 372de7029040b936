/*
 * Opens the URL from the url extra in a WebView with JavaScript on. loadUrl is the override point:
 * this version adds X-ACCESS-TOKEN from the in-memory login data when there is any, and
 * NormalBrowserActivity replaces it to load with no headers. Tapping the back icon closes the
 * screen.
 */
package com.it.lepandiscount.module.common.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.it.lepandiscount.R;
import com.it.lepandiscount.base.BaseActivity;
import com.it.lepandiscount.base.MyApplication;
import com.it.lepandiscount.module.common.api.LoginDataApi;

import java.util.HashMap;
import java.util.Map;

/**
 * 账户相关的 H5 页面：登录后带上 X-ACCESS-TOKEN
 */
public class BrowserActivity extends BaseActivity {

    public static void startBrowserActivity(BaseActivity baseActivity, String url) {
        Intent intent = new Intent(baseActivity, BrowserActivity.class);
        intent.putExtra("url", url);
        baseActivity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    protected void initData() {
        WebView web_view = findViewById(R.id.web_view);
        web_view.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient makes the WebView load followed links itself, rather than
        // passing them to another app.
        web_view.setWebViewClient(new WebViewClient());
        loadUrl(web_view, getIntent().getStringExtra("url"));
    }

    protected void loadUrl(WebView webView, String url) {
        Map<String, String> headers = new HashMap<>();
        LoginDataApi.LoginBackData loginBackData = MyApplication.getInstance().getLoginBackData();
        // When not logged in the map stays empty and the page loads without a token.
        if (loginBackData != null) {
            headers.put("X-ACCESS-TOKEN", loginBackData.getAccessToken());
        }
        // The headers go with this request only; pages the user moves to inside the WebView are
        // not given them by this code.
        webView.loadUrl(url, headers);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
