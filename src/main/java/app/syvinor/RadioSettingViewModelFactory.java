/*
 * Builds the settings view model for a ViewModelProvider from the three values captured at
 * construction.
 */
package app.syvinor;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

/**
 * Supplies the application, site type and country that the SyviNorViewModel constructor
 * needs.
 */
public final class RadioSettingViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final Application application;
    public final String country;
    public final SyviNorFragment.SiteType mode;

    public RadioSettingViewModelFactory(Application app, SyviNorFragment.SiteType mode2, String country2) {
        Intrinsics.checkNotNullParameter(country2, "country");
        this.application = app;
        this.mode = mode2;
        this.country = country2;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        // cls is only null-checked, and each call returns a new SyviNorViewModel whatever class is
        // asked for. Of the stored values, only country was checked for null.
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        return (T) new SyviNorViewModel(this.application, this.mode, this.country);
    }
}
