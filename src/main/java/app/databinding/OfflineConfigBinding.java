/*
 * Concrete binding for an offline-alert configuration layout that declares no variables. The
 * constructor maps 12 views, passes them to CheckBoxListBinding and requests a first rebind. The
 * only binding work is setting the check box's text from string resources. There are no listeners,
 * observed fields or model, so later passes do nothing until invalidateAll is called again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melberel.pelvato.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class OfflineConfigBinding extends CheckBoxListBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    // Views with layout ids take slots 2 to 11 of the 12-slot bindings array, and slots 0 and 1
    // come from the layout's binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_offline, 2);
    sViewsWithIds.put(R.id.ll_minute, 3);
    sViewsWithIds.put(R.id.tv_minute, 4);
    sViewsWithIds.put(R.id.minutes, 5);
    sViewsWithIds.put(R.id.divider, 6);
    sViewsWithIds.put(R.id.cb_configuration, 7);
    sViewsWithIds.put(R.id.cb_rogue, 8);
    sViewsWithIds.put(R.id.cb_evil_twins, 9);
    sViewsWithIds.put(R.id.cb_malicious, 10);
    sViewsWithIds.put(R.id.cb_rfjamming, 11);
  }

  /**
   * Bit 0x1 means the text must be set; the constructor's invalidateAll replaces the initial -1
   * with it.
   */
  public long mDirtyFlags = -1L;

  public OfflineConfigBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }

  // bindings holds the views of the layout, indexed as in sViewsWithIds
  private OfflineConfigBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[7]
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[9]
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[10]
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[11]
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.view.View) bindings[6]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        );
    // Clears the marker tags on the bound views, then stores this binding on the root under
    // R.id.dataBinding so it can be found from the view.
    this.checkBox.setTag(null);
    this.container.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The AlertOfflineTitle string serves as a format pattern with the AP string as its argument.
    // Both are fetched from the check box's resources on each full invalidation.
    if ((dirtyFlags & 0x1L) != 0) {
      TextViewBindingAdapter.setText(this.checkBox, String.format(this.checkBox.getResources().getString(R.string.AlertOfflineTitle), this.checkBox.getResources().getString(R.string.AP)));
    }
  }

    /** The layout declares no variables, so every id counts as set, as generated bindings do. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
