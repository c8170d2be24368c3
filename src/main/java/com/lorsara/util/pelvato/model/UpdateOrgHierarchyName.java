/*
 * Request body whose single field is the name to set.
 */
package com.lorsara.util.pelvato.model;

public class UpdateOrgHierarchyName {

    /** Org name */
    public String name = null;

}
