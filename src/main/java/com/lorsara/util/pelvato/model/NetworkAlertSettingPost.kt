package com.lorsara.util.pelvato.model

import com.google.gson.annotations.SerializedName

/**
 * @See com.lorsara.util.pelvato.model.NetworkAlertSettingGet
 */
data class NetworkAlertSettingPost(

        @SerializedName("gateway_alert")
        var gatewaySetting: NetworkAlertSettingGet.GatewayAlertSettingPost? = null,

        @SerializedName("switch_alert")
        var switchSetting: NetworkAlertSettingGet.SwitchAlertSetting? = null,

        @SerializedName("ap_alert")
        var apSetting: NetworkAlertSettingGet.ApAlertSetting? = null

)
