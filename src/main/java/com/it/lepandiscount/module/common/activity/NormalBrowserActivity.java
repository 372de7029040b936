/*
 * The same WebView screen as BrowserActivity, but loadUrl is overridden to load the page with no
 * extra headers, so the access token is never attached. It can be started from any Context instead
 * of only a BaseActivity.
 */
package com.it.lepandiscount.module.common.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

/**
 * 公开的 H5 页面（协议、关于我们），不带登录信息
 */
public class NormalBrowserActivity extends BrowserActivity {

    public static void startNormalBrowserActivity(Context context, String url) {
        Intent intent = new Intent(context, NormalBrowserActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void loadUrl(WebView webView, String url) {
        webView.loadUrl(url);
    }
}
