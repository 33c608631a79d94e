/*
 * Serializable holder for a list of BackModel entries, starting empty.
 */
package com.garsatro.eduittraining.models

import java.io.Serializable
import java.util.ArrayList

class BackStackModel :Serializable{
    var backModels: ArrayList<BackModel>
    init {
        backModels = arrayListOf()
    }
}
