/*
 * Shows a full-screen confirmation dialog that lists organization names and keeps its delete
 * action disabled until a confirmation box is ticked. The caller's listener handles the delete
 * tap, while this class dismisses only on the negative action, a back press or an outside touch.
 * Each show resets the box and greys out the delete action.
 */
package my.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melberel.pelvato.R;

import java.util.List;

public class DeleteAccountDialog {
    private Dialog mDialog;

    private TextView tvOrgList;
    private CheckBox cbConfirm;
    private TextView tvPositive;

    public DeleteAccountDialog(Context context, List<String> organizationList, View.OnClickListener deleteListener) {
        this.mDialog = new Dialog(context, R.style.RegularDialogActivity);
        this.mDialog.setContentView(R.layout.dialog_delete_account);

        this.tvOrgList = this.mDialog.findViewById(R.id.tv_org_list);
        this.cbConfirm = this.mDialog.findViewById(R.id.cb_confirm);
        this.tvPositive = this.mDialog.findViewById(R.id.tv_positive);
        TextView tvNegative = this.mDialog.findViewById(R.id.tv_negative);

        // After show, ticking or unticking this box is the only thing here that toggles the delete
        // action.
        this.cbConfirm.setOnCheckedChangeListener((buttonView, isChecked) -> setEnable(isChecked));
        // Runs only the caller's listener; nothing here dismisses the dialog on that path.
        this.tvPositive.setOnClickListener(deleteListener);
        tvNegative.setOnClickListener(v -> close());

        this.mDialog.setCancelable(true);
        this.mDialog.setCanceledOnTouchOutside(true);

        initValues(organizationList);
        View scrollView = this.mDialog.findViewById(R.id.sv);
        scrollView.computeScroll();

        try {
            Window window = this.mDialog.getWindow();
            if (window == null) throw new NullPointerException();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefixes each name with a dash and puts a newline between entries, so a list of A and B
     * gives two lines, -A then -B; an empty list leaves the text empty.
     */
    private void initValues(List<String> organizationList) {
        StringBuilder content = new StringBuilder();
        for (String text : organizationList) {
            if (!content.toString().isEmpty())
                content.append("\n");
            content.append("-").append(text);
        }
        this.tvOrgList.setText(content.toString());
    }

    /**
     * Enabled shows the red colour and disabled the grey one, so the look always matches whether
     * taps are accepted.
     */
    private void setEnable(boolean isEnable) {
        this.tvPositive.setEnabled(isEnable);
        if (isEnable)
            this.tvPositive.setTextColor(ContextCompat.getColor(this.mDialog.getContext(), R.color.login_text_red2));
        else
            this.tvPositive.setTextColor(ContextCompat.getColor(this.mDialog.getContext(), R.color.save_btn_color_grey));
    }

    public void show() {
        // setChecked(false) fires the listener only if the box was checked, so setEnable(false) is
        // called directly to disable the action on a first show too.
        this.cbConfirm.setChecked(false);
        setEnable(false);
        this.mDialog.show();
    }

    public void close() {
        this.mDialog.dismiss();
    }
}
