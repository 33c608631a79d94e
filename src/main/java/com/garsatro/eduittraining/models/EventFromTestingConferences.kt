/*
 * Describes a conference entry; md5String returns a concatenation of its mutable fields and md5Id
 * passes the same concatenation to StringUtils().md5, so both results change when any of those
 * fields is reassigned.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName
import com.garsatro.eduittraining.utils.StringUtils
import java.security.NoSuchAlgorithmException

class EventFromTestingConferences(
    @SerializedName("name") var name: String,
    @SerializedName("type") var type: Int,
    @SerializedName("location") var location: String,
    @SerializedName("dates") var dates: String,
    @SerializedName("url") var url: String? = null,
    @SerializedName("twitter") var twitter: String? = null,
    @SerializedName("status") var status: String? = null
) {
    /**
     * Joins every field except status, and a null url or twitter adds the text null, so name A,
     * type 2, location B and dates C give A2BCnullnull.
     */
    fun md5String(): String {
        return name + type + location + dates + url + twitter
    }

    @Throws(NoSuchAlgorithmException::class)
    fun md5Id(): String {
        return StringUtils().md5(this.name + this.type + this.location + this.dates + this.url + this.twitter)
    }
}
