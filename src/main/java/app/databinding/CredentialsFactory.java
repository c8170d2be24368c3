package app.databinding;

import android.widget.LinearLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Each zza call builds a new se.k0 from the five stored providers.
 */
public final class CredentialsFactory implements ve.u_2 {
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
    this.credentialProvider = rootLayout;
    this.preferencesProvider = appBarLayout;
    this.tokenProvider = contentLayout;
    this.keyProvider = footerLayout;
    this.settingsProvider = toolbar;
  }

  @Override
  public Object zza() {
    // The credential, preferences and settings providers are asked for their values now. The token
    // and key providers go through ve.t_2.a instead. The argument order must match the se.k0
    // constructor.
    return new se.k0((se.v_2) ((ve.u_2) credentialProvider).zza(), ve.t_2.a((ve.u_2) tokenProvider), ve.t_2.a((ve.u_2) keyProvider), (se.r0_2) ((ve.u_2) preferencesProvider).zza(), (se.p1_2) ((ve.u_2) settingsProvider).zza());
  }
}
