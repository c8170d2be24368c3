/*
 * Reads and writes SpeedTestServer as a JSON object keyed "Name", "Sponsor", "Country" and "URL",
 * handling all four strings with one shared adapter. fromJson clears one mask bit for each key it
 * reads, skips unknown keys, and throws on an explicit null. If all four keys were read, it calls
 * the primary constructor. Otherwise it calls the Kotlin default-arguments constructor, which is
 * looked up once and cached, so missing keys become empty strings. toJson always writes all four
 * keys in the same order.
 */
package com.melberel.sse.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class SpeedTestServerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SpeedTestServer>() {

    @Volatile
    private var constructorRef: Constructor<SpeedTestServer>? = null

    /**
     * Positions here drive the when branches and the mask bits: Name is 0 (bit 1), Sponsor is 1
     * (bit 2), Country is 2 (bit 4) and URL is 3 (bit 8).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Name", "Sponsor", "Country", "URL")

    /**
     * One adapter serves all four fields; the "name" argument only labels it in Moshi's error
     * reporting.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )

    override fun fromJson(reader: JsonReader): SpeedTestServer {
        reader.beginObject()
        // A cleared bit marks a property that was read; set bits take the default value
        var mask = -1
        var name: String? = null
        var sponsor: String? = null
        var country: String? = null
        var url: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "Name", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    sponsor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sponsor", "Sponsor", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country", "Country", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "URL", reader)
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with bits 1, 2, 4 and 8 cleared, so every property was read. Reading only Name
        // and URL gives -1 & ~1 & ~8 = -10, which takes the reflective path below.
        if (mask == -16) {
            return SpeedTestServer(
                name = name as String,
                sponsor = sponsor as String,
                country = country as String,
                url = url as String
            )
        }
        // The parameter types must match the generated default-arguments constructor exactly: four
        // Strings, the int mask, then the marker type. A mismatch throws NoSuchMethodException on
        // first use.
        val localConstructor = constructorRef
            ?: SpeedTestServer::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // Fields that were not read are passed as null, and their set mask bits make the
        // constructor use "" in their place.
        return localConstructor.newInstance(name, sponsor, country, url, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: SpeedTestServer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Name")
        stringAdapter.toJson(writer, value.name)
        writer.name("Sponsor")
        stringAdapter.toJson(writer, value.sponsor)
        writer.name("Country")
        stringAdapter.toJson(writer, value.country)
        writer.name("URL")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SpeedTestServer)"
    }
}
