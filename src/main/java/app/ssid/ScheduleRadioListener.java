/*
 * Maps a checked radio button to a preset schedule for one of two owners, with kind deciding how
 * the untyped owner is cast. Kind 0 sets a ScheduleMode on a ScheduleFragment's adapter. Any other
 * kind sets a DayTemplate on a PoESchedulingSettingActivity's adapter and then shows its save
 * button.
 */
package app.ssid;

import android.widget.RadioGroup;

import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.PoESchedulingSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.SchedulingAdapter;
import com.melberel.pelvato.R;

/**
 * ScheduleFragment / PoESchedulingSettingActivity 的
 * RadioGroup.OnCheckedChangeListener，依 kind 切換：
 *   0:   ScheduleFragment             (rb_always / rb_everyday / rb_weekday → mode)
 *   其他: PoESchedulingSettingActivity (rb_always / rb_everyday / rb_weekday → DayTemplate)
 */
public final class ScheduleRadioListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * Typed as Object so that both owners fit. An owner that does not match kind fails with
     * ClassCastException on the first event.
     */
    public final Object owner;
    public final int kind;

    public ScheduleRadioListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (kind) {
            case 0: {
                ScheduleFragment self = (ScheduleFragment) owner;
                SsidScheduleAdapter adapter = self.scheduleAdapter;

                SsidScheduleAdapter.ScheduleMode newMode = null;

                if (checkedId == R.id.rb_always) {
                    newMode = SsidScheduleAdapter.ScheduleMode.ALWAYS;
                } else if (checkedId == R.id.rb_everyday) {
                    newMode = SsidScheduleAdapter.ScheduleMode.EVERYDAY;
                } else if (checkedId == R.id.rb_weekday) {
                    newMode = SsidScheduleAdapter.ScheduleMode.WEEKDAY;
                }
                // Ids other than the three presets, such as rb_custom or -1 from clearCheck, leave
                // the current mode unchanged.
                if (newMode != null) {
                    adapter.setMode(newMode);
                }
                break;
            }
            default: {
                PoESchedulingSettingActivity self = (PoESchedulingSettingActivity) owner;
                if (checkedId == R.id.rb_always) {
                    self.scheduleAdapter.setTemplate(SchedulingAdapter.DayTemplate.ALWAYS);
                } else if (checkedId == R.id.rb_everyday) {
                    self.scheduleAdapter.setTemplate(SchedulingAdapter.DayTemplate.EVERYDAY);
                } else if (checkedId == R.id.rb_weekday) {
                    self.scheduleAdapter.setTemplate(SchedulingAdapter.DayTemplate.WEEKDAY);
                }
                // Runs for every id, including ones that matched no template, so even a cleared
                // group shows the save button.
                self.showSaveButton();
                break;
            }
        }
    }
}
