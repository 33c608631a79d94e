/*
 * Holds one job offer mapped by Gson, with optional link and salary fields, an integer source,
 * locations and a company.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class ExternalJobOfferData(@field:Expose @field:SerializedName("id") var id: Long, @field:Expose @field:SerializedName("name") var name: String,
                           @field:Expose @field:SerializedName("description") var description: String, @Expose @SerializedName("url") var url: String?,
                           @SerializedName("salaryMin") @Expose var salaryMin: String?, @SerializedName("salaryMax") @Expose var salaryMax: String?,
                           @SerializedName("salaryCurrency") @Expose var salaryCurrency: String?, @field:Expose @field:SerializedName("language") var language: String,
                           @field:Expose @field:SerializedName("source") var source: Int, @field:Expose @field:SerializedName("externalId") var sourceId: Long,
                           @SerializedName("promoted") @Expose var promoted: Boolean = false, @SerializedName("locations") @Expose var locations: ArrayList<Location>,
                           @SerializedName("company") @Expose var company: Company)
