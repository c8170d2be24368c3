package com.lorsara.util.pelvato.model

import tg.b_2

/**
 * Subclasses Empty; type and properties both default to null.
 */
data class GatewayLanConfig(
    @b_2("type") var type: String? = null,
    @b_2("properties") var properties: LanConfig? = null,
) : Empty()
