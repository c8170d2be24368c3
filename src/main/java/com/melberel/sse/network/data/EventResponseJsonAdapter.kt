/*
 * Converts EventResponse to and from JSON. Only tid is required and checked for null. The four
 * other keys are optional, so no mask or default constructor is needed and absent ones stay null.
 * content goes through Moshi's Object adapter, so it arrives as whatever shape was sent: a map,
 * list, string, number, boolean or null.
 */
package com.melberel.sse.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EventResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<EventResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tid", "device", "content", "error", "reason")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
            emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "mac")
    /**
     * Typed as Any? so content may hold a JSON null; numbers read this way come back as Double, so
     * 5 becomes 5.0.
     */
    private val anyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java,
            emptySet(), "content")

    override fun fromJson(reader: JsonReader): EventResponse {
        var id: Int? = null
        var mac: String? = null
        var content: Any? = null
        var errorMessage: String? = null
        var reason: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Only tid gets a null check, so a JSON null here throws. The device, error and
                // reason branches take whatever the string adapter returns without a check.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "tid",
                        reader)
                1 -> mac = stringAdapter.fromJson(reader)
                2 -> content = anyAdapter.fromJson(reader)
                3 -> errorMessage = stringAdapter.fromJson(reader)
                4 -> reason = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A missing tid throws only after the whole object has been consumed; for example,
        // {"device":"x"} fails here.
        return EventResponse(
                id = id ?: throw Util.missingProperty("id", "tid", reader),
                mac = mac,
                content = content,
                errorMessage = errorMessage,
                reason = reason
        )
    }

    override fun toJson(writer: JsonWriter, value_: EventResponse?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("tid")
        intAdapter.toJson(writer, value_.id)
        writer.name("device")
        stringAdapter.toJson(writer, value_.mac)
        writer.name("content")
        anyAdapter.toJson(writer, value_.content)
        writer.name("error")
        stringAdapter.toJson(writer, value_.errorMessage)
        writer.name("reason")
        stringAdapter.toJson(writer, value_.reason)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EventResponse)"
}
