/*
 * Converts PingResponse to and from a JSON object whose only key is time, which may be null or
 * absent. Unlike the other adapters here, reading never fails when time is missing: it simply
 * stays null.
 */
package com.melberel.sse.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi JSON adapter for [PingResponse].
 */
class PingResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<com.melberel.sse.network.data.PingResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("time")

  /**
   * Typed String? so that a JSON null can be returned and stored without a check.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "time")

  override fun fromJson(reader: JsonReader): com.melberel.sse.network.data.PingResponse {
    var time: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // No null check here, so both a null time and an object without time yield
          // PingResponse(time = null).
          time = stringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return com.melberel.sse.network.data.PingResponse(time = time)
  }

  override fun toJson(writer: JsonWriter, value: com.melberel.sse.network.data.PingResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("time")
    // time is passed on even when it is null; only the object itself must not be null.
    stringAdapter.toJson(writer, value.time)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("PingResponse")
          .append(')')
    }
}
