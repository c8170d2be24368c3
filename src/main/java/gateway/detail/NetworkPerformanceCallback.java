/*
 * Ties two event sources to the activity's loading indicator. As a LiveData Observer it shows or
 * hides loading for each Boolean posted. As a WebviewFetcher JavascriptListener it hides loading
 * when a script result arrives, whatever that result is.
 */
package gateway.detail;

import androidx.lifecycle.Observer;

import com.melberel.melberelCloud.QuariVia.Dashboard.gatewayDetail.GatewayDetailNetworkPerformanceActivity;

import kotlin.jvm.internal.Intrinsics;

import my.util.WebviewFetcher;

public final class NetworkPerformanceCallback implements Observer, WebviewFetcher.JavascriptListener {

    public final GatewayDetailNetworkPerformanceActivity activity;

    public NetworkPerformanceCallback(GatewayDetailNetworkPerformanceActivity gatewayDetailNetworkPerformanceActivity) {
        this.activity = gatewayDetailNetworkPerformanceActivity;
    }

    @Override
    public void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A null Boolean posted to the observed LiveData makes this check throw before showLoading
        // runs.
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        activity.showLoading(bool.booleanValue());
    }

    @Override
    public void onResult(String str) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The result string is ignored; any arrival counts as finished.
        activity.showLoading(false);
    }
}
