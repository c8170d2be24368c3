package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;
import com.melberel.pelvato.R;

/**
 * View binding of fragment_diag_activity, the AP activity charts (CPU, memory,
 * throughput and channel).
 */
public final class DiagActivityFragmentBinding {
    @NonNull
    public final NestedScrollView root;

    public final ImageView ivChannelOption;
    public final ImageView ivThroughputOption;
    public final TextView tvChannelRadio;
    public final TextView tvThroughputRadio;
    public final WebView wvChannel;
    public final WebView wvCpu;
    public final WebView wvMemory;
    public final WebView wvThroughput;
    public final WebView cpuChartWebView;
    public final TextView cpuUsageText;
    public final TextView memoryCacheText;
    public final TextView memoryUtilizationText;
    public final WebView webView;
    public final WebView channelChart;
    public final TextView channelText;
    public final TextView channelUtilText;
    public final ConstraintLayout chartLayout;
    public final LinearLayout contentLayout;
    public final LinearLayout detailLayout;
    public final TextView nonWifiUtilText;
    public final LinearLayout summaryLayout;
    public final TextView channelRadioText;
    public final TextView downloadText;
    public final WebView throughputChart;
    public final TextView throughputRadioText;
    public final TextView totalThroughputText;
    public final TextView uploadText;

    public DiagActivityFragmentBinding(@NonNull NestedScrollView rootView, @NonNull ImageView ivChannelOption, @NonNull ImageView ivThroughputOption, @NonNull TextView tvChannelRadio, @NonNull TextView tvThroughputRadio, @NonNull WebView wvChannel, @NonNull WebView wvCpu, @NonNull WebView wvMemory, @NonNull WebView wvThroughput, @NonNull TextView tvCpuUsage, @NonNull TextView tvMemoryCache, @NonNull TextView tvMemoryUtilization, @NonNull TextView tvChannel, @NonNull TextView tvChannelUtil, @NonNull TextView tvNonWifiUtil, @NonNull ConstraintLayout clChannelChart, @NonNull LinearLayout llChannelContent, @NonNull LinearLayout llChannelDetail, @NonNull LinearLayout llChannelSummary, @NonNull TextView tvDownload, @NonNull TextView tvUpload, @NonNull TextView tvTotalThroughput) {
        this.root = rootView;
        this.ivChannelOption = ivChannelOption;
        this.ivThroughputOption = ivThroughputOption;
        this.tvChannelRadio = tvChannelRadio;
        this.tvThroughputRadio = tvThroughputRadio;
        this.wvChannel = wvChannel;
        this.wvCpu = wvCpu;
        this.wvMemory = wvMemory;
        this.wvThroughput = wvThroughput;
        this.cpuChartWebView = wvCpu;
        this.cpuUsageText = tvCpuUsage;
        this.memoryCacheText = tvMemoryCache;
        this.memoryUtilizationText = tvMemoryUtilization;
        this.webView = wvMemory;
        this.channelChart = wvChannel;
        this.channelText = tvChannel;
        this.channelUtilText = tvChannelUtil;
        this.chartLayout = clChannelChart;
        this.contentLayout = llChannelContent;
        this.detailLayout = llChannelDetail;
        this.nonWifiUtilText = tvNonWifiUtil;
        this.summaryLayout = llChannelSummary;
        this.channelRadioText = tvChannelRadio;
        this.downloadText = tvDownload;
        this.throughputChart = wvThroughput;
        this.throughputRadioText = tvThroughputRadio;
        this.totalThroughputText = tvTotalThroughput;
        this.uploadText = tvUpload;
    }

    @NonNull
    public NestedScrollView getRoot() {
        return root;
    }

    /** Finds each view by id; a missing one throws, naming the id. */
    @NonNull
    public static DiagActivityFragmentBinding bind(@NonNull View rootView) {
        ImageView ivChannelOption = ViewBindings.findChildViewById(rootView, R.id.iv_channel_option);
        ImageView ivThroughputOption = ViewBindings.findChildViewById(rootView, R.id.iv_throughput_option);
        TextView tvChannelRadio = ViewBindings.findChildViewById(rootView, R.id.tv_channel_radio);
        TextView tvThroughputRadio = ViewBindings.findChildViewById(rootView, R.id.tv_throughput_radio);
        WebView wvChannel = ViewBindings.findChildViewById(rootView, R.id.wv_channel);
        WebView wvCpu = ViewBindings.findChildViewById(rootView, R.id.wv_cpu);
        WebView wvMemory = ViewBindings.findChildViewById(rootView, R.id.wv_memory);
        WebView wvThroughput = ViewBindings.findChildViewById(rootView, R.id.wv_throughput);
        TextView tvCpuUsage = ViewBindings.findChildViewById(rootView, R.id.tv_cpu_usage);
        TextView tvMemoryCache = ViewBindings.findChildViewById(rootView, R.id.tv_memory_cache);
        TextView tvMemoryUtilization = ViewBindings.findChildViewById(rootView, R.id.tv_memory_utilization);
        TextView tvChannel = ViewBindings.findChildViewById(rootView, R.id.tv_channel);
        TextView tvChannelUtil = ViewBindings.findChildViewById(rootView, R.id.tv_channel_util);
        TextView tvNonWifiUtil = ViewBindings.findChildViewById(rootView, R.id.tv_non_wifi_util);
        ConstraintLayout clChannelChart = ViewBindings.findChildViewById(rootView, R.id.cl_channel_chart);
        LinearLayout llChannelContent = ViewBindings.findChildViewById(rootView, R.id.ll_channel_content);
        LinearLayout llChannelDetail = ViewBindings.findChildViewById(rootView, R.id.ll_channel_detail);
        LinearLayout llChannelSummary = ViewBindings.findChildViewById(rootView, R.id.ll_channel_summary);
        TextView tvDownload = ViewBindings.findChildViewById(rootView, R.id.tv_download);
        TextView tvUpload = ViewBindings.findChildViewById(rootView, R.id.tv_upload);
        TextView tvTotalThroughput = ViewBindings.findChildViewById(rootView, R.id.tv_total_throughput);
        int[] ids = {R.id.iv_channel_option, R.id.iv_throughput_option, R.id.tv_channel_radio, R.id.tv_throughput_radio, R.id.wv_channel, R.id.wv_cpu, R.id.wv_memory, R.id.wv_throughput, R.id.tv_cpu_usage, R.id.tv_memory_cache, R.id.tv_memory_utilization, R.id.tv_channel, R.id.tv_channel_util, R.id.tv_non_wifi_util, R.id.cl_channel_chart, R.id.ll_channel_content, R.id.ll_channel_detail, R.id.ll_channel_summary, R.id.tv_download, R.id.tv_upload, R.id.tv_total_throughput};
        Object[] views = {ivChannelOption, ivThroughputOption, tvChannelRadio, tvThroughputRadio, wvChannel, wvCpu, wvMemory, wvThroughput, tvCpuUsage, tvMemoryCache, tvMemoryUtilization, tvChannel, tvChannelUtil, tvNonWifiUtil, clChannelChart, llChannelContent, llChannelDetail, llChannelSummary, tvDownload, tvUpload, tvTotalThroughput};
        for (int k = 0; k < ids.length; k++) {
            if (views[k] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[k]));
            }
        }
        return new DiagActivityFragmentBinding((NestedScrollView) rootView, ivChannelOption, ivThroughputOption, tvChannelRadio, tvThroughputRadio, wvChannel, wvCpu, wvMemory, wvThroughput, tvCpuUsage, tvMemoryCache, tvMemoryUtilization, tvChannel, tvChannelUtil, tvNonWifiUtil, clChannelChart, llChannelContent, llChannelDetail, llChannelSummary, tvDownload, tvUpload, tvTotalThroughput);
    }
}
