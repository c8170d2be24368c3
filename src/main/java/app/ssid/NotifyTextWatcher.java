/*
 * Marks the traffic-shaping screen as having unsaved edits after every change to the watched text,
 * including text set by code. It does nothing while the fragment has no listener.
 */
package app.ssid;

import android.text.Editable;
import android.text.TextWatcher;

public class NotifyTextWatcher implements TextWatcher {
    public final TrafficShapingFragment owner;

    @Override
    public void afterTextChanged(Editable s) {
        SsidDetailView ssidDetailView = this.owner.listener;
        if (ssidDetailView != null) {
            ssidDetailView.setUnsavedEdits(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public NotifyTextWatcher(TrafficShapingFragment owner) {
        this.owner = owner;
    }
}
