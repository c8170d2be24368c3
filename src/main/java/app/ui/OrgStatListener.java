/*
 * Handles the result of the organisation-statistics request made during login, updating the
 * LoginViewModel and choosing the next login step. Both outcomes first remove the "root" entry
 * from runningTasks while holding its lock. A failure, or a response status other than 200,
 * reports an error, clears loading and logs out. A 200 response goes on to the user profile fetch,
 * the init thread, or Firebase setup.
 */
package app.ui;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.lorsara.util.pelvato.model.OrgStatInfo;

import my.util.EzmAsyncTask;
import my.util.EzmResultList;
import my.util.EzmUtils;
import text.CharBuilder;

public class OrgStatListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final LoginViewModel presenter;


    public OrgStatListener(LoginViewModel p) {
        presenter = p;
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError actionError) {
        LoginViewModel.ErrorType type;
        synchronized (presenter.runningTasks) {
            presenter.runningTasks.remove("root");
        }
        if (actionError.exception instanceof ApiClientException) {
            type = LoginViewModel.ErrorType.API_ERROR;
        } else {
            type = LoginViewModel.ErrorType.UNKNOWN_ERROR;
        }
        String description = actionError.detailed_message;
        // The detailed message is used when present, with the error code as the fallback text.
        if (description == null) {
            description = actionError.code;
        }
        presenter.reportError(type, description, actionError.status);
        presenter.setLoading(false);
        LoginViewModel.logout(presenter, false);
    }

    @Override
    public void onSuccess(Object result) {
        EzmResultList orgStats = (EzmResultList) result;
        synchronized (presenter.runningTasks) {
            presenter.runningTasks.remove("root");
        }
        String description = CharBuilder.concat("Org-stat list: ", orgStats.status);
        int size;
        if (orgStats.list == null) {
            size = 0;
        } else {
            size = orgStats.list.size();
        }
        if (size != 0) {
            description += " (" + size + ")\n";
            // True only when exactly one org came back; with zero orgs this line is not reached,
            // so sessionFlag keeps its earlier value.
            presenter.sessionFlag = (orgStats.list.size() == 1);
            for (int i = 0; i < orgStats.list.size(); i++) {
                OrgStatInfo stat = (OrgStatInfo) orgStats.list.get(i);
                description += "org-stat[" + i + "]: " + stat.getName() + " (" + stat.getId() + ")\n";
                // Entries are appended rather than replaced, so the emptiness check below also
                // counts anything orgList already held.
                presenter.orgList.add(stat);
            }
        }
        if (orgStats.status == 200) {
            // With a profile already loaded, an empty orgList starts the init thread and a
            // non-empty one goes to installFirebase. Without a profile, the profile is fetched
            // first and UserProfileListener continues from there.
            if (presenter.userProfile != null) {
                if (presenter.orgList.isEmpty()) {
                    presenter.launchInitThread();
                } else {
                    presenter.installFirebase();
                }
            } else {
                presenter.currentTask = EzmUtils.getUserProfile(
                        LoginViewModel.mainHandler,
                        new UserProfileListener(presenter)
                );
            }
        } else {
            String desc = androidx.compose.ui.platform.s.a(new StringBuilder().append(orgStats.message).append(" ("), orgStats.status, ")");
            // Status 0 is passed here, whereas onFailure forwards the task's own status.
            presenter.reportError(LoginViewModel.ErrorType.API_ERROR, desc, 0);
            presenter.setLoading(false);
            LoginViewModel.logout(presenter, false);
        }
    }
}
