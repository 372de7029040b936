/*
 * Describes the category/list request; type chooses which set comes back, and RightsFragment
 * passes 2. Each CategoryDataBean pairs a category name, used as a tab title, with the goods list
 * that backs one GoodsListFragment page.
 */
package com.it.lepandiscount.module.common.api;

import com.hjq.http.config.IRequestApi;
import com.it.lepandiscount.module.home.bean.GoodsDataBean;

import java.util.ArrayList;

/**
 * 分类及其商品，type 1 首页，2 权益
 */
public class CategoryDataApi implements IRequestApi {
    private int type;

    @Override
    public String getApi() {
        return "category/list";
    }

    public CategoryDataApi setType(int type) {
        this.type = type;
        return this;
    }

    public static class CategoryDataBean {
        private String productCategory;
        private ArrayList<GoodsDataBean> vajraLists;

        public String getProductCategory() {
            return productCategory;
        }

        public ArrayList<GoodsDataBean> getVajraLists() {
            return vajraLists;
        }
    }
}
