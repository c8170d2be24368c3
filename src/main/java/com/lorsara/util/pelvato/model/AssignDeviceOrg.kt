/*
 * With no annotations, Gson uses the property names org_id and device_ids as keys.
 */
package com.lorsara.util.pelvato.model

data class AssignDeviceOrg(val org_id: String, val device_ids: List<String>)
