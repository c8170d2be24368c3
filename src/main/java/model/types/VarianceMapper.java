/*
 * Maps each of the three ProjectionKind constants to the matching Variance.
 */
package model.types;

import typing.ProjectionKind;

import kotlin.NoWhenBranchMatchedException;

public final class VarianceMapper {
   public static final Variance toVariance(ProjectionKind projectionKind) {
      // A null argument throws NullPointerException from the switch; any other constant reaches
      // default and throws NoWhenBranchMatchedException.
      switch (projectionKind) {
         case INVARIANT: {
            return Variance.INV;
         }
         case IN_VARIANCE: {
            return Variance.IN;
         }
         case OUT_VARIANCE: {
            return Variance.OUT;
         }
         default: {
            throw new NoWhenBranchMatchedException();
         }
      }
   }
}
