package com.melberel.melberelCloud.QuariVia.Dashboard.gatewayDetail

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.FragmentHostActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import gateway.detail.GatewayDetailTab
import gateway.detail.GatewayViewModelFactory

/**
 * A list screen of the gateway detail: its view model is made for the org, network and device the
 * detail screen put in the intent, and it opens with the list that screen passed in "config".
 */
abstract class GatewayDetailListActivity<B : Any, A : RecyclerView.Adapter<*>> : FragmentHostActivity() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var binding: B

    lateinit var adapter: A

    /** Shows [root] with the status bar padding on [bar], and [adapter]'s rows in [list]. */
    fun show(root: View, bar: View, list: RecyclerView, adapter: A) {
        setContentView(root)
        applyStatusBarPadding(bar, true)
        this.adapter = adapter
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
    }

    /** The list in "config"; null when there is none or it can't be read. */
    inline fun <reified T> configList(): List<T>? = try {
        Gson().fromJson<List<T>>(intent.getStringExtra("config"), object : TypeToken<List<T>>() {}.type)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/** The factory of [tab]'s view model for the org, network and device ids in the intent. */
fun Activity.viewModelFactory(tab: GatewayDetailTab) = GatewayViewModelFactory(
    tab, application,
    intent.getStringExtra("orgId") ?: "",
    intent.getStringExtra("hvId") ?: "",
    intent.getStringExtra("networkId") ?: "",
    intent.getStringExtra("deviceId") ?: ""
)
