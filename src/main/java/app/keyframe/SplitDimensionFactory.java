/*
 * Builds a dimension keyframe animation over its float keyframes. The stored type only selects the
 * second constructor argument: 0 when the type is 0, and 1 for any other type, such as 2.
 */
package app.keyframe;

import app.animation.BaseKeyframeAnimation;
import app.animation.DimensionKeyframeAnimation;

import java.util.List;

import app.animation.base.BaseAnimatableFactory;

import app.value.Keyframe;

public class SplitDimensionFactory extends BaseAnimatableFactory<Float> {
  public final int type;

  public SplitDimensionFactory(List<Keyframe<Float>> keyframes, int factoryKind) {
    super(keyframes, 1);
    this.type = factoryKind;
  }

  @Override
  public BaseKeyframeAnimation<?, Float> createAnimation() {
    switch (type) {
      case 0:
        return new DimensionKeyframeAnimation(keyframes, 0);
    }
    return new DimensionKeyframeAnimation(keyframes, 1);
  }
}
