/*
 * Keeps a confirm label in step with two check boxes on the org profile screen: the label is
 * enabled only while both boxes are checked, and its text color shows that state.
 */
package app.quarivia;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.melberel.melberelCloud.QuariVia.QuariViaOrgProfileActivity;
import com.melberel.pelvato.R;

import java.util.Objects;
import androidx.core.content.ContextCompat;

public final class ConfirmCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final CheckBox firstCheckBox;
    public final CheckBox secondCheckBox;
    public final TextView confirmText;
    public final QuariViaOrgProfileActivity activity;

    public ConfirmCheckChangeListener(QuariViaOrgProfileActivity quariViaOrgProfileActivity, TextView textView, CheckBox checkBox, CheckBox checkBox2) {
        this.activity = quariViaOrgProfileActivity;
        this.confirmText = textView;
        this.firstCheckBox = checkBox;
        this.secondCheckBox = checkBox2;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        Objects.requireNonNull(activity);
        // Enabled state is recomputed from both boxes on each change, and the changed button and
        // its new value are ignored. A change on a box without this listener does not trigger the
        // check, so each box needs it.
        confirmText.setEnabled(firstCheckBox.isChecked() && secondCheckBox.isChecked());
        // Red while enabled, otherwise the dialog cancel color. The choice reads back isEnabled
        // right after it was set.
        int colorRes = R.color.redPrimary;
        if (!confirmText.isEnabled()) {
            colorRes = R.color.textColorCancelOnAlertDialog;
        }
        // ContextCompat resolves the color resource against the activity.
        confirmText.setTextColor(ContextCompat.getColor(activity, colorRes));
    }
}
