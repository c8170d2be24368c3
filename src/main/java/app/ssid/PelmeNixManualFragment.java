/*
 * Lets the user type one device's name and MAC address and hands the entry to a PelmeNixViewModel
 * scoped to this fragment. The view model is created lazily on first use through a chain of small
 * providers: the fragment is the store owner, its store and creation extras come from that owner,
 * and the factory is built from the fragment's arguments. onCreateView binds the two inputs,
 * observes the view model's toggleOne, and attaches one text watcher to both fields. onSelected
 * tells the save listener whether the input is complete, and onSubmit sends the entry to the view
 * model. Both read binding, so they need the view to exist.
 */
package app.ssid;


import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

import app.report.state.ViewMode;
import app.callbacks.MultiCallback;
import app.ssiddetail.OnPelmeNixFragmentEvent;
import bitmap.transcode.ViewFinder;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.SsidDetails;
import app.databinding.FragmentSmartCastManualBinding;
import gateway.detail.GatewayViewModelFactory;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import pelmenix.PelmeNixAddDialog;
import gd.CollectionUtils;

import java.util.List;

import my.util.EzmUtils;

/**
 * Manual entry of one PelmeNix device by name and MAC address.
 */
public final class PelmeNixManualFragment extends Fragment implements OnPelmeNixFragmentEvent {

    public static final int INDEX_NONE = 0;
    public FragmentSmartCastManualBinding binding;
    public final PelmeNixAddDialog.ResultCallback presenterCallbacks;
    public final PelmeNixAddDialog.ButtonStateListener saveListener;
    /**
     * Resolved on the first getViewModel call. At that point the factory reads the fragment's
     * arguments and needs the fragment to be attached to an activity.
     */
    public final Lazy viewModel;

    // The framework recreates the page with this constructor when its add sheet is restored; the
    // sheet closes then (PelmeNixAddDialog.onCreate), so the missing callbacks are never used.
    public PelmeNixManualFragment() {
        this(null, null);
    }

    /**
     * OwnerProvider yields this fragment, and StoreOwnerProvider casts it to a
     * ViewModelStoreOwner. The Lazy uses LazyThreadSafetyMode.NONE, which does no locking and so
     * is meant to be read from one thread. That one owner is shared by the store and extras
     * providers.
     */
    public PelmeNixManualFragment(PelmeNixAddDialog.ResultCallback presenterCallbacks, PelmeNixAddDialog.ButtonStateListener saveListener) {
        this.presenterCallbacks = presenterCallbacks;
        this.saveListener = saveListener;
        Function0 factoryProducer = new ViewModelFactoryProvider();
        OwnerProvider ownerProducer = new OwnerProvider(this);
        Lazy owner$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StoreOwnerProvider(ownerProducer));
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PelmeNixViewModel.class),
                new ViewModelStoreProvider(owner$delegate),
                new CreationExtrasProvider((Function0) null, owner$delegate),
                factoryProducer);
    }

    final class ViewModelFactoryProvider extends Lambda implements Function0 {
        ViewModelFactoryProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            String profileId;
            String orgId;
            String hvId;
            String networkId;
            // Each of orgId, hvId, networkId and profileId falls back to an empty string when
            // there are no arguments or the key is absent, so the factory never receives null.
            Bundle arguments = PelmeNixManualFragment.this.getArguments();
            if (arguments == null || (orgId = arguments.getString("orgId")) == null) {
                orgId = "";
            }
            Bundle arguments2 = PelmeNixManualFragment.this.getArguments();
            if (arguments2 == null || (hvId = arguments2.getString("hvId")) == null) {
                hvId = "";
            }
            Bundle arguments3 = PelmeNixManualFragment.this.getArguments();
            if (arguments3 == null || (networkId = arguments3.getString("networkId")) == null) {
                networkId = "";
            }
            Bundle arguments4 = PelmeNixManualFragment.this.getArguments();
            if (arguments4 == null || (profileId = arguments4.getString("profileId")) == null) {
                profileId = "";
            }
            // requireActivity throws IllegalStateException if the fragment is not attached when
            // the view model is first requested.
            return new GatewayViewModelFactory(ViewMode.ListMode.INSTANCE,
                    PelmeNixManualFragment.this.requireActivity().getApplication(),
                    orgId, hvId, networkId, profileId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the parent; the returned root is what the
        // fragment manager adds.
        View inflate = layoutInflater.inflate(R.layout.fragment_smart_cast_manual, viewGroup, false);
        // missingId tracks the view being checked, so the exception names the first missing one.
        int missingId = R.id.et_mac;
        EditText editText = (EditText) ViewFinder.findChildViewById(inflate, R.id.et_mac);
        if (editText != null) {
            missingId = R.id.et_name;
            EditText editText2 = (EditText) ViewFinder.findChildViewById(inflate, R.id.et_name);
            if (editText2 != null) {
                missingId = R.id.mac_address;
                TextView textView = (TextView) ViewFinder.findChildViewById(inflate, R.id.mac_address);
                if (textView != null) {
                    missingId = R.id.name;
                    TextView textView2 = (TextView) ViewFinder.findChildViewById(inflate, R.id.name);
                    if (textView2 != null) {
                        this.binding = new FragmentSmartCastManualBinding((ConstraintLayout) inflate, editText, editText2, textView, textView2);
                        // Observing with the view's lifecycle owner ties the observation to this
                        // view, so it ends when the view is destroyed. A later onCreateView
                        // registers a new one.
                        getViewModel().toggleOne.observe(getViewLifecycleOwner(), new MultiCallback(this, 16));
                        // A single watcher instance serves both fields.
                        PelmeNixManualWatcher watcher = new PelmeNixManualWatcher(this);
                        this.binding.etMac.addTextChangedListener(watcher);
                        this.binding.etName.addTextChangedListener(watcher);
                        ConstraintLayout constraintLayout = this.binding.root;
                        return constraintLayout;
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and missingId then holds that view's ID. For
        // example, it holds et_name if et_mac was found but et_name was not.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final PelmeNixViewModel getViewModel() {
        return (PelmeNixViewModel) this.viewModel.getValue();
    }

    @Override
    public void onSubmit() {
        // The name and MAC are sent exactly as typed, without trimming.
        SsidDetails.PelmeNixInfo pelmeNixInfo = new SsidDetails.PelmeNixInfo();
        pelmeNixInfo.name = this.binding.etName.getText().toString();
        pelmeNixInfo.mac = this.binding.etMac.getText().toString();
        List list = CollectionUtils.toList(pelmeNixInfo);
        getViewModel().submitDevices(list);
    }

    @Override
    public void onSelected() {
        PelmeNixViewModel viewModel = getViewModel();
        CharSequence text = this.binding.etName.getText();
        Editable text2 = this.binding.etMac.getText();
        // The save button is enabled only when the name has at least one character (spaces count)
        // and the entire MAC text matches macPattern. matches() rejects a pattern hit on only part
        // of the text.
        saveListener.onEnabledChanged((text.length() > 0) && viewModel.macPattern.matcher(text2).matches());
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keypad is hidden on every pause, so it is not left open once this page stops being
        // active.
        EzmUtils.hideKeypad(requireActivity());
    }
}
