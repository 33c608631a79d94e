/*
 * Gson record linking a purchase id to its bought product.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

class BoughtProductsData(
    @SerializedName("id")
    val id: Long,
    @SerializedName("product")
    val product: Product
)
