/*
 * Fades a set of LED images in, holds them, fades them out and then hides them, setting their
 * alpha on each frame of an Integer-valued ValueAnimator.
 */
package app.dashboard.devicedetail;

import android.animation.ValueAnimator;
import android.widget.ImageView;

public final class LedFadeListener implements ValueAnimator.AnimatorUpdateListener {
        public final float duration;
        public final ImageView[] images;
        /**
         * totalDuration minus offset, in seconds, is when the fade-out ends and alpha reaches 0.
         */
        public final float totalDuration;
        public final float offset;

        @Override
        public final void onAnimationUpdate(ValueAnimator animator) {
            float duration = this.duration;
            ImageView[] images = this.images;
            float totalDuration = this.totalDuration;
            float offset = this.offset;
            // animated value is the elapsed time in milliseconds, durations are in seconds
            float elapsed = ((Integer) animator.getAnimatedValue()).intValue();
            float fadeInEnd = duration * 1000.0F;
            if (elapsed <= fadeInEnd) {
                for (ImageView image : images) {
                    image.setAlpha(elapsed / fadeInEnd);
                }
            } else {
                // Example with duration 0.5, totalDuration 3 and offset 1: visibleEnd is 2. Alpha
                // rises over 0 to 500 ms, holds at 1 up to 1500 ms, falls to 0.5 at 1750 ms and is
                // 0 after 2000 ms.
                float visibleEnd = totalDuration - offset;
                if (elapsed <= (visibleEnd - duration) * 1000.0F) {
                    for (ImageView image : images) {
                        image.setAlpha(1.0F);
                    }
                } else if (elapsed <= visibleEnd * 1000.0F) {
                    for (ImageView image : images) {
                        image.setAlpha((visibleEnd - elapsed / 1000.0F) / duration);
                    }
                } else {
                    for (ImageView image : images) {
                        image.setAlpha(0.0F);
                    }
                }
            }
        }

        public LedFadeListener(float duration, ImageView[] images, float totalDuration, float offset) {
            this.duration = duration;
            this.images = images;
            this.totalDuration = totalDuration;
            this.offset = offset;
        }
    }
