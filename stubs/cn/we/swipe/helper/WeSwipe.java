/*
 * Stand-in for WeSwipe (cn.we.swipe.helper), not served here: swiping a RecyclerView row to the
 * left slides it open and shows what lies under its right end (the app's delete buttons). Written
 * from the app's calls; the work is done by WeSwipeHelper.
 */
package cn.we.swipe.helper;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;
import java.util.WeakHashMap;

public class WeSwipe {

    private static final Map<RecyclerView, WeSwipe> ATTACHED = new WeakHashMap<>();

    private WeSwipe() {
    }

    /** Makes the rows of the list swipeable (once per list: attaching again gives the same one). */
    public static WeSwipe attach(RecyclerView recyclerView) {
        WeSwipe swipe = ATTACHED.get(recyclerView);
        if (swipe == null) {
            swipe = new WeSwipe();
            recyclerView.addOnItemTouchListener(new WeSwipeHelper(recyclerView));
            ATTACHED.put(recyclerView, swipe);
        }
        return swipe;
    }

    /** The library's swipe style; this stand-in has one style, the same for every type. */
    public WeSwipe setType(int type) {
        return this;
    }
}
