/*
 * Holds a user profile whose fields Gson maps from JSON keys, and flattens it into an Android
 * Parcel by hand. writeToParcel writes the fields in one fixed order, and Creator.createFromParcel
 * reads them back in exactly that order. Adding, removing or reordering a field means changing
 * both methods together. The nested image and visit are written by their own writeToParcel, and
 * the optional mobile and visit values are each preceded by a presence flag.
 */
package com.lorsara.util.pelvato.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

data class UserProfile(
    @SerializedName("id")
    val id: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("system_admin_email")
    val systemAdminEmail: String?,
    @SerializedName("family_name")
    var familyName: String? = "",
    @SerializedName("given_name")
    var givenName: String,
    @SerializedName("mobile")
    val mobile: String?,
    @SerializedName("company")
    var company: String,
    @SerializedName("country")
    val country: String,
    @SerializedName("time_zone")
    val timezone: String?,
    @SerializedName("image")
    val image: UserImage,
    @SerializedName("language")
    val language: String?,
    @SerializedName("recently_visited")
    val recentlyVisit: Visit?,
    @SerializedName("privacy_policy_time")
    val privacy_policy_time: Long,
    @SerializedName("created_time")
    val created_time: Long,
    @SerializedName("modified_time")
    val modified_time: Long,
    @SerializedName("last_login_time")
    val last_login_time: Long
): Empty(), Parcelable {

    /**
     * Nullable strings such as systemAdminEmail, familyName, timezone and language go straight
     * through writeString with no flag; only mobile and recentlyVisit use the 0/1 prefix.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(email)
        out.writeString(systemAdminEmail)
        out.writeString(familyName)
        out.writeString(givenName)
        // Nullable mobile is written as a 0/1 presence flag, followed by the value only when the flag
        // is 1.
        if(mobile == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(mobile)
        }
        out.writeString(company)
        out.writeString(country)
        out.writeString(timezone)
        // Written inline with no presence flag; createFromParcel reads it back at this same
        // position through the UserImage creator.
        image.writeToParcel(out, flags)
        out.writeString(language)
        if(recentlyVisit == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            recentlyVisit.writeToParcel(out, flags)
        }
        out.writeLong(privacy_policy_time)
        out.writeLong(created_time)
        out.writeLong(modified_time)
        out.writeLong(last_login_time)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UserProfile> {
        override fun createFromParcel(parcel: Parcel): UserProfile {
            // Fields declared non-null are read with !!, so a null in one of those slots throws
            // NullPointerException. After givenName, the flag int decides: 0 gives a null mobile
            // and reads no string, while 1 reads the next string.
            return UserProfile(
                id = parcel.readString()!!,
                email = parcel.readString()!!,
                systemAdminEmail = parcel.readString(),
                familyName = parcel.readString(),
                givenName = parcel.readString()!!,
                mobile = if(parcel.readInt() == 0) null else parcel.readString(),
                company = parcel.readString()!!,
                country = parcel.readString()!!,
                timezone = parcel.readString(),
                image = parcelableCreator<UserImage>().createFromParcel(parcel),
                language = parcel.readString(),
                recentlyVisit = if(parcel.readInt() == 0) null else Visit.CREATOR.createFromParcel(parcel),
                privacy_policy_time = parcel.readLong(),
                created_time = parcel.readLong(),
                modified_time = parcel.readLong(),
                last_login_time = parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<UserProfile?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserProfile> = Creator()
    }

}
