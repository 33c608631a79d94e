/*
 * Holds one quiz question with its answer strings, number, type and nested QuestionDetails, filled
 * by Gson and passed between Android components as a Parcelable. The mutable checked flag has no
 * SerializedName, but it is still written to and read from the parcel with the other fields.
 */
package com.garsatro.eduittraining.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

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
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(answers)
        // Booleans are written as ints, 1 for true and 0 for false, and createFromParcel treats
        // any nonzero value as true.
        parcel.writeInt(if (isMultipleChoice) 1 else 0)
        parcel.writeInt(no)
        // The details are written inline rather than as a nested Parcelable, so createFromParcel
        // must call QuestionDetails.createFromParcel at exactly this point in the sequence.
        questionDetails.writeToParcel(parcel, flags)
        parcel.writeString(type)
        parcel.writeInt(if (checked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuestionItem> {
        override fun createFromParcel(parcel: Parcel): QuestionItem {
            // Reads in the order writeToParcel writes.
            return QuestionItem(
                parcel.createStringArrayList()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                QuestionDetails.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<QuestionItem?> {
            return arrayOfNulls(size)
        }
    }
}
