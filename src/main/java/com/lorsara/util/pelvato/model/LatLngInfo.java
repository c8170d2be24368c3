/*
 * Boxed latitude and longitude, which stay null when no coordinates are present.
 */
package com.lorsara.util.pelvato.model;

import java.io.Serializable;

public class LatLngInfo implements Serializable {
    public Double latitude = null;
    public Double longitude = null;
}
