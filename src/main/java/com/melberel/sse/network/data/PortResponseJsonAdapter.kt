/*
 * Converts PortResponse to and from a five-key JSON object through Moshi, using one adapter per
 * value type: Int for crc, String for id and link_speed, Long for rx and tx. fromJson fills one
 * local per key and skips unknown keys. After the closing brace it builds the result, throwing if
 * any key was missing or held null. toJson writes all five keys in the same order as options.
 */
package com.melberel.sse.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi JSON adapter for [PortResponse].
 */
class PortResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<com.melberel.sse.network.data.PortResponse>() {
  /**
   * Each key's index here is the when branch that reads it, from crc at 0 to tx at 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("crc", "id", "link_speed", "rx",
      "tx")

  /**
   * Only crc goes through the Int adapter, so a crc number beyond Int range fails, while rx and tx
   * take Long values.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "crc")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "rx")

  override fun fromJson(reader: JsonReader): com.melberel.sse.network.data.PortResponse {
    var crc: Int? = null
    var id: String? = null
    var linkSpeed: String? = null
    var rx: Long? = null
    var tx: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          crc = intAdapter.fromJson(reader)
          if (crc == null) {
            throw Util.unexpectedNull("crc", "crc", reader)
          }
        }
        1 -> {
          id = stringAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        2 -> {
          linkSpeed = stringAdapter.fromJson(reader)
          if (linkSpeed == null) {
            throw Util.unexpectedNull("linkSpeed", "link_speed", reader)
          }
        }
        3 -> {
          rx = longAdapter.fromJson(reader)
          if (rx == null) {
            throw Util.unexpectedNull("rx", "rx", reader)
          }
        }
        4 -> {
          tx = longAdapter.fromJson(reader)
          if (tx == null) {
            throw Util.unexpectedNull("tx", "tx", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed to move past an unknown key and its whole value, so the next
          // hasNext sees the following key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Named arguments tie each local to its parameter; the elvis checks run top to bottom, so an
    // object holding only crc reports id as missing first.
    return com.melberel.sse.network.data.PortResponse(
        crc = crc ?: throw Util.missingProperty("crc", "crc", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        linkSpeed = linkSpeed ?: throw Util.missingProperty("linkSpeed", "link_speed", reader),
        rx = rx ?: throw Util.missingProperty("rx", "rx", reader),
        tx = tx ?: throw Util.missingProperty("tx", "tx", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: com.melberel.sse.network.data.PortResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("crc")
    intAdapter.toJson(writer, value.crc)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("link_speed")
    stringAdapter.toJson(writer, value.linkSpeed)
    writer.name("rx")
    longAdapter.toJson(writer, value.rx)
    writer.name("tx")
    longAdapter.toJson(writer, value.tx)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("PortResponse")
          .append(')')
    }
}
