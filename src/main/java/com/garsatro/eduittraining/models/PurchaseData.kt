/*
 * Holds one purchase value as a String under the "purchase" key.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

class PurchaseData(
        @SerializedName("purchase")
        val purchase: String
)
