/*
 * Mutable holder for a numbered entry with English and Polish texts.
 */
package com.garsatro.eduittraining.helpers

class ConstantsInServer(var id: Long, var type: Int,var no: Int, var maxPoints: Int, var titleEn: String, var titlePl: String, var descriptionEn: String, var descriptionPl: String)
