/*
 * Six outcome values, passed as the second argument of LanSettingView.showResult.
 */
package app.gateway;

public enum LanSettingResult {
                      Success,
                      BackAndUpdate,
                      Cancel,
                      OnDataChanged,
                      ShowAdd,
                      None,
}
