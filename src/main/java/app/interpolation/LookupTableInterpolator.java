package app.interpolation;

import android.view.animation.Interpolator;

import gb.StringJoiner;

/**
 * Base class for {@link Interpolator} that takes values and creates a lookup table that is
 * later linearly interpolated between points.
 */
public abstract class LookupTableInterpolator implements Interpolator {
  public final float[] values;
  public final float step;

  public
  LookupTableInterpolator(float[] values) {
    this.values = values;
    // Spacing between table entries; 5 values give a step of 0.25. At least two values are needed,
    // or the step becomes infinite.
    step = 1f / (values.length - 1);
  }

  @Override
  public float getInterpolation(float input) {
    if (input >= 1f) {
      return 1f;
    }
    if (input <= 0f) {
      return 0f;
    }

    // Capped at length - 2 so position + 1 stays in range. With 5 values, input 0.6 gives position
    // 2, quantized 0.5 and weight 0.4.
    int position = Math.min((int) (input * (values.length - 1)), values.length - 2);
    float quantized = position * step;
    float diff = input - quantized;
    float weight = diff / step;
    return StringJoiner.lerp(values[position + 1], values[position], weight, values[position]);
  }
}
