/*
 * Request body wrapping a single device id.
 */
package com.lorsara.util.pelvato.model;

public class DeviceId {
    public String id = null;
    public DeviceId(String id) {
        this.id = id;
    }
}
