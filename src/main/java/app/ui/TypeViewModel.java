/*
 * AndroidViewModel that keeps the latest LanSettingResult in a MutableLiveData and exposes the
 * same object as read-only LiveData. setType rejects null and uses setValue, so it must be called
 * on the main thread.
 */
package app.ui;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.gateway.LanSettingResult;
import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;

public final class TypeViewModel extends AndroidViewModel {
    public final MutableLiveData<LanSettingResult> typeData = new MutableLiveData<>();
    /**
     * The same instance as typeData, typed as LiveData so that observers cannot set values through
     * it.
     */
    public final LiveData<LanSettingResult> type = typeData;

    public TypeViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
    }

    public final void setType(LanSettingResult type) {
        Intrinsics.checkNotNullParameter(type, "type");
        typeData.setValue(type);
    }
}
