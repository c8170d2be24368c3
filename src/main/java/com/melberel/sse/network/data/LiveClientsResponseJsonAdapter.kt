/*
 * Converts LiveClientsResponse to and from a JSON object whose one known key, client_list, is read
 * through a List adapter for LiveResponseClient. Unknown keys are skipped. The key is required: a
 * missing key or a JSON null both throw, while an empty array gives an empty list.
 */
package com.melberel.sse.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LiveClientsResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<LiveClientsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("client_list")
    /**
     * Moshi resolves the element adapter for LiveResponseClient when this adapter is built, so a
     * missing adapter for that type fails at construction rather than while reading.
     */
    private val clientListAdapter: JsonAdapter<List<LiveResponseClient>> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java,
            LiveResponseClient::class.java), emptySet(), "clientList")

    override fun fromJson(reader: JsonReader): LiveClientsResponse {
        var clientList: List<LiveResponseClient>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> clientList = clientListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientList",
                        "client_list", reader)
            }
        }
        reader.endObject()
        return LiveClientsResponse(
                clientList = clientList ?: throw Util.missingProperty("clientList", "client_list",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LiveClientsResponse?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("client_list")
        clientListAdapter.toJson(writer, value_.clientList)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LiveClientsResponse)"
}
