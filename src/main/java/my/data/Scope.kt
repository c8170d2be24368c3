/*
 * Groups an id, a path and the isHV flag into one immutable value.
 */
package my.data

data class Scope(
    val isHV: Boolean,
    val id: String,
    val path: String,
)
