/*
 * Holds one hierarchy node as Gson reads it from snake_case JSON keys: counts of clients and
 * devices, location settings, users and timestamps. A secondary constructor builds a new node
 * locally, and small setters change the name, country, timezone and role. Parcelable support is
 * written by hand. writeToParcel and Creator.createFromParcel must handle fields in the same
 * order, and each nullable Int or Boolean is sent as a presence flag and then its value.
 */
package com.lorsara.util.pelvato.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

data class NetworkHierarchy(
        @SerializedName("id")
        val id: String,

        @SerializedName("name")
        var name: String,

        @SerializedName("client_counts")
        val clientCount: Int,

        @SerializedName("ap_counts")
        val apCounts: Int,

        @SerializedName("switch_counts")
        val switchCount: Int,

        @SerializedName("skykey_counts")
        val skykeyCount: Int,

        @SerializedName("gateway_counts")
        val gatewayCount: Int?,

        @SerializedName("parent_hierarchy_view_id")
        val hvId: String,

        @SerializedName("description")
        val description: String?,

        @SerializedName("device_counts")
        val deviceCount: Int,

        @SerializedName("country")
        var country: String,

        @SerializedName("time_zone")
        var timezone: String,

        @SerializedName("local_credential")
        val localCredential: String,

        @SerializedName("users")
        val userList: List<OrgUser>,

        @SerializedName("created_time")
        val createdTime: Long,

        @SerializedName("modified_time")
        val modifiedTime: Long,

        var isAdmin: Boolean? = null
) : Empty(), Parcelable {


    /**
     * Starts a new node with all counts at zero, a null gateway count, an empty description, no
     * users, a null role and the "customized" credential. Both timestamps come from separate reads
     * of the clock, so they can differ by a millisecond.
     */
    constructor(hvId: String, id: String, name: String, country: String, timezone: String) : this(
            id,
            name,
            0,
            0,
            0,
            0,
            null,
            hvId,
            "",
            0,
            country,
            timezone,
            "customized",
            listOf(),
            System.currentTimeMillis(),
            System.currentTimeMillis(),
            null
    )


    /**
     * True for any credential other than "customized", including an empty string; a node built
     * with the secondary constructor therefore returns false.
     */
    fun isDefaultLocalCredential(): Boolean {
        return "customized" != localCredential
    }

    fun setRole(admin: Boolean) {
        this.isAdmin = admin
    }

    /**
     * The name is always replaced, while a null country or timezone leaves the stored value
     * unchanged.
     */
    fun updateInfo(name: String, country: String?, timezone: String?) {
        this.name = name
        country?.let {
            this.country = it
        }
        timezone?.let {
            this.timezone = it
        }
    }

    fun updateName(name: String) {
        this.name = name
    }

    override fun writeToParcel(dest: Parcel, flag: Int) {
        dest.writeString(this.id)
        dest.writeString(this.name)
        dest.writeInt(this.clientCount)
        dest.writeInt(this.apCounts)
        dest.writeInt(this.switchCount)
        dest.writeInt(this.skykeyCount)
        // A null count writes only 0, and a count of 5 writes 1 then 5; the reader checks the flag
        // to learn whether a second int follows.
        if (this.gatewayCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.gatewayCount)
        }
        dest.writeString(this.hvId)
        // description may be null; writeString accepts null and readString returns it as null.
        dest.writeString(this.description)
        dest.writeInt(this.deviceCount)
        dest.writeString(this.country)
        dest.writeString(this.timezone)
        dest.writeString(this.localCredential)
        // The size goes first so the reader knows how many OrgUser records follow; each user then
        // appends its own fields to the same parcel.
        dest.writeInt(this.userList.size)
        userList.forEach {
            it.writeToParcel(dest, flag)
        }
        dest.writeLong(this.createdTime)
        dest.writeLong(this.modifiedTime)

        // Same flag scheme as gatewayCount: false is written as 1,0, true as 1,1 and null as a
        // single 0.
        if (isAdmin == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isAdmin!!) 1 else 0)
        }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<NetworkHierarchy> {

        /**
         * Reads must mirror writeToParcel field for field, since one shifted read misaligns
         * everything after it; the !! reads throw if a required string comes back null.
         */
        override fun createFromParcel(parcel: Parcel): NetworkHierarchy {
            val id = parcel.readString()!!

            val name = parcel.readString()!!

            val clientCount = parcel.readInt()

            val apCount = parcel.readInt()

            val switchCount = parcel.readInt()

            val skykeyCount = parcel.readInt()

            val gatewayCount: Int? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }

            val hvId = parcel.readString()!!

            val description = parcel.readString()

            val deviceCount = parcel.readInt()

            val country = parcel.readString()!!

            val timeZone = parcel.readString()!!

            val localCredential = parcel.readString()!!

            val userListSize = parcel.readInt()

            // Reads exactly userListSize users through OrgUser's creator, which parcelableCreator
            // looks up; a size of 0 gives an empty list.
            val userList = mutableListOf<OrgUser>().apply {
                repeat(userListSize) {
                    add(parcelableCreator<OrgUser>().createFromParcel(parcel))
                }
            }

            val createdTime = parcel.readLong()

            val modifiedTime = parcel.readLong()

            // Any non-zero second int decodes as true.
            val isAdmin: Boolean? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }


            return NetworkHierarchy(
                    id,
                    name,
                    clientCount,
                    apCount,
                    switchCount,
                    skykeyCount,
                    gatewayCount,
                    hvId,
                    description,
                    deviceCount,
                    country,
                    timeZone,
                    localCredential,
                    userList,
                    createdTime,
                    modifiedTime,
                    isAdmin
            )
        }

        override fun newArray(size: Int): Array<NetworkHierarchy?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NetworkHierarchy> = Creator()
    }
}
