package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * The view binding of activity_diag, which DiagActivity fills by hand: the root, the app bar, the
 * countdown bar with its icon and text, the toolbar and the countdown note.
 */
public final class DiskCacheFactory {
    public final LinearLayout fileNameProvider;
    public final AppBarLayout settingsProvider;
    public final ConstraintLayout configProvider;
    public final ImageView contextProvider;
    public final MaterialToolbar storageProvider;
    public final TextView scopeProvider;
    public final TextView cacheProvider;


    public DiskCacheFactory(LinearLayout fileNameProvider, AppBarLayout settingsProvider, ConstraintLayout configProvider, ImageView contextProvider, MaterialToolbar storageProvider, TextView scopeProvider, TextView cacheProvider) {
        this.fileNameProvider = fileNameProvider;
        this.settingsProvider = settingsProvider;
        this.configProvider = configProvider;
        this.contextProvider = contextProvider;
        this.storageProvider = storageProvider;
        this.scopeProvider = scopeProvider;
        this.cacheProvider = cacheProvider;
    }
}
