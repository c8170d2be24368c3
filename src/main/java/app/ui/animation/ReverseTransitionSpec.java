/*
 * Zero-argument factory, shared through INSTANCE, that returns an infinitely repeating tween spec
 * built with 600 and 200 whose cycles run in reverse each time; InfiniteTransitionSpecs calls it
 * lazily.
 */
package app.ui.animation;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import animation.RepeatMode;

public final class ReverseTransitionSpec extends Lambda implements Function0 {
   public static final ReverseTransitionSpec INSTANCE = new ReverseTransitionSpec();

   public ReverseTransitionSpec() {
      super(0);
   }

   @Override
   public Object invoke() {
      return specs.AnimationSpecs.infiniteRepeatable(specs.AnimationSpecs.tween(600, 200, null, 4), RepeatMode.Reverse, 0L, 4);
   }
}
