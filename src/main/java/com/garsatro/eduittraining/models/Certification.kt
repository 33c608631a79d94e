/*
 * Holds a certification's name, description, url, logo and background in two language variants, PL
 * and EN, all mutable after construction.
 */
package com.garsatro.eduittraining.models

import android.graphics.drawable.Drawable

/**
 * Logos and backgrounds are nullable, so callers must handle a missing one for either language.
 */
class Certification (var namePL: String,
                     var nameEN : String,
                     var descriptionPL : String,
                     var descriptionEN : String,
                     var urlPL : String,
                     var urlEN : String,
                     var logoPL : Drawable?,
                     var backgroundPL : Int?,
                     var logoEN : Drawable?,
                     var backgroundEN : Int?)
