/*
 * Holds the editable state of one report task as LiveData: options, time zone, logo, schedule,
 * SSID choice and UI flags. Edits change the task held in _editingTask in place and then re-assign
 * it so observers fire, and most edits also raise the loading flag. updateSchedule turns a weekday
 * and hour picked in the selected zone into UTC fields. checkSsid resolves SSID names through a
 * per-network cache, and the companion helpers prepare and upload a logo for CreateReportTaskJob.
 */
package app.ui

import android.app.Application
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melberel.pelvato.R
import com.lorsara.util.pelvato.model.ReportTask
import com.lorsara.util.pelvato.model.SsidDetails
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import my.util.EzmUtils
import java.lang.Math as MathUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.util.Calendar
import java.util.TimeZone

class TaskDetailViewModel(
    application: Application,
    resources: Resources,
    optionOne: Boolean,
    optionTwo: Boolean,
    optionThree: Boolean,
    orgId: String,
    timezone: TimeZone,
    taskData: ReportTask
) : AndroidViewModel(application) {
    val orgId: String = orgId
    /**
     * Each backing field keeps its own name, is exposed read-only under the option or timeZone
     * name, and is seeded in init.
     */
    private val _pearlsRange: MutableLiveData<Boolean>
    val optionOne: LiveData<Boolean>
        get() = _pearlsRange
    private val _energyRange: MutableLiveData<Boolean>
    val optionTwo: LiveData<Boolean>
        get() = _energyRange
    private val _carbonRange: MutableLiveData<Boolean>
    val optionThree: LiveData<Boolean>
        get() = _carbonRange
    /**
     * The selected time zone, which updateSchedule reads for every UTC conversion.
     */
    private val _carbonMeasureUnit: MutableLiveData<TimeZone>
    val timeZone: LiveData<TimeZone>
        get() = _carbonMeasureUnit
    /**
     * Set by showLoading on each edit, and cleared by GetReportTaskFromApiJob after a reload.
     */
    internal val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean>
        get() = _loading
    internal val _logoChanged = MutableLiveData(false)
    val logoChangedData: LiveData<Boolean>
        get() = _logoChanged
    private val _wifiEnabled = MutableLiveData(false)
    val wifiEnabledData: LiveData<Boolean>
        get() = _wifiEnabled
    private val _wifiDisabled = MutableLiveData(true)
    val wifiDisabledData: LiveData<Boolean>
        get() = _wifiDisabled
    private val _errorShown = MutableLiveData(false)
    val errorShownData: LiveData<Boolean>
        get() = _errorShown
    /**
     * Written by CreateReportTaskJob: true once the schedule and any logo upload succeed, false on
     * an exception.
     */
    internal val _uploadFinished = MutableLiveData(false)
    val uploadFinishedData: LiveData<Boolean>
        get() = _uploadFinished
    private val _canSave = MutableLiveData(true)
    val canSaveData: LiveData<Boolean>
        get() = _canSave
    private val _progressVisible = MutableLiveData(false)
    val progressVisibleData: LiveData<Boolean>
        get() = _progressVisible
    internal val _logoUrl: MutableLiveData<Any?> = MutableLiveData()
    val logoUrlData: LiveData<Any?>
        get() = _logoUrl
    private val _uiState = MutableLiveData<NavTarget>(NavTarget.EmptyTarget)
    val uiStateData: LiveData<NavTarget>
        get() = _uiState

    /**
     * Cache of SSID lists keyed by network id; checkSsid fetches a network's list only when its
     * key is absent.
     */
    internal val _ssidsByNetwork = MutableLiveData<HashMap<String, List<SsidDetails>>?>(HashMap())
    val ssidsByNetworkData: LiveData<HashMap<String, List<SsidDetails>>?>
        get() = _ssidsByNetwork
    private val _hasSsids = MutableLiveData(false)
    val hasSsidsData: LiveData<Boolean>
        get() = _hasSsids
    private val _selectedSsidName = MutableLiveData(resources.getString(R.string.All))
    val selectedSsidNameData: LiveData<String>
        get() = _selectedSsidName
    internal val _editingTask: MutableLiveData<ReportTask?> = MutableLiveData(taskData)
    val reportTask: LiveData<ReportTask?>
        get() = _editingTask
    val resources: Resources
    init {
        MutableLiveData(EzmUtils.getOrgIDInfo())
        this._pearlsRange = MutableLiveData(optionOne)
        this._energyRange = MutableLiveData(optionTwo)
        this._carbonRange = MutableLiveData(optionThree)
        this._carbonMeasureUnit = MutableLiveData(timezone)
        _logoUrl.value = taskData.coverLetter.logoUrl
        this.resources = resources

        // Only a task tied to a network needs its SSID name resolved at start-up.
        if (taskData.configuration.networkId != null) {
            checkSsid(taskData.configuration.throughputSsid)
        }
    }

    /**
     * With a logo, a new file name is stamped from the current milliseconds, so a reading of 1234
     * gives 1234.png. The URL and the changed flag move only when a Uri is given. Without a logo,
     * only the file name is cleared.
     */
    fun updateLogo(hasLogo: Boolean, imgFilePath: Uri?) {
        showLoading()
        if (hasLogo) {
            val coverLetter = _editingTask.value!!.coverLetter
            coverLetter.logoFileName = Calendar.getInstance().timeInMillis.toString() + ".png"
            if (imgFilePath != null) {
                coverLetter.logoUrl = imgFilePath.toString()
                _logoUrl.value = imgFilePath.toString()
                _logoChanged.value = true
            }
        } else {
            _editingTask.value!!.coverLetter.logoFileName = null
        }
        // re-set the same task so observers are notified
        _editingTask.value = _editingTask.value
    }

    /**
     * "once" stores only the period. "one-time" stores a UTC year, month (Calendar's 0-based month
     * plus one), date and hour. Any other period stores a weekday from 1 (Monday) to 7 and a UTC
     * hour. The last two need day and time to be non-null.
     */
    fun updateSchedule(period: String, day: Int?, time: Int?) {
        showLoading()
        if (period?.equals("once") == true) {
            _editingTask.value!!.configuration.reportSchedule.setSchedule(period, null, null, null, null, null)
        } else if (period?.equals("one-time") == true) {
            val c = Calendar.getInstance(_carbonMeasureUnit.value!!)
            var dow = 1
            // Maps Calendar's constants onto the 1 = Monday to 7 = Sunday scale used by day.
            when (c[Calendar.DAY_OF_WEEK]){
                Calendar.MONDAY -> dow = 1
                Calendar.TUESDAY -> dow = 2
                Calendar.WEDNESDAY -> dow = 3
                Calendar.THURSDAY -> dow = 4
                Calendar.FRIDAY -> dow = 5
                Calendar.SATURDAY -> dow = 6
                Calendar.SUNDAY -> dow = 7
            }
            // Moves forward to the requested weekday. If today is Wednesday (3) and day is 1, then
            // 1 - 3 = -2, plus 7 gives five days ahead; the same weekday gives zero.
            c.add(Calendar.DATE, (day!! - dow).let { if (it < 0) it+7 else it })
            c[Calendar.HOUR_OF_DAY] = time!!
            c[Calendar.MINUTE] = 0
            // A slot already past, such as an earlier hour today on the same weekday, moves to the
            // next week.
            if (c.before(Calendar.getInstance(_carbonMeasureUnit.value!!)))
                c.add(Calendar.DATE, 7)
            val c2 = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            c2.time = c.time
            // A non-whole-hour offset leaves minutes after conversion: at +05:30, 10:00 local
            // becomes 04:30 UTC and is rounded up to 05:00.
            if (c2[Calendar.MINUTE] != 0) {
                c2.add(Calendar.HOUR_OF_DAY, 1)
                c2[Calendar.MINUTE] = 0
            }
            _editingTask.value!!.configuration.reportSchedule.setSchedule(period, c2[Calendar.YEAR], c2[Calendar.MONTH] + 1, c2[Calendar.DATE], null, c2[Calendar.HOUR_OF_DAY])
        } else {
            // day and time are given in the selected time zone;
            // the schedule is stored in UTC
            val timeZoneSeconds = timeZone.value!!.rawOffset.let {
                // The DST saving is added only if the zone is in daylight time now, not at the
                // scheduled time.
                if(_carbonMeasureUnit.value!!.inDaylightTime(Calendar.getInstance(_carbonMeasureUnit.value!!).time))
                    it + _carbonMeasureUnit.value!!.dstSavings
                else it
            } / 1000
            // Integer division drops a partial hour, so a +05:30 zone counts as +5.
            val timeZoneHours = timeZoneSeconds / 3600
            var adjustedHours = time!!.minus(timeZoneHours)
            var adjustedDays = day!!
            // Wraps across midnight and the week: at UTC-5, Sunday (7) at 22 becomes 27, which
            // gives hour 3 on Monday (1).
            if (adjustedHours >= 24) {
                adjustedHours -= 24
                ++adjustedDays
                if (adjustedDays > 7)
                    adjustedDays = 1
            } else if (adjustedHours < 0) {
                adjustedHours += 24
                --adjustedDays
                if (adjustedDays < 1)
                    adjustedDays = 7
            }
            _editingTask.value!!.configuration.reportSchedule.setSchedule(period, null, null, null, adjustedDays, adjustedHours)
        }
        _editingTask.value = _editingTask.value
    }

    companion object {
        /**
         * Decodes the image, shrinks it, and writes it as PNG to images/fileName in the cache
         * directory through its FileProvider Uri. Returns null if decoding fails or an IOException
         * occurs; other exceptions reach the caller.
         */
        fun saveLogoToCache(viewModel: TaskDetailViewModel, fileName: String, uri: Uri): File? {
            var output: File? = null
            val context = viewModel.getApplication<Application>()
            try {
                val content = context.contentResolver.openInputStream(uri)
                var bitmap = BitmapFactory.decodeStream(content)
                content?.close()
                if (bitmap == null) return null
                // halve the size until the bitmap is below 2 MB
                while (bitmap.allocationByteCount >= (2 * 1024 * 1024)) {
                    // Each pass halves both sides. At four bytes per pixel, a 4000x3000 bitmap
                    // (48,000,000 bytes) goes to 2000x1500, then 1000x750, then 500x375 (750,000
                    // bytes), which is the first size under 2,097,152.
                    val size = intArrayOf(MathUtils.round(bitmap.width *0.50f), MathUtils.round(bitmap.height *0.50f))
                    bitmap = Bitmap.createScaledBitmap(bitmap, size[0], size[1], true)
                }
                val path = File(context.cacheDir, "images")
                if (!path.exists()) path.mkdir()
                output = File("$path/$fileName")
                output!!.createNewFile()

                // getUriForFile throws IllegalArgumentException, which is not caught here, if the
                // provider's configured paths exclude this file.
                val outputUri = FileProvider.getUriForFile(context, "com.melberel.pelvato", output)
                var outputStream: OutputStream?
                outputStream = context.contentResolver.openOutputStream(outputUri)
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream!!)
                outputStream?.close()
            } catch (ex: IOException) {
                ex.printStackTrace()
                output = null
            }
            return output
        }

        /**
         * Invokes ImageUploadCoroutine as a suspend block on the IO dispatcher and returns its
         * String. Exceptions propagate to the caller.
         */
        suspend fun uploadLogoFile(viewModel: TaskDetailViewModel, url: String, uploadFile: File): String {
            return withContext(Dispatchers.IO){
                (ImageUploadCoroutine(url, uploadFile, null) as Any as suspend CoroutineScope.() -> String).invoke(this)
            }
        }
    }

    fun showLoading() {
        _loading.value = true
    }
    fun setProgressVisible(yes: Boolean) {
        _progressVisible.value = yes
    }
    fun setErrorShown(yes: Boolean) {
        _errorShown.value = yes
    }
    fun setWifiEnabled(yes: Boolean) {
        _wifiEnabled.value = yes
        _wifiDisabled.value = !yes
    }

    /**
     * Without a network, it resets to All at once. Otherwise, in viewModelScope, it fetches an
     * uncached list and shows the matching name. If nothing matches, it shows All and stores "all"
     * in the task.
     */
    fun checkSsid(ssidId: String?) {
        val networkId = reportTask.value!!.configuration.networkId?:run {
            _hasSsids.value = false
            _selectedSsidName.value = resources.getString(R.string.All)
            return
        }
        viewModelScope.launch {
            // The later reads expect the fetch to have put this network's list into
            // _ssidsByNetwork; the final !! throws otherwise.
            if (!ssidsByNetworkData.value!!.containsKey(networkId)) {
                val hierarchyViewId = reportTask.value!!.configuration.hierarchyViewId
                SsidListFetcher(this@TaskDetailViewModel, hierarchyViewId!!, networkId).fetch()
            }
            val dataSsidId = ssidsByNetworkData.value!!.get(networkId).let {
                val result = it?.find { it.id == ssidId }?.ssid_name
                return@let if (result == null) {
                    _editingTask.value!!.configuration.throughputSsid = "all"
                    _editingTask.value = _editingTask.value
                    resources.getString(R.string.All)
                } else result
            }
            _selectedSsidName.setValue(dataSsidId)
            // An empty list leaves the name at All and marks the network as having no SSIDs.
            _hasSsids.value = ssidsByNetworkData.value!!.get(networkId)!!.isNotEmpty()
        }
    }
    /**
     * Records a user pick directly, with no lookup; the name is shown exactly as given.
     */
    fun setSsid(ssidId: String?, name: String) {
        _editingTask.value!!.configuration.throughputSsid = ssidId
        _editingTask.value = _editingTask.value
        _selectedSsidName.value = name
        showLoading()
    }
}
