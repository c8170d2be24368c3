/*
 * Writes a time picked from a list into the DCS settings held by the settings view model, then
 * marks the settings as changed. allowEmpty decides both the target field and the meaning of index
 * 0. When false, list[it] goes to startTime1. When true, index 0 clears startTime2 to an empty
 * string, and any other index writes list[it] there.
 */
package app.syvinor;

import androidx.lifecycle.MutableLiveData;

import com.lorsara.util.pelvato.model.DCSSettings;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class TimeSelectListener implements MonthPickerDialog.OnMonthSelectedListener {
    public final SyviNorFragment fragment;
    public final boolean allowEmpty;
    /**
     * Holds the picker's entries; position it in this list is the value written.
     */
    public final List list;

    @Override
    public final void onRegionSelected(int it) {
        DCSSettings updatedSettings;
        boolean z = this.allowEmpty;
        List list = this.list;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(list, "$list");
        SyviNorViewModel viewModel = fragment.getSettingsViewModel();
        boolean isFirstTime = !z;
        String time = "";
        // For example, allowEmpty true with it = 0 gives "", and it = 2 gives list.get(2). With
        // allowEmpty false, it = 0 reads list.get(0), so it must always be a valid index.
        if (!z || it != 0) {
            time = (String) list.get(it);
        }
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(time, "time");
        updatedSettings = viewModel.mutableDcsSettings.getValue();
        if (updatedSettings != null) {
            DCSSettings newSettings = updatedSettings;
            // The settings object is edited in place, and that same instance is then set again.
            if (isFirstTime) {
                newSettings.setStartTime1(time);
            } else {
                newSettings.setStartTime2(time);
            }
            MutableLiveData<DCSSettings> mutableLiveData = viewModel.mutableDcsSettings;
            mutableLiveData.setValue(mutableLiveData.getValue());
        }
        // Marked as changed even when there were no settings and nothing was written.
        fragment.getViewModel().markSettingChanged();
    }

    public TimeSelectListener(SyviNorFragment syviNorFragment, boolean allowEmpty, List list) {
        this.fragment = syviNorFragment;
        this.allowEmpty = allowEmpty;
        this.list = list;
    }
}
