/*
 * Models resource-usage readings as a closed set of four value kinds; every field is a String, and
 * @JvmField exposes each as a plain Java field. Throughput and Channel override toString with text
 * matching the generated data-class form.
 */
package net.welrolor

sealed class ResourceUsage {
    data class Throughput(@JvmField val download: String, @JvmField val upload: String) : ResourceUsage() {
        /**
         * Printed as "Throughput(...)" by this override; Memory and Cpu keep the generated form.
         */
        override fun toString(): String = "Throughput(download=$download, upload=$upload)"
    }
    data class Channel(@JvmField val channel: String, @JvmField val channelUtil: String, @JvmField val nonWifiUtil: String) : ResourceUsage() {
        override fun toString(): String = "Channel(channel=$channel, channelUtil=$channelUtil, nonWifiUtil=$nonWifiUtil)"
    }
    data class Memory(@JvmField val utilization: String, @JvmField val cache: String) : ResourceUsage()
    data class Cpu(@JvmField val utilization: String) : ResourceUsage()
}
