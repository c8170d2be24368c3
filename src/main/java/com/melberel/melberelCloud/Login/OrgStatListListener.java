/*
 * Handles the organisation-stat list fetched during Activity_Login sign-in. Both outcomes first
 * drop the "root" entry from runningTasks. On status 200, each returned organisation is appended
 * to login.orgList, and login then either continues or first fetches the user profile. Failures
 * show an error, stop loading and call resetSigninAndCheck.
 */
package com.melberel.melberelCloud.Login;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.lorsara.util.pelvato.model.OrgStatInfo;

import java.util.List;

import my.util.EzmAsyncTask;
import my.util.EzmResultList;
import my.util.EzmUtils;

import app.callbacks.UserProfileListener;

public class OrgStatListListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final Activity_Login login;

    public OrgStatListListener(Activity_Login l) {
        login = l;
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        // The lock is on the same runningTasks object the activity shares across tasks, held just
        // for the removal.
        synchronized (login.runningTasks) {
            login.runningTasks.remove("root");
        }

        Activity_Login.LoginError type;
        if (error.exception instanceof ApiClientException)
            type = Activity_Login.LoginError.API_ERROR;
        else
            type = Activity_Login.LoginError.UNKNOWN_ERROR;
        login.showLoginError(type, (error.detailed_message != null)? error.detailed_message : error.code, error.status);

        login.loginPresenter.setLoading(false);
        Activity_Login.resetSigninAndCheck(login, false);
    }

    @Override
    public void onSuccess(Object result) {
        EzmResultList list = (EzmResultList)result;
        synchronized (login.runningTasks) {
            login.runningTasks.remove("root");
        }

        String memo = "Org-stat list: " + list.status;
        // A null list counts as zero organisations, and then singleOrg and orgList are left
        // untouched.
        int count = list.list == null? 0 : list.list.size();
        if (count != 0) {
            memo += " (" + count + ")\n";
            List<OrgStatInfo> orgList = list.list;
            // singleOrg becomes true only when exactly one organisation came back.
            login. singleOrg = (orgList.size() == 1);

            for (int i = 0; i < orgList.size(); ++i) {
                OrgStatInfo org = orgList.get(i);
                memo += "org-stat[" + i + "]: " + org.getName() + " (" + org.getId() + ")\n";
                login.orgList.add(org);
            }
        }

        if (list.status == 200) {
            // With a profile already loaded, an empty org list leads to startWorkerThread and a
            // non-empty one to initFirebaseAndProceed. Without a profile, the profile request
            // starts and its UserProfileListener takes over.
            if (login.userProfile != null) {
                if (login.orgList.isEmpty())
                    login.startWorkerThread();
                else
                    login.initFirebaseAndProceed();
            }
            else
                login.currentTask = EzmUtils.getUserProfile(Activity_Login.mainHandler, new UserProfileListener(login));
        }
        else {
            // For example, message "Not Found" with status 404 shows "Not Found (404)".
            String message = list.message + " (" + list.status + ")";
            login.showLoginError(Activity_Login.LoginError.API_ERROR, message, 0);
            login.loginPresenter.setLoading(false);
            Activity_Login.resetSigninAndCheck(login, false);
        }
    }
}
