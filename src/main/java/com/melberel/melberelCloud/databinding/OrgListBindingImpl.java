/*
 * Concrete binding for activity_orglist: the constructor maps the layout's views into an 11-slot
 * array, passes them to OrgListBinding, creates two click callbacks and schedules a first rebind.
 * A long of dirty bits, guarded by synchronized(this), records what changed. setBinder and
 * invalidateAll set bits and request a rebind, and executeBindings takes and clears them. Clicks
 * on the back button and the cancel text route through _internalCallbackOnClick, which reads the
 * current binder at click time and calls it only when it is not null.
 */
package com.melberel.melberelCloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melberel.melberelCloud.R;
import com.melberel.melberelCloud.generated.callback.OnClickListener;

import my.binder.OrgListBinder;

public class OrgListBindingImpl extends OrgListBinding implements com.melberel.melberelCloud.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views with ids map to slots 3 to 10. Slots 0 to 2 are the root, the cancel text and the back
    // button, which mapBindings finds by their binding tags.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.layout_top, 3);
    sViewsWithIds.put(R.id.layout_title, 4);
    sViewsWithIds.put(R.id.reference, 5);
    sViewsWithIds.put(R.id.tv_title, 6);
    sViewsWithIds.put(R.id.layout_noorg, 7);
    sViewsWithIds.put(R.id.textview_message, 8);
    sViewsWithIds.put(R.id.swiperefreshlayout, 9);
    sViewsWithIds.put(R.id.recyclerview, 10);
  }
  // listeners
  private final View.OnClickListener mCallback12;
  private final View.OnClickListener mCallback11;

  public OrgListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 is the array size, one slot per mapped view, indices 0 to 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private OrgListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.Button) bindings[2]
      , (android.widget.LinearLayout) bindings[7]
      , (android.widget.RelativeLayout) bindings[4]
      , (android.widget.LinearLayout) bindings[3]
      , (android.widget.RelativeLayout) bindings[0]
      , (androidx.recyclerview.widget.RecyclerView) bindings[10]
      , (android.widget.TextView) bindings[5]
      , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[9]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[1]
      , (android.widget.TextView) bindings[6]
      );
    // Clears the binding tags that mapBindings used to find these views.
    this.btnBack.setTag(null);
    this.mainLayout.setTag(null);
    this.tvCancel.setTag(null);
    setRootTag(root);
    // listeners
    mCallback12 = new OnClickListener(this, 2);
    mCallback11 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x2 is set, which is the bit executeBindings checks before attaching the two
        // listeners.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 2 is the binder variable's id; any other id returns false, so the caller knows the value was
    // not applied.
    if (2 == variableId) {
      setBinder((OrgListBinder) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBinder(@Nullable OrgListBinder Binder) {
    this.mBinder = Binder;
    synchronized(this) {
      // Bit 0x1 is set, but executeBindings acts only on 0x2, so a new binder changes no views;
      // the callbacks pick up mBinder when clicked.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so there are no observable fields whose change could call for a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Flags are copied and cleared under the lock, so a change made while binding sets fresh
      // bits and leads to another pass.
      mDirtyFlags = 0;
    }
    OrgListBinder binder = mBinder;
    if ((dirtyFlags & 0x2L) != 0) {
      this.btnBack.setOnClickListener(mCallback12);
      this.tvCancel.setOnClickListener(mCallback11);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    OrgListBinder binder = mBinder;
    // Each case rereads mBinder and skips the call when it is null, so clicks before setBinder do
    // nothing.
    boolean binderJavaLangObjectNull = false;

    switch(sourceId) {
      case 1: {
        binder = mBinder;
        binderJavaLangObjectNull = (binder) != (null);
        if (binderJavaLangObjectNull) {
          binder.onBackClick();
        }
        break;
      }
      case 2: {
        binder = mBinder;
        binderJavaLangObjectNull = (binder) != (null);
        if (binderJavaLangObjectNull) {
          binder.onExitClick();
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): binder
      flag 1 (0x2L): null
    flag mapping end*/
}
