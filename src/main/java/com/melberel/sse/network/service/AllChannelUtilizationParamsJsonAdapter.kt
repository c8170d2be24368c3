/*
 * Converts AllChannelUtilizationParams to and from JSON with Moshi; it has one property, band.
 * fromJson clears bit 1 of a mask when band is read and skips unknown names. If band is present,
 * it calls the constructor directly. If band is absent, it hands the mask to a cached reflective
 * defaults constructor so band becomes "all".
 */
package com.melberel.sse.network.service

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AllChannelUtilizationParamsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AllChannelUtilizationParams>() {
  @Volatile
  private var constructorRef: Constructor<AllChannelUtilizationParams>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("band")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "band")

  override fun fromJson(reader: JsonReader): AllChannelUtilizationParams {
    var band: String? = null
    // Each cleared bit marks a property that was present in the JSON.
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for band throws rather than falling back to the default; only an absent
          // name gets "all".
          band = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("band", "band", reader)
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
    // -2 is -1 with bit 1 cleared, meaning band was read.
    if (mask == -2) {
      return AllChannelUtilizationParams(
          band as String,
          )
    }
    // Some properties are missing: use the synthetic constructor so they take their defaults.
    val localConstructor: Constructor<AllChannelUtilizationParams> = this.constructorRef
        ?: AllChannelUtilizationParams::class.java.getDeclaredConstructor(
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { this.constructorRef = it }
    // For {}, the mask stays -1 and band is null. The set bit makes the constructor ignore that
    // null and use "all".
    return localConstructor.newInstance(band, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: AllChannelUtilizationParams?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("band")
    stringAdapter.toJson(writer, value.band)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(AllChannelUtilizationParams)"
}
