/*
 * Reads and writes SpeedTestRpcDevice as a JSON object keyed "code", "device" and "result", using
 * one adapter per value type taken from Moshi at construction. fromJson scans the keys in any
 * order into nullable locals and ignores unknown keys, then checks the required values when it
 * builds the object. toJson writes all three keys in a fixed order and hands the nullable result
 * to resultAdapter.
 */
package com.melberel.sse.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SpeedTestRpcDeviceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SpeedTestRpcDevice>() {

    private val options: JsonReader.Options = JsonReader.Options.of("code", "device", "result")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "code"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "device"
    )

    private val resultAdapter: JsonAdapter<SpeedTestRpcDeviceResult> = moshi.adapter(
        SpeedTestRpcDeviceResult::class.java,
        emptySet(),
        "result"
    )

    override fun fromJson(reader: JsonReader): SpeedTestRpcDevice {
        reader.beginObject()
        var code: Int? = null
        var device: String? = null
        var result: SpeedTestRpcDeviceResult? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for code or device throws unexpectedNull at once, while a
                // key that never appears is caught later by missingProperty.
                0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> device = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device", "device", reader)
                // The result value has no null check, so an absent "result" key leaves result
                // null.
                2 -> result = resultAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // If a key repeats, the locals are overwritten and the last value wins.
        return SpeedTestRpcDevice(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            device = device ?: throw Util.missingProperty("device", "device", reader),
            result = result
        )
    }

    override fun toJson(writer: JsonWriter, value: SpeedTestRpcDevice?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("device")
        stringAdapter.toJson(writer, value.device)
        writer.name("result")
        resultAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SpeedTestRpcDevice)"
    }
}
