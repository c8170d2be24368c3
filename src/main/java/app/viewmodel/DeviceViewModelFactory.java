/*
 * ViewModel factory with two modes, chosen by which constructor built it. The device constructors
 * set kind 0 and store a DeviceType, an SSE client and a port handler. The report constructors set
 * kind 1 and store a ReportState plus string ids and a query. Both modes reuse the same
 * Object-typed fields. create switches on kind, casts the stored values back and picks the view
 * model class by comparing the state with singleton instances. The requested modelClass is never
 * consulted and the result is cast unchecked to T, so asking for a class the state does not select
 * fails with ClassCastException where the caller uses the result.
 */
package app.viewmodel;

import app.diag.DiagActivityViewModel;
import app.diag.LiveClientsViewModel;
import app.diag.TracerouteViewModel;

import app.dolphin.SseNetworkClient;

import app.gateway.GatewayDoneViewModel;
import app.gateway.GatewayViewModel;
import app.gateway.InterfaceWanViewModel;

import app.report.state.ReportState;

import app.solvoto.CableTestViewModel;
import app.solvoto.SwitchActCpuViewModel;
import app.solvoto.SwitchArpViewModel;
import app.solvoto.SwitchClientViewModel;
import app.solvoto.SwitchPortViewModel;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

import my.util.PortDataHandler;

import kotlin.NoWhenBranchMatchedException;

public final class DeviceViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final Application application;
    /**
     * Kind 0 holds the SseNetworkClient here; kind 1 holds the networkId string.
     */
    public final Object extra;
    /**
     * Kind 0 holds the PortDataHandler, read only for CableTest; kind 1 holds the query string,
     * read only for Failed.
     */
    public final Object handler;
    /**
     * Kind 0 holds the network id; kind 1 holds the orgId.
     */
    public final String networkId;
    /**
     * Kind 0 holds the device MAC; kind 1 holds the hvId.
     */
    public final String mac;
    /**
     * Kind 0 holds a DeviceType; kind 1 holds a ReportState.
     */
    public final Object type;
    /**
     * Selects the branch in create; each base constructor sets it to match what it stored in the
     * shared fields.
     */
    public int kind;

    /**
     * Device mode: the arguments go straight into the shared fields, and portDataHandler is
     * checked for null only when create builds a CableTest model.
     */
    public DeviceViewModelFactory(DeviceType type, Application application, String networkId,
                                  String mac, SseNetworkClient sseAPI, PortDataHandler portDataHandler
    ) {
        super();
        this.kind = 0;
        this.type = type;
        this.application = application;
        this.networkId = networkId;
        this.mac = mac;
        this.extra = sseAPI;
        this.handler = portDataHandler;
    }

    /**
     * The flags value is not stored; this overload only delegates.
     */
    public DeviceViewModelFactory(DeviceType type, Application application, String networkId,
                                  String mac, SseNetworkClient sseAPI, PortDataHandler portDataHandler, int flags) {
        this(type, application, networkId, mac, sseAPI, portDataHandler);
    }

    /**
     * The report arguments are shifted across fields: orgId goes into networkId, hvId into mac,
     * networkId into extra and query into handler, and create reads them back with the same
     * mapping.
     */
    public DeviceViewModelFactory(ReportState type, Application application, String orgId, String hvId, String networkId, String query) {
        super();
        this.kind = 1;
        this.type = type;
        this.application = application;
        this.networkId = orgId;
        this.mac = hvId;
        this.extra = networkId;
        this.handler = query;
    }

    /**
     * The flags value is not stored; this overload only delegates.
     */
    public DeviceViewModelFactory(ReportState type, Application application, String orgId, String hvId, String networkId, String query, int flags) {
        this(type, application, orgId, hvId, networkId, query);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Any kind other than 0 takes the report path, so only 0 and 1 are meaningful values.
        switch (this.kind) {
            case 0:
                // SSE viewmodel factory
                T viewModel = null;
                // This cast holds only because kind 0 is set solely by the DeviceType
                // constructors.
                DeviceType deviceType = (DeviceType) this.type;
                // areEqual against the singleton instances reduces to equals on DeviceType, and a
                // null type matches none of them.
                if (Intrinsics.areEqual(deviceType, DeviceType.DiagActivity.INSTANCE)) {
                    Application application = this.application;
                    String networkId = this.networkId;
                    String mac = this.mac;
                    SseNetworkClient sseAPI = (SseNetworkClient)this.extra;
                    viewModel = (T)(new DiagActivityViewModel(application, networkId, mac, sseAPI));
                } else if (Intrinsics.areEqual(deviceType, DeviceType.Traceroute.INSTANCE)) {
                    Application application = this.application;
                    String networkId = this.networkId;
                    String mac = this.mac;
                    SseNetworkClient sseAPI = (SseNetworkClient)this.extra;
                    viewModel = (T)(new TracerouteViewModel(application, networkId, mac, sseAPI));
                } else if (Intrinsics.areEqual(deviceType, DeviceType.LiveClients.INSTANCE)) {
                    Application application = this.application;
                    String networkId = this.networkId;
                    String mac = this.mac;
                    SseNetworkClient sseAPI = (SseNetworkClient)this.extra;
                    viewModel = (T)(new LiveClientsViewModel(application, networkId, mac, sseAPI));
                } else if (Intrinsics.areEqual(deviceType, DeviceType.SwitchActCpu.INSTANCE)) {
                    Application application = this.application;
                    String networkId = this.networkId;
                    String mac = this.mac;
                    SseNetworkClient sseAPI = (SseNetworkClient)this.extra;
                    viewModel = (T)(new SwitchActCpuViewModel(application, networkId, mac, sseAPI));
                } else if (Intrinsics.areEqual(deviceType, DeviceType.SwitchClient.INSTANCE)) {
                    Application application = this.application;
                    String networkId = this.networkId;
                    String mac = this.mac;
                    SseNetworkClient sseAPI = (SseNetworkClient)this.extra;
                    viewModel = (T)(new SwitchClientViewModel(application, networkId, mac, sseAPI));
                } else if (Intrinsics.areEqual(deviceType, DeviceType.SwitchArp.INSTANCE)) {
                    Application application = this.application;
                    String networkId = this.networkId;
                    String mac = this.mac;
                    SseNetworkClient sseAPI = (SseNetworkClient)this.extra;
                    viewModel = (T)(new SwitchArpViewModel(application, networkId, mac, sseAPI));
                } else if (Intrinsics.areEqual(deviceType, DeviceType.CableTest.INSTANCE)) {
                    Application application = this.application;
                    String networkId = this.networkId;
                    String mac = this.mac;
                    SseNetworkClient sseAPI = (SseNetworkClient)this.extra;
                    // CableTest is the only device type that needs the handler; a null handler
                    // fails here, before the view model is built.
                    Intrinsics.checkNotNull(handler);
                    PortDataHandler portDataHandler = (PortDataHandler)handler;
                    viewModel = (T)(new CableTestViewModel(application, networkId, mac, sseAPI, portDataHandler));
                } else if (Intrinsics.areEqual(deviceType, DeviceType.SwitchActCpuAlt.INSTANCE)) {
                    Application application = this.application;
                    String networkId = this.networkId;
                    String mac = this.mac;
                    SseNetworkClient sseAPI = (SseNetworkClient)this.extra;
                    viewModel = (T)(new SwitchActCpuViewModel(application, networkId, mac, sseAPI));
                } else {
                    // Any DeviceType other than the nine compared above, null included, ends in
                    // NoWhenBranchMatchedException.
                    if (!Intrinsics.areEqual(deviceType, DeviceType.SwitchPort.INSTANCE)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    Application application = this.application;
                    String networkId = this.networkId;
                    String mac = this.mac;
                    SseNetworkClient sseAPI = (SseNetworkClient)this.extra;
                    viewModel = (T)(new SwitchPortViewModel(application, networkId, mac, sseAPI));
                }
                // Every path above either assigns viewModel or throws, so the initial null is
                // never returned.
                return viewModel;
            default:
                // Report viewmodel factory
                T reportViewModel = null;
                // Values are read back with the report mapping: networkId holds orgId, mac holds
                // hvId and extra holds networkId. Example: a factory built with Done, orgId "o",
                // hvId "h" and networkId "n" yields GatewayDoneViewModel(application, "o", "h",
                // "n").
                ReportState reportState = (ReportState)this.type;
                if (Intrinsics.areEqual(reportState, ReportState.Pending.INSTANCE)) {
                    Application application = this.application;
                    String orgId = this.networkId;
                    String hvId = this.mac;
                    String networkId = (String)this.extra;
                    reportViewModel = (T)(new InterfaceWanViewModel(application, orgId, hvId, networkId));
                } else if (Intrinsics.areEqual(reportState, ReportState.Done.INSTANCE)) {
                    Application application = this.application;
                    String orgId = this.networkId;
                    String hvId = this.mac;
                    String networkId = (String)this.extra;
                    reportViewModel = (T)(new GatewayDoneViewModel(application, orgId, hvId, networkId));
                } else {
                    // Only Pending, Done and Failed are handled; any other state, or null, throws.
                    if (!Intrinsics.areEqual(reportState, ReportState.Failed.INSTANCE)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    Application application = this.application;
                    String orgId = this.networkId;
                    String hvId = this.mac;
                    String networkId = (String)this.extra;
                    // Only the Failed state reads the query; a null query fails here.
                    Intrinsics.checkNotNull(handler);
                    String query = (String)handler;
                    reportViewModel = (T)(new GatewayViewModel(application, orgId, hvId, networkId, query));
                }
                return reportViewModel;
        }
    }
}
