/*
 * Converts CableTestResponse to and from a JSON object with a port string and four pair objects.
 * One Moshi adapter for Pair serves all four pair keys, since they share a type. fromJson reads
 * keys in any order, skips unknown ones, and builds the response only after the object closes.
 * Every key is required and none may be null.
 */
package com.melberel.sse.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CableTestResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CableTestResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("port", "pair_a", "pair_b","pair_c", "pair_d")

    private val portAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "port")

    /**
     * Created with the name "pair_a" but reused for pair_b, pair_c and pair_d as well.
     */
    private val pairAdapter: JsonAdapter<Pair> = moshi.adapter(Pair::class.java, emptySet(), "pair_a")

    override fun toString(): String = "GeneratedJsonAdapter(CableTestResponse)"

    override fun fromJson(reader: JsonReader): CableTestResponse {
        var port: String? = null
        var pa: Pair? = null
        var pb: Pair? = null
        var pc: Pair? = null
        var pd: Pair? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // The index returned by selectName follows the order of names in options, so 1 to 4
            // map to pair_a through pair_d; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> port = portAdapter.fromJson(reader) ?: throw Util.unexpectedNull("port", "port", reader)
                1 -> pa = pairAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pair_a", "pair_a", reader)
                2 -> pb = pairAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pair_b", "pair_b", reader)
                3 -> pc = pairAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pair_c", "pair_c", reader)
                4 -> pd = pairAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pair_d", "pair_d", reader)
            }
        }
        reader.endObject()
        // Missing keys are checked in constructor order, so the first absent one, starting with
        // port, is the one reported.
        return CableTestResponse(
            port ?: throw Util.missingProperty("port", "port", reader),
            pa ?: throw Util.missingProperty("pair_a", "pair_a", reader),
            pb ?: throw Util.missingProperty("pair_b", "pair_b", reader),
            pc ?: throw Util.missingProperty("pair_c", "pair_c", reader),
            pd ?: throw Util.missingProperty("pair_d", "pair_d", reader),
        )

    }

    override fun toJson(writer: JsonWriter, value: CableTestResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all five keys in declaration order.
        writer.beginObject()
        writer.name("port")
        portAdapter.toJson(writer, value.port)
        writer.name("pair_a")
        pairAdapter.toJson(writer, value.pair_a)
        writer.name("pair_b")
        pairAdapter.toJson(writer, value.pair_b)
        writer.name("pair_c")
        pairAdapter.toJson(writer, value.pair_c)
        writer.name("pair_d")
        pairAdapter.toJson(writer, value.pair_d)
        writer.endObject()
    }
}
