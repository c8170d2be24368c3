/*
 * Serves two LiveData sources on the CPU fragment through one observer class, picked by the type
 * given at construction. Type 0 takes a Boolean and toggles three views of the port item binding
 * together. Any other type takes an Integer row index and refreshes that row of the ping list
 * adapter from displayedResults. Both branches throw if the fragment's binding or adapter is not
 * set yet, so the observers must be registered after those exist.
 */
package app.solvoto;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.databinding.PortItemBinding;
import app.ui.PingListAdapter;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PingObserver implements Observer {
    /**
     * 0 selects the Boolean visibility branch and every other value the row-update branch; pairing
     * a type with the wrong LiveData fails with a ClassCastException on the first value.
     */
    public final int type;
    public final SwitchActCpuFragment fragment;

    public PingObserver(SwitchActCpuFragment switchActCpuFragment, int type) {
        this.type = type;
        this.fragment = switchActCpuFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                Boolean it = (Boolean) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // True hides dividerLeft, blockedIcon
                // and poeIcon together while keeping their layout space; false shows all three.
                int visibility = View.INVISIBLE;
                if (!it.booleanValue()) {
                    visibility = View.VISIBLE;
                }
                PortItemBinding portItemBinding = fragment.binding;
                if (portItemBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) portItemBinding.dividerLeft).setVisibility(visibility);
                PortItemBinding portItemBinding2 = fragment.binding;
                if (portItemBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) portItemBinding2.ivBlocked).setVisibility(visibility);
                PortItemBinding portItemBinding3 = fragment.binding;
                if (portItemBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) portItemBinding3.ivPoE).setVisibility(visibility);
                return;
            default:
                Integer it2 = (Integer) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                PingListAdapter pingListAdapter = fragment.pingAdapter;
                if (pingListAdapter != null) {
                    Intrinsics.checkNotNullExpressionValue(it2, "it");
                    int intValue = it2.intValue();
                    // Reads displayedResults rather than pingResults, so the index must be valid
                    // for that list, and an index past its end throws. A null list passes null
                    // instead; for example, index 2 with no list updates row 2 with a null
                    // response.
                    List<Object> results = fragment.getViewModel().displayedResults.getValue();
                    pingListAdapter.updateResponse(intValue, results != null ? results.get(it2.intValue()) : null);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("pingAdapter");
                throw null;
        }
    }
}
