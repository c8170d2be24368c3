/*
 * Recursive tree node: each view lists child views of this same type and its networks, with parent
 * id and timestamps.
 */
package com.lorsara.util.pelvato.model;

import java.util.List;

public class OrgHierarchyTree {
    public String id = null;
    public String name = null;
    public String org_id = null;
    public String parent_hierarchy_view_id = null;
    public List<OrgHierarchyTree> hierarchy_views = null;
    public List<NetworkUserHierarchy> networks = null;
    public Long created_time = null;
    public Long modified_time = null;
}
