/*
 * Sizes and draws a separator for each list item: getItemOffsets reserves room after the item and
 * onDraw paints the drawable into that room. Both read the same orientation and drawable, so the
 * space reserved and the area painted always match.
 */
package com.raldetec.jrws.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A line under each row of a list (orientation 1, vertical) or after each item (0, horizontal),
 * drawn with the given drawable at its intrinsic height or width.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    /**
     * Null until setDividerDrawable is called, which leaves the decoration inert until then.
     */
    private Drawable divider;

    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
    }

    public void setDividerDrawable(Drawable divider) {
        this.divider = divider;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // With no drawable, no space is reserved, and onDraw likewise draws nothing.
        if (divider == null) {
            return;
        }
        // Any orientation other than 1 takes the horizontal branch.
        if (orientation == 1) {
            // Reserves room under each item equal to the drawable's height; for example, a 2 px
            // drawable adds 2 px at the bottom of every row.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        // Only the children currently laid out are walked, and each divider starts at its child's
        // bottom or right edge, inside the space reserved above.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == 1) {
                int top = child.getBottom();
                // The vertical divider spans the list's width between its left and right padding.
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + divider.getIntrinsicHeight());
            } else {
                int left = child.getRight();
                divider.setBounds(left, parent.getPaddingTop(), left + divider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
