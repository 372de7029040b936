/*
 * Describes the paged goods/list request: platform chooses the set of goods and current is the
 * page number; RightsFragment asks for platform 2, page 1.
 */
package com.it.lepandiscount.module.home.api;

import com.hjq.http.config.IRequestApi;

/**
 * 商品分页列表，platform 1 首页与购物，2 权益；current 从 1 开始
 */
public class GoodsListApi implements IRequestApi {
    private int platform;
    private int current;

    @Override
    public String getApi() {
        return "goods/list";
    }

    public GoodsListApi setPlatform(int platform) {
        this.platform = platform;
        return this;
    }

    public GoodsListApi setCurrent(int current) {
        this.current = current;
        return this;
    }
}
