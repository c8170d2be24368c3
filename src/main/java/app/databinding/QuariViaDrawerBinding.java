/*
 * Binds a drawer screen by mapping thirty view slots from the inflated layout, passing them to
 * ActivityBinding and routing eleven clickable views to one click dispatcher that acts on the
 * current QuariViaView. Setting the view model marks a dirty bit and requests a rebind.
 * executeBindings then forwards the model to the included fabBinding and, on a full invalidation,
 * attaches the click listeners. Clicks read mViewModel and do nothing when it is null. Otherwise
 * they switch tabs, close the drawer or start other activities through the host QuariViaActivity.
 * Dirty-flag updates happen while synchronized on this binding.
 */
package app.databinding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import app.generated.callback.ClickHandler;
import app.ui.QuariViaView;

import com.melberel.melberelCloud.OrgListActivity;
import com.melberel.melberelCloud.QuariVia.OrgInventoryFragment;
import com.melberel.melberelCloud.QuariVia.QuariViaActivity;
import com.melberel.melberelCloud.QuariVia.QuariViaMemberActivity;
import com.melberel.melberelCloud.QuariVia.QuariViaNetworkBackupActivity;
import com.melberel.melberelCloud.QuariVia.QuariViaSupportActivity;
import com.melberel.melberelCloud.QuariVia.UserProfile.UserProfileActivity;
import com.melberel.pelvato.R;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Binds the drawer. It holds one included activity_quarivia layout and eleven clickable views, and
 * all their clicks return through _internalCallbackOnClick with a source id from 1 to 11.
 */
public class QuariViaDrawerBinding extends ActivityBinding implements ClickHandler.Listener {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps each view id to the bindings-array slot, 14 to 29, where mapBindings stores that view.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * The CardView at slot 2; its clicks arrive as source 1.
   */
  @NonNull
  public final CardView mboundView2;

  /**
   * Each callback field wraps one click source id, and the number in a field name does not match
   * its id (mCallback40 is source 10, mCallback31 is source 1), so follow the constructor when
   * tracing a click.
   */
  @NonNull
  public final View.OnClickListener mCallback40;

  @NonNull
  public final View.OnClickListener mCallback38;

  @NonNull
  public final View.OnClickListener mCallback36;

  @NonNull
  public final View.OnClickListener mCallback34;

  @NonNull
  public final View.OnClickListener mCallback31;

  @NonNull
  public final View.OnClickListener mCallback29;

  @NonNull
  public final View.OnClickListener mCallback27;

  @NonNull
  public final View.OnClickListener mCallback25;

  @NonNull
  public final View.OnClickListener mCallback23;

  @NonNull
  public final View.OnClickListener mCallback20;

  @NonNull
  public final View.OnClickListener mCallback18;

  /**
   * Bit 0x1 marks a change in the included binding, 0x2 a new view model and 0x4 a full
   * invalidation. The initial -1 marks everything dirty, but the constructor's invalidateAll
   * replaces it with 0x4.
   */
  public long mDirtyFlags = -1L;

  static {
    // Thirty slots: 0 to 12 hold views of this layout, 13 holds the included binding, and 14 to 29
    // hold the id-mapped views below.
    sIncludes = new ViewDataBinding.IncludedLayouts(30);
    // The view at slot 1 includes activity_quarivia, and its binding is stored in slot 13, which
    // the constructor casts to FabMenuBinding.
    sIncludes.setIncludes(1, new String[]{"activity_quarivia"}, new int[]{13}, new int[]{R.layout.activity_quarivia});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.drawer_options, 14);
    sViewsWithIds.put(R.id.ll_main, 15);
    sViewsWithIds.put(R.id.iv_header, 16);
    sViewsWithIds.put(R.id.drawer_title, 17);
    sViewsWithIds.put(R.id.iv_select_org, 18);
    sViewsWithIds.put(R.id.iv_pro, 19);
    sViewsWithIds.put(R.id.tv_inventory_count, 20);
    sViewsWithIds.put(R.id.tv_managed_count, 21);
    sViewsWithIds.put(R.id.tv_network_count, 22);
    sViewsWithIds.put(R.id.drawer_inventory, 23);
    sViewsWithIds.put(R.id.tv_menu_notification, 24);
    sViewsWithIds.put(R.id.tv_usericon, 25);
    sViewsWithIds.put(R.id.layout_user, 26);
    sViewsWithIds.put(R.id.tv_name, 27);
    sViewsWithIds.put(R.id.tv_email, 28);
    sViewsWithIds.put(R.id.tv_role, 29);
  }

  public QuariViaDrawerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a thirty-element array from the root using the include and id tables; the
    // private constructor then casts each slot to its view type.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
  }

  private QuariViaDrawerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the local field count; the single tracked field, id 0, is the included
    // FabMenuBinding. Slots are passed positionally, so an order mismatch shows up only as a
    // ClassCastException or a wrong view in a field.
    super(bindingComponent, root, 1,
        (FabMenuBinding) bindings[13],
        (AppCompatTextView) bindings[23],
        (DrawerLayout) bindings[0],
        (NavigationView) bindings[14],
        (TextView) bindings[17],
        (ImageView) bindings[16],
        (ImageView) bindings[19],
        (ImageView) bindings[18],
        (LinearLayout) bindings[26],
        (LinearLayout) bindings[8],
        (LinearLayout) bindings[4],
        (LinearLayout) bindings[6],
        (LinearLayout) bindings[15],
        (LinearLayout) bindings[10],
        (LinearLayout) bindings[5],
        (LinearLayout) bindings[7],
        (LinearLayout) bindings[3],
        (LinearLayout) bindings[9],
        (LinearLayout) bindings[11],
        (ConstraintLayout) bindings[12],
        (TextView) bindings[28],
        (TextView) bindings[20],
        (TextView) bindings[21],
        (TextView) bindings[24],
        (TextView) bindings[27],
        (TextView) bindings[22],
        (TextView) bindings[29],
        (TextView) bindings[25]);
    // Makes this binding the container of fabBinding, so the included binding's rebind requests go
    // through this binding.
    setContainedBinding(this.fabBinding);
    // Tags are cleared once mapBindings has located the views. The root instead receives this
    // binding under R.id.dataBinding, which is how the binding is later found from its view.
    this.drawerLayout.setTag(null);
    this.professionalLayout.setTag(null);
    this.selectTabView.setTag(null);
    this.nothingView.setTag(null);
    this.memberView.setTag(null);
    this.itemView4.setTag(null);
    this.itemView6.setTag(null);
    this.refreshView.setTag(null);
    this.itemView8.setTag(null);
    this.supportView.setTag(null);
    this.profileView.setTag(null);
    ((CoordinatorLayout) bindings[1]).setTag(null);
    this.mboundView2 = (CardView) bindings[2];
    this.mboundView2.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Source ids 1 to 11 are each used once; these listeners are created here but attached only in
    // executeBindings when bit 0x4 is set.
    this.mCallback40 = new app.generated.callback.ClickHandler(this, 10);
    this.mCallback38 = new app.generated.callback.ClickHandler(this, 8);
    this.mCallback36 = new app.generated.callback.ClickHandler(this, 6);
    this.mCallback34 = new app.generated.callback.ClickHandler(this, 4);
    this.mCallback31 = new app.generated.callback.ClickHandler(this, 1);
    this.mCallback29 = new app.generated.callback.ClickHandler(this, 11);
    this.mCallback27 = new app.generated.callback.ClickHandler(this, 9);
    this.mCallback25 = new app.generated.callback.ClickHandler(this, 7);
    this.mCallback23 = new app.generated.callback.ClickHandler(this, 5);
    this.mCallback20 = new app.generated.callback.ClickHandler(this, 3);
    this.mCallback18 = new app.generated.callback.ClickHandler(this, 2);
    // Sets the 0x4 bit and schedules the first pass, so listeners get attached even if no view
    // model is ever set.
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // Only local field 0, the included binding, is observed; any other id reports no change.
    switch (localFieldId) {
      case 0:
        return onChangeIncludedBinding((FabMenuBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeIncludedBinding(FabMenuBinding IncludedBinding, int fieldId) {
    // Only property id 0 marks bit 0x1. executeBindings has no branch for that bit alone but still
    // runs the included binding at the end of every pass.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // The flags are copied and cleared under the lock, so a setViewModel that lands during this
    // pass leaves its bit for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    QuariViaView viewModel = mViewModel;
    // Example: after construction the flags are 0x4, and setViewModel makes them 0x6, so the next
    // pass gives the model to fabBinding and attaches all listeners. A later setViewModel alone
    // gives 0x2, which updates fabBinding without reattaching listeners.
    if ((dirtyFlags & 0x6L) != 0) {
      this.fabBinding.setViewModel(viewModel);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      this.professionalLayout.setOnClickListener(mCallback25);
      this.selectTabView.setOnClickListener(mCallback20);
      this.nothingView.setOnClickListener(mCallback23);
      this.memberView.setOnClickListener(mCallback27);
      this.itemView4.setOnClickListener(mCallback34);
      this.itemView6.setOnClickListener(mCallback36);
      this.refreshView.setOnClickListener(mCallback18);
      this.itemView8.setOnClickListener(mCallback38);
      this.supportView.setOnClickListener(mCallback40);
      this.profileView.setOnClickListener(mCallback29);
      this.mboundView2.setOnClickListener(mCallback31);
    }
    // Runs the included binding's pending work after this binding's own, on every pass.
    executeBindingsOn(this.fabBinding);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (this.fabBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, so any earlier 0x1 or 0x2 bit is replaced. 0x4 still covers the
      // model, since 0x4 & 0x6 is nonzero and fabBinding receives it.
      mDirtyFlags = 0x4L;
    }
    this.fabBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 3 is the view model, the same id passed to notifyPropertyChanged; any other id
    // returns false and leaves state untouched.
    if (3 == variableId) {
      setViewModel((QuariViaView) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable QuariViaView ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    // The model is stored at once but reaches fabBinding only in the next executeBindings pass,
    // which this call schedules.
    requestRebind();
  }

  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // Each case except 5 first copies mViewModel into a local and does nothing when it is null;
    // most cases then cast host to QuariViaActivity.
    switch(sourceId) {
      // Source 1 is mboundView2. The drawer closes even when drawerPanel is hidden, but nothing
      // else happens in that case.
      case 1: {
        // localize variables for thread safety
        QuariViaView viewModelc = mViewModel;
        boolean viewModelcJavaLangObjectNull = false;
        viewModelcJavaLangObjectNull = (viewModelc) != (null);
        if (viewModelcJavaLangObjectNull) {
          if (viewModelc.drawerLayout.isDrawerOpen(viewModelc.navigationView)) {
            viewModelc.drawerLayout.closeDrawer(viewModelc.navigationView);
          }
          // Both branches below finish this activity. Without hasOrgListView the org list is
          // started fresh; with it, the bundle goes back as this activity's result.
          if (this.drawerPanel.getVisibility() == View.VISIBLE) {
            // The listener must be an QuariViaActivity, or this cast throws ClassCastException.
            QuariViaActivity activity = (QuariViaActivity) viewModelc.host;
            FirebaseAnalytics.getInstance(activity).logEvent("MenuToOrgList", null);
            Bundle bundle = new Bundle();
            bundle.putBoolean("popup", true);
            bundle.putBoolean("setPrefer", activity.preferSet);
            bundle.putInt("selectPage", activity.pagerController.getCurrentTab());
            bundle.putBoolean("isSingleOrg", activity.getIntent().getBooleanExtra("isSingleOrg", false));
            // A missing hasOrgListView extra counts as false, so that path starts OrgListActivity.
            if (!activity.getIntent().getBooleanExtra("hasOrgListView", false)) {
              Intent intent = new Intent(activity, OrgListActivity.class);
              intent.putExtras(bundle);
              activity.startActivity(intent);
            } else {
              // Opened from the org list: return to it with the current state.
              Intent intent = activity.getIntent();
              intent.putExtras(bundle);
              activity.setResult(Activity.RESULT_OK, intent);
            }
            activity.finish();
          }
        }
        break;
      }
      // Source 2 is refreshView. It is ignored while hasPermission is false.
      case 2: {
        // localize variables for thread safety
        QuariViaView viewModelc = mViewModel;
        boolean viewModelcJavaLangObjectNull = false;
        viewModelcJavaLangObjectNull = (viewModelc) != (null);
        if (viewModelcJavaLangObjectNull && viewModelc.hasPermission) {
          viewModelc.selectTab(viewModelc.homeTab);
        }
        break;
      }
      // Source 3 is selectTabView, under the same hasPermission gate.
      case 3: {
        // localize variables for thread safety
        QuariViaView viewModelc = mViewModel;
        boolean viewModelcJavaLangObjectNull = false;
        viewModelcJavaLangObjectNull = (viewModelc) != (null);
        // Only this case checks host for null; with a null host only the tab switch happens, and
        // deviceFragment must exist when host is present.
        if (viewModelcJavaLangObjectNull && viewModelc.hasPermission) {
          viewModelc.selectTab(viewModelc.inventoryTab);
          QuariViaView.QuariViaHost listener = viewModelc.host;
          if (listener != null) {
            QuariViaActivity activity = (QuariViaActivity) listener;
            activity.pagerController.viewPager.setPagingEnabled(false);
            OrgInventoryFragment inventoryFragment = activity.deviceFragment;
            inventoryFragment.needsRefresh = true;
            inventoryFragment.presenter.updateRefreshState(false, false);
          }
        }
        break;
      }
      case 4: {
        // localize variables for thread safety
        QuariViaView viewModelc = mViewModel;
        boolean viewModelcJavaLangObjectNull = false;
        viewModelcJavaLangObjectNull = (viewModelc) != (null);
        // Source 4 is itemView4; it selects the monitor tab without the hasPermission gate and
        // leaves the drawer as it is.
        if (viewModelcJavaLangObjectNull) {
          viewModelc.selectTab(viewModelc.monitorTab);
        }
        break;
      }
      // Source 5 is nothingView; its listener is attached but the click is ignored.
      case 5: {
        // this item has no click action
        break;
      }
      // Source 6 is itemView6; it needs a non-null host and opens the notification list on it with
      // all three arguments null.
      case 6: {
        // localize variables for thread safety
        QuariViaView viewModelc = mViewModel;
        boolean viewModelcJavaLangObjectNull = false;
        viewModelcJavaLangObjectNull = (viewModelc) != (null);
        if (viewModelcJavaLangObjectNull) {
          ((QuariViaActivity) viewModelc.host).openNotificationList(null, null, null);
        }
        break;
      }
      // Source 7 is professionalLayout. It is ignored unless isProfessional is set.
      case 7: {
        // localize variables for thread safety
        QuariViaView viewModelc = mViewModel;
        boolean viewModelcJavaLangObjectNull = false;
        viewModelcJavaLangObjectNull = (viewModelc) != (null);
        if (viewModelcJavaLangObjectNull && viewModelc.isProfessional) {
          // The drawer closes before the backup screen starts, and the org id is read from the
          // activity's orgComponent and sent under the key PARAMS_ORG_ID.
          if (viewModelc.drawerLayout.isDrawerOpen(viewModelc.navigationView)) {
            viewModelc.drawerLayout.closeDrawer(viewModelc.navigationView);
          }
          QuariViaActivity activity = (QuariViaActivity) viewModelc.host;
          Intent intent = new Intent(activity, QuariViaNetworkBackupActivity.class);
          intent.putExtra("PARAMS_ORG_ID", activity.orgComponent.getOrgId());
          activity.startActivity(intent);
        }
        break;
      }
      // Source 8 is itemView8; like source 4 it only switches tab, here to licenseTab, with no
      // permission check.
      case 8: {
        // localize variables for thread safety
        QuariViaView viewModelc = mViewModel;
        boolean viewModelcJavaLangObjectNull = false;
        viewModelcJavaLangObjectNull = (viewModelc) != (null);
        if (viewModelcJavaLangObjectNull) {
          viewModelc.selectTab(viewModelc.licenseTab);
        }
        break;
      }
      // Source 9 is memberView; it closes the drawer and opens the member screen, passing the org
      // id under the key PARAM_ORG_ID.
      case 9: {
        // localize variables for thread safety
        QuariViaView viewModelc = mViewModel;
        boolean viewModelcJavaLangObjectNull = false;
        viewModelcJavaLangObjectNull = (viewModelc) != (null);
        if (viewModelcJavaLangObjectNull) {
          if (viewModelc.drawerLayout.isDrawerOpen(viewModelc.navigationView)) {
            viewModelc.drawerLayout.closeDrawer(viewModelc.navigationView);
          }
          QuariViaActivity activity = (QuariViaActivity) viewModelc.host;
          Intent intent = new Intent(activity, QuariViaMemberActivity.class);
          intent.putExtra("PARAM_ORG_ID", activity.orgComponent.getOrgId());
          activity.startActivity(intent);
        }
        break;
      }
      // Source 10 is supportView; the support screen starts with no extras after the drawer
      // closes.
      case 10: {
        // localize variables for thread safety
        QuariViaView viewModelc = mViewModel;
        boolean viewModelcJavaLangObjectNull = false;
        viewModelcJavaLangObjectNull = (viewModelc) != (null);
        if (viewModelcJavaLangObjectNull) {
          if (viewModelc.drawerLayout.isDrawerOpen(viewModelc.navigationView)) {
            viewModelc.drawerLayout.closeDrawer(viewModelc.navigationView);
          }
          QuariViaActivity activity = (QuariViaActivity) viewModelc.host;
          activity.startActivity(new Intent(activity, QuariViaSupportActivity.class));
        }
        break;
      }
      // Source 11 is profileView; the profile screen is launched through the activity's result
      // launcher with null options, so its result is delivered to that launcher's registered
      // callback.
      case 11: {
        // localize variables for thread safety
        QuariViaView viewModelc = mViewModel;
        boolean viewModelcJavaLangObjectNull = false;
        viewModelcJavaLangObjectNull = (viewModelc) != (null);
        if (viewModelcJavaLangObjectNull) {
          if (viewModelc.drawerLayout.isDrawerOpen(viewModelc.navigationView)) {
            viewModelc.drawerLayout.closeDrawer(viewModelc.navigationView);
          }
          QuariViaActivity activity = (QuariViaActivity) viewModelc.host;
          activity.activityResultLauncher.launch(new Intent(activity, UserProfileActivity.class), null);
        }
        break;
      }
    }
  }
}
