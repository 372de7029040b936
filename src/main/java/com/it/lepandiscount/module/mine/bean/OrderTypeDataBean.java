package com.it.lepandiscount.module.mine.bean;

/**
 * 订单入口：名称、图标、跳转链接
 */
public class OrderTypeDataBean {
    private String name;
    private String icon;
    private String link;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getLink() {
        return link;
    }
}
