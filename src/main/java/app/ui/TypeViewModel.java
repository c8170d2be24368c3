package app.ui;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.gateway.LanSettingResult;

/**
 * type exposes typeData as LiveData for readers; writes go through setType.
 */
public final class TypeViewModel extends AndroidViewModel {
    public final androidx.lifecycle.w_2<LanSettingResult> typeData = new androidx.lifecycle.w_2<>();
    public final LiveData<LanSettingResult> type = typeData;

    public TypeViewModel(Application application) {
        super(application);
        ij.k_2.f(application, "application");
    }

    public final void setType(LanSettingResult type) {
        ij.k_2.f(type, "type");
        typeData.j(type);
    }
}
