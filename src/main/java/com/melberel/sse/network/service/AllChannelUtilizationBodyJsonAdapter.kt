/*
 * Converts AllChannelUtilizationBody to and from JSON with Moshi. fromJson reads the object's
 * names through the options table and decodes each known value with a delegate adapter. It also
 * tracks in a bitmask which properties were seen. When all three appear, it calls the normal
 * constructor. Otherwise it passes the mask to a defaults constructor, which is found by
 * reflection and cached. toJson writes all three properties in a fixed order.
 */
package com.melberel.sse.network.service

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AllChannelUtilizationBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AllChannelUtilizationBody>() {
  /**
   * Caches the reflective lookup of the defaults constructor. It is volatile so other threads see
   * it once it is set, and a race between threads only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AllChannelUtilizationBody>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("method", "params", "timeout")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "method")

  private val paramsAdapter: JsonAdapter<AllChannelUtilizationParams> =
      moshi.adapter(AllChannelUtilizationParams::class.java, emptySet(), "params")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "timeout")

  override fun fromJson(reader: JsonReader): AllChannelUtilizationBody {
    var method: String? = null
    var params: AllChannelUtilizationParams? = null
    // Starts at 0 rather than null because the defaults constructor takes a primitive int. When
    // timeout is absent, its mask bit stays set and the constructor replaces this 0 with 90.
    var timeout: Int? = 0
    // Each cleared bit marks a property that was present in the JSON.
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          method = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("method", "method", reader)
          mask = mask and 1.inv()
        }
        1 -> {
          params = paramsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("params", "params", reader)
          mask = mask and 2.inv()
        }
        2 -> {
          timeout = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeout", "timeout", reader)
          mask = mask and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName returned -1 without consuming the unknown name, so the name and then its
          // value must both be skipped to reach the next property.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8 is -1 with bits 1, 2 and 4 cleared, so all three names were read. A repeated name just
    // overwrites the value and clears the same bit again.
    if (mask == -8) {
      return AllChannelUtilizationBody(
          method as String,
          params as AllChannelUtilizationParams,
          timeout as Int,
          )
    }
    // Some properties are missing: use the synthetic constructor so they take their defaults.
    val localConstructor: Constructor<AllChannelUtilizationBody> = this.constructorRef
        ?: AllChannelUtilizationBody::class.java.getDeclaredConstructor(
            String::class.java,
            AllChannelUtilizationParams::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { this.constructorRef = it }
    // For example, JSON {"method":"x"} leaves mask at -2. Bits 2 and 4 then tell the constructor
    // to use the default params and timeout 90 while keeping method "x". The trailing null fills
    // the marker parameter.
    return localConstructor.newInstance(method, params, timeout, mask, null)
  }

  /**
   * Every property is written, including ones equal to their defaults. A null value throws instead
   * of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value: AllChannelUtilizationBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("method")
    stringAdapter.toJson(writer, value.method)
    writer.name("params")
    paramsAdapter.toJson(writer, value.params)
    writer.name("timeout")
    intAdapter.toJson(writer, value.timeout)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(AllChannelUtilizationBody)"
}
