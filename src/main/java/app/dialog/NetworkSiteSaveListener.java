/*
 * Handles back, region-info, save and confirm clicks on NetworkSiteActivity. Save hides the
 * keyboard and runs checks in a fixed order, stopping at the first failure with a showInputDialog
 * call. When skipRegion is set only a timezone is required; otherwise the credential pair is
 * checked, and leaving both blank passes only in edit mode. A valid form is saved at once if the
 * region text equals the activity's country. Otherwise a RegularDialog asks first, and its OK
 * button, an instance of this class with ACTION_OK, saves and dismisses it.
 */
package app.dialog;

import android.view.View;

import com.melberel.pelvato.R;

import app.dashboard.handlers.InfoDialog;
import my.dialog.NetworkSiteActivity;
import my.util.EzmUtils;

public final class NetworkSiteSaveListener implements View.OnClickListener {

    /**
     * Any code above 2 is treated as OK.
     */
    static final int ACTION_BACK = 0;
    static final int ACTION_REGION_INFO = 1;
    static final int ACTION_SAVE = 2;
    static final int ACTION_OK = 3;

    public final NetworkSiteActivity activity;
    public final int action;

    public NetworkSiteSaveListener(NetworkSiteActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case ACTION_SAVE:
                NetworkSiteActivity context = this.activity;
                context.hideKeyboard();
                boolean valid = false;

                if (context.nameEditText.getEditableText().toString().trim().isEmpty()) {
                    String message = String.format(context.getString(R.string.InvalidValueMessage),
                            context.getString(R.string.Network_Site_Name));
                    String title = context.getString(R.string.InvalidValueTitle);
                    context.showInputDialog(title, message, context.nameEditText);
                } else if (context.skipRegion) {
                    // With skipRegion set, a null timezone is the failure; it is reported with the
                    // Backup label and no input passed.
                    if (context.timezone == null) {
                        String message = String.format(context.getString(R.string.InvalidValueMessage),
                                context.getString(R.string.Backup));
                        String title = context.getString(R.string.InvalidValueTitle);
                        context.showInputDialog(title, message, null);
                    } else {
                        valid = true;
                    }
                } else {
                    // userEditText & passwordEditText should be not empty or none of them.
                    String userName = context.userEditText.getEditableText().toString().trim();
                    String password = context.passwordEditText.getEditableText().toString().trim();
                    // Both blank passes in edit mode; for a new network it is reported as a
                    // missing user name.
                    if (userName.isEmpty() && password.isEmpty()) {
                        if (context.editMode) {
                            valid = true;
                        } else {
                            String message = String.format(context.getString(R.string.InvalidValueMessage),
                                    context.getString(R.string.User_Name));
                            String title = context.getString(R.string.InvalidValueTitle);
                            context.showInputDialog(title, message, context.userEditText);
                        }
                    } else if (userName.isEmpty() || userName.length() > 12) {
                        String message = String.format(context.getString(R.string.InvalidValueMessage),
                                context.getString(R.string.User_Name));
                        String title = context.getString(R.string.InvalidValueTitle);
                        context.showInputDialog(title, message, context.userEditText);
                    } else if (password.length() < 4 || password.length() > 12) {
                        String message = String.format(context.getString(R.string.InvalidValueMessage),
                                context.getString(R.string.Password));
                        String title = context.getString(R.string.InvalidValueTitle);
                        context.showInputDialog(title, message, context.passwordEditText);
                    } else if (userName.equals("admin") && password.equals("admin")) {
                        String message = context.getString(R.string.DefaultLocalCredentialWarning);
                        String title = context.getString(R.string.Local_Credential);
                        context.showInputDialog(title, message, context.nameEditText);
                    } else {
                        valid = true;
                    }
                }

                if (valid) {
                    // Exact equality between the displayed region and context.country; any other
                    // value asks for confirmation before saving.
                    if (context.regionText.getText().toString().equals(context.country)) {
                        context.saveNetwork();
                    } else {
                        // Kept in inputDialog so the OK case can dismiss it; the Cancel label has
                        // no listener attached here.
                        context.inputDialog = new RegularDialog(
                                context,
                                context.getString(R.string.Note),
                                context.getString(R.string.NetworkRegionAlertMessage),
                                context.getString(R.string.OK),
                                new NetworkSiteSaveListener(context, ACTION_OK),
                                context.getString(R.string.Cancel));
                        context.inputDialog.dialog.show();
                    }
                }
                break;
            case ACTION_REGION_INFO:
                int[] location = new int[2];
                // Assigns rather than declares, because switch cases share one block. context was
                // declared in the save case, so it is in scope here but not initialised on this
                // path.
                context = this.activity;
                activity.regionInfoIcon.getLocationInWindow(location);
                location[0] = (int) (location[0] + activity.regionInfoIcon.getMeasuredWidth() / 2f);
                location[1] = location[1] + activity.regionInfoIcon.getMeasuredHeight() - EzmUtils.convertDPtoPixel(context, 4f);
                String str = context.getString(R.string.NetworkRegionInfo);
                new InfoDialog(context, str, 2, true).showAt(location);
                break;
            case ACTION_BACK:
                this.activity.finish();
                break;
            case ACTION_OK:
            default:
                this.activity.saveNetwork();
                // The dismiss comes after saveNetwork and expects inputDialog to hold the region
                // confirmation built in the save case.
                this.activity.inputDialog.dialog.dismiss();
                break;
        }
    }
}
