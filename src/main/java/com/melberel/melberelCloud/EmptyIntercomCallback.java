/*
 * Intercom status callback whose success and failure handlers both do nothing, for calls whose
 * outcome needs no handling.
 */
package com.melberel.melberelCloud;

import io.intercom.android.sdk.IntercomError;
import io.intercom.android.sdk.IntercomStatusCallback;

public class EmptyIntercomCallback implements IntercomStatusCallback{
    @Override
    public void onSuccess() {}

    @Override
    public void onFailure(IntercomError error) {}

}
