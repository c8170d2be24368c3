package callbacks;

/**
 * A page of the network alert settings that can show its loaded settings again.
 */
public interface AlertFragmentHost {
    void refreshSettings();
}
