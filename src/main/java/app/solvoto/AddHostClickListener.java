/*
 * Handles the confirm click of a bottom-sheet dialog that works in one of two modes, set by the
 * ping flag at construction. In ping mode it trims the host and alias fields and reports both
 * through onPingSaved. Otherwise it trims only the alias field and reports it through
 * onNameChanged. The dialog is dismissed after either callback.
 */
package app.solvoto;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AddHostClickListener implements View.OnClickListener {

    /**
     * Mode switch read on every click: true reports host and alias through onPingSaved, false
     * reports only the trimmed alias text through onNameChanged.
     */
    public final boolean ping;
    public final EditText etHost;
    public final EditText etAlias;
    public final SwitchActCpuFragment.PingDialogListener callback;
    public final BottomSheetDialog dialog;

    public AddHostClickListener(boolean ping, EditText etHost, EditText etAlias, SwitchActCpuFragment.PingDialogListener callback, BottomSheetDialog dialog) {
        this.ping = ping;
        this.etHost = etHost;
        this.etAlias = etAlias;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        boolean z = this.ping;
        EditText etHost = this.etHost;
        EditText etAlias = this.etAlias;
        SwitchActCpuFragment.PingDialogListener callback = this.callback;
        AppCompatDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(etHost, "$etHost");
        Intrinsics.checkNotNullParameter(etAlias, "$etAlias");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        if (z) {
            Editable hostText = etHost.getEditableText();
            Intrinsics.checkNotNullExpressionValue(hostText, "etHost.editableText");
            String value = StringsKt.trim(hostText).toString();
            Editable valueOfTrimmed = etAlias.getEditableText();
            String value1 = String.valueOf(valueOfTrimmed != null ? StringsKt.trim(valueOfTrimmed) : null);
            // Trimming happens before the emptiness test, so an alias of only spaces counts as
            // absent; for example "  " becomes null here.
            String aliasText = value1.length() > 0 ? value1 : null;
            // an empty alias falls back to the host
            if (aliasText == null) {
                aliasText = value;
            }
            // Name comes first and host second; with host "h1" and a blank alias both arguments
            // are "h1".
            callback.onPingSaved(aliasText, value);
        } else {
            Editable valueOfTrimmed = etAlias.getEditableText();
            // In rename mode a null alias Editable fails this check and throws, so onNameChanged
            // is not reached and the dialog stays open.
            Intrinsics.checkNotNullExpressionValue(valueOfTrimmed, "etAlias.editableText");
            String name = StringsKt.trim(valueOfTrimmed).toString();
            callback.onNameChanged(name);
        }
        // Runs only after the callback returns, so an exception from the callback leaves the
        // dialog showing.
        dialog.dismiss();
    }
}
