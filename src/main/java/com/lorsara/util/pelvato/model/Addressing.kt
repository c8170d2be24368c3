/*
 * Holds one interface's addressing settings. Gson maps them to and from snake_case JSON keys, and
 * the VLAN settings nest as a VLan object.
 */
package com.lorsara.util.pelvato.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null except ports, which starts as an empty list when
 * the object is built without arguments.
 */
data class Addressing(@SerializedName("is_enable")
                      var enable: Boolean? = null,
                      @SerializedName("name")
                      var name: String? = null,
                      @SerializedName("ip_address")
                      var ipAddressing: String? = null,
                      @SerializedName("mask_length")
                      var maskLength: Int? = null,
                      @SerializedName("is_vpn_enable")
                      var vpnEnable: Boolean? = null,
                      @SerializedName("ports")
                      var ports: List<String>? = emptyList(),
                      @SerializedName("vlan")
                      var vlanConfig: VLan? = null)
