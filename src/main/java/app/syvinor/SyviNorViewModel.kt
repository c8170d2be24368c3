/*
 * Holds radio, DCS and network-wide settings as LiveData, mostly as a mutable field for writers
 * paired with a read-only view for observers. Radio defaults come from a country entry in a
 * bundled JSON asset. Incoming radio settings are republished as a new object. A countdown value
 * is driven by the countdown extension, and onCleared cancels countdownJob.
 */
package app.syvinor

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.lorsara.util.pelvato.model.DCSSettings
import com.lorsara.util.pelvato.model.NetworkWideAP
import kotlinx.coroutines.Job
import my.data.CountryRadioSetting
import my.util.EzmTimezone
import my.util.RadioSettingUtil
import my.util.RadioSettingUtil.Radio

class SyviNorViewModel(application: Application, @JvmField val siteType: SyviNorFragment.SiteType, private val country: String) : AndroidViewModel(application) {

    @JvmField val networkWideApData: MutableLiveData<NetworkWideAP> = MutableLiveData()

    @JvmField val mutableEnabled = MutableLiveData<Boolean>()
    @JvmField val enabled: LiveData<Boolean> = mutableEnabled
    @JvmField val mutableDcsSettings = MutableLiveData<DCSSettings>()
    val dcsSettings: LiveData<DCSSettings> = mutableDcsSettings
    @JvmField val mutableRadioSettings = MutableLiveData<RadioSettingUtil>()
    @JvmField val radioSettings: LiveData<RadioSettingUtil> = mutableRadioSettings

    @JvmField val mutableFlag = MutableLiveData<Boolean>()
    val flag: LiveData<Boolean> = mutableFlag

    private var countdownJob: Job? = null
    var counting = false
    /**
     * Holds the seconds remaining: countdown lowers it once per second and sets it to -1 when
     * finished.
     */
    val mutableCountDown = MutableLiveData<Int>()
    val countDown: LiveData<Int> = mutableCountDown

    /**
     * Maps the country to an abbreviation and returns init() of the matching countryInfo.json
     * entry. If no entry matches or init() returns null, the US entry is used, and !! throws if
     * that is also missing.
     */
    fun loadCountrySetting(): CountryRadioSetting {
        val jsonString = readAsset("countryInfo.json")
        val countryRadioSettingListType = CountryRadioSettingListType().type
        val abb = EzmTimezone.getAbbreviationByCountry(getApplication<Application>().baseContext, country)
        val list: List<CountryRadioSetting> = Gson().fromJson(jsonString, countryRadioSettingListType)
        val i = list.firstOrNull { it.abbreviation == abb }?.init()
        // fall back to the US settings when the country has none
        return i ?: list.firstOrNull { it.abbreviation == "US" }!!.init()
    }

    /**
     * Reads the whole asset as text, and use closes the reader even when reading fails.
     */
    fun readAsset(filename: String): String {
        val assetManager = getApplication<Application>().assets
        return assetManager.open(filename).bufferedReader().use { it.readText() }
    }

    /**
     * Returns false when no radio settings are published, and otherwise true if any of the three
     * radios uses auto channel.
     */
    fun isAnyAutoChannel(): Boolean {
        radioSettings.value?.let {
            return it.isAutoChannel(Radio.RADIO_24G) || it.isAutoChannel(Radio.RADIO_5G) || it.isAutoChannel(Radio.RADIO_6G)
        }
        return false
    }

    /**
     * Publishes a new RadioSettingUtil built from the argument's fields, so the LiveData never
     * holds the caller's instance.
     */
    fun updateRadioSettings(radioSettingUtil: RadioSettingUtil) {
        mutableRadioSettings.value = RadioSettingUtil(radioSettingUtil.syviNor24, radioSettingUtil.syviNor5,
            radioSettingUtil.syviNor6, radioSettingUtil.radioSettingMenuList)
    }

    /**
     * Creates DCSSettings if none exist, then mutates isEnabled in place.
     */
    fun setDcsEnabled(enabled: Boolean) {
        if (mutableDcsSettings.value == null) {
            mutableDcsSettings.value = DCSSettings(enabled)
        }
        mutableDcsSettings.value?.let {
            it.isEnabled = enabled
            // Reassigning the same instance notifies observers of the in-place change.
            mutableDcsSettings.value = mutableDcsSettings.value
        }
    }

    override fun onCleared() {
        countdownJob?.cancel()
        super.onCleared()
    }

}
