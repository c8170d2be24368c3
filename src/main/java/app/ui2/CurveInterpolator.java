package app.ui2;

import android.view.animation.Interpolator;

/**
 * Adapts an easing curve to Android's Interpolator.
 */
public class CurveInterpolator implements Interpolator {
    public final q2.c_2 curve;
    public CurveInterpolator(q2.c_2 curve) {
        this.curve = curve;
    }

    @Override
    public float getInterpolation(float value) {
        return (float) curve.a(value);
    }
}
