package com.lorsara.util.pelvato.model

import tg.b_2

/**
 * Every field is nullable and defaults to null except ports, which starts as an empty list but may
 * still be set to null.
 */
data class Addressing(@b_2("is_enable")
                      var enable: Boolean? = null,
                      @b_2("name")
                      var name: String? = null,
                      @b_2("ip_address")
                      var ipAddressing: String? = null,
                      @b_2("mask_length")
                      var maskLength: Int? = null,
                      @b_2("is_vpn_enable")
                      var vpnEnable: Boolean? = null,
                      @b_2("ports")
                      var ports: List<String>? = emptyList(),
                      @b_2("vlan")
                      var vlanConfig: VLan? = null)
