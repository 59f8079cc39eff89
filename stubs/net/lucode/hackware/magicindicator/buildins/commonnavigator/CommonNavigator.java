/*
 * Stand-in for MagicIndicator 1.x (net.lucode.hackware.magicindicator), not served here: the
 * common navigator, a HorizontalScrollView that lays out the adapter's title views in a row, draws
 * the adapter's indicator behind them, passes the pager's page events on to both and scrolls the
 * selected title into view (at scrollPivotX of its width, 0.5 = centre).
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends HorizontalScrollView {

    private final FrameLayout content;
    private final LinearLayout titleContainer;
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private final List<Rect> titleBounds = new ArrayList<>();

    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private View indicatorView;
    private float scrollPivotX = 0.5f;
    private int selectedIndex;
    private boolean scrollPending;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        content = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(titleContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter == adapter) {
            return;
        }
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        rebuild();
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    /** Called by MagicIndicator.setNavigator: builds the titles from the adapter's current data. */
    public void onAttachToMagicIndicator() {
        rebuild();
    }

    private void rebuild() {
        titleContainer.removeAllViews();
        titles.clear();
        titleBounds.clear();
        if (indicatorView != null) {
            content.removeView(indicatorView);
        }
        indicator = null;
        indicatorView = null;
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            View view = title instanceof View ? (View) title : new View(getContext());
            detach(view);
            titles.add(title);
            titleContainer.addView(view, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (adapter != null) {
            indicator = adapter.getIndicator(getContext());
            if (indicator instanceof View) {
                indicatorView = (View) indicator;
                detach(indicatorView);
                // Index 0: drawn behind the titles.
                content.addView(indicatorView, 0, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        selectedIndex = count == 0 ? 0 : Math.max(0, Math.min(selectedIndex, count - 1));
        if (count > 0) {
            dispatchSelection(selectedIndex);
        }
        scrollPending = true;
        requestLayout();
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        List<Rect> bounds = new ArrayList<>();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View child = titleContainer.getChildAt(i);
            bounds.add(new Rect(titleContainer.getLeft() + child.getLeft(), titleContainer.getTop() + child.getTop(),
                    titleContainer.getLeft() + child.getRight(), titleContainer.getTop() + child.getBottom()));
        }
        if (!bounds.equals(titleBounds)) {
            titleBounds.clear();
            titleBounds.addAll(bounds);
            if (indicator != null) {
                indicator.onPositionDataProvide(new ArrayList<>(titleBounds));
            }
            scrollPending = true;
        }
        if (scrollPending && !titleBounds.isEmpty() && getWidth() > 0) {
            scrollPending = false;
            scrollToTitle(selectedIndex, 0f);
        }
    }

    /** Scrolls so that the point between title position and position + 1 sits at scrollPivotX of the width. */
    private void scrollToTitle(int position, float offset) {
        if (titleBounds.isEmpty() || getWidth() == 0) {
            scrollPending = true;
            return;
        }
        int last = titleBounds.size() - 1;
        Rect current = titleBounds.get(Math.max(0, Math.min(position, last)));
        Rect next = titleBounds.get(Math.max(0, Math.min(position + 1, last)));
        float centerX = current.exactCenterX() + (next.exactCenterX() - current.exactCenterX()) * offset;
        scrollTo((int) (centerX - getWidth() * scrollPivotX), 0);
    }

    /** The selected title fully entered, all others fully left. */
    private void dispatchSelection(int index) {
        int total = titles.size();
        // Each call here sends onDeselected and onLeave to every other title again, whereas
        // MagicIndicator's navigator sends them only to titles that were not already deselected or
        // fully left.
        for (int i = 0; i < total; i++) {
            IPagerTitleView title = titles.get(i);
            if (i == index) {
                title.onEnter(i, total, 1f, true);
                title.onSelected(i, total);
            } else {
                title.onLeave(i, total, 1f, i > index);
                title.onDeselected(i, total);
            }
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        int total = titles.size();
        if (total == 0) {
            return;
        }
        // Moving from page position toward position + 1 unless the selected page is already past it.
        boolean forward = position >= selectedIndex;
        for (int i = 0; i < total; i++) {
            IPagerTitleView title = titles.get(i);
            if (i == position) {
                if (forward) {
                    title.onLeave(i, total, positionOffset, true);
                } else {
                    title.onEnter(i, total, 1f - positionOffset, false);
                }
            } else if (i == position + 1 && positionOffset > 0f) {
                if (forward) {
                    title.onEnter(i, total, positionOffset, true);
                } else {
                    title.onLeave(i, total, 1f - positionOffset, false);
                }
            } else {
                title.onLeave(i, total, 1f, forward);
            }
        }
        scrollToTitle(position, positionOffset);
    }

    public void onPageSelected(int position) {
        selectedIndex = position;
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        if (position >= 0 && position < titles.size()) {
            dispatchSelection(position);
            scrollToTitle(position, 0f);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }
}
