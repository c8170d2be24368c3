// Stand-in for Google's places-compat Place (com.google.android.libraries.places:places-compat, served by no registry).
package com.google.android.libraries.places.compat;

import com.google.android.gms.maps.model.LatLng;

/**
 * A place that the user picked from the autocomplete.
 */
public interface Place {
    LatLng getLatLng();
}
