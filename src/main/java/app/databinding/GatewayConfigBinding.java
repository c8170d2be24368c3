/*
 * Binds the gateway configuration screen: the constructor maps eighteen slots, passes seventeen
 * views to CheckBoxGroupBinding and keeps the scroll view only to clear its tag. The only data
 * written to a view is the offline check box's label, built from two string resources whenever the
 * single dirty bit has been set by invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melberel.pelvato.R;

public class GatewayConfigBinding extends CheckBoxGroupBinding  {

    public long dirtyFlags = -1;


    /**
     * Slots 0 and 1, the scroll view and the offline check box, are found by layout tag; all other
     * views are found by the ids below.
     */
    public static final SparseIntArray viewIdMap =  new SparseIntArray();
    static {
        viewIdMap.put(R.id.ll_parent, 2);
        viewIdMap.put(R.id.cl_offline, 3);
        viewIdMap.put(R.id.ll_minute, 4);
        viewIdMap.put(R.id.tv_minute, 5);
        viewIdMap.put(R.id.minutes, 6);
        viewIdMap.put(R.id.divider, 7);
        viewIdMap.put(R.id.cb_configuration, 8);
        viewIdMap.put(R.id.cb_gateway_dhcp, 9);
        viewIdMap.put(R.id.cb_gateway_vpn, 10);
        viewIdMap.put(R.id.cb_gateway_wan, 11);
        viewIdMap.put(R.id.cb_gateway_client, 12);
        viewIdMap.put(R.id.cl_client_track, 13);
        viewIdMap.put(R.id.tv_gateway_add, 14);
        viewIdMap.put(R.id.divider_client_track, 15);
        viewIdMap.put(R.id.tv_no_data, 16);
        viewIdMap.put(R.id.rv_client_track, 17);
    }


    public GatewayConfigBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, viewIdMap));
    }

    private GatewayConfigBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (AppCompatCheckBox) bindings[8], (AppCompatCheckBox) bindings[12], (AppCompatCheckBox) bindings[9]
            , (AppCompatCheckBox) bindings[10], (AppCompatCheckBox) bindings[11], (AppCompatCheckBox) bindings[1]
        , (ConstraintLayout) bindings[13], (ConstraintLayout) bindings[3], (View) bindings[7]
        , (View) bindings[15], (LinearLayout) bindings[4], (LinearLayout) bindings[2]
        , (TextView) bindings[6], (RecyclerView) bindings[17], (TextView) bindings[14]
        , (TextView) bindings[5], (TextView) bindings[16]);

    // Clears the binding tags of the two tag-found views.
    this.offlineCheckBox.setTag(null);
    ((NestedScrollView) bindings[0]).setTag(null);

    root.setTag(R.id.dataBinding, this);

    this.invalidateAll();
}

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are taken and cleared under the lock, so an invalidation during the update is
            // kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The AlertOfflineTitle string is used as a format whose placeholder receives the
            // Device_Gateway string; for a title "%s is offline" and a name "Gateway", the box
            // reads "Gateway is offline". TextViewBindingAdapter.setText leaves the view alone
            // when the text is unchanged.
            TextViewBindingAdapter.setText(this.offlineCheckBox, String.format(this.offlineCheckBox.getResources().getString(R.string.AlertOfflineTitle),
                    this.offlineCheckBox.getResources().getString(R.string.Device_Gateway)));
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
            // Setting bit 1 is what makes the next executeBindings rewrite the label.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** The layout declares no variables, so every id counts as set, as generated bindings do. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
