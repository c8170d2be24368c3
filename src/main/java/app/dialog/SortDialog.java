/*
 * Runs a sort-picker dialog for one device tab: it tracks a chosen sort column and direction, and
 * shows them as a bright label with an arrow that points up or down. A click on a column's icon,
 * text or down control follows the same rule: a new column switches to it, the current column
 * flips the direction, and updateArrows then redraws all fourteen columns. OK copies the choice
 * into the owning DeviceFragment's per-tab arrays, updates that tab's icon, label and column
 * option, and posts a tab reload. Cancel, a tap on the root layout or a dialog cancel only notify
 * the listener and dismiss. The dialog and every view field must be set before the first click.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melberel.melberelCloud.QuariVia.Dashboard.DeviceFragment;
import com.melberel.pelvato.R;

import java.util.Objects;

import my.util.EzmUtils.DeviceOption;
import my.util.EzmUtils.DeviceSortType;

public class SortDialog implements DialogInterface.OnCancelListener, View.OnClickListener {

    /**
     * This is the tab the dialog sorts. On OK it is passed to the fragment to find the tab index
     * and to clear and reload that tab.
     */
    public enum SortScope {
        gateways,
        switches,
        aps,
        ensky
    }

    /**
     * Notified whenever the dialog closes; every call in this class passes false for shown.
     */
    public interface SortSelectionListener {
        void onSortApplied(SortScope scope, boolean shown);
    }

    /**
     * Assigned from outside after construction. onCancel, OK and cancel all call dismiss on it, so
     * it must be set first.
     */
    public Dialog dialog;
    public final Context context;
    public final SortSelectionListener listener;
    public final SortScope scope;
    /**
     * The current pick, null until the first selection because the constructor leaves it unset.
     * While it is null, updateArrows hides every arrow.
     */
    public DeviceSortType sortType;
    /**
     * True means descending, and arrows rotate 180 degrees for it. The flag survives a column
     * switch, so picking a new column keeps the old direction.
     */
    public boolean sortDescending;
    /**
     * When the caller passes null, the constructor stores mac here instead.
     */
    public final DeviceSortType defaultSortType;
    public final boolean defaultDescending;

    /**
     * Each sortable column has an arrow view and a label view. The label is dimmed with alpha 0
     * rather than hidden, while the arrow is made INVISIBLE; both keep their place in the layout.
     */
    public ImageView macArrow;
    public ImageView macLabel;
    public ImageView nameArrow;
    public ImageView nameLabel;
    public ImageView lastSeenArrow;
    public ImageView lastSeenLabel;
    public ImageView modelArrow;
    public ImageView modelLabel;
    public ImageView statusArrow;
    public ImageView statusLabel;
    public ImageView networkArrow;
    public ImageView networkLabel;

    /**
     * These pairs are reset and lit by updateArrows in the same way as the ones above.
     */
    public ImageView wanIpArrow;
    public ImageView wanIpLabel;
    public ImageView lanIpArrow;
    public ImageView lanIpLabel;
    public ImageView firmwareArrow;
    public ImageView firmwareLabel;
    public ImageView uptimeArrow;
    public ImageView uptimeLabel;

    /**
     * The four count columns follow the same pattern, each selected through its own icon, text or
     * down id.
     */
    public ImageView apOnlineArrow;
    public ImageView apOnlineLabel;
    public ImageView apOfflineArrow;
    public ImageView apOfflineLabel;
    public ImageView switchOnlineArrow;
    public ImageView switchOnlineLabel;
    public ImageView switchOfflineArrow;
    public ImageView switchOfflineLabel;


    /**
     * The constructor stores only the scope, listener and defaults and touches no views, so it can
     * run before any layout is inflated.
     */
    public SortDialog(Context context, SortScope sortScope, SortSelectionListener listener, DeviceSortType defaultSortType, boolean descending) {
        this.context = context;
        this.listener = listener;
        this.scope = sortScope;
        this.defaultSortType = defaultSortType != null ? defaultSortType : DeviceSortType.mac;
        this.defaultDescending = descending;
    }

    /**
     * Applies a column pick and returns whether the state changed. Example: with mac ascending,
     * picking mac gives mac descending, and picking name next gives name, still descending. Null
     * returns false and leaves the state alone. When sortType is still null, any non-null pick
     * becomes the type and the direction is not flipped.
     */
    public final boolean selectSort(DeviceSortType deviceSortType) {
        if (deviceSortType == null)
            return false;

        if (deviceSortType == sortType) {
            this.sortDescending = !sortDescending;
        } else {
            this.sortType = deviceSortType;
        }

        return true;
    }

    /**
     * Resets all fourteen label and arrow pairs first, so at most one column is ever lit. It then
     * lights the pair for sortType, with rotation 0 for ascending and 180 for descending.
     */
    public final void updateArrows() {
        nameLabel.setAlpha(0f);
        nameArrow.setVisibility(View.INVISIBLE);

        macLabel.setAlpha(0f);
        macArrow.setVisibility(View.INVISIBLE);

        lastSeenLabel.setAlpha(0f);
        lastSeenArrow.setVisibility(View.INVISIBLE);

        modelLabel.setAlpha(0f);
        modelArrow.setVisibility(View.INVISIBLE);

        statusLabel.setAlpha(0f);
        statusArrow.setVisibility(View.INVISIBLE);

        networkLabel.setAlpha(0f);
        networkArrow.setVisibility(View.INVISIBLE);

        wanIpLabel.setAlpha(0f);
        wanIpArrow.setVisibility(View.INVISIBLE);

        lanIpLabel.setAlpha(0f);
        lanIpArrow.setVisibility(View.INVISIBLE);

        firmwareLabel.setAlpha(0f);
        firmwareArrow.setVisibility(View.INVISIBLE);

        uptimeLabel.setAlpha(0f);
        uptimeArrow.setVisibility(View.INVISIBLE);

        apOnlineLabel.setAlpha(0f);
        apOnlineArrow.setVisibility(View.INVISIBLE);

        apOfflineLabel.setAlpha(0f);
        apOfflineArrow.setVisibility(View.INVISIBLE);

        switchOnlineLabel.setAlpha(0f);
        switchOnlineArrow.setVisibility(View.INVISIBLE);

        switchOfflineLabel.setAlpha(0f);
        switchOfflineArrow.setVisibility(View.INVISIBLE);

        // With no selection, every column stays dimmed.
        if (this.sortType == null) {
            return;
        }

        switch (this.sortType) {
            case name:
                nameLabel.setAlpha(1f);
                nameArrow.setVisibility(View.VISIBLE);
                // The arrow points down for descending by rotating the same image half a turn; the
                // other cases below use the same rule.
                nameArrow.setRotation(this.sortDescending ? 180 : 0);
                break;

            case mac:
                macLabel.setAlpha(1f);
                macArrow.setVisibility(View.VISIBLE);
                macArrow.setRotation(this.sortDescending ? 180 : 0);
                break;

            case last_seen:
                lastSeenLabel.setAlpha(1f);
                lastSeenArrow.setVisibility(View.VISIBLE);
                lastSeenArrow.setRotation(this.sortDescending ? 180 : 0);
                break;

            case model:
                modelLabel.setAlpha(1f);
                modelArrow.setVisibility(View.VISIBLE);
                modelArrow.setRotation(this.sortDescending ? 180 : 0);
                break;

            case status:
                statusLabel.setAlpha(1f);
                statusArrow.setVisibility(View.VISIBLE);
                statusArrow.setRotation(this.sortDescending ? 180 : 0);
                break;

            case network_name:
                networkLabel.setAlpha(1f);
                networkArrow.setVisibility(View.VISIBLE);
                networkArrow.setRotation(this.sortDescending ? 180 : 0);
                break;
            case wan_ip:
                wanIpLabel.setAlpha(1f);
                wanIpArrow.setVisibility(View.VISIBLE);
                wanIpArrow.setRotation(this.sortDescending ? 180 : 0);
                break;

            case lan_ip:
                lanIpLabel.setAlpha(1f);
                lanIpArrow.setVisibility(View.VISIBLE);
                lanIpArrow.setRotation(this.sortDescending ? 180 : 0);
                break;

            case firmware_version:
                firmwareLabel.setAlpha(1f);
                firmwareArrow.setVisibility(View.VISIBLE);
                firmwareArrow.setRotation(this.sortDescending ? 180 : 0);
                break;

            case uptime:
                uptimeLabel.setAlpha(1f);
                uptimeArrow.setVisibility(View.VISIBLE);
                uptimeArrow.setRotation(this.sortDescending ? 180 : 0);
                break;

            case ap_online_count:
                apOnlineLabel.setAlpha(1f);
                apOnlineArrow.setVisibility(View.VISIBLE);
                apOnlineArrow.setRotation(this.sortDescending ? 180 : 0);
                break;

            case ap_offline_count:
                apOfflineLabel.setAlpha(1f);
                apOfflineArrow.setVisibility(View.VISIBLE);
                apOfflineArrow.setRotation(this.sortDescending ? 180 : 0);
                break;

            case switch_online_count:
                switchOnlineLabel.setAlpha(1f);
                switchOnlineArrow.setVisibility(View.VISIBLE);
                switchOnlineArrow.setRotation(this.sortDescending ? 180 : 0);
                break;
            case switch_offline_count:
                switchOfflineLabel.setAlpha(1f);
                switchOfflineArrow.setVisibility(View.VISIBLE);
                switchOfflineArrow.setRotation(this.sortDescending ? 180 : 0);
                break;
            // Any other sort type leaves every column dimmed, so no arrow shows for it.
            default:
                break;
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // A cancel from the back key or an outside touch discards the pick: the listener hears
        // false, and nothing is written to the fragment. A non-null listener must be a
        // DevicePagerAdapter, or the cast throws.
        if (this.listener != null) {
            ((DeviceFragment.DevicePagerAdapter) this.listener).onSortApplied(this.scope, false);
        }
        dialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        // A column's icon and text share a case, so a tap on either counts as one pick.
        switch (view.getId()) {
            case R.id.iv_mac:
            case R.id.tv_mac:
                // selectSort returns false only for null, which these constants never are, so the
                // redraw always runs in these cases.
                if (selectSort(DeviceSortType.mac))
                    updateArrows();
                break;
            case R.id.iv_name:
            case R.id.tv_name:
                if (selectSort(DeviceSortType.name))
                    updateArrows();
                break;
            case R.id.iv_last_seen:
            case R.id.tv_last_seen:
                if (selectSort(DeviceSortType.last_seen))
                    updateArrows();
                break;
            case R.id.iv_status:
            case R.id.tv_status:
                if (selectSort(DeviceSortType.status))
                    updateArrows();
                break;
            case R.id.iv_model:
            case R.id.tv_model:
                if (selectSort(DeviceSortType.model))
                    updateArrows();
                break;
            case R.id.iv_network_name:
            case R.id.tv_network_name:
                if (selectSort(DeviceSortType.network_name))
                    updateArrows();
                break;

            case R.id.iv_wanip:
            case R.id.tv_wanip:
                if (selectSort(DeviceSortType.wan_ip))
                    updateArrows();
                break;

            case R.id.iv_lanip:
            case R.id.tv_lanip:
                if (selectSort(DeviceSortType.lan_ip))
                    updateArrows();
                break;

            case R.id.iv_fwversion:
            case R.id.tv_fwversion:
                if (selectSort(DeviceSortType.firmware_version))
                    updateArrows();
                break;

            case R.id.iv_uptime:
            case R.id.tv_uptime:
                if (selectSort(DeviceSortType.uptime))
                    updateArrows();
                break;

            case R.id.iv_ap_online_count:
            case R.id.tv_ap_online_count:
                if (selectSort(DeviceSortType.ap_online_count))
                    updateArrows();
                break;

            case R.id.iv_ap_offline_count:
            case R.id.tv_ap_offline_count:
                if (selectSort(DeviceSortType.ap_offline_count))
                    updateArrows();
                break;

            case R.id.iv_switch_online_count:
            case R.id.tv_switch_online_count:
                if (selectSort(DeviceSortType.switch_online_count))
                    updateArrows();
                break;

            case R.id.iv_switch_offline_count:
            case R.id.tv_switch_offline_count:
                if (selectSort(DeviceSortType.switch_offline_count))
                    updateArrows();
                break;
            // The down controls find their column in a nested switch. They then apply the same
            // switch-or-flip rule as selectSort, and redraw only when a type was found.
            case R.id.down_name:
            case R.id.down_mac:
            case R.id.down_last_seen:
            case R.id.down_status:
            case R.id.down_model:
            case R.id.down_network_name:
            case R.id.down_wanip:
            case R.id.down_lanip:
            case R.id.down_fwversion:
            case R.id.down_uptime:
            case R.id.down_ap_online_count:
            case R.id.down_ap_offline_count:
            case R.id.down_switch_online_count:
            case R.id.down_switch_offline_count:
                boolean sorted = false;
                DeviceSortType deviceSortType = null;
                switch (view.getId()) {
                    case R.id.down_mac:
                        deviceSortType = DeviceSortType.mac;
                        break;
                    case R.id.down_name:
                        deviceSortType = DeviceSortType.name;
                        break;
                    case R.id.down_last_seen:
                        deviceSortType = DeviceSortType.last_seen;
                        break;
                    case R.id.down_status:
                        deviceSortType = DeviceSortType.status;
                        break;
                    case R.id.down_model:
                        deviceSortType = DeviceSortType.model;
                        break;
                    case R.id.down_network_name:
                        deviceSortType = DeviceSortType.network_name;
                        break;
                    case R.id.down_wanip:
                        deviceSortType = DeviceSortType.wan_ip;
                        break;
                    case R.id.down_lanip:
                        deviceSortType = DeviceSortType.lan_ip;
                        break;
                    case R.id.down_fwversion:
                        deviceSortType = DeviceSortType.firmware_version;
                        break;
                    case R.id.down_uptime:
                        deviceSortType = DeviceSortType.uptime;
                        break;
                    case R.id.down_ap_online_count:
                        deviceSortType = DeviceSortType.ap_online_count;
                        break;
                    case R.id.down_ap_offline_count:
                        deviceSortType = DeviceSortType.ap_offline_count;
                        break;
                    case R.id.down_switch_online_count:
                        deviceSortType = DeviceSortType.switch_online_count;
                        break;
                    case R.id.down_switch_offline_count:
                        deviceSortType = DeviceSortType.switch_offline_count;
                        break;
                    default:
                        break;
                }
                // Every id that reaches this point has its own inner case, so the type is never
                // null here.
                if (deviceSortType != null) {
                    if (deviceSortType != sortType) {
                        sortType = deviceSortType;
                    } else {
                        // Tapping the down control of the column already chosen flips the
                        // direction, just as repeating an icon or text tap does.
                        sortDescending = !sortDescending;
                    }
                    sorted = true;
                }

                if (sorted) {
                    updateArrows();
                }
                break;

            case R.id.btn_ok:
                if (listener != null) {
                    // The listener must be a DevicePagerAdapter. Its outer fragment keeps per-tab
                    // sort state in arrays indexed by this scope's tab position.
                    DeviceFragment.DevicePagerAdapter sortListener = (DeviceFragment.DevicePagerAdapter) listener;
                    sortListener.onSortApplied(this.scope, false);
                    DeviceFragment owner = sortListener.getOuter();
                    Handler handler = DeviceFragment.mainHandler;
                    // The tab is cleared before its new sort state is written, and reloaded only
                    // afterwards through the posted call below.
                    owner.clearTab(this.scope);
                    int index = owner.tabIndexOf(this.scope);
                    // descendingOrders refers to the fragment's own array, so this write changes
                    // fragment state directly.
                    boolean[] descendingOrders = owner.sortDescending;
                    descendingOrders[index] = this.sortDescending;
                    owner.sortTypes[index] = this.sortType;
                    // The tab's sort icon follows the same rule as the dialog arrows: 180 for
                    // descending and 0 for ascending.
                    sortListener.sortIcons[index].setRotation(descendingOrders[index] ? 180.0F : 0.0F);
                    TextView sortLabel = sortListener.sortViews[index];
                    // OK requires a non-null sortType, because its display tag is read here for
                    // the tab's label text.
                    sortLabel.setText(owner.sortTypes[index].getDisplayTag(owner.getContext()));
                    Objects.requireNonNull(sortListener.getOuter());

                    // Sort types that have a matching device column option
                    DeviceOption option = null;
                    // Seven sort types map to a column option, so the tab shows the sorted field.
                    // Name, mac, status and the four count types leave the tab's current option as
                    // it is.
                    if (this.sortType == DeviceSortType.model) {
                        option = DeviceOption.model;
                    } else if (this.sortType == DeviceSortType.wan_ip) {
                        option = DeviceOption.wan_ip;
                    } else if (this.sortType == DeviceSortType.lan_ip) {
                        option = DeviceOption.lan_ip;
                    } else if (this.sortType == DeviceSortType.firmware_version) {
                        option = DeviceOption.firmware_version;
                    } else if (this.sortType == DeviceSortType.uptime) {
                        option = DeviceOption.uptime;
                    } else if (this.sortType == DeviceSortType.network_name) {
                        option = DeviceOption.network;
                    } else if (this.sortType == DeviceSortType.last_seen) {
                        option = DeviceOption.last_seen;
                    }
                    if (option != null) {
                        owner.setDisplayOption(index, option);
                    }
                    // The reload is posted to the fragment's handler instead of running inline, so
                    // loadTab runs later from the handler's queue rather than inside this click.
                    handler.post(() -> owner.loadTab(this.scope));
                }
                // The dialog is dismissed whether or not a listener exists; without one, the pick
                // is simply dropped.
                dialog.dismiss();
                break;
            case R.id.btn_cancel:
            // A tap on the root layout counts as cancel: the listener hears false, and nothing is
            // written back to the fragment.
            case R.id.root_layout:
                if (listener != null) {
                    ((DeviceFragment.DevicePagerAdapter) listener).onSortApplied(this.scope, false);
                }
                dialog.dismiss();
                break;
        }
    }
}
