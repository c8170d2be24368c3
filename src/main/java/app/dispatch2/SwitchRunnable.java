/*
 * Carries one deferred VLAN or dashboard update in a Runnable, holding a receiver, an int and an
 * object fixed at construction. Cases 2 to 4 apply a VLAN id: they enable the VLAN in the
 * receiver's model, write the id into it and show it as a label of the form "id" or "id (name)".
 * Case 1 instead hands gateway traffic data to the dashboard view.
 */
package app.dispatch2;


import android.view.View;
import androidx.fragment.app.Fragment;

import app.handlers.VoiceVlanSaveListener;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.WirelessSsidFragment;
import com.melberel.melberelCloud.QuariVia.QuariViaSSIDDetail;
import com.lorsara.util.pelvato.model.NetworkDeviceSwitch;
import com.lorsara.util.pelvato.model.SsidDetails;
import com.lorsara.util.pelvato.model.SwitchSetting;

import java.util.List;
import java.util.Objects;

import ui.networkswitch.SaveResultListener;

// Runs one of several deferred actions, chosen by type, on a target with an int and an object argument.
public final class SwitchRunnable implements Runnable {
    /**
     * Chooses the branch in run(); the constructor takes it last.
     */
    public final int type;
    public final Object target;
    /**
     * A VLAN id in cases 2 to 4, and a number passed on to the dashboard in case 1.
     */
    public final int intArg;
    /**
     * A List in case 1 and a VLAN name String in cases 2 to 4.
     */
    public final Object objArg;
    
    public SwitchRunnable(final Object target, final int intArg, final Object objArg, final int type) {
        this.type = type;
        this.target = target;
        this.intArg = intArg;
        this.objArg = objArg;
    }
    
    @Override
    public final void run() {
        // The type fixed at construction picks the branch; any type other than 1 to 4 does nothing.
        // A mismatched target or argument throws ClassCastException when run.
        switch (this.type) {
            case 1: {
                final DashboardFragment dashboardFragment = (DashboardFragment)this.target;
                // Always passes true as the first argument; the List cast is unchecked, so its
                // element type is not verified here.
                dashboardFragment.dashboardView.onGatewayTraffic(true, this.intArg, (List)this.objArg);
                return;
            }
            case 2: {
                final SaveResultListener saveResultListener = (SaveResultListener)this.target;
                final int intArg2 = this.intArg;
                final String s = (String)this.objArg;

                final SwitchSetting.VoiceVLAN voiceVlan = saveResultListener.activity.switchSetting.vlan.voiceVLAN;
                voiceVlan.isEnable = true;
                voiceVlan.vlanId = intArg2;

                // Builds the label, e.g. id 20 with "Phones" gives "20 (Phones)" and with "" gives
                // "20"; a null name throws NullPointerException here, unlike case 4.
                if (s.isEmpty()) {
                    saveResultListener.activity.voiceVlanIdText.setText(String.valueOf(intArg2));
                }
                else {
                    saveResultListener.activity.voiceVlanIdText.setText(intArg2 + " (" + s + ")");
                }

                saveResultListener.activity.voiceVlanSwitch.setChecked(true);
                // Unlike case 3, this branch reveals applyLayout rather than calling
                // updateSettingViews.
                saveResultListener.activity.applyLayout.setVisibility(View.VISIBLE);
                return;
            }
            
            case 3: {
                final VoiceVlanSaveListener voiceVlanSaveListener = (VoiceVlanSaveListener)this.target;
                final int intArg3 = this.intArg;
                final String s2 = (String)this.objArg;

                // Same steps as case 2, but on the device's voice VLAN and its own label, ending
                // with a refresh through updateSettingViews.
                final NetworkDeviceSwitch.DeviceVoiceVLAN voiceVLAN = voiceVlanSaveListener.activity.deviceVlan;
                voiceVLAN.isEnable = true;
                voiceVLAN.vlanId = intArg3;

                if (s2.isEmpty()) {
                    voiceVlanSaveListener.activity.vlanIdText.setText(String.valueOf(intArg3));
                }
                else {
                    voiceVlanSaveListener.activity.vlanIdText.setText(intArg3 + " (" + s2 + ")");
                }

                voiceVlanSaveListener.activity.voiceVlanSwitch.setChecked(true);
                voiceVlanSaveListener.activity.updateSettingViews();
                return;
            }

            case 4: {
                final int intArg4 = this.intArg;
                final String s3 = (String)this.objArg;
                final QuariViaSSIDDetail outer = (QuariViaSSIDDetail)this.target;
                // The page at index 0 must exist and be a WirelessSsidFragment; a missing page
                // throws NullPointerException and another type throws ClassCastException.
                final Fragment fragmentAt = outer.getFragmentAt(0);
                Objects.requireNonNull(fragmentAt);
                final WirelessSsidFragment wirelessSsidFragment = (WirelessSsidFragment) fragmentAt;

                String text;
                // Null and empty names both give the bare id, e.g. 30 yields "30".
                if (s3 != null && !s3.isEmpty()) {
                    text = intArg4 + " (" + s3 + ")";
                }
                else {
                    text = String.valueOf(intArg4);
                }

                wirelessSsidFragment.vlanText.setText(text);
                // Marks VLAN isolation and stores the id in pendingDetails, then clears the
                // loading state on the outer activity.
                final SsidDetails pendingDetails = wirelessSsidFragment.pendingDetails;
                pendingDetails.is_vlan_isolation = true;
                pendingDetails.vlan_id = intArg4;
                outer.setLoading(false);
                return;
            }
        }
    }
}
