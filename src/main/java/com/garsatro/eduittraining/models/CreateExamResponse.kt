/*
 * Wraps the exam the server returns after creation, together with its numeric status, read from
 * the JSON keys data and status, and makes the pair Parcelable. The exam is written through its
 * own writeToParcel and read back through ExamItem.CREATOR, with the status int after it.
 */
package com.garsatro.eduittraining.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CreateExamResponse(
        @SerializedName("data")
        val createdExam : ExamItem,
        @SerializedName("status")
        val status: Int
):Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // The exam must be written before status, because createFromParcel reads ExamItem
            // first and then readInt; changing the order on only one side would misread both
            // fields.
            createdExam.writeToParcel(out, flags)
            writeInt(status)
        }
    }

    companion object{
        @JvmField val CREATOR: Parcelable.Creator<CreateExamResponse> = object :
                Parcelable.Creator<CreateExamResponse> {
            override fun createFromParcel(source: Parcel): CreateExamResponse = source.run {
                CreateExamResponse(ExamItem.CREATOR.createFromParcel(source), readInt())
            }

            override fun newArray(size: Int): Array<CreateExamResponse?> = arrayOfNulls(size)
        }
    }
}
