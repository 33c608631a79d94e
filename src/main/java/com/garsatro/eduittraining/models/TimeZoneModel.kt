/*
 * Date and time reply for a time zone. Gson maps the key dateTime to datetime and fills the date
 * string, the numeric year, month and day, and the zone name.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TimeZoneModel (
    @Expose
    @SerializedName("dateTime")
    val datetime : String,
    @Expose
    @SerializedName("date")
    val date : String,
    @Expose
    @SerializedName("year")
    val year : Int,
    @Expose
    @SerializedName("month")
    val month : Int,
    @Expose
    @SerializedName("day")
    val day : Int,
    @Expose
    @SerializedName("timeZone")
    val timeZone : String
)
