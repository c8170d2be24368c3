/*
 * Tags a Float value as heavy or light; both subclasses only pass it through.
 */
package net.welrolor

sealed class Weight(val value: Float) {
    class Heavy(value: Float) : Weight(value)
    class Light(value: Float) : Weight(value)
}
