package app.dashboard.handlers;


/**
 * Runnable whose work is chosen by {@link #kind}.
 */
public final class MaintenanceJob implements Runnable {

    /**
     * Shared instances. Kinds 0 and 1 behave the same.
     */
    public static final MaintenanceJob NO_OP_A = new MaintenanceJob(0);
    public static final MaintenanceJob NO_OP_B = new MaintenanceJob(1);

    public final int kind;

    public MaintenanceJob(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
            case 1: {
                break;
            }
        }
    }
}
