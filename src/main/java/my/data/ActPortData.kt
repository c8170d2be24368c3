/*
 * Holds one port's identifiers and counter values; only linkSpeed can be reassigned after
 * construction.
 */
package my.data

data class ActPortData(
    val crc: Int,
    val id: String,
    var linkSpeed: String,
    val rx: Long,
    val tx: Long,
    val time: Long,
)
