/*
 * Binds the device detail layout: it locates about ninety views by resource id or binding tag,
 * hands them to the superclass, and wires four of them to click handlers that flip Boolean
 * LiveData toggles on a SettingsViewModel. State lives in one dirty-bit word guarded by the object
 * lock, where bit 0x1 marks a new view model and bit 0x2 marks a full invalidation. The
 * constructor ends with invalidateAll, so the first executeBindings sees bit 0x2 and installs the
 * listeners. Later view model swaps need no rebinding, because each click reads mViewModel at the
 * moment it fires.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.pelvato.R;

import app.generated.callback.ClickHandler;
import app.ui.SettingsViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * Serves as the listener passed to each ClickHandler together with an id from 1 to 4, and those
 * ids are the ones _internalCallbackOnClick switches on.
 */
public class DeviceDetailBinding extends ProfileLayoutBinding
        implements ClickHandler.Listener {

    /**
     * Maps each layout resource id to its slot in the bindings array that mapBindings fills. Slots
     * 0 to 4 are absent here, so mapBindings finds those views by their binding tags rather than
     * by id.
     */
    public static final SparseIntArray sViewsWithIds =
            new SparseIntArray();

    static {
        // Slots run from 5 to 94 with no gaps, which is why the constructor asks mapBindings for
        // 95 entries. A new id needs the next free slot and a matching cast argument in the super
        // call.
        sViewsWithIds.put(R.id.layout_device_all, 5);
        sViewsWithIds.put(R.id.padding_topview, 6);
        sViewsWithIds.put(R.id.layout_title, 7);
        sViewsWithIds.put(R.id.rl_back, 8);
        sViewsWithIds.put(R.id.textview_title, 9);
        sViewsWithIds.put(R.id.rl_cancel, 10);
        sViewsWithIds.put(R.id.layout_info, 11);
        sViewsWithIds.put(R.id.imageview_device, 12);
        sViewsWithIds.put(R.id.layout_network, 13);
        sViewsWithIds.put(R.id.edittext_devicename, 14);
        sViewsWithIds.put(R.id.ll_network, 15);
        sViewsWithIds.put(R.id.imageview_cube, 16);
        sViewsWithIds.put(R.id.textview_networkname, 17);
        sViewsWithIds.put(R.id.ll_status, 18);
        sViewsWithIds.put(R.id.imageview_dot, 19);
        sViewsWithIds.put(R.id.textview_online, 20);
        sViewsWithIds.put(R.id.textview_date, 21);
        sViewsWithIds.put(R.id.tv_model, 22);
        sViewsWithIds.put(R.id.textview_devicemodel, 23);
        sViewsWithIds.put(R.id.tv_fw, 24);
        sViewsWithIds.put(R.id.textview_fw, 25);
        sViewsWithIds.put(R.id.tv_sn, 26);
        sViewsWithIds.put(R.id.textview_devicesn, 27);
        sViewsWithIds.put(R.id.tv_mac, 28);
        sViewsWithIds.put(R.id.textview_devicemac, 29);
        sViewsWithIds.put(R.id.tv_cellular, 30);
        sViewsWithIds.put(R.id.im_cellular, 31);
        sViewsWithIds.put(R.id.textview_cellular, 32);
        sViewsWithIds.put(R.id.tv_configuration, 33);
        sViewsWithIds.put(R.id.layout_port, 34);
        sViewsWithIds.put(R.id.rv, 35);
        sViewsWithIds.put(R.id.ll_port_legend, 36);
        sViewsWithIds.put(R.id.iv_legend, 37);
        sViewsWithIds.put(R.id.ll_port_legend_info, 38);
        sViewsWithIds.put(R.id.iv_10m, 39);
        sViewsWithIds.put(R.id.iv_1g, 40);
        sViewsWithIds.put(R.id.tv_1g, 41);
        sViewsWithIds.put(R.id.iv_25g, 42);
        sViewsWithIds.put(R.id.iv_5g, 43);
        sViewsWithIds.put(R.id.cl_wan1, 44);
        sViewsWithIds.put(R.id.tv_wan1, 45);
        sViewsWithIds.put(R.id.tv_wan1_primary, 46);
        sViewsWithIds.put(R.id.wan1, 47);
        sViewsWithIds.put(R.id.tv_wan1_name, 48);
        sViewsWithIds.put(R.id.tv_wan1_temp, 49);
        sViewsWithIds.put(R.id.tv_wan1_public, 50);
        sViewsWithIds.put(R.id.tv_wan1_ip, 51);
        sViewsWithIds.put(R.id.iv_wan1, 52);
        sViewsWithIds.put(R.id.wan1_divider, 53);
        sViewsWithIds.put(R.id.cl_wan2, 54);
        sViewsWithIds.put(R.id.tv_wan2, 55);
        sViewsWithIds.put(R.id.tv_wan2_primary, 56);
        sViewsWithIds.put(R.id.wan2, 57);
        sViewsWithIds.put(R.id.tv_wan2_name, 58);
        sViewsWithIds.put(R.id.tv_wan2_temp, 59);
        sViewsWithIds.put(R.id.tv_wan2_public, 60);
        sViewsWithIds.put(R.id.tv_wan2_ip, 61);
        sViewsWithIds.put(R.id.iv_wan2, 62);
        sViewsWithIds.put(R.id.rl_wan_preference, 63);
        sViewsWithIds.put(R.id.tv_dual_wan_preference, 64);
        sViewsWithIds.put(R.id.textview_dual_wan_preference, 65);
        sViewsWithIds.put(R.id.iv_dual_wan_preference, 66);
        sViewsWithIds.put(R.id.ll_network_performance, 67);
        sViewsWithIds.put(R.id.network_perform, 68);
        sViewsWithIds.put(R.id.tv_network_perform, 69);
        sViewsWithIds.put(R.id.iv_network_perform, 70);
        sViewsWithIds.put(R.id.ll_lan_interface, 71);
        sViewsWithIds.put(R.id.tv_lan_interfaces, 72);
        sViewsWithIds.put(R.id.iv_lan_interfaces, 73);
        sViewsWithIds.put(R.id.ll_static_routes, 74);
        sViewsWithIds.put(R.id.tv_static_routes, 75);
        sViewsWithIds.put(R.id.iv_static_routes, 76);
        sViewsWithIds.put(R.id.ll_dhcp_lease, 77);
        sViewsWithIds.put(R.id.tv_dhcp_lease, 78);
        sViewsWithIds.put(R.id.iv_dhcp_lease, 79);
        sViewsWithIds.put(R.id.ll_vpn, 80);
        sViewsWithIds.put(R.id.tv_vpn_peers, 81);
        sViewsWithIds.put(R.id.iv_vpn_peers, 82);
        sViewsWithIds.put(R.id.tv_3party_gateway, 83);
        sViewsWithIds.put(R.id.iv_3party_gateway, 84);
        sViewsWithIds.put(R.id.tv_client_vpn, 85);
        sViewsWithIds.put(R.id.iv_client_vpn, 86);
        sViewsWithIds.put(R.id.layout_tools, 87);
        sViewsWithIds.put(R.id.layout_led_lights, 88);
        sViewsWithIds.put(R.id.led, 89);
        sViewsWithIds.put(R.id.tv_led, 90);
        sViewsWithIds.put(R.id.sw_led, 91);
        sViewsWithIds.put(R.id.tv_led_status, 92);
        sViewsWithIds.put(R.id.divider_led, 93);
        sViewsWithIds.put(R.id.layout_loading, 94);
    }

    /**
     * Click listeners created once in the constructor and reused. The number in each name is the
     * id its ClickHandler reports, not the order in which they are created.
     */
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback4;
    public final TextView textviewTitle;
    /**
     * All bits start set, but invalidateAll at the end of the constructor replaces the word with 2
     * before any binding runs.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;

    public DeviceDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 95, null, sViewsWithIds));
    }

    private DeviceDetailBinding(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // The 0 is the count of observable local fields, which matches onFieldChange having no
        // cases. Every other argument is a slot of the bindings array cast to the type the
        // superclass constructor expects, so a layout whose view at that slot has another type
        // fails here with ClassCastException.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (Button) bindings[3]
                , (ConstraintLayout) bindings[44]
                , (ConstraintLayout) bindings[54]
                , (View) bindings[93]
                , (EditText) bindings[14]
                , (ImageView) bindings[31]
                , (ImageView) bindings[16]
                , (ImageView) bindings[12]
                , (ImageView) bindings[19]
                , (ImageView) bindings[39]
                , (ImageView) bindings[40]
                , (ImageView) bindings[42]
                , (ImageView) bindings[84]
                , (ImageView) bindings[43]
                , (ImageView) bindings[86]
                , (ImageView) bindings[79]
                , (ImageView) bindings[66]
                , (ImageView) bindings[73]
                , (ImageView) bindings[37]
                , (ImageView) bindings[70]
                , (ImageView) bindings[76]
                , (ImageView) bindings[82]
                , (ImageView) bindings[52]
                , (ImageView) bindings[62]
                , (FrameLayout) bindings[0]
                , (RelativeLayout) bindings[5]
                , (ConstraintLayout) bindings[11]
                , (ConstraintLayout) bindings[88]
                , (RelativeLayout) bindings[94]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[34]
                , (RelativeLayout) bindings[7]
                , (LinearLayout) bindings[87]
                , (ImageView) bindings[89]
                , (LinearLayout) bindings[77]
                , (LinearLayout) bindings[71]
                , (LinearLayout) bindings[15]
                , (LinearLayout) bindings[67]
                , (LinearLayout) bindings[36]
                , (LinearLayout) bindings[38]
                , (LinearLayout) bindings[74]
                , (LinearLayout) bindings[18]
                , (LinearLayout) bindings[80]
                , (TextView) bindings[68]
                , (View) bindings[6]
                , (RelativeLayout) bindings[8]
                , (RelativeLayout) bindings[10]
                , (RelativeLayout) bindings[63]
                , (RecyclerView) bindings[35]
                , (SwitchCompat) bindings[91]
                , (TextView) bindings[32]
                , (TextView) bindings[21]
                , (TextView) bindings[29]
                , (TextView) bindings[23]
                , (TextView) bindings[27]
                , (TextView) bindings[65]
                , (TextView) bindings[25]
                , (TextView) bindings[17]
                , (TextView) bindings[20]
                , (TextView) bindings[9]
                , (TextView) bindings[41]
                , (TextView) bindings[83]
                , (TextView) bindings[30]
                , (TextView) bindings[85]
                , (TextView) bindings[33]
                , (TextView) bindings[78]
                , (TextView) bindings[64]
                , (TextView) bindings[4]
                , (TextView) bindings[24]
                , (TextView) bindings[72]
                , (TextView) bindings[90]
                , (TextView) bindings[92]
                , (TextView) bindings[28]
                , (TextView) bindings[22]
                , (TextView) bindings[69]
                , (TextView) bindings[26]
                , (TextView) bindings[75]
                , (TextView) bindings[81]
                , (TextView) bindings[45]
                , (TextView) bindings[51]
                , (TextView) bindings[48]
                , (TextView) bindings[46]
                , (TextView) bindings[50]
                , (TextView) bindings[49]
                , (TextView) bindings[55]
                , (TextView) bindings[61]
                , (TextView) bindings[58]
                , (TextView) bindings[56]
                , (TextView) bindings[60]
                , (TextView) bindings[59]
                , (ImageView) bindings[47]
                , (View) bindings[53]
                , (ImageView) bindings[57]
        );
        // Clears the binding tags on the tag-located views once mapBindings has found them.
        this.ivIcon.setTag(null);
        this.btnAction.setTag(null);
        this.flContainer.setTag(null);
        // Slot 2 is kept as a field of this class rather than passed to the superclass, and it is
        // one of the four clickable views.
        this.textviewTitle = (TextView) bindings[2];
        this.textviewTitle.setTag(null);
        this.tvName.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, where the data binding
        // library looks it up to return the existing binding for that view.
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback3 = new ClickHandler(this, 3);
        mCallback4 = new ClickHandler(this, 4);
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        // Must come after the callbacks are assigned, because the rebind it requests runs
        // executeBindings, which hands these listeners to the views.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the all-ones starting value, counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so a pending view model bit is dropped. That bit has no
            // effect in executeBindings here, so no work is skipped.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the superclass was given a count of 0, so
        // every change report is declined.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(SettingsViewModel ViewModel) {
        // The reference is written outside the lock, and clicks read it directly, so a click after
        // this line uses the new model even before the requested rebind runs.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // Reports the change under id 3, the same variable id that setVariable accepts.
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the dirty bits in one locked step, so a change arriving while bindings
        // run sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the invalidation bit 0x2 wires listeners: icon gets id 1, title id 2, button id 3,
        // name id 4. A view model change alone (bit 0x1) leaves them as they are, since the
        // handlers look up the model at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.ivIcon.setOnClickListener(mCallback1);
            this.btnAction.setOnClickListener(mCallback3);
            this.textviewTitle.setOnClickListener(mCallback2);
            this.tvName.setOnClickListener(mCallback4);
        }
    }

    // Each callback id flips one Boolean of the view model, treating an unset value as false
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Ids match the ClickHandler ids from the constructor: 1 toggles iconToggle, 2
        // titleToggle, 3 actionToggle, 4 nameToggle. Any other id does nothing.
        switch (sourceId) {
            case 1: {
                // A click before setViewModel, or after a null model was set, is ignored.
                SettingsViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    MutableLiveData<Boolean> viewModelIconToggle = viewModel.iconToggle;
                    // An unset toggle is first stored as FALSE so the negation below has a value
                    // to read. Active observers can therefore see two updates on the first click,
                    // FALSE then TRUE.
                    if (viewModelIconToggle.getValue() == null) {
                        viewModel.iconToggle.setValue(Boolean.FALSE);
                    }
                    // Example: a null value becomes FALSE, then this line stores TRUE, and the
                    // next click reads TRUE and stores FALSE. The read depends on setValue
                    // updating the value at once, which holds because setValue runs on the main
                    // thread.
                    viewModelIconToggle.setValue(!viewModel.iconToggle.getValue().booleanValue());
                }
                break;
            }
            case 2: {
                SettingsViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    MutableLiveData<Boolean> viewModelTitleToggle = viewModel.titleToggle;
                    if (viewModelTitleToggle.getValue() == null) {
                        viewModel.titleToggle.setValue(Boolean.FALSE);
                    }
                    viewModelTitleToggle.setValue(!viewModel.titleToggle.getValue().booleanValue());
                }
                break;
            }
            case 3: {
                SettingsViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    MutableLiveData<Boolean> viewModelActionToggle = viewModel.actionToggle;
                    if (viewModelActionToggle.getValue() == null) {
                        viewModel.actionToggle.setValue(Boolean.FALSE);
                    }
                    viewModelActionToggle.setValue(!viewModel.actionToggle.getValue().booleanValue());
                }
                break;
            }
            case 4: {
                SettingsViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    MutableLiveData<Boolean> viewModelNameToggle = viewModel.nameToggle;
                    if (viewModelNameToggle.getValue() == null) {
                        viewModel.nameToggle.setValue(Boolean.FALSE);
                    }
                    viewModelNameToggle.setValue(!viewModel.nameToggle.getValue().booleanValue());
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 3 is handled, and other ids return false so the caller knows the
        // variable is not part of this layout. An object of another type under id 3 throws
        // ClassCastException.
        if (variableId == 3) {
            setViewModel((SettingsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
