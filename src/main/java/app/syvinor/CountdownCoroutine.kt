/*
 * Lowers mutableCountDown by one each second until it reaches zero, then clears counting and sets
 * the value to -1.
 */
package app.syvinor

import kotlinx.coroutines.delay

suspend fun SyviNorViewModel.countdown() {
    // The count must be set before this starts, because an unset value throws here.
    while (mutableCountDown.value!! > 0) {
        delay(1000)
        mutableCountDown.value = mutableCountDown.value!! - 1
    }
    counting = false
    mutableCountDown.value = -1
}
