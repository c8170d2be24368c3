/*
 * Builds a point-valued animation from its keyframes, using the type code set at construction to
 * pick the class: 0 yields a point keyframe animation, while every other code, for example 1 or 7,
 * yields a path keyframe animation.
 */
package app.keyframe;

import android.graphics.PointF;

import app.animation.BaseKeyframeAnimation;
import app.animation.PathKeyframeAnimation;
import app.animation.PointKeyframeAnimation;

import java.util.List;

import app.animation.base.BaseAnimatableFactory;

import app.value.Keyframe;

public class ShapeAnimatableFactory extends BaseAnimatableFactory<PointF> {
  public final int type;

  public ShapeAnimatableFactory(List<Keyframe<PointF>> keyframes, int factoryKind) {
    super(keyframes, 1);
    this.type = factoryKind;
  }

  @SuppressWarnings("unchecked")
  @Override
  public BaseKeyframeAnimation<?, PointF> createAnimation() {
    switch (type) {
      case 0:
        return new PointKeyframeAnimation(keyframes);
    }
    return new PathKeyframeAnimation(keyframes);
  }
}
