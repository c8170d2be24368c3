/*
 * Blinks a set of LED images by tinting all of them on or off on each frame of a ValueAnimator
 * whose animated value is a Float.
 */
package app.dashboard.devicedetail;

import android.animation.ValueAnimator;
import android.widget.ImageView;

public final class LedColorListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Length of one blink period, in the same unit as the animator's value.
     */
    public final float duration;
    public final ImageView[] images;
    public final int colorOn;
    public final int colorOff;

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float duration = this.duration;
        ImageView[] images = this.images;
        int colorOn = this.colorOn;
        int colorOff = this.colorOff;
        float value = (Float) animation.getAnimatedValue();
        // first half of the period shows colorOn, second half colorOff
        float half = duration / 2.0F;
        // Example: with duration 2.0, values up to and including 1.0 tint colorOn, and anything
        // above 1.0 tints colorOff.
        if (value <= half) {
            for (ImageView image : images) {
                image.setColorFilter(colorOn);
            }
        } else {
            for (ImageView image : images) {
                image.setColorFilter(colorOff);
            }
        }
    }

    public LedColorListener(float duration, ImageView[] images, int colorOn, int colorOff) {
        this.duration = duration;
        this.images = images;
        this.colorOn = colorOn;
        this.colorOff = colorOff;
    }
}
