package com.lorsara.util.pelvato.model

import tg.b_2

/**
 * authType is a free-form String, and no allowed values are enforced here.
 */
data class CaptivePortal(@b_2("is_enable") var enable: Boolean? = null,
                    @b_2("auth_type") var authType: String? = null)
