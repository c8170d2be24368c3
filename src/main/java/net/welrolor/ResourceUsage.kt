package net.welrolor

sealed class ResourceUsage {
    data class Throughput2(@JvmField val download: String, @JvmField val upload: String) : ResourceUsage() {
        /**
         * Printed without the "2", as "Throughput(...)"; Memory and Cpu keep the generated form.
         */
        override fun toString(): String = "Throughput(download=$download, upload=$upload)"
    }
    data class Channel2(@JvmField val channel: String, @JvmField val channelUtil: String, @JvmField val nonWifiUtil: String) : ResourceUsage() {
        override fun toString(): String = "Channel(channel=$channel, channelUtil=$channelUtil, nonWifiUtil=$nonWifiUtil)"
    }
    data class Memory(@JvmField val utilization: String, @JvmField val cache: String) : ResourceUsage()
    data class Cpu(@JvmField val utilization: String) : ResourceUsage()
}
