/*
 * Holds the registration reply that Gson parses from JSON: an optional id plus optional arrays of
 * form-level and field-level errors. It also lets that reply travel through an Android Parcel.
 * writeToParcel and the Parcel constructor must stay exact mirrors of each other. Each field is
 * written as a presence int, 0 for null and 1 for present, followed by its value, and each array
 * writes its size before its elements.
 */
package com.garsatro.eduittraining.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class RegistrationResponseData(
    @SerializedName("id")
    val id : Int?,
    @SerializedName("formErrors")
    val formErrors : Array<FormError?>? = null,
    @SerializedName("fieldErrors")
    val fieldErrors : Array<FieldError?>? = null
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel wrote them. For id 5, null formErrors and
     * two fieldErrors, the ints read are 1, 5, 0, 1 and 2, followed by two values.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0)
            parcel.run { null }
        else
            parcel.readInt(),
        if (parcel.readInt() == 0)
            parcel.run { null }
        else
            parcel.run {
                val len = readInt()
                // The initializer runs once per index in order, so it consumes exactly len values
                // from the parcel.
                Array<FormError?>(len) {
                    readValue(RegistrationResponseData::class.java.classLoader) as FormError?
                }
            },
        if (parcel.readInt() == 0)
            parcel.run { null }
        else
            parcel.run {
                val len = readInt()
                Array<FieldError?>(len) {
                    readValue(RegistrationResponseData::class.java.classLoader) as FieldError?
                }
            }
    )

    /**
     * Any change to this layout must be matched in the Parcel constructor, or every later field is
     * read from the wrong place.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (this.id == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(this.id)
        }
        if (this.formErrors == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(this.formErrors.size)
            this.formErrors.forEach {
                parcel.writeValue(it)
            }
        }
        if (this.fieldErrors == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(this.fieldErrors.size)
            this.fieldErrors.forEach {
                parcel.writeValue(it)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Parcelable mechanism
         * looks for it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<RegistrationResponseData> {
            override fun createFromParcel(parcel: Parcel): RegistrationResponseData {
                return RegistrationResponseData(parcel)
            }

            override fun newArray(size: Int): Array<RegistrationResponseData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
