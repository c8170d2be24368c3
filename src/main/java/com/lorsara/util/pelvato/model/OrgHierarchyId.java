/*
 * Hierarchy view id returned together with a response code and message.
 */
package com.lorsara.util.pelvato.model;

public class OrgHierarchyId extends Empty {
    public String id = null;
    public Integer code = null;
    public String message = null;
}
