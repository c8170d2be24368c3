/*
 * Bottom-sheet dialog for creating or inspecting a VLAN. It has id and name fields, a
 * tagged/untagged mode switch, and a horizontal list of switch ports. The constructor builds every
 * view, and it uses the VLAN's id to choose between create mode and edit mode. A tap on a port
 * reaches onPortClicked or onPortNameClicked. Each tap moves that port into or out of
 * adapter.vlanConfig's tagged or untagged set, according to taggedMode. In create mode,
 * checkVlanId validates the typed id against the range and against portDataHandler's existing
 * VLANs, and showValidation shows the result by toggling the save button, the field border and the
 * error text.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.pelvato.R;

import app.dashboard.handlers.BackKeyDismissListener;
import compat.ThemeResources;
import app.handlers.FocusedTextWatcher;
import app.handlers.VlanDialogClickListener;
import app.ssid.ClickDispatcher;
import app.ssid.DispatchClickListener;
import app.ui.PortListAdapter;

import my.data.VLAN;
import my.util.PortDataHandler;

public class VlanEditDialog
        implements PortListAdapter.IconLoader {
    public final Dialog dialog;
    public final Context context;
    public TextView title, saveButton, nodeText, errorText;
    public EditText idInput, nameInput;
    public RecyclerView portList;
    public ConstraintLayout taggedLayout, untaggedLayout;
    public final VlanEditListener callback;
    public PortListAdapter adapter;
    public final PortDataHandler portDataHandler;
    /**
     * Decides which status a port tap assigns. It starts true, and the constructor also calls
     * setTaggedMode(true) so the two toggle backgrounds match this value.
     */
    public boolean taggedMode = true;
    /**
     * Fixed at construction and never changed afterwards; checkVlanId does nothing while this is
     * true.
     */
    public final boolean isEditMode;

    public interface VlanEditListener {
    }

    public VlanEditDialog(Context context, boolean readOnly, PortDataHandler portDataHandler,
                          VlanEditListener callback, VLAN vlanConfig) {
        this.context = context;
        // The dialog keeps its own PortDataHandler instance, built from the one passed in; the
        // layout choice and the duplicate-id check both read this instance.
        this.portDataHandler = new PortDataHandler(portDataHandler);
        this.callback = callback;
        // An id of -1 means a new VLAN is being created. Any other id opens the dialog for an
        // existing VLAN.
        isEditMode = vlanConfig.getId() != -1;

        dialog = new Dialog(context, R.style.BottomDialog);
        dialog.setContentView(R.layout.dialog_vlan_edit);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnKeyListener(new BackKeyDismissListener(this, 3));

        ConstraintLayout clEmpty = dialog.findViewById(R.id.cl_empty);
        TextView closeButton = dialog.findViewById(R.id.tv_close);
        clEmpty.setOnClickListener(new VlanDialogClickListener(this, 0));
        closeButton.setOnClickListener(new VlanDialogClickListener(this, 0));

        title = dialog.findViewById(R.id.tv_title);
        saveButton = dialog.findViewById(R.id.tv_save);
        idInput = dialog.findViewById(R.id.et_id);
        nameInput = dialog.findViewById(R.id.et_name);
        nodeText = dialog.findViewById(R.id.tv_node);
        errorText = dialog.findViewById(R.id.tv_error);
        taggedLayout = dialog.findViewById(R.id.cl_tagged);
        untaggedLayout = dialog.findViewById(R.id.cl_untagged);
        portList = dialog.findViewById(R.id.rv);

        taggedLayout.setOnClickListener(new ClickDispatcher(this, 29));
        untaggedLayout.setOnClickListener(new DispatchClickListener(this, 26));
        idInput.addTextChangedListener(new FocusedTextWatcher(this));
        saveButton.setOnClickListener(new VlanDialogClickListener(this, 1));

        // A handler that reports one row gets a single horizontal row of ports. Otherwise the
        // ports are laid out in a two-row grid that scrolls horizontally.
        if (this.portDataHandler.isOneRow())
            portList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        else
            portList.setLayoutManager(new GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false));
        adapter = new PortListAdapter(readOnly, this.portDataHandler, vlanConfig);
        // With this dialog registered as the adapter's tag listener, port taps come back to this
        // class's click handlers.
        adapter.tagListener = this;
        portList.setAdapter(adapter);
        // This call must come after the two layouts are found, because it sets their backgrounds.
        setTaggedMode(true);

        // In edit mode the id and name fields are locked and dimmed to half opacity. The save
        // button stays hidden until a port click makes it visible.
        if (isEditMode) {
            title.setText(context.getString(R.string.Edit_VLAN));
            idInput.setText(String.valueOf(vlanConfig.getId()));
            idInput.setEnabled(false);
            idInput.setAlpha(0.5f);
            nameInput.setText(vlanConfig.getName());
            nameInput.setEnabled(false);
            nameInput.setAlpha(0.5f);
            nodeText.setVisibility(View.INVISIBLE);
            // The adapter is given a new VLAN built from vlanConfig, so the port toggles that
            // follow change this instance and not the object passed in.
            adapter.vlanConfig = new VLAN(vlanConfig);
            adapter.notifyDataSetChanged();
            saveButton.setVisibility(View.INVISIBLE);
        }

        // Read-only mode greys out and disables both mode toggles. This replaces the backgrounds
        // that setTaggedMode(true) set, while taggedMode itself stays true.
        if (readOnly) {
            taggedLayout.setBackground(ThemeResources.DrawableLoader.getDrawable(context, R.drawable.border_port_unselect));
            untaggedLayout.setBackground(ThemeResources.DrawableLoader.getDrawable(context, R.drawable.border_port_unselect));
            taggedLayout.setEnabled(false);
            untaggedLayout.setEnabled(false);
        }

        // The dialog is made full screen with a transparent background and a bottom-to-top
        // animation. If this fails, the stack trace is only printed and the dialog keeps its
        // default window.
        try {
            Window window = dialog.getWindow();
            // A missing window is turned into an exception so that the catch block skips all of
            // the window setup.
            if (window == null) throw new NullPointerException();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.windowAnimations = R.style.Animation_bottom_top;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The selected mode gets its coloured background and the other mode gets the plain unselected
     * border.
     */
    public final void setTaggedMode(boolean tagged) {
        taggedMode = tagged;
        if (tagged) {
            taggedLayout.setBackground(ThemeResources.DrawableLoader.getDrawable(context, R.drawable.background_tagged));
            untaggedLayout.setBackground(ThemeResources.DrawableLoader.getDrawable(context, R.drawable.border_port_unselect));
        } else {
            taggedLayout.setBackground(ThemeResources.DrawableLoader.getDrawable(context, R.drawable.border_port_unselect));
            untaggedLayout.setBackground(ThemeResources.DrawableLoader.getDrawable(context, R.drawable.background_untagged));
        }
    }

    /**
     * A tap reveals the save button, so even edit mode can be saved once a port changes. Example:
     * in tagged mode, an UNTAGGED port is removed from the untagged set and added to the tagged
     * set, while a TAGGED port is removed and becomes NONE. Only the tapped row is refreshed.
     */
    public void onPortClicked(int position, Integer port, PortListAdapter.TagStatus currentStatus) {
        PortListAdapter.TagStatus newStatus;
        saveButton.setVisibility(View.VISIBLE);
        // A port already in the current mode is cleared, otherwise it takes the current mode
        if (currentStatus == PortListAdapter.TagStatus.TAGGED && taggedMode)
            newStatus = PortListAdapter.TagStatus.NONE;
        else if (currentStatus == PortListAdapter.TagStatus.UNTAGGED && !taggedMode)
            newStatus = PortListAdapter.TagStatus.NONE;
        else
            newStatus = taggedMode ? PortListAdapter.TagStatus.TAGGED : PortListAdapter.TagStatus.UNTAGGED;
        // The old membership is removed before the new one is added, so a port is never left in
        // both sets.
        if (currentStatus == PortListAdapter.TagStatus.TAGGED)
            adapter.vlanConfig.removeTagged(port.intValue());
        else if (currentStatus == PortListAdapter.TagStatus.UNTAGGED)
            adapter.vlanConfig.removeUnTagged(port.intValue());
        if (newStatus == PortListAdapter.TagStatus.TAGGED)
            adapter.vlanConfig.addTagged(port.intValue());
        else if (newStatus == PortListAdapter.TagStatus.UNTAGGED)
            adapter.vlanConfig.addUnTagged(port.intValue());
        adapter.notifyItemChanged(position);
    }

    /**
     * Same transition rules as onPortClicked, but keyed by port name. No position is known here,
     * so the whole list is refreshed.
     */
    public void onPortNameClicked(String portName, PortListAdapter.TagStatus currentStatus) {
        PortListAdapter.TagStatus newStatus;
        saveButton.setVisibility(View.VISIBLE);
        if (currentStatus == PortListAdapter.TagStatus.TAGGED && taggedMode)
            newStatus = PortListAdapter.TagStatus.NONE;
        else if (currentStatus == PortListAdapter.TagStatus.UNTAGGED && !taggedMode)
            newStatus = PortListAdapter.TagStatus.NONE;
        else
            newStatus = taggedMode ? PortListAdapter.TagStatus.TAGGED : PortListAdapter.TagStatus.UNTAGGED;
        if (currentStatus == PortListAdapter.TagStatus.TAGGED)
            adapter.vlanConfig.removeTagged(portName);
        else if (currentStatus == PortListAdapter.TagStatus.UNTAGGED)
            adapter.vlanConfig.removeUnTagged(portName);
        if (newStatus == PortListAdapter.TagStatus.TAGGED)
            adapter.vlanConfig.addTagged(portName);
        else if (newStatus == PortListAdapter.TagStatus.UNTAGGED)
            adapter.vlanConfig.addUnTagged(portName);
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs only in create mode. An empty field, or an id outside 1 to 4094, hides the save button
     * and marks the field, without the error text. Example: "4095" is rejected as out of range,
     * while "10" when VLAN 10 already exists is rejected and also shows the taken error.
     */
    public static void checkVlanId(VlanEditDialog dialog) {
        if (!dialog.isEditMode) {
            String vlanIdStr = dialog.idInput.getEditableText().toString();
            if (vlanIdStr.isEmpty()) {
                dialog.showValidation(false, false);
                return;
            }

            // Valid VLAN ids are 1 to 4094
            int vlanId = Integer.parseInt(vlanIdStr);
            if (vlanId < 1 || vlanId > 4094) {
                dialog.showValidation(false, false);
                return;
            }
            // Linear scan of the VLANs already known to the handler; the first matching id marks
            // the value as taken.
            for (VLAN vlan : dialog.portDataHandler.getVlanList()) {
                if (vlan.getId() == vlanId) {
                    dialog.showValidation(false, true);
                    return;
                }
            }
            dialog.showValidation(true, false);
        }
    }

    /**
     * The valid flag controls the save button and the field border, while the taken flag alone
     * controls the error text. checkVlanId never passes true for both.
     */
    public final void showValidation(boolean valid, boolean taken) {
        if (valid) {
            saveButton.setVisibility(View.VISIBLE);
            idInput.setBackground(ThemeResources.DrawableLoader.getDrawable(context, R.drawable.border_edit_text));
        } else {
            saveButton.setVisibility(View.INVISIBLE);
            idInput.setBackground(ThemeResources.DrawableLoader.getDrawable(context, R.drawable.border_edit_text_error));
        }
        if (taken)
            errorText.setVisibility(View.VISIBLE);
        else
            errorText.setVisibility(View.GONE);
    }
}
