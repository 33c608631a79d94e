/*
 * Wraps an optional event name and keeps a fixed shared list holding one such entry.
 */
package com.garsatro.eduittraining.utils

class EventsFilter(
    val eventName: String? = null
) {
    object List {
        val listOfFilter = listOf(
            EventsFilter(
                eventName = "Quality Excites 9 (2022)"
            )
        )
    }
}
