/*
 * Bottom-sheet dialog for adding, editing or removing one VLAN; it reports each action through
 * OnVlanEditCallback and then closes. In add mode the ID is typed, and Save appears only once the
 * ID is between 1 and 4094 and not reported as a duplicate. The edit constructor locks the ID,
 * fills in the name and decides whether Remove is offered. Every text change reruns checkSave, and
 * every close path goes through dismiss.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.melberel.melberelCloud.R;
import com.lorsara.util.pelvato.model.NetworkVLAN;

import my.view.CustomEditText;

public class NetworkVlanDialog {
	private final Dialog mDialog;
	private final Context context;
	private final OnVlanEditCallback mCallback;
	/**
	 * Set only by the edit constructor. It decides whether Save calls updateVlan or add, and it
	 * makes checkSave skip the ID checks.
	 */
	private boolean isEdit = false;

	private TextView tvTitle, tvSave, tvNode, tvError;
	private Button btnRemove;
	private EditText etId;
	private CustomEditText etName;

	public NetworkVlanDialog(Context context, OnVlanEditCallback callback) {
		this.context = context;
		mCallback = callback;
		mDialog = new Dialog(context, R.style.BottomDialog);
		mDialog.setContentView(R.layout.dialog_network_vlan);

		mDialog.setCancelable(true);
		mDialog.setCanceledOnTouchOutside(true);
		// Back is consumed and routed through close, the same as taps on the empty area or the
		// close text.
		mDialog.setOnKeyListener((dialog, keyCode, event) -> {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				close();
				return true;
			}
			return false;
		});

		ConstraintLayout cl_empty = mDialog.findViewById(R.id.cl_empty);
		TextView tv_close = mDialog.findViewById(R.id.tv_close);
		cl_empty.setOnClickListener(v -> close());
		tv_close.setOnClickListener(v -> close());

		findViews(mDialog);
		setListeners();

		try {
			Window window = mDialog.getWindow();
			// A null window is caught and printed; the dialog then keeps its default size,
			// background and animation.
			if (window == null) throw new NullPointerException();
			window.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
			window.setBackgroundDrawableResource(android.R.color.transparent);
			window.getAttributes().windowAnimations = R.style.Animation_bottom_top;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public NetworkVlanDialog(Context context, OnVlanEditCallback callback, DialogInterface.OnDismissListener dismissListener) {
		this(context, callback);
		// Because close dismisses, this listener runs after Save, Remove, Back and taps outside
		// alike.
		mDialog.setOnDismissListener(dismissListener);
	}

	public NetworkVlanDialog(Context context, OnVlanEditCallback callback, NetworkVLAN vlan) {
		this(context, callback);
		// isEdit must be set before the setText calls below. Those calls fire the text watchers,
		// and checkSave must take the edit branch.
		isEdit = true;
		tvTitle.setText(context.getString(R.string.dashboard_switch_vlan_edit));
		tvNode.setVisibility(View.INVISIBLE);
		etId.setText(String.valueOf(vlan.id));
		etId.setEnabled(false);
		etId.setAlpha(0.5f);
		etName.setText(vlan.name);
		// Hidden after the setText calls, which had made Save visible through checkSave. It
		// reappears once the name is edited.
		tvSave.setVisibility(View.INVISIBLE);

		// Remove is withheld for VLAN 1, for a VLAN applied by voice VLAN, and for one that has
		// SSID profiles.
		if (vlan.id == 1 || vlan.isAppliedByVoiceVlan() || vlan.getSsidProfiles().length > 0) {
			btnRemove.setVisibility(View.GONE);
		} else {
			btnRemove.setVisibility(View.VISIBLE);
			// Remove is hidden while the name field has focus and returns 250 ms after focus
			// leaves.
			View.OnFocusChangeListener listener = (view, b) -> {
				if (b) {
					btnRemove.setVisibility(View.GONE);
				} else {
					new Handler(Looper.getMainLooper()).postDelayed(() -> btnRemove.setVisibility(View.VISIBLE), 250);
				}
			};
			etName.setOnFocusChangeListener(listener);
		}
	}

	private void findViews(Dialog dialog) {
		tvTitle = dialog.findViewById(R.id.tv_title);
		tvSave = dialog.findViewById(R.id.tv_save);
		etId = dialog.findViewById(R.id.et_id);
		tvNode = dialog.findViewById(R.id.tv_node);
		etName = dialog.findViewById(R.id.et_name);
		tvError = dialog.findViewById(R.id.tv_error);
		btnRemove = dialog.findViewById(R.id.btn_delete);
	}

	private void setListeners() {
		etId.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Parse failures from checkSave, such as an ID too large for int, disable Save here
				// with no message.
				try {
					checkSave();
				} catch (Exception ignored) {
					setSaveEnable(false, false);
				}
			}
		});
		etName.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				try {
					checkSave();
				} catch (Exception ignored) {
					setSaveEnable(false, false);
				}
			}
		});
		tvSave.setOnClickListener(view -> {
			// In add mode Save is visible only after checkSave parsed a valid ID, and in edit mode
			// the disabled field holds vlan.id, so this parse gets a number.
			int id = Integer.parseInt(etId.getEditableText().toString().trim());
			String name = etName.getEditableText().toString().trim();
			if (isEdit) {
				mCallback.updateVlan(id, name);
			} else {
				mCallback.add(id, name);
			}
			close();
		});
		btnRemove.setOnClickListener(view -> {
			int id = Integer.parseInt(etId.getEditableText().toString().trim());
			mCallback.delete(id);
			close();
		});
	}

	/**
	 * Action
	 */
	private void setSaveEnable(boolean isSaveEnable, boolean isError) {
		if (isSaveEnable) {
			tvSave.setVisibility(View.VISIBLE);
			etId.setBackground(ContextCompat.getDrawable(context, R.drawable.border_edit_text));
		} else {
			tvSave.setVisibility(View.INVISIBLE);
			etId.setBackground(ContextCompat.getDrawable(context, R.drawable.border_edit_text_error));
		}

		// tvError is shown only when isError is set. A disabled Save always turns the ID field's
		// border to the error style, even for an empty field.
		if (isError) {
			tvError.setVisibility(View.VISIBLE);
		} else {
			tvError.setVisibility(View.GONE);
		}
	}

	private void checkSave() {
		// In edit mode Save is always enabled, since the ID is fixed and only the name can change.
		if (isEdit) {
			setSaveEnable(true, false);
		} else {
			String temp = etId.getEditableText().toString();
			if (temp.isEmpty()) {
				setSaveEnable(false, false);
			} else {
				// Non-numeric text throws here and is handled by the watcher. "0" or "4095"
				// disables Save without a message. An ID that checkDuplicate reports true for
				// disables Save and shows tvError. A free "10" enables it.
				int id = Integer.parseInt(temp);
				if (id < 1 || id > 4094) {
					setSaveEnable(false, false);
				} else if (mCallback.checkDuplicate(id)) {
					setSaveEnable(false, true);
				} else {
					setSaveEnable(true, false);
				}
			}
		}
	}

	public void show() {
		mDialog.show();
	}

	private void close() {
		mDialog.dismiss();
	}

	public interface OnVlanEditCallback {
		/**
		 * Returns true when the ID is already taken; in add mode it is called on every ID edit
		 * that is in range.
		 */
		boolean checkDuplicate(int id);

		void add(int id, String name);

		void delete(int id);

		void updateVlan(int id, String name);
	}

}
