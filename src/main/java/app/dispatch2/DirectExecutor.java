/*
 * Every type value reaches a branch that calls run() directly on the caller's thread, so DIRECT,
 * IMMEDIATE and INLINE behave alike and differ only in their stored code.
 */
package app.dispatch2;

import java.util.concurrent.Executor;

// Executor that runs each task immediately on the calling thread.
public final class DirectExecutor implements Executor
{
    public static final DirectExecutor DIRECT = new DirectExecutor(0);
    public static final DirectExecutor IMMEDIATE = new DirectExecutor(1);
    public static final DirectExecutor INLINE = new DirectExecutor(2);
    public final int type;

    public DirectExecutor(final int type) {
        this.type = type;
    }
    
    @Override
    public final void execute(final Runnable runnable) {
        switch (this.type) {
            case 0:
                runnable.run();
                return;
            case 1:
                runnable.run();
                return;
            default:
                runnable.run();
                return;
        }
    }
}
