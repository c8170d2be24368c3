/*
 * Reads and writes LiveResponseClient objects as JSON objects through Moshi. The key table in
 * options, the index branches in fromJson and the key order in toJson all list the same eleven
 * keys in the same order, so adding or renaming a key means changing all three. fromJson collects
 * each value into a local and then, once the object ends, checks that every key was seen; toJson
 * writes every property. The three delegate adapters are looked up once, when this adapter is
 * built, and reused on each call.
 */
package com.melberel.sse.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi JSON adapter for [LiveResponseClient].
 */
class LiveResponseClientJsonAdapter(
    moshi: Moshi
) : JsonAdapter<com.melberel.sse.network.data.LiveResponseClient>() {
    /**
     * selectName returns a key's position in this list, so 0 is device_name and 10 is rssi; those
     * positions are the when branches in fromJson, and reordering the list alone would swap values
     * between fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("device_name",
            "os",
        "mac",
        "ip",
        "down",
        "up",
        "tx",
        "rx",
        "ssid_name",
        "band",
        "rssi")

    /**
     * One String adapter serves all five string keys; the last argument only names a property for
     * Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "download")

    /**
     * Used only for rssi, so an rssi number that does not fit an Int fails the read.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "rssi")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): com.melberel.sse.network.data.LiveResponseClient? {
        reader.beginObject()
        var name: String? = null
        var os: String? = null
        var mac: String? = null
        var ip: String? = null
        var download: Long? = null
        var upload: Long? = null
        var tx: Long? = null
        var rx: Long? = null
        var ssid: String? = null
        var band: String? = null
        var rssi: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "device_name", reader)
                    }
                }
                1 -> {
                    os = stringAdapter.fromJson(reader)
                    if (os == null) {
                        throw Util.unexpectedNull("os", "os", reader)
                    }
                }
                2 -> {
                    mac = stringAdapter.fromJson(reader)
                    if (mac == null) {
                        throw Util.unexpectedNull("mac", "mac", reader)
                    }
                }
                3 -> {
                    ip = stringAdapter.fromJson(reader)
                    if (ip == null) {
                        throw Util.unexpectedNull("ip", "ip", reader)
                    }
                }
                4 -> {
                    download = longAdapter.fromJson(reader)
                    if (download == null) {
                        throw Util.unexpectedNull("download", "down", reader)
                    }
                }
                5 -> {
                    upload = longAdapter.fromJson(reader)
                    if (upload == null) {
                        throw Util.unexpectedNull("upload", "up", reader)
                    }
                }
                6 -> {
                    tx = longAdapter.fromJson(reader)
                    if (tx == null) {
                        throw Util.unexpectedNull("tx", "tx", reader)
                    }
                }
                7 -> {
                    rx = longAdapter.fromJson(reader)
                    if (rx == null) {
                        throw Util.unexpectedNull("rx", "rx", reader)
                    }
                }
                8 -> {
                    ssid = stringAdapter.fromJson(reader)
                    if (ssid == null) {
                        throw Util.unexpectedNull("ssidName", "ssid_name", reader)
                    }
                }
                9 -> {
                    band = stringAdapter.fromJson(reader)
                    if (band == null) {
                        throw Util.unexpectedNull("band", "band", reader)
                    }
                }
                10 -> {
                    rssi = intAdapter.fromJson(reader)
                    if (rssi == null) {
                        throw Util.unexpectedNull("rssi", "rssi", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName alone would leave the reader at the unknown key's value; skipValue
                    // consumes that value, nested contents included, so the loop resumes at the
                    // next key, and an extra key such as vendor is dropped without error.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, which the loop stops in front of; without it the reader
        // would stay inside this object for whatever is read next.
        reader.endObject()

        // Checked in declaration order, so when several keys are missing the error names the
        // first: an object lacking both os and rssi reports os.
        if (name == null) {
            throw Util.missingProperty("name", "device_name", reader)
        }
        if (os == null) {
            throw Util.missingProperty("os", "os", reader)
        }
        if (mac == null) {
            throw Util.missingProperty("mac", "mac", reader)
        }
        if (ip == null) {
            throw Util.missingProperty("ip", "ip", reader)
        }
        if (download == null) {
            throw Util.missingProperty("download", "down", reader)
        }
        if (upload == null) {
            throw Util.missingProperty("upload", "up", reader)
        }
        if (tx == null) {
            throw Util.missingProperty("tx", "tx", reader)
        }
        if (rx == null) {
            throw Util.missingProperty("rx", "rx", reader)
        }
        if (ssid == null) {
            throw Util.missingProperty("ssidName", "ssid_name", reader)
        }
        if (band == null) {
            throw Util.missingProperty("band", "band", reader)
        }
        if (rssi == null) {
            throw Util.missingProperty("rssi", "rssi", reader)
        }
        // Past the checks above every local is non-null, so Kotlin smart-casts each one to its
        // non-null constructor type; the argument order follows the data class's parameters, with
        // ssid going to ssidName.
        return com.melberel.sse.network.data.LiveResponseClient(name, os,
            mac, ip, download, upload, tx, rx, ssid, band, rssi)
    }

    override fun toJson(writer: JsonWriter, value: com.melberel.sse.network.data.LiveResponseClient?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options and none is ever omitted, so a round trip
        // keeps the key order.
        writer.beginObject()
        writer.name("device_name")
        stringAdapter.toJson(writer, value.name)
        writer.name("os")
        stringAdapter.toJson(writer, value.os)
        writer.name("mac")
        stringAdapter.toJson(writer, value.mac)
        writer.name("ip")
        stringAdapter.toJson(writer, value.ip)
        writer.name("down")
        longAdapter.toJson(writer, value.download)
        writer.name("up")
        longAdapter.toJson(writer, value.upload)
        writer.name("tx")
        longAdapter.toJson(writer, value.tx)
        writer.name("rx")
        longAdapter.toJson(writer, value.rx)
        writer.name("ssid_name")
        stringAdapter.toJson(writer, value.ssidName)
        writer.name("band")
        stringAdapter.toJson(writer, value.band)
        writer.name("rssi")
        intAdapter.toJson(writer, value.rssi)
        writer.endObject()
    }

    /**
     * 61 is only the builder's starting capacity; the result is always
     * GeneratedJsonAdapter(LiveResponseClient).
     */
    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("LiveResponseClient").append(')')
    }


}
