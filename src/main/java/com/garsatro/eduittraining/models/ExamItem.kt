/*
 * Holds a full exam, including its question list, and makes it Parcelable. writeToParcel writes
 * the scalar strings, then a question count followed by each question written inline, then the
 * last two strings. CREATOR reads back in that exact order.
 */
package com.garsatro.eduittraining.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ExamItem(
    @SerializedName("code") val code:String,
    @SerializedName("name") val name:String,
    @SerializedName("nice_name") val niceName:String,
    @SerializedName("number_of_questions") val numberOfQuestions:String,
    @SerializedName("questions") val questionList:List<QuestionItem>,
    @SerializedName("short_description") val shortDescription:String,
    @SerializedName("time") val time:String
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(code)
            writeString(name)
            writeString(niceName)
            writeString(numberOfQuestions)
            // The count goes before the questions so the reader knows how many QuestionItem
            // records to consume before the trailing strings.
            writeInt(questionList.size)
            questionList.forEach {
                it.writeToParcel(out,flags)
            }
            writeString(shortDescription)
            writeString(time)
        }
    }

    companion object{
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExamItem> {
            override fun createFromParcel(parcel: Parcel): ExamItem {
                return ExamItem(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    (1..parcel.readInt()).map { QuestionItem.CREATOR.createFromParcel(parcel) },
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ExamItem?> {
                return arrayOfNulls(size)
            }

        }
    }

}
