/*
 * Rate callback that hands the received rate to setRate with isSet true, then makes
 * approximately.request clickable.
 */
package com.garsatro.eduittraining.ui.activities.estimation.fragments

import com.garsatro.eduittraining.networking.rate.Rate

class CostApproximatelyGetRate(
    private val setRate:(rate: String?, isSet: Boolean) -> Unit,
    private val approximately: CostApproximately
) : Rate() {
    override fun rate(rate: String?) {
        setRate(rate, true)
        approximately.request.isClickable = true
    }
}
