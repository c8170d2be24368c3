/*
 * Reads and writes ChannelUtilizationOverview JSON with the same mask-driven default handling as
 * the ChannelUtilization adapter. A bit mask records which of band, ht_mode and all_chan_list were
 * read. Any gap sends construction through the cached synthetic default constructor. The
 * all_chan_list array goes to a list adapter that Moshi builds around the element adapter for
 * ChannelUtilization, so each entry also gets that class's defaults for missing keys.
 */
package com.melberel.sse.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChannelUtilizationOverviewJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ChannelUtilizationOverview>() {
    private val options: JsonReader.Options = JsonReader.Options.of("band", "ht_mode", "all_chan_list")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "band")
    /**
     * MutableList::class.java maps to java.util.List, the same raw type passed to
     * getDeclaredConstructor below.
     */
    private val channelUtilizationListAdapter: JsonAdapter<List<ChannelUtilization>> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java,
            ChannelUtilization::class.java), emptySet(), "channelUtilizationList")

    @Volatile
    private var constructorRef: Constructor<ChannelUtilizationOverview>? = null

    override fun fromJson(reader: JsonReader): ChannelUtilizationOverview {
        // These start null, unlike the Int locals in ChannelUtilizationJsonAdapter. The casts on
        // the all-keys path still hold, because that path runs only after all three were assigned
        // non-null values.
        var band: String? = null
        var htMode: String? = null
        var channelUtilizationList: List<ChannelUtilization>? = null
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
                    band = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("band", "band",
                            reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    htMode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("htMode", "ht_mode",
                            reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    // An explicit JSON null array is rejected rather than replaced by the
                    // empty-list default; only a missing key yields the default.
                    channelUtilizationList = channelUtilizationListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelUtilizationList",
                            "all_chan_list", reader)
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with the 1, 2 and 4 bits cleared. For example, JSON with only band leaves -2,
        // so htMode becomes "" and the list is empty.
        return if (mask == -8) {
            ChannelUtilizationOverview(
                    band = band as String,
                    htMode = htMode as String,
                    channelUtilizationList = channelUtilizationList as List<ChannelUtilization>
            )
        } else {
            val localConstructor: Constructor<ChannelUtilizationOverview> = this.constructorRef
                    ?: ChannelUtilizationOverview::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, MutableList::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                    band,
                    htMode,
                    channelUtilizationList,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ChannelUtilizationOverview?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("band")
        stringAdapter.toJson(writer, value_.band)
        writer.name("ht_mode")
        stringAdapter.toJson(writer, value_.htMode)
        writer.name("all_chan_list")
        channelUtilizationListAdapter.toJson(writer, value_.channelUtilizationList)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChannelUtilizationOverview)"
}
