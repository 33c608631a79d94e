/*
 * Holds one exam's summary as Gson reads it from JSON, and lets Android pass it between components
 * as a Parcelable. writeToParcel flattens the ten properties in declaration order. CREATOR
 * rebuilds the object by reading them back in that same order, so the write list and the read list
 * must always change together.
 */
package com.garsatro.eduittraining.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ExamInfoResponse(
    @SerializedName("id") val id:String = "",
    @SerializedName("status") val status:Int = 2,
    @SerializedName("name") val name:String,
    @SerializedName("niceName") val niceName:String,
    @SerializedName("language") val language:String,
    @SerializedName("numberOfQuestions") val numberOfQuestions:String,
    @SerializedName("shortDescription") val shortDescription:String = "",
    @SerializedName("time") val time:String,
    @SerializedName("source") val source:Int,
    @SerializedName("sourceId") val sourceId:Long
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The sequence here is the parcel layout. A string, then an int, then six strings, then an
     * int, then a long; reading them in any other order misassigns or misreads the values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(id)
            writeInt(status)
            writeString(name)
            writeString(niceName)
            writeString(language)
            writeString(numberOfQuestions)
            writeString(shortDescription)
            writeString(time)
            writeInt(source)
            writeLong(sourceId)
        }
    }

    companion object{
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExamInfoResponse> {
            override fun createFromParcel(parcel: Parcel): ExamInfoResponse {
                // The arguments are positional and mirror writeToParcel. Each !! throws
                // NullPointerException if a string slot comes back as null.
                return ExamInfoResponse(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<ExamInfoResponse?> {
                return arrayOfNulls(size)
            }

        }
    }
}
