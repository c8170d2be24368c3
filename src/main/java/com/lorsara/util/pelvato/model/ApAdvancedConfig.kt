package com.lorsara.util.pelvato.model

import tg.b_2

/**
 * Both sections are optional, so a no-argument instance carries neither setting.
 */
data class ApAdvancedConfig(@b_2("management_vlan")
                            var management_vlan: ManagementVlanConfig? = null,
                            @b_2("mesh")
                            var mesh: MeshPairConfig? = null)
