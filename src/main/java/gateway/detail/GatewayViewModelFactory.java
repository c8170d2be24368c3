/*
 * Both constructors copy the same five values and differ only in variant and key. create reads
 * variant to decide how to cast key, then compares key with singleton INSTANCE objects to pick the
 * model. cls is only null-checked, so the model returned depends on key alone.
 */
package gateway.detail;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

import app.report.state.ViewMode;



/**
 * Builds two families of view models. Variant 0 makes gateway-detail tab models keyed by
 * GatewayDetailTab, and variant 1 makes PelmeNix models keyed by ViewMode. The constructor used
 * fixes the variant, and key is cast to match it.
 */
public final class GatewayViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * Set to 0 or 1 by the constructor; any value other than 0 takes the ViewMode branch.
     */
    public final int variant;

    /**
     * Holds a GatewayDetailTab when variant is 0 and a ViewMode when it is 1; the casts in create
     * rely on that pairing.
     */
    public final Object key;

    public final Application application;
    public final String orgId;

    public final String hvId;

    public final String networkId;
    /**
     * Not passed to the network-performance model, which takes the application and three ids only.
     */
    public final String deviceId;

    public GatewayViewModelFactory(GatewayDetailTab gatewayDetailTab, Application application, String orgId, String hvId, String networkId, String deviceId) {
        this.variant = 0;
        this.key = gatewayDetailTab;
        this.application = application;
        this.orgId = orgId;
        this.hvId = hvId;
        this.networkId = networkId;
        this.deviceId = deviceId;
    }

    @Override
    public ViewModel create(Class cls) {
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(cls, "modelClass");
                GatewayDetailTab gatewayDetailTab = (GatewayDetailTab) this.key;
                // Lan and any unmatched tab both produce GatewayDetailLanInterfaceViewModel, so an
                // unknown tab falls back to LAN instead of throwing; e.g. DhcpLease yields the
                // lease model.
                return Intrinsics.areEqual(gatewayDetailTab, GatewayDetailTab.Lan.INSTANCE) ? new GatewayDetailLanInterfaceViewModel(this.application, this.orgId, this.hvId, this.networkId, this.deviceId) : Intrinsics.areEqual(gatewayDetailTab, GatewayDetailTab.DhcpLease.INSTANCE) ? new GatewayDetailDhcpLeaseViewModel(this.application, this.orgId, this.hvId, this.networkId, this.deviceId) : Intrinsics.areEqual(gatewayDetailTab, GatewayDetailTab.NetworkPerformance.INSTANCE) ? new GatewayDetailNetworkPerformanceViewModel(this.application, this.orgId, this.hvId, this.networkId) : new GatewayDetailLanInterfaceViewModel(this.application, this.orgId, this.hvId, this.networkId, this.deviceId);
            default:
                Intrinsics.checkNotNullParameter(cls, "modelClass");
                ViewMode viewMode = (ViewMode) this.key;
                // Grid and ListMode map to two classes with the same simple name from different
                // packages, and only the list one receives the application.
                if (Intrinsics.areEqual(viewMode, ViewMode.Grid.INSTANCE)) {
                    return new app.ui.PelmeNixViewModel(this.orgId, this.hvId, this.networkId, this.deviceId);
                }
                if (Intrinsics.areEqual(viewMode, ViewMode.ListMode.INSTANCE)) {
                    return new app.ssid.PelmeNixViewModel(this.application, this.orgId, this.hvId, this.networkId, this.deviceId);
                }
                // Any other ViewMode has no model, so create throws.
                throw new NoWhenBranchMatchedException();
        }
    }

    public GatewayViewModelFactory(ViewMode viewMode, Application application, String orgId, String hvId, String networkId, String deviceId) {
        this.variant = 1;
        this.key = viewMode;
        this.application = application;
        this.orgId = orgId;
        this.hvId = hvId;
        this.networkId = networkId;
        this.deviceId = deviceId;
    }
}
