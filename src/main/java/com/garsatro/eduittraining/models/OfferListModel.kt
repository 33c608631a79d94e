/*
 * Wraps one Offer with two mutable flags, promotedLine and endPromotedLine, both false unless set.
 */
package com.garsatro.eduittraining.models

import com.garsatro.eduittraining.database.offers.Offer

class OfferListModel(
        var promotedLine: Boolean = false,
        var endPromotedLine: Boolean = false,
        var offer: Offer
)
