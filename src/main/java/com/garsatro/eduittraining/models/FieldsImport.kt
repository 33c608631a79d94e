package com.garsatro.eduittraining.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * Field errors of an import (user/import-data). user holds the errors of the account data; every
 * other section holds one group of FieldError per submitted item, at the item's position in the
 * sent list. A section without errors may be missing (null).
 */
class FieldsImport(
    @SerializedName("user") val user: Array<FieldError>? = null,
    @SerializedName("educations") val educations: Array<Array<FieldError>>? = null,
    @SerializedName("experiences") val experiences: Array<Array<FieldError>>? = null,
    @SerializedName("courses") val courses: Array<Array<FieldError>>? = null,
    @SerializedName("certificates") val certificates: Array<Array<FieldError>>? = null,
    @SerializedName("publications") val publications: Array<Array<FieldError>>? = null,
    @SerializedName("websites") val websites: Array<Array<FieldError>>? = null,
    @SerializedName("speeches") val speeches: Array<Array<FieldError>>? = null,
    @SerializedName("examResults") val examResults: Array<Array<FieldError>>? = null,
    @SerializedName("achievements") val achievements: Array<Array<FieldError>>? = null,
    @SerializedName("rsses") val rsses: Array<Array<FieldError>>? = null,
    @SerializedName("conferences") val conferences: Array<Array<FieldError>>? = null,
    @SerializedName("exams") val exams: Array<Array<FieldError>>? = null,
    @SerializedName("jobInterviews") val jobInterviews: Array<Array<FieldError>>? = null,
    @SerializedName("meetups") val meetups: Array<Array<FieldError>>? = null,
    @SerializedName("trainings") val trainings: Array<Array<FieldError>>? = null,
    @SerializedName("others") val others: Array<Array<FieldError>>? = null
) : Parcelable {

    /**
     * The whole object travels as its JSON text.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Gson().toJson(this))
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FieldsImport> {
        override fun createFromParcel(parcel: Parcel): FieldsImport {
            return Gson().fromJson(parcel.readString(), FieldsImport::class.java)
        }

        override fun newArray(size: Int): Array<FieldsImport?> {
            return arrayOfNulls(size)
        }
    }
}
