/*
 * Fixed description of one bottom tab, returned by a tab fragment: index is its slot in
 * MainActivity's arrays and in the bar, so it must be 0 to 3 and unique; title is the label and
 * iconSelector is a drawable resource id.
 */
package com.it.lepandiscount.module.common.bean;

/**
 * 首页底部 tab：位置、标题、图标 selector
 */
public class FragmentDataBean {
    private int index;
    private String title;
    private int iconSelector;

    public FragmentDataBean(int index, String title, int iconSelector) {
        this.index = index;
        this.title = title;
        this.iconSelector = iconSelector;
    }

    public int getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }

    public int getIconSelector() {
        return iconSelector;
    }
}
