/*
 * Turns a list of shape-data keyframes into a shape keyframe animation; the keyframes go to the
 * base factory together with 1 and are passed unchanged to the animation.
 */
package app.keyframe;

import app.animation.BaseKeyframeAnimation;
import app.animation.ShapeKeyframeAnimation;

import java.util.List;

import app.animation.base.BaseAnimatableFactory;

import app.shape.ShapeData;

import app.value.Keyframe;

public class ShapeDataFactory extends BaseAnimatableFactory<ShapeData> {
  public ShapeDataFactory(List<Keyframe<ShapeData>> keyframes) {
    super(keyframes, 1);
  }

  @Override
  public BaseKeyframeAnimation<ShapeData, ShapeData> createAnimation() {
    return new ShapeKeyframeAnimation(keyframes);
  }
}
