/*
 * Import error payload that Gson can fill and that can also travel through an Android Parcel.
 * writeToParcel and the Parcel constructor must keep the same order: form errors first, then field
 * errors. A change to one side has to be mirrored in the other.
 */
package com.garsatro.eduittraining.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class DataImportResponse(
    @SerializedName("formErrors")
    val formErrors: Array<FormError>? = null,
    @SerializedName("fieldErrors")
    val fieldErrors: FieldsImport? = null
): Parcelable {
    // Each nullable value is preceded by a 0/1 presence flag
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Array<FormError>(parcel.readInt()) {
            // Each element is read with readValue to match writeValue below; the cast assumes
            // every value comes back as a FormError.
            parcel.readValue(DataImportResponse::class.java.classLoader) as FormError
        },
        if (parcel.readInt() != 0) FieldsImport.CREATOR.createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copied to a local so Kotlin can smart-cast it to non-null in the branch below.
        val formErrors = formErrors
        if (formErrors == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The length goes before the items so the constructor can size the array: two errors
            // write 1, then 2, then two values.
            parcel.writeInt(formErrors.size)
            for (formError in formErrors) {
                parcel.writeValue(formError)
            }
        }
        val fieldErrors = fieldErrors
        if (fieldErrors == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // FieldsImport writes its own fields here, and the constructor reads them back through
            // FieldsImport.CREATOR.
            fieldErrors.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DataImportResponse> {
        override fun createFromParcel(parcel: Parcel): DataImportResponse {
            return DataImportResponse(parcel)
        }

        override fun newArray(size: Int): Array<DataImportResponse?> {
            return arrayOfNulls(size)
        }
    }
}
