package com.garsatro.eduittraining.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable, so callers must handle an absent image, content or options.
 */
@Parcelize
data class QuestionDetails(
    @SerializedName("image")
    val image: String?,
    @SerializedName("content")
    val content: List<String>?,
    @SerializedName("options")
    val options: List<String>?
) : Parcelable
