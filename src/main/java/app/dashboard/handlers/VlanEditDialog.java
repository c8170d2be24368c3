/*
 * Builds a bottom sheet dialog for one VLAN, wires its inputs to watchers and click handlers, and
 * reports to the owner only through the VlanEditListener callbacks. Id input is rechecked by
 * validateVlanId, which drives updateValidity to show or hide the save control and the duplicate
 * error. Construction does all view lookup, so the fields below are set once the constructor
 * returns.
 */
package app.dashboard.handlers;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melberel.pelvato.R;

import my.view.CustomEditText;

import app.dashboard.ClickDispatcher;
import app.dashboard.ActivityActionClickListener;
import compat.ThemeResources;

/**
 * Bottom dialog for entering a VLAN id (1 to 4094) and a name.
 */
public class VlanEditDialog {

    public final Context context;
    public final Dialog dialog;
    public final VlanEditListener listener;
    public TextView titleView;
    public TextView saveView;
    public EditText idInput;
    public TextView nodeView;
    public CustomEditText nameInput;
    public TextView errorView;
    public Button deleteButton;

    public VlanEditDialog(Context context, VlanEditListener listener) {
        this.context = context;
        this.listener = listener;
        dialog = new Dialog(context, R.style.BottomDialog);
        dialog.setContentView(R.layout.dialog_network_vlan);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Mode 0 makes the back key dismiss this dialog.
        dialog.setOnKeyListener(new DialogKeyListener(this, 0));
        ConstraintLayout empty = (ConstraintLayout) dialog.findViewById(R.id.cl_empty);
        TextView close = (TextView) dialog.findViewById(R.id.tv_close);
        // Tapping the empty area and tapping the close label share the same dispatcher code, 22.
        empty.setOnClickListener(new ClickDispatcher(this, 22));
        close.setOnClickListener(new ClickDispatcher(this, 22));
        titleView = (TextView) dialog.findViewById(R.id.tv_title);
        saveView = (TextView) dialog.findViewById(R.id.tv_save);
        idInput = (EditText) dialog.findViewById(R.id.et_id);
        nodeView = (TextView) dialog.findViewById(R.id.tv_node);
        nameInput = (CustomEditText) dialog.findViewById(R.id.et_name);
        errorView = (TextView) dialog.findViewById(R.id.tv_error);
        deleteButton = (Button) dialog.findViewById(R.id.btn_delete);
        idInput.addTextChangedListener(new InputWatcher(this));
        nameInput.addTextChangedListener(new NameInputWatcher(this));
        saveView.setOnClickListener(new ActivityActionClickListener(this, 28));
        deleteButton.setOnClickListener(v -> {
            // The id is trimmed and parsed here; empty or non-numeric text throws
            // NumberFormatException, and dismiss is then not reached.
            listener.deleteVlan(Integer.parseInt(idInput.getEditableText().toString().trim()));
            dialog.dismiss();
        });
        try {
            Window w = dialog.getWindow();
            // A null window is turned into an exception, so the catch below logs it and the
            // remaining window setup is skipped.
            if (w == null) throw new NullPointerException();
            // The window fills the screen with a transparent background, and the bottom-to-top
            // animation style is set on its attributes.
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            w.setBackgroundDrawableResource(android.R.color.transparent);
            w.getAttributes().windowAnimations = R.style.Animation_bottom_top;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void validateVlanId(VlanEditDialog dialog) {
        String value = dialog.idInput.getEditableText().toString();
        // For example, empty text, or 0 or 4095, gives invalid with no error; 100 already in use
        // gives invalid with the duplicate error; 100 not in use gives valid.
        if (!value.isEmpty()) {
            // The text is not trimmed, and a value too long for an int throws
            // NumberFormatException.
            int vlanId = Integer.parseInt(value);
            if (vlanId >= 1 && vlanId <= 4094) {
                if (dialog.listener.isVlanInUse(vlanId)) {
                    dialog.updateValidity(false, true);
                    return;
                }
                dialog.updateValidity(true, false);
                return;
            }
        }
        dialog.updateValidity(false, false);
    }

    /**
     * Save uses INVISIBLE and keeps its space in the layout. The error text uses GONE.
     */
    public final void updateValidity(boolean valid, boolean isDuplicate) {
        if (valid) {
            saveView.setVisibility(View.VISIBLE);
            idInput.setBackground(ThemeResources.DrawableLoader.getDrawable(context, R.drawable.border_edit_text));
        } else {
            saveView.setVisibility(View.INVISIBLE);
            idInput.setBackground(ThemeResources.DrawableLoader.getDrawable(context, R.drawable.border_edit_text_error));
        }
        // The error text appears only for a duplicate id; an out-of-range id shows the error
        // border without it.
        if (isDuplicate) {
            errorView.setVisibility(View.VISIBLE);
        } else {
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * validateVlanId calls isVlanInUse, and the delete button calls deleteVlan with the parsed id
     * before dismissing.
     */
    public interface VlanEditListener {
        boolean isVlanInUse(int vlanId);

        void deleteVlan(int vlanId);

        void saveVlan(int vlanId, String vlanName);
    }
}
