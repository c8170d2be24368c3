/*
 * Turns its stored float keyframes into a float keyframe animation, handing the keyframes and the
 * number 1 to the base factory at construction.
 */
package app.keyframe;

import app.animation.BaseKeyframeAnimation;
import app.animation.FloatKeyframeAnimation;

import java.util.List;

import app.animation.base.BaseAnimatableFactory;

import app.value.Keyframe;

public class FloatAnimatableFactory extends BaseAnimatableFactory<Float> {
  public FloatAnimatableFactory(List<Keyframe<Float>> keyframes) {
    super(keyframes, 1);
  }

  @Override
  public BaseKeyframeAnimation<Float, Float> createAnimation() {
    return new FloatKeyframeAnimation(keyframes);
  }
}
