/*
 * Three integer paging values, page, perPage and maxPage, read from keys of the same names.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

class Pagination(
    @SerializedName("page")
    val page: Int,
    @SerializedName("perPage")
    val perPage: Int,
    @SerializedName("maxPage")
    val maxPage: Int
)
