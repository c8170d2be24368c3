/*
 * Handles the confirm button of two different bottom sheets, with the mode fixed by whichever
 * constructor ran. Mode 0 reads the host and alias fields of a ping dialog and reports them to a
 * callback. Mode 1 asks an org profile activity to show a license plan change for one device type.
 * The untyped fields first, second and extra hold different objects per mode and are cast back in
 * onClick, so each constructor's arguments must match its case. Mode 0 always dismisses the sheet;
 * mode 1 does so only when the tap changes the selection.
 */
package app.diag;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagConnectivityFragment;
import com.melberel.melberelCloud.QuariVia.QuariViaOrgProfileActivity;
import com.melberel.pelvato.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lorsara.util.pelvato.model.UpdateOrg;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DialogConfirmListener implements View.OnClickListener
{
    /**
     * 0 for the ping dialog and 1 for the license sheet; onClick sends any value other than 0 down
     * the license path.
     */
    public final int mode;

    /**
     * In mode 0, true means add a host and false means rename. In mode 1 it is compared against
     * the check icon's visibility.
     */
    public final boolean flag;

    /**
     * Mode 1 holds the org profile activity; mode 0 holds the host EditText.
     */
    public final Object first;

    /**
     * Mode 1 holds the check-mark ImageView; mode 0 holds the alias EditText.
     */
    public final Object second;

    /**
     * Mode 1 holds the LicenseType; mode 0 holds the ping dialog callback.
     */
    public final Object extra;

    public final BottomSheetDialog dialog;

    public DialogConfirmListener(final QuariViaOrgProfileActivity first, final ImageView second, final boolean flag, final UpdateOrg.LicenseType extra, final BottomSheetDialog dialog) {
        this.mode = 1;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.extra = extra;
        this.dialog = dialog;
    }

    public DialogConfirmListener(final boolean flag, final EditText editText, final EditText editText2, final DiagConnectivityFragment.PingDialogCallback callback, final BottomSheetDialog dialog) {
        this.mode = 0;
        this.flag = flag;
        this.first = editText;
        this.second = editText2;
        this.extra = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.mode) {
            case 0: {
                final boolean isAdd = this.flag;
                final EditText etHost = (EditText) this.first;
                final EditText etAlias = (EditText) this.second;
                final DiagConnectivityFragment.PingDialogCallback callback = (DiagConnectivityFragment.PingDialogCallback) this.extra;
                Intrinsics.checkNotNullParameter(etHost, "$etHost");
                Intrinsics.checkNotNullParameter(etAlias, "$etAlias");
                Intrinsics.checkNotNullParameter(callback, "$callback");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                if (isAdd) {
                    final Editable editableText = etHost.getEditableText();
                    Intrinsics.checkNotNullExpressionValue(editableText, "etHost.editableText");
                    final String host = StringsKt.trim(editableText).toString();
                    final Editable editableText2 = etAlias.getEditableText();
                    String alias = null;
                    final String aliasText = String.valueOf(editableText2 != null ? StringsKt.trim(editableText2) : null);
                    if (aliasText.length() > 0) {
                        alias = aliasText;
                    }
                    // an empty alias falls back to the host
                    callback.onHostChanged(alias == null ? host : alias, host);
                }
                else {
                    // The rename path reads only the alias field; the host field is ignored.
                    final Editable editableText3 = etAlias.getEditableText();
                    Intrinsics.checkNotNullExpressionValue(editableText3, "etAlias.editableText");
                    callback.onNameChanged(StringsKt.trim(editableText3).toString());
                }
                // The sheet is closed only after the callback has run, on both branches.
                dialog.dismiss();
                return;
            }
            default: {
                final QuariViaOrgProfileActivity activity = (QuariViaOrgProfileActivity) this.first;
                final ImageView imageView = (ImageView) this.second;
                final boolean selected = this.flag;
                final UpdateOrg.LicenseType type = (UpdateOrg.LicenseType) this.extra;
                Objects.requireNonNull(activity);
                // Hidden icon counts as true. With flag true the change proceeds only when the
                // icon is visible, and with flag false only when it is hidden. Otherwise the tap
                // does nothing and the sheet stays open.
                if ((imageView.getVisibility() != View.VISIBLE) != selected) {
                    CharSequence charSequence;
                    UpdateOrg updateOrg;
                    switch (type) {
                        case AP: {
                            // An org already on the professional tier gets the downgrade text.
                            // Otherwise it gets the upgrade text plus the shared description after
                            // a blank line.
                            charSequence = activity.orgInfo.isApProfessional()
                                    ? activity.getText(R.string.LicenseApProToBasicMessage)
                                    : activity.getText(R.string.LicenseApBasicToProMessage) + "\n\n"
                                    + activity.getText(R.string.LicenseBasicToProDescription);
                            // The requested plan is always the opposite of the current one: "pro"
                            // when not professional, "basic" when it is.
                            updateOrg = new UpdateOrg(type, !activity.orgInfo.isApProfessional() ? "pro" : "basic");
                            activity.showChangePlanDialog(charSequence, updateOrg);
                            break;
                        }
                        case Switch: {
                            charSequence = activity.orgInfo.isSwitchProfessional()
                                    ? activity.getText(R.string.LicenseSwitchProToBasicMessage)
                                    : activity.getText(R.string.LicenseSwitchBasicToProMessage) + "\n\n"
                                    + activity.getText(R.string.LicenseBasicToProDescription);
                            updateOrg = new UpdateOrg(type, !activity.orgInfo.isSwitchProfessional() ? "pro" : "basic");
                            activity.showChangePlanDialog(charSequence, updateOrg);
                            break;
                        }
                        case Gateway: {
                            charSequence = activity.orgInfo.isGatewayProfessional()
                                    ? activity.getText(R.string.LicenseGatewayProToBasicMessage)
                                    : activity.getText(R.string.LicenseGatewayBasicToProMessage) + "\n\n"
                                    + activity.getText(R.string.LicenseBasicToProDescription);
                            updateOrg = new UpdateOrg(type, !activity.orgInfo.isGatewayProfessional() ? "pro" : "basic");
                            activity.showChangePlanDialog(charSequence, updateOrg);
                            break;
                        }
                        // Other license types show no dialog, yet the sheet is still dismissed
                        // below.
                        default:
                            break;
                    }
                    dialog.dismiss();
                }
                return;
            }
        }
    }
}
