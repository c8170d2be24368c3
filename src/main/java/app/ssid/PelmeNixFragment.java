/*
 * Fragment page that shows a checkable list of PelmeNix entries and tells navigator whether any
 * entry is checked. onCreateView looks up every required child view and builds the binding. It
 * hides the scan area and wires the scan row and the header checkbox. It then attaches a
 * PelmeNixCheckboxAdapter and calls onSelected once. onViewCreated subscribes to three live values
 * of a PelmeNixViewModel. That view model is created lazily in this fragment's own store, with a
 * factory fed by the orgId, hvId, networkId and profileId arguments. onSubmit passes the checked
 * entries to the view model, so it needs the adapter that onCreateView sets.
 */
package app.ssid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.MultiCallback;
import app.ssiddetail.OnPelmeNixFragmentEvent;
import app.dashboard.CheckedChangeDispatcher;
import app.databinding.DeviceListFragmentBinding;
import app.ui.PelmeNixCheckboxAdapter;
import app.ui.dispatch.CallbackDispatcher;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.SsidDetails;
import gateway.detail.GatewayViewModelFactory;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import app.report.state.ViewMode;
import pelmenix.PelmeNixAddDialog;

import java.util.Iterator;
import java.util.List;
import androidx.viewbinding.ViewBindings;

/**
 * The first page of PelmeNixPagerAdapter. It shows a checkable PelmeNix list and tells navigator
 * whether the action button should be enabled.
 */
public final class PelmeNixFragment extends Fragment implements OnPelmeNixFragmentEvent {
    /**
     * Passed as the action number of the ClickDispatcher set on the scan row in onCreateView.
     */
    public static final int INITIAL_STATE = 0;
    /**
     * Set once in onCreateView after every child view is found; each later read checks for null
     * and throws UninitializedPropertyAccessException naming binding.
     */
    public DeviceListFragmentBinding binding;
    /**
     * Created in onCreateView before the list is attached; onSelected and onSubmit read it, so
     * they can only run after the view is created.
     */
    public PelmeNixCheckboxAdapter adapter;
    /**
     * Kotlin Lazy built in the constructor; the view model is created or fetched on the first
     * getValue, which needs the fragment attached because the factory calls requireActivity and
     * getArguments.
     */
    public final Lazy viewModelLazy;
    /**
     * Result callback handed to the constructor; it is null when the fragment is built through the
     * no-argument constructor.
     */
    public final PelmeNixAddDialog.ResultCallback cloudRepository;
    /**
     * Receives the enabled flag computed in onSelected; like cloudRepository, it is null after the
     * no-argument constructor.
     */
    public final PelmeNixAddDialog.ButtonStateListener navigator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        // Throws at once if a null inflater is passed.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned root to its
        // container itself.
        View inflate = inflater.inflate(R.layout.fragment_smart_cast_auto, parent, false);
        // i holds the id being looked up at each step, so when a lookup returns null the message
        // at the end names that view.
        int i = R.id.cb;
        AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(inflate, R.id.cb);
        // Each lookup runs only if the one before it succeeded; the first null drops out of the
        // nesting to the exception below.
        if (appCompatCheckBox != null) {
            i = R.id.cl_check;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.cl_check);
            if (constraintLayout != null) {
                i = R.id.cl_scan_layout;
                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.cl_scan_layout);
                if (constraintLayout2 != null) {
                    i = R.id.content;
                    ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.content);
                    if (constraintLayout3 != null) {
                        i = R.id.divider;
                        View divider = ViewBindings.findChildViewById(inflate, R.id.divider);
                        if (divider != null) {
                            i = R.id.guideline;
                            Guideline guideline = (Guideline) ViewBindings.findChildViewById(inflate, R.id.guideline);
                            if (guideline != null) {
                                i = R.id.iv_scan;
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_scan);
                                if (imageView != null) {
                                    i = R.id.ll_scan;
                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.ll_scan);
                                    if (linearLayout != null) {
                                        i = R.id.pb_scan;
                                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.pb_scan);
                                        if (progressBar != null) {
                                            i = R.id.rv_smart_cast;
                                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rv_smart_cast);
                                            if (recyclerView != null) {
                                                i = R.id.textView;
                                                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.textView);
                                                if (textView != null) {
                                                    i = R.id.tv_mac;
                                                    TextView macText = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_mac);
                                                    if (macText != null) {
                                                        i = R.id.tv_name;
                                                        TextView nameText = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_name);
                                                        if (nameText != null) {
                                                            // Reached only when all thirteen child views were
                                                            // found; the binding holds them together with the
                                                            // inflated root.
                                                            this.binding = new DeviceListFragmentBinding((ConstraintLayout) inflate, appCompatCheckBox, constraintLayout, constraintLayout2, constraintLayout3, divider, guideline, imageView, linearLayout, progressBar, recyclerView, textView, macText, nameText);
                                                            // Clicks on the scan row go to a dispatcher that
                                                            // holds this fragment and INITIAL_STATE.
                                                            linearLayout.setOnClickListener(new ClickDispatcher(this, INITIAL_STATE));
                                                            // The adapter is given this listener, which holds a
                                                            // reference to this fragment.
                                                            PelmeNixToggleListener toggleListener = new PelmeNixToggleListener(this);
                                                            // The adapter must exist before it is attached below
                                                            // and before onSelected, which fails on a null
                                                            // adapter.
                                                            this.adapter = new PelmeNixCheckboxAdapter(toggleListener);
                                                            DeviceListFragmentBinding deviceListFragmentBinding = this.binding;
                                                            if (deviceListFragmentBinding == null) {
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            // The header checkbox gets two listeners: the
                                                            // checked-change one fires on every state change,
                                                            // including setChecked calls from code, while the
                                                            // click one below fires only on a user tap.
                                                            deviceListFragmentBinding.cb.setOnCheckedChangeListener(new CheckedChangeDispatcher(this, 4));
                                                            DeviceListFragmentBinding checkBoxBinding = this.binding;
                                                            if (checkBoxBinding == null) {
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            checkBoxBinding.cb.setOnClickListener(new ClickListener(this, 7));
                                                            DeviceListFragmentBinding scanLayoutBinding = this.binding;
                                                            if (scanLayoutBinding == null) {
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            // This page shows the checkable list, so the scan
                                                            // area is taken out of the layout with GONE and the
                                                            // check area is shown.
                                                            scanLayoutBinding.clScanLayout.setVisibility(View.GONE);
                                                            DeviceListFragmentBinding checkLayoutBinding = this.binding;
                                                            if (checkLayoutBinding == null) {
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            checkLayoutBinding.clCheck.setVisibility(View.VISIBLE);
                                                            DeviceListFragmentBinding pelmeNixListBinding = this.binding;
                                                            if (pelmeNixListBinding == null) {
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            RecyclerView pelmeNixList = pelmeNixListBinding.rvPelmeNix;
                                                            // Vertical and not reversed, so entries appear top
                                                            // to bottom in adapter order.
                                                            pelmeNixList.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
                                                            PelmeNixCheckboxAdapter pelmeNixAdapter = this.adapter;
                                                            if (pelmeNixAdapter != null) {
                                                                pelmeNixList.setAdapter(pelmeNixAdapter);
                                                                // Called once here so the navigator's enabled state
                                                                // matches the adapter's checked items before the
                                                                // user touches anything.
                                                                onSelected();
                                                                DeviceListFragmentBinding rootBinding = this.binding;
                                                                if (rootBinding != null) {
                                                                    ConstraintLayout constraintLayout4 = rootBinding.root;
                                                                    Intrinsics.checkNotNullExpressionValue(constraintLayout4, "binding.root");
                                                                    return constraintLayout4;
                                                                }
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                                                            throw null;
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
        // getResourceName gives the full name of the id held in i, in the package:id/name form,
        // and the thrown NullPointerException carries it.
        String concat = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i));
        throw new NullPointerException(concat);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // All three observers are bound to the view lifecycle owner, so they are removed when the
        // view is destroyed and a recreated view does not stack a second set on the same live
        // data.
        getViewModel().pelmeNixInfos.observe(getViewLifecycleOwner(), new app.ui.dispatch2.CallbackDispatcher(this, 17));
        // Each dispatcher gets this fragment plus a selector number; the two CallbackDispatcher
        // classes here are different types even though both get 17.
        getViewModel().toggleOne.observe(getViewLifecycleOwner(), new CallbackDispatcher(this, 17));
        getViewModel().toggleTwo.observe(getViewLifecycleOwner(), new MultiCallback(this, 15));
    }

    /**
     * The first call creates or fetches the view model in this fragment's store; later calls
     * return the same cached instance.
     */
    public final PelmeNixViewModel getViewModel() {
        return (PelmeNixViewModel) viewModelLazy.getValue();
    }

    // The framework recreates the page with this constructor when its add sheet is restored; the
    // sheet closes then (PelmeNixAddDialog.onCreate), so the missing callbacks are never used.
    public PelmeNixFragment() {
        this(null, null);
    }

    /**
     * Only stores the callbacks and builds the lazy chain; nothing here reads the arguments or the
     * activity, so setArguments can still be called after construction, as PelmeNixPagerAdapter
     * does.
     */
    public PelmeNixFragment(PelmeNixAddDialog.ResultCallback resultCallback, PelmeNixAddDialog.ButtonStateListener buttonStateListener) {
        this.cloudRepository = resultCallback;
        this.navigator = buttonStateListener;
        // Factory supplier that runs only when the view model is first created, and reads the
        // arguments at that moment, so they must be set by then.
        Function0 argsFactory = new Function0() {
            @Override
            public final Object invoke() {
                Bundle argsOrg = PelmeNixFragment.this.getArguments();
                String orgId;
                // A missing arguments bundle or a missing key gives an empty string; the same rule
                // holds for all four ids below.
                if (argsOrg == null || (orgId = argsOrg.getString("orgId")) == null) {
                    orgId = "";
                }
                Bundle argsHv = PelmeNixFragment.this.getArguments();
                String hvId;
                if (argsHv == null || (hvId = argsHv.getString("hvId")) == null) {
                    hvId = "";
                }
                Bundle argsNetwork = PelmeNixFragment.this.getArguments();
                String networkId;
                if (argsNetwork == null || (networkId = argsNetwork.getString("networkId")) == null) {
                    networkId = "";
                }
                Bundle argsProfile = PelmeNixFragment.this.getArguments();
                String profileId;
                if (argsProfile == null || (profileId = argsProfile.getString("profileId")) == null) {
                    profileId = "";
                }
                // The factory is built in list mode with the application taken from
                // requireActivity, which throws if the fragment is not attached to an activity.
                return new GatewayViewModelFactory(ViewMode.ListMode.INSTANCE, PelmeNixFragment.this.requireActivity().getApplication(), orgId, hvId, networkId, profileId);
            }
        };
        // Supplies this fragment itself, so the view model lives in this fragment's store and not
        // in the activity's.
        Function0 owner = new FragmentOwnerSupplier(this);
        // LazyThreadSafetyMode.NONE does no locking, so the lazy must be read from one thread; the
        // owner is resolved once and then shared by the store supplier and the extras supplier.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelOwnerSupplier(owner));
        // createViewModelLazy ties together the view model class, the store supplier, the default
        // extras supplier and argsFactory; none of them runs until getViewModel first reads the
        // lazy.
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PelmeNixViewModel.class), new ViewModelStoreSupplier(ownerLazy), new ViewModelCreationExtrasSupplier(null, ownerLazy), argsFactory);
    }

    @Override
    public void onSubmit() {
        // Sends the adapter's current checked items to the view model at the moment of the call.
        getViewModel().submitDevices(this.adapter.getCheckedItems());
    }

    @Override
    public void onSelected() {
        PelmeNixCheckboxAdapter pelmeNixAdapter = this.adapter;
        if (pelmeNixAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        List<SsidDetails.PelmeNixInfo> checkedItems = pelmeNixAdapter.getCheckedItems();
        // The button is enabled as soon as the adapter returns any item
        boolean z = false;
        if (!checkedItems.isEmpty()) {
            Iterator<SsidDetails.PelmeNixInfo> it = checkedItems.iterator();
            if (it.hasNext()) {
                SsidDetails.PelmeNixInfo pelmeNixInfo = it.next();
                z = true;
            }
        }
        // z is true only for a non-empty list: two checked entries give true, none gives false.
        navigator.onEnabledChanged(z);
    }
}
