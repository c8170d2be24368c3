package app.gateway;

import android.text.Editable;
import android.text.TextWatcher;

import com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway.InterfaceWanFragment;
import com.lorsara.util.pelvato.model.Cellular;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Copies the idle timeout field into the cellular settings of the WAN config, but only while
 * etIdleTimeout has focus.
 */
public final class IdleTimeoutWatcher implements TextWatcher {
    public final InterfaceWanFragment fragment;

    public IdleTimeoutWatcher(InterfaceWanFragment interfaceWanFragment) {
        this.fragment = interfaceWanFragment;
    }

    @Override
    public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
    }

    @Override
    public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (this.fragment.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else if (this.fragment.binding
                .etIdleTimeout.isFocused()) {
            Cellular cellularChecked11 = this.fragment.getViewModel().getGatewayWan().getCellular();

            // With no cellular section the edit is dropped. Text that does not fit an int is
            // stored as the empty field is.
            if (cellularChecked11 != null) {

                int parseInt;

                // parseInt is a flag here, not the value: 1 for null, empty or non-int text, 0
                // otherwise.
                byte b = 1;

                if (s != null) {
                    if (s.length() == 0 || StringsKt.toIntOrNull(s.toString()) == null) {
                        parseInt = b;
                    } else {
                        parseInt = 0;
                    }
                } else {
                    parseInt = b;
                }

                // An empty field stores -1
                cellularChecked11.setIdleTimeout(parseInt == 0 ? Integer.parseInt(s.toString()) : -1);
            }
        }
    }
}
