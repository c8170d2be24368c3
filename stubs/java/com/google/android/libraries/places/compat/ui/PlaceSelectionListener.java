// Stand-in for Google's places-compat PlaceSelectionListener (com.google.android.libraries.places:places-compat, served by no registry).
package com.google.android.libraries.places.compat.ui;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.compat.Place;

/**
 * Told the place the user picked, or why the search failed.
 */
public interface PlaceSelectionListener {
    void onPlaceSelected(Place place);

    void onError(Status status);
}
