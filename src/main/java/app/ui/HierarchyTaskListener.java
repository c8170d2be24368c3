/*
 * Handles the result of a hierarchy lookup task for LoginViewModel. Success loads organizations
 * and notifications, failure calls installFirebase on the owner, and both paths clear the owner's
 * currentTask.
 */
package app.ui;

import com.lorsara.util.pelvato.model.NetworkHierarchyId;

import my.util.EzmAsyncTask;

public class HierarchyTaskListener implements EzmAsyncTask.PelvaToTaskResultListener {

    public final LoginViewModel owner;

    public HierarchyTaskListener(LoginViewModel viewModelBridge, String identifier, String secondIdentifier) {
        this.owner = viewModelBridge;
    }

    @Override
    public void onSuccess(Object result) {
        NetworkHierarchyId networkHierarchyId = (NetworkHierarchyId) result;
        LoginViewModel.loadOrgsAndNotifications(owner);
        owner.currentTask = null;
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError taskError) {
        owner.installFirebase();
        owner.currentTask = null;
    }
}
