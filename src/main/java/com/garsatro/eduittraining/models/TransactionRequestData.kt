package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

/**
 * Model que es utilizado para recibir la transaction request como objeto y
 * transformar a JSONString para enviar al server.
 * @param [paymentProductId] - Representa el productId de compra.
 * @param [paymentToken] - Representa el paymentToken de la compra.
 */
class TransactionRequestData(@SerializedName("paymentProductId")val paymentProductId: String,
                             @SerializedName("paymentToken")val paymentToken: String)
