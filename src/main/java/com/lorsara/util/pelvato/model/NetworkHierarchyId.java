/*
 * Gson model carrying a result code and message with a network's id, name, country and time zone.
 */
package com.lorsara.util.pelvato.model;

public class NetworkHierarchyId extends Empty {
    public Integer code = null;
    public String message = null;
    public String id = null;
    public String name = null;
    public String country = null;
    public String time_zone = null;
}
