/*
 * Two-method callback: one hook for accept, one for dismiss.
 */
package app.ssid;

public interface ActionCallback {
    void onAccept();

    void onDismiss();
}
