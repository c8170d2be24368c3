/*
 * Converts between a Stat and a JSON object keyed cpu_load and memory_usage, handing each value to
 * the Int or Memory adapter obtained from the Moshi instance at construction. fromJson reads the
 * names in one pass and keeps the results in nullable locals; it checks that every key was present
 * only after the whole object is read. toJson always writes both keys in that same order.
 */
package com.melberel.sse.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StatJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Stat>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cpu_load", "memory_usage")

  private val cpuUtilizationAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "cpuUtilization")

  private val memoryAdapter: JsonAdapter<Memory> = moshi.adapter(Memory::class.java, emptySet(),
      "memoryObject")

  override fun fromJson(reader: JsonReader): Stat {
    var cpuUtilization: Int? = null
    var memoryObject: Memory? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index in options (0 for cpu_load, 1 for memory_usage) or -1 for any
      // other key, so the when branches must follow the order of options; a repeated key
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> cpuUtilization = cpuUtilizationAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("cpuUtilization", "cpu_load", reader)
        1 -> memoryObject = memoryAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("memoryObject", "memory_usage", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that is absent fails here, after endObject, but an explicit null fails inside the
    // loop; for example, {"cpu_load": 5} is reported as missing memory_usage.
    return Stat(
        cpuUtilization = cpuUtilization ?: throw Util.missingProperty("cpuUtilization",
            "cpu_load", reader),
        memoryObject = memoryObject ?: throw Util.missingProperty("memoryObject", "memory_usage",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Stat?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cpu_load")
    cpuUtilizationAdapter.toJson(writer, value_.cpuUtilization)
    writer.name("memory_usage")
    memoryAdapter.toJson(writer, value_.memoryObject)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Stat)"
}
