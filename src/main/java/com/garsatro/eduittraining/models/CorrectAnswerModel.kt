/*
 * Carries a question number and its list of correct answers, read from the JSON keys no and
 * corrected, and lets the pair cross Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must keep the same order: number, then list size, then each value.
 */
package com.garsatro.eduittraining.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CorrectAnswerModel(
        @SerializedName("no")
        val questionNumber: Int,
        @SerializedName("corrected")
        val correctAnswers: List<Int>
):Parcelable{

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(questionNumber)
            // The size tells the reader how many ints follow; question 3 with answers [1, 4] is
            // written as 3, 2, 1, 4, and an empty list is written as 3, 0.
            writeInt(correctAnswers.size)
            correctAnswers.forEach{
                writeInt(it)
            }
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CorrectAnswerModel> = object : Parcelable.Creator<CorrectAnswerModel> {
            override fun createFromParcel(source: Parcel): CorrectAnswerModel = source.run {
                // The answer list is stored as its size followed by each value
                CorrectAnswerModel(readInt(), readInt().let { size ->
                    ArrayList<Int>(size).apply { repeat(size) { add(readInt()) } }
                })
            }
            // Lets the platform build typed arrays of this Parcelable.
            override fun newArray(size: Int): Array<CorrectAnswerModel?> = arrayOfNulls(size)
        }
    }
}
