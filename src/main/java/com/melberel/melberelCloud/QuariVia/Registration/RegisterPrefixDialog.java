/*
 * A full-screen dialog lets the user edit a device-name prefix, prefilled from and saved through
 * the EzmUtils register-prefix store as a two-slot array of enabled flag and text. A TextWatcher
 * keeps the Apply button dimmed and disabled while the text is empty. Apply saves {"1", text}.
 * Apply, cancel, back or a tap on the background all end in finishWithPrefix, which writes into
 * the owning RegisterMainViewActivity's prefs, syncs its prefix checkbox and dismisses the dialog.
 */
package com.melberel.melberelCloud.QuariVia.Registration;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.melberel.pelvato.R;

import my.util.EzmUtils;

public class RegisterPrefixDialog implements DialogInterface.OnCancelListener, View.OnClickListener {
	public final Context context;
	public final Dialog dialog;
	
	// -----------------------
	public final RegisterPrefixListener listener;
	
	// -----------------------------------------------------------------------------------
	
	public final void finishWithPrefix(String prefix){
		// The listener interface has no methods, so this cast is how the dialog reaches the
		// activity; any listener that is not a RegisterMainViewActivity throws ClassCastException
		// here.
		RegisterMainViewActivity act = (RegisterMainViewActivity) listener;
		// The cancel paths pass null, which leaves act.prefs as it was, so the checkbox falls back
		// to the activity's existing state.
		if(prefix != null){act.prefs[0] = "1";
			act. prefs[1 ] = prefix;
		}
		
		String[] prefs = act.prefs;
		// Only the exact string "1" in slot 0 counts as enabled; any other value unchecks the box.
		boolean enabled = prefs[0].equals("1");
		String nameStr = prefs[1];
		
		act.  prefixCheckBox.setChecked(enabled);
		
		dialog.dismiss();
	}
	
	@Override
	public void onCancel(DialogInterface dialog){
		// Reached through back or an outside touch, because the constructor registers this object
		// as the cancel listener.
		finishWithPrefix(null);
	}
	
	@Override
	public void onClick(View view){
		
		int id = view.getId();
		
		if(id == R.id.btn_apply){
			
			// Slot 0 is the enabled flag and slot 1 the prefix text, the layout that
			// getRegister_prefix returns.
			prefixValues[0] = "1";
			
			String str = prefixEdit.getText().toString();
			prefixValues[1] = str;
			EzmUtils.setRegister_prefix(context, prefixValues);
			finishWithPrefix(prefixValues[1]);
		}else if(id == R.id.layout_all || id == R.id.tv_cancel){
			finishWithPrefix(null);
		}
	}
	
	// -----------------------------------------------------------------------------------
	
	/* Device Name Prefix */ 
	public String[] prefixValues = new String[2];
	public final EditText prefixEdit;
	public final Button applyButton;
	
	public RegisterPrefixDialog(final Context context, RegisterPrefixListener listener){
		this.context = context;
		this.listener = listener;
		
		dialog = new Dialog(new ContextThemeWrapper(context, R.style.FilterDialog));
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_register_prefix);
		// Stretching the window to the full screen lets layout_all cover everything outside the
		// body and act as the tap-to-close area.
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnCancelListener(this);
		dialog.findViewById(R.id.tv_cancel).setOnClickListener(this);
		applyButton = (Button) dialog.findViewById(R.id.btn_apply);
		applyButton.setOnClickListener(this);
		dialog.findViewById(R.id.layout_all).setOnClickListener(this);
		// Clicks on the dialog body are caught here so they don't reach the background layout
		dialog.findViewById(R.id.layout_main).setOnClickListener(this);
		
		prefixEdit = (EditText) dialog.findViewById(R.id.et_prefix);
		String[] prefs = EzmUtils.getRegister_prefix(context);
		// Only slot 1 is read, so a saved prefix prefills the field even when its flag is off.
		prefixEdit.setText(prefs != null ? prefs[1] : "");
		
		// The watcher is attached after setText, so without this call the button would not reflect
		// the prefilled text.
		updateApplyButton(prefixEdit.getText().toString());
		prefixEdit.addTextChangedListener(new TextWatcher(){
			public void afterTextChanged(Editable p1){
				updateApplyButton(p1.toString());
			}

			public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4){
			}
			public void onTextChanged(CharSequence p1, int p2, int p3, int p4){
			}
		});
	}
	
	public final void updateApplyButton(String text){
		// Only a zero-length string disables; a single space still enables Apply and is saved as
		// the prefix.
		boolean enabled = !text.isEmpty();
		applyButton.setAlpha(enabled?1:0.5f);
		// Clearing both flags keeps onClick from ever seeing btn_apply with empty text.
		applyButton.setClickable(enabled);applyButton.setEnabled(enabled);
	}
	
	// -----------------------------------------------------------------------------------
	
	public static interface RegisterPrefixListener {
	}
}
