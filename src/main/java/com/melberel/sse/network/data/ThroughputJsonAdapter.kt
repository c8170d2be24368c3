/*
 * Reads and writes a Throughput as a JSON object with download and upload keys, using one Long
 * adapter for both values. fromJson skips unknown keys and rejects null values as it reads them,
 * then rejects missing keys once the object ends.
 */
package com.melberel.sse.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ThroughputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Throughput>() {
  private val options: JsonReader.Options = JsonReader.Options.of("download", "upload")

  /**
   * Both fields share this adapter because both are Long.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "download")

  override fun fromJson(reader: JsonReader): Throughput {
    var download: Long? = null
    var upload: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws at once, because the constructor needs a Long that is not null.
        0 -> download = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("download",
            "download", reader)
        1 -> upload = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("upload", "upload",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reading {"download": 10} ends the loop with upload still null, so missingProperty throws and
    // no Throughput is built.
    return Throughput(
        download = download ?: throw Util.missingProperty("download", "download", reader),
        upload = upload ?: throw Util.missingProperty("upload", "upload", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Throughput?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("download")
    longAdapter.toJson(writer, value_.download)
    writer.name("upload")
    longAdapter.toJson(writer, value_.upload)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Throughput)"
}
