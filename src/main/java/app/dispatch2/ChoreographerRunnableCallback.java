/*
 * Adapts a Runnable to a Choreographer frame callback, running it once for each delivered frame
 * and ignoring the frame time.
 */
package app.dispatch2;

import android.view.Choreographer;

public final class ChoreographerRunnableCallback implements Choreographer.FrameCallback {
    public final Runnable runnable;

    public ChoreographerRunnableCallback(final Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void doFrame(final long n) {
        this.runnable.run();
    }
}
