/*
 * Contract to push, read back, validate and redraw general network settings.
 */
package app.ap.general;

import com.lorsara.util.pelvato.model.NetworkGeneral;

public interface GeneralView {

  void refresh();

  boolean validate();

  NetworkGeneral getData();

  void setData(NetworkGeneral general);

}
