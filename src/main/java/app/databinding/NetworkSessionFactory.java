package app.databinding;

/**
 * Each zza call builds a new se.o1_2 from the seven stored providers.
 */
public final class NetworkSessionFactory implements ve.u_2 {
  public final Object sessionProvider;

  public final Object credentialProvider;

  public final Object networkProvider;

  public final Object tokenProvider;

  public final Object preferencesProvider;

  public final Object errorHandlerProvider;

  public final Object settingsProvider;

  public NetworkSessionFactory(Object sessionProvider, Object credentialProvider,
      Object networkProvider, Object tokenProvider, Object preferencesProvider,
      Object errorHandlerProvider, Object settingsProvider) {
    this.sessionProvider = sessionProvider;
    this.credentialProvider = credentialProvider;
    this.networkProvider = networkProvider;
    this.tokenProvider = tokenProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public Object zza() {
    // The credential and token providers go through ve.t_2.a, while the other five are asked for
    // their values now. The argument order must match the se.o1_2 constructor.
    return new se.o1_2((se.v_2) ((ve.u_2) sessionProvider).zza(), ve.t_2.a((ve.u_2) credentialProvider), (se.a1_2) ((ve.u_2) networkProvider).zza(), ve.t_2.a((ve.u_2) tokenProvider), (se.r0_2) ((ve.u_2) preferencesProvider).zza(), (ue.b_2) ((ve.u_2) errorHandlerProvider).zza(), (se.p1_2) ((ve.u_2) settingsProvider).zza());
  }
}
