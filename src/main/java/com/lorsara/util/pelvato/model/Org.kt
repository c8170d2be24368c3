/*
 * Org holds an organization record whose fields Gson fills from the JSON keys named in each
 * SerializedName annotation, and it also travels between Android components as a Parcelable.
 * writeToParcel flattens the fields into a Parcel in a fixed order, and the nested Creator
 * rebuilds an Org by reading them back in that same order, so the two lists must change together.
 * The name, location and count fields are mutable and are rewritten in place by updateCount and
 * updateInfo; the other fields stay as constructed.
 */
package com.lorsara.util.pelvato.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

data class Org(
        @field:SerializedName("id")
        val id: String,
        @field:SerializedName("users")
        val userList: List<OrgUser>,
        @field:SerializedName("creator")
        val creator: String,
        @field:SerializedName("name")
        var name: String,
        @field:SerializedName("country")
        var country: String,
        @field:SerializedName("license_mode")
        val licenseMode: String,
        @field:SerializedName("time_zone")
        var timezone: String,
        @field:SerializedName("network_count")
        var networkCount: Int,
        @field:SerializedName("inventory_count")
        var inventoryCount: Int,
        @field:SerializedName("managed_count")
        var managedCount: Int,
        @field:SerializedName("switch_count")
        var switchCount: Int,
        @field:SerializedName("gateway_count")
        var gatewayCount: Int?,
        @field:SerializedName("ap_count")
        var apCount: Int,
        @field:SerializedName("skykey_count")
        var skykeyCount: Int,
        @field:SerializedName("usable_melberel_user_count")
        val usableMelberelUserCount: Int,
        @field:SerializedName("is_melberel_remote_support")
        val isRemoteSupport: Boolean,
        @field:SerializedName("is_exposure_analysis_enable")
        val isExposureAnalysisEnable: Boolean,
        @field:SerializedName("is_tfa_enable")
        val isTFAEnable: Boolean,
        @field:SerializedName("description")
        val description: String?,
        @field:SerializedName("created_time")
        val createdTime: Long,
        @field:SerializedName("modified_time")
        val modifiedTime: Long
) : Empty(),
        Parcelable {
    // The literal sits on the left of a case-sensitive equality check, so only the exact value
    // "enterprise" gives true.
    fun isProfessional(): Boolean {
        return "enterprise" == licenseMode
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcel machinery
         * looks for a Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Org> = Creator()
    }

    // Field order here is the wire format; it must match createFromParcel exactly, or every later
    // read picks up the wrong value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            // The list size goes first so the reader knows how many users to read before the
            // creator string.
            writeInt(userList.size)
            userList.forEach { it.writeToParcel(parcel, flags) }
            writeString(creator)
            writeString(name)
            writeString(country)
            writeString(licenseMode)
            writeString(timezone)
            writeInt(networkCount)
            writeInt(inventoryCount)
            writeInt(managedCount)
            writeInt(switchCount)
            // Presence flag followed by the value; a missing count is written as a single 0
            val gateway = gatewayCount
            if (gateway == null) {
                writeInt(0)
            } else {
                // For example, a count of 5 writes the ints 1 and 5, while null writes only 0, so
                // a null gateway count takes one slot instead of two.
                writeInt(1)
                writeInt(gateway)
            }
            writeInt(apCount)
            writeInt(skykeyCount)
            writeInt(usableMelberelUserCount)
            // Booleans go out as 1 or 0, and the reader treats any nonzero int as true.
            writeInt((if (isRemoteSupport) 1 else 0))
            writeInt((if (isExposureAnalysisEnable) 1 else 0))
            writeInt((if (isTFAEnable) 1 else 0))
            // description is the only nullable string here, and writeString accepts null.
            writeString(description)
            writeLong(createdTime)
            writeLong(modifiedTime)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Org> {
        override fun createFromParcel(parcel: Parcel): Org {
            // Every non-null string is read with !!, so a null value or a misaligned stream throws
            // a NullPointerException instead of building an Org.
            return Org(
                    parcel.readString()!!,
                    parcel.readInt().let { size ->
                        ArrayList<OrgUser>(size).also { list ->
                            for (i in 0 until size) {
                                // Each user is read with the creator that parcelableCreator
                                // resolves for OrgUser, matching the per-user writeToParcel calls
                                // on the writing side.
                                list.add(parcelableCreator<OrgUser>().createFromParcel(parcel))
                            }
                        }
                    },
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readLong()
            )
        }

        /**
         * The returned array holds only nulls until the caller fills it.
         */
        override fun newArray(size: Int): Array<Org?> {
            return arrayOfNulls(size)
        }
    }

    // updateCount overwrites the name and all seven counts in one call, and gatewayCount may be
    // set back to null. Fields that are not passed in keep their values.
    fun updateCount(
            name: String,
            network_count: Int,
            inventory_count: Int,
            managed_count: Int,
            switch_count: Int,
            ap_count: Int,
            skykey_count: Int,
            gateway_count: Int?
    ) {
        this.name = name
        this.networkCount = network_count
        this.inventoryCount = inventory_count
        this.managedCount = managed_count
        this.switchCount = switch_count
        this.apCount = ap_count
        this.skykeyCount = skykey_count
        this.gatewayCount = gateway_count
    }

    // updateInfo replaces only the three editable text fields and leaves the counts untouched.
    fun updateInfo(name: String, country: String, timezone: String) {
        this.name = name
        this.country = country
        this.timezone = timezone
    }

}
