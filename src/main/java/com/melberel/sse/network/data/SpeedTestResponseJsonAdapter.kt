/*
 * Converts between SpeedTestResponse and a JSON object with the keys "Download speed" and "Upload
 * speed", both read and written through one String adapter. fromJson matches each key against the
 * options table, skips any other key along with its value, and builds the object once the object
 * ends; toJson writes both keys in a fixed order.
 */
package com.melberel.sse.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SpeedTestResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SpeedTestResponse>() {

    /**
     * selectName returns a key's position in this list: 0 for "Download speed", 1 for "Upload
     * speed", or -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Download speed", "Upload speed")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "download"
    )

    override fun fromJson(reader: JsonReader): SpeedTestResponse {
        reader.beginObject()
        var download: String? = null
        var upload: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> download = stringAdapter.fromJson(reader)
                1 -> upload = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A key missing from the input leaves its field null, and if a key appears twice the later
        // value wins.
        return SpeedTestResponse(
            download = download,
            upload = upload
        )
    }

    override fun toJson(writer: JsonWriter, value: SpeedTestResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Download speed")
        stringAdapter.toJson(writer, value.download)
        writer.name("Upload speed")
        stringAdapter.toJson(writer, value.upload)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SpeedTestResponse)"
    }
}
