/*
 * Mutable pair of Calendar references marking the start and end of a period.
 */
package com.garsatro.eduittraining.models

import java.util.Calendar

class DatePeriod(
    var startDate: Calendar,
    var endDate: Calendar,
)
