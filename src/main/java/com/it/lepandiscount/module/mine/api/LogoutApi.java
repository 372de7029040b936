package com.it.lepandiscount.module.mine.api;

import com.hjq.http.config.IRequestApi;

/**
 * 退出登录
 */
public class LogoutApi implements IRequestApi {

    @Override
    public String getApi() {
        return "user/logout";
    }
}
