/*
 * Converts Pair to and from a JSON object with keys len and status, both handled by one String
 * adapter. Reading fails on a null or missing key and ignores unknown keys; writing always emits
 * both keys in that order.
 */
package com.melberel.sse.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi JSON adapter for [Pair].
 */
class PairJsonAdapter(
  moshi: Moshi
) : JsonAdapter<com.melberel.sse.network.data.Pair>() {
  /**
   * Positions 0 and 1 here are the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("len", "status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "len")

  override fun fromJson(reader: JsonReader): com.melberel.sse.network.data.Pair {
    var len: String? = null
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          len = stringAdapter.fromJson(reader)
          if (len == null) {
            throw Util.unexpectedNull("len", "len", reader)
          }
        }
        1 -> {
          status = stringAdapter.fromJson(reader)
          if (status == null) {
            throw Util.unexpectedNull("status", "status", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in argument order, so {} reports len and an object holding only len
    // reports status.
    return com.melberel.sse.network.data.Pair(
        len = len ?: throw Util.missingProperty("len", "len", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value: com.melberel.sse.network.data.Pair?) {
    // A null Pair is rejected rather than written as JSON null; wrapping this adapter with
    // nullSafe handles that case before this method is reached.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("len")
    stringAdapter.toJson(writer, value.len)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("Pair").append(')')
    }
}
