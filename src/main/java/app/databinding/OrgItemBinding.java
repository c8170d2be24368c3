/*
 * Binds one card row: it finds nine views by root position or resource id, passes them to the
 * superclass, and makes the OrgListAdapter set as view model the card's click listener. A
 * dirty-bit word under the object lock records a new adapter (0x1) or a full invalidation (0x2),
 * and executeBindings acts on either.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melberel.pelvato.R;

import app.ui.OrgListAdapter;

public class OrgItemBinding extends ProfileCardBinding {

    public static final SparseIntArray sViewsWithIds =
            new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_ripple, 1);
        sViewsWithIds.put(R.id.imageview_orgicon, 2);
        sViewsWithIds.put(R.id.textview_orgname, 3);
        sViewsWithIds.put(R.id.iv_pro, 4);
        sViewsWithIds.put(R.id.tv_notification, 5);
        sViewsWithIds.put(R.id.textview_inventory_all, 6);
        sViewsWithIds.put(R.id.textview_inventory_managed, 7);
        sViewsWithIds.put(R.id.textview_network_all, 8);
    }

    /**
     * All bits are set until invalidateAll in the constructor replaces them with 2.
     */
    public long mDirtyFlags = -1L;

    public OrgItemBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root card at 0, which is not in sViewsWithIds, and the mapped ids at 1
        // to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private OrgItemBinding(DataBindingComponent bindingComponent, View root,
                           Object[] bindings) {
        super(bindingComponent, root, 0
                , (CardView) bindings[0]
                , (ImageView) bindings[2]
                , (ImageView) bindings[4]
                , (ConstraintLayout) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
        );
        // Clears the binding tag left on the root card after mapBindings located it.
        this.cvCard.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(OrgListAdapter ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // Id 2 here is the same id that setVariable accepts.
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrgListAdapter viewModel = mViewModel;
        // Mask 0x3 rebinds on a new adapter or a full invalidation. A null adapter passes null,
        // which removes the card's click listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.cvCard.setOnClickListener(viewModel);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, and an object that is not an OrgListAdapter under id 2
        // throws ClassCastException.
        if (variableId == 2) {
            setViewModel((OrgListAdapter) variable);
        } else {
            return false;
        }
        return true;
    }
}
