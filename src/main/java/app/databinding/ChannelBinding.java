package app.databinding;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of fragment_switch_act_ports, the switch port activity charts.
 */
public final class ChannelBinding {
    @NonNull
    public final ScrollView root;

    public final WebView crcChartWebView;
    public final WebView crcErrorWebView;
    public final TextView crcText;
    public final WebView packetChartWebView;
    public final WebView throughputWebView;
    public final TextView rxText;
    public final TextView txText;
    public final LinearLayout contentView;
    public final LinearLayout footerView;
    public final LinearLayout actionView;
    public final RecyclerView portList;
    public final ImageView arrowIcon;
    public final LinearLayout detailLayout;
    public final TextView portLabel;
    public final CardView detailView;

    public ChannelBinding(@NonNull ScrollView rootView, @NonNull TextView crc, @NonNull Guideline guideline4, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView iv10g, @NonNull ImageView iv10m, @NonNull ImageView iv1g, @NonNull ImageView iv25g, @NonNull ImageView iv5g, @NonNull ImageView ivCrcError, @NonNull ImageView ivLegend, @NonNull LinearLayout llDetail, @NonNull CardView llPortDetail, @NonNull LinearLayout llPortLegend, @NonNull LinearLayout llPortLegendInfo, @NonNull TextView packed, @NonNull TextView ports, @NonNull RecyclerView rvPort, @NonNull TextView times, @NonNull TextView tvCrcErrorLoading, @NonNull TextView tvPacketLoading, @NonNull TextView tvPacketRx, @NonNull TextView tvPacketTx, @NonNull TextView tvPort, @NonNull TextView tvTimes, @NonNull WebView wvCrcError, @NonNull WebView wvPacket) {
        this.root = rootView;
        this.crcChartWebView = wvCrcError;
        this.crcErrorWebView = wvCrcError;
        this.crcText = tvCrcErrorLoading;
        this.packetChartWebView = wvPacket;
        this.throughputWebView = wvPacket;
        this.rxText = tvPacketRx;
        this.txText = tvPacketTx;
        this.contentView = llDetail;
        this.footerView = llPortLegendInfo;
        this.actionView = llPortLegend;
        this.portList = rvPort;
        this.arrowIcon = ivLegend;
        this.detailLayout = llPortLegendInfo;
        this.portLabel = tvPort;
        this.detailView = llPortDetail;
    }

    @NonNull
    public ScrollView getRoot() {
        return root;
    }
}
