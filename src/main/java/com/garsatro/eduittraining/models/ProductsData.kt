/*
 * Wraps products as an untyped Array<Any>; @Expose keeps it when Gson excludes unannotated fields.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProductsData(
    @SerializedName("products")
    @Expose
    var products: Array<Any>
)
