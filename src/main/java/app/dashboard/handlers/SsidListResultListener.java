/*
 * Handles a background task that returns a String. On success the result is discarded and the SSID
 * list is reloaded; on failure only the loading state is cleared. A non-String result throws at
 * the cast.
 */
package app.dashboard.handlers;

import my.util.EzmAsyncTask;

public class SsidListResultListener implements EzmAsyncTask.PelvaToTaskResultListener {

    public final SsidListFragment owner;

    public SsidListResultListener(SsidListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        String ssidName = (String) result;
        owner.refreshSsids(null);
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        owner.setLoading(false);
    }
}
