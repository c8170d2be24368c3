package com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail;

import kotlin.jvm.internal.Intrinsics;

import pelmenix.PelmeNixEditDialog;
import app.ui.PelmeNixViewModel;

/**
 * Reloads the PelmeNix list when the edit dialog finishes. If viewModel is unset, the Kotlin
 * uninitialized-property exception is thrown instead.
 */
public final class PelmeNixDismissListener implements PelmeNixEditDialog.ActionListener {
    public final PelmeNixActivity activity;

    public PelmeNixDismissListener(PelmeNixActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public void onDone() {
        PelmeNixViewModel viewModel = this.activity.viewModel;
        if (viewModel != null) {
            viewModel.loadPelmeNixList();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            // Never reached: the line above always throws.
            throw null;
        }
    }
}
