package com.it.lepandiscount.module.mine.api;

import com.hjq.http.config.IRequestApi;

/**
 * 我的订单入口配置
 */
public class OrderConfigApi implements IRequestApi {

    @Override
    public String getApi() {
        return "order/config";
    }
}
