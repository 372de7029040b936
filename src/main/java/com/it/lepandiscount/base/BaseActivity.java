/*
 * Sets up every screen in a fixed order: open the MMKV store named after the package, inflate the
 * subclass layout, set the status bar icon style, bind annotated view fields, then call initData
 * and initListener. Subclasses only supply the layout id and the two hooks, and both can rely on
 * views and mmkv being ready.
 */
package com.it.lepandiscount.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowInsetsControllerCompat;

import butterknife.ButterKnife;

import com.tencent.mmkv.MMKV;

/**
 * Activity 基类：设置布局、绑定控件，再初始化数据和监听
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Store named by the package, the same one MyApplication and LoginActivity use for
     * login_token, so values written here are visible to them.
     */
    protected MMKV mmkv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mmkv = MMKV.mmkvWithID(getPackageName());
        setContentView(getLayoutId());
        new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(isShowStatusBarLight());
        // Must come after setContentView, because binding looks up ids in the content view that
        // was just inflated.
        ButterKnife.bind(this);
        initData();
        initListener();
    }

    /**
     * Returning true asks for dark status bar icons on a light bar; the default false leaves that
     * off.
     */
    protected boolean isShowStatusBarLight() {
        return false;
    }

    @Override
    public void onClick(View v) {
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initListener();
}
