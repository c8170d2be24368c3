/*
 * Concrete binding for item_orglist: the constructor maps nine views into an array, hands them to
 * OrgListItemBinding and schedules a first rebind. A long of dirty bits, guarded by
 * synchronized(this), records an adapter change (0x1) or a full invalidation (0x2).
 * executeBindings reads and clears these bits, then sets the card's click listener to the current
 * adapter, which is why OrgListAdapter must be usable as a View.OnClickListener.
 */
package com.melberel.melberelCloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melberel.melberelCloud.R;

import my.binder.OrgListAdapter;

public class OrgListItemBindingImpl extends OrgListItemBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Slots 1 to 8 are views found by id; slot 0 is the root card, found by its binding tag.
    sViewsWithIds.put(R.id.layout_ripple, 1);
    sViewsWithIds.put(R.id.imageview_orgicon, 2);
    sViewsWithIds.put(R.id.textview_orgname, 3);
    sViewsWithIds.put(R.id.iv_pro, 4);
    sViewsWithIds.put(R.id.tv_notification, 5);
    sViewsWithIds.put(R.id.textview_inventory_all, 6);
    sViewsWithIds.put(R.id.textview_inventory_managed, 7);
    sViewsWithIds.put(R.id.textview_network_all, 8);
  }

  public OrgListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is the array size, indices 0 to 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private OrgListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (androidx.cardview.widget.CardView) bindings[0]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.ImageView) bindings[4]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[5]
      );
    // Clears the tag that mapping used to find the card.
    this.cvItem.setTag(null);
    setRootTag(root);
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 1 is the adapter variable's id; any other id returns false.
    if (1 == variableId) {
      setAdapter((OrgListAdapter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAdapter(@Nullable OrgListAdapter Adapter) {
    this.mAdapter = Adapter;
    synchronized(this) {
      // Bit 0x1 makes the next binding pass install the new adapter as the card's listener.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    OrgListAdapter adapter = mAdapter;
    // Mask 0x3 covers both bits, so either a new adapter or invalidateAll reapplies the listener.
    // A null adapter sets a null listener, so the card no longer runs a click handler.
    if ((dirtyFlags & 0x3L) != 0) {
      this.cvItem.setOnClickListener(adapter);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): adapter
      flag 1 (0x2L): null
    flag mapping end*/
}
