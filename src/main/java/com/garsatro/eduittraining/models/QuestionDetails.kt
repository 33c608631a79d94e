/*
 * Holds one question's optional image, content lines and option strings, filled by Gson from JSON
 * and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must keep the same order: image, then content, then options.
 */
package com.garsatro.eduittraining.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class QuestionDetails(
    @SerializedName("image")
    val image: String?,
    @SerializedName("content")
    val content: List<String>?,
    @SerializedName("options")
    val options: List<String>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image)
        parcel.writeStringList(content)
        parcel.writeStringList(options)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuestionDetails> {
        override fun createFromParcel(parcel: Parcel): QuestionDetails {
            // Reads in the order writeToParcel writes; a null list reads back as null.
            return QuestionDetails(
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<QuestionDetails?> {
            return arrayOfNulls(size)
        }
    }
}
