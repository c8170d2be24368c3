/*
 * Pairs a host with a changeable hostName and a ResponseList of nullable values.
 */
package my.data

import collection.ResponseList

data class PingInformation(
    var hostName: String,
    val host: String,
    val responseList: ResponseList<Any?>
)
