package app.dashboard.handlers;

/**
 * Runs one deferred job chosen by taskId. The shared instances below cover ids 0 to 2.
 */
public final class DeferredTask implements Runnable {
    public final int taskId;

    public static final DeferredTask TASK_NOOP_0 = new DeferredTask(0);
    public static final DeferredTask TASK_NOOP_1 = new DeferredTask(1);
    public static final DeferredTask TASK_NOOP_2 = new DeferredTask(2);

    public DeferredTask(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        // Ids 0, 1 and 2 do nothing. Any other id also matches no case and does nothing.
        switch (taskId) {
            case 0, 1, 2 -> {
                // Nothing to do
            }
        }
    }
}
