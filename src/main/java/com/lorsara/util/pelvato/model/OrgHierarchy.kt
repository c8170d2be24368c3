/*
 * Gives an organization hierarchy record JSON field names for Gson and a Parcelable form for
 * passing through Android parcels. writeToParcel writes the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order. Networks travel as a count followed
 * by each NetworkHierarchy's own parcel data.
 */
package com.lorsara.util.pelvato.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * OrgHierarchy
 *
 * Hierarchy data of an organization: its parent hierarchy view id, the list of hierarchy view ids
 * and the networks of the organization.
 **/
data class OrgHierarchy (
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("org_id") val orgId: String?,
    @SerializedName("parent_hierarchy_view_id") val parentHVId: String?,   // can be null
    @SerializedName("hierarchy_views") val hvIdList: List<String>,
    @SerializedName("networks") val networkList: List<NetworkHierarchy>,
    @SerializedName("created_time") val createdTime: Long,
    @SerializedName("modified_time") val modifiedTime: Long
): Empty(), Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrgHierarchy> {

            // Reads must mirror writeToParcel's order exactly. The !! on id, name and the id list
            // throws if a null comes back, while orgId and parentHVId may stay null.
            override fun createFromParcel(parcel: Parcel) = OrgHierarchy(parcel.readString()!!,
                                                                              parcel.readString()!!,
                                                                              parcel.readString(),
                                                                              parcel.readString(),
                                                                              parcel.createStringArrayList()!!,
                                                                              MutableList(parcel.readInt()) {
                                                                                  // Runs once per counted entry; a count of 2 reads
                                                                                  // two consecutive network records before the two
                                                                                  // timestamps.
                                                                                  NetworkHierarchy.CREATOR.createFromParcel(parcel)
                                                                              },
                                                                              parcel.readLong(),
                                                                              parcel.readLong())

            override fun newArray(size: Int): Array<OrgHierarchy?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(orgId)
        parcel.writeString(parentHVId)
        parcel.writeStringList(hvIdList)
        // The size prefix tells createFromParcel how many network records follow; an empty list
        // writes just 0.
        parcel.writeInt(networkList.size)
        // Each network writes itself inline, so its format must match what
        // NetworkHierarchy.CREATOR reads.
        networkList.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeLong(createdTime)
        parcel.writeLong(modifiedTime)
    }
}
