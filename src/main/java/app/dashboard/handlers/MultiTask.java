package app.dashboard.handlers;


/**
 * Shared Runnable instances selected by code:
 *
 *   code 0, 1 — only read a static of the switch detail activity
 */
public final class MultiTask implements Runnable {

    /**
     * These are shared instances, one per code.
     */
    public static final MultiTask qosFailureTask = new MultiTask(0);
    public static final MultiTask startSwitchTask = new MultiTask(1);

    public final int code;

    public MultiTask(int code) { this.code = code; }

    @Override
    public void run() { switch (this.code) {

        // Codes 0 and 1 have no effect other than reading the static.
        case 0: {
            return;
        }
        case 1: {
            return;
        }
    }
    }
}
