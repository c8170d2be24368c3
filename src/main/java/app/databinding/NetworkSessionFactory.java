/*
 * Keeps seven untyped references, each set once from the constructor parameter with the same name
 * and position and never changed. No argument is checked, so a null passed in is stored and read
 * back as null.
 */
package app.databinding;

public final class NetworkSessionFactory {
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
}
