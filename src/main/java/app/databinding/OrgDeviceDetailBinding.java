/*
 * Data binding for a device detail form that turns taps on its views into actions on a
 * DeviceInfoView and its QuariViaDeviceDetailActivity host. The constructor resolves 61 views
 * through mapBindings, passes most of them to FormBinding, and creates ten ClickHandler listeners
 * whose ids route back into _internalCallbackOnClick. executeBindings attaches those listeners
 * once invalidateAll has set dirty bit 0x2. Setting the view model only marks bit 0x1, because the
 * handlers read viewModel at click time. The actions are toggling and cancelling edit mode, saving
 * the device name, changing organization, going back, and opening the note, photo and map screens
 * for a result.
 */
package app.databinding;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melberel.melberelCloud.QuariVia.QuariViaDeviceDetailActivity;
import com.melberel.melberelCloud.QuariViaDetail.QuariViaDetailMapActivity;
import com.melberel.melberelCloud.QuariViaDetail.QuariViaDetailNoteActivity;
import com.melberel.melberelCloud.QuariViaDetail.QuariViaDetailPhotoEditActivity;
import com.melberel.pelvato.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import app.generated.callback.ClickHandler;
import app.dialog.OrgSelectorDialog;
import app.dialog.RegularDialog;
import app.quarivia.DeviceDetailListener;
import app.quarivia.SaveDeviceNameListener;
import app.quarivia.SaveDeviceNameTask;
import app.dispatch.DispatchRunnable;
import app.ui.DeviceInfoView;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.util.Pair;
import my.util.EzmAsyncTask;
import my.util.EzmUtils;

public class OrgDeviceDetailBinding extends FormBinding implements ClickHandler.Listener {
  /**
   * Maps each view's resource id to its slot in the array that mapBindings returns. The private
   * constructor reads the slots by these same numbers, so an id and its slot must change together.
   * Slots 0 to 10 are not listed here.
   */
  public static final SparseIntArray sViewsWithIds;
  
  /**
   * Bit 0x2 requests a full rebind and bit 0x1 marks a new view model. The initial -1 sets every
   * bit, but the constructor's invalidateAll overwrites it with 2.
   */
  public long mDirtyFlags = -1L;
  
  /**
   * Read from slot 2 and held here rather than in FormBinding; it receives cancelClickListener.
   */
  public final Button cancelButton;
  
  /**
   * Each listener below is a ClickHandler carrying an id that _internalCallbackOnClick switches
   * on; the back listener uses id 1.
   */
  public final View.OnClickListener backClickListener;
  
  public final View.OnClickListener cancelClickListener;
  
  public final View.OnClickListener changeOrgClickListener;
  
  /**
   * Id 6: its case breaks to the shared showOrgSelector call after the switch, the same action
   * that sectionClickListener (id 5) triggers.
   */
  public final View.OnClickListener layoutClickListener;
  
  public final View.OnClickListener mapClickListener;
  
  public final View.OnClickListener noteClickListener;
  
  public final View.OnClickListener photoClickListener;
  
  public final View.OnClickListener saveClickListener;
  
  public final View.OnClickListener sectionClickListener;
  
  public final View.OnClickListener toggleClickListener;
  
  static {
    // Built once when the class loads; the public constructor hands it to mapBindings.
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.layout_device_all, 11);
    sViewsWithIds.put(R.id.padding_topview, 12);
    sViewsWithIds.put(R.id.layout_title, 13);
    sViewsWithIds.put(R.id.layout_back, 14);
    sViewsWithIds.put(R.id.textview_title, 15);
    sViewsWithIds.put(R.id.layout_cancel, 16);
    sViewsWithIds.put(R.id.layout_info, 17);
    sViewsWithIds.put(R.id.layout_deviceicon, 18);
    sViewsWithIds.put(R.id.imageview_device, 19);
    sViewsWithIds.put(R.id.layout_network, 20);
    sViewsWithIds.put(R.id.edittext_devicename, 21);
    sViewsWithIds.put(R.id.tv_no_network, 22);
    sViewsWithIds.put(R.id.ll_network, 23);
    sViewsWithIds.put(R.id.imageview_cube, 24);
    sViewsWithIds.put(R.id.textview_networkname, 25);
    sViewsWithIds.put(R.id.ll_network_session, 26);
    sViewsWithIds.put(R.id.assign, 27);
    sViewsWithIds.put(R.id.ll_network_detail, 28);
    sViewsWithIds.put(R.id.layout_hvpath, 29);
    sViewsWithIds.put(R.id.im_hv_path, 30);
    sViewsWithIds.put(R.id.textview_hv_path, 31);
    sViewsWithIds.put(R.id.im_devicenetwork, 32);
    sViewsWithIds.put(R.id.textview_devicenetwork, 33);
    sViewsWithIds.put(R.id.tv_type, 34);
    sViewsWithIds.put(R.id.textview_devicetype, 35);
    sViewsWithIds.put(R.id.tv_model, 36);
    sViewsWithIds.put(R.id.textview_devicemodel, 37);
    sViewsWithIds.put(R.id.tv_mac, 38);
    sViewsWithIds.put(R.id.textview_devicemac, 39);
    sViewsWithIds.put(R.id.tv_sn, 40);
    sViewsWithIds.put(R.id.textview_devicesn, 41);
    sViewsWithIds.put(R.id.tv_createtime, 42);
    sViewsWithIds.put(R.id.textview_devicecreatetime, 43);
    sViewsWithIds.put(R.id.tv_createby, 44);
    sViewsWithIds.put(R.id.textview_devicecreateby, 45);
    sViewsWithIds.put(R.id.ll_license, 46);
    sViewsWithIds.put(R.id.tv_license_status, 47);
    sViewsWithIds.put(R.id.tv_expiration_date, 48);
    sViewsWithIds.put(R.id.ivChangeOrg, 49);
    sViewsWithIds.put(R.id.changeOrg, 50);
    sViewsWithIds.put(R.id.iv_change_org, 51);
    sViewsWithIds.put(R.id.layout_note, 52);
    sViewsWithIds.put(R.id.textview_note, 53);
    sViewsWithIds.put(R.id.layout_address, 54);
    sViewsWithIds.put(R.id.textview_devicelocation, 55);
    sViewsWithIds.put(R.id.layout_photo, 56);
    sViewsWithIds.put(R.id.tv_no_photo, 57);
    sViewsWithIds.put(R.id.scrollView_photo, 58);
    sViewsWithIds.put(R.id.linearLayout_photo, 59);
    sViewsWithIds.put(R.id.layout_loading, 60);
  }
  
  public OrgDeviceDetailBinding(DataBindingComponent paramDataBindingComponent, View paramView) {
    // Asks for 61 slots with no included layouts; 61 is one more than the highest slot index, 60.
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 61, (ViewDataBinding.IncludedLayouts)null, sViewsWithIds));
  }
  
  private OrgDeviceDetailBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    // Slots are passed to FormBinding by position, so each cast must match the view type at that
    // slot. Moving a view in the layout means updating its index both here and in sViewsWithIds.
    super(paramDataBindingComponent, paramView, 0, (TextView)paramArrayOfObject[27], (ImageView)paramArrayOfObject[1], (Button)paramArrayOfObject[3], (TextView)paramArrayOfObject[50], (ConstraintLayout)paramArrayOfObject[7], (EditText)paramArrayOfObject[21], (ImageView)paramArrayOfObject[32], (ImageView)paramArrayOfObject[30], (ImageView)paramArrayOfObject[24], (ImageView)paramArrayOfObject[19], (ImageView)paramArrayOfObject[49], (ImageView)paramArrayOfObject[51], (LinearLayout)paramArrayOfObject[54], (RelativeLayout)paramArrayOfObject[14], (FrameLayout)paramArrayOfObject[0], (RelativeLayout)paramArrayOfObject[16], (RelativeLayout)paramArrayOfObject[11], (RelativeLayout)paramArrayOfObject[18], (LinearLayout)paramArrayOfObject[4], (RelativeLayout)paramArrayOfObject[29], (RelativeLayout)paramArrayOfObject[17], (RelativeLayout)paramArrayOfObject[60], (LinearLayout)paramArrayOfObject[20], (LinearLayout)paramArrayOfObject[52], (LinearLayout)paramArrayOfObject[56], (RelativeLayout)paramArrayOfObject[13], (LinearLayout)paramArrayOfObject[59], (LinearLayout)paramArrayOfObject[6], (LinearLayout)paramArrayOfObject[46], (LinearLayout)paramArrayOfObject[23], (LinearLayout)paramArrayOfObject[28], (LinearLayout)paramArrayOfObject[26], (View)paramArrayOfObject[12], (HorizontalScrollView)paramArrayOfObject[58], (TextView)paramArrayOfObject[45], (TextView)paramArrayOfObject[43], (TextView)paramArrayOfObject[55], (TextView)paramArrayOfObject[9], (TextView)paramArrayOfObject[39], (TextView)paramArrayOfObject[37], (TextView)paramArrayOfObject[33], (TextView)paramArrayOfObject[41], (TextView)paramArrayOfObject[35], (TextView)paramArrayOfObject[31], (TextView)paramArrayOfObject[5], (TextView)paramArrayOfObject[25], (TextView)paramArrayOfObject[53], (TextView)paramArrayOfObject[8], (TextView)paramArrayOfObject[10], (TextView)paramArrayOfObject[15], (TextView)paramArrayOfObject[44], (TextView)paramArrayOfObject[42], (TextView)paramArrayOfObject[48], (TextView)paramArrayOfObject[47], (TextView)paramArrayOfObject[38], (TextView)paramArrayOfObject[36], (TextView)paramArrayOfObject[22], (TextView)paramArrayOfObject[57], (TextView)paramArrayOfObject[40], (TextView)paramArrayOfObject[34]);
    // Resets the tags of eleven views. Ten of them get click listeners in executeBindings;
    // frameContainer gets none.
    this.imageView.setTag((Object)null);
    this.button.setTag((Object)null);
    this.rootLayout.setTag((Object)null);
    this.frameContainer.setTag((Object)null);
    this.firstRowLayout.setTag((Object)null);
    this.sixthRowLayout.setTag((Object)null);
    // Assigned here because the field is final in this class; its tag is then reset like the
    // others.
    this.cancelButton = (Button)paramArrayOfObject[2];
    this.cancelButton.setTag((Object)null);
    this.valueText.setTag((Object)null);
    this.badgeText.setTag((Object)null);
    this.tertiaryText.setTag((Object)null);
    this.quaternaryText.setTag((Object)null);
    // Stores this binding on the root view under R.id.dataBinding so it can be found from that
    // view later.
    paramView.setTag(R.id.dataBinding, this);
    // Ids 1 to 10 each match one case in _internalCallbackOnClick. Creation order does not matter;
    // only the id passed does.
    this.backClickListener = new ClickHandler(this, 1);
    this.mapClickListener = new ClickHandler(this, 9);
    this.sectionClickListener = new ClickHandler(this, 5);
    this.cancelClickListener = new ClickHandler(this, 2);
    this.photoClickListener = new ClickHandler(this, 10);
    this.layoutClickListener = new ClickHandler(this, 6);
    this.changeOrgClickListener = new ClickHandler(this, 7);
    this.saveClickListener = new ClickHandler(this, 3);
    this.noteClickListener = new ClickHandler(this, 8);
    this.toggleClickListener = new ClickHandler(this, 4);
    // Sets dirty bit 0x2 and requests a rebind, so the first executeBindings attaches all ten
    // listeners.
    invalidateAll();
  }
  
  @Override
  public final void _internalCallbackOnClick(int paramInt, View paramView) {
    boolean bool;
    DeviceInfoView deviceInfoView;
    switch (paramInt) {
      // Id 5 comes from badgeText and opens the organization selector without the gateway check.
      case 5:
        deviceInfoView = this.viewModel;
        if (deviceInfoView != null) {
          bool = true;
        } else {
          bool = false;
        } 
        if (bool)
          deviceInfoView.showOrgSelector(); 
        return;
      // Id 4 comes from firstRowLayout. It flips edit mode from the save button's visibility
      // rather than from a stored flag.
      case 4:
        deviceInfoView = this.viewModel;
        if (deviceInfoView != null) {
          bool = true;
        } else {
          bool = false;
        } 
        if (bool) {
          boolean editMode;
          if (!deviceInfoView.isGateway) {
            // a visible button means edit mode is on, so the toggle turns it off
            if (deviceInfoView.binding.button.getVisibility() == View.VISIBLE) {
              editMode = false;
            } else {
              editMode = true;
            } 
            deviceInfoView.setEditMode(editMode);
          } 
        } 
        return;
      // Id 3 comes from the save button. It builds a SaveDeviceNameTask with the edited name only
      // when the host has no current task, or that task is cancelled or finished, so repeated taps
      // during a save are dropped.
      case 3:
        deviceInfoView = this.viewModel;
        if (deviceInfoView != null) {
          bool = true;
        } else {
          bool = false;
        } 
        if (bool) {
          if (!deviceInfoView.isGateway) {
            String newName = deviceInfoView.binding.editText.getText().toString();
            DeviceInfoView.DeviceInfoHost deviceInfoHost = deviceInfoView.host;
            if (deviceInfoHost != null) {
              // The host is cast to QuariViaDeviceDetailActivity; any other DeviceInfoHost
              // implementation would throw ClassCastException here.
              QuariViaDeviceDetailActivity quariViaDeviceDetailActivity = (QuariViaDeviceDetailActivity)deviceInfoHost;
              String orgId = quariViaDeviceDetailActivity.orgId;
              String deviceId = quariViaDeviceDetailActivity.deviceId;
              EzmAsyncTask ezmAsyncTask = quariViaDeviceDetailActivity.currentTask;
              if (ezmAsyncTask == null || ezmAsyncTask.isCanceled() || quariViaDeviceDetailActivity.currentTask.isFinished()) {
                SaveDeviceNameListener saveDeviceNameListener = new SaveDeviceNameListener(quariViaDeviceDetailActivity, newName);
                SaveDeviceNameTask saveDeviceNameTask = new SaveDeviceNameTask(quariViaDeviceDetailActivity, QuariViaDeviceDetailActivity.uiHandler, saveDeviceNameListener, orgId, deviceId, newName);
                // Hides the soft keyboard only when some view has focus, since getCurrentFocus
                // returns null otherwise.
                View currentFocus = quariViaDeviceDetailActivity.getCurrentFocus();
                if (currentFocus != null) {
                  ((InputMethodManager)quariViaDeviceDetailActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                } 
                // Shows the loading state and records the new task as currentTask, which is what
                // makes the check above drop the next tap until the task ends.
                quariViaDeviceDetailActivity.showLoading(true);
                quariViaDeviceDetailActivity.currentTask = saveDeviceNameTask;
              } 
            } 
          } 
        } 
        return;
      // Id 2 comes from cancelButton. It leaves edit mode and restores the field to nameText,
      // discarding the typed name.
      case 2:
        deviceInfoView = this.viewModel;
        if (deviceInfoView != null) {
          bool = true;
        } else {
          bool = false;
        } 
        if (bool) {
          if (!deviceInfoView.isGateway) {
            deviceInfoView.setEditMode(false);
            deviceInfoView.binding.editText.setText(deviceInfoView.nameText);
          } 
        } 
        return;
      // Id 1 comes from imageView and closes the screen through finishWithResult, skipping the
      // gateway check.
      case 1:
        deviceInfoView = this.viewModel;
        if (deviceInfoView != null) {
          bool = true;
        } else {
          bool = false;
        } 
        if (bool) {
          DeviceInfoView.DeviceInfoHost deviceInfoHost = deviceInfoView.host;
          if (deviceInfoHost != null) {
            ((QuariViaDeviceDetailActivity)deviceInfoHost).finishWithResult();
            return;
          } 
        } 
        return;
      // Id 6 comes from sixthRowLayout. It breaks out of the switch to the showOrgSelector call
      // after it instead of returning.
      case 6:
        deviceInfoView = this.viewModel;
        if (deviceInfoView != null) {
          bool = true;
        } else {
          bool = false;
        } 
        if (!bool)
          return; 
        break;
      // Id 7 comes from rootLayout. A device with a networkId gets a non-cancelable notice naming
      // it; otherwise an OrgSelectorDialog opens for this one device.
      case 7:
        deviceInfoView = this.viewModel;
        if (deviceInfoView != null) {
          bool = true;
        } else {
          bool = false;
        } 
        if (bool) {
          if (!deviceInfoView.isGateway) {
            DeviceInfoView.DeviceInfoHost deviceInfoHost = deviceInfoView.host;
            if (deviceInfoHost != null) {
              QuariViaDeviceDetailActivity quariViaDeviceDetailActivity = (QuariViaDeviceDetailActivity)deviceInfoHost;
              if (quariViaDeviceDetailActivity.networkId != null) {
                // a device still assigned to a network cannot change organization
                String title = quariViaDeviceDetailActivity.getString(R.string.Note);
                // The device name fills the format placeholder in the ChangeOrganizationAlert
                // string.
                String message = String.format(quariViaDeviceDetailActivity.getString(R.string.ChangeOrganizationAlert), new Object[] { quariViaDeviceDetailActivity.deviceName });
                String okText = quariViaDeviceDetailActivity.getString(R.string.OK);
                RegularDialog regularDialog = new RegularDialog(quariViaDeviceDetailActivity, title, message, okText);
                regularDialog.setCancelableFlag(false);
                regularDialog.dialog.show();
              } else {
                // Keyed by device id. In this branch networkId is null, so the pair is (hvId,
                // null); for example, device d1 maps to (h1, null).
                HashMap<String, Pair<String, String>> hashMap = new HashMap<>();
                Pair pair = new Pair<>(quariViaDeviceDetailActivity.hvId, quariViaDeviceDetailActivity.networkId);
                hashMap.put(quariViaDeviceDetailActivity.deviceId, pair);
                DeviceDetailListener deviceDetailListener = new DeviceDetailListener(quariViaDeviceDetailActivity);
                // The selector sorts by name, gets isPro as false and receives the host's orgId.
                EzmUtils.HvOverviewSortType hvOverviewSortType = EzmUtils.HvOverviewSortType.name;
                Boolean isPro = Boolean.FALSE;
                String orgId = quariViaDeviceDetailActivity.orgId;
                OrgSelectorDialog orgSelectorDialog = new OrgSelectorDialog(quariViaDeviceDetailActivity, deviceDetailListener, hvOverviewSortType, isPro, orgId, hashMap);
                Window window = orgSelectorDialog.dialog.getWindow();
                // checkNotNull throws if the dialog has no window. The background and animation
                // must be set before show.
                Intrinsics.checkNotNull(window);
                window.setBackgroundDrawableResource(R.color.transparent);
                Window window1 = orgSelectorDialog.dialog.getWindow();
                Intrinsics.checkNotNull(window1);
                window1.getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                // Throws NullPointerException if the dialog has no dismissListener, before
                // anything is posted or shown.
                Objects.requireNonNull(orgSelectorDialog.dismissListener);
                // post defers the runnable to the UI thread's queue, so it runs after this click
                // handler returns.
                orgSelectorDialog.deviceList.post(new DispatchRunnable(orgSelectorDialog, 16));
                orgSelectorDialog.dialog.show();
              } 
            } 
          } 
        } 
        return;
      // Id 8 comes from tertiaryText. It opens the note editor with the device id and the current
      // description; the result returns under request code 108.
      case 8:
        deviceInfoView = this.viewModel;
        if (deviceInfoView != null) {
          bool = true;
        } else {
          bool = false;
        } 
        if (bool) {
          if (!deviceInfoView.isGateway) {
            DeviceInfoView.DeviceInfoHost deviceInfoHost = deviceInfoView.host;
            if (deviceInfoHost != null) {
              String str = deviceInfoView.description;
              QuariViaDeviceDetailActivity quariViaDeviceDetailActivity = (QuariViaDeviceDetailActivity)deviceInfoHost;
              Intent intent = new Intent();
              Bundle bundle = new Bundle();
              intent.setClass(quariViaDeviceDetailActivity, QuariViaDetailNoteActivity.class);
              bundle.putString("deviceId", quariViaDeviceDetailActivity.deviceId);
              bundle.putString("description", str);
              intent.putExtras(bundle);
              quariViaDeviceDetailActivity.startActivityForResult(intent, 108);
            } 
          } 
        } 
        return;
      // Id 10 comes from quaternaryText. It builds three parallel lists whose entries at each
      // index are the photo Uri, image id and description for one photo.
      case 10:
        deviceInfoView = this.viewModel;
        if (deviceInfoView != null) {
          bool = true;
        } else {
          bool = false;
        } 
        if (bool) {
          if (!deviceInfoView.isGateway) {
            ArrayList<Uri> arrayList = new ArrayList<>();
            ArrayList<String> arrayList1 = new ArrayList<>();
            ArrayList<String> arrayList2 = new ArrayList<>();
            // Locks imageRequests while reading imageViews and images. Every imageViews key must
            // also be in images, or get returns null and reading description throws.
            synchronized (deviceInfoView.imageRequests) {
              for (String str : deviceInfoView.imageViews.keySet()) {
                // Each photo's Uri is kept as a view tag under R.id.iv_photo.
                arrayList.add((Uri)deviceInfoView.imageViews.get(str).getTag(R.id.iv_photo));
                arrayList1.add(str);
                arrayList2.add(deviceInfoView.images.get(str).description);
              } 
            } 
            DeviceInfoView.DeviceInfoHost deviceInfoHost = deviceInfoView.host;
            if (deviceInfoHost != null) {
              QuariViaDeviceDetailActivity quariViaDeviceDetailActivity = (QuariViaDeviceDetailActivity)deviceInfoHost;
              // The photo editor opens only when the presenter has no pending images, and its
              // result returns under request code 105; otherwise the tap does nothing.
              if (!quariViaDeviceDetailActivity.presenter.hasPendingImages()) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(quariViaDeviceDetailActivity, QuariViaDetailPhotoEditActivity.class);
                intent.putExtra("uriList", arrayList);
                intent.putExtra("imageIDList", arrayList1);
                intent.putExtra("imageNameList", arrayList2);
                bundle.putString("deviceid", quariViaDeviceDetailActivity.deviceId);
                bundle.putString("hvid", quariViaDeviceDetailActivity.hvId);
                bundle.putString("networkid", quariViaDeviceDetailActivity.networkId);
                bundle.putString("orgid", quariViaDeviceDetailActivity.orgId);
                intent.putExtras(bundle);
                quariViaDeviceDetailActivity.startActivityForResult(intent, 105);
              } 
            } 
          } 
        } 
        return;
      // Id 9 comes from valueText. It opens the map screen with the address shown in labelText and
      // the device's ids, under request code 107.
      case 9:
        deviceInfoView = this.viewModel;
        if (deviceInfoView != null) {
          bool = true;
        } else {
          bool = false;
        } 
        if (bool) {
          if (!deviceInfoView.isGateway) {
            String address = deviceInfoView.binding.labelText.getText().toString();
            DeviceInfoView.DeviceInfoHost deviceInfoHost = deviceInfoView.host;
            if (deviceInfoHost != null) {
              Double latitude = deviceInfoView.latitude, longitude = deviceInfoView.longitude;
              QuariViaDeviceDetailActivity quariViaDeviceDetailActivity = (QuariViaDeviceDetailActivity)deviceInfoHost;
              Intent intent = new Intent(quariViaDeviceDetailActivity, QuariViaDetailMapActivity.class);
              intent.putExtra("address", address);
              intent.putExtra("orgid", quariViaDeviceDetailActivity.orgId);
              intent.putExtra("deviceid", quariViaDeviceDetailActivity.deviceId);
              intent.putExtra("hvid", quariViaDeviceDetailActivity.hvId);
              intent.putExtra("networkid", quariViaDeviceDetailActivity.networkId);
              intent.putExtra("devicetype", quariViaDeviceDetailActivity.deviceType);
              // lat and lng are added only when known, so a missing coordinate leaves its extra
              // absent.
              if (latitude != null)
                intent.putExtra("lat", latitude); 
              if (longitude != null)
                intent.putExtra("lng", longitude); 
              quariViaDeviceDetailActivity.startActivityForResult(intent, 107);
            } 
          } 
        } 
        return;
      default:
        return;
    } 
    // Reached only from id 6, since every other case returns; deviceInfoView is non-null here.
    deviceInfoView.showOrgSelector();
  }
  
  @Override
  public void executeBindings() {
    long l;
    synchronized (this) {
      l = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    // 0x2 is only set by invalidateAll(), so the listeners are attached on a full rebind
    if ((l & 0x2L) != 0L) {
      this.imageView.setOnClickListener(this.backClickListener);
      this.button.setOnClickListener(this.saveClickListener);
      this.rootLayout.setOnClickListener(this.changeOrgClickListener);
      this.firstRowLayout.setOnClickListener(this.toggleClickListener);
      this.sixthRowLayout.setOnClickListener(this.layoutClickListener);
      this.cancelButton.setOnClickListener(this.cancelClickListener);
      this.valueText.setOnClickListener(this.mapClickListener);
      this.badgeText.setOnClickListener(this.sectionClickListener);
      this.tertiaryText.setOnClickListener(this.noteClickListener);
      this.quaternaryText.setOnClickListener(this.photoClickListener);
    } 
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 2L;
    } 
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    return false;
  }
  
  @Override
  public void setViewModel(DeviceInfoView paramDeviceInfoView) {
    this.viewModel = paramDeviceInfoView;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    } 
    notifyPropertyChanged(3);
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 3) {
            setViewModel((DeviceInfoView) variable);
        } else {
            return false;
        }
        return true;
    }
}
