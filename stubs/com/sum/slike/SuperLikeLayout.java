/*
 * Stand-in for SuperLike (com.sum.slike), not served here: a transparent overlay view. launch(x, y)
 * bursts a few bitmaps from the provider out of that point (in this view's coordinates): each
 * flies outward and upward, shrinks and fades over 800 ms, driven by a ValueAnimator and drawn in
 * onDraw. Bursts may overlap; they stop when the view is detached.
 */
package com.sum.slike;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SuperLikeLayout extends View {

    private static final int PARTICLES_PER_BURST = 6;
    private static final long BURST_DURATION_MS = 800;

    private final List<Burst> bursts = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF drawRect = new RectF();
    private final Random random = new Random();
    private BitmapProvider.Provider provider;

    public SuperLikeLayout(Context context) {
        this(context, null);
    }

    public SuperLikeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperLikeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setProvider(BitmapProvider.Provider provider) {
        this.provider = provider;
    }

    /** Starts a burst at (x, y) in this view's coordinates; does nothing without a provider. */
    public void launch(int x, int y) {
        if (provider == null) {
            return;
        }
        float distance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120,
                getResources().getDisplayMetrics());
        final Burst burst = new Burst(x, y);
        for (int i = 0; i < PARTICLES_PER_BURST; i++) {
            Bitmap bitmap = provider.getRandomBitmap();
            if (bitmap == null) {
                continue;
            }
            // Spread over the upper half circle, from 10 to 170 degrees.
            double angle = Math.toRadians(10 + 160.0 * (i + random.nextFloat()) / PARTICLES_PER_BURST);
            float reach = distance * (0.6f + 0.4f * random.nextFloat());
            burst.particles.add(new Particle(bitmap, (float) Math.cos(angle) * reach, (float) -Math.sin(angle) * reach));
        }
        if (burst.particles.isEmpty()) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(BURST_DURATION_MS);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            burst.progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                bursts.remove(burst);
                invalidate();
            }
        });
        burst.animator = animator;
        bursts.add(burst);
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Burst burst : bursts) {
            float t = burst.progress;
            float scale = 1f - 0.5f * t;
            paint.setAlpha((int) (255 * (1f - t)));
            for (Particle particle : burst.particles) {
                float cx = burst.x + particle.dx * t;
                float cy = burst.y + particle.dy * t;
                float halfW = particle.bitmap.getWidth() * scale / 2f;
                float halfH = particle.bitmap.getHeight() * scale / 2f;
                drawRect.set(cx - halfW, cy - halfH, cx + halfW, cy + halfH);
                canvas.drawBitmap(particle.bitmap, null, drawRect, paint);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        for (Burst burst : new ArrayList<>(bursts)) {
            if (burst.animator != null) {
                burst.animator.cancel();
            }
        }
        bursts.clear();
    }

    private static final class Burst {
        final float x;
        final float y;
        final List<Particle> particles = new ArrayList<>();
        float progress;
        ValueAnimator animator;

        Burst(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

    private static final class Particle {
        final Bitmap bitmap;
        final float dx;
        final float dy;

        Particle(Bitmap bitmap, float dx, float dy) {
            this.bitmap = bitmap;
            this.dx = dx;
            this.dy = dy;
        }
    }
}
