/*
 * One page of goods as the list response returns it; records stays null if the body has none.
 */
package com.it.lepandiscount.module.home.bean;

import java.util.List;

public class GoodsListData {
    private List<GoodsDataBean> records;

    public List<GoodsDataBean> getRecords() {
        return records;
    }
}
