/*
 * Stand-in for WeSwipe's helper (cn.we.swipe.helper), not served here: the touch handling of a
 * swipeable list. Rows whose ViewHolder implements SwipeLayoutTypeCallBack follow a horizontal
 * drag: needSwipeLayout() slides left by at most getSwipeWidth() and, on release, settles open
 * when dragged past half of that width, else closed. One row is open at a time. While a row is
 * open, a touch elsewhere in the list, or a tap on the part of the row still in sight, closes it;
 * a touch on the uncovered right end reaches what lies there (the delete button). The row's
 * onScreenView() is the app's to lay out: the helper moves needSwipeLayout() alone.
 */
package cn.we.swipe.helper;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

public class WeSwipeHelper implements RecyclerView.OnItemTouchListener {

    /** What a swipeable row tells: how far it slides, which view slides, which view stays in sight. */
    public interface SwipeLayoutTypeCallBack {
        float getSwipeWidth();

        View needSwipeLayout();

        View onScreenView();
    }

    private final RecyclerView recyclerView;
    private final int touchSlop;
    private SwipeLayoutTypeCallBack touched;
    private SwipeLayoutTypeCallBack open;
    private float downX;
    private float downY;
    private float startTranslation;
    private boolean dragging;
    /** The gesture belongs to this helper from its start (it closes a row, or drags an open one). */
    private boolean claimed;

    WeSwipeHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        touchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
        // A row view that is reused for another item comes back closed.
        recyclerView.addRecyclerListener(holder -> {
            if (holder instanceof SwipeLayoutTypeCallBack) {
                slide((SwipeLayoutTypeCallBack) holder, 0);
                if (open == holder) {
                    open = null;
                }
            }
        });
    }

    private SwipeLayoutTypeCallBack rowAt(float x, float y) {
        View child = recyclerView.findChildViewUnder(x, y);
        RecyclerView.ViewHolder holder = child == null ? null : recyclerView.getChildViewHolder(child);
        return holder instanceof SwipeLayoutTypeCallBack ? (SwipeLayoutTypeCallBack) holder : null;
    }

    private static void slide(SwipeLayoutTypeCallBack row, float translation) {
        row.needSwipeLayout().setTranslationX(translation);
    }

    /** True if x lies left of the right end that the open row uncovers. */
    private static boolean inSight(SwipeLayoutTypeCallBack row, float x) {
        return x < ((RecyclerView.ViewHolder) row).itemView.getRight() - row.getSwipeWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                dragging = false;
                claimed = false;
                touched = rowAt(downX, downY);
                if (open != null && open != touched) {
                    slide(open, 0);
                    open = null;
                    claimed = true;
                } else if (open != null && inSight(open, downX)) {
                    claimed = true;
                }
                if (touched != null) {
                    startTranslation = touched.needSwipeLayout().getTranslationX();
                }
                return claimed;
            case MotionEvent.ACTION_MOVE:
                float dx = e.getX() - downX;
                if (touched != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                    dragging = true;
                    rv.getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        float dx = e.getX() - downX;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!dragging && touched != null && claimed && open == touched && Math.abs(dx) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    slide(touched, Math.max(-touched.getSwipeWidth(), Math.min(0, startTranslation + dx)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    boolean opened = touched.needSwipeLayout().getTranslationX() < -touched.getSwipeWidth() / 2;
                    slide(touched, opened ? -touched.getSwipeWidth() : 0);
                    open = opened ? touched : null;
                } else if (open != null && open == touched) {
                    slide(open, 0);
                    open = null;
                }
                dragging = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
