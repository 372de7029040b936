/*
 * Lets a floating layout be dragged inside its parent and, when edge snapping is on, sends it to
 * the nearer left or right side on release. Every handled event ends by storing the raw pointer
 * position, so each move shifts the view by the distance since the previous event.
 */
package com.it.lepandiscount.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 可拖动的悬浮层：跟随手指移动，setNearScreenEdge(true) 时松手后贴靠较近的一侧
 */
public class FloatDragLayout extends FrameLayout {
    private boolean nearScreenEdge;
    private float lastRawX;
    private float lastRawY;

    public FloatDragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNearScreenEdge(boolean nearScreenEdge) {
        this.nearScreenEdge = nearScreenEdge;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View parent = (View) getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // Clamped to the parent: at x 200, a move of minus 300 gives -100, which is stored
                // as 0.
                setX(Math.max(0, Math.min(getX() + event.getRawX() - lastRawX, parent.getWidth() - getWidth())));
                setY(Math.max(0, Math.min(getY() + event.getRawY() - lastRawY, parent.getHeight() - getHeight())));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (nearScreenEdge) {
                    // Compares the view's centre with the parent's centre; a view exactly at the
                    // centre goes right.
                    setX(getX() + getWidth() / 2f < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth());
                }
                break;
            default:
                return super.onTouchEvent(event);
        }
        lastRawX = event.getRawX();
        lastRawY = event.getRawY();
        return true;
    }
}
