package com.garsatro.eduittraining.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * checked has no SerializedName and is a var, so it can change after parsing; it defaults to
 * false.
 */
@Parcelize
data class QuestionItem(
    @SerializedName("answers")
    val answers: List<String>,
    @SerializedName("isMultipleChoice")
    val isMultipleChoice: Boolean,
    @SerializedName("no")
    val no: Int,
    @SerializedName("question")
    val questionDetails: QuestionDetails,
    @SerializedName("type")
    val type: String,
    var checked: Boolean = false
) : Parcelable
