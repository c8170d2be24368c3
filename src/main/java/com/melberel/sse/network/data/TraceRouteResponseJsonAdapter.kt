/*
 * Reads and writes TraceRouteResponse as a JSON object with hop and hop_list keys. The Int adapter
 * handles the hop count, and a List adapter that Moshi builds for the TraceRouteDetail element
 * type parses each entry of hop_list. Both keys are required and may not be null, and unknown keys
 * are skipped.
 */
package com.melberel.sse.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TraceRouteResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TraceRouteResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("hop", "hop_list")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "hop")

  /**
   * Types.newParameterizedType is needed because List<TraceRouteDetail> loses its element type at
   * runtime when it is written as a class literal.
   */
  private val detailListAdapter: JsonAdapter<List<TraceRouteDetail>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TraceRouteDetail::class.java),
      emptySet(), "detailList")

  override fun fromJson(reader: JsonReader): TraceRouteResponse {
    var hop: Int? = null
    var detailList: List<TraceRouteDetail>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // hop is not compared with the size of hop_list; each value is stored as it is read.
        0 -> hop = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hop", "hop", reader)
        1 -> detailList = detailListAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("detailList", "hop_list", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty hop_list array is accepted; only a missing or null one throws.
    return TraceRouteResponse(
        hop = hop ?: throw Util.missingProperty("hop", "hop", reader),
        detailList = detailList ?: throw Util.missingProperty("detailList", "hop_list", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TraceRouteResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hop")
    intAdapter.toJson(writer, value_.hop)
    writer.name("hop_list")
    detailListAdapter.toJson(writer, value_.detailList)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(TraceRouteResponse)"
}
