/*
 * Gson target for ranking data: a top list and an item list of ItemResponseData, with an item
 * count and pagination details.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

class RankingListDataResponse(
    @SerializedName("topList")
    val topList: Array<ItemResponseData>,
    @SerializedName("items")
    val items: Array<ItemResponseData>,
    @SerializedName("numberOfItems")
    val numberOfItems: Long,
    @SerializedName("pagination")
    val pagination: Pagination
)
