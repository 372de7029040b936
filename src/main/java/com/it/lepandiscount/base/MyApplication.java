/*
 * On process start, records the singleton, starts MMKV, restores saved login data from the JSON
 * stored under login_token, and configures EasyHttp with one OkHttp client. The first interceptor
 * reads loginBackData at request time, so a later setLoginBackData takes effect on the next
 * request without rebuilding the client. TokenRefreshIntercept is added after it and runs second
 * in the chain.
 */
package com.it.lepandiscount.base;

import android.app.Application;

import com.hjq.gson.factory.GsonFactory;
import com.hjq.http.EasyConfig;
import com.it.lepandiscount.module.common.api.LoginDataApi;
import com.it.lepandiscount.module.mine.api.UserDataApi;
import com.it.lepandiscount.net.RequestHandler;
import com.it.lepandiscount.net.RequestServer;
import com.it.lepandiscount.net.intercept.TokenRefreshIntercept;
import com.tencent.mmkv.MMKV;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 应用入口：登录信息常驻内存，网络请求统一配置
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate; getInstance returns null before the Application is created.
     */
    private static MyApplication instance;

    private LoginDataApi.LoginBackData loginBackData;
    private UserDataApi.UserData userData;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Must run before any mmkvWithID call, including the one in BaseActivity.onCreate.
        MMKV.initialize(this);
        String loginToken = MMKV.mmkvWithID(getPackageName()).getString("login_token", "");
        loginBackData = GsonFactory.getSingletonGson().fromJson(loginToken, LoginDataApi.LoginBackData.class);

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request.Builder builder = chain.request().newBuilder();
                    // Checked on every request, so logged-out requests go out with no token
                    // header.
                    if (loginBackData != null) {
                        builder.header("X-ACCESS-TOKEN", loginBackData.getAccessToken());
                    }
                    return chain.proceed(builder.build());
                })
                .addInterceptor(new TokenRefreshIntercept())
                .build();
        EasyConfig.init(okHttpClient, new RequestServer(), new RequestHandler());
    }

    public LoginDataApi.LoginBackData getLoginBackData() {
        return loginBackData;
    }

    /**
     * Memory only; a caller that wants the login kept across restarts must also write login_token,
     * as LoginActivity does.
     */
    public void setLoginBackData(LoginDataApi.LoginBackData loginBackData) {
        this.loginBackData = loginBackData;
    }

    public void setUserData(UserDataApi.UserData userData) {
        this.userData = userData;
    }
}
