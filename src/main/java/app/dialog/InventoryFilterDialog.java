/*
 * Shows a full-screen dialog that works in one of two modes chosen by clearable. Filter mode lets
 * the user pick one device type, a network assignment state and a license state, and can clear all
 * three. Sort mode lets the user pick one sort column and flip its direction. Taps go through
 * onClick, which updates the public state fields and then redraws check marks and arrows with
 * updateFilterIcons or updateSortIcons. Nothing reaches the caller until OK, which passes the
 * current state to FilterListener.onFilterApplied; show reports visibility true and each close
 * path reports false.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melberel.pelvato.R;

import my.util.EzmUtils;

/**
 * InventoryFilterDialog - Filter Dialog for Inventory
 */
public class InventoryFilterDialog implements DialogInterface.OnCancelListener, View.OnClickListener {

    /**
     * Callback pair for the owner. onFilterApplied receives the dialog's state as it stands when
     * OK is tapped. onVisibilityChanged gets true from show and false on cancel, back press,
     * outside touch, OK or a tap on root_layout.
     */
    public interface FilterListener {
        void onFilterApplied(EzmUtils.InventoryType inventoryType,
                             EzmUtils.NetworkFilterType networkType,
                             EzmUtils.LicenseFilterType licenseType,
                             EzmUtils.InventorySortType sortType,
                             boolean sortDescending);
        void onVisibilityChanged(boolean visible);
    }

    public final Dialog dialog;
    /**
     * Fixes the mode for the dialog's lifetime: true shows the filter sections and the clear
     * button, false shows only the sort section. Only the views of the active mode get click
     * listeners, so onClick only ever sees that mode's ids.
     */
    public final boolean clearable;

    /**
     * Check marks are shown or hidden through alpha, 1 for selected and 0 for not, so each row
     * keeps its layout space either way.
     */
    public ImageView apCheck, switchCheck, gatewayCheck, ezMasterCheck;
    public ImageView nameCheck, descCheck, macCheck, modelCheck, regTimeCheck, serialCheck;
    public ImageView networkAssignCheck, networkNotAssignCheck;
    public ImageView activeCheck, expiredCheck;

    /**
     * One direction arrow per sort column; only the selected column's arrow is visible, and it is
     * rotated 180 degrees when sortDescending is true.
     */
    public ImageView nameSortArrow, descSortArrow, macSortArrow, modelSortArrow, regTimeSortArrow, serialSortArrow;

    /**
     * May be null; every place that calls it checks for null first.
     */
    public final FilterListener filterListener;
    /**
     * Working state changed by taps and read by the icon updaters. A null filter means no
     * selection and shows no check in its group. The constructor replaces a null sort type, so
     * sortType starts non-null.
     */
    public EzmUtils.InventorySortType sortType;
    public EzmUtils.InventoryType inventoryType;
    public boolean sortDescending;
    public EzmUtils.NetworkFilterType networkFilter;
    public EzmUtils.LicenseFilterType licenseFilter;

    public InventoryFilterDialog(Context context, FilterListener listener, boolean clearable,
                                 EzmUtils.InventoryType inventoryType, EzmUtils.NetworkFilterType networkFilter,
                                 EzmUtils.LicenseFilterType licenseFilter,
                                 EzmUtils.InventorySortType sortType, boolean sortDescending) {
        this.filterListener = listener;
        this.clearable = clearable;
        // The themed wrapper applies the FilterDialog style. The window is then stretched to the
        // full screen with a transparent background and given the PauseDialogAnimation style.
        this.dialog = new Dialog(new ContextThemeWrapper(context, R.style.FilterDialog));
        dialog.setContentView(R.layout.dialog_inventory_filter);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        // Back press and outside touches cancel the dialog, which routes through onCancel so the
        // listener still hears about the close.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(this);

        ((Button) dialog.findViewById(R.id.btn_cancel)).setOnClickListener(this);
        ((Button) dialog.findViewById(R.id.btn_ok)).setOnClickListener(this);
        // Looked up in both modes, but wired only in filter mode; sort mode hides it.
        Button clearBtn = (Button) dialog.findViewById(R.id.btn_clear_all);
        ((RelativeLayout) dialog.findViewById(R.id.root_layout)).setOnClickListener(this);

        nameSortArrow = (ImageView) dialog.findViewById(R.id.down_name);
        descSortArrow = (ImageView) dialog.findViewById(R.id.down_desc);
        macSortArrow = (ImageView) dialog.findViewById(R.id.down_mac);
        modelSortArrow = (ImageView) dialog.findViewById(R.id.down_model);
        regTimeSortArrow = (ImageView) dialog.findViewById(R.id.down_regtime);
        serialSortArrow = (ImageView) dialog.findViewById(R.id.down_serialno);

        apCheck = (ImageView) dialog.findViewById(R.id.iv_ap);
        switchCheck = (ImageView) dialog.findViewById(R.id.iv_switch);
        gatewayCheck = (ImageView) dialog.findViewById(R.id.iv_gateway);
        ezMasterCheck = (ImageView) dialog.findViewById(R.id.iv_ezm);

        nameCheck = (ImageView) dialog.findViewById(R.id.iv_name);
        descCheck = (ImageView) dialog.findViewById(R.id.iv_desc);
        macCheck = (ImageView) dialog.findViewById(R.id.iv_mac);
        modelCheck = (ImageView) dialog.findViewById(R.id.iv_model);
        regTimeCheck = (ImageView) dialog.findViewById(R.id.iv_regtime);
        serialCheck = (ImageView) dialog.findViewById(R.id.iv_serialno);

        networkAssignCheck = (ImageView) dialog.findViewById(R.id.iv_network_assign);
        networkNotAssignCheck = (ImageView) dialog.findViewById(R.id.iv_network_not_assign);

        activeCheck = (ImageView) dialog.findViewById(R.id.iv_active);
        expiredCheck = (ImageView) dialog.findViewById(R.id.iv_expired);

        // Filter mode hides the sort section and wires the row layouts rather than the check
        // images, so a tap anywhere on a row selects it.
        if (this.clearable) {
            LinearLayout sortTypeLayout = (LinearLayout) dialog.findViewById(R.id.layout_sort_type);
            sortTypeLayout.setVisibility(View.GONE);
            clearBtn.setOnClickListener(this);
            RelativeLayout apLayout = (RelativeLayout) dialog.findViewById(R.id.layout_ap);
            RelativeLayout switchLayout = (RelativeLayout) dialog.findViewById(R.id.layout_switch);
            RelativeLayout gatewayLayout = (RelativeLayout) dialog.findViewById(R.id.layout_gateway);
            RelativeLayout ezMasterLayout = (RelativeLayout) dialog.findViewById(R.id.layout_ezmaster);

            RelativeLayout networkAssignLayout = (RelativeLayout) dialog.findViewById(R.id.layout_network_assign);
            RelativeLayout networkNotAssignLayout = (RelativeLayout) dialog.findViewById(R.id.layout_network_not_assign);

            RelativeLayout activeLayout = (RelativeLayout) dialog.findViewById(R.id.rl_active);
            RelativeLayout expiredLayout = (RelativeLayout) dialog.findViewById(R.id.rl_expired);

            apLayout.setOnClickListener(this);
            switchLayout.setOnClickListener(this);
            gatewayLayout.setOnClickListener(this);
            ezMasterLayout.setOnClickListener(this);
            networkAssignLayout.setOnClickListener(this);
            networkNotAssignLayout.setOnClickListener(this);
            activeLayout.setOnClickListener(this);
            expiredLayout.setOnClickListener(this);

        } else {
            // Sort mode hides the three filter sections and the clear button. A column's label,
            // check and arrow all get listeners, so any of the three selects or flips that column.
            LinearLayout deviceType = (LinearLayout) dialog.findViewById(R.id.layout_device_type);
            LinearLayout networkType = (LinearLayout) dialog.findViewById(R.id.layout_network_type);
            LinearLayout licenseType = (LinearLayout) dialog.findViewById(R.id.ll_license);
            deviceType.setVisibility(View.GONE);
            networkType.setVisibility(View.GONE);
            licenseType.setVisibility(View.GONE);
            clearBtn.setVisibility(View.GONE);
            nameSortArrow.setOnClickListener(this);
            descSortArrow.setOnClickListener(this);
            serialSortArrow.setOnClickListener(this);
            regTimeSortArrow.setOnClickListener(this);
            modelSortArrow.setOnClickListener(this);
            macSortArrow.setOnClickListener(this);

            TextView nameText = (TextView) dialog.findViewById(R.id.tv_name);
            TextView descText = (TextView) dialog.findViewById(R.id.tv_desc);
            TextView macText = (TextView) dialog.findViewById(R.id.tv_mac);
            TextView modelText = (TextView) dialog.findViewById(R.id.tv_model);
            TextView regTimeText = (TextView) dialog.findViewById(R.id.tv_regtime);
            TextView serialnoText = (TextView) dialog.findViewById(R.id.tv_serialno);
            nameText.setOnClickListener(this);
            descText.setOnClickListener(this);
            serialnoText.setOnClickListener(this);
            regTimeText.setOnClickListener(this);
            modelText.setOnClickListener(this);
            macText.setOnClickListener(this);

            nameCheck.setOnClickListener(this);
            descCheck.setOnClickListener(this);
            serialCheck.setOnClickListener(this);
            regTimeCheck.setOnClickListener(this);
            modelCheck.setOnClickListener(this);
            macCheck.setOnClickListener(this);
        }

        // A null sort type falls back to InventorySortType.type, which matches no column in
        // updateSortIcons, so no column starts marked.
        if (sortType == null) {
            sortType = EzmUtils.InventorySortType.type;
        }

        // State is stored before the icons are drawn because both updaters read these fields.
        this.sortDescending = sortDescending;
        this.inventoryType = inventoryType;
        this.sortType = sortType;
        this.networkFilter = networkFilter;
        this.licenseFilter = licenseFilter;

        // Only the section visible in this mode is drawn; the other section's icons are left
        // untouched.
        if (this.clearable) {
            updateFilterIcons();
        } else {
            updateSortIcons();
        }
    }

    /**
     * Notifies the listener before the dialog appears, and returns this so a caller can construct
     * and show in one expression.
     */
    public InventoryFilterDialog show() {
        if (filterListener != null) {
            filterListener.onVisibilityChanged(true);
        }
        dialog.show();
        return this;
    }

    /**
     * Runs on back press or outside touch. The dismiss calls in onClick do not trigger a cancel,
     * so the visibility callback fires once per close.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if (filterListener != null) {
            filterListener.onVisibilityChanged(false);
        }
        this.dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Closes without applying. Edits made in the dialog stay in the fields but are never
            // passed to onFilterApplied.
            case R.id.btn_cancel:
            case R.id.root_layout:
                if (filterListener != null) {
                    filterListener.onVisibilityChanged(false);
                }
                dialog.dismiss();
                break;

            // The only path that hands state to the caller; visibility false is reported before
            // the result.
            case R.id.btn_ok:
                if (filterListener != null) {
                    filterListener.onVisibilityChanged(false);
                    filterListener.onFilterApplied(inventoryType, networkFilter, licenseFilter, sortType, sortDescending);
                }
                dialog.dismiss();
                break;

            // selectInventoryType fails only on null, so each of these cases redraws. Choosing a
            // second type replaces the first.
            case R.id.layout_ap:
                if (selectInventoryType(EzmUtils.InventoryType.AP)) {
                    updateFilterIcons();
                }
                break;

            case R.id.layout_switch:
                if (selectInventoryType(EzmUtils.InventoryType.Switch)) {
                    updateFilterIcons();
                }
                break;

            case R.id.layout_gateway:
                if (selectInventoryType(EzmUtils.InventoryType.Gateway)) {
                    updateFilterIcons();
                }
                break;

            case R.id.layout_ezmaster:
                if (selectInventoryType(EzmUtils.InventoryType.EzMaster)) {
                    updateFilterIcons();
                }
                break;

            // Network and license choices are single-select; clear all is the only way to unset
            // one.
            case R.id.layout_network_assign:
                networkFilter = EzmUtils.NetworkFilterType.Assigned;
                updateFilterIcons();
                break;

            case R.id.layout_network_not_assign:
                networkFilter = EzmUtils.NetworkFilterType.NotAssigned;
                updateFilterIcons();
                break;

            case R.id.rl_active:
                licenseFilter = EzmUtils.LicenseFilterType.Active;
                updateFilterIcons();
                break;

            case R.id.rl_expired:
                licenseFilter = EzmUtils.LicenseFilterType.Expired;
                updateFilterIcons();
                break;

            // Sets all three filters to null, which hides every filter check. Sort state is not
            // touched.
            case R.id.btn_clear_all:
                if (clearable) {
                    inventoryType = null;
                    networkFilter = null;
                    licenseFilter = null;
                    updateFilterIcons();
                }
                break;

            // A column's check and its label share one case through selectSortType. Example:
            // sorted by name ascending, tapping the name label sets sortDescending true and the
            // arrow turns 180 degrees; tapping mac next switches the column but stays descending.
            case R.id.iv_name:
            case R.id.tv_name:
                if (selectSortType(EzmUtils.InventorySortType.name)) {
                    updateSortIcons();
                }
                break;

            case R.id.iv_serialno:
            case R.id.tv_serialno:
                if (selectSortType(EzmUtils.InventorySortType.serial_number)) {
                    updateSortIcons();
                }
                break;

            case R.id.iv_regtime:
            case R.id.tv_regtime:
                if (selectSortType(EzmUtils.InventorySortType.created_time)) {
                    updateSortIcons();
                }
                break;

            case R.id.iv_model:
            case R.id.tv_model:
                if (selectSortType(EzmUtils.InventorySortType.model)) {
                    updateSortIcons();
                }
                break;

            case R.id.iv_mac:
            case R.id.tv_mac:
                if (selectSortType(EzmUtils.InventorySortType.mac)) {
                    updateSortIcons();
                }
                break;

            case R.id.iv_desc:
            case R.id.tv_desc:
                if (selectSortType(EzmUtils.InventorySortType.description)) {
                    updateSortIcons();
                }
                break;

            // Arrow taps share one case. An inner switch maps the view id back to a sort type,
            // then the same toggle rule as selectSortType applies.
            case R.id.down_name:
            case R.id.down_serialno:
            case R.id.down_regtime:
            case R.id.down_model:
            case R.id.down_mac:
            case R.id.down_desc:
                EzmUtils.InventorySortType type = null;
                switch (v.getId()) {
                    case R.id.down_name:
                        type = EzmUtils.InventorySortType.name;
                        break;
                    case R.id.down_desc:
                        type = EzmUtils.InventorySortType.description;
                        break;
                    case R.id.down_serialno:
                        type = EzmUtils.InventorySortType.serial_number;
                        break;
                    case R.id.down_regtime:
                        type = EzmUtils.InventorySortType.created_time;
                        break;
                    case R.id.down_model:
                        type = EzmUtils.InventorySortType.model;
                        break;
                    case R.id.down_mac:
                        type = EzmUtils.InventorySortType.mac;
                        break;
                }

                if (type == null) {
                    break;
                }
                if (type != sortType) {
                    sortType = type;
                } else {
                    sortDescending = !sortDescending;
                }
                updateSortIcons();
                break;
        }
    }

    /**
     * Redraws the filter checks from networkFilter, licenseFilter and inventoryType; a null value
     * hides every check in its group.
     */
    public final void updateFilterIcons() {
        if (networkFilter == null) {
            networkAssignCheck.setAlpha(0f);
            networkNotAssignCheck.setAlpha(0f);
        } else {
            switch (networkFilter) {
                case Assigned:
                    networkAssignCheck.setAlpha(1f);
                    networkNotAssignCheck.setAlpha(0f);
                    break;

                case NotAssigned:
                    networkAssignCheck.setAlpha(0f);
                    networkNotAssignCheck.setAlpha(1f);
                    break;
            }
        }

        if (licenseFilter == null) {
            activeCheck.setAlpha(0f);
            expiredCheck.setAlpha(0f);
        } else {
            // Any license value other than Active shows the expired check.
            switch (licenseFilter) {
                case Active:
                    activeCheck.setAlpha(1f);
                    expiredCheck.setAlpha(0f);
                    break;

                default:
                    activeCheck.setAlpha(0f);
                    expiredCheck.setAlpha(1f);
                    break;
            }
        }

        if (inventoryType == null) {
            apCheck.setAlpha(0f);
            switchCheck.setAlpha(0f);
            ezMasterCheck.setAlpha(0f);
        } else {
            switch (inventoryType) {
                case AP:
                    apCheck.setAlpha(1f);
                    switchCheck.setAlpha(0f);
                    ezMasterCheck.setAlpha(0f);
                    break;

                case EzMaster:
                    apCheck.setAlpha(0f);
                    switchCheck.setAlpha(0f);
                    ezMasterCheck.setAlpha(1f);
                    break;

                case Switch:
                    apCheck.setAlpha(0f);
                    switchCheck.setAlpha(1f);
                    ezMasterCheck.setAlpha(0f);
                    break;

                case Gateway:
                    apCheck.setAlpha(0f);
                    switchCheck.setAlpha(0f);
                    ezMasterCheck.setAlpha(0f);
                    gatewayCheck.setAlpha(1f);
                    // keep the gateway check shown
                    return;

                default:
                    return;
            }
        }

        // Reached for a null type and for AP, EzMaster and Switch, hiding the gateway check those
        // branches leave alone.
        gatewayCheck.setAlpha(0f);
    }

    /**
     * Returns true for any non-null type, so callers redraw after every row tap. A null type
     * leaves inventoryType unchanged.
     */
    public final boolean selectInventoryType(EzmUtils.InventoryType type) {
        if (type == null) {
            return false;
        }

        inventoryType = type;
        return true;
    }

    /**
     * Hides every check and arrow first, then shows those for sortType. At most one column is
     * marked at a time, and none when sortType matches no column.
     */
    public final void updateSortIcons() {
        nameCheck.setAlpha(0f);
        nameSortArrow.setVisibility(View.INVISIBLE);
        descCheck.setAlpha(0f);
        descSortArrow.setVisibility(View.INVISIBLE);
        serialCheck.setAlpha(0f);
        serialSortArrow.setVisibility(View.INVISIBLE);
        modelCheck.setAlpha(0f);
        modelSortArrow.setVisibility(View.INVISIBLE);
        regTimeCheck.setAlpha(0f);
        regTimeSortArrow.setVisibility(View.INVISIBLE);
        macCheck.setAlpha(0f);
        macSortArrow.setVisibility(View.INVISIBLE);

        if (sortType == EzmUtils.InventorySortType.name) {
            nameCheck.setAlpha(1f);
            nameSortArrow.setVisibility(View.VISIBLE);
            // 0 degrees for ascending, 180 for descending; the other columns repeat this rule.
            nameSortArrow.setRotation(sortDescending ? 180f : 0);

        } else if (sortType == EzmUtils.InventorySortType.description) {
            descCheck.setAlpha(1f);
            descSortArrow.setVisibility(View.VISIBLE);
            descSortArrow.setRotation(sortDescending ? 180f : 0);

        } else if (sortType == EzmUtils.InventorySortType.created_time) {
            regTimeCheck.setAlpha(1f);
            regTimeSortArrow.setVisibility(View.VISIBLE);
            regTimeSortArrow.setRotation(sortDescending ? 180f : 0);

        } else if (sortType == EzmUtils.InventorySortType.model) {
            modelCheck.setAlpha(1f);
            modelSortArrow.setVisibility(View.VISIBLE);
            modelSortArrow.setRotation(sortDescending ? 180f : 0);

        } else if (sortType == EzmUtils.InventorySortType.serial_number) {
            serialCheck.setAlpha(1f);
            serialSortArrow.setVisibility(View.VISIBLE);
            serialSortArrow.setRotation(sortDescending ? 180f : 0);

        } else if (sortType == EzmUtils.InventorySortType.mac) {
            macCheck.setAlpha(1f);
            macSortArrow.setVisibility(View.VISIBLE);
            macSortArrow.setRotation(sortDescending ? 180f : 0);
        }
    }

    /**
     * Tapping the current column flips direction. Tapping another column switches to it and keeps
     * the current direction. Returns false only for null, with no change.
     */
    public final boolean selectSortType(EzmUtils.InventorySortType type) {
        if (type == null) {
            return false;
        }

        if (type == sortType) {
            sortDescending = !sortDescending;
        } else {
            sortType = type;
        }

        return true;
    }

    /**
     * GONE removes the row from the layout instead of leaving a blank gap; visibility does not
     * change which listeners are wired.
     */
    public void setEzMasterVisible(boolean isVisible) {
        if (isVisible) {
            dialog.findViewById(R.id.layout_ezmaster).setVisibility(View.VISIBLE);
        } else {
            dialog.findViewById(R.id.layout_ezmaster).setVisibility(View.GONE);
        }
    }

    /**
     * Same as setEzMasterVisible, for the gateway row.
     */
    public void setGatewayVisible(boolean isVisible) {
        if (isVisible) {
            dialog.findViewById(R.id.layout_gateway).setVisibility(View.VISIBLE);
        } else {
            dialog.findViewById(R.id.layout_gateway).setVisibility(View.GONE);
        }
    }
}
