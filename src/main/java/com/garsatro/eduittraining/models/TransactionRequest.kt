package com.garsatro.eduittraining.models

import com.google.gson.annotations.SerializedName

/**
 * Model que es utilizado para enviar los datos de transaction request al server
 * @param [data] - Representa un JSONString de la transaction data
 */
class TransactionRequest(@SerializedName("data")val data: String)
