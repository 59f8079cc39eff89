/*
 * Builds the button, adds it to the parent, and attaches both a click listener and a touch
 * listener. The touch listener decides whether a gesture is a drag by comparing the finger's
 * travel with the system touch slop. It moves the button by translation, so its layout position
 * stays fixed and each drag continues from where the last one ended.
 */
package com.raldetec.jrws.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldetec.jrws.R;

/**
 * The floating "种树" button of the 云拓客 and 我的 tabs: added at the lower right of a
 * RelativeLayout, it follows a finger dragging it (kept inside its parent), and a tap without a
 * drag calls the click listener.
 */
public class FloatDragView {

    @SuppressLint("ClickableViewAccessibility")
    public static void addFloatDragView(Activity activity, RelativeLayout parent, View.OnClickListener listener) {
        // The density turns the dp sizes below into pixels.
        float dp = activity.getResources().getDisplayMetrics().density;
        TextView button = new TextView(activity);
        button.setId(R.id.float_drag_view);
        button.setText("种树");
        button.setTextColor(activity.getResources().getColor(R.color.white));
        button.setGravity(Gravity.CENTER);
        button.setBackgroundResource(R.drawable.float_drag_bg);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (56 * dp), (int) (56 * dp));
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Margins of 16 dp on the right and 96 dp at the bottom keep the button clear of the
        // screen edges.
        params.setMargins(0, 0, (int) (16 * dp), (int) (96 * dp));
        parent.addView(button, params);
        button.setOnClickListener(listener);
        // Finger travel up to this many pixels still counts as a tap.
        int slop = ViewConfiguration.get(activity).getScaledTouchSlop();
        button.setOnTouchListener(new View.OnTouchListener() {
            private float downX, downY, startX, startY;
            private boolean dragged;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        // Records the current translation, so a second drag starts from where the
                        // first one left the button.
                        startX = v.getTranslationX();
                        startY = v.getTranslationY();
                        dragged = false;
                        // Returning false lets the view's own touch handling see DOWN, so it shows
                        // the pressed state and can still report a click.
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - downX;
                        float dy = event.getRawY() - downY;
                        if (!dragged && Math.hypot(dx, dy) > slop) {
                            dragged = true;
                            // Once the finger passes the slop, the pressed look is cleared,
                            // because this gesture will not become a click.
                            v.setPressed(false);
                        }
                        if (dragged) {
                            // The limits keep the button inside its parent. For example, with left
                            // 900, right 1054 and a parent 1080 wide, translationX stays between
                            // -900 and 26.
                            v.setTranslationX(clamp(startX + dx, -v.getLeft(), parent.getWidth() - v.getRight()));
                            v.setTranslationY(clamp(startY + dy, -v.getTop(), parent.getHeight() - v.getBottom()));
                        }
                        // Returns true during a drag, which keeps these moves away from the view's
                        // own handling.
                        return dragged;
                    // On UP or CANCEL after a drag, returning true keeps the view from seeing UP;
                    // after a tap, false lets the click through.
                    default:
                        // A drag ends without a click.
                        return dragged;
                }
            }
        });
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
