/*
 * A training session as the server lists it, read from the annotated JSON keys, which can also
 * reduce itself to an MD5 string through md5Id.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.garsatro.eduittraining.utils.StringUtils

import java.security.NoSuchAlgorithmException

class EventTrainingFromGarsatro (
    @Expose
    @SerializedName("id")
    val id : Int,
    @Expose
    @SerializedName("place")
    val place: String,
    @Expose
    @SerializedName("startDate")
    val start_date : String,
    @Expose
    @SerializedName("endDate")
    val end_date : String,
    @Expose
    @SerializedName("maxUsers")
    val max_users : String,
    @Expose
    @SerializedName("minUsers")
    val min_users : String,
    @Expose
    @SerializedName("numberOfUsers")
    val number_of_users: String,
    @Expose
    @SerializedName("online")
    val online : Boolean,
    @Expose
    @SerializedName("training")
    val training : Training,
    @Expose
    @SerializedName("trainer")
    val trainer : Trainer) {


    // Hash of all fields, used as a stable identifier of the event
    @Throws(NoSuchAlgorithmException::class)
     fun md5Id(): String{
         // Fields are joined by plain concatenation in this fixed order, with no separator, so
         // reordering them or changing any value changes the hash, including the text that
         // training and trainer render as.
         return  StringUtils()
                 .md5(this.id.toString()+this.place+this.start_date+this.end_date+this.max_users+this.min_users+this.number_of_users+this.online+this.training+this.trainer)
    }

    /**
     * This property is not in the constructor, has no annotations and is not part of md5Id; Gson
     * does not run this initializer when it builds the object from JSON, so the value is then 0.
     */
    var type = 2
}
