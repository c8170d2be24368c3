/*
 * Runs a one-minute countdown as observable state. Starting it sets counting true and done false.
 * A background coroutine then posts the remaining seconds once per second. At zero it switches to
 * the main thread to turn counting off and done on.
 */
package app.diag

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DiagCountdownViewModel : ViewModel() {
    @JvmField
    val _countingLive = MutableLiveData<Boolean>()
    val countingLive: LiveData<Boolean>
        get() = _countingLive

    private val _doneLive = MutableLiveData<Boolean>()
    val doneLive: LiveData<Boolean>
        get() = _doneLive

    private val _countdownLive = MutableLiveData<Int>()
    val countdownLive: LiveData<Int>
        get() = _countdownLive

    @JvmField
    var countdownJob: Job? = null

    fun startCountdown() {
        // Cancelling the previous job first keeps two loops from posting interleaved counts after
        // a restart.
        countdownJob?.cancel()
        _countingLive.value = true
        _doneLive.value = false
        _countdownLive.value = 60 // Start from 60 seconds

        countdownJob = viewModelScope.launch(Dispatchers.Default) {
            var remaining = 60
            while (remaining > 0) {
                delay(1000) // Wait for 1 second
                remaining--
                _countdownLive.postValue(remaining)
            }
            withContext(Dispatchers.Main) {
                _countingLive.value = false
                _doneLive.value = true
            }
        }
    }
}
