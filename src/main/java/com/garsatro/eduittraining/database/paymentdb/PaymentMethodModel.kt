/*
 * Room entity for the paymentSMSModel table, also mapped to JSON by Gson; each row is one payment
 * of a user, with id generated on insert when left at 0 and endPayment starting false.
 */
package com.garsatro.eduittraining.database.paymentdb

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "paymentSMSModel")
class PaymentMethodModel (
    @PrimaryKey(autoGenerate = true)
    @SerializedName("id") var id: Long = 0L,
    @ColumnInfo(name = "user_id") @SerializedName("user_id") val userId: Long,
    @SerializedName("request_id") var requestId: Int,
    @SerializedName("price") val price: Double,
    @SerializedName("status") var status: Int?,
    @SerializedName("time") val time: Long,
    @SerializedName("end_payment") var endPayment: Boolean = false
)
