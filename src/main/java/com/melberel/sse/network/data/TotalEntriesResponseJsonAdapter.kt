/*
 * Maps TotalEntriesResponse to a JSON object with entries and total_entries keys, using a String
 * adapter and an Int adapter from Moshi. fromJson collects both values into nullable locals while
 * it walks the object, and skips any other names together with their values. It builds the
 * response only after checking that both keys appeared.
 */
package com.melberel.sse.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TotalEntriesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TotalEntriesResponse>() {
  /**
   * The key names here carry the JSON spelling, while the Util calls below also pass the Kotlin
   * property name, so error messages show both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("entries", "total_entries")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "clientList")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "total")

  override fun fromJson(reader: JsonReader): TotalEntriesResponse {
    var clientList: String? = null
    var total: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // entries is read as one JSON string, not as an array, and a null value is rejected.
        0 -> clientList = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientList",
            "entries", reader)
        1 -> total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total",
            "total_entries", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName and then skipValue are both needed to move past an unknown key and whatever
          // nested value follows it.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Duplicate keys leave the last value read.
    return TotalEntriesResponse(
        clientList = clientList ?: throw Util.missingProperty("clientList", "entries", reader),
        total = total ?: throw Util.missingProperty("total", "total_entries", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TotalEntriesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entries")
    stringAdapter.toJson(writer, value_.clientList)
    writer.name("total_entries")
    intAdapter.toJson(writer, value_.total)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(TotalEntriesResponse)"
}
