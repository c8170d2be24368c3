/*
 * Declares a refresh callback taking a list type and a callback taking a client MAC.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.block;

public interface OnAccessControlListCallback {
    void refresh(AccessInfoListFragment.ACCESS_CONTROL_TYPE type);
    void goToClientAccessControlDetail(String clientMac);
}
