package app.ssiddetail;

/**
 * A page of the PelmeNix add sheet: told when its tab is selected and when the sheet's positive
 * button submits it.
 */
public interface OnPelmeNixFragmentEvent {
    void onSubmit();

    void onSelected();
}
