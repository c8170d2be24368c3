/*
 * Organisation record pairing a response code and message with identity, locale, creator, users
 * and the root hierarchy view; every field starts null.
 */
package com.lorsara.util.pelvato.model;

import java.util.List;

public class OrgConfig extends Empty {
    public Integer code = null;
    public String message = null;
    public String id = null;
    public String name = null;
    public String country = null;
    public String time_zone = null;
    public String description = null;
    public String creator = null;
    public List<OrgUser> users = null;
    public OrgHierarchy root_hierarchy_view = null;
}
