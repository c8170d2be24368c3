/*
 * Converts TraceRouteDetail to and from JSON while honouring the default for latency. fromJson
 * records in a bit mask whether latency was read. It uses the plain constructor when latency is
 * present; otherwise it uses a constructor found by reflection that applies the Kotlin default.
 * The reflected constructor is kept in a volatile field, so it is looked up at most once per
 * thread race.
 */
package com.melberel.sse.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TraceRouteDetailJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TraceRouteDetail>() {
  private val options: JsonReader.Options = JsonReader.Options.of("domain", "ip", "latency")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "domain")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "latency")

  @Volatile
  private var constructorRef: Constructor<TraceRouteDetail>? = null

  override fun fromJson(reader: JsonReader): TraceRouteDetail {
    var domain: String? = null
    var ip: String? = null
    var latency: List<String>? = null
    // Each set bit asks the constructor to use that parameter's default; all bits start set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // domain and ip have no default, so a null or missing value simply stays null and clears
        // no bit.
        0 -> domain = stringAdapter.fromJson(reader)
        1 -> ip = stringAdapter.fromJson(reader)
        2 -> {
          latency = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latency",
              "latency", reader)
          // Clearing bit 2 (0x4) marks latency, the third parameter, as supplied.
          mask0 = mask0 and 0x00000004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All defaulted parameters were present in the JSON.
    if (mask0 == 0xfffffffb.toInt()) {
      @Suppress("UNCHECKED_CAST") 
      return TraceRouteDetail(
          domain = domain,
          ip = ip,
          latency = latency as List<String>
      )
    } else {
      // The lookup needs the three property types plus the Int mask and the marker type; if two
      // threads race, both may look it up, and either result works.
      val localConstructor: Constructor<TraceRouteDetail>? = this.constructorRef
          ?: TraceRouteDetail::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // With bit 2 still set, the constructor ignores the null latency and substitutes
      // emptyList().
      return localConstructor!!.newInstance(
          domain, ip, latency, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: TraceRouteDetail?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("domain")
    stringAdapter.toJson(writer, value_.domain)
    writer.name("ip")
    stringAdapter.toJson(writer, value_.ip)
    writer.name("latency")
    listOfStringAdapter.toJson(writer, value_.latency)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(TraceRouteDetail)"
}
