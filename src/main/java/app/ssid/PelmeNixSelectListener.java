package app.ssid;

import androidx.fragment.app.FragmentManager;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.PelmeNixActivity;
import com.lorsara.util.pelvato.model.SsidDetails;

import app.ui.PelmeNixAdapter;
import pelmenix.PelmeNixEditDialog;

public final class PelmeNixSelectListener implements PelmeNixAdapter.OnPelmeNixClickListener {
    public final PelmeNixActivity activity;

    public PelmeNixSelectListener(PelmeNixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, SsidDetails.PelmeNixInfo pelmeNixInfo) {
        PelmeNixEditDialog editDialog = this.activity.editDialog.getValue();
        FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
        // The tapped item is set on the dialog before show is called, so the dialog sees the item
        // that was tapped.
        editDialog.pelmeNixInfo = pelmeNixInfo;
        editDialog.show(supportFragmentManager, editDialog.getDialogTag());
    }
}
