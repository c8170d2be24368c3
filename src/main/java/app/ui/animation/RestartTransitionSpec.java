/*
 * Zero-argument factory, shared through INSTANCE, that returns an infinitely repeating tween spec
 * built with 1700 and 200 whose cycles restart from the beginning; InfiniteTransitionSpecs calls
 * it lazily.
 */
package app.ui.animation;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import animation.RepeatMode;

public final class RestartTransitionSpec extends Lambda implements Function0 {
   public static final RestartTransitionSpec INSTANCE = new RestartTransitionSpec();

   public RestartTransitionSpec() {
      super(0);
   }

   @Override
   public Object invoke() {
      return specs.AnimationSpecs.infiniteRepeatable(specs.AnimationSpecs.tween(1700, 200, null, 4), RepeatMode.Restart, 0L, 4);
   }
}
