/*
 * Holds an organization's summary as parsed from JSON by Gson, with device counts, license modes,
 * flags and its user list. Callers change the mutable fields in place through the update methods,
 * and the license and role checks derive answers from the current field values. The object crosses
 * Android component boundaries as a Parcelable: writeToParcel writes every field in one fixed
 * order, and CREATOR.createFromParcel reads them back in that same order. Adding or reordering a
 * field therefore means changing both methods together.
 */
package com.lorsara.util.pelvato.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

/**
 * Gson uses the field-level SerializedName keys. The fields declared var are the ones the update
 * methods below change after parsing.
 */
data class OrgStatInfo(
    @field:SerializedName("id")
    val id: String,
    @field:SerializedName("name")
    var name: String,
    @field:SerializedName("creator")
    val creator: String,
    @field:SerializedName("network_count")
    var networkCount: Int,
    @field:SerializedName("inventory_count")
    var inventoryCount: Int,
    @field:SerializedName("managed_count")
    var managedCount: Int,
    @field:SerializedName("switch_count")
    var switchCount: Int,
    @field:SerializedName("ap_count")
    var apCount: Int,
    @field:SerializedName("skykey_count")
    var skykeyCount: Int,
    @field:SerializedName("gateway_count")
    var gatewayCount: Int?,
    @field:SerializedName("country")
    var country: String,
    @field:SerializedName("license_mode")
    val licenseMode: String?,
    @field:SerializedName("ap_license_mode")
    var apLicenseMode: String?,
    @field:SerializedName("switch_license_mode")
    var switchLicenseMode: String?,
    @field:SerializedName("gateway_license_mode")
    var gatewayLicenseMode: String?,
    @field:SerializedName("time_zone")
    var timezone: String,
    @field:SerializedName("is_tfa_enable")
    var isTFAEnable: Boolean,
    @field:SerializedName("is_melberel_remote_support")
    val isRemoteSupport: Boolean,
    @field:SerializedName("is_exposure_analysis_enable")
    val isExposureAnalysisEnable: Boolean,
    @field:SerializedName("users")
    val userList: List<OrgUser>,
    @field:SerializedName("created_time")
    val createdTime: Long,
    @field:SerializedName("modified_time")
    val modifiedTime: Long,
    @field:SerializedName("description")
    val description: String?
) : Empty(), Parcelable {

    // Overwrites the name and all device counts at once. Passing a null gateway_count makes
    // isSupportGateway return false afterwards.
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

    // Only name, country and timezone change here; the counts and license fields keep their
    // values.
    fun updateInfo(name: String, country: String, timezone: String) {
        this.name = name
        this.country = country
        this.timezone = timezone
    }

    fun updateTFA(isTFAEnable: Boolean) {
        this.isTFAEnable = isTFAEnable
    }

    // Permission here only means the user list has at least one entry; the users' roles are not
    // checked.
    fun hasOrgPermission(): Boolean {
        return userList.isNotEmpty()
    }

    // Only the first user's role is compared. An empty list gives a null role, and null == "admin"
    // is false.
    fun isAdmin(): Boolean = userList.takeIf { it.isNotEmpty() }?.get(0)?.role == "admin"
    // A non-null licenseMode decides alone, and only "enterprise" counts. When it is null, any
    // device mode other than "basic" counts, including null. For example, ap "basic", switch
    // "basic" and gateway null give true, because null != "basic".
    fun isProfessional() = try {
        if (licenseMode == null) {
            apLicenseMode != "basic" || switchLicenseMode != "basic" || gatewayLicenseMode != "basic"
        } else {
            "enterprise" == licenseMode
        }
    } catch (e: Exception) {
        false
    }

    // Uses the same rule as isProfessional but checks only the switch mode when licenseMode is
    // null.
    fun isSwitchProfessional() = try {
        if (licenseMode == null) {
            switchLicenseMode != "basic"
        } else {
            "enterprise" == licenseMode
        }
    } catch (e: Exception) {
        false
    }

    // Uses the same rule, checking only the AP mode when licenseMode is null.
    fun isAPProfessional() = try {
        if (licenseMode == null) {
            apLicenseMode != "basic"
        } else {
            "enterprise" == licenseMode
        }
    } catch (e: Exception) {
        false
    }

    // Uses the same rule, checking only the gateway mode when licenseMode is null.
    fun isGatewayProfessional() = try {
        if (licenseMode == null) {
            gatewayLicenseMode != "basic"
        } else {
            "enterprise" == licenseMode
        }
    } catch (e: Exception) {
        false
    }

    // A null count and a count of 0 both give false; a count of 2 gives true.
    fun isSupportGateway() = gatewayCount?.let {
        it > 0
    } ?: false


    companion object CREATOR : Parcelable.Creator<OrgStatInfo> {

        /**
         * Each read must match the slot written by writeToParcel. The non-null String fields are
         * asserted with !!, so a null in those slots throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): OrgStatInfo {
            return OrgStatInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt().let { count ->
                    ArrayList<OrgUser>(count).apply {
                        // Reads count OrgUser records in sequence from the current parcel
                        // position, matching the size-prefixed loop in writeToParcel.
                        for (i in 0 until count) {
                            add(parcelableCreator<OrgUser>().createFromParcel(parcel))
                        }
                    }
                },
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()
            )
        }

        /**
         * Gives an array of nulls that the Parcelable framework fills when it reads arrays of this
         * type.
         */
        override fun newArray(size: Int): Array<OrgStatInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // The order here defines the wire layout, and createFromParcel depends on it. Booleans go out
    // as 1 or 0 ints.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(creator)
        out.writeInt(networkCount)
        out.writeInt(inventoryCount)
        out.writeInt(managedCount)
        out.writeInt(switchCount)
        out.writeInt(apCount)
        out.writeInt(skykeyCount)
        // Null is written as a single 0; otherwise a 1 flag precedes the value
        out.writeInt(gatewayCount?.let {
            out.writeInt(1)
            it
        } ?: 0)
        out.writeString(country)
        out.writeString(licenseMode)
        out.writeString(apLicenseMode)
        out.writeString(switchLicenseMode)
        out.writeString(gatewayLicenseMode)
        out.writeString(timezone)
        out.writeInt(if (isTFAEnable) 1 else 0)
        out.writeInt(if (isRemoteSupport) 1 else 0)
        out.writeInt(if (isExposureAnalysisEnable) 1 else 0)
        // The size goes first so the reader knows how many user records follow. Each user then
        // writes itself inline into the same parcel.
        out.writeInt(userList.size)
        for (user in userList) {
            user.writeToParcel(out, flags)
        }
        out.writeLong(createdTime)
        out.writeLong(modifiedTime)
        out.writeString(description)
    }
}
