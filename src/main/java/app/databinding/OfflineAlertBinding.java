/*
 * Binds an offline-alert settings layout that declares no variables. Its only bound value is the
 * check box title, built from string resources whenever the binding is invalidated. The
 * constructor maps the views into an 11-slot array, passes them to SelectableItemBinding and
 * starts the first rebind through invalidateAll. executeBindings then formats the title.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melberel.pelvato.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class OfflineAlertBinding extends SelectableItemBinding {

    /**
     * Slots 0 and 1 are missing from the id table; mapBindings fills them from the layout's
     * binding tags instead of from ids.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cl_offline, 2);
        sViewsWithIds.put(R.id.ll_minute, 3);
        sViewsWithIds.put(R.id.tv_minute, 4);
        sViewsWithIds.put(R.id.minutes, 5);
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.cb_configuration, 7);
        sViewsWithIds.put(R.id.cb_switch_port_link, 8);
        sViewsWithIds.put(R.id.cb_switch_stp, 9);
        sViewsWithIds.put(R.id.cb_switch_lbd, 10);
    }

    public long mDirtyFlags = -1;

    public OfflineAlertBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, null, sViewsWithIds));
    }

    private OfflineAlertBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {

        super(bindingComponent, view, 0
                , (AppCompatCheckBox) bindings[7]
                , (AppCompatCheckBox) bindings[1]
                , (AppCompatCheckBox) bindings[10]
                , (AppCompatCheckBox) bindings[8]
                , (AppCompatCheckBox) bindings[9]
                , (ConstraintLayout) bindings[2]
                , (View) bindings[6]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
         );
        // Clears the binding tags that mapBindings read, freeing the tag slot on these two views.
        this.selectCheckBox.setTag((Object) null);
        this.container.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit, since there is no variable to mark.
                mDirtyFlags = 0x1L;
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
        // No observable fields are tracked (the local field count is 0), so no change is ever
        // reported.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The title is the AlertOfflineTitle pattern with the Switch string filled in, using the
        // check box's own resources. It depends only on resources, so it is set again only after
        // another invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            CheckBox selectCheckBox = this.selectCheckBox;
            TextViewBindingAdapter.setText(selectCheckBox, String.format(selectCheckBox.getResources().getString(R.string.AlertOfflineTitle), this.selectCheckBox.getResources().getString(R.string.Switch)));
        }
    }

    /** The layout declares no variables, so every id counts as set, as generated bindings do. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
