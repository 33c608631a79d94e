package com.garsatro.eduittraining.models

import java.io.Serializable
import java.util.ArrayList

class BackModel: Serializable {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var parameters: ArrayList<BackParameterModel>
    var backClass: String? = null

}
