/*
 * Request body naming a new hierarchy view and the id of its parent view.
 */
package com.lorsara.util.pelvato.model;

public class CreateOrgHierarchy {
    public String parent_hierarchy_view_id = null;
    public String name = null;
}
