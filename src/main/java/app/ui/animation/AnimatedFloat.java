/*
 * Abstraction over a float animation: its spec, plus its velocity both as a scalar for a fraction
 * and as a vector for a fraction and a time.
 */
package app.ui.animation;

import graphics.AnimationVector;

import animation.AnimationSpec;

public interface AnimatedFloat {
   AnimationSpec<Float> getSpec();

   float getVelocity(float fraction);

   AnimationVector getVelocityVector(float fraction, long time);
}
