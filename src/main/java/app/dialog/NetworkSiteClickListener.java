/*
 * Handles three clicks on NetworkSiteActivity. The first opens a country picker over countryList,
 * whose choice goes to NetworkSiteNameClickListener. The second shows an info popup under the
 * local-credential icon, with text that depends on edit mode. The third closes the extraDialog
 * confirmation.
 */
package app.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melberel.pelvato.R;

import app.dashboard.handlers.InfoDialog;
import my.dialog.NetworkSiteActivity;
import my.util.EzmUtils;

public final class NetworkSiteClickListener implements View.OnClickListener {

    /**
     * Any code other than 0 or 1 closes extraDialog.
     */
    static final int ACTION_SHOW_COUNTRY_LIST = 0;
    static final int ACTION_LOCAL_CREDENTIAL_INFO = 1;
    static final int ACTION_CANCEL = 2;

    public final NetworkSiteActivity activity;
    public final int action;

    public NetworkSiteClickListener(NetworkSiteActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case ACTION_SHOW_COUNTRY_LIST:
                activity.hideKeyboard();
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialog);
                builder.setTitle(R.string.Country)
                        .setItems(activity.countryList.toArray(new String[0]),
                                new NetworkSiteNameClickListener(activity)
                        );
                builder.show();
                break;
            case ACTION_LOCAL_CREDENTIAL_INFO:
                int[] location = new int[2];
                // Window coordinates are used here, and the anchor is the icon's horizontal
                // centre, 4 dp above its bottom. For example, an icon at (40, 200) sized 20 by 20
                // px, with 4 dp as 12 px, gives (50, 208).
                activity.localInfoIcon.getLocationInWindow(location);
                location[0] = (int) (location[0] + activity.localInfoIcon.getMeasuredWidth() / 2f);
                location[1] = location[1] + activity.localInfoIcon.getMeasuredHeight() - EzmUtils.convertDPtoPixel(activity, 4f);
                // Edit mode selects LocalCredentialInfo; creating a network selects
                // CreateLocalCredentialInfo.
                String text = (activity.editMode)
                        ? activity.getString(R.string.LocalCredentialInfo)
                        : activity.getString(R.string.CreateLocalCredentialInfo);
                new InfoDialog(activity, text, 2, true).showAt(location);
                break;
            case ACTION_CANCEL:
            // This needs extraDialog to be set already; it is built by the delete branch of
            // NetworkSiteBackupDeleteListener.
            default:
                activity.extraDialog.dialog.dismiss();
                break;
        }
    }
}
