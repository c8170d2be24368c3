/*
 * Controls two parts of the diagnostics screen in DiagActivityFragment, picked by the tag given at
 * construction. With tag 0, a Boolean loading flag hides or shows the content, detail, summary and
 * chart sections together. With any other tag, an emitted ResourceUsage.Channel redraws the
 * channel chart and fills the channel, channel-utilisation and non-Wi-Fi-utilisation labels. The
 * same object is also a picker listener: it turns a picked position into a radio band and posts it
 * to the view model's throughput radio state. Every view access reads the fragment's binding
 * afresh and throws if it is not yet set, so updates work only while the fragment's view exists.
 */
package app.diag;

import android.view.View;
import androidx.lifecycle.Observer;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagActivityFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;

import java.util.Objects;

import app.dolphin.SseNetworkClient;
import app.databinding.DiagActivityFragmentBinding;
import net.welrolor.ResourceUsage;
import kotlin.jvm.internal.Intrinsics;

/**
 * The tag is fixed at construction and selects the onChanged branch. onRegionSelected ignores it.
 */
public final class DiagChannelObserver implements Observer, MonthPickerDialog.OnMonthSelectedListener {
    /**
     * 0 selects the loading handler. Any other value, negative ones included, selects the channel
     * handler and its ResourceUsage.Channel cast.
     */
    public final int tag;
    public final DiagActivityFragment fragment;

    public DiagChannelObserver(DiagActivityFragment fragment, int tag) {
        this.tag = tag;
        this.fragment = fragment;
    }

    @Override
    public void onRegionSelected(int index) {
        DiagActivityFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        DiagActivityViewModel viewModel = fragment.getActivityViewModel();
        // Picker position 0 is 2.4G, 1 is 5G, anything else 6G
        SseNetworkClient.RadioBand radioBand;
        if (index != 0) {
            if (index != 1) {
                radioBand = SseNetworkClient.RadioBand.Radio6g;
            } else {
                radioBand = SseNetworkClient.RadioBand.Radio5g;
            }
        } else {
            radioBand = SseNetworkClient.RadioBand.Radio24g;
        }
        // A null view model from getActivityViewModel throws NullPointerException here, before
        // anything is posted.
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(radioBand, "type");
        // postValue delivers the band later on the main thread, so if several picks arrive before
        // then, observers see only the last. This targets the throughput radio state, not the
        // channel one.
        viewModel.throughputRadioTypeState.postValue(radioBand);
    }

    @Override
    public void onChanged(Object value) {
        switch (tag) {
            case 0:
                {
                    DiagActivityFragment fragment = this.fragment;
                    // A non-Boolean value fails the cast, and a null value fails the check below,
                    // so bad input throws instead of leaving the sections in an old state.
                    Boolean visible = (Boolean) value;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullExpressionValue(visible, "it");
                    int visibility;
                    // While loading, the four sections are set to View.INVISIBLE, so they keep
                    // their space and the screen keeps its height. When not loading, they are
                    // shown.
                    if (visible) {
                        visibility = View.INVISIBLE;
                    } else {
                        visibility = View.VISIBLE;
                    }
                    DiagActivityFragmentBinding binding = fragment.binding;
                    // A null binding makes the Kotlin helper throw
                    // UninitializedPropertyAccessException, so the following throw is never
                    // reached. The binding is checked again the same way before each section.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.contentLayout.setVisibility(visibility);
                    DiagActivityFragmentBinding binding1 = fragment.binding;
                    if (binding1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding1.detailLayout.setVisibility(visibility);
                    DiagActivityFragmentBinding binding3 = fragment.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding3.summaryLayout.setVisibility(visibility);
                    DiagActivityFragmentBinding binding4 = fragment.binding;
                    if (binding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding4.chartLayout.setVisibility(visibility);
                    return;
                }
            default:
                {
                    DiagActivityFragment fragment = this.fragment;
                    // A value of another type throws ClassCastException here.
                    ResourceUsage.Channel channel = (ResourceUsage.Channel) value;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // The chart is fed from the view model's stored CHANNEL series, not from the
                    // emitted value, so it shows whatever that series holds at this moment.
                    String script = fragment.getActivityViewModel().getChartData(DiagActivityViewModel.CpuItem.CHANNEL);
                    DiagActivityFragmentBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Hands the chart data to the page's listener
                    binding.channelChart.evaluateJavascript("reqListener(" + script + ");", null);
                    DiagActivityFragmentBinding binding1 = fragment.binding;
                    if (binding1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The emitted channel number is appended to "Ch", so channel 36 gives "Ch36".
                    binding1.channelText.setText("Ch" + channel.channel);
                    DiagActivityFragmentBinding binding3 = fragment.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Utilisation values are shown as they come, with a percent sign added, so 42
                    // becomes "42%". No rounding or range check happens here.
                    binding3.channelUtilText.setText(channel.channelUtil + "%");
                    DiagActivityFragmentBinding binding4 = fragment.binding;
                    if (binding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding4.nonWifiUtilText.setText(channel.nonWifiUtil + "%");
                    return;
                }
        }
    }
}
