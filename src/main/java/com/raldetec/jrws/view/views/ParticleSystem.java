/*
 * The builder setters fill fields with ranges and forces, and oneShot uses them to create the
 * particles. Each Particle picks its random values once, when it is constructed. A private Layer
 * view is added to the window's decor view, and one ValueAnimator per burst feeds it the elapsed
 * time in ms. Layer.onDraw computes every particle's position, rotation and alpha directly from
 * that time, so frames keep no state between them. The animator removes the layer when it ends.
 */
package com.raldetec.jrws.view.views;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A burst of pictures flying out of a view (the like effect of the short videos): oneShot throws
 * some particles from the emitter's centre, each with a random picture, speed and angle within the
 * ranges set, spinning, scaled, pulled by the acceleration and fading out at the end of its life.
 * The particles are drawn on a view laid over the activity's content and removed when done.
 */
public class ParticleSystem {

    /**
     * The constructor casts the context, so it must be an Activity; any other context throws
     * ClassCastException.
     */
    private final Activity activity;
    private final int maxParticles;
    private final int[] drawableIds;
    private final long timeToLive;
    private final Random random = new Random();

    /**
     * Defaults: scale 1, angles over the whole circle, zero speed, rotation, acceleration and
     * fade. With these, particles stay at the emitter's centre and do not fade.
     */
    private float minScale = 1f, maxScale = 1f;
    private float minSpeed, maxSpeed;
    private int minAngle, maxAngle = 360;
    private float acceleration;
    private int accelerationAngle;
    private float minRotationSpeed, maxRotationSpeed;
    private long fadeOutDuration;
    private Interpolator fadeOutInterpolator = new LinearInterpolator();

    /**
     * drawableIds must not be empty, because each Particle picks a random index from it.
     */
    public ParticleSystem(Context context, int maxParticles, int[] drawableIds, long timeToLive) {
        this.activity = (Activity) context;
        this.maxParticles = maxParticles;
        this.drawableIds = drawableIds;
        this.timeToLive = timeToLive;
    }

    /**
     * Each setter returns this for chaining, and a setter takes effect only for particles created
     * afterwards.
     */
    public ParticleSystem setScaleRange(float min, float max) {
        minScale = min;
        maxScale = max;
        return this;
    }

    /** Speeds in px per ms, angles in degrees (0 is right, 90 is down). */
    public ParticleSystem setSpeedModuleAndAngleRange(float minSpeed, float maxSpeed, int minAngle, int maxAngle) {
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
        this.minAngle = minAngle;
        this.maxAngle = maxAngle;
        return this;
    }

    /** Acceleration in px per ms², towards the angle in degrees. */
    public ParticleSystem setAcceleration(float acceleration, int angle) {
        this.acceleration = acceleration;
        this.accelerationAngle = angle;
        return this;
    }

    /** Degrees per second. */
    public ParticleSystem setRotationSpeedRange(float min, float max) {
        minRotationSpeed = min;
        maxRotationSpeed = max;
        return this;
    }

    /**
     * Fading takes up the last duration ms of each particle's life; 0 turns it off.
     */
    public ParticleSystem setFadeOut(long duration, Interpolator interpolator) {
        fadeOutDuration = duration;
        fadeOutInterpolator = interpolator;
        return this;
    }

    public void oneShot(View emitter, int numParticles, Interpolator interpolator) {
        int[] location = new int[2];
        emitter.getLocationInWindow(location);
        // The emitter's centre in window coordinates; the layer fills the decor view, so its own
        // coordinates match these.
        float x = location[0] + emitter.getWidth() / 2f;
        float y = location[1] + emitter.getHeight() / 2f;
        List<Particle> particles = new ArrayList<>();
        // The count is capped at maxParticles; for example, 30 requested with a maximum of 20
        // gives 20.
        for (int i = 0; i < Math.min(numParticles, maxParticles); i++) {
            particles.add(new Particle(x, y));
        }
        ViewGroup parent = (ViewGroup) activity.getWindow().getDecorView();
        Layer layer = new Layer(particles);
        parent.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The animated value is the elapsed time in ms, from 0 to timeToLive. The given
        // interpolator warps that time, so it changes how far particles travel and when they fade.
        ValueAnimator animator = ValueAnimator.ofFloat(0, timeToLive);
        animator.setDuration(timeToLive);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(a -> {
            layer.time = (float) a.getAnimatedValue();
            layer.invalidate();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator a) {
                // Each burst has its own layer and animator, so bursts that overlap run and
                // disappear independently.
                parent.removeView(layer);
            }
        });
        animator.start();
    }

    /**
     * Returns a uniform random value from min up to max; when min equals max, it always returns
     * that value.
     */
    private float between(float min, float max) {
        return min + random.nextFloat() * (max - min);
    }

    private class Particle {
        final Bitmap bitmap;
        final float x, y, scale, vx, vy, rotationSpeed;

        Particle(float x, float y) {
            // Every particle decodes its own bitmap from a randomly chosen resource.
            bitmap = BitmapFactory.decodeResource(activity.getResources(), drawableIds[random.nextInt(drawableIds.length)]);
            this.x = x;
            this.y = y;
            scale = between(minScale, maxScale);
            float speed = between(minSpeed, maxSpeed);
            // Screen y grows downward, so 90° points down and the speed splits into px-per-ms
            // parts: at 0.5 px/ms and 90°, vx is 0 and vy is 0.5.
            double angle = Math.toRadians(between(minAngle, maxAngle));
            vx = (float) (speed * Math.cos(angle));
            vy = (float) (speed * Math.sin(angle));
            rotationSpeed = between(minRotationSpeed, maxRotationSpeed);
        }
    }

    private class Layer extends View {
        final List<Particle> particles;
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Matrix matrix = new Matrix();
        float time;

        Layer(List<Particle> particles) {
            super(activity);
            this.particles = particles;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            double accelerationAngle = Math.toRadians(ParticleSystem.this.accelerationAngle);
            float ax = (float) (acceleration * Math.cos(accelerationAngle));
            float ay = (float) (acceleration * Math.sin(accelerationAngle));
            // For example, with a life of 800 ms and a fade of 200 ms, fading starts at 600 ms. At
            // 700 ms a linear interpolator gives alpha 0.5, which is 127 of 255.
            float fadeStart = timeToLive - fadeOutDuration;
            float alpha = 1f;
            if (fadeOutDuration > 0 && time > fadeStart) {
                alpha = 1f - fadeOutInterpolator.getInterpolation((time - fadeStart) / fadeOutDuration);
            }
            // All particles share the same age, so one alpha serves the whole frame.
            paint.setAlpha((int) (255 * alpha));
            for (Particle p : particles) {
                // A resource that does not decode to a bitmap gives null, and that particle is
                // never drawn.
                if (p.bitmap == null) {
                    continue;
                }
                // Uniform acceleration, position = start + v·t + a·t²/2. For example, vy −0.5
                // px/ms with ay 0.001 at t 400 gives −200 + 80, so the particle is 120 px above
                // its start.
                float px = p.x + p.vx * time + ax * time * time / 2;
                float py = p.y + p.vy * time + ay * time * time / 2;
                matrix.reset();
                // Moving the bitmap's centre to the origin first makes the rotation and scaling
                // happen around that centre before the final move to the particle's position.
                matrix.postTranslate(-p.bitmap.getWidth() / 2f, -p.bitmap.getHeight() / 2f);
                // Degrees per second times ms divided by 1000 gives the angle; for example, 90°/s
                // at 500 ms gives 45°.
                matrix.postRotate(p.rotationSpeed * time / 1000f);
                matrix.postScale(p.scale, p.scale);
                matrix.postTranslate(px, py);
                canvas.drawBitmap(p.bitmap, matrix, paint);
            }
        }
    }
}
