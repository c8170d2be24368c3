/*
 * Reads and writes SpeedTestRpcDeviceResult, whose only property, serverList, has a default.
 * fromJson records in a bit mask whether "ServersList" was read. If it was, fromJson calls the
 * primary constructor. Otherwise it calls the Kotlin default-arguments constructor through
 * reflection, caching it in constructorRef, so the default list applies. toJson writes the list
 * under "ServersList".
 */
package com.melberel.sse.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class SpeedTestRpcDeviceResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SpeedTestRpcDeviceResult>() {

    /**
     * Volatile so that a constructor found on one thread is seen by the others; a race only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SpeedTestRpcDeviceResult>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("ServersList")

    /**
     * The parameterized List<SpeedTestServer> type lets Moshi supply a list adapter that hands
     * each element to the SpeedTestServer adapter.
     */
    private val serverListAdapter: JsonAdapter<List<SpeedTestServer>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            SpeedTestServer::class.java
        ),
        emptySet(),
        "serverList"
    )

    override fun fromJson(reader: JsonReader): SpeedTestRpcDeviceResult {
        reader.beginObject()
        // A cleared bit marks a property that was read; set bits take the default value
        var mask = -1
        var serverList: List<SpeedTestServer>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    serverList = serverListAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("serverList", "ServersList", reader)
                    // Clearing bit 1 turns the mask from -1 into -2.
                    mask = mask and 1.inv()
                }
            }
        }
        reader.endObject()
        // A mask of -2 means serverList was read and is non-null, so the cast cannot fail.
        if (mask == -2) {
            return SpeedTestRpcDeviceResult(
                serverList = serverList as List<SpeedTestServer>
            )
        }
        val localConstructor = constructorRef
            ?: SpeedTestRpcDeviceResult::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // When the mask is -1, serverList is null, and the set bit tells the constructor to use
        // emptyList() instead; the trailing null fills the marker parameter.
        return localConstructor.newInstance(serverList, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: SpeedTestRpcDeviceResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ServersList")
        serverListAdapter.toJson(writer, value.serverList)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SpeedTestRpcDeviceResult)"
    }
}
