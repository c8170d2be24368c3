/*
 * Shows a switch's ports: a port list, a detail card and two WebView charts, one for throughput
 * and one for CRC error percentage. onCreateView inflates and binds the layout, builds the port
 * adapter from the view model's selected index, picks a one-row or two-row horizontal list, and
 * loads both HTML pages from the assets. onViewCreated then starts observing the view model's
 * currentBuild and portChangeLiveData. The view model is created lazily and kept in this
 * fragment's own store, through a factory built from the hosting MainHostActivity's network id,
 * MAC and SSE client.
 */
package app.solvoto;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.HostedFragment;
import app.dashboard.ActivityActionClickListener;
import app.databinding.ChannelBinding;
import app.diag.DiagUtils;
import app.dolphin.SseNetworkClient;
import app.host.MainHostActivity;
import app.ui.PortAdapter;
import app.ui.callback.EventRelay;
import app.ui.dispatch2.CallbackDispatcher;
import app.viewmodel.DeviceViewModelFactory;
import app.viewmodel.DeviceType;

import bitmap.transcode.ViewFinder;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.switches.SolvoToActivity;
import com.melberel.pelvato.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import my.util.PortDataHandler;

public final class SwitchPortsFragment extends HostedFragment<SolvoToActivity> {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Created in onCreateView with the view model's selected index; it is null until the view has
     * been created.
     */
    public PortAdapter mAdapter;
    /**
     * Assigned only in onCreateView; listeners such as PortSelectListener reach the views through
     * it, so they must not run before the view exists.
     */
    public ChannelBinding binding;
    /**
     * Port layout given at construction; it decides between the one-row and two-row list and is
     * handed to the adapter.
     */
    public final PortDataHandler portDataHandler;
    /**
     * Lazy delegate: the view model is built on the first getValue, not in the constructor, so the
     * factory's requireActivity calls only happen once the fragment is in use.
     */
    public final Lazy viewModel$delegate;

    /** Builds the view model factory from the hosting activity's device data. */
    public static final class SseViewModelFactory extends Lambda implements Function0 {
        /**
         * The fragment whose activity supplies the device data each time the factory is built.
         */
        public final SwitchPortsFragment fragment;

        public SseViewModelFactory(SwitchPortsFragment switchPortsFragment) {
            // super(0) gives the Lambda base class its arity: invoke takes no arguments.
            super(0);
            this.fragment = switchPortsFragment;
        }

        @Override
        public Object invoke() {
            // The values are read when the view model must be created, not when the fragment is
            // constructed; each cast to MainHostActivity throws ClassCastException if another
            // activity hosts the fragment.
            String networkId = ((MainHostActivity) this.fragment.requireActivity()).getNetworkId();
            String mac = ((MainHostActivity) this.fragment.requireActivity()).getMac();
            SseNetworkClient sseApi = ((MainHostActivity) this.fragment.requireActivity()).getSseApi();
            DeviceType.SwitchPort defaults = DeviceType.SwitchPort.INSTANCE;
            Application application = this.fragment.requireActivity().getApplication();
            return new DeviceViewModelFactory(defaults, application, networkId, mac, sseApi, null, 32);
        }
    }

    /**
     * Binds every child view by id and fails fast if any is missing, then wires the port list and
     * loads both chart pages. Each lookup stores its id in lookupId first, so the final exception can
     * name the view that was absent.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the container only supplies layout params; the fragment
        // manager adds the returned view itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_switch_act_ports, viewGroup, false);
        // lookupId starts at the first id checked, so the error message is correct even if this
        // very first lookup fails.
        int lookupId = R.id.crc;
        // Each cast assumes the view with this id has the declared type; a view of another type
        // throws ClassCastException here instead of reaching the missing-view message.
        TextView textView = (TextView) ViewFinder.findChildViewById(inflate, R.id.crc);
        if (textView != null) {
            // Every step moves lookupId to the next id before looking it up; that order keeps
            // lookupId equal to the id of the lookup that returned null.
            lookupId = R.id.guideline4;
            Guideline guideline = (Guideline) ViewFinder.findChildViewById(inflate, R.id.guideline4);
            if (guideline != null) {
                lookupId = R.id.imageView3;
                ImageView imageView = (ImageView) ViewFinder.findChildViewById(inflate, R.id.imageView3);
                if (imageView != null) {
                    lookupId = R.id.imageView4;
                    ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(inflate, R.id.imageView4);
                    if (imageView2 != null) {
                        lookupId = R.id.iv_10g;
                        ImageView speed10gIcon = (ImageView) ViewFinder.findChildViewById(inflate, R.id.iv_10g);
                        if (speed10gIcon != null) {
                            lookupId = R.id.iv_10m;
                            ImageView speed10mIcon = (ImageView) ViewFinder.findChildViewById(inflate, R.id.iv_10m);
                            if (speed10mIcon != null) {
                                lookupId = R.id.iv_1g;
                                ImageView speed1gIcon = (ImageView) ViewFinder.findChildViewById(inflate, R.id.iv_1g);
                                if (speed1gIcon != null) {
                                    lookupId = R.id.iv_25g;
                                    ImageView speed25gIcon = (ImageView) ViewFinder.findChildViewById(inflate, R.id.iv_25g);
                                    if (speed25gIcon != null) {
                                        lookupId = R.id.iv_5g;
                                        ImageView speed5gIcon = (ImageView) ViewFinder.findChildViewById(inflate, R.id.iv_5g);
                                        if (speed5gIcon != null) {
                                            lookupId = R.id.iv_crc_error;
                                            ImageView crcErrorIcon = (ImageView) ViewFinder.findChildViewById(inflate, R.id.iv_crc_error);
                                            if (crcErrorIcon != null) {
                                                lookupId = R.id.iv_legend;
                                                ImageView legendIcon = (ImageView) ViewFinder.findChildViewById(inflate, R.id.iv_legend);
                                                if (legendIcon != null) {
                                                    lookupId = R.id.ll_detail;
                                                    LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.ll_detail);
                                                    if (linearLayout != null) {
                                                        lookupId = R.id.ll_port_detail;
                                                        CardView cardView = (CardView) ViewFinder.findChildViewById(inflate, R.id.ll_port_detail);
                                                        if (cardView != null) {
                                                            lookupId = R.id.ll_port_legend;
                                                            LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.ll_port_legend);
                                                            if (linearLayout2 != null) {
                                                                lookupId = R.id.ll_port_legend_info;
                                                                LinearLayout linearLayout3 = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.ll_port_legend_info);
                                                                if (linearLayout3 != null) {
                                                                    lookupId = R.id.packed;
                                                                    TextView packetsLabel = (TextView) ViewFinder.findChildViewById(inflate, R.id.packed);
                                                                    if (packetsLabel != null) {
                                                                        lookupId = R.id.ports;
                                                                        TextView portsLabel = (TextView) ViewFinder.findChildViewById(inflate, R.id.ports);
                                                                        if (portsLabel != null) {
                                                                            lookupId = R.id.rv_port;
                                                                            // The port list; it later gets the adapter and a
                                                                            // layout manager chosen from the port data.
                                                                            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(inflate, R.id.rv_port);
                                                                            if (recyclerView != null) {
                                                                                lookupId = R.id.times;
                                                                                TextView timesLabel = (TextView) ViewFinder.findChildViewById(inflate, R.id.times);
                                                                                if (timesLabel != null) {
                                                                                    lookupId = R.id.tv_crc_error_loading;
                                                                                    TextView crcErrorLoadingText = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_crc_error_loading);
                                                                                    if (crcErrorLoadingText != null) {
                                                                                        lookupId = R.id.tv_packet_loading;
                                                                                        TextView packetLoadingText = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_packet_loading);
                                                                                        if (packetLoadingText != null) {
                                                                                            lookupId = R.id.tv_packet_rx;
                                                                                            TextView packetRxText = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_packet_rx);
                                                                                            if (packetRxText != null) {
                                                                                                lookupId = R.id.tv_packet_tx;
                                                                                                TextView packetTxText = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_packet_tx);
                                                                                                if (packetTxText != null) {
                                                                                                    lookupId = R.id.tv_port;
                                                                                                    TextView portText = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_port);
                                                                                                    if (portText != null) {
                                                                                                        lookupId = R.id.tv_times;
                                                                                                        TextView timesText = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_times);
                                                                                                        if (timesText != null) {
                                                                                                            lookupId = R.id.wv_crc_error;
                                                                                                            // The two WebViews are the last lookups, so the
                                                                                                            // binding is built only once every view above has
                                                                                                            // been found.
                                                                                                            WebView webView = (WebView) ViewFinder.findChildViewById(inflate, R.id.wv_crc_error);
                                                                                                            if (webView != null) {
                                                                                                                lookupId = R.id.wv_packet;
                                                                                                                WebView packetWebView = (WebView) ViewFinder.findChildViewById(inflate, R.id.wv_packet);
                                                                                                                if (packetWebView != null) {
                                                                                                                    // The inflated root itself is cast, so the layout's
                                                                                                                    // root element must be a ScrollView.
                                                                                                                    ScrollView scrollView = (ScrollView) inflate;
                                                                                                                    // ChannelBinding takes the views in this exact
                                                                                                                    // positional order; later code reads them under the
                                                                                                                    // binding's own field names, such as portList,
                                                                                                                    // actionView, throughputWebView and crcErrorWebView,
                                                                                                                    // so which view each field holds depends on that
                                                                                                                    // order, not on the local names here.
                                                                                                                    this.binding = new ChannelBinding(scrollView, textView, guideline, imageView, imageView2, speed10gIcon, speed10mIcon, speed1gIcon, speed25gIcon, speed5gIcon, crcErrorIcon, legendIcon, linearLayout, cardView, linearLayout2, linearLayout3, packetsLabel, portsLabel, recyclerView, timesLabel, crcErrorLoadingText, packetLoadingText, packetRxText, packetTxText, portText, timesText, webView, packetWebView);
                                                                                                                    // The adapter starts from the view model's
                                                                                                                    // selectedIndex, which outlives this view because
                                                                                                                    // the view model does; PortSelectListener writes
                                                                                                                    // each click back into that index, so a recreated
                                                                                                                    // view restores the selection.
                                                                                                                    this.mAdapter = new PortAdapter(this.portDataHandler, getViewModel().selectedIndex, new PortSelectListener(this));
                                                                                                                    this.binding.actionView.setOnClickListener(new ActivityActionClickListener(this, 19));
                                                                                                                    RecyclerView portList = this.binding.portList;
                                                                                                                    RecyclerView.ItemAnimator itemAnimator = portList.getItemAnimator();
                                                                                                                    androidx.recyclerview.widget.SimpleItemAnimator changeAnimator;
                                                                                                                    // getItemAnimator may return null or an animator of
                                                                                                                    // another type; either way changeAnimator stays null
                                                                                                                    // and the list keeps its animator as it is.
                                                                                                                    if (itemAnimator instanceof androidx.recyclerview.widget.SimpleItemAnimator) {
                                                                                                                        changeAnimator = (androidx.recyclerview.widget.SimpleItemAnimator) itemAnimator;
                                                                                                                    } else {
                                                                                                                        changeAnimator = null;
                                                                                                                    }
                                                                                                                    if (changeAnimator != null) {
                                                                                                                        // With change animations off, an updated item is
                                                                                                                        // redrawn in place instead of being cross-faded
                                                                                                                        // between its old and new views.
                                                                                                                        changeAnimator.setSupportsChangeAnimations(false);
                                                                                                                    }
                                                                                                                    // One row uses a horizontal LinearLayoutManager.
                                                                                                                    // Otherwise a horizontal GridLayoutManager with span
                                                                                                                    // count 2 gives two rows filled column by column;
                                                                                                                    // for example, 8 ports give 4 columns, with
                                                                                                                    // positions 0 and 1 in the first column.
                                                                                                                    if (this.portDataHandler.isOneRow()) {
                                                                                                                        portList.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
                                                                                                                    } else {
                                                                                                                        Context context = portList.getContext();
                                                                                                                        portList.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false));
                                                                                                                    }
                                                                                                                    portList.setAdapter(this.mAdapter);
                                                                                                                    Context context2 = requireContext();
                                                                                                                    // The same color is applied to both WebViews below,
                                                                                                                    // so both chart pages sit on the layout's
                                                                                                                    // background.
                                                                                                                    int backgroundColor = ContextCompat.getColor(context2, R.color.background_layout);
                                                                                                                    WebView throughputWebView = this.binding.throughputWebView;
                                                                                                                    throughputWebView.setBackgroundColor(backgroundColor);
                                                                                                                    WebSettings settings = throughputWebView.getSettings();
                                                                                                                    // JavaScript must be on because data reaches the
                                                                                                                    // pages through script calls; CrcWebViewClient runs
                                                                                                                    // the page's reqListener after loading, and the
                                                                                                                    // throughput page gets the same setting.
                                                                                                                    settings.setJavaScriptEnabled(true);
                                                                                                                    // The client is set before loadUrl, so its
                                                                                                                    // onPageFinished is already in place for this first
                                                                                                                    // load.
                                                                                                                    throughputWebView.setWebViewClient(new PacketWebViewClient(this));
                                                                                                                    throughputWebView.loadUrl("file:///android_asset/device_realtime_throughput.html");
                                                                                                                    WebView crcErrorWebView = this.binding.crcErrorWebView;
                                                                                                                    crcErrorWebView.setBackgroundColor(backgroundColor);
                                                                                                                    WebSettings settings2 = crcErrorWebView.getSettings();
                                                                                                                    settings2.setJavaScriptEnabled(true);
                                                                                                                    crcErrorWebView.setWebViewClient(new CrcWebViewClient(this));
                                                                                                                    // This page is filled by CrcWebViewClient with the
                                                                                                                    // view model's CRC error chart data once it finishes
                                                                                                                    // loading.
                                                                                                                    crcErrorWebView.loadUrl("file:///android_asset/device_realtime_percentage.html");
                                                                                                                    // This is the only return; every failed lookup falls
                                                                                                                    // through to the throw below instead.
                                                                                                                    ScrollView rootView = this.binding.root;
                                                                                                                    return rootView;
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. lookupId then holds that view's id, so the
        // message names its resource; for example, wv_packet if that WebView is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(lookupId)));
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Observers are tied to getViewLifecycleOwner rather than the fragment, so they stop when
        // the view is destroyed and are not added twice when the view is created again.
        getViewModel().currentBuild.observe(getViewLifecycleOwner(), new EventRelay(this, 13));
        // Port changes from the view model reach this fragment only while its view exists, for the
        // same lifecycle reason as the line above.
        getViewModel().portChangeLiveData.observe(getViewLifecycleOwner(), new CallbackDispatcher(this, 10));
    }

    /**
     * Takes the port data directly; the constructor builds only the view model's lazy delegate,
     * never the view model itself.
     */
    public SwitchPortsFragment(PortDataHandler portDataHandler2) {
        this.portDataHandler = portDataHandler2;
        // The owner producer returns this fragment, so the view model is kept in this fragment's
        // own store, not in the activity's or a parent fragment's.
        ParentFragmentProvider parentFragmentProvider = new ParentFragmentProvider(this);
        Fragment fragment = this;
        // The owner is resolved once and then shared by the store and extras producers;
        // LazyThreadSafetyMode.NONE skips locking, so first access is expected on a single thread.
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerProvider(parentFragmentProvider));
        SseViewModelFactory sseViewModelFactory = new SseViewModelFactory(this);
        // On the first getValue this asks the store for a SwitchPortViewModel: an instance already
        // in the store is returned, otherwise the factory from SseViewModelFactory creates one
        // with the extras from ViewModelCreationExtrasProvider.
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(fragment, Reflection.getOrCreateKotlinClass(SwitchPortViewModel.class), new ViewModelStoreProvider(lazy), new ViewModelCreationExtrasProvider(null, lazy), sseViewModelFactory);
    }

    /**
     * The first call that has to create the view model runs the factory, which calls
     * requireActivity, so it needs the fragment attached; later calls return the same instance.
     */
    public final SwitchPortViewModel getViewModel() {
        return (SwitchPortViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * Owner producer for the view model lazy: invoke returns the fragment given at construction,
     * which is this SwitchPortsFragment.
     */
    public static final class ParentFragmentProvider extends Lambda implements Function0 {
        public final Fragment fragment;

        public ParentFragmentProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public Object invoke() {
            return this.fragment;
        }
    }

    /**
     * Wraps an owner producer and casts its result to ViewModelStoreOwner; every Fragment is one,
     * so the cast holds for ParentFragmentProvider.
     */
    public static final class ViewModelStoreOwnerProvider extends Lambda implements Function0 {
        public final Function0 ownerProducer;

        public ViewModelStoreOwnerProvider(Function0 function0) {
            super(0);
            this.ownerProducer = function0;
        }

        @Override
        public Object invoke() {
            return (ViewModelStoreOwner) this.ownerProducer.invoke();
        }
    }

    /**
     * Supplies the creation extras for the view model: the owner's default extras when it offers
     * them, otherwise CreationExtras.Empty.
     */
    public static final class ViewModelCreationExtrasProvider extends Lambda implements Function0 {
        public final Lazy owner;

        public ViewModelCreationExtrasProvider(Function0 function0, Lazy lazy) {
            super(0);
            this.owner = lazy;
        }

        @Override
        public Object invoke() {
            // Reading the shared lazy resolves the owner on first use and reuses it afterwards, so
            // the store and the extras come from one owner.
            ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) this.owner.getValue();
            CreationExtras creationExtras = null;
            HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory;
            // An owner that does not offer default extras leaves
            // hasDefaultViewModelProviderFactory null, and the code then falls through to the
            // empty extras.
            if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) storeOwner;
            } else {
                hasDefaultViewModelProviderFactory = null;
            }
            if (hasDefaultViewModelProviderFactory != null) {
                creationExtras = hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras();
            }
            // Never returns null: a missing default provider and a null result from it both give
            // CreationExtras.Empty.
            return creationExtras == null ? CreationExtras.Empty.INSTANCE : creationExtras;
        }
    }

    /**
     * Store producer: hands the shared lazy owner and the text owner.viewModelStore to
     * DiagUtils.obtainViewModelStore, whose result is the store the view model is looked up in and
     * kept in.
     */
    public static final class ViewModelStoreProvider extends Lambda implements Function0 {
        public final Lazy owner;

        public ViewModelStoreProvider(Lazy lazy) {
            super(0);
            this.owner = lazy;
        }

        @Override
        public Object invoke() {
            return DiagUtils.obtainViewModelStore(this.owner, "owner.viewModelStore");
        }
    }
}
