/*
 * Stateless three-argument lambda, shared through INSTANCE, that returns a spring spec with
 * default arguments; only the composer argument is used, to wrap the creation in a group.
 */
package app.ui.animation;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Lambda;

import runtime.Composer;

import animation.SpringSpec;

public final class ZeroPaddingProvider extends Lambda implements Function3 {
   public static final ZeroPaddingProvider INSTANCE = new ZeroPaddingProvider();

   public ZeroPaddingProvider() {
      super(3);
   }

   @Override
   public Object invoke(Object segment, Object composer, Object changed) {
      Composer var2 = (Composer) composer;
      // The group key must stay fixed and paired with endGroup so the composer's structure matches
      // between recompositions.
      var2.startGroup((int)87515116);
      SpringSpec var4 = specs.AnimationSpecs.spring(0.0F, 0.0F, null, 7);
      var2.endGroup();
      return var4;
   }
}
