/*
 * Reads and writes ActPortsResponse as a JSON object with the keys "ports" and "time", passing
 * each value to a Moshi adapter built once in the constructor. fromJson accepts the keys in any
 * order and skips unknown ones. It builds the response only after endObject, so a key that appears
 * twice keeps its last value. Both fields are required: an explicit null or a missing key throws.
 */
package com.melberel.sse.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ActPortsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ActPortsResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("ports", "time")

    private val portsAdapter: JsonAdapter<List<PortResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PortResponse::class.java), emptySet(), "ports")

    private val timeAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "time")

    override fun toString(): String = "GeneratedJsonAdapter(ActPortsResponse)"

    override fun fromJson(reader: JsonReader): ActPortsResponse {
        var ports: List<PortResponse>? = null
        var time: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matched name in options, or -1 for any other
            // key, whose name and value are then skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> ports = portsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ports", "ports", reader)
                1 -> time = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
            }
        }
        reader.endObject()
        return ActPortsResponse(
            ports = ports ?: throw Util.missingProperty("ports", "ports", reader),
            time = time ?: throw Util.missingProperty("time", "time", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ActPortsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in the same order, ports then time.
        writer.beginObject()
        writer.name("ports")
        portsAdapter.toJson(writer, value.ports)
        writer.name("time")
        timeAdapter.toJson(writer, value.time)
        writer.endObject()
    }
}
