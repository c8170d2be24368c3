package com.lorsara.util.pelvato.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import tg.b_2

/**
 * Both fields are nullable, so either may be absent after unparcelling.
 */
@Parcelize
data class UserImage(
    @b_2("file_name")
    val fileName: String?,
    @b_2("url")
    val url: String?
) : Parcelable
