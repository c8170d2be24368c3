/*
 * Converts AllChannelUtilizationResponse to and from a JSON object with the keys "code", "devices"
 * and "message". fromJson reads the keys in any order and skips unknown ones. A bit mask records
 * which of the two defaulted fields were present. When both were present it calls the primary
 * constructor. Otherwise it calls Kotlin's synthetic defaults constructor through reflection, so
 * the data class's own default values fill the gaps. code is required on both paths, and an
 * explicit JSON null for any key throws.
 */
package com.melberel.sse.network.data

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AllChannelUtilizationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AllChannelUtilizationResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("code", "devices","message")

    private val codeAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "code")

    private val devicesAdapter: JsonAdapter<List<AllChannelUtilizationResult>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AllChannelUtilizationResult::class.java), emptySet(),  "deviceList")

    private val messageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    /**
     * Cached reflective constructor, looked up on the first call that needs defaults; it is
     * volatile so a reference stored by one thread is seen by the others.
     */
    @Volatile
    private var constructorRef: Constructor<AllChannelUtilizationResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AllChannelUtilizationResponse)"

    override fun fromJson(reader: JsonReader): AllChannelUtilizationResponse {
        var code: Int? = null
        var devices: List<AllChannelUtilizationResult>? = null
        var message: String? = null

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
                1 -> {
                    devices = devicesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "deviceList",
                        "devices",
                        reader
                    )
                    // Bit 1 matches the second constructor parameter; clearing it marks devices as
                    // supplied.
                    mask = mask and 2.inv()
                }
                2 -> {
                    message = messageAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "message",
                        "message",
                        reader
                    )
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()

            // Starting from -1, clearing the bits worth 2 and 4 gives -7, so this branch runs only
            // when devices and message were both present, and the casts below cannot see null.
            return if (mask == -7) {

                AllChannelUtilizationResponse(
                    code ?: throw Util.missingProperty("code", "code", reader),
                    devices as List<AllChannelUtilizationResult>, message as String
                )
            } else {

                // The parameter types follow the synthetic constructor: the three fields, then the
                // int mask and the default-constructor marker. For example, if only code is
                // present the mask stays -1, so both devices and message take their defaults.
                val localConstructor: Constructor<AllChannelUtilizationResponse> =
                    constructorRef ?: AllChannelUtilizationResponse::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        List::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { constructorRef = it }

                localConstructor.newInstance(
                    code ?: throw Util.missingProperty("code", "code", reader), devices, message,
                    mask, null
                )

            }
    }

    override fun toJson(writer: JsonWriter, value: AllChannelUtilizationResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        codeAdapter.toJson(writer, value.code)
        writer.name("devices")
        devicesAdapter.toJson(writer, value.deviceList)
        writer.name("message")
        messageAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
