/*
 * Groups an access point's management VLAN and mesh pairing settings under the JSON keys
 * management_vlan and mesh.
 */
package com.lorsara.util.pelvato.model

import com.google.gson.annotations.SerializedName

data class ApAdvancedConfig(@SerializedName("management_vlan")
                            var management_vlan: ManagementVlanConfig? = null,
                            @SerializedName("mesh")
                            var mesh: MeshPairConfig? = null)
