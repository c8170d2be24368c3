/*
 * Implements SecurityTypeDialog.SecurityTypeListener, which declares no methods, and only stores
 * the SecurityActivity it was built with.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail;

public class SecurityActivityListener implements SecurityTypeDialog.SecurityTypeListener {
    public final SecurityActivity activity;

    public SecurityActivityListener(SecurityActivity _activity) {
        this.activity = _activity;
    }
}
