/*
 * Lets a WebView share vertical drags with a nested-scrolling parent. A down event starts a
 * vertical nested scroll and an up or cancel event ends it. Each move is offered to the parent
 * first, the rest is passed to the WebView, and what the page did not scroll is reported back to
 * the parent.
 */
package com.raldetec.jrws.activity.race;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

/**
 * A WebView that takes part in nested scrolling: a vertical drag is offered to the scrolling
 * parent (for example a NestedScrollView) before and after the page scrolls itself.
 */
public class NestedScrollWebView extends WebView {

    /**
     * consumed[1] receives the part of dy that the parent used in pre-scroll; the arrays are
     * reused across events.
     */
    private final int[] consumed = new int[2];
    private final int[] offset = new int[2];
    /**
     * Raw screen Y of the last event, which does not change when the view itself is moved.
     */
    private int lastY;

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int y = (int) event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                startNestedScroll(View.SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up gives a positive dy: lastY 500 and y 480 give dy 20.
                int dy = lastY - y;
                lastY = y;
                if (dispatchNestedPreScroll(0, dy, consumed, offset)) {
                    dy -= consumed[1];
                    // If the parent used 15 of 20, dy drops to 5 and the event shifts by 15, so
                    // the WebView's own drag sees only the remaining 5.
                    event.offsetLocation(0, consumed[1]);
                }
                int before = getScrollY();
                boolean handled = super.onTouchEvent(event);
                // What the page really scrolled; dy minus this goes to the parent as unconsumed.
                int scrolled = getScrollY() - before;
                dispatchNestedScroll(0, scrolled, 0, dy - scrolled, offset);
                // Returns here so the move is not passed to super a second time below.
                return handled;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopNestedScroll();
                break;
        }
        return super.onTouchEvent(event);
    }
}
