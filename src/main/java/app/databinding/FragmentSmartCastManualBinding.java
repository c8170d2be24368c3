package app.databinding;

import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of fragment_smart_cast_manual, the PelmeNix manual entry form.
 */
public final class FragmentSmartCastManualBinding {
    @NonNull
    public final ConstraintLayout root;

    public final EditText etMac;
    public final EditText etName;

    public FragmentSmartCastManualBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etMac, @NonNull EditText etName, @NonNull TextView macAddress, @NonNull TextView name) {
        this.root = rootView;
        this.etMac = etMac;
        this.etName = etName;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
