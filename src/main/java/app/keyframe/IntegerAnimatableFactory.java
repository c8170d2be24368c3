/*
 * Builds an integer-valued animation from its keyframes, using the type code fixed at construction
 * to pick the class: 0 gives a plain integer keyframe animation, and any other code, such as 1 or
 * -1, gives an opacity keyframe animation.
 */
package app.keyframe;

import app.animation.BaseKeyframeAnimation;
import app.animation.IntegerKeyframeAnimation;
import app.animation.OpacityKeyframeAnimation;

import java.util.List;

import app.animation.base.BaseAnimatableFactory;

import app.value.Keyframe;

public class IntegerAnimatableFactory extends BaseAnimatableFactory<Integer> {
  public final int type;

  public IntegerAnimatableFactory(List<Keyframe<Integer>> keyframes, int factoryKind) {
    super(keyframes, 1);
    this.type = factoryKind;
  }

  @SuppressWarnings("unchecked")
  @Override
  public BaseKeyframeAnimation<?, Integer> createAnimation() {
    switch (type) {
      case 0:
        return new IntegerKeyframeAnimation(keyframes);
    }
    return new OpacityKeyframeAnimation(keyframes);
  }
}
