package com.lorsara.util.pelvato.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import tg.b_2

@Parcelize
data class OrgUser(
    @b_2("id")
    val id: String,
    @b_2("email")
    val email: String,
    @b_2("family_name")
    val familyName: String,
    @b_2("given_name")
    val givenName: String,
    @b_2("role")
    val role: String,
    @b_2("created_time")
    val createdTime: Long,
    @b_2("modified_time")
    val modifiedTime: Long
) : Parcelable
