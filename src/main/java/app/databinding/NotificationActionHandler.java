package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.TaskDetailViewModel;
import com.melberel.melberelCloud.report.TaskDetailActivity;

/**
 * Abstract binding of item_page_content, the report content page of the task detail screen: one
 * check box per report item, the section headers, arrows and counts, and the two variables.
 */
public abstract class NotificationActionHandler extends ViewDataBinding {
    @NonNull
    public final CheckBox apFirmwareVersionView;
    @NonNull
    public final CheckBox apMacView;
    @NonNull
    public final CheckBox apModelNameView;
    @NonNull
    public final CheckBox apNameView;
    @NonNull
    public final CheckBox apRadioView;
    @NonNull
    public final CheckBox applicationAnalysisView;
    @NonNull
    public final CheckBox bandSteeringView;
    @NonNull
    public final CheckBox captivePortalTypeView;
    @NonNull
    public final CheckBox floorChannelView;
    @NonNull
    public final CheckBox floorModelNameView;
    @NonNull
    public final CheckBox floorNameView;
    @NonNull
    public final CheckBox floorHeatmapView;
    @NonNull
    public final CheckBox hexagonalDiagramView;
    @NonNull
    public final CheckBox hardwareStatusView;
    @NonNull
    public final CheckBox l2IsolationView;
    @NonNull
    public final CheckBox showLabelView;
    @NonNull
    public final CheckBox apLanIpView;
    @NonNull
    public final CheckBox networkDiagramView;
    @NonNull
    public final CheckBox redundantView;
    @NonNull
    public final CheckBox schedulingView;
    @NonNull
    public final CheckBox splashPageView;
    @NonNull
    public final CheckBox ssidEnabledView;
    @NonNull
    public final CheckBox ssidHiddenView;
    @NonNull
    public final CheckBox ssidNameView;
    @NonNull
    public final CheckBox ssidRadioView;
    @NonNull
    public final CheckBox securityView;
    @NonNull
    public final CheckBox switchFirmwareVersionView;
    @NonNull
    public final CheckBox switchLanIpView;
    @NonNull
    public final CheckBox switchMacView;
    @NonNull
    public final CheckBox switchModelNameView;
    @NonNull
    public final CheckBox switchNameView;
    @NonNull
    public final CheckBox switchPortsView;
    @NonNull
    public final CheckBox throughputView;
    @NonNull
    public final CheckBox topAccessPointsView;
    @NonNull
    public final CheckBox topApplicationsView;
    @NonNull
    public final CheckBox topClientsView;
    @NonNull
    public final CheckBox topDeviceOssView;
    @NonNull
    public final CheckBox topSsidsView;
    @NonNull
    public final CheckBox bandwidthLimitView;
    @NonNull
    public final CheckBox vlanView;
    @NonNull
    public final ImageView apArrowView;
    @NonNull
    public final ImageView dashboardArrowView;
    @NonNull
    public final ImageView floorArrowView;
    @NonNull
    public final ImageView ssidArrowView;
    @NonNull
    public final ImageView switchArrowView;
    @NonNull
    public final ImageView topologyArrowView;
    @NonNull
    public final LinearLayout apContainerView;
    @NonNull
    public final LinearLayout apClickView;
    @NonNull
    public final LinearLayout dashboardContainerView;
    @NonNull
    public final LinearLayout dashboardClickView;
    @NonNull
    public final LinearLayout floorContainerView;
    @NonNull
    public final LinearLayout floorClickView;
    @NonNull
    public final LinearLayout ssidContainerView;
    @NonNull
    public final LinearLayout ssidClickView;
    @NonNull
    public final LinearLayout switchContainerView;
    @NonNull
    public final LinearLayout switchClickView;
    @NonNull
    public final LinearLayout topologyContainerView;
    @NonNull
    public final LinearLayout topologyClickView;
    @NonNull
    public final SwitchCompat googleMapSettingView;
    @NonNull
    public final TextView apCountView;
    @NonNull
    public final TextView dashboardCountView;
    @NonNull
    public final TextView floorCountView;
    @NonNull
    public final TextView ssidCountView;
    @NonNull
    public final TextView switchCountView;
    @NonNull
    public final TextView topologyCountView;

    @Bindable
    public TaskDetailActivity taskActivity;

    @Bindable
    public TaskDetailViewModel taskViewModel;

    public NotificationActionHandler(Object _bindingComponent, View _root, int _localFieldCount,
            CheckBox apFirmwareVersionView, CheckBox apMacView, CheckBox apModelNameView,
            CheckBox apNameView, CheckBox apRadioView, CheckBox applicationAnalysisView,
            CheckBox bandSteeringView, CheckBox captivePortalTypeView, CheckBox floorChannelView,
            CheckBox floorModelNameView, CheckBox floorNameView, CheckBox floorHeatmapView,
            CheckBox hexagonalDiagramView, CheckBox hardwareStatusView, CheckBox l2IsolationView,
            CheckBox showLabelView, CheckBox apLanIpView, CheckBox networkDiagramView,
            CheckBox redundantView, CheckBox schedulingView, CheckBox splashPageView,
            CheckBox ssidEnabledView, CheckBox ssidHiddenView, CheckBox ssidNameView,
            CheckBox ssidRadioView, CheckBox securityView, CheckBox switchFirmwareVersionView,
            CheckBox switchLanIpView, CheckBox switchMacView, CheckBox switchModelNameView,
            CheckBox switchNameView, CheckBox switchPortsView, CheckBox throughputView,
            CheckBox topAccessPointsView, CheckBox topApplicationsView, CheckBox topClientsView,
            CheckBox topDeviceOssView, CheckBox topSsidsView, CheckBox bandwidthLimitView,
            CheckBox vlanView, ImageView apArrowView, ImageView dashboardArrowView,
            ImageView floorArrowView, ImageView ssidArrowView, ImageView switchArrowView,
            ImageView topologyArrowView, LinearLayout apContainerView, LinearLayout apClickView,
            LinearLayout dashboardContainerView, LinearLayout dashboardClickView,
            LinearLayout floorContainerView, LinearLayout floorClickView,
            LinearLayout ssidContainerView, LinearLayout ssidClickView,
            LinearLayout switchContainerView, LinearLayout switchClickView,
            LinearLayout topologyContainerView, LinearLayout topologyClickView,
            SwitchCompat googleMapSettingView, TextView apCountView, TextView dashboardCountView,
            TextView floorCountView, TextView ssidCountView, TextView switchCountView,
            TextView topologyCountView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.apFirmwareVersionView = apFirmwareVersionView;
        this.apMacView = apMacView;
        this.apModelNameView = apModelNameView;
        this.apNameView = apNameView;
        this.apRadioView = apRadioView;
        this.applicationAnalysisView = applicationAnalysisView;
        this.bandSteeringView = bandSteeringView;
        this.captivePortalTypeView = captivePortalTypeView;
        this.floorChannelView = floorChannelView;
        this.floorModelNameView = floorModelNameView;
        this.floorNameView = floorNameView;
        this.floorHeatmapView = floorHeatmapView;
        this.hexagonalDiagramView = hexagonalDiagramView;
        this.hardwareStatusView = hardwareStatusView;
        this.l2IsolationView = l2IsolationView;
        this.showLabelView = showLabelView;
        this.apLanIpView = apLanIpView;
        this.networkDiagramView = networkDiagramView;
        this.redundantView = redundantView;
        this.schedulingView = schedulingView;
        this.splashPageView = splashPageView;
        this.ssidEnabledView = ssidEnabledView;
        this.ssidHiddenView = ssidHiddenView;
        this.ssidNameView = ssidNameView;
        this.ssidRadioView = ssidRadioView;
        this.securityView = securityView;
        this.switchFirmwareVersionView = switchFirmwareVersionView;
        this.switchLanIpView = switchLanIpView;
        this.switchMacView = switchMacView;
        this.switchModelNameView = switchModelNameView;
        this.switchNameView = switchNameView;
        this.switchPortsView = switchPortsView;
        this.throughputView = throughputView;
        this.topAccessPointsView = topAccessPointsView;
        this.topApplicationsView = topApplicationsView;
        this.topClientsView = topClientsView;
        this.topDeviceOssView = topDeviceOssView;
        this.topSsidsView = topSsidsView;
        this.bandwidthLimitView = bandwidthLimitView;
        this.vlanView = vlanView;
        this.apArrowView = apArrowView;
        this.dashboardArrowView = dashboardArrowView;
        this.floorArrowView = floorArrowView;
        this.ssidArrowView = ssidArrowView;
        this.switchArrowView = switchArrowView;
        this.topologyArrowView = topologyArrowView;
        this.apContainerView = apContainerView;
        this.apClickView = apClickView;
        this.dashboardContainerView = dashboardContainerView;
        this.dashboardClickView = dashboardClickView;
        this.floorContainerView = floorContainerView;
        this.floorClickView = floorClickView;
        this.ssidContainerView = ssidContainerView;
        this.ssidClickView = ssidClickView;
        this.switchContainerView = switchContainerView;
        this.switchClickView = switchClickView;
        this.topologyContainerView = topologyContainerView;
        this.topologyClickView = topologyClickView;
        this.googleMapSettingView = googleMapSettingView;
        this.apCountView = apCountView;
        this.dashboardCountView = dashboardCountView;
        this.floorCountView = floorCountView;
        this.ssidCountView = ssidCountView;
        this.switchCountView = switchCountView;
        this.topologyCountView = topologyCountView;
    }

    public abstract void setActivity(@Nullable TaskDetailActivity activity);

    public abstract void setViewModel(@Nullable TaskDetailViewModel viewModel);
}
