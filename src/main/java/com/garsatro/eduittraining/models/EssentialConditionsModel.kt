/*
 * Mutable Gson model made of four nullable checks and three flags, each marked @Expose, so a Gson
 * instance that excludes unexposed fields still reads and writes all of them.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Each chek_ value starts as null, which stays distinct from false until set. remind starts true,
 * while isOver and isFromNotification start false.
 */
class EssentialConditionsModel(
    @Expose
    @field:SerializedName("chek_1")
    var chek_1: Boolean? = null,

    @Expose
    @field:SerializedName("chek_2")
    var chek_2: Boolean? = null,

    @Expose
    @field:SerializedName("chek_3")
    var chek_3: Boolean? = null,

    @Expose
    @field:SerializedName("chek_4")
    var chek_4: Boolean? = null,

    @Expose
    @field:SerializedName("remind")
    var remind: Boolean = true,

    @Expose
    @field:SerializedName("is_over")
    var isOver: Boolean = false,

    @Expose
    @field:SerializedName("is_from_notification")
    var isFromNotification: Boolean = false
)
