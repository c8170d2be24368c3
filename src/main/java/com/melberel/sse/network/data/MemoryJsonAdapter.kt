/*
 * Converts Memory to and from a two-key JSON object through Moshi, reading both keys with one
 * shared Int adapter. fromJson stores each value as its key arrives, skips any other key, and
 * builds the Memory only after the closing brace, failing if either key was missing or null.
 */
package com.melberel.sse.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi JSON adapter for [Memory].
 */
class MemoryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<com.melberel.sse.network.data.Memory>() {
  /**
   * Index 0 is used and 1 is cache_buffer; the when branches below depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("used", "cache_buffer")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "used")

  override fun fromJson(reader: JsonReader): com.melberel.sse.network.data.Memory {
    var used: Int? = null
    var cacheBuffer: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          used = intAdapter.fromJson(reader)
          if (used == null) {
            throw Util.unexpectedNull("used", "used", reader)
          }
        }
        1 -> {
          cacheBuffer = intAdapter.fromJson(reader)
          if (cacheBuffer == null) {
            throw Util.unexpectedNull("cacheBuffer", "cache_buffer", reader)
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
    // The elvis throws run in argument order, so an empty object {} reports used rather than
    // cache_buffer.
    return com.melberel.sse.network.data.Memory(
        used = used ?: throw Util.missingProperty("used", "used", reader),
        cacheBuffer = cacheBuffer ?: throw Util.missingProperty("cacheBuffer", "cache_buffer",
            reader)
    )
  }

  /**
   * Always writes both keys, used first; a null Memory throws instead of being written as JSON
   * null.
   */
  override fun toJson(writer: JsonWriter, value: com.melberel.sse.network.data.Memory?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("used")
    intAdapter.toJson(writer, value.used)
    writer.name("cache_buffer")
    intAdapter.toJson(writer, value.cacheBuffer)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("Memory").append(')')
    }
}
