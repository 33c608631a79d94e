/*
 * Describes one exam that Gson reads from JSON and that passes between Android components as a
 * Parcelable. A parcel stores no field names, so writeToParcel and the Parcel constructor must use
 * the same field order and encoding.
 */
package com.garsatro.eduittraining.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * These are the values for status. An item built without a status counts as archived.
 */
const val STATUS_ACTIVE: Int = 1
const val STATUS_ARCHIVED: Int = 2

data class ExamInfoItem(
		@SerializedName("code")
		val code: String = "",
		@SerializedName("id")
		val id: String = "",
		@SerializedName("name")
		val name: String,
		@SerializedName("nice_name")
		val niceName: String,
		@SerializedName("lang")
		val lang: String,
		@SerializedName("number_of_questions")
		val numberOfQuestions: String,
		@SerializedName("pass")
		var pass: Boolean = false,
		@SerializedName("result")
		var result: String = "",
		@SerializedName("short_description")
		val shortDescription: String = "",
		@SerializedName("time")
		val time: String,
		@SerializedName("answers")
		val correctAnswersList: List<CorrectAnswerModel> ?= null,
		@SerializedName("source")
		val source: Int = 1,
		@SerializedName("sourceId")
		val sourceId: Long = 0,
		@SerializedName("status")
		val status: Int = STATUS_ARCHIVED
) : Parcelable {
	/**
	 * Reads fields in the order writeToParcel writes them. The !! calls succeed because every
	 * String field is non-null when it is written.
	 */
	constructor(parcel: Parcel) : this(
			parcel.readString()!!,
			parcel.readString()!!,
			parcel.readString()!!,
			parcel.readString()!!,
			parcel.readString()!!,
			parcel.readString()!!,
			parcel.readInt() != 0,
			parcel.readString()!!,
			parcel.readString()!!,
			parcel.readString()!!,
			if (parcel.readInt() != 0){
				// list is written as a size followed by each element
				val size = parcel.readInt()
				// Sized from the count read just before. For two answers, the parcel holds 1, then
				// 2, then the two element records.
				val list = ArrayList<CorrectAnswerModel>(size)
				for (i in 0 until size) {
					// Each element must read back exactly what its own writeToParcel wrote, or
					// every later field shifts.
					list.add(CorrectAnswerModel.CREATOR.createFromParcel(parcel))
				}
				list
			} else {
				null
			},
			parcel.readInt(),
			parcel.readLong(),
		parcel.readInt()
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(code)
		parcel.writeString(id)
		parcel.writeString(name)
		parcel.writeString(niceName)
		parcel.writeString(lang)
		parcel.writeString(numberOfQuestions)
		parcel.writeInt(if (pass) 1 else 0)
		parcel.writeString(result)
		parcel.writeString(shortDescription)
		parcel.writeString(time)
		// A flag of 0 means a null list. An empty list writes 1 and then a size of 0.
		if (correctAnswersList == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(correctAnswersList.size)
			correctAnswersList.map {
				it.writeToParcel(parcel, flags)
			}
		}
		parcel.writeInt(source)
		parcel.writeLong(sourceId)
		parcel.writeInt(status)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<ExamInfoItem> {
		override fun createFromParcel(parcel: Parcel): ExamInfoItem {
			return ExamInfoItem(parcel)
		}

		override fun newArray(size: Int): Array<ExamInfoItem?> {
			return arrayOfNulls(size)
		}
	}
}
