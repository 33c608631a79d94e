/*
 * Declares the Room row for one purchase by a user, with Gson names for server exchange. It also
 * implements java.io.Serializable.
 */
package com.garsatro.eduittraining.database.boughtdb

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.garsatro.eduittraining.network.EndPoints

import java.io.Serializable

@Entity(tableName = EndPoints.BOUGHT_PRODUCT_NC_TABLE)
class BoughtProduct(
        @PrimaryKey (autoGenerate = true)
        @SerializedName("id")
        var id: Long = 0L,

        @SerializedName("idServer")
        var idServer: Long = 0L,

        @SerializedName("user_id")
        var userId: Long,

        @SerializedName("related")
        var related: Int,

        @SerializedName("related_id")
        val relatedId: Long,

        @SerializedName("payment_product_id")
        val paymentProductId: String
) : Serializable
