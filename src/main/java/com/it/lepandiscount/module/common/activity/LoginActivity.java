/*
 * Sends the phone and password from the two fields as a LoginDataApi POST when the login view is
 * tapped. On success the returned login data goes into MyApplication, so the header interceptor
 * and BrowserActivity use the new token straight away. It is also saved as JSON under login_token
 * so the next process start can restore it, and then the screen closes. On failure the exception
 * message is shown as a toast.
 */
package com.it.lepandiscount.module.common.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.hjq.gson.factory.GsonFactory;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.it.lepandiscount.R;
import com.it.lepandiscount.base.BaseActivity;
import com.it.lepandiscount.base.MyApplication;
import com.it.lepandiscount.module.common.api.LoginDataApi;
import com.it.lepandiscount.net.bean.HttpData;
import com.it.lepandiscount.utils.XToastUtils;

/**
 * 手机号密码登录，成功后保存登录信息并关闭
 */
public class LoginActivity extends BaseActivity {

    public static void startLoginActivity(BaseActivity baseActivity) {
        Intent intent = new Intent(baseActivity, LoginActivity.class);
        baseActivity.startActivity(intent);
    }

    private EditText et_phone;
    private EditText et_password;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        et_phone = findViewById(R.id.et_phone);
        et_password = findViewById(R.id.et_password);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // tv_login is the only view given this listener, so each tap on it sends a new request
        // with the current field text.
        EasyHttp.post(this)
                .api(new LoginDataApi()
                        .setPhone(et_phone.getText().toString())
                        .setPassword(et_password.getText().toString()))
                .request(new OnHttpListener<HttpData<LoginDataApi.LoginBackData>>() {
                    @Override
                    public void onSucceed(HttpData<LoginDataApi.LoginBackData> result) {
                        // Memory first, so requests made after finish carry the token even before
                        // the next process start reads it back from disk.
                        MyApplication.getInstance().setLoginBackData(result.getData());
                        // Same key and the same Gson instance MyApplication uses to read it back,
                        // so the two must stay in step.
                        mmkv.putString("login_token", GsonFactory.getSingletonGson().toJson(result.getData()));
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        XToastUtils.toast(e.getMessage());
                    }
                });
    }
}
