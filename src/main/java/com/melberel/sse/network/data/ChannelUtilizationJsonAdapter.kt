/*
 * Reads and writes ChannelUtilization JSON, letting absent keys fall back to the data class
 * defaults. fromJson clears one mask bit for each key it reads. If all three keys were seen, it
 * calls the normal constructor. Otherwise it calls Kotlin's synthetic default-argument
 * constructor, which is looked up once and cached, and passes the mask so only the unseen
 * properties take their defaults.
 */
package com.melberel.sse.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChannelUtilizationJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ChannelUtilization>() {
    private val options: JsonReader.Options = JsonReader.Options.of("channel", "chan_util", "non_wifi_util")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
            emptySet(), "channel")

    @Volatile
    private var constructorRef: Constructor<ChannelUtilization>? = null

    override fun fromJson(reader: JsonReader): ChannelUtilization {
        // Starting at 0 rather than null keeps the !! on the all-keys path from failing. The value
        // passed for an unseen key is replaced by the default anyway.
        var channel: Int? = 0
        var channelUtilization: Int? = 0
        var nonWifiUtilization: Int? = 0
        reader.beginObject()
        // Each bit still set marks a property absent from the JSON, so its default applies
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    channel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel",
                            "channel", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    channelUtilization = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("channelUtilization", "chan_util", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    nonWifiUtilization = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("nonWifiUtilization", "non_wifi_util", reader)
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // Clearing bits 1, 2 and 4 from -1 leaves -8, which means every key was read. For example,
        // JSON with only channel and chan_util gives -1 & ~1 & ~2 = -4, so the else branch runs
        // and nonWifiUtilization becomes 0.
        return if (mask == -8) {
            ChannelUtilization(
                    channel = channel!!,
                    channelUtilization = channelUtilization!!,
                    nonWifiUtilization = nonWifiUtilization!!
            )
        } else {
            val localConstructor: Constructor<ChannelUtilization> = this.constructorRef
                    ?: ChannelUtilization::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the DefaultConstructorMarker slot.
            localConstructor.newInstance(
                    channel,
                    channelUtilization,
                    nonWifiUtilization,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ChannelUtilization?) {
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

    override fun toString(): String = "GeneratedJsonAdapter(ChannelUtilization)"
}
