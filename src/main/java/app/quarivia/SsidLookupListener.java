/*
 * Finds the SSID profile named ssidName in the list loaded for a QuariViaSSIDDetail screen and
 * passes that entry's raw JSON text to setupSsidData. A failed load shows an error dialog that
 * only closes. A load with no matching name shows an error dialog whose button finishes the
 * screen. It relies on pendingData holding the raw response in the same order as the parsed list.
 */
package app.quarivia;

import com.melberel.melberelCloud.QuariVia.QuariViaSSIDDetail;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.SsidDetails;

import my.util.EzmAsyncTask;
import my.util.EzmResultList;

import org.json.JSONException;

import app.dialog.RegularDialog;

public class SsidLookupListener implements EzmAsyncTask.PelvaToTaskResultListener {

    public final QuariViaSSIDDetail detail;
    public final String ssidName;

    public SsidLookupListener(QuariViaSSIDDetail detail, String ssidName) {
        this.detail = detail;
        this.ssidName = ssidName;
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        detail.setLoading(false);
        String title = detail.getString(R.string.OperationFailTitle);
        String message = detail.getString(R.string.OperationFailMessage);
        RegularDialog failDialog = new RegularDialog(detail, title, message, detail.getString(R.string.OK));
        // The button closes whatever confirmDialog holds at click time, which is failDialog once
        // it is assigned just below.
        failDialog.positiveButton.setOnClickListener(v -> detail.confirmDialog.dialog.dismiss());
        detail.confirmDialog = failDialog;
        detail.confirmDialog.dialog.show();
    }

    @Override
    public void onSuccess(Object result) {
        EzmResultList ssidDetailsList = (EzmResultList) result;
        String profileId = null;
        try {
            // The raw JSON entry at the same index as the matching SSID is handed on
            for (int i = 0; i < ssidDetailsList.list.size(); i++) {
                if (ssidName.equals(((SsidDetails) ssidDetailsList.list.get(i)).ssid_name)) {
                    profileId = detail.pendingData.get(i).toString();
                    break;
                }
            }
        } catch (JSONException e) {
            // A JSON error leaves profileId null, which leads to the not-found dialog below.
            e.printStackTrace();
        }
        if (profileId != null) {
            detail.setupSsidData(profileId);
        } else {
            detail.setLoading(false);
            String title = detail.getString(R.string.OperationFailTitle);
            String message = detail.getString(R.string.OperationFailMessage);
            // Here OK closes the whole screen, since there is no profile to show.
            detail.confirmDialog = new RegularDialog(detail, title, message, detail.getString(R.string.OK), view -> detail.finish());
            detail.confirmDialog.dialog.show();
        }
    }
}
