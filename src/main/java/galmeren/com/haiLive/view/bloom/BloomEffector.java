package galmeren.com.haiLive.view.bloom;

/**
 * How a {@link Bloom} burst moves: how long it lasts, the point (in the view's own coordinates)
 * the particles fly away from, and a constant acceleration (px/ms², direction in degrees, 90 =
 * straight down).
 */
public class BloomEffector {
    final long duration;
    final int anchorX;
    final int anchorY;
    final float acceleration;
    final int accelerationAngle;

    private BloomEffector(Builder builder) {
        duration = builder.duration;
        anchorX = builder.anchorX;
        anchorY = builder.anchorY;
        acceleration = builder.acceleration;
        accelerationAngle = builder.accelerationAngle;
    }

    public static class Builder {
        private long duration = 1000;
        private int anchorX;
        private int anchorY;
        private float acceleration;
        private int accelerationAngle = 90;

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setAnchor(int x, int y) {
            this.anchorX = x;
            this.anchorY = y;
            return this;
        }

        public Builder setAcceleration(float acceleration, int angle) {
            this.acceleration = acceleration;
            this.accelerationAngle = angle;
            return this;
        }

        public BloomEffector build() {
            return new BloomEffector(this);
        }
    }
}
