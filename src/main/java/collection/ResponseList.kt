package collection

/**
 * The latest ping responses of one host, oldest first. Once [capacity] samples are held, each new
 * sample drops the oldest one. A null sample is a gap in the chart.
 */
class ResponseList<T>(private val capacity: Int) {

    private val items = ArrayDeque<T?>()

    fun add(response: T?) {
        if (items.size >= capacity) items.removeFirst()
        items.addLast(response)
    }

    fun push(response: T?) = add(response)

    fun last(): T? = items.lastOrNull()

    /** The entry before the last one, or null when fewer than two are held. */
    fun previous(): T? = items.getOrNull(items.size - 2)

    fun toList(): List<T?> = items.toList()
}
