/*
 * Adapts a plain lambda into a LiveData Observer that passes each value to it. Equality and hash
 * come from the lambda, so a new wrapper around the same lambda instance counts as the same
 * observer.
 */
package com.garsatro.eduittraining.ui.activities.events

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class EventsObserver<T>(private val function: (T) -> Unit) :
    Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    // Two observers are equal when they wrap the same function
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
