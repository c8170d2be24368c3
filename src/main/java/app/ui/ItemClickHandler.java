/*
 * Handles clicks for many rows and dialogs through one listener class. The constructor stores an
 * owner and an integer actionType, and onClick casts owner to the type that branch expects and
 * runs its action. Codes 0 and 1 edit adapter state (inventory selection and day-grouped client
 * sessions), and 5 builds a LAN config and posts it on a background coroutine. Codes 6 and 8
 * toggle a sort order, 2, 3, 4, 7 and 9 dismiss a dialog, and any other code selects the general
 * WiFi type. An owner that does not match its code fails with ClassCastException on click.
 */
package app.ui;

import app.ap.general.BackClickListener;

import android.view.View;
import android.widget.CheckBox;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardClientActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.SelectInventoryActivity;
import com.melberel.melberelCloud.QuariVia.QuariViaNetworkBackupActivity;
import com.melberel.melberelCloud.report.ReportFragment;
import com.lorsara.util.pelvato.model.Addressing;
import com.lorsara.util.pelvato.model.BandwidthClient;
import com.lorsara.util.pelvato.model.BandwidthInterface;
import com.lorsara.util.pelvato.model.BandwidthLimitConfig;
import com.lorsara.util.pelvato.model.CaptivePortal;
import com.lorsara.util.pelvato.model.ClientSession;
import com.lorsara.util.pelvato.model.EmptyClientSession;
import com.lorsara.util.pelvato.model.LanConfig;
import com.lorsara.util.pelvato.model.LanDHCP;
import com.lorsara.util.pelvato.model.OrgInventoryInfoList;
import com.lorsara.util.pelvato.model.RegularClientSession;
import com.lorsara.util.pelvato.model.VLan;

import java.util.ArrayList;

import app.dashboard.handlers.DashboardActionHandler;
import app.databinding.PelmeNixItemBinding;
import app.dialog.ApDetectionDialog;
import app.dialog.ClientTrackDialog;
import app.dialog.DeleteAccountDialog;
import app.dialog.LanAddDialog;
import app.dialog.NetworkBackupFilterDialog;
import app.dialog.NetworkWideSettingDialog;
import app.dialog.ReportFilterDialog;
import app.gateway.GatewayViewModel;
import app.gateway.PostInterfaceLansCoroutine;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.ViewModelKt;
import my.util.EzmUtils;
import pelmenix.PelmeNixEditDialog;
import pelmenix.WifiTypeDialog;
import kotlin.text.StringsKt;

// Click listener shared by several views; the action is chosen by actionType
public final class ItemClickHandler implements View.OnClickListener {
    
    /**
     * Selects the branch in onClick; owner must be the type that branch casts to.
     */
    public final int actionType;
    public final Object owner;

    public ItemClickHandler(Object owner, int actionType) {
        this.actionType = actionType;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0: {
                // Checkbox click handler
                InventorySelectAdapter.InventoryViewHolder inventoryAdapter = (InventorySelectAdapter.InventoryViewHolder) owner;
                
                boolean isCheck = ((CheckBox) v).isChecked();
                // The row's item is taken from the adapter's inventory at the holder's current
                // binding position.
                OrgInventoryInfoList.OrgInventoryInfo item = inventoryAdapter.adapter.inventory.get(inventoryAdapter.getBindingAdapterPosition());

                // The index checks keep selectedInventory free of duplicates and make a repeated
                // uncheck harmless.
                if(isCheck && (inventoryAdapter.adapter.selectedInventory.indexOf(item) < 0))
                    inventoryAdapter.adapter.selectedInventory.add(item);
                else if (!isCheck && (inventoryAdapter.adapter.selectedInventory.indexOf(item) >= 0))
                    inventoryAdapter.adapter.selectedInventory.remove(item);

                // Any click on a gateway row flips gatewayDisabled, whether the box was checked or
                // unchecked. The whole list is redrawn only when at least one other gateway row
                // exists.
                if ("gateway".equals(item.type)) {
                    inventoryAdapter.adapter.gatewayDisabled = !inventoryAdapter.adapter.gatewayDisabled;

                    for (OrgInventoryInfoList.OrgInventoryInfo o : inventoryAdapter.adapter.inventory) {
                        if ("gateway".equals(o.type) && (o != item)) {
                            inventoryAdapter.adapter.notifyDataSetChanged();   
                            break;
                        }
                    }
                }

                InventorySelectAdapter.InventorySelectListener listener = inventoryAdapter.adapter.listener;
                // The activity receives the new selection count after every click; the adapter's
                // listener must be a SelectInventoryActivity.
                int size = inventoryAdapter.adapter.selectedInventory.size();
                ((SelectInventoryActivity)listener).updateAddButton(size);
                break;
            }
                
            case 1: {
                // Main toggle handler  
                ClientListAdapter.MainViewHolder clientAdapter = (ClientListAdapter.MainViewHolder) owner;
                
                int placeHolder = ClientListAdapter.MainViewHolder.placeholderIndex;
                int adapterPosition = clientAdapter.getAdapterPosition();
                // A negative position, meaning the holder is not bound to a row, makes the click
                // do nothing.
                if (adapterPosition >= 0) {
                    // expanded is flipped first, and the new value decides between expanding and
                    // collapsing the tapped day.
                    boolean isExpanded = clientAdapter.expanded = !clientAdapter.expanded;
                    
                    ClientListAdapter adapter = clientAdapter.adapter;
                    if (isExpanded) {   // Filter out the other items for the date we are expanding
                        ClientSession session4ad = (ClientSession) adapter.items.get(adapterPosition);
                        String onDate = "";
                        if (session4ad instanceof RegularClientSession) {
                            // Regular sessions compute their day in the adapter's time zone; other
                            // sessions supply a stored date.
                            onDate = ((RegularClientSession) session4ad).getDate(adapter.timeZone);
                        }
                        else {
                            onDate = session4ad.getDate();
                        }

                        // dayPosition is the day's index in dayKeys, or -1 if the date is not a
                        // key. It is passed to formatDaysAgo and loadClientJourney when the day's
                        // data must be fetched.
                        int dayPosition = adapter.dayKeys.indexOf(onDate);

                        // Close all sections and expand the one selected
                        adapter.collapsedDays.clear();
                        // Every day is marked collapsed, then the tapped day alone is reopened, so
                        // only one day is expanded at a time.
                        adapter.collapsedDays.addAll(new ArrayList<String>(adapter.dayKeys));
                        adapter.collapsedDays.remove(onDate);

                        if (session4ad instanceof EmptyClientSession) {
                            EmptyClientSession category = (EmptyClientSession) session4ad;
                            // A day header whose data has not been requested is marked first, so a
                            // second tap does not request it again. The method then returns before
                            // rebuildItems runs.
                            if (!category.isGetAPI()) {
                                // Mark as requested and load the data for this day
                                category.setAPI();
                                // Requires detailView to be a ClientDetailView whose listener
                                // is a DashboardClientActivity.
                                DashboardClientActivity da = (DashboardClientActivity)((ClientDetailView)adapter.detailView).listener;    // The tricky type-casting to get the listener from adapter
                                String reportDate = da.formatDaysAgo(DashboardClientActivity.dashDateFormat, dayPosition);
                                da.loadClientJourney(dayPosition, reportDate);
                                return;
                            }
                        }
                        adapter.rebuildItems(true);
                    } 
                    else {  // Collapse the selected day
                        ClientSession session4ad = (ClientSession) adapter.items.get(adapterPosition);
                        String onDate = "";
                        if (session4ad instanceof RegularClientSession) {
                            onDate = ((RegularClientSession) session4ad).getDate(adapter.timeZone);
                        }
                        else {
                            onDate = session4ad.getDate();
                        }

                        // If it is split by period, switch to NOT split by period first
                        if (adapter.splitByPeriod) {
                            // In split-by-period mode, the split is turned off and the list is
                            // rebuilt with the day collapsed, rather than rows being removed in
                            // place.
                            adapter.splitByPeriod = false;
                            adapter.collapsedDays.add(onDate);
                            adapter.rebuildItems(false);
                        }
                        else if (session4ad instanceof EmptyClientSession) {    // Click on empty date, very simple to handle
                            // An empty day has no child rows to remove, so only its header row is
                            // redrawn.
                            adapter.collapsedDays.add(onDate);
                            adapter.notifyItemChanged(adapterPosition);
                        }
                        else {  // Click on client's date, a little complicated to handle, delete all its entries
                            // The day key is recomputed with formatDate from dateLong. It serves
                            // both as the collapsedDays entry and as the key for matching the rows
                            // to remove.
                            String onDate2 = adapter.formatDate(((RegularClientSession) adapter.items.get(adapterPosition)).dateLong);
                            adapter.collapsedDays.add(onDate2);

                            // Rows after the tapped one are removed up to the next
                            // EmptyClientSession or the first regular session on a different day;
                            // rows of any other type are removed too. Example: items [A(d1),
                            // B(d1), C(d1), E(d2)] tapped at 0 give nextIndex 1 and endIndex 3, so
                            // B and C are removed.
                            int nextIndex = adapterPosition + 1;    // We need to remove items for this date
                            if (nextIndex != adapter.items.size()) {
                                int endIndex = nextIndex;
                                while (endIndex < adapter.items.size()) {    // It could be because we reached end or we reached new date
                                    Object item = adapter.items.get(endIndex);
                                    if (item instanceof EmptyClientSession) {   // It just means it is a date 
                                        break;
                                    }
                                    else if (item instanceof RegularClientSession) {
                                        if (!onDate2.equals(adapter.formatDate(((RegularClientSession) item).dateLong))) { break; }
                                    }

                                    endIndex++;
                                }
                                // subList(...).clear() removes the range in place from
                                // adapter.items.
                                adapter.items.subList(nextIndex, endIndex).clear();
                            }
                            adapter.postUpdate(true);
                            adapter.notifyDataSetChanged();
                            adapter.postUpdate(false);
                        }
                    }
                }
                break;
            }
                
            case 2:
                // Dismiss handler - ApDetection
                ((ApDetectionDialog) owner).dialog.dismiss();
                break;
                
            case 3: {
                // Handler - ClientTrack  
                ClientTrackDialog clientTrack = (ClientTrackDialog)owner;
                
                clientTrack.dismiss();
                break;
            }
                
            case 4:
                // Dismiss handler - DeleteAccount
                ((DeleteAccountDialog) owner).dialog.dismiss();
                break;
                
            case 5: {
                // Save handler - LanAdd
                LanAddDialog lanAdd = (LanAddDialog)owner;
                
                // The keypad is hidden before the inputs are read and the request is posted.
                EzmUtils.hideKeypad(lanAdd.requireActivity());
                
                // Save change
                GatewayViewModel currentVM = lanAdd.getViewModel();
                PelmeNixItemBinding currentBinding = lanAdd.binding;

                // LAN
                boolean isLanOn = currentBinding.fifthDrawable.swEnable.isChecked();

                // VPN
                boolean isVPNOn = currentBinding.fifthDrawable.swVpn.isChecked();

                ArrayList<String> lanIDs = new ArrayList<>();
                // selectedIds is indexed from 0 but port ids are 1-based, so {false, true, true}
                // yields ["2", "3"].
                boolean[] selectedPort = currentVM.selectedIds;
                int i = 0;
                for(boolean selected : selectedPort) {
                    i++;
                    if(selected)
                        lanIDs.add(String.valueOf(i));
                }

                String selectedVlan = currentVM.selectedVlanId;
                // The comparison with "Disabled" is case-sensitive. A null or "Disabled" selection
                // sends VLan(false, null); any other value is sent as the VLAN id.
                boolean isVLAN = (selectedVlan != null) && !StringsKt.equals(selectedVlan, "Disabled", false);
                String vid = isVLAN ? currentVM.selectedVlanId : null;

                Addressing addressing = new Addressing(isLanOn, 
                    currentVM.name, 
                    currentVM.ip, 
                    currentVM.cidr, 
                    isVPNOn, 
                    lanIDs, 
                    new VLan(isVLAN, vid));

                // Apart from addressing, the rest of the config is fixed: DHCP "disabled", captive
                // portal off, and the bandwidth-limit block enabled with interface and client
                // limits off.
                LanDHCP lanDhcp = new LanDHCP("disabled");
                CaptivePortal cp = new CaptivePortal(false, null);
                BandwidthLimitConfig blc = new BandwidthLimitConfig(true, 
                    new BandwidthInterface(false),
                    new BandwidthClient(false));

                LanConfig lanConf = new LanConfig(addressing, lanDhcp, cp, blc);
                // progress is set and the previous errorMessage cleared on the click thread,
                // before the request is launched on the IO dispatcher in the view model's scope.
                currentVM.progress.setValue(true);
                currentVM.errorMessage = "";

                BuildersKt.launch(ViewModelKt.getViewModelScope(currentVM), Dispatchers.getIO(), CoroutineStart.DEFAULT, new PostInterfaceLansCoroutine(currentVM, lanConf, null)); 
                break;
            }
                
            case 6: {
                // Sort handler - NetworkBackupFilter
                NetworkBackupFilterDialog backupFilter = (NetworkBackupFilterDialog)owner;
                
                QuariViaNetworkBackupActivity.SortField sortField = backupFilter.sortField;
                // Tapping the creator sort while it is already active reverses the direction;
                // tapping it from another field switches to creator and starts ascending.
                QuariViaNetworkBackupActivity.SortField category = QuariViaNetworkBackupActivity.SortField.CREATOR;
                
                boolean ascending = true;
                boolean sameDate = sortField == category;
                if (sameDate) {
                    ascending = !backupFilter.ascending;
                } else {
                    backupFilter.sortField = category;
                }
                backupFilter.ascending = ascending;
                backupFilter.refreshSortIcons();
                break;
            }
                
            // The dialog's listener must be a DashboardActionHandler; section 3 is opened before
            // the dialog is dismissed.
            case 7: {
                // Handler - NetworkWideSetting
                NetworkWideSettingDialog networkWide = (NetworkWideSettingDialog) owner;
                ((DashboardActionHandler) networkWide.listener).openSection(3); 
                networkWide.dialog.dismiss();
                break;
            }
                
            case 8: {
                // Sort handler - ReportFilter
                ReportFilterDialog reportFilter = (ReportFilterDialog)owner;
                
                ReportFragment.SortMode current = reportFilter.sort;
                // Same toggle as the backup filter: a repeat tap on name reverses ascending, and a
                // switch from another mode resets to ascending before updateSort runs.
                ReportFragment.SortMode sortName = ReportFragment.SortMode.NAME;
                
                boolean sortAscending = true;
                boolean isName = current == sortName;
                if (isName) {
                    sortAscending = !reportFilter.ascending;
                } else {
                    reportFilter.sort = sortName;
                }
                reportFilter.ascending = sortAscending;
                reportFilter.updateSort();
                break;
            }
                
            case 9: {
                // Handler - PelmeNixEdit
                PelmeNixEditDialog pelmeNix = (PelmeNixEditDialog)owner;
                
                pelmeNix.dismiss();
                break;
            }
                
            // Every code outside 0 to 9 ends here, so the owner for any such code must be a
            // WifiTypeDialog.
            default: {
                // Select general handler - WifiType
                WifiTypeDialog wifiType = (WifiTypeDialog)owner;
                wifiType.setWifiType(EzmUtils.WifiType.General);
                break;
            }
        }
    }
}
