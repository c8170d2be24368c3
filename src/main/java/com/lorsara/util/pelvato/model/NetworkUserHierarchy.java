/*
 * Gson model of one hierarchy view with its parent id, description, member users, and created and
 * modified times.
 */
package com.lorsara.util.pelvato.model;

import java.util.List;

public class NetworkUserHierarchy {
    public String id = null;
    public String name = null;
    public String parent_hierarchy_view_id = null;
    public String description = null;
    public List<OrgUser> users = null;
    public Long created_time = null;
    public Long modified_time = null;
}
