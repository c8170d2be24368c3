/*
 * Binds a note-editing screen's views and passes the user's actions to a callback supplied by the
 * caller. Saving hides the cursor and hands the current note text to the callback, and cancel goes
 * straight to tryClickBack. When the note field gains focus, a request to show the soft keyboard
 * is posted. showProcessing toggles a loading overlay and locks the note and both buttons while
 * work runs.
 */
package my.binder;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melberel.melberelCloud.databinding.BelvaVanEditBinding;

import my.BaseBinder;

public class BelvaVanEditBinder extends BaseBinder {


    private RelativeLayout layout_note_loading;
    private EditText edittext_note ;
    private ImageView iv_photo ;
    private TextView tv_save ;
    private Button btn_cancel ;

    private BelvaVanEditCallback callback ;
    private Context context ;

    public interface BelvaVanEditCallback {
        void tryClickBack() ;
        void tryClickSave(String note) ;
    }

    /**
     * The views are taken from the generated binding once. The context is kept for looking up the
     * input method service in onDescriptionFocusChange.
     */
    public BelvaVanEditBinder(Context activ_context, BelvaVanEditBinding binding, BelvaVanEditCallback callback) {

        layout_note_loading = binding.layoutNoteLoading;
        edittext_note = binding.edittextNote ;
        iv_photo = binding.ivPhoto;
        tv_save = binding.tvSave;
        btn_cancel = binding.btnCancel;

        this.callback = callback ;
        this.context = activ_context ;

    }

    public void onButtonSave() {
        // The caret is hidden before the text is handed over so the field stops showing one during
        // the save; onClickDescription turns it back on.
        edittext_note.setCursorVisible(false);
        callback.tryClickSave(edittext_note.getText().toString());
    }

    public void onButtonCancel() {
        callback.tryClickBack();
    }

    public void onDescriptionFocusChange(boolean hasFocus) {
        // The keyboard is asked for only when the field gains focus and can take input, so it does
        // not appear while showProcessing(true) has disabled the field.
        if (hasFocus && edittext_note.isEnabled() && edittext_note.isFocusable()) {
            // Posting puts the keyboard request on the view's queue, so it runs after the current
            // focus event has finished.
            edittext_note.post(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(edittext_note, InputMethodManager.SHOW_IMPLICIT);
                }
            });
        }
    }

    public void onClickDescription() {
        edittext_note.setCursorVisible(true);
    }

    public String getDescription() {
        return edittext_note.getText().toString();
    }

    /**
     * true shows the overlay, makes cancel and save unclickable and disables the note; false
     * undoes all three.
     */
    public void showProcessing(boolean isprocessing) {
        layout_note_loading.setVisibility(isprocessing?View.VISIBLE:View.GONE);
        btn_cancel.setClickable(!isprocessing);
        tv_save.setClickable(!isprocessing);
        edittext_note.setEnabled(!isprocessing);
    }
}
