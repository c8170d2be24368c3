/*
 * Implements the device inventory adapter's selection callback and stores the target org inventory
 * view.
 */
package app.ui;

public class ForwardingCallback implements DeviceInventoryAdapter.SelectionCallback {
        public final OrgInventoryView target;
        public ForwardingCallback(OrgInventoryView target) { this.target = target; }
}
