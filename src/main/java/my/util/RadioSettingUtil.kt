/*
 * Links the 2.4, 5 and optional 6 GHz radio settings to their band plans, turning stored values
 * into menu text and chosen menu text back into stored values. Getters pick the band's plan
 * through getRadioSettingMenu, read the matching info object and show a stored channel "0" or tx
 * power 0 as "Auto". Setters write into the info objects in place. setCurrentHtMode and
 * setPSCChannelEnabled then re-resolve the stored channel through getRealChannel against the
 * plan's JSON tables.
 */
package my.util

import app.channels.Band2GHzPlan
import app.channels.Band5GHzPlan
import app.channels.Band6GHzPlan
import app.channels.BandPlan
import com.google.gson.JsonObject
import com.lorsara.util.pelvato.model.NetworkWideRadioInfo
import java.text.DecimalFormat

/**
 * The info objects are held by reference, so every setter's change is visible through any other
 * reference to them. radioSettingMenuList must contain a plan of each band type that is asked for,
 * because getRadioSettingMenu applies !! to the lookup.
 */
class RadioSettingUtil(
    val syviNor24: NetworkWideRadioInfo,
    val syviNor5: NetworkWideRadioInfo,
    val syviNor6: NetworkWideRadioInfo?,
    val radioSettingMenuList: List<BandPlan>
) {

    enum class Radio {
        RADIO_24G, RADIO_5G, RADIO_6G
    }

    /**
     * Rebuilt on each read. 2.4 and 5 GHz are always included, and 6 GHz is added only when
     * syviNor6 exists and its channel menu passes the check below.
     */
    val radioList: MutableList<NetworkWideRadioInfo>
        get() = mutableListOf<NetworkWideRadioInfo>().apply {
            add(syviNor24)
            add(syviNor5)

            // getChannelMenu always puts "Auto" first. With PSC on, size > 1 therefore demands at
            // least one real channel. With PSC off, isNotEmpty holds for any non-null syviNor6.
            if (syviNor6 != null && ((syviNor6?.isPscChannelEnabled == true && getChannelMenu(Radio.RADIO_6G).size > 1)
                || (syviNor6?.isPscChannelEnabled != true && getChannelMenu(Radio.RADIO_6G).isNotEmpty()))) {
                add(syviNor6!!)
            }
        }

    /**
     * A stored channel of "0" means automatic selection, and a missing 6 GHz radio also counts as
     * automatic.
     */
    fun isAutoChannel(radio: Radio): Boolean {
        return when(radio) {
            Radio.RADIO_24G -> syviNor24.channel == "0"
            Radio.RADIO_5G -> syviNor5.channel == "0"
            Radio.RADIO_6G -> (syviNor6?.channel ?: "0") == "0"
        }
    }

    fun getHtModeMenu(radio: Radio): Array<String> {
        return getRadioSettingMenu(radio).widths.toTypedArray()
    }

    /**
     * Lists the plan's channels for the width currently stored on that band, with "Auto"
     * prepended. For 6 GHz with PSC on, the list is narrowed to the width-specific PSC list.
     */
    fun getChannelMenu(radio: Radio): Array<String> {
        val channelWidth = when(radio) {
            Radio.RADIO_24G -> syviNor24.channelWidth
            Radio.RADIO_5G -> syviNor5.channelWidth
            Radio.RADIO_6G -> syviNor6?.channelWidth.orEmpty()
        }

        val bandChannels = getRadioSettingMenu(radio).channelsForWidth(channelWidth).toMutableList()
        bandChannels.add(0, "Auto")

        return if (radio == Radio.RADIO_6G && syviNor6?.isPscChannelEnabled == true) {
            // The plan is found by an `is Band6GHzPlan` test, so this cast matches whenever a plan
            // was found.
            val sixBand = getRadioSettingMenu(Radio.RADIO_6G) as Band6GHzPlan
            val lPScChannel = when (channelWidth) {
                "20" -> sixBand.channelNames
                "40" -> sixBand.sortedCenters40
                "80" -> sixBand.sortedCenters80
                "160" -> sixBand.sortedCenters160
                else -> emptyList()
            }

            // Sorting uses the integer before the first "-", and text that does not parse sorts as
            // 0. For example, "5" comes before "21", where plain text order would put "21" first.
            // "Auto" drops out of the intersection and is added back on the next line.
            val channels = lPScChannel.intersect(bandChannels.toSet()).sortedBy { it.split("-")[0].toIntOrNull()?:0 }.toMutableList()
            channels.add(0, "Auto")
            channels.toTypedArray()
        } else {
            bandChannels.toTypedArray()
        }
    }

    /**
     * Each of the plan's channelNumbers becomes "N dBm" through toInt, so 20 turns into "20 dBm".
     * The list starts with "Auto", which setCurrentTxPower reads back as 0.
     */
    fun getTxPowerMenu(radio: Radio): Array<String> {
        val txPowerList = getRadioSettingMenu(radio).channelNumbers.map {
            "${it.toInt()} dBm"
        }.toMutableList()
        txPowerList.add(0, "Auto")
        return txPowerList.toTypedArray()
    }

    /**
     * Reverses setCurrentChannel. For widths above 20 on 5 and 6 GHz, the stored channel is a
     * value in a channelsByCenter map, and the key whose value matches it is what gets shown.
     * Anything not found shows as "Auto".
     */
    fun getCurrentChannelDisplay(radio: Radio): String {
        val channelWidth = when(radio) {
            Radio.RADIO_24G -> syviNor24.channelWidth
            Radio.RADIO_5G -> syviNor5.channelWidth
            Radio.RADIO_6G -> syviNor6?.channelWidth.orEmpty()
        }

        val channelMHz = when(radio) {
            Radio.RADIO_24G -> syviNor24.channel
            Radio.RADIO_5G -> {
                val radioSettingMenu = getRadioSettingMenu(Radio.RADIO_5G) as Band5GHzPlan

                val channel = syviNor5.channel
                // On 5 GHz only 40 and 80 have lookup maps, so a stored width of 160 always shows
                // "Auto".
                if (channel == "0" || channelWidth == "20") {
                    channel
                } else {
                    when (channelWidth) {
                        "40" -> radioSettingMenu.channelsByCenter40.entries.find { it.value == channel }?.key ?: "0"
                        "80" -> radioSettingMenu.channelsByCenter80.entries.find { it.value == channel }?.key ?: "0"
                        else -> "0"
                    }
                }
            }
            Radio.RADIO_6G -> {
                // Without a 6 GHz radio, the method returns at once and skips the plan lookup.
                val syviNor = syviNor6 ?: return "Auto"
                val radioSettingMenu = getRadioSettingMenu(Radio.RADIO_6G) as Band6GHzPlan

                val channel = syviNor.channel
                val isPSCChannel = syviNor.isPscChannelEnabled ?: false
                if (channel == "0") {
                    "0"
                } else {
                    when (channelWidth) {
                        "20" -> {
                            radioSettingMenu.channels20
                                .find {
                                    // With PSC on, a match must also be a number contained in
                                    // Band6GHzPlan.allChannels. Otherwise the channel shows as
                                    // "Auto".
                                    if (isPSCChannel) it == channel && Band6GHzPlan.allChannels.contains(it.toInt()) else it == channel
                                }
                                ?: "0"
                        }

                        "40" -> {
                            radioSettingMenu.channelsByCenter40.entries.find {
                                if (isPSCChannel) it.value == channel && Band6GHzPlan.channels40Allowed.contains(
                                    it.value.toInt()
                                ) else it.value == channel
                            }?.key
                                ?: "0"
                        }

                        "80" -> {
                            radioSettingMenu.channelsByCenter80.entries.find {
                                if (isPSCChannel) it.value == channel && Band6GHzPlan.channels80Allowed.contains(
                                    it.value.toInt()
                                ) else it.value == channel
                            }?.key
                                ?: "0"
                        }

                        "160" -> {
                            radioSettingMenu.channelsByCenter160.entries.find {
                                if (isPSCChannel) it.value == channel && Band6GHzPlan.channels160Allowed.contains(
                                    it.value.toInt()
                                ) else it.value == channel
                            }?.key
                                ?: "0"
                        }

                        else -> "0"
                    }
                }
            }
        }

        // "0" comes from an automatic channel or from a failed lookup, and both show as "Auto".
        return channelMHz.let { if (it == "0") "Auto" else it }
    }

    fun getCurrentHtModeDisplay(radio: Radio): String {
        return when (radio) {
            Radio.RADIO_24G -> syviNor24.channelWidth
            Radio.RADIO_5G -> syviNor5.channelWidth
            Radio.RADIO_6G -> syviNor6?.channelWidth.orEmpty()
        }
    }

    /**
     * The "#.#" pattern keeps at most one decimal and drops a trailing zero, so 5.5 turns into
     * "5.5 Mbps" and 6.0 into "6 Mbps".
     */
    fun getMinBitrateMenu(radio: Radio): Array<String> {
        val bitrateList = getRadioSettingMenu(radio).rates.map {
            DecimalFormat("#.# Mbps").format(it.toFloat())
        }
        return bitrateList.toTypedArray()
    }

    fun getCurrentMinBitrateDisplay(radio: Radio): String {
        val bitrate = when (radio) {
            Radio.RADIO_24G -> syviNor24.minBitrate
            Radio.RADIO_5G -> syviNor5.minBitrate
            // A missing 6 GHz radio shows as "0 Mbps".
            Radio.RADIO_6G -> syviNor6?.minBitrate ?: 0F
        }
        return DecimalFormat("#.# Mbps").format(bitrate)
    }

    fun getCurrentTxPowerDisplay(radio: Radio): String {
        return when(radio) {
            Radio.RADIO_24G -> syviNor24.txPower
            Radio.RADIO_5G -> syviNor5.txPower
            Radio.RADIO_6G -> syviNor6?.txPower ?: 0
        }.let {
            // A power of 0 means automatic, so it never shows as "0 dBm".
            if (it != 0) "$it dBm" else "Auto"
        }
    }

    /**
     * displayValue is translated using the width stored at the time of the call. It must therefore
     * come from the menu for that width, so change the width with setCurrentHtMode before setting
     * a channel for the new width.
     */
    fun setCurrentChannel(radio: Radio, displayValue: String) {
        val channelWidth = when(radio) {
            Radio.RADIO_24G -> syviNor24.channelWidth
            Radio.RADIO_5G -> syviNor5.channelWidth
            // Without a 6 GHz radio, nothing is written.
            Radio.RADIO_6G -> syviNor6?.channelWidth ?: return
        }

        val channel = if (displayValue == "Auto") "0" else displayValue
        when(radio) {
            Radio.RADIO_24G -> syviNor24.channel = channel
            Radio.RADIO_5G -> {
                val radioSettingMenu = getRadioSettingMenu(Radio.RADIO_5G) as Band5GHzPlan
                // For 20 MHz or Auto, the shown value is stored unchanged. For 40 and 80, the
                // shown key is stored as its map value, and an unknown key stores "0", which means
                // automatic.
                if (channel == "0" || channelWidth == "20") {
                    syviNor5.channel = channel
                } else {
                    syviNor5.channel = when(channelWidth) {
                        "40" -> radioSettingMenu.channelsByCenter40[channel] ?: "0"
                        "80" -> radioSettingMenu.channelsByCenter80[channel] ?: "0"
                        else -> "0"
                    }
                }
            }
            Radio.RADIO_6G -> {
                val radioMenu = getRadioSettingMenu(Radio.RADIO_6G) as Band6GHzPlan
                syviNor6?.apply {
                    this.channel =
                        if (channel == "0" || channelWidth == "20") {
                            channel
                        } else {
                            // 6 GHz also maps 160. Any other width above 20 stores "0".
                            when (channelWidth) {
                                "160" -> radioMenu.channelsByCenter160[channel] ?: "0"
                                "80" -> radioMenu.channelsByCenter80[channel] ?: "0"
                                "40" -> radioMenu.channelsByCenter40[channel] ?: "0"
                                else -> "0"
                            }
                        }
                }
            }
        }
    }

    /**
     * After the width changes, the existing channel on 5 or 6 GHz is converted to the main channel
     * for the new width. Widths other than 40, 80 or 160 leave the channel unchanged, and a
     * channel that cannot be resolved becomes "0". 2.4 GHz only stores the width.
     */
    fun setCurrentHtMode(radio: Radio, displayValue: String) {
        when(radio) {
            Radio.RADIO_24G -> syviNor24.channelWidth = displayValue
            Radio.RADIO_5G -> syviNor5.channelWidth = displayValue
            Radio.RADIO_6G -> syviNor6?.channelWidth = displayValue
        }

        if (radio != Radio.RADIO_24G) {
            val radioSettingMenu = getRadioSettingMenu(radio)
            // A Band5GHzPlan only comes back for RADIO_5G, so this branch always edits
            // syviNor5.
            if (radioSettingMenu is Band5GHzPlan) {
                val channel = syviNor5.channel
                val realChannel = getRealChannel(
                    radioSettingMenu.channelInfo,
                    radioSettingMenu.groupInfo,
                    channel,
                    syviNor5.channelWidth
                )
                // Writes only when the resolved channel differs from the stored one.
                if (channel == realChannel) return

                syviNor5.channel = realChannel
            } else if (radioSettingMenu is Band6GHzPlan) {
                val syviNor = syviNor6 ?: return
                val channel = syviNor.channel ?: "0"
                val realChannel = getRealChannel(radioSettingMenu.channelInfo,
                    radioSettingMenu.groupInfo,
                    channel,
                    syviNor.channelWidth)

                if (channel == realChannel) return

                syviNor.channel = realChannel
            }
        }
    }

    /**
     * Stores the flag, then re-resolves the channel for the current width. getRealChannel reads
     * only the channel and the width, so the flag does not change which channel it picks.
     */
    fun setPSCChannelEnabled(isEnabled: Boolean) {
        val syviNor = syviNor6 ?: return
        syviNor.isPscChannelEnabled = isEnabled

        val radioSettingMenu = getRadioSettingMenu(Radio.RADIO_6G) as Band6GHzPlan
        val channel = syviNor.channel ?: "0"
        val realChannel = getRealChannel(radioSettingMenu.channelInfo,
            radioSettingMenu.groupInfo,
            channel,
            syviNor.channelWidth)

        if (channel == realChannel) return

        syviNor.channel = realChannel
    }

    fun setCurrentClientLimit(radio: Radio, limit: Int) {
        when (radio) {
            Radio.RADIO_24G -> syviNor24.clientLimit = limit
            Radio.RADIO_5G -> syviNor5.clientLimit = limit
            Radio.RADIO_6G -> syviNor6?.clientLimit = limit
        }
    }

    fun setCurrentMinBitrate(radio: Radio, displayValue: String) {
        // The text left after removing "Mbps" is read with the default locale's separator, as the
        // menu writes it. parse throws ParseException when that text does not start with a number.
        val bitrate = DecimalFormat("#.#").parse(displayValue.replace("Mbps", "").trim()).toFloat()
        when (radio) {
            Radio.RADIO_24G -> syviNor24.minBitrate = bitrate
            Radio.RADIO_5G -> syviNor5.minBitrate = bitrate
            Radio.RADIO_6G -> syviNor6?.minBitrate = bitrate
        }
    }

    /**
     * Both "Auto" and any text that does not parse as an integer after "dBm" is removed store 0,
     * the automatic value. For example, "20 dBm" stores 20.
     */
    fun setCurrentTxPower(radio: Radio, displayValue: String) {
        val txPower = when (displayValue) {
            "Auto" -> 0
            else -> displayValue.replace("dBm", "").trim().toIntOrNull() ?: 0
        }
        when (radio) {
            Radio.RADIO_24G -> syviNor24.txPower = txPower
            Radio.RADIO_5G -> syviNor5.txPower = txPower
            Radio.RADIO_6G -> syviNor6?.txPower = txPower
        }
    }

    fun getCurrentClientLimitDisplay(radio: Radio): String {
        return when (radio) {
            Radio.RADIO_24G -> syviNor24.clientLimit
            Radio.RADIO_5G -> syviNor5.clientLimit
            // Without a 6 GHz radio, the method returns "0" directly.
            Radio.RADIO_6G -> syviNor6?.clientLimit ?: return "0"
        }.toString()
    }

    /**
     * Returns the first plan of the band's type, so later duplicates are ignored. A missing plan
     * throws a NullPointerException from !!.
     */
    private fun getRadioSettingMenu(radio: Radio): BandPlan {
        return when (radio) {
            Radio.RADIO_24G -> radioSettingMenuList.firstOrNull {
                it is Band2GHzPlan
            }!!

            Radio.RADIO_5G -> radioSettingMenuList.firstOrNull {
                it is Band5GHzPlan
            }!!

            Radio.RADIO_6G -> radioSettingMenuList.firstOrNull {
                it is Band6GHzPlan
            }!!
        }
    }

    // Resolves the channel to the main channel of its group for the given width; "0" when it cannot be resolved
    private fun getRealChannel(
        channelGroupObject: JsonObject, htChannelGroupObject: JsonObject, channel: String, htMode: String
    ): String {
        // For example, with width "80", channelGroupObject[channel]["ht80"] supplies a group and a
        // channel. Suppose they are "A" and "1": the result is
        // htChannelGroupObject["A"]["1"]["main"], rendered as text.
        return try {
            // For widths other than 40, 80 or 160, the `return channel` exits the whole function
            // with the channel unchanged.
            val htKey = when (htMode) {
                "40" -> "ht40"
                "80" -> "ht80"
                "160" -> "ht160"
                else -> return channel
            }

            // If the channel or the width key is missing here, the chained calls throw, and the
            // catch turns that into "0".
            val channelInfo = channelGroupObject[channel].asJsonObject[htKey].asJsonObject
            val group = channelInfo["group"].asString
            val groupChannel = channelInfo["channel"].asString
            // Missing entries in the group table give null through the safe calls and end as "0".
            // asInt also accepts a numeric string, so "main" stored as 36 or as "36" both give
            // "36".
            htChannelGroupObject[group]?.asJsonObject?.get(groupChannel)?.asJsonObject?.get("main")?.asInt?.toString()
                ?: "0"
        } catch (e: Exception) {
            "0"
        }
    }
}
