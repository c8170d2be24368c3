/*
 * Host hooks for opening a client by MAC and for reloading one access list.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.block;

public interface AccessControlListCallback {
    void openClientDetail(String mac);
    void refreshList(AccessInfoListFragment.AccessListType accessType);
}
