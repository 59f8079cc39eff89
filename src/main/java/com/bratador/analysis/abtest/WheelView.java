package com.bratador.analysis.abtest;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A vertical picker wheel: the items of its adapter, the current one in the middle. Dragging moves
 * it, a fling runs on (FlingTask), and it always comes to rest on an item (ScrollTask), which is
 * then reported to the listener (ScrollEndRunnable).
 */
public class WheelView extends View {

    public enum ScrollState {
        CLICK, FLING, DRAG
    }

    private static final int VISIBLE_ITEMS = 5;
    private ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private final GestureDetector gestureDetector;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ScheduledFuture<?> scrollFuture;
    private ListWheelAdapter adapter;
    private String label = "";
    private int gravity = Gravity.CENTER;
    private float lastY;

    PickListener pickListener;
    final WheelHandler handler = new WheelHandler(this);
    float totalScrollY;
    boolean isLoop;
    int initPosition;
    float itemHeight;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new FlingListener(this));
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        itemHeight = paint.getTextSize() * 2.2f;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCyclic(boolean cyclic) {
        isLoop = cyclic;
    }

    public void setCenterLabel(Boolean centerLabel) {
        invalidate();
    }

    public void setOnItemSelectedListener(PickListener listener) {
        pickListener = listener;
    }

    public void setAdapter(ListWheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int item) {
        initPosition = item;
        totalScrollY = 0;
        invalidate();
    }

    int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        int item = initPosition + Math.round(totalScrollY / itemHeight);
        return isLoop ? ((item % count) + count) % count : Math.max(0, Math.min(count - 1, item));
    }

    void startFling(float velocityY) {
        cancelScrollTask();
        scrollFuture = executor.scheduleAtFixedRate(new FlingTask(this, velocityY), 0, 5, TimeUnit.MILLISECONDS);
    }

    void smoothScroll(ScrollState state) {
        cancelScrollTask();
        int offset = (int) (Math.round(totalScrollY / itemHeight) * itemHeight - totalScrollY);
        scrollFuture = executor.scheduleAtFixedRate(new ScrollTask(this, offset), 0, 10, TimeUnit.MILLISECONDS);
    }

    void cancelScrollTask() {
        if (scrollFuture != null) {
            scrollFuture.cancel(true);
            scrollFuture = null;
        }
    }

    void onItemSelected() {
        if (pickListener != null) {
            postDelayed(new ScrollEndRunnable(this), 200);
        }
    }

    private String textOf(int index) {
        Object item = adapter.getItem(index);
        return (item instanceof TextProvider ? ((TextProvider) item).getText() : String.valueOf(item)) + label;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), (int) (itemHeight * VISIBLE_ITEMS));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        float centre = getHeight() / 2f;
        int current = initPosition + (int) Math.floor(totalScrollY / itemHeight);
        float shift = totalScrollY - (float) Math.floor(totalScrollY / itemHeight) * itemHeight;
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = current + i;
            if (isLoop) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = textOf(index);
            float y = centre + i * itemHeight - shift;
            paint.setColor(Math.abs(y - centre) < itemHeight / 2 ? Color.BLACK : Color.GRAY);
            float width = paint.measureText(text);
            float x = (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT ? 0 : (getWidth() - width) / 2;
            canvas.drawText(text, x, y + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelScrollTask();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                totalScrollY += lastY - event.getRawY();
                lastY = event.getRawY();
                invalidate();
                break;
            default:
                smoothScroll(ScrollState.DRAG);
                break;
        }
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelScrollTask();
        executor.shutdownNow();
        super.onDetachedFromWindow();
    }
}
