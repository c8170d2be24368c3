/*
 * Shows a full-screen dialog for editing the registration prefix, starting from the stored value,
 * and reports the result to a PrefixEditorListener. The apply button stays disabled while the
 * field is empty, and every edit re-checks it. show() reports onEditorShow(true) to the listener.
 * Each way of closing goes through completeDialog, which sends onEditorDone (the saved text, or
 * null when nothing was applied) and then onEditorShow(false).
 */
package com.melberel.melberelCloud.QuariVia.Registration;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melberel.melberelCloud.R;

import my.util.EzmUtils;

class RegisterPrefixEditor implements DialogInterface.OnCancelListener, View.OnClickListener{

    /**
     * Created in the constructor and dismissed by completeDialog; a finished editor is not shown
     * again.
     */
    private final Dialog dialog;
    private final Button btnApply;
    private final PrefixEditorListener listener;
    private final EditText etPrefix;
    private final Context context;

    public RegisterPrefixEditor(Context context, PrefixEditorListener listener){
        this.context = context;
        this.listener = listener;
        dialog = new Dialog(new ContextThemeWrapper(context, R.style.FilterDialog));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);		// remove default title
        dialog.setContentView(R.layout.dialog_register_prefix);
        dialog.getWindow().setLayout(MATCH_PARENT, MATCH_PARENT);	// Make dialog full screen
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(this);
        // The three exit paths are tv_cancel, a tap on layout_all and the cancel listener (back
        // key or outside touch). All of them end in completeDialog(null).
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(this);	// UX feature, touch to exit
        btnApply = (Button)dialog.findViewById(R.id.btn_apply);
        btnApply.setOnClickListener(this);
        ((RelativeLayout)dialog.findViewById(R.id.layout_all)).setOnClickListener(this);
        ((LinearLayout)dialog.findViewById(R.id.layout_main)).setOnClickListener(this);
        etPrefix = (EditText)dialog.findViewById(R.id.et_prefix);
		// Field initializers run before this constructor body, so the later "= null" cannot
		// overwrite this value. Index 1 holds the prefix text, the same slot save() writes, and
		// null falls back to an empty field.
		prefixStringArray = EzmUtils.getRegister_prefix(context);
		if(prefixStringArray != null)
		{
			etPrefix.setText(prefixStringArray[1]);
		}
		else
		{
			etPrefix.setText("");
		}
		// setText above runs before the watcher is attached, so this call sets the initial button
		// state once; an empty stored value starts with apply disabled.
		checkValid(etPrefix.getText().toString());
        etPrefix.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkValid(s.toString());
            }
        });
    }

	private String[] prefixStringArray = null;
	/**
	 * The same array is reused on every save: slot 0 is always "1" and slot 1 is the text.
	 */
	private String[] savePrefixStringArray = new String[2];
    /**
     * The window background and animation are set before dialog.show() so they apply to this
     * showing. Returns this for chaining.
     */
    public RegisterPrefixEditor show(boolean isPopupAnimOn){
        if (isPopupAnimOn) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        }
        listener.onEditorShow(true);
        dialog.show();
        return this;
    }

    public void onClick(View v){
        int id = v.getId();
        if (id == R.id.btn_apply) {
            String result = save();
            completeDialog(result);
        } else if (id == R.id.layout_all || id == R.id.tv_cancel) {
            // UX feature, touch to exit
            completeDialog(null);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        completeDialog(null);
    }

    public interface PrefixEditorListener {
        void onEditorDone(String changedPrefix);
        void onEditorShow(boolean isPopup);
    }
    /**
     * dismiss(), unlike cancel(), does not fire onCancel, so an apply reaches the listener only
     * once.
     */
    private void completeDialog(String changedPrefix){
        listener.onEditorDone(changedPrefix);
        listener.onEditorShow(false);
        dialog.dismiss();
    }
	
	private String save() {
		savePrefixStringArray[0] = "1";
		savePrefixStringArray[1] = etPrefix.getText().toString();
		EzmUtils.setRegister_prefix(context, savePrefixStringArray);
		return savePrefixStringArray[1];
	}
    /**
     * Only an empty string disables the button; the text is not trimmed, so " " enables apply and
     * is saved as is.
     */
    private void checkValid(String prefix){
        if(prefix.isEmpty()){
            btnApply.setAlpha(0.5f);
            btnApply.setClickable(false);
            btnApply.setEnabled(false);
        }
        else{
            btnApply.setAlpha(1f);
            btnApply.setClickable(true);
            btnApply.setEnabled(true);
        }
    }


}
