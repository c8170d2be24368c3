/*
 * Pairs two float animatables, one per axis, into a single point-valued animatable. Its animation
 * is built from the two axis animations, and it counts as static only when both axes are static.
 */
package app.keyframe;

import app.animation.BaseKeyframeAnimation;
import app.animation.SplitDimensionPathKeyframeAnimation;

import android.graphics.PointF;

import java.util.List;

import app.value.Keyframe;

public class AnimatableSplitDimensionPathValue implements AnimatableValue<PointF, PointF> {
  public final FloatAnimatableFactory xAnimatable;
  public final FloatAnimatableFactory yAnimatable;

  public AnimatableSplitDimensionPathValue(FloatAnimatableFactory xAnimatable, FloatAnimatableFactory yAnimatable) {
    this.xAnimatable = xAnimatable;
    this.yAnimatable = yAnimatable;
  }

  @Override
  public boolean isStatic() {
    return xAnimatable.isStatic() && yAnimatable.isStatic();
  }

  @Override
  public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
    return new SplitDimensionPathKeyframeAnimation(xAnimatable.createAnimation(), yAnimatable.createAnimation());
  }

  @Override
  public List<Keyframe<PointF>> getKeyframes() {
    // Keyframes live in the two axis animatables, so callers must read those rather than ask this
    // combined value.
    throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
  }
}
