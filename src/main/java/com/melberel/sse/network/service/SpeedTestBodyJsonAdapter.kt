/*
 * Converts SpeedTestBody to and from JSON with Moshi, using the same mask scheme as the other
 * adapters for its single property, method. When method is read, bit 1 is cleared and the normal
 * constructor is used. When method is absent, the cached reflective defaults constructor receives
 * mask -1 and fills in "speedtest_serverlist". Unknown names are skipped.
 */
package com.melberel.sse.network.service

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SpeedTestBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SpeedTestBody>() {
  /**
   * Filled on the first object that lacks method and reused afterwards.
   */
  @Volatile
  private var constructorRef: Constructor<SpeedTestBody>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("method")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "method")

  override fun fromJson(reader: JsonReader): SpeedTestBody {
    var method: String? = null
    // Each cleared bit marks a property that was present in the JSON.
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for method throws; only a missing name falls back to the default.
          method = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("method", "method", reader)
          mask = mask and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 means bit 1 was cleared, so method came from the JSON.
    if (mask == -2) {
      return SpeedTestBody(
          method as String,
          )
    }
    // Some properties are missing: use the synthetic constructor so they take their defaults.
    val localConstructor: Constructor<SpeedTestBody> = this.constructorRef
        ?: SpeedTestBody::class.java.getDeclaredConstructor(
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { this.constructorRef = it }
    return localConstructor.newInstance(method, mask, null)
  }

  /**
   * method is always written, even when it holds the default; a null value throws.
   */
  override fun toJson(writer: JsonWriter, value: SpeedTestBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("method")
    stringAdapter.toJson(writer, value.method)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(SpeedTestBody)"
}
