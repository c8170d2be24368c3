/*
 * Binds the device edit layout, which has no variables or expressions, so this binding's work ends
 * at locating views. The constructor maps 22 slots and passes them in a fixed order to
 * ContentLayoutBinding: ids 1 to 21 come through viewIdMap and slot 0 is the root RelativeLayout.
 * The dirty flag only records whether an empty rebind is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melberel.pelvato.R;

public class DeviceEditBinding extends ContentLayoutBinding {

    // view id -> index into the mapped bindings array
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.tv_cancel, 2);
        viewIdMap.put(R.id.ll_back, 3);
        viewIdMap.put(R.id.iv_back, 4);
        viewIdMap.put(R.id.tv_title, 5);
        viewIdMap.put(R.id.tv_save, 6);
        viewIdMap.put(R.id.iv_protect, 7);
        viewIdMap.put(R.id.et_name, 8);
        viewIdMap.put(R.id.tv_edit, 9);
        viewIdMap.put(R.id.tv_network, 10);
        viewIdMap.put(R.id.tv_time, 11);
        viewIdMap.put(R.id.tv_creator, 12);
        viewIdMap.put(R.id.advanced, 13);
        viewIdMap.put(R.id.ll_restore, 14);
        viewIdMap.put(R.id.ll_protect, 15);
        viewIdMap.put(R.id.iv_action_protect, 16);
        viewIdMap.put(R.id.tv_action_protect, 17);
        viewIdMap.put(R.id.ll_re_backup, 18);
        viewIdMap.put(R.id.ll_delete, 19);
        viewIdMap.put(R.id.btn_delete, 20);
        viewIdMap.put(R.id.ll_loading, 21);
    }

    /**
     * Holds -1 until invalidateAll in the constructor sets it to 0x1; no code tests individual
     * bits.
     */
    public long mDirtyFlags = -1L;

    public DeviceEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots: the 21 mapped ids plus slot 0 for the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, null, viewIdMap));
    }

    private DeviceEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match ContentLayoutBinding's constructor. For example, slot 13
        // (advanced) goes first as a TextView and slot 20 (btn_delete) second as a Button.
        super(bindingComponent, root, 0
                , (TextView) bindings[13]
                , (Button) bindings[20]
                , (EditText) bindings[8]
                , (ImageView) bindings[16]
                , (ImageView) bindings[4]
                , (ImageView) bindings[7]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[19]
                , (LinearLayout) bindings[21]
                , (LinearLayout) bindings[15]
                , (LinearLayout) bindings[18]
                , (LinearLayout) bindings[14]
                , (ConstraintLayout) bindings[1]
                , (TextView) bindings[17]
                , (TextView) bindings[2]
                , (TextView) bindings[12]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[6]
                , (TextView) bindings[11]
                , (TextView) bindings[5]
                );
        ((RelativeLayout) bindings[0]).setTag(null);
        // After the root's binding tag is cleared, this binding is stored under R.id.dataBinding
        // so it can be retrieved from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // With nothing to bind, a rebind only clears the flag, which turns hasPendingBindings
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Still requests a rebind, so the flag is cleared through the normal rebind cycle.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never asks for a rebind.
        return false;
    }

    /** The layout declares no variables, so every id counts as set, as generated bindings do. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
