/*
 * Stand-in for MagicIndicator 1.x (net.lucode.hackware.magicindicator), not served here: a rounded
 * line drawn under the selected title that slides with the pager. In the default mode the line
 * spans the title's width; MODE_EXACTLY uses lineWidth, centred under the title. The start and end
 * interpolators shape how the left and the right end follow a scroll.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    /** The line spans the title's width. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line is lineWidth wide, centred under the title. */
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private final RectF lineRect = new RectF();
    private final List<Rect> titleBounds = new ArrayList<>();

    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private float yOffset;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    private int[] colors = new int[0];

    private int position;
    private float positionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        lineHeight = UIUtil.dip2px(context, 3);
        lineWidth = UIUtil.dip2px(context, 10);
    }

    public void setMode(int mode) {
        // The library also accepts MODE_WRAP_CONTENT (1), a line as wide as the title's content;
        // this stub throws for it.
        if (mode != MODE_MATCH_EDGE && mode != MODE_EXACTLY) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        this.mode = mode;
        updateLine();
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        updateLine();
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
        invalidate();
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator != null ? startInterpolator : new LinearInterpolator();
        updateLine();
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator != null ? endInterpolator : new LinearInterpolator();
        updateLine();
    }

    /** One colour per page, used in turn; the colour blends between pages while scrolling. */
    public void setColors(int... colors) {
        this.colors = colors != null ? colors.clone() : new int[0];
        updateLine();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        updateLine();
    }

    @Override
    public void onPageSelected(int position) {
        // In the library onPageSelected does nothing and the line moves only through
        // onPageScrolled; this stub moves the line straight to the selected page.
        this.position = position;
        this.positionOffset = 0f;
        updateLine();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        this.titleBounds.clear();
        if (titleBounds != null) {
            this.titleBounds.addAll(titleBounds);
        }
        updateLine();
    }

    private float lineLeft(Rect title) {
        return mode == MODE_EXACTLY ? title.left + (title.width() - lineWidth) / 2f : title.left;
    }

    private float lineRight(Rect title) {
        return mode == MODE_EXACTLY ? lineLeft(title) + lineWidth : title.right;
    }

    /** Recomputes the line's horizontal extent and colour; the vertical one follows the view height in onDraw. */
    private void updateLine() {
        if (titleBounds.isEmpty()) {
            lineRect.setEmpty();
            invalidate();
            return;
        }
        int last = titleBounds.size() - 1;
        Rect current = titleBounds.get(Math.max(0, Math.min(position, last)));
        Rect next = titleBounds.get(Math.max(0, Math.min(position + 1, last)));
        float startFraction = startInterpolator.getInterpolation(positionOffset);
        float endFraction = endInterpolator.getInterpolation(positionOffset);
        lineRect.left = lineLeft(current) + (lineLeft(next) - lineLeft(current)) * startFraction;
        lineRect.right = lineRight(current) + (lineRight(next) - lineRight(current)) * endFraction;
        if (colors.length > 0) {
            int from = colors[Math.abs(position) % colors.length];
            int to = colors[Math.abs(position + 1) % colors.length];
            paint.setColor((Integer) argbEvaluator.evaluate(positionOffset, from, to));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no colours set this stub draws nothing, whereas the library still draws the line in
        // the paint's default colour.
        if (lineRect.right <= lineRect.left || colors.length == 0) {
            return;
        }
        lineRect.top = getHeight() - lineHeight - yOffset;
        lineRect.bottom = getHeight() - yOffset;
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }
}
