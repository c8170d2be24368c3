/*
 * Bundles the per-property animatables of a transform into one model that a layer reads field by
 * field. Every field is final and set once by the constructor, and the no-argument form leaves all
 * nine null, so readers must tolerate missing properties. As a content model it yields no drawable
 * content, because toContent returns null for any drawable and layer.
 */
package app.keyframe;

import android.graphics.PointF;

import app.lottie.LottieDrawable;

import app.animation.AnimatablePointValue;

import app.content.Content;
import app.content.ContentModel;
import app.model.Layer;

/**
 * Holds the animatable values of a transform: anchor point, position, scale, rotation, opacity,
 * skew, skew axis, start opacity and end opacity.
 */
public class TransformAnimatableGroup implements ContentModel{
  public final AnimatableValue<PointF, PointF> position;
  public final AnimatablePointValue anchorPoint;
  public final SplitDimensionFactory scale;
  public final FloatAnimatableFactory rotation;
  public final IntegerAnimatableFactory opacity;

  public final FloatAnimatableFactory skew;
  public final FloatAnimatableFactory skewAxis;

  public final FloatAnimatableFactory startOpacity;
  public final FloatAnimatableFactory endOpacity;

  public TransformAnimatableGroup() {
    this(null, null, null, null,
      null, null, null, null, null);
  }

  /**
   * The anchor point comes before position here, unlike in the field declarations, so callers must
   * pass arguments in this order.
   */
  public TransformAnimatableGroup(
    AnimatablePointValue anchorPoint,
    AnimatableValue<PointF, PointF> position,
    SplitDimensionFactory scale,
    FloatAnimatableFactory rotation,
    IntegerAnimatableFactory opacity,
    FloatAnimatableFactory skew,
    FloatAnimatableFactory skewAxis,
    FloatAnimatableFactory startOpacity,
    FloatAnimatableFactory endOpacity) {
    this.anchorPoint = anchorPoint;
    this.position = position;
    this.scale = scale;
    this.rotation = rotation;
    this.opacity = opacity;
    this.skew = skew;
    this.skewAxis = skewAxis;
    this.startOpacity = startOpacity;
    this.endOpacity = endOpacity;
  }

  @Override
  public Content toContent(LottieDrawable drawable, Layer layer) {
    return null;
  }
}
