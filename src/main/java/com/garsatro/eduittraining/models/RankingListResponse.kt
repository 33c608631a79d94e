/*
 * Ranking reply whose data string goes only to the DecryptToClass base constructor, typed for
 * RankingListDataResponse, while message, status and time map directly.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName
import com.garsatro.eduittraining.utils.code.DecryptToClass

class RankingListResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("status")
    val status: String,
    data: String,
    @SerializedName("time")
    val time: Long
) : DecryptToClass<RankingListDataResponse>(data)
