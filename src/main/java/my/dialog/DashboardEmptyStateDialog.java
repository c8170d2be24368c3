/*
 * Shows a full-screen, non-cancelable dialog built from one shared layout, and each constructor
 * reveals a different section of it. The sections are an assign section with a wizard button and a
 * back button, an empty-device section with a register button and a back button, or an inventory
 * section with only an OK button. Every constructor inflates the layout, wires its buttons, makes
 * its section visible, then stretches the window to fill the screen over a transparent background.
 * show and close keep a local flag that isShowing reports.
 */
package my.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.melberel.pelvato.R;

public class DashboardEmptyStateDialog {
	private Dialog mDialog;
	/**
	 * Set only by show and close, so it does not follow a dismissal made any other way, such as a
	 * back press after setCancelable(true).
	 */
	private boolean isShow = false;

	public interface OnDeiceAssignedListener {
		void close();

		void showAssignWizard();
	}

	public interface OnDeiceRegisteredListener {
		void close();

		void showRegisterWizard();
	}

	public DashboardEmptyStateDialog(Context context, OnDeiceAssignedListener listener) {
		this.mDialog = new Dialog(context, R.style.RegularDialogActivity);
		this.mDialog.setContentView(R.layout.dialog_dashboard_empty_state);
		this.mDialog.setCancelable(false);
		this.mDialog.setCanceledOnTouchOutside(false);

		LinearLayout mLlNetwork = this.mDialog.findViewById(R.id.ll_assign_network);
		Button mBtnAssign = this.mDialog.findViewById(R.id.btn_assign);
		Button btnOK = this.mDialog.findViewById(R.id.btn_back_assign);

		// Only hands off to the listener; the dialog stays open, so closing it once the wizard
		// starts is up to the caller.
		mBtnAssign.setOnClickListener(view -> listener.showAssignWizard());

		btnOK.setOnClickListener(view -> {
			// The listener is told first, then the dialog dismisses itself and clears the shown
			// flag.
			listener.close();
			this.close();
		});

		mLlNetwork.setVisibility(View.VISIBLE);

		try {
			Window window = this.mDialog.getWindow();
			// A missing window is turned into an exception so the catch skips the sizing step and
			// only logs it; the dialog still works at its default size.
			if (window == null) throw new NullPointerException();
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			window.setBackgroundDrawableResource(android.R.color.transparent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public DashboardEmptyStateDialog(Context context, OnDeiceRegisteredListener listener) {
		this.mDialog = new Dialog(context, R.style.RegularDialogActivity);
		this.mDialog.setContentView(R.layout.dialog_dashboard_empty_state);
		this.mDialog.setCancelable(false);
		this.mDialog.setCanceledOnTouchOutside(false);

		LinearLayout mLlEmptyDevice = this.mDialog.findViewById(R.id.ll_empty_device);
		Button mBtnRegisterDevice = this.mDialog.findViewById(R.id.btn_register_device);
		Button btnOK = this.mDialog.findViewById(R.id.btn_back_register);

		mLlEmptyDevice.setVisibility(View.VISIBLE);

		btnOK.setOnClickListener(view -> {
			listener.close();
			this.close();
		});

		mBtnRegisterDevice.setOnClickListener(view -> listener.showRegisterWizard());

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
	 * No listener in this variant: the OK button only dismisses the dialog.
	 */
	public DashboardEmptyStateDialog(Context context) {
		this.mDialog = new Dialog(context, R.style.RegularDialogActivity);
		this.mDialog.setContentView(R.layout.dialog_dashboard_empty_state);
		this.mDialog.setCancelable(false);
		this.mDialog.setCanceledOnTouchOutside(false);

		LinearLayout mLlNetwork = this.mDialog.findViewById(R.id.ll_assign_network_inventory);
		Button btnOK = this.mDialog.findViewById(R.id.btn_ok);

		btnOK.setOnClickListener(view -> this.close());

		mLlNetwork.setVisibility(View.VISIBLE);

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
	 * Back-key and outside-touch cancelling are switched together, overriding the false values
	 * every constructor sets.
	 */
	public void setCancelable(boolean isCancelable) {
		this.mDialog.setCancelable(isCancelable);
		this.mDialog.setCanceledOnTouchOutside(isCancelable);
	}

	public void show() {
		isShow = true;
		this.mDialog.show();
	}

	public void close() {
		isShow = false;
		this.mDialog.dismiss();
	}

	public boolean isShowing() {
		return isShow;
	}
}
