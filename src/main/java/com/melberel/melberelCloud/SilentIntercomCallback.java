/*
 * Intercom status callback with empty success and failure handlers, so the call's result is
 * dropped.
 */
package com.melberel.melberelCloud;

import io.intercom.android.sdk.IntercomError;
import io.intercom.android.sdk.IntercomStatusCallback;

public class SilentIntercomCallback implements IntercomStatusCallback{
    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure(IntercomError error) {

    }
}
