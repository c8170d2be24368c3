/*
 * Waits 100 ms, then calls showKeyboard on the binding's etLimit24 field.
 */
package app.syvinor

import kotlinx.coroutines.delay

suspend fun SyviNorFragment.checkLimit24() {
    delay(100)
    showKeyboard(binding.etLimit24)
}
