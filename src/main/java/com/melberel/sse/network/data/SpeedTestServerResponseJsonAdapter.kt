/*
 * Reads and writes SpeedTestServerResponse as a JSON object keyed "code", "devices" and "message".
 * Each element of "devices" is parsed by the SpeedTestRpcDevice adapter that Moshi supplies.
 * fromJson gathers values while scanning keys, skips unknown keys, rejects explicit nulls, and
 * tracks only the two defaulted properties in a bit mask. If both were present it calls the
 * primary constructor; otherwise it uses the cached default-arguments constructor with the mask.
 * code has no default, so a missing code throws missingProperty on either path.
 */
package com.melberel.sse.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class SpeedTestServerResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SpeedTestServerResponse>() {

    /**
     * Cached default-arguments constructor, volatile so other threads see it once it has been
     * looked up.
     */
    @Volatile
    private var constructorRef: Constructor<SpeedTestServerResponse>? = null

    /**
     * Key positions 0, 1 and 2 select the branches of the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "devices", "message")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "code"
    )

    private val deviceListAdapter: JsonAdapter<List<SpeedTestRpcDevice>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            SpeedTestRpcDevice::class.java
        ),
        emptySet(),
        "deviceList"
    )

    private val messageAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "message"
    )

    override fun fromJson(reader: JsonReader): SpeedTestServerResponse {
        reader.beginObject()
        // A cleared bit marks a property that was read; set bits take the default value
        var mask = -1
        var code: Int? = null
        var deviceList: List<SpeedTestRpcDevice>? = null
        var message: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // code clears no mask bit because it has no default; whether it was present is
                // checked only when the object is built.
                0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> {
                    deviceList = deviceListAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("deviceList", "devices", reader)
                    // Mask bits follow constructor parameter positions: deviceList is parameter 1
                    // and clears bit 2, so bit 1 belongs to code and is never cleared.
                    mask = mask and 2.inv()
                }
                2 -> {
                    message = messageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // -7 is -1 with bits 2 and 4 cleared, so both devices and message were read. A reply with
        // only code and devices gives -1 & ~2 = -3, which takes the reflective path and leaves
        // message as "".
        if (mask == -7) {
            return SpeedTestServerResponse(
                code = code ?: throw Util.missingProperty("code", "code", reader),
                deviceList = deviceList as List<SpeedTestRpcDevice>,
                message = message as String
            )
        }
        // Looked up once: the Int code, the List, the String, the int mask and the marker, in that
        // order.
        val localConstructor = constructorRef
            ?: SpeedTestServerResponse::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                List::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // code is checked first because the primitive int parameter cannot take null. Its mask bit
        // stays set but has no effect, since code has no default.
        return localConstructor.newInstance(
            code ?: throw Util.missingProperty("code", "code", reader),
            deviceList,
            message,
            mask,
            null
        )
    }

    /**
     * A null value throws rather than writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: SpeedTestServerResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("devices")
        deviceListAdapter.toJson(writer, value.deviceList)
        writer.name("message")
        messageAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SpeedTestServerResponse)"
    }
}
