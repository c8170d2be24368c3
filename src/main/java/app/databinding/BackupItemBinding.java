/*
 * Binds a backup list item layout that declares no variables, so it holds views and a dirty flag
 * but binds no data. The public constructor asks ViewDataBinding.mapBindings to fill nine slots
 * from the layout using viewIdMap. The private constructor casts each slot to its view type and
 * passes the views to ListFooterBinding. It then tags the root with this binding and calls
 * invalidateAll(). Each later pass of executeBindings() only clears the flag, so
 * hasPendingBindings() turns false after the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melberel.pelvato.R;

public class BackupItemBinding extends ListFooterBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root and is
     * not listed here.
     */
    public static final SparseIntArray viewIdMap =
            new SparseIntArray();
    static {
        viewIdMap.put( R.id.tv_backup, 1);
        viewIdMap.put( R.id.network, 2);
        viewIdMap.put( R.id.tv_network, 3);
        viewIdMap.put( R.id.iv_protect, 4);
        viewIdMap.put( R.id.tv_creator, 5);
        viewIdMap.put( R.id.tv_time, 6);
        viewIdMap.put( R.id.iv_detail, 7);
        viewIdMap.put( R.id.divider, 8);
    }

    /**
     * -1L sets every bit until invalidateAll() runs in the constructor and replaces it with 0x1.
     */
    public long dirtyFlags = -1L;

    public BackupItemBinding( DataBindingComponent bindingComponent, View root) {
        // 9 is the slot count: one more than the highest index, 8, in viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings( bindingComponent, root, 9, null, viewIdMap));
    }

    private BackupItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match viewIdMap and each cast must match the view type in the layout;
        // for example slot 8 is divider and slot 0 is the root LinearLayout.
        super( bindingComponent, root, 0,
                (View) bindings[8]
                , (ImageView) bindings[7]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[0]

                , (ImageView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
        );
        // Clears the root layout's tag, then stores this binding under R.id.dataBinding on root so
        // the binding can be found again from the view.
        this.rootLayout.setTag( null);
        root.setTag( R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        // There is nothing to bind, so a pass only clears the flag.
        synchronized( this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized( this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized( this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange( int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** The layout declares no variables, so every id counts as set, as generated bindings do. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
