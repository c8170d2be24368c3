/*
 * Any change to the template radio group, whether made by the user or by code, marks
 * SplashPageFragment as having unsaved edits and re-evaluates its enabled state.
 */
package app.ssid;

import android.widget.RadioGroup;

public final class TemplateRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final SplashPageFragment owner;

    public TemplateRadioListener(SplashPageFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int id) {
        // updateEnabledState runs even when no listener is attached.
        if (owner.listener != null) {
            owner.listener.setUnsavedEdits(true);
        }

        owner.updateEnabledState();
    }
}
