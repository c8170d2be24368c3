package app.databinding;

import android.app.AlertDialog;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.belvavan.PhotoSourceDialogListener;
import app.generated.callback.ClickHandler;
import app.ui.PhotoEditController;

import com.melberel.melberelCloud.QuariViaDetail.QuariViaDetailPhotoEditActivity;
import com.melberel.pelvato.R;

/**
 * Binding for the device photo list. Click id 1 is the back icon and id 2 the add-photo button,
 * which offers camera or gallery through PhotoSourceDialogListener.
 */
public class ActivityQuariViaDetailPhotoEditBinding extends ListBinding implements ClickHandler.Listener {

    public final View.OnClickListener backClickListener;
    public final View.OnClickListener addPhotoClickListener;

    /** 0x1 comes from setViewModel and 0x2 from invalidateAll; only 0x2 attaches listeners. */
    public long dirtyFlags = -1;

    /** Slots 1 and 2 are found through binding tags, slot 0 is the root, 3 to 8 these ids. */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.padding_topview, 3);
        viewIdMap.put(R.id.layout_photo, 4);
        viewIdMap.put(R.id.layout_back, 5);
        viewIdMap.put(R.id.linearLayout_photo_edit, 6);
        viewIdMap.put(R.id.recyclerview_photo, 7);
        viewIdMap.put(R.id.layout_loading, 8);
    }

    public ActivityQuariViaDetailPhotoEditBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdMap));
    }

    private ActivityQuariViaDetailPhotoEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (ImageView) bindings[1], (Button) bindings[2], (RelativeLayout) bindings[5],
            (RelativeLayout) bindings[8], (RelativeLayout) bindings[4], (LinearLayout) bindings[6],
            (View) bindings[3], (RecyclerView) bindings[7]);
        this.icon.setTag(null);
        this.actionButton.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.backClickListener = new ClickHandler(this, 1);
        this.addPhotoClickListener = new ClickHandler(this, 2);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.icon.setOnClickListener(this.backClickListener);
            this.actionButton.setOnClickListener(this.addPhotoClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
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
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 3) {
            setViewModel((PhotoEditController) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(PhotoEditController viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        PhotoEditController controller = this.viewModel;
        if (controller == null) {
            return;
        }
        QuariViaDetailPhotoEditActivity activity = (QuariViaDetailPhotoEditActivity) controller.callback;
        if (sourceId == 1) {
            activity.onBackPressed();
        } else if (sourceId == 2) {
            // Item 0 takes a picture, item 1 picks one from the gallery.
            new AlertDialog.Builder(activity)
                    .setItems(new CharSequence[] {"Camera", "Gallery"}, new PhotoSourceDialogListener(activity))
                    .show();
        }
    }
}
