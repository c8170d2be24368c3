/*
 * Converts a JSON object with the keys channel, chan_util and non_wifi_util to and from a Channel,
 * using one Int adapter for all three values. fromJson gathers each known key into a nullable
 * local and skips unknown keys. It builds the Channel only once the object closes, so all three
 * keys are required, and a repeated key keeps its last value. toJson writes the same three names
 * in a fixed order.
 */
package com.melberel.sse.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChannelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Channel>() {
    /**
     * The indexes here drive the when branches below (0 is channel, 1 is chan_util, 2 is
     * non_wifi_util), so the list and the branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("channel", "chan_util", "non_wifi_util")
    /**
     * One Int adapter serves all three fields; the trailing name string is only used in Moshi's
     * lookup error messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
            emptySet(), "channel")

    override fun fromJson(reader: JsonReader): Channel {
        var channel: Int? = null
        var channelUtilization: Int? = null
        var nonWifiUtilization: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> channel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel",
                        "channel", reader)
                1 -> channelUtilization = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("channelUtilization", "chan_util", reader)
                2 -> nonWifiUtilization = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("nonWifiUtilization", "non_wifi_util", reader)
            }
        }
        reader.endObject()
        // A key that was never seen leaves its local null and throws a missing-property error
        // naming both the Kotlin property and the JSON key.
        return Channel(
                channel = channel ?: throw Util.missingProperty("channel", "channel", reader),
                channelUtilization = channelUtilization ?: throw Util.missingProperty("channelUtilization", "chan_util", reader),
                nonWifiUtilization = nonWifiUtilization ?: throw Util.missingProperty("nonWifiUtilization", "non_wifi_util", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Channel?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("channel")
        intAdapter.toJson(writer, value_.channel)
        writer.name("chan_util")
        intAdapter.toJson(writer, value_.channelUtilization)
        writer.name("non_wifi_util")
        intAdapter.toJson(writer, value_.nonWifiUtilization)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Channel)"
}
