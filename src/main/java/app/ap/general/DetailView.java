/*
 * Contract for showing a syslog server, its switch, and reloading.
 */
package app.ap.general;

public interface DetailView {

    void setServer(String server, String port);

    void setSyslogEnabled(boolean on);

    void reload();

}
