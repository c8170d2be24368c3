/*
 * An image's file name and URL from JSON, both nullable; @Parcelize lets it travel in an Intent or
 * Bundle.
 */
package com.lorsara.util.pelvato.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class UserImage(
    @SerializedName("file_name")
    val fileName: String?,
    @SerializedName("url")
    val url: String?
) : Parcelable
