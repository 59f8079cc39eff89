package com.bratador.analysis.abtest;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A hue bar: a tap or drag across it picks the colour of that hue (full saturation and value).
 */
public class ColorSelectorView extends View {

    public interface ColorChangeListener {
        void onColorChanged(int color);
    }

    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};
    private final Paint paint = new Paint();
    private ColorChangeListener listener;
    private int color = Color.BLACK;

    public ColorSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnColorChangeListener(ColorChangeListener listener) {
        this.listener = listener;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color, boolean notify) {
        this.color = color;
        invalidate();
        if (notify && listener != null) {
            listener.onColorChanged(color);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0, HUES, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() > 0) {
            float hue = 360f * Math.max(0, Math.min(event.getX(), getWidth() - 1)) / getWidth();
            setColor(Color.HSVToColor(new float[]{hue, 1f, 1f}), true);
        }
        return true;
    }
}
