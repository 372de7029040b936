/*
 * Flow layout that puts children in rows. Measuring and layout both run placeChildren, first only
 * to count the height and then to set positions, so the two passes break rows at the same places.
 */
package com.it.lepandiscount.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 从左到右排列子 View，一行放不下时换行
 */
public class AutoNewLineLayout extends ViewGroup {

    public AutoNewLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Width is always the full size the spec offers, and height is the rows' total plus
        // vertical padding, resolved against the spec.
        int height = placeChildren(width, false) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        placeChildren(r - l, true);
    }

    /**
     * 逐个摆放子 View，返回所有行的总高度；layout 为 false 时只计算
     */
    private int placeChildren(int width, boolean layout) {
        int maxRight = width - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // A child wider than the row still goes at a row start, because wrapping needs x past
            // the left padding. Example: width 300, no padding, widths 120, 120, 120 and heights
            // 40, 50, 30. The third child would end at 360, so it moves to y 50, and the total
            // height is 80.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            if (layout) {
                child.layout(x, y, x + childWidth, y + childHeight);
            }
            x += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        return y - getPaddingTop() + lineHeight;
    }
}
