package com.lorsara.util.pelvato.model

import tg.b_2

/**
 * @See com.lorsara.util.pelvato.model.NetworkAlertSettingGet
 */
data class NetworkAlertSettingPost(

        @b_2("gateway_alert")
        var gatewaySetting: NetworkAlertSettingGet.GatewayAlertSettingPost? = null,

        @b_2("switch_alert")
        var switchSetting: NetworkAlertSettingGet.SwitchAlertSetting? = null,

        @b_2("ap_alert")
        var apSetting: NetworkAlertSettingGet.ApAlertSetting? = null

)
