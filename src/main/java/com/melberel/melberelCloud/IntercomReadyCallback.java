/*
 * Intercom status callback that sets the shared EzmApplication.IntercomHelper.loginPending flag on
 * success, and on failure only when the error code is 3002; any other failure leaves the flag
 * unchanged.
 */
package com.melberel.melberelCloud;

import io.intercom.android.sdk.IntercomError;
import io.intercom.android.sdk.IntercomStatusCallback;

public class IntercomReadyCallback implements IntercomStatusCallback {

    @Override
    public void onSuccess() {
        EzmApplication.IntercomHelper.loginPending = true;
    }

    @Override
    public void onFailure(IntercomError error) {
        if (error.getErrorCode() == 3002) {
            EzmApplication.IntercomHelper.loginPending = true;
        }
    }
}
