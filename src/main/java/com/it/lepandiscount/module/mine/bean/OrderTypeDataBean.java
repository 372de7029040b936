/*
 * One order-type entry as received: name and icon fill OrderTypeAdapter rows, and link travels
 * with the bean to whoever handles the tap.
 */
package com.it.lepandiscount.module.mine.bean;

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
