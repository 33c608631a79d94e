/*
 * Room entity for the paymentProduct table that Gson also maps to JSON and Java serialization can
 * write; id is generated locally on insert, idServer is kept separately, and token stays null
 * until set.
 */
package com.garsatro.eduittraining.database.paymentdb

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Entity(tableName = "paymentProduct")
class PaymentProduct(
    @PrimaryKey(autoGenerate = true)
    @SerializedName("id") var id: Long = 0L,
    @SerializedName("idServer") var idServer: Long = 0L,
    @ColumnInfo(name = "user_id") @SerializedName("user_id") val userId: Long,
    @SerializedName("request_id") var requestId: Int,
    @SerializedName("product_id") val productId: Int,
    @SerializedName("product_name_en") val productNameEn: String,
    @SerializedName("product_name_pl") val productNamePl: String,
    @SerializedName("product_typ") val productTyp: Int,
    @SerializedName("price") var price: Double,
    @SerializedName("token") var token: String? = null
) : Serializable

    /**
     * Declared at file level, outside PaymentProduct, so it is neither a column nor a serialized
     * field.
     */
    val productTypExam = 1
