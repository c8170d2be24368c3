/*
 * Holds one network gateway's throughput and latency statistics and exposes them as LiveData. The
 * constructor starts a day-period fetch at once. fetchTraffic raises loading and launches
 * TrafficFetchCoroutine on the IO dispatcher. The coroutine requests statistics from EzmUtils'
 * client, parses them with EzmGsonUtils, caches the result per period in throughputMap and
 * latencyMap, posts it, and then clears loading.
 */
package gateway.detail;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lorsara.util.pelvato.model.NetworkGatewayTraffic;

import common.TrafficRateCalculator;

import kotlin.coroutines.Continuation;

import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import my.util.EzmGsonUtils;
import my.util.EzmUtils;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import kotlin.Unit;

public final class GatewayDetailNetworkPerformanceViewModel extends AndroidViewModel {

    public final String orgId;

    public final String hvId;

    public final String networkId;
    /**
     * loading and isLoading are the same object: write through loading and observe isLoading.
     */
    public final MutableLiveData<Boolean> loading;

    public final LiveData<Boolean> isLoading;

    public final MutableLiveData<NetworkGatewayTraffic> mutableThroughput;
    public final LiveData<NetworkGatewayTraffic> throughput;

    public final MutableLiveData<NetworkGatewayTraffic> mutableLatency;

    public final LiveData<NetworkGatewayTraffic> latency;

    /**
     * Starts at PERIOD_DAY; fetchTraffic does not update it.
     */
    public final MutableLiveData<EzmUtils.DashboardPeriodType> mutablePeriod;

    public final LiveData<EzmUtils.DashboardPeriodType> period;

    /**
     * Keyed by period, so a later fetch for the same period replaces the earlier entry; both maps
     * are written from the IO dispatcher.
     */
    public final Map<EzmUtils.DashboardPeriodType, NetworkGatewayTraffic> throughputMap;

    public final Map<EzmUtils.DashboardPeriodType, NetworkGatewayTraffic> latencyMap;

    public final void fetchTraffic(EzmUtils.DashboardPeriodType type, EzmUtils.TrafficMode trafficMode) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(trafficMode, "mode");
        // postValue lets this run from any thread; the true value reaches observers on the main
        // thread.
        this.loading.postValue(Boolean.TRUE);
        // Launched work belongs to viewModelScope and is cancelled with it when the view model is
        // cleared.
        CoroutineScope scopeOf = ViewModelKt.getViewModelScope(this);
        // The instance passed with a null continuation serves as a template: the coroutine runtime
        // calls create to get the copy it actually runs.
        BuildersKt.launch(scopeOf, Dispatchers.getIO(), CoroutineStart.DEFAULT, new TrafficFetchCoroutine(type, null));
    }

    public GatewayDetailNetworkPerformanceViewModel(Application application, String orgId, String hvId, String networkId) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(orgId, "orgId");
        Intrinsics.checkNotNullParameter(hvId, "hvId");
        Intrinsics.checkNotNullParameter(networkId, "networkId");
        this.orgId = orgId;
        this.hvId = hvId;
        this.networkId = networkId;
        // Each MutableLiveData is stored in both a writable and a read-only field. For example,
        // what is posted to mutableThroughput is what observers of throughput receive.
        MutableLiveData<Boolean> mutableLiveData = new MutableLiveData<>(Boolean.FALSE);
        this.loading = mutableLiveData;
        this.isLoading = mutableLiveData;
        MutableLiveData<NetworkGatewayTraffic> mutableLiveData2 = new MutableLiveData<>();
        this.mutableThroughput = mutableLiveData2;
        this.throughput = mutableLiveData2;
        MutableLiveData<NetworkGatewayTraffic> mutableLiveData3 = new MutableLiveData<>();
        this.mutableLatency = mutableLiveData3;
        this.latency = mutableLiveData3;
        MutableLiveData<EzmUtils.DashboardPeriodType> mutableLiveData4 = new MutableLiveData<>(EzmUtils.DashboardPeriodType.PERIOD_DAY);
        this.mutablePeriod = mutableLiveData4;
        this.period = mutableLiveData4;
        // Both caches start empty and are filled only by TrafficFetchCoroutine.
        this.throughputMap = new LinkedHashMap();
        this.latencyMap = new LinkedHashMap();
        // Reads back the PERIOD_DAY seed, so the first fetch covers a day. The checkNotNull cannot
        // fail because the LiveData was created with that value.
        EzmUtils.DashboardPeriodType value = mutableLiveData4.getValue();
        Intrinsics.checkNotNull(value);
        // Fetching from the constructor starts the load as soon as the model is built, before any
        // observer is attached.
        fetchTraffic(value, EzmUtils.TrafficMode.all);
    }

    /**
     * Being an inner class, it reaches the view model's ids, caches and LiveData through
     * GatewayDetailNetworkPerformanceViewModel.this.
     */
    @DebugMetadata(c = "com.melberel.melberelCloud.QuariVia.Dashboard.gatewayDetail.GatewayDetailNetworkPerformanceViewModel$getAPI$1", f = "GatewayDetailNetworkPerformanceViewModel.kt", l = {}, m = "invokeSuspend")
    public final class TrafficFetchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

        public final EzmUtils.DashboardPeriodType type;

        public TrafficFetchCoroutine(EzmUtils.DashboardPeriodType type, Continuation<? super TrafficFetchCoroutine> continuation) {
            super(2, (Continuation) continuation);
            this.type = type;
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new TrafficFetchCoroutine(type, (Continuation) continuation);
        }

        @Override
        public Object invoke(Object obj, Object continuation) {
            TrafficFetchCoroutine trafficFetchCoroutine = new TrafficFetchCoroutine(type, (Continuation) continuation);
            Unit unit = Unit.INSTANCE;
            trafficFetchCoroutine.invokeSuspend(unit);
            return unit;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            TrafficRateCalculator.throwOnFailure(obj);
            GatewayDetailNetworkPerformanceViewModel gatewayNetworkPerformanceViewModel = GatewayDetailNetworkPerformanceViewModel.this;
            EzmUtils.TrafficMode trafficMode = EzmUtils.TrafficMode.all;
            Objects.requireNonNull(gatewayNetworkPerformanceViewModel);
            try {
                // The period tag is sent twice, followed by the mode tag. Any request or parse
                // exception jumps to the catch, so neither map nor any LiveData is updated.
                NetworkGatewayTraffic networkGatewayTraffic = EzmGsonUtils.parseJsonResult(NetworkGatewayTraffic.class,
                        EzmUtils.getEzmClient().getGatewayStatistics(gatewayNetworkPerformanceViewModel.orgId, gatewayNetworkPerformanceViewModel.hvId, gatewayNetworkPerformanceViewModel.networkId, type.getTag(), type.getTag(), trafficMode.getTag()));
                MutableLiveData<NetworkGatewayTraffic> target;
                // The request always uses TrafficMode.all, so the default branch fills both maps.
                switch (trafficMode) {
                    case throughput:
                        // A null parse result makes this check throw, and the catch handles it, so
                        // no null is ever cached.
                        Intrinsics.checkNotNullExpressionValue(networkGatewayTraffic, "config");
                        gatewayNetworkPerformanceViewModel.throughputMap.put(type, networkGatewayTraffic);
                        target = gatewayNetworkPerformanceViewModel.mutableThroughput;
                        break;
                    // In the single-mode branches only one LiveData is chosen, and it is posted
                    // through target after the switch.
                    case latency:
                        Intrinsics.checkNotNullExpressionValue(networkGatewayTraffic, "config");
                        gatewayNetworkPerformanceViewModel.latencyMap.put(type, networkGatewayTraffic);
                        target = gatewayNetworkPerformanceViewModel.mutableLatency;
                        break;
                    default:
                        Intrinsics.checkNotNullExpressionValue(networkGatewayTraffic, "config");
                        gatewayNetworkPerformanceViewModel.throughputMap.put(type, networkGatewayTraffic);
                        // target can hold only one LiveData and is set to latency, so throughput
                        // is posted here directly.
                        gatewayNetworkPerformanceViewModel.mutableThroughput.postValue(networkGatewayTraffic);
                        gatewayNetworkPerformanceViewModel.latencyMap.put(type, networkGatewayTraffic);
                        target = gatewayNetworkPerformanceViewModel.mutableLatency;
                        break;
                }
                target.postValue(networkGatewayTraffic);
            } catch (Exception e10) {
                e10.printStackTrace();
            }
            // This is outside the try, so loading goes false after success or failure.
            GatewayDetailNetworkPerformanceViewModel.this.loading.postValue(Boolean.FALSE);
            return Unit.INSTANCE;
        }
    }
}
