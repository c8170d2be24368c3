/*
 * Keeps the two radio-band badges of DiagActivityFragment and the throughput panel in step with
 * the view model, the branch picked by the tag given at construction. With tag 0, each emission
 * rereads both chosen bands from the view model and labels and colours the throughput and channel
 * badges for 2.4G, 5G or 6G. It then reports the resolved pair back through updateRadioTypes. Any
 * other tag takes a ResourceUsage.Throughput, redraws the throughput chart from the view model's
 * stored series and writes the total, download and upload figures. As a picker listener, the same
 * object turns a picked position into a band and posts it to the view model's channel radio state.
 * Every view access needs the fragment's binding to be set.
 */
package app.diag;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagActivityFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.pelvato.R;

import java.util.Objects;

import app.dolphin.SseNetworkClient;
import app.databinding.DiagActivityFragmentBinding;
import net.welrolor.ResourceUsage;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Shares its shape with DiagChannelObserver, but its picker posts to the channel radio state, and
 * tag 0 redraws the band badges instead of the loading sections.
 */
public final class DiagRadioObserver implements Observer, MonthPickerDialog.OnMonthSelectedListener {
    /**
     * 0 selects the badge handler. Any other value selects the throughput handler and its
     * ResourceUsage.Throughput cast.
     */
    public final int tag;
    public final DiagActivityFragment fragment;

    public DiagRadioObserver(DiagActivityFragment fragment, int tag) {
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
        // A null view model from getActivityViewModel throws NullPointerException here, so nothing
        // is posted.
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(radioBand, "type");
        // postValue delivers the band later on the main thread, so only the last of several quick
        // picks reaches observers.
        viewModel.channelRadioTypeState.postValue(radioBand);
    }

    @Override
    public void onChanged(Object value) {
        switch (tag) {
            case 0:
                {
                    DiagActivityFragment fragment = this.fragment;
                    // The emitted band is cast but never used. It only triggers the refresh, and
                    // both bands are read afresh from the view model, so each run redraws both
                    // badges from the current state.
                    SseNetworkClient.RadioBand radioBand = (SseNetworkClient.RadioBand) value;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // getValue returns the last value set and is null before any, which the
                    // fallback below covers.
                    SseNetworkClient.RadioBand throughRadio = fragment.getActivityViewModel().throughputRadioType.getValue();
                    if (throughRadio == null) {
                        // With no band chosen, 5G is used. For example, before any pick both
                        // badges read "5G" with the 5G colour and background.
                        throughRadio = SseNetworkClient.RadioBand.Radio5g;
                    }
                    Intrinsics.checkNotNullExpressionValue(throughRadio, "activityViewModel.throug\u2026ventApi.RadioType.Radio5g");
                    SseNetworkClient.RadioBand channelRadio = fragment.getActivityViewModel().channelRadioType.getValue();
                    if (channelRadio == null) {
                        channelRadio = SseNetworkClient.RadioBand.Radio5g;
                    }
                    Intrinsics.checkNotNullExpressionValue(channelRadio, "activityViewModel.channe\u2026ventApi.RadioType.Radio5g");
                    TextView throughView;
                    Context context;
                    int drawableId;
                    Drawable drawable;
                    // Each case sets text, text colour and background drawable as one matching
                    // set. A band outside the three listed cases leaves the throughput badge
                    // exactly as it was.
                    switch (throughRadio) {
                        case Radio24g:
                            {
                                DiagActivityFragmentBinding binding = fragment.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                binding.throughputRadioText.setText("2.4G");
                                DiagActivityFragmentBinding binding1 = fragment.binding;
                                if (binding1 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                TextView textView = binding1.throughputRadioText;
                                // requireContext throws IllegalStateException if the fragment is
                                // no longer attached. Colour and drawable are resolved through
                                // that context, so they follow its current resources.
                                Context context1 = fragment.requireContext();
                                textView.setTextColor(ContextCompat.getColor(context1, R.color.textRadio24));
                                DiagActivityFragmentBinding binding3 = fragment.binding;
                                if (binding3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                throughView = binding3.throughputRadioText;
                                // Same drawable lookup as the other cases, only passed straight in
                                // rather than through the shared locals.
                                drawable = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.background_radio_24);
                                throughView.setBackground(drawable);
                                break;
                            }
                        case Radio5g:
                            {
                                DiagActivityFragmentBinding binding = fragment.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                binding.throughputRadioText.setText("5G");
                                DiagActivityFragmentBinding binding1 = fragment.binding;
                                if (binding1 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                TextView textView = binding1.throughputRadioText;
                                Context context1 = fragment.requireContext();
                                textView.setTextColor(ContextCompat.getColor(context1, R.color.textRadio5));
                                DiagActivityFragmentBinding binding3 = fragment.binding;
                                if (binding3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                throughView = binding3.throughputRadioText;
                                context = fragment.requireContext();
                                drawableId = R.drawable.background_radio_5;
                                drawable = ContextCompat.getDrawable(context, drawableId);
                                throughView.setBackground(drawable);
                                break;
                            }
                        case Radio6g:
                            {
                                DiagActivityFragmentBinding binding = fragment.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                binding.throughputRadioText.setText("6G");
                                DiagActivityFragmentBinding binding1 = fragment.binding;
                                if (binding1 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                TextView textView = binding1.throughputRadioText;
                                Context context1 = fragment.requireContext();
                                textView.setTextColor(ContextCompat.getColor(context1, R.color.textRadio6));
                                DiagActivityFragmentBinding binding3 = fragment.binding;
                                if (binding3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                throughView = binding3.throughputRadioText;
                                context = fragment.requireContext();
                                drawableId = R.drawable.background_radio_6;
                                drawable = ContextCompat.getDrawable(context, drawableId);
                                throughView.setBackground(drawable);
                                break;
                            }
                        default:
                            break;
                    }
                    TextView channelView;
                    Context context1;
                    int channelDrawableId;
                    // The channel badge repeats the same mapping on its own, so the two badges can
                    // show different bands, such as 2.4G for throughput and 6G for channel.
                    switch (channelRadio) {
                        case Radio24g:
                            {
                                DiagActivityFragmentBinding binding = fragment.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                binding.channelRadioText.setText("2.4G");
                                DiagActivityFragmentBinding binding1 = fragment.binding;
                                if (binding1 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                TextView textView = binding1.channelRadioText;
                                Context context2 = fragment.requireContext();
                                textView.setTextColor(ContextCompat.getColor(context2, R.color.textRadio24));
                                DiagActivityFragmentBinding binding3 = fragment.binding;
                                if (binding3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                channelView = binding3.channelRadioText;
                                context1 = fragment.requireContext();
                                channelDrawableId = R.drawable.background_radio_24;
                                // The background is replaced on every run, so a band change swaps
                                // both colour and shape drawable together with the text.
                                channelView.setBackground(ContextCompat.getDrawable(context1, channelDrawableId));
                                break;
                            }
                        case Radio5g:
                            {
                                DiagActivityFragmentBinding binding = fragment.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                binding.channelRadioText.setText("5G");
                                DiagActivityFragmentBinding binding1 = fragment.binding;
                                if (binding1 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                TextView textView = binding1.channelRadioText;
                                Context context2 = fragment.requireContext();
                                textView.setTextColor(ContextCompat.getColor(context2, R.color.textRadio5));
                                DiagActivityFragmentBinding binding3 = fragment.binding;
                                if (binding3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                channelView = binding3.channelRadioText;
                                context1 = fragment.requireContext();
                                channelDrawableId = R.drawable.background_radio_5;
                                channelView.setBackground(ContextCompat.getDrawable(context1, channelDrawableId));
                                break;
                            }
                        case Radio6g:
                            {
                                DiagActivityFragmentBinding binding = fragment.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                binding.channelRadioText.setText("6G");
                                DiagActivityFragmentBinding binding1 = fragment.binding;
                                if (binding1 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                TextView textView = binding1.channelRadioText;
                                Context context2 = fragment.requireContext();
                                textView.setTextColor(ContextCompat.getColor(context2, R.color.textRadio6));
                                DiagActivityFragmentBinding binding3 = fragment.binding;
                                if (binding3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                channelView = binding3.channelRadioText;
                                context1 = fragment.requireContext();
                                channelDrawableId = R.drawable.background_radio_6;
                                channelView.setBackground(ContextCompat.getDrawable(context1, channelDrawableId));
                                break;
                            }
                        default:
                            break;
                    }
                    // Called after both badges are drawn, with the resolved bands including any 5G
                    // defaults. The view model therefore receives 5G rather than null when nothing
                    // was chosen.
                    fragment.getActivityViewModel().updateRadioTypes(throughRadio, channelRadio);
                    return;
                }
            default:
                {
                    DiagActivityFragment fragment = this.fragment;
                    // A value of another type throws ClassCastException here.
                    ResourceUsage.Throughput throughput = (ResourceUsage.Throughput) value;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // The chart is fed from the view model's stored THROUGHPUT series. The emitted
                    // value only supplies the three text figures below.
                    String script = fragment.getActivityViewModel().getChartData(DiagActivityViewModel.CpuItem.THROUGHPUT);
                    DiagActivityFragmentBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Hands the chart data to the page's listener
                    binding.throughputChart.evaluateJavascript("reqListener(" + script + ");", null);
                    // Values that are not numbers count as zero
                    Long downloadBoxed = StringsKt.toLongOrNull(throughput.download);
                    long upload = 0L;
                    long download;
                    // toLongOrNull also returns null for numbers beyond the long range, such as
                    // "99999999999999999999", so those count as zero as well.
                    if (downloadBoxed != null) {
                        download = downloadBoxed;
                    } else {
                        download = 0L;
                    }
                    // Example: download "1500" and upload "abc" give upload 0, so total and
                    // download both show the formatted 1500 and upload shows the formatted 0.
                    Long uploadBoxed = StringsKt.toLongOrNull(throughput.upload);
                    if (uploadBoxed != null) {
                        upload = uploadBoxed;
                    }
                    DiagActivityFragmentBinding binding1 = fragment.binding;
                    if (binding1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The total is a plain long sum of the two parsed values, and it wraps if
                    // their sum passes Long.MAX_VALUE.
                    binding1.totalThroughputText.setText(fragment.getActivityViewModel().formatThroughput(download + upload));
                    DiagActivityFragmentBinding binding3 = fragment.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // All three figures go through the same formatThroughput call, so total,
                    // download and upload share one format.
                    binding3.downloadText.setText(fragment.getActivityViewModel().formatThroughput(download));
                    DiagActivityFragmentBinding binding4 = fragment.binding;
                    if (binding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding4.uploadText.setText(fragment.getActivityViewModel().formatThroughput(upload));
                    return;
                }
        }
    }
}
