/*
 * Turns a view into a particle burst. boom() draws the view into a bitmap, makes one particle per
 * grid cell of non-transparent pixels, and gives each a velocity pointing away from the effector's
 * anchor. A full-size ParticleView is then added over the activity's content frame, and a
 * ValueAnimator feeds it elapsed milliseconds each frame. When the effector's duration ends, the
 * overlay is removed. Particle state is fixed at creation, and positions are recomputed from time
 * on every draw.
 */
package galmeren.com.haiLive.view.bloom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Bursts particles out of a view: particles in the view's colours fly away from the effector's
 * anchor over the activity's content and fade out; the view itself stays as it is.
 */
public class Bloom {
    private final Activity activity;
    private float particleRadius = 4f;
    /**
     * Default effector: 1000 ms, anchor at the view's top-left corner (0, 0), no acceleration.
     */
    private BloomEffector effector = new BloomEffector.Builder().build();

    private Bloom(Activity activity) {
        this.activity = activity;
    }

    public static Bloom with(Activity activity) {
        return new Bloom(activity);
    }

    public Bloom setParticleRadius(float particleRadius) {
        this.particleRadius = particleRadius;
        return this;
    }

    public Bloom setEffector(BloomEffector effector) {
        this.effector = effector;
        return this;
    }

    public void boom(View view) {
        // A zero-size view is skipped because Bitmap.createBitmap rejects a zero width or height.
        if (activity == null || view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        Bitmap snapshot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(snapshot));
        int[] viewLocation = new int[2];
        int[] contentLocation = new int[2];
        view.getLocationInWindow(viewLocation);
        content.getLocationInWindow(contentLocation);
        // Both locations are in window coordinates, so the difference places particles drawn in
        // the overlay exactly over the view.
        float left = viewLocation[0] - contentLocation[0];
        float top = viewLocation[1] - contentLocation[1];

        List<Particle> particles = new ArrayList<>();
        Random random = new Random();
        // Sample spacing equals the particle diameter, taken at cell centres. Example: radius 4
        // gives step 8, so a 100 x 40 view is sampled at x 4, 12, ..., 92 and y 4, 12, ..., 36, at
        // most 12 x 5 = 60 particles.
        int step = Math.max(1, (int) (particleRadius * 2));
        for (int y = step / 2; y < snapshot.getHeight(); y += step) {
            for (int x = step / 2; x < snapshot.getWidth(); x += step) {
                int color = snapshot.getPixel(x, y);
                if (Color.alpha(color) == 0) {
                    continue;
                }
                float dx = x - effector.anchorX;
                float dy = y - effector.anchorY;
                // Clamped to 1 so a sample lying exactly on the anchor gets zero velocity instead
                // of a division by zero.
                float length = (float) Math.max(1, Math.hypot(dx, dy));
                // Speed in px/ms, a little random so the burst is not a perfect ring.
                float speed = 0.2f + random.nextFloat() * 0.3f;
                particles.add(new Particle(left + x, top + y, dx / length * speed, dy / length * speed, color));
            }
        }
        // The colours now live in the particles, so the bitmap can be freed before the animation
        // starts.
        snapshot.recycle();

        ParticleView particleView = new ParticleView(activity, particles, particleRadius, effector);
        content.addView(particleView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(effector.duration);
        animator.addUpdateListener(animation -> {
            // The fraction is turned back into milliseconds because ParticleView's motion and fade
            // are written in ms.
            particleView.time = animation.getAnimatedFraction() * effector.duration;
            particleView.invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the overlay at the end keeps overlays from piling up over the content
                // after repeated bursts.
                content.removeView(particleView);
            }
        });
        animator.start();
    }

    private static class Particle {
        final float x;
        final float y;
        final float vx;
        final float vy;
        final int color;

        Particle(float x, float y, float vx, float vy, int color) {
            this.x = x;
            this.y = y;
            this.vx = vx;
            this.vy = vy;
            this.color = color;
        }
    }

    private static class ParticleView extends View {
        private final List<Particle> particles;
        private final float radius;
        private final BloomEffector effector;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float time;

        ParticleView(Context context, List<Particle> particles, float radius, BloomEffector effector) {
            super(context);
            this.particles = particles;
            this.radius = radius;
            this.effector = effector;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            double angle = Math.toRadians(effector.accelerationAngle);
            float ax = (float) (effector.acceleration * Math.cos(angle));
            float ay = (float) (effector.acceleration * Math.sin(angle));
            // Falls linearly from 1 at the start to 0 at the end; with a zero duration nothing is
            // visible.
            float fade = effector.duration > 0 ? 1f - time / effector.duration : 0f;
            for (Particle particle : particles) {
                // Constant-acceleration motion, x0 + v t + a t²/2. Example: vy 0.3 px/ms and a
                // downward acceleration of 0.001 px/ms² give, after 500 ms, 150 + 125 = 275 px
                // below the start.
                float x = particle.x + particle.vx * time + ax * time * time / 2;
                float y = particle.y + particle.vy * time + ay * time * time / 2;
                paint.setColor(particle.color);
                paint.setAlpha((int) (Color.alpha(particle.color) * Math.max(0f, fade)));
                // Alpha follows the fade down to zero, but the radius never drops below 30% of its
                // full size.
                canvas.drawCircle(x, y, radius * Math.max(0.3f, fade), paint);
            }
        }
    }
}
