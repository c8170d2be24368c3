package app.keyframe;

import app.animation.BaseKeyframeAnimation;

import java.util.List;

import app.value.Keyframe;

public interface AnimatableValue<K, A> {
  boolean isStatic();

  /**
   * Creates the keyframe animation for this value.
   */
  BaseKeyframeAnimation<K, A> createAnimation();

  /**
   * Implementations may throw UnsupportedOperationException, as the split-dimension point value
   * does.
   */
  List<Keyframe<K>> getKeyframes();
}
