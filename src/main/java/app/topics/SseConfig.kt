package app.topics

import org.json.JSONArray

/**
 * One diagnostics stream request to the dolphin host: the topics it subscribes to (sent as a JSON
 * array), the payload types its events carry, and the category under which its connection is
 * kept. The service holds one connection per category, so requests of the same category replace
 * each other.
 */
abstract class SseConfig {
    abstract fun responseTypes(): List<Class<out Any>>

    abstract fun buildTopics(): JSONArray

    abstract fun category(): Category

    sealed class Category {
        object Ping : Category()
        object Wireless : Category()
        object SwitchPort : Category()
        object Clients : Category()
        object Fdb : Category()
        object SpeedTest : Category()
        object TraceRoute : Category()
        object Stop : Category()

        /** The live-client filter streams. */
        object Filter {
            @JvmField
            val CLIENTS: Category = Clients
        }

        /** Names under which the callers reach the categories of the requests. */
        companion object {
            @JvmField
            val BandStats: Category = Wireless
            @JvmField
            val Traceroute: Category = TraceRoute
            @JvmField
            val PortStat: Category = SwitchPort
            @JvmField
            val CableTest: Category = SwitchPort
            @JvmField
            val ArpList: Category = SwitchPort
            @JvmField
            val FdbList: Category = Fdb
        }
    }

    /** The category of each topic, as the stream listeners name them. */
    object Topic {
        class ArpList private constructor() {
            companion object {
                @JvmField
                val INSTANCE: Category = Category.SwitchPort
            }
        }

        class ActPorts private constructor() {
            companion object {
                @JvmField
                val INSTANCE: Category = Category.SwitchPort
            }
        }

        class Ping private constructor() {
            companion object {
                @JvmField
                val INSTANCE: Category = Category.Ping
            }
        }

        class FdbList private constructor() {
            companion object {
                @JvmField
                val INSTANCE: Category = Category.Fdb
            }
        }

        class Filter private constructor() {
            companion object {
                @JvmField
                val INSTANCE: Category = Category.Clients
            }
        }

        class TraceRoute private constructor() {
            companion object {
                @JvmField
                val INSTANCE: Category = Category.TraceRoute
            }
        }

        class SpeedTest private constructor() {
            companion object {
                @JvmField
                val INSTANCE: Category = Category.SpeedTest
            }
        }
    }
}
