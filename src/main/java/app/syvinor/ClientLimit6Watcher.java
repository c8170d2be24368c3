/*
 * Copies the etLimit6 field into the client limit of the 6 GHz radio held by the settings view
 * model. Only afterTextChanged acts, and only while etLimit6 has focus. It flags the settings as
 * changed, validates the text through the fragment's validateRangeInput, and on success stores the
 * parsed value in the 6 GHz RadioInfo.
 */
package app.syvinor;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.lorsara.util.pelvato.model.RadioInfo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import my.util.RadioSettingUtil;

import app.databinding.RadioSettingBinding;

public final class ClientLimit6Watcher implements TextWatcher {
    /**
     * Source of the binding, the view models and the range check. A null binding at any of the
     * three reads throws UninitializedPropertyAccessException.
     */
    public final SyviNorFragment fragment;

    @Override
    public void beforeTextChanged(CharSequence s, int i, int i2, int i3) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public void onTextChanged(CharSequence s, int i, int i2, int i3) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public void afterTextChanged(Editable s) {
        RadioSettingUtil value;
        Intrinsics.checkNotNullParameter(s, "s");
        RadioSettingBinding radioSettingBinding = this.fragment.binding;
        RadioInfo radioInfo = null;
        if (radioSettingBinding != null) {
            // Text changes that happen while the field is not focused, such as values filled in by
            // code, do nothing here.
            if (!radioSettingBinding.etLimit6.hasFocus()) {
                return;
            }
            // This comes before the range check, so even rejected input marks the settings as
            // changed, while clientLimit stays unchanged.
            this.fragment.getViewModel().markSettingChanged();
            RadioSettingBinding radioSettingBinding2 = fragment.binding;
            if (radioSettingBinding2 != null) {
                EditText editText = radioSettingBinding2.etLimit6;
                Intrinsics.checkNotNullExpressionValue(editText, "binding.etLimit6");
                if (fragment.validateRangeInput(editText)) {
                    RadioSettingBinding radioSettingBinding3 = this.fragment.binding;
                    if (radioSettingBinding3 != null) {
                        // Trimmed before parsing, so " 8" becomes 8.
                        int limit6 = Integer.parseInt(StringsKt.trim(radioSettingBinding3.etLimit6.getEditableText().toString()).toString());
                        value = this.fragment.getSettingsViewModel().radioSettings.getValue();
                        if (value != null) {
                            radioInfo = value.getSyviNor6();
                        }
                        if (radioInfo != null) {
                            // The RadioInfo is updated in place and radioSettings is not set
                            // again, so no observer is notified. A 6 GHz radio can be absent, and
                            // then nothing is stored.
                            radioInfo.clientLimit = limit6;
                            return;
                        }
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public ClientLimit6Watcher(SyviNorFragment syviNorFragment) {
        this.fragment = syviNorFragment;
    }
}
