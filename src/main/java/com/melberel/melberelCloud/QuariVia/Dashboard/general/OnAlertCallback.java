/*
 * Host callback that supplies a WindowManager and receives onChanged notices.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.general;

import android.view.WindowManager;

public interface OnAlertCallback {

    WindowManager getWindowManager();

    void onChanged();
}
