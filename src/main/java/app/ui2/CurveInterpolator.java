/*
 * Lets a ConstraintLayout easing curve drive Android animations.
 */
package app.ui2;

import android.view.animation.Interpolator;
import androidx.constraintlayout.core.motion.utils.Easing;

/**
 * Adapts an easing curve to Android's Interpolator.
 */
public class CurveInterpolator implements Interpolator {
    public final Easing curve;
    public CurveInterpolator(Easing curve) {
        this.curve = curve;
    }

    @Override
    public float getInterpolation(float value) {
        // Evaluates the curve at the elapsed fraction and narrows its double result to float.
        return (float) curve.get(value);
    }
}
