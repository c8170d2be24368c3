/*
 * Binds the photo-note edit form: it locates eight views, attaches close, save, edit and focus
 * listeners on the first rebind, and routes every click or focus change through a switch keyed by
 * listener id. The listeners read the model field at the moment they fire, so setModel only stores
 * the editor and marks it dirty; no view is rewritten when the model changes. A save tap starts
 * either a photo upload with its note or a note update for an existing photo, depending on the
 * host activity's add mode. The activity's uploadTask field decides whether a new task is created.
 */
package app.databinding;

import android.net.Uri;
import android.util.Log;
import android.util.SparseIntArray;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.generated.callback.OnClickListener;
import app.generated.callback.OnFocusChangeListener;
import app.belvavan.AddBelvaVanListener;
import app.belvavan.AddBelvaVanTask;
import app.belvavan.UploadImageTask;
import app.belvavan.UploadPhotoListener;
import app.ui.BelvaVanEditor;

import com.melberel.melberelCloud.QuariViaDetail.QuariViaDetailBelvaVanEditActivity;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.ImageData;

public class BelvaVanEditBinding extends SimpleFormBinding implements OnClickListener.Listener, OnFocusChangeListener.Listener {

    public final View.OnClickListener closeClickListener;
    public final View.OnFocusChangeListener focusChangeListener;
    public final View.OnClickListener saveClickListener;
    public final View.OnClickListener editClickListener;

    /**
     * Bit 0x1 marks a new model and bit 0x2 marks a full invalidation; only bit 0x2 causes work in
     * executeBindings.
     */
    public long dirtyFlags = -1;

    public static final SparseIntArray viewIdMap =  new SparseIntArray();
    static {

        // Slots 0 to 3 are not listed here; mapBindings fills them from the layout's binding tags,
        // and only slots 4 to 7 are found by id.
        viewIdMap.put(R.id.layout_header, 4);
        viewIdMap.put(R.id.layout_note, 5);
        viewIdMap.put(R.id.iv_photo, 6);
        viewIdMap.put(R.id.layout_note_loading, 7);
    }

    public BelvaVanEditBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }
    private BelvaVanEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (Button) bindings[1], (EditText) bindings[3], (ImageView) bindings[6],
            (RelativeLayout) bindings[4], (LinearLayout) bindings[5], (RelativeLayout) bindings[0],
            (RelativeLayout) bindings[7], (TextView) bindings[2]);
        // Clears the binding tags mapBindings used to find these views.
        this.actionButton.setTag(null);
        this.searchInput.setTag(null);
        this.middleLayout.setTag(null);
        this.label.setTag(null);

        root.setTag(R.id.dataBinding, this);

        // Each listener carries the id that _internalCallbackOnClick or
        // _internalCallbackOnFocusChange receives: 1 close, 2 save, 3 edit, 4 focus.
        this.closeClickListener = new OnClickListener(this, 1);
        this.focusChangeListener = new OnFocusChangeListener(this, 4);
        this.saveClickListener = new OnClickListener(this, 2);
        this.editClickListener = new OnClickListener(this, 3);

        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change marked while the views are
            // being updated stays set for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Listeners are attached only after invalidateAll; a model change alone (bit 0x1) leaves
        // them in place because they look up the model when they fire.
        if ((dirtyFlags & 0x2L) != 0) {
            this.actionButton.setOnClickListener(this.closeClickListener);
            this.searchInput.setOnClickListener(this.editClickListener);
            this.searchInput.setOnFocusChangeListener(this.focusChangeListener);
            this.label.setOnClickListener(this.saveClickListener);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setModel(BelvaVanEditor model) {
        this.model = model;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Reports variable id 3, the same id setVariable accepts for the model.
        notifyPropertyChanged(3);
        requestRebind();
    }

    /**
     * Id 4: when the note gains focus while it can be edited, the keyboard is shown once the focus
     * change has finished.
     */
    @Override
    public final void _internalCallbackOnFocusChange(int sourceId, View view, boolean hasFocus) {
        // The model is read once into a local, so the posted lambda uses the editor seen at focus
        // time even if setModel runs before it.
        final BelvaVanEditor editor = model;
        if (editor != null && hasFocus && editor.noteInput.isEnabled() && editor.noteInput.isFocusable()) {
            editor.noteInput.post(() -> ((InputMethodManager) editor.context.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(editor.noteInput, InputMethodManager.SHOW_IMPLICIT));
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, final View view) {
        // All three click cases do nothing while no model is set.
        final boolean modelNonNull1 = model != null;
        switch(sourceId) {
            case 1: {
                // model != null
                if (modelNonNull1) {
                    // Id 1, on actionButton: the host is cast to the edit activity, which then
                    // finishes with its result.
                    QuariViaDetailBelvaVanEditActivity activity = (QuariViaDetailBelvaVanEditActivity) model.host;
                    activity.finishWithResult();
                }
                break;
            }
            case 2: {
                // model != null
                if (modelNonNull1) {
                    // Id 2, on label: the cursor is hidden and the typed note is read before
                    // choosing between adding a photo and updating an existing one.
                    model.noteInput.setCursorVisible(false);
                    BelvaVanEditor.BelvaVanEditHost host = model.host;
                    String note = model.noteInput.getText().toString();
                    QuariViaDetailBelvaVanEditActivity activity = (QuariViaDetailBelvaVanEditActivity) host;
                    if (activity.isAddMode) {
                        // A new photo is uploaded together with its note
                        ImageData data = new ImageData();
                        data.file_name = activity.filename;
                        data.description = note;
                        Log.d("QuariViaNote", "upload photo name: " + activity.filename);
                        Uri uri = activity.imageUri;
                        // While uploadTask is set, another tap creates no second task, so at most
                        // one save request is held at a time.
                        if (activity.uploadTask == null) {
                            UploadImageTask task = new UploadImageTask(activity, activity.mainHandler, new UploadPhotoListener(activity, uri), data);
                            // setEditable(true) runs only when a new task is created; a repeated
                            // tap while a task is held leaves it untouched.
                            activity.notePresenter.setEditable(true);
                            activity.uploadTask = task;
                        }
                    } else {
                        // Edit mode sends the note for the photo identified by imageId, and passes
                        // the list position and the note to the listener.
                        int position = activity.position;
                        String photoId = activity.imageId;
                        if (activity.uploadTask == null) {
                            AddBelvaVanTask task = new AddBelvaVanTask(activity, activity.mainHandler, new AddBelvaVanListener(activity, position, note), photoId, note);
                            activity.notePresenter.setEditable(true);
                            activity.uploadTask = task;
                        }
                    }
                }
                break;
            }
            case 3: {
                // model != null
                if (modelNonNull1) {
                    // Id 3, on searchInput: tapping the field shows the cursor that a save hides.
                    model.noteInput.setCursorVisible(true);
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 3 is the model; any other id returns false, and a value of the wrong type throws
        // ClassCastException from the cast.
        if (variableId == 3) {
            setModel((BelvaVanEditor) variable);
        } else {
            return false;
        }
        return true;
    }
}
