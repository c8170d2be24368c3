package com.melberel.melberelCloud.module.entities

import com.lorsara.util.pelvato.model.OrgHierarchy

/**
 * One HV with the device, network and client counts summed over it and the HVs below it.
 * gatewayCount stays null when no network below reports one.
 */
data class Hierarchy(
    val id: String,
    val name: String,
    val networkCount: Int,
    val apCount: Int,
    val switchCount: Int,
    val gatewayCount: Int?,
    val clientCount: Int,
    val orgHierarchy: OrgHierarchy,
)
