/*
 * Turns a list of organization inventory devices into swipeable RecyclerView rows that show a type
 * icon, name or id, MAC, model, license state and assigned network. onBindViewHolder builds each
 * row from items and from the shared selection state in selectionMode, checkedItems and
 * hasGatewaySelected. The adapter is itself the click listener for rows, checkboxes and network
 * buttons. In selection mode, onClick stores checkbox state in checkedItems and reports the
 * checked count; otherwise it opens a device detail activity with the tapped item's fields packed
 * into a Bundle. Both binding and clicks index checkedItems by position, so it must hold one flag
 * per item whenever selection is in use.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import compat.ThemeResources;
import views.ViewInflater;
import com.melberel.melberelCloud.QuariVia.QuariViaActivity;
import com.melberel.melberelCloud.QuariVia.QuariViaDeviceDetailActivity;
import com.melberel.melberelCloud.QuariVia.OrgInventoryFragment;
import com.melberel.pelvato.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorsara.util.pelvato.model.OrgInventoryInfoList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import my.data.OrgComponent;
import my.util.EzmUtils;
import my.view.ScrollableListItemLayout;

public class DeviceInventoryAdapter extends RecyclerView.Adapter<DeviceInventoryAdapter.DeviceViewHolder> implements View.OnClickListener {
    public final Context context;
    /**
     * Set to thirty days after construction, in the given time zone, and never updated afterwards;
     * every bind compares license expiry against this same moment.
     */
    public final Calendar expireThresholdCal;

    /**
     * filteredItems starts null, which getDisplayedCount treats as no filter; binding and
     * getItemCount read only items.
     */
    public String filterText;
    public List<OrgInventoryInfoList.OrgInventoryInfo> items;
    public List<OrgInventoryInfoList.OrgInventoryInfo> filteredItems;

    /**
     * In normal mode onClick does nothing while this is null; when set, it is cast to
     * OrgInventoryFragment.InventoryItemHolder to reach the hosting fragment.
     */
    public ItemClickListener clickListener = null;
    /**
     * onClick casts this to ForwardingCallback and hands the new checked count to its target after
     * every checkbox tap.
     */
    public SelectionCallback selectionCallback = null;

    public boolean selectionMode = false;
    /**
     * Starts null; bind copies a flag into a checkbox only when the array is non-null, but clicks
     * and the gateway check read it without that test.
     */
    public boolean[] checkedItems = null;

    /**
     * Flipped on each tap of a gateway's checkbox; while it is true, every unchecked gateway row
     * is disabled and dimmed, so another gateway cannot be picked.
     */
    public boolean hasGatewaySelected = false;
    public final String timeZoneId;

    public interface SelectionCallback {
    }

    public interface ItemClickListener {
        void onItemClick(View itemView, OrgInventoryInfoList.OrgInventoryInfo item, boolean isSelected);
    }

    public DeviceInventoryAdapter(Context context, String timeZoneId) {
        this.context = context;
        this.timeZoneId = timeZoneId;
        // For example, an adapter built at 09:00 on the 1st has a threshold of 09:00 on the 31st,
        // so expiry dates before then are shown as expiring.
        expireThresholdCal = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        expireThresholdCal.add(Calendar.DATE, 30);
        this.filterText = "";
        this.filteredItems = null;
        this.items = new ArrayList<>();
    }

    //ViewHolder for the RecyclerView to hold view of every item
    public class DeviceViewHolder extends RecyclerView.ViewHolder {
        public ScrollableListItemLayout itemLayout;
        public CheckBox selectCheckBox;
        public ImageView deviceIcon;
        public ImageView networkButton, licenseIcon;
        public TextView deviceName, macText, modelText, networkText;
        public LinearLayout networkLayout;
        public TextView noNetworkText;
        public ConstraintLayout network1Layout, network2Layout, photoLayout, unregisterLayout;
        public TextView network1Text;
        public View divider1, divider2, divider3;

        /**
         * Looks up every child view once, so binding a recycled holder needs no further view
         * searches.
         */
        public DeviceViewHolder(View view) {
            super(view);
            itemLayout = view.findViewById(R.id.item_layout);
            selectCheckBox = view.findViewById(R.id.cb_select);
            deviceIcon = view.findViewById(R.id.imageview_device);
            networkButton = view.findViewById(R.id.btn_network);
            deviceName = view.findViewById(R.id.textview_devicename);
            macText = view.findViewById(R.id.tv_mac);
            licenseIcon = view.findViewById(R.id.iv_license);
            modelText = view.findViewById(R.id.tv_model);
            networkText = view.findViewById(R.id.tv_network);
            networkLayout = view.findViewById(R.id.layout_network);
            noNetworkText = view.findViewById(R.id.tv_no_network);
            network1Layout = view.findViewById(R.id.cl_network1);
            network1Text = view.findViewById(R.id.tv_network1);
            network2Layout = view.findViewById(R.id.cl_network2);
            photoLayout = view.findViewById(R.id.cl_photo);
            unregisterLayout = view.findViewById(R.id.cl_unregister);
            divider1 = view.findViewById(R.id.divider1);
            divider2 = view.findViewById(R.id.divider2);
            divider3 = view.findViewById(R.id.divider3);
        }
    }

    //Function to return how many items in adapter, for the RecyclerView to create the amount of views
    @Override
    public int getItemCount() {
        // Counts items rather than filteredItems, so the rows always cover the full list while
        // getDisplayedCount reports the filtered size.
        return items.size();
    }

    @NonNull
    @Override
    public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.item_devices_quarivia, parent, false);
        return new DeviceViewHolder(view);
    }

    //RecyclerView needs to bind a view of the assigned type to render an item.
    @Override
    public void onBindViewHolder(@NonNull DeviceInventoryAdapter.DeviceViewHolder holder, int position) {


        OrgInventoryInfoList.OrgInventoryInfo item = items.get(position);

        // A row has a network only when network_id is non-null and non-empty; this flag picks the
        // swipe actions and is passed to each swipe listener.
        boolean hasNetwork = item.network_id != null && !item.network_id.isEmpty();
        // A tag that matches none of the four known types falls to the last branch, where
        // INVISIBLE hides the icon but keeps its space so the text stays aligned.
        EzmUtils.InventoryType type = EzmUtils.getEnumItemByTag(EzmUtils.InventoryType.class, item.type);

        holder.selectCheckBox.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        if (checkedItems != null) {
            // Recycled holders keep the checkbox state from their last row, so it is reset here
            // from the flag for this position.
            holder.selectCheckBox.setChecked(checkedItems[position]);
        }
        holder.networkButton.setVisibility(selectionMode ? View.GONE : View.VISIBLE);

        //set device icon
        if (type == EzmUtils.InventoryType.AP) {
            holder.deviceIcon.setVisibility(View.VISIBLE);
            holder.deviceIcon.setImageResource(R.drawable.ic_ap_on);
        } else if (type == EzmUtils.InventoryType.Switch) {
            holder.deviceIcon.setVisibility(View.VISIBLE);
            holder.deviceIcon.setImageResource(R.drawable.ic_switch_on);
        } else if (type == EzmUtils.InventoryType.EzMaster) {
            holder.deviceIcon.setVisibility(View.VISIBLE);
            holder.deviceIcon.setImageResource(R.drawable.ic_skykey_on);
        } else if (type == EzmUtils.InventoryType.Gateway) {
            holder.deviceIcon.setVisibility(View.VISIBLE);
            holder.deviceIcon.setImageResource(R.drawable.ic_gateway_on);
        } else {
            holder.deviceIcon.setVisibility(View.INVISIBLE);
        }


        //			items divider
        boolean isLast = position == items.size() - 1;
        // The last row hides the first two dividers and shows divider3 instead.
        holder.divider1.setVisibility(isLast ? View.GONE : View.VISIBLE);
        holder.divider2.setVisibility(isLast ? View.GONE : View.VISIBLE);
        holder.divider3.setVisibility(isLast ? View.VISIBLE : View.GONE);

        //set device name
        boolean noDeviceName = item.name == null || item.name.isEmpty();
        // Falls back to the device id when the name is null or empty.
        holder.deviceName.setText(noDeviceName ? item.id : item.name);

        holder.macText.setText(EzmUtils.getMacString(item.mac));

        OrgInventoryInfoList.License license = item.getLicense();

        Drawable licenseDrawable;
        // UnDefined shows no icon and Expired shows the expired icon; any other state, such as
        // Active or Merging, is judged by its expiry date.
        if (license.equals(OrgInventoryInfoList.License.UnDefined)) {
            // Undefined
            licenseDrawable = null;
        } else if (license.equals(OrgInventoryInfoList.License.Expired)) {
            // Expired
            licenseDrawable = ThemeResources.Loader.getDrawable(context, R.drawable.ic_device_license_expired);
        } else {
            // Starts at the current time and is replaced by the expiry when one exists, so an item
            // with no expired_date compares now against now plus thirty days and shows as
            // expiring. An expiry 10 days after construction gives expiring; 45 days gives active.
            Calendar current = Calendar.getInstance(TimeZone.getTimeZone(this.timeZoneId));
            if (item.expired_date != null) {
                Date licenseDate = new Date(item.expired_date);
                licenseDate.setTime(item.expired_date);
                current.setTime(licenseDate);
            }

            // if the license is expired within thirty days
            if (current.before(this.expireThresholdCal)) {
                // Expiring
                licenseDrawable = ThemeResources.Loader.getDrawable(context, R.drawable.ic_device_license_expiring);
            } else {
                // Active
                licenseDrawable = ThemeResources.Loader.getDrawable(context, R.drawable.ic_device_license_active);
            }
        }
        // A null drawable hides the icon with INVISIBLE, so the model and MAC text keep their
        // positions.
        if (licenseDrawable == null) {
            holder.licenseIcon.setVisibility(View.INVISIBLE);
        } else {
            holder.licenseIcon.setImageDrawable(licenseDrawable);
            holder.licenseIcon.setVisibility(View.VISIBLE);
        }


        //set device model
        holder.modelText.setText(item.model);

        // New listeners are made on every bind so that each one holds the current position and
        // item of a recycled holder, plus the network flag.
        holder.network1Layout.setOnClickListener(new InventoryInfoClickListener(this, position, item, hasNetwork));
        holder.network2Layout.setOnClickListener(new InventoryItemClickListener(this, position, item, hasNetwork));
        holder.photoLayout.setOnClickListener(new DeviceClickListener(this, position, item, hasNetwork));
        holder.unregisterLayout.setOnClickListener(new InventoryClickListener(this, position, item, hasNetwork));

        // networkCount is the number of swipe-menu actions, each 100 dp wide. Four actions give
        // 400 dp. Without a network, or for EzMaster, two actions give 200 dp. The menu is never
        // wider than the screen, so on a narrow one the actions share its width.
        int networkCount = 2;
        // Without a network, only the first action (retitled to assign a network) and the
        // unregister action stay, and a placeholder replaces the network name.
        if (!hasNetwork) {
            holder.networkLayout.setVisibility(View.INVISIBLE);
            holder.noNetworkText.setVisibility(View.VISIBLE);
            holder.photoLayout.setVisibility(View.GONE);
            holder.network2Layout.setVisibility(View.GONE);
            holder.network1Text.setText(context.getResources().getString(R.string.AssignNetworkSwipeTitle));
        } else {
            holder.noNetworkText.setVisibility(View.INVISIBLE);
            holder.networkLayout.setVisibility(View.VISIBLE);

            boolean isEnSky = type == EzmUtils.InventoryType.EzMaster;
            // EzMaster devices keep only the change-network and unregister actions, like the
            // no-network case.
            if (isEnSky) {
                holder.photoLayout.setVisibility(View.GONE);
                holder.network2Layout.setVisibility(View.GONE);
                holder.network1Text.setText(context.getResources().getString(R.string.ChangeNetworkSwipeTitle));

                networkCount = 2;
            } else {
                holder.photoLayout.setVisibility(View.VISIBLE);
                holder.network2Layout.setVisibility(View.VISIBLE);
                holder.network1Text.setText(context.getResources().getString(R.string.ChangeNetworkSwipeTitle));
                networkCount = 4;
            }
            boolean noNetworkName = item.network_name == null || item.network_name.isEmpty();
            // A null or empty network name is shown as "(no name)".
            holder.networkText.setText(noNetworkName ? "(no name)" : item.network_name);
        }

        if (selectionMode) {
            // In selection mode the row's tag holds its checkbox, so a row tap can forward to it;
            // the checkbox tag holds the position. onClick reads these tags differently per mode.
            holder.itemLayout.setTag(holder.selectCheckBox);
            holder.itemLayout.setOnClickListener(this);
            holder.selectCheckBox.setTag(position);
            holder.selectCheckBox.setOnClickListener(this);
        } else {
            // Outside selection mode, both the row and the network button carry the position, and
            // onClick opens the same detail screen for either.
            holder.itemLayout.setTag(position);
            holder.itemLayout.setOnClickListener(this);
            holder.networkButton.setTag(position);
            holder.networkButton.setOnClickListener(this);
        }

        // Set swipe menu width
        RelativeLayout systemMenu = holder.itemLayout.findViewById(R.id.menu);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) systemMenu.getLayoutParams();
        // The layout params are edited in place, so the requestLayout call below is what applies
        // the new width.
        params.width = Math.min(EzmUtils.convertDPtoPixel(context, 100 * networkCount), context.getResources().getDisplayMetrics().widthPixels);

        holder.itemLayout.requestLayout();
        holder.itemLayout.measureMenuWidth();
        holder.itemLayout.closeMenu();

        // Because of short-circuiting, checkedItems is read only while a gateway is selected. For
        // example, with gateway A checked and gateway B unchecked, B is dimmed to half alpha and
        // cannot be clicked, while A and any non-gateway rows stay enabled.
        boolean disabled = hasGatewaySelected &&
                !checkedItems[position] &&
                "gateway".equals(items.get(position).type);

        holder.selectCheckBox.setEnabled(!disabled);
        holder.selectCheckBox.setAlpha(disabled ? 0.5F : 1.0F);

        holder.itemLayout.setEnabled(!disabled);
        holder.itemLayout.setAlpha(disabled ? 0.5F : 1.0F);
    }

    @Override
    public void onClick(View view) {
        // In selection mode a tap on a checkbox updates state, and a tap on a row calls
        // performClick on the checkbox stored in its tag, so both paths run the same checkbox
        // logic.
        if (selectionMode) {
            int id = view.getId();
            if (id == R.id.cb_select) {
                int position = (int) view.getTag();
                // By the time this runs the checkbox has already toggled itself, so isChecked
                // gives the new value.
                checkedItems[position] = ((CheckBox) view).isChecked();
                int count = countChecked();
                ((ForwardingCallback) selectionCallback).target.updateSelectedCount(count);
                // Each tap on a gateway flips the flag. A full rebind happens only when some other
                // gateway exists, since only those rows change their enabled state. For example,
                // with [gateway A, ap, gateway B], tapping A finds B and rebinds, which dims B.
                if ("gateway".equals(items.get(position).type)) {
                    hasGatewaySelected = !hasGatewaySelected;
                    for (int i = 0; i < items.size(); i++) {
                        if (i != position && "gateway".equals(items.get(i).type)) {
                            notifyDataSetChanged();
                            break;
                        }
                    }
                }
            } else if (id == R.id.item_layout) {
                ((CheckBox) view.getTag()).performClick();
            }
        } else {
            // Outside selection mode a click acts only when a listener is set; the position comes
            // from the tag of the row or the network button.
            if (clickListener != null) {
                int position = (int) view.getTag();
                // Reaches the fragment through the listener's outer field, then its presenter's
                // adapter, and checks selection mode again on that adapter before navigating.
                OrgInventoryFragment fragment = ((OrgInventoryFragment.InventoryItemHolder) clickListener).outer;
                OrgInventoryView controller = fragment.presenter;
                if (!controller.adapter.selectionMode) {
                    QuariViaActivity activity = fragment.getHostActivity();
                    DeviceInventoryAdapter adapter = controller.adapter;
                    OrgInventoryInfoList.OrgInventoryInfo item;
                    // A position outside the adapter's items yields no item, so the click is
                    // ignored.
                    if (position >= 0 && position < adapter.items.size()) {
                        item = adapter.items.get(position);
                    } else {
                        item = null;
                    }
                    if (item != null) {
                        // Logs one analytics event for each of the four known type strings; any
                        // other type logs nothing but still opens the detail screen.
                        switch (item.type) {
                            case "switch":
                                FirebaseAnalytics.getInstance(activity).logEvent("DeviceDetailFromInventorySwitch", null);
                                break;
                            case "ezmaster":
                                FirebaseAnalytics.getInstance(activity).logEvent("DeviceDetailFromInventoryEnSky", null);
                                break;
                            case "gateway":
                                FirebaseAnalytics.getInstance(activity).logEvent("DeviceDetailFromInventoryGateway", null);
                                break;
                            case "ap":
                                FirebaseAnalytics.getInstance(activity).logEvent("DeviceDetailFromInventoryAP", null);
                                break;
                            default:
                                break;
                        }
                        Intent intent = new Intent(activity, QuariViaDeviceDetailActivity.class);
                        Bundle bundle = new Bundle();
                        OrgComponent orgComponent = activity.orgComponent;
                        // The OrgId is null when the host activity has no orgComponent.
                        bundle.putString("OrgId", orgComponent != null ? orgComponent.getOrgId() : null);
                        bundle.putString("DeviceID", item.id);
                        bundle.putString("NetworkName", item.network_name);
                        bundle.putString("hvId", item.hierarchy_view_id);
                        bundle.putString("NetworkID", item.network_id);
                        bundle.putString("Mac", item.mac);
                        bundle.putString("Model", item.model);
                        bundle.putString("Sn", item.serial_number);
                        bundle.putString("Type", item.type);
                        bundle.putLong("CreateTime", item.created_time);
                        bundle.putString("DeviceName", item.name);
                        bundle.putString("registeredBy", item.registered_by);
                        bundle.putString("description", item.description);

                        // Only Active, Merging and Expired get a label; any other license state,
                        // such as UnDefined, sends a null "license".
                        String licenseText = null;
                        OrgInventoryInfoList.License license = item.getLicense();
                        if (license.equals(OrgInventoryInfoList.License.Active)) {
                            licenseText = activity.getString(R.string.LicenseActive);
                        } else if (license.equals(OrgInventoryInfoList.License.Merging)) {
                            licenseText = activity.getString(R.string.LicenseMerging);
                        } else if (license.equals(OrgInventoryInfoList.License.Expired)) {
                            licenseText = activity.getString(R.string.LicenseExpired);
                        }
                        bundle.putString("license", licenseText);

                        String expiredDate;
                        // A missing expiry is sent as "-". Otherwise the date is formatted as
                        // yyyy/MM/dd HH:mm in the organization time zone from EzmUtils, not the
                        // adapter's timeZoneId; for example, 0 ms in UTC gives "1970/01/01 00:00".
                        if (item.expired_date == null) {
                            expiredDate = "-";
                        } else {
                            TimeZone timeZone = TimeZone.getTimeZone(EzmUtils.getOrgIDInfo().getOrgTimezone());
                            Calendar expiredCal = Calendar.getInstance();
                            expiredCal.setTimeInMillis(item.expired_date);
                            expiredCal.setTimeZone(timeZone);
                            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
                            format.setTimeZone(timeZone);
                            expiredDate = format.format(expiredCal.getTime());
                        }
                        bundle.putString("expired_date", expiredDate);
                        intent.putExtras(bundle);
                        // The host activity receives the detail screen's result under request code
                        // 102.
                        activity.startActivityForResult(intent, 102);
                    }
                }
            }
        }
    }

    /**
     * Returns -1 outside selection mode; otherwise it counts the true flags, so [true, false,
     * true] gives 2. In selection mode checkedItems must be non-null.
     */
    public int countChecked() {
        if (!selectionMode) return -1;

        int count = 0;
        for (boolean checked : checkedItems) {
            if (checked) count++;
        }

        return count;
    }

    public int getDisplayedCount() {
        // Uses the filtered size when a filter list exists, otherwise the full item count.
        return (filteredItems == null) ? items.size() : filteredItems.size();
    }

}
