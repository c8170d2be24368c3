/*
 * Holds two infinite animation specs, one reversing and one restarting, each built lazily on first
 * access by its singleton factory lambda.
 */
package app.ui.animation;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class InfiniteTransitionSpecs {
  public static final InfiniteTransitionSpecs Instance = null;
  public static final Lazy reverseSpec = LazyKt.lazy(ReverseTransitionSpec.INSTANCE);
  public static final Lazy restartSpec = LazyKt.lazy(RestartTransitionSpec.INSTANCE);
}
