package com.lorsara.util.pelvato.model

import tg.b_2

/**
 * id is bound to the "size" key, not to an "id" key.
 */
data class NetworkTrackClients(
        @b_2("size")
        val id: Int,

        @b_2("clients")
        val clients: List<NetworkAlertSettingGet.TrackedClient>
) : Empty()
