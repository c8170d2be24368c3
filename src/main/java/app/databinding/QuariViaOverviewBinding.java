/*
 * Data binding for a screen with a floating action menu, a view pager and an included search
 * toolbar. Its three menu buttons route taps through ClickHandler ids to a QuariViaView and its
 * QuariViaActivity host. Dirty bit 0x4 means a full rebind that wires the listeners, 0x2 means a
 * new view model, and 0x1 means a change reported by the toolbar binding. executeBindings forwards
 * the view model to the toolbar binding and then runs the toolbar's pending bindings, so both
 * update in one pass.
 */
package app.databinding;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.generated.callback.ClickHandler;
import app.ui.QuariViaView;

import com.melberel.melberelCloud.QuariVia.QuariViaActivity;
import com.melberel.pelvato.R;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.firebase.analytics.FirebaseAnalytics;

import my.dialog.NetworkSiteActivity;
import my.NonSwipeViewPager;

public class QuariViaOverviewBinding extends FabMenuBinding implements ClickHandler.Listener {
  /**
   * Eight slots in all: slot 0, the root, includes tool_bar_org_overview, whose binding lands in
   * slot 4.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
  
  public static final SparseIntArray sViewsWithIds;
  
  public long mDirtyFlags;
  
  public final View.OnClickListener createNetworkClickListener;
  
  public final View.OnClickListener reloadClickListener;
  
  public final View.OnClickListener sectionClickListener;
  
  static {
    sIncludes.setIncludes(0, new String[] { "tool_bar_org_overview" }, new int[] { 4 }, new int[] { R.layout.tool_bar_org_overview });
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    // Slots 5 to 7 are found by resource id; slots 1 to 3 are the menu buttons whose tags the
    // constructor resets.
    sparseIntArray.put(R.id.myViewPager, 5);
    sViewsWithIds.put(R.id.fab, 6);
    sViewsWithIds.put(R.id.rl_loading, 7);
  }
  
  public QuariViaOverviewBinding(DataBindingComponent paramDataBindingComponent, View paramView) {
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 8, sIncludes, sViewsWithIds));
  }
  
  private QuariViaOverviewBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    // Slots are passed by position to FabMenuBinding; slot 4 arrives as the toolbar's
    // SearchToolbarBinding.
    super(paramDataBindingComponent, paramView, 1, (FloatingActionMenu)paramArrayOfObject[6], (FloatingActionButton)paramArrayOfObject[3], (ConstraintLayout)paramArrayOfObject[0], (FloatingActionButton)paramArrayOfObject[2], (FloatingActionButton)paramArrayOfObject[1], (NonSwipeViewPager)paramArrayOfObject[5], (RelativeLayout)paramArrayOfObject[7], (SearchToolbarBinding)paramArrayOfObject[4]);
    // Every bit is set until invalidateAll below replaces the flags with 4.
    this.mDirtyFlags = -1L;
    this.addButton.setTag((Object)null);
    this.rootLayout.setTag((Object)null);
    this.editButton.setTag((Object)null);
    this.deleteButton.setTag((Object)null);
    ViewDataBinding binding = this.includedBinding;
    // Links the toolbar binding to this one only when it was found in the layout.
    if (binding != null)
      setContainedBinding(binding);
    paramView.setTag(R.id.dataBinding, this);
    // Ids: 1 is for deleteButton, 2 for editButton and 3 for addButton, as wired in
    // executeBindings.
    this.createNetworkClickListener = new ClickHandler(this, 2);
    this.reloadClickListener = new ClickHandler(this, 3);
    this.sectionClickListener = new ClickHandler(this, 1);
    invalidateAll();
  }
  
  @Override
  public final void _internalCallbackOnClick(int paramInt, View paramView) {
    QuariViaView quariViaView;
    if (paramInt != 1) {
      if (paramInt != 2) {
        if (paramInt != 3)
          return; 
        quariViaView = this.viewModel;
        if (quariViaView != null) {
          QuariViaView.QuariViaHost host = quariViaView.host;
          if (host != null)
            ((QuariViaActivity)host).openRegisterView(); 
          quariViaView.fabMenu.close(true);
        } 
      } else {
        quariViaView = this.viewModel;
        if (quariViaView != null) {
          QuariViaView.QuariViaHost host = quariViaView.host;
          if (host != null) {
            QuariViaActivity quariViaActivity = (QuariViaActivity)host;
            // Opens NetworkSiteActivity in create mode for the org and its root HV under request
            // code 107, then logs a CreateNetwork analytics event.
            Intent intent = new Intent(quariViaActivity, NetworkSiteActivity.class);
            intent.putExtra("PARAMS_ORG_ID", quariViaActivity.orgComponent.getOrgId());
            intent.putExtra("PARAMS_HV_ID", quariViaActivity.orgComponent.getRootHV().getId());
            intent.putExtra("PARAMS_IS_EDIT_MODE", false);
            intent.putExtra("PARAMS_ORG_STAT_INFO", quariViaActivity.orgComponent.getOrgInfo());
            quariViaActivity.startActivityForResult(intent, 107);
            FirebaseAnalytics.getInstance(quariViaActivity).logEvent("CreateNetwork", null);
          } 
          quariViaView.fabMenu.close(true);
        } 
      } 
    } else {
      quariViaView = this.viewModel;
      if (quariViaView != null) {
        QuariViaView.QuariViaHost host = quariViaView.host;
        if (host != null)
          ((QuariViaActivity)host).openRegisterView(); 
        quariViaView.fabMenu.close(true);
      } 
    } 
  }
  
  @Override
  public void executeBindings() {
    // Copies and clears the flags under the lock. For example, flags of 0x1 alone skip both the
    // listener and the view model steps and only run the toolbar's pending bindings.
    long l;
    synchronized (this) {
      l = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    QuariViaView quariViaView = this.viewModel;
    // 0x4: full rebind, 0x2: view model changed
    long l1 = 0x6L & l;
    if ((l & 0x4L) != 0L) {
      this.addButton.setOnClickListener(this.reloadClickListener);
      this.editButton.setOnClickListener(this.createNetworkClickListener);
      this.deleteButton.setOnClickListener(this.sectionClickListener);
    } 
    if (l1 != 0L)
      this.includedBinding.setViewModel(quariViaView); 
    // Runs on every pass, so the toolbar's own pending bindings execute together with this
    // binding's.
    executeBindingsOn(this.includedBinding);
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
    } 
    if (this.includedBinding.hasPendingBindings())
      return true; 
    return false;
  }
  
  @Override
  public void invalidateAll() {
    // Replaces the flags with 4 and invalidates the toolbar too, so the next pass rewires the
    // listeners and forwards the view model again, even a null one.
    synchronized (this) {
      this.mDirtyFlags = 4L;
    } 
    this.includedBinding.invalidateAll();
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    boolean changed = false;
    if (paramInt1 != 0)
      return false; 
    SearchToolbarBinding searchToolbarBinding = (SearchToolbarBinding)paramObject;
    if (paramInt2 == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
        changed = true;
      } 
    } 
    return changed;
  }
  
  @Override
  public void setViewModel(QuariViaView paramQuariViaView) {
    this.viewModel = paramQuariViaView;
    synchronized (this) {
      this.mDirtyFlags |= 0x2L;
    } 
    notifyPropertyChanged(4);
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 4) {
            setViewModel((QuariViaView) variable);
        } else {
            return false;
        }
        return true;
    }
}
