/*
 * Shows a confirmation dialog that lists the given strings, one per line with a leading dash,
 * above a checkbox and two buttons. The caller's click listener goes straight onto the positive
 * button. The checkbox and the negative button get handler objects built from this dialog and a
 * variant number. setPositiveEnabled switches the positive button's enabled state and its text
 * color together, so the two stay in step. The constructor only builds and configures the Dialog,
 * and showing it is left to whoever holds the public dialog field.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melberel.pelvato.R;

import java.util.List;

import app.dashboard.devicedetail.SettingCheckedChangeListener;
import compat.ThemeResources;
import app.ui.ItemClickHandler;

public class DeleteAccountDialog {
    public CheckBox confirmCheck;
    public Dialog dialog;
    public TextView orgListText;
    public TextView positiveButton;

    public DeleteAccountDialog(Context context, List<String> list, View.OnClickListener onClickListener) {
        Dialog dialog = new Dialog(context, R.style.RegularDialogActivity);
        this.dialog = dialog;
        dialog.setContentView(R.layout.dialog_delete_account);
        this.orgListText = (TextView) this.dialog.findViewById(R.id.tv_org_list);
        this.confirmCheck = (CheckBox) this.dialog.findViewById(R.id.cb_confirm);
        this.positiveButton = (TextView) this.dialog.findViewById(R.id.tv_positive);
        TextView textView = (TextView) this.dialog.findViewById(R.id.tv_negative);
        this.confirmCheck.setOnCheckedChangeListener(new SettingCheckedChangeListener(this, 12));
        this.positiveButton.setOnClickListener(onClickListener);
        textView.setOnClickListener(new ItemClickHandler(this, 4));
        this.dialog.setCancelable(true);
        this.dialog.setCanceledOnTouchOutside(true);
        StringBuilder sb = new StringBuilder();
        for (String str : list) {
            // A newline goes in only after something has been written, so items are separated with
            // no leading or trailing break. For example, ["A", "B"] becomes "-A", a line break,
            // then "-B". An empty list leaves the text empty.
            if (!sb.toString().isEmpty()) {
                sb.append("\n");
            }
            sb.append("-");
            sb.append(str);
        }
        this.orgListText.setText(sb.toString());
        this.dialog.findViewById(R.id.sv).computeScroll();
        // A missing window throws inside the try and is only logged, so the dialog keeps its
        // default size. The transparent background lets the layout's own
        // drawable show.
        try {
            Window window = this.dialog.getWindow();
            if (window == null) {
                throw new NullPointerException();
            }
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Enabled uses R.color.redPrimary and disabled uses R.color.textColorCancelOnAlertDialog, each
     * resolved against the dialog's context, so the button's color follows whether a click will
     * register.
     */
    public final void setPositiveEnabled(boolean z) {
        int i;
        this.positiveButton.setEnabled(z);
        TextView textView = this.positiveButton;
        Context context = this.dialog.getContext();
        if (z) {
            Object obj = ThemeResources.theme;
            i = R.color.redPrimary;
        } else {
            Object obj2 = ThemeResources.theme;
            i = R.color.textColorCancelOnAlertDialog;
        }
        textView.setTextColor(ThemeResources.ColorResolver.resolve(context, i));
    }
}
