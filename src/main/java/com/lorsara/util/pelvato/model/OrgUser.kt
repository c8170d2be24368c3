/*
 * Holds a user record that Gson fills from JSON, mapping snake_case keys such as family_name to
 * camelCase properties.
 */
package com.lorsara.util.pelvato.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class OrgUser(
    @SerializedName("id")
    val id: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("family_name")
    val familyName: String,
    @SerializedName("given_name")
    val givenName: String,
    @SerializedName("role")
    val role: String,
    @SerializedName("created_time")
    val createdTime: Long,
    @SerializedName("modified_time")
    val modifiedTime: Long
) : Parcelable
