/*
 * Drives the LAN settings screen's loading layout from Boolean values, with kind choosing the
 * mode. Kind 0 only shows or hides the layout; any other kind also treats false as the end of the
 * operation, then reports success to the hosting activity or shows the view model's error message
 * in the invalid-value dialog.
 */
package app.gateway;

import android.view.View;

import androidx.lifecycle.Observer;

import com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway.GatewayLanSettingFragment;
import com.melberel.pelvato.R;
import kotlin.jvm.internal.Intrinsics;

public final class LanVisibilityObserver implements Observer<Object> {

    /**
     * 0 picks the plain visibility branch; any other value picks the result branch.
     */
    public final int kind;
    public final GatewayLanSettingFragment fragment;

    public LanVisibilityObserver(GatewayLanSettingFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        GatewayLanSettingFragment _fragment;
        switch (this.kind) {
            case 0:
                _fragment = this.fragment;
                Boolean visibility = (Boolean) obj;
                Intrinsics.checkNotNullParameter(_fragment,"this$0");
                Intrinsics.checkNotNullExpressionValue(visibility,"it");

                // True shows the loading layout and false hides it. A null
                // binding ends in a throw.
                if (_fragment.binding != null) {
                    _fragment.binding.loadingLayout.setVisibility(!visibility ? View.GONE : View.VISIBLE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

            default:
                _fragment = this.fragment;
                Boolean saving = (Boolean) obj;
                Intrinsics.checkNotNullParameter(_fragment,"this$0");
                // Unlike kind 0, obj is not null-checked here, so a null Boolean fails when it is
                // unboxed in the test below.
                if (_fragment.binding != null){
                    _fragment.binding.loadingLayout.setVisibility(saving ? View.VISIBLE : View.GONE);

                    // Once loading ends, report success or show the error message
                    if (!saving) {
                        String message = _fragment.getViewModel().errorMessage;
                        // An empty errorMessage means success; the activity must implement
                        // LanSettingView or the cast throws ClassCastException.
                        if ((message.length() == 0 ? 1 : 0) != 0) {
                            ((LanSettingView) _fragment.requireActivity())
                                    .showResult(R.id.gatewayLanSettingFragment, LanSettingResult.Success);
                        } else {
                            _fragment.showInvalidValueDialog(message);
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

        }
    }
}
