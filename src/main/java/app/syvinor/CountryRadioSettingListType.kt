/*
 * Captures the full List<CountryRadioSetting> type so that Gson can build the list's elements.
 */
package app.syvinor

import com.google.gson.reflect.TypeToken
import my.data.CountryRadioSetting

class CountryRadioSettingListType : TypeToken<List<CountryRadioSetting>>()
