package com.garsatro.eduittraining.models

/**
 * Has no Gson annotations; both names are mutable and the four urp fields default to null.
 */
class MaterialModel(
    var namePL: String,
    var nameEN: String,
    val urpPL_1: String? = null,
    val urpPL_2: String? = null,
    val urpEN_1: String? = null,
    val urpEN_2: String? = null
)
