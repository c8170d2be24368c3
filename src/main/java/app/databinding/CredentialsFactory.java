/*
 * Keeps five untyped references, each assigned once in a constructor and never changed afterwards.
 * One constructor stores five arbitrary objects in parameter order. The other stores the views of
 * a toolbar layout in the same fields.
 */
package app.databinding;

import android.widget.LinearLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class CredentialsFactory {
  public final Object credentialProvider;

  public final Object tokenProvider;

  public final Object keyProvider;

  public final Object preferencesProvider;

  public final Object settingsProvider;

  public CredentialsFactory(Object credentialProvider, Object tokenProvider, Object keyProvider,
      Object preferencesProvider, Object settingsProvider) {
    this.credentialProvider = credentialProvider;
    this.tokenProvider = tokenProvider;
    this.keyProvider = keyProvider;
    this.preferencesProvider = preferencesProvider;
    this.settingsProvider = settingsProvider;
  }

  // The same fields also hold the views of a toolbar layout.
  public CredentialsFactory(LinearLayout rootLayout, AppBarLayout appBarLayout,
      LinearLayout contentLayout, LinearLayout footerLayout, MaterialToolbar toolbar) {
    // This mapping does not follow field order: appBarLayout lands in preferencesProvider,
    // contentLayout in tokenProvider and footerLayout in keyProvider, so readers must use these
    // pairs.
    this.credentialProvider = rootLayout;
    this.preferencesProvider = appBarLayout;
    this.tokenProvider = contentLayout;
    this.keyProvider = footerLayout;
    this.settingsProvider = toolbar;
  }
}
