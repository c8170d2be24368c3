/*
 * Holds the org, hierarchy view and network ids of a recent visit, read from JSON and passed
 * through an Android Parcel. The three strings are written and read back in the same order, and
 * reading throws NullPointerException if any slot holds null.
 */
package com.lorsara.util.pelvato.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Visit(
    @SerializedName("org_id")
    val orgId: String,
    @SerializedName("hierarchy_view_id")
    val hvId: String,
    @SerializedName("network_id")
    val networkId: String
): Parcelable {

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(orgId)
        out.writeString(hvId)
        out.writeString(networkId)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Visit> {
        override fun createFromParcel(parcel: Parcel): Visit {
            return Visit(
                orgId = parcel.readString()!!,
                hvId = parcel.readString()!!,
                networkId = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Visit?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * UserProfile calls this CREATOR directly to read a nested visit.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Visit> = Creator()
    }

}
