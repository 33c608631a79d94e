package com.garsatro.eduittraining.models

import java.io.Serializable
import java.util.ArrayList

class BackModel: Serializable {

    /**
     * An entry made without parameters has none (the screens read it before anything is assigned).
     */
    var parameters: ArrayList<BackParameterModel> = ArrayList()
    var backClass: String? = null

}
