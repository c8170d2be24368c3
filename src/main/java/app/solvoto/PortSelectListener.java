package app.solvoto;

import android.annotation.SuppressLint;
import android.view.View;

import app.ui.PortAdapter;

import com.melberel.pelvato.R;

import my.util.PortDataHandler;

public final class PortSelectListener implements PortAdapter.PortClickListener {
    public final SwitchPortsFragment fragment;

    public PortSelectListener(SwitchPortsFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onPortClick(int i, PortDataHandler.Port port) {
        // Stored in the view model so the adapter is seeded with this selection when the view is
        // rebuilt.
        this.fragment.getViewModel().selectedIndex = i;
        // A negative index means nothing is selected. Port is then not read, the label is cleared,
        // and the detail view keeps its space but is invisible.
        boolean z = i > -1;
        this.fragment.binding.portLabel.setText(z ? this.fragment.getString(R.string.Port) + " " + port.getId() : "");
        this.fragment.binding.detailView.setVisibility(z ? View.VISIBLE : View.INVISIBLE);
    }
}
