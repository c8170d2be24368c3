package com.lorsara.util.pelvato.model

import tg.b_2

/**
 * Both servers default to null, so either one can be left unset on its own.
 */
data class DnsServerConfig(
    @b_2("primary_dns")
    var primary_dns: String? = null,
    @b_2("secondary_dns")
    var secondary_dns: String? = null,
)
