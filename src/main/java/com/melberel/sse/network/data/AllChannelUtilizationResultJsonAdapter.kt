/*
 * Converts AllChannelUtilizationResult to and from a JSON object with the keys "code", "device"
 * and "result". fromJson accepts keys in any order, skips unknown ones, and throws when any key
 * holds an explicit null. code and device are required; only result has a default, and a bit mask
 * tracks whether it was read. If result was read, the primary constructor is used. Otherwise the
 * reflective defaults constructor, cached in constructorRef, lets the data class supply its empty
 * list.
 */
package com.melberel.sse.network.data

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AllChannelUtilizationResultJsonAdapter(moshi: Moshi) : JsonAdapter<AllChannelUtilizationResult>() {

    private val options: JsonReader.Options = JsonReader.Options.of("code", "device", "result")

    private val codeAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "code")

    private val deviceAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "device")

    private val resultAdapter: JsonAdapter<List<ChannelUtilizationOverview>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ChannelUtilizationOverview::class.java), emptySet(), "result")

    @Volatile
    private var constructorRef: Constructor<AllChannelUtilizationResult>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AllChannelUtilizationResult)"

    override fun fromJson(reader: JsonReader): AllChannelUtilizationResult {
        var code: Int? = null
        var device: String? = null
        var result: List<ChannelUtilizationOverview>? = null

        // Bits that stay set mark parameters left to their default values
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> code = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> device = deviceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device", "device", reader)
                2 -> {
                    result = resultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
                    // The bit worth 4 matches result, the third constructor parameter.
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()

            // -1 with the bit worth 4 cleared is -5, which means result was present, so the cast
            // is non-null and no defaults are needed.
            return if (mask == -5) {

                AllChannelUtilizationResult(
                    code ?: throw Util.missingProperty("code", "code", reader),
                    device ?: throw Util.missingProperty("device", "device", reader),
                    result as List<ChannelUtilizationOverview>
                )
            } else {

                // Looked up once and then reused; the two trailing parameter types are the int
                // mask and the marker that Kotlin adds to constructors with default arguments.
                val localConstructor: Constructor<AllChannelUtilizationResult> =
                    constructorRef ?: AllChannelUtilizationResult::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { constructorRef = it }

                // When result is absent the mask stays -1 and null is passed for result, so the
                // constructor substitutes the default; the final null fills the marker slot.
                localConstructor.newInstance(
                    code ?: throw Util.missingProperty("code", "code", reader),
                    device ?: throw Util.missingProperty("device", "device", reader),
                    result,
                    mask ,
                    null)
            }
    }

    /**
     * A null value throws instead of writing JSON null; keys are written in the order code,
     * device, result.
     */
    override fun toJson(writer: JsonWriter, value: AllChannelUtilizationResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        codeAdapter.toJson(writer, value.code)
        writer.name("device")
        deviceAdapter.toJson(writer, value.device)
        writer.name("result")
        resultAdapter.toJson(writer, value.result)
        writer.endObject()
    }
}
