/*
 * Receives the SSID list result for an AccessControlManager and uses the manager's shared retry
 * budget. Success stores a fresh list on the manager, empty when the reply has none, and reports
 * it. A failure with attempts left starts a new SsidListTask with a new listener; otherwise
 * onSsidListLoaded(false) receives an empty list.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.block;

import com.lorsara.util.pelvato.model.SsidDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import my.util.EzmAsyncTask;
import my.util.EzmResultList;

import app.quarivia.SsidListTask;

public class SsidListTaskListener implements EzmAsyncTask.PelvaToTaskResultListener<EzmResultList<SsidDetails>> {

    public final AccessControlManager owner;

    public SsidListTaskListener(AccessControlManager owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        if (AccessControlManager.decrementRetries(owner) > 0) {
            Objects.requireNonNull(owner);
            SsidListTaskListener listener = new SsidListTaskListener(owner);
            new SsidListTask(owner, owner.handler, listener);
            return;
        }
        owner.callback.onSsidListLoaded(false, new ArrayList<>());
    }

    @Override
    public void onSuccess(EzmResultList<SsidDetails> result) {
        owner.retries = 2;

        List<SsidDetails> ssidList = result.list;
        if (ssidList != null && ssidList.size() > 0) {
            // A copy, so later changes to the reply's list do not reach the manager.
            owner.ssidList = new ArrayList<>(ssidList);
        } else {
            owner.ssidList = new ArrayList<>();
        }

        owner.callback.onSsidListLoaded(true, owner.ssidList);
    }


}
