/*
 * Gson body describing one certificate: id, dates, expiry flag, name, code, url and institution.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * endDate, code and url may be null; institution is sent and read under the JSON key
 * institutionName.
 */
class CertificatePostData(
    @Expose
    @SerializedName("id")
    val id: Int,
    @Expose
    @SerializedName("startDate")
    val startDate: String,
    @Expose
    @SerializedName("endDate")
    val endDate: String?,
    @Expose
    @SerializedName("notExpire")
    val notExpire: Boolean,
    @Expose
    @SerializedName("name")
    val name: String,
    @Expose
    @SerializedName("code")
    val code: String?,
    @Expose
    @SerializedName("url")
    val url: String?,
    @Expose
    @SerializedName("institutionName")
    val institution: String

)
