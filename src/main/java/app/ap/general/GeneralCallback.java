/*
 * Host callbacks: server change, reload, and address, port and name checks.
 */
package app.ap.general;

public interface GeneralCallback {
  void onServerChanged(int vid, String mode);

  void reload();

  boolean isValidPort(String port);

  boolean isValidAddress(String address);

  boolean isValidName(String name);
}
