/*
 * A form-level error name that Gson fills from "name" and that can be passed in a Parcel, written
 * and read back as that one string.
 */
package com.garsatro.eduittraining.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One error of a whole form, e.g. "userIsInactive" on login.
 */
class FormError(@field:SerializedName("name") val name: String) : Parcelable {

    /**
     * Reads the string that writeToParcel wrote; a null read becomes an empty name, because name
     * cannot be null.
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FormError> {
        override fun createFromParcel(parcel: Parcel): FormError {
            return FormError(parcel)
        }

        override fun newArray(size: Int): Array<FormError?> {
            return arrayOfNulls(size)
        }
    }
}
