package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of item_dashboard_topn, one page of the dashboard top-N pager.
 */
public final class TopnItemBinding {
    @NonNull
    public final LinearLayout root;

    public final ImageView ivDownloadTotal;
    public final ImageView ivUploadTotal;
    public final RecyclerView listView;
    public final RelativeLayout detailLayout;
    public final View topnDivider;
    public final TextView totalText;
    public final TextView downText;
    public final TextView downTotalText;
    public final TextView nameText;
    public final TextView percentageText;
    public final TextView totalValueText;
    public final TextView upText;
    public final TextView upTotalText;
    public final WebView webView;
    public final ImageView totalDetailView;
    public final TextView percentText;
    public final TextView downloadText;
    public final TextView uploadText;
    public final View progressView;
    public final WebView contentView;
    public final RelativeLayout emptyView;

    public TopnItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDownloadTotal, @NonNull ImageView ivUploadTotal, @NonNull IncludedProgressBinding includedBar, @NonNull LinearLayout titleLayout, @NonNull LinearLayout layoutTopn, @NonNull ImageView totalDetailImage, @NonNull RecyclerView listView, @NonNull LinearLayout totalLayout, @NonNull RelativeLayout detailLayout, @NonNull View topnDivider, @NonNull TextView totalText, @NonNull TextView downText, @NonNull TextView downTotalText, @NonNull TextView nameText, @NonNull TextView noDataText, @NonNull TextView percentageText, @NonNull TextView statusText, @NonNull TextView top10Text, @NonNull TextView totalValueText, @NonNull TextView upText, @NonNull TextView upTotalText, @NonNull WebView webView) {
        this.root = rootView;
        this.ivDownloadTotal = ivDownloadTotal;
        this.ivUploadTotal = ivUploadTotal;
        this.listView = listView;
        this.detailLayout = detailLayout;
        this.topnDivider = topnDivider;
        this.totalText = totalText;
        this.downText = downText;
        this.downTotalText = downTotalText;
        this.nameText = nameText;
        this.percentageText = percentageText;
        this.totalValueText = totalValueText;
        this.upText = upText;
        this.upTotalText = upTotalText;
        this.webView = webView;
        this.totalDetailView = totalDetailImage;
        this.percentText = percentageText;
        this.downloadText = downText;
        this.uploadText = upText;
        this.progressView = topnDivider;
        this.contentView = webView;
        this.emptyView = detailLayout;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
