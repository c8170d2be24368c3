package com.lorsara.util.pelvato.model

import tg.b_2

/**
 * The idle_timeout_second key states the unit as seconds; zero or negative values are not
 * rejected.
 */
data class Cellular(@b_2("is_enable")
                    var enable: Boolean? = null,
                    @b_2("pincode")
                    var pinCode: String? = null,
                    @b_2("idle_timeout_second")
                    var idleTimeout: Int? = null,
                    @b_2("is_on_demand_enable")
                    var isOnDemand: Boolean? = null)
