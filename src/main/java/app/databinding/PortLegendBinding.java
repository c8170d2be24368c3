/*
 * Binds a port legend panel whose root view toggles a collapsible section of a PortDetailView. The
 * constructor maps the views, passes them to ImageListBinding, creates one ClickHandler with this
 * binding and id 1, and invalidates; executeBindings then attaches that handler to the root on a
 * full rebind. On each click, _internalCallbackOnClick reads the current imageModel and flips its
 * coverLayout visibility and coverImage rotation. Because of that, a model set after binding takes
 * effect without reattaching the handler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.PortDetailView;

import com.melberel.pelvato.R;

import app.generated.callback.ClickHandler;

public class PortLegendBinding extends ImageListBinding implements ClickHandler.Listener {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_legend, 1);
        sViewsWithIds.put(R.id.ll_info, 2);
        sViewsWithIds.put(R.id.iv_10m, 3);
        sViewsWithIds.put(R.id.iv_1g, 4);
        sViewsWithIds.put(R.id.iv_25g, 5);
        sViewsWithIds.put(R.id.iv_5g, 6);
        sViewsWithIds.put(R.id.iv_10g, 7);
        sViewsWithIds.put(R.id.iv_disabled, 8);
        sViewsWithIds.put(R.id.iv_trunk, 9);
        sViewsWithIds.put(R.id.iv_disconnected, 10);
        sViewsWithIds.put(R.id.iv_pd_lifeguard, 11);
        sViewsWithIds.put(R.id.iv_poe, 12);
        sViewsWithIds.put(R.id.iv_uplink, 13);
        sViewsWithIds.put(R.id.iv_blocked, 14);
    }

    public final LinearLayout mRoot;
    public long mDirtyFlags = -1;
    /**
     * Created once per binding with callback id 1 and reused on every rebind.
     */
    public final View.OnClickListener mToggleListener;

    public PortLegendBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, null, sViewsWithIds));
    }

    private PortLegendBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {

        // Arguments follow the order of ImageListBinding's constructor, so slot 7 (iv_10g) goes
        // first and slot 2 (ll_info) goes last.
        super(bindingComponent, view, 0
                , (ImageView) bindings[7]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (ImageView) bindings[6]
                , (ImageView) bindings[14]
                , (ImageView) bindings[8]
                , (ImageView) bindings[10]
                , (ImageView) bindings[1]
                , (ImageView) bindings[11]
                , (ImageView) bindings[12]
                , (ImageView) bindings[9]
                , (ImageView) bindings[13]
                , (LinearLayout) bindings[2]
         );
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        this.mToggleListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setImageModel(PortDetailView ImageModel) {
	    this.imageModel = ImageModel;
        synchronized(this) {
            // Bit 0x1 marks a new model, but executeBindings acts only on 0x2. The click callback
            // reads imageModel itself, so no view needs updating here.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only a full invalidate (0x2) reattaches the handler; setting the model alone leaves the
        // root as it is.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mRoot.setOnClickListener(this.mToggleListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int callbackId, View impl) {
        // Reads the model at click time into a local, so the null check and the toggle use the
        // same reference. callbackId is not consulted, because only one handler exists.
        PortDetailView imageModel = this.imageModel;
        // imageModel != null
        boolean modelJavaLangObjectNull = false;

        modelJavaLangObjectNull = (imageModel) != (null);
        if (modelJavaLangObjectNull) {
            // When the section is visible, the click hides it and sets coverImage to 90 degrees;
            // when hidden, it shows it and sets -90. Clicks alternate: starting visible, the first
            // click hides the section at 90 and the second shows it at -90.
            if (imageModel.coverLayout.getVisibility() == View.VISIBLE) {
                imageModel.coverImage.setRotation(90f);
                imageModel.coverLayout.setVisibility(View.GONE);
            } else {
                imageModel.coverImage.setRotation(-90f);
                imageModel.coverLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 5 matches the id that setImageModel notifies.
        if (variableId == 5) {
            setImageModel((PortDetailView) variable);
        } else {
            return false;
        }
        return true;
    }
}
