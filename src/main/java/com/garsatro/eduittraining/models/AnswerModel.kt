/*
 * Records the chosen answer indices for a numbered question, read by Gson from "no" and
 * "selected", and written to and from an Android Parcel by hand.
 */
package com.garsatro.eduittraining.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AnswerModel constructor(
    @SerializedName("no")    val questionNumber: Int,
    @SerializedName("selected") val selectedAnswers: MutableList<Int>
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(questionNumber)
        // The count is written before the items so createFromParcel knows how many ints to read;
        // question 3 with [1, 4] writes 3, 2, 1, 4.
        parcel.writeInt(selectedAnswers.size)
        selectedAnswers.forEach { number -> parcel.writeInt(number) }
    }

    companion object CREATOR : Parcelable.Creator<AnswerModel> {
        override fun createFromParcel(parcel: Parcel): AnswerModel {
            val questionNumber = parcel.readInt()
            // Reads in exactly the order writeToParcel wrote; any change to one side must be
            // mirrored in the other.
            val size = parcel.readInt()
            val selectedAnswers = ArrayList<Int>(size)
            repeat(size){ selectedAnswers.add(parcel.readInt()) }
            return AnswerModel(questionNumber, selectedAnswers)
        }

        override fun newArray(size: Int): Array<AnswerModel?> {
            return arrayOfNulls(size)
        }
    }

}
