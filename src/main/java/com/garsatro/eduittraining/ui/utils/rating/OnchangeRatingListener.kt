package com.garsatro.eduittraining.ui.utils.rating

/**
 *
 * Custom rating box change listener
 * @param rating - value selected rating box
 *
 *
 * */
interface OnchangeRatingListener {
    /**
     * Receives the rating value chosen in the rating box.
     */
    fun onchangeRating(rating: Double)
}
