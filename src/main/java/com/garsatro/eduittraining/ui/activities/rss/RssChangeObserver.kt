/*
 * Wraps a function as a LiveData Observer and passes each changed value straight to it, with
 * equals and hashCode both taken from the wrapped function.
 */
package com.garsatro.eduittraining.ui.activities.rss

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class RssChangeObserver (private val function: (Any?) -> Unit): Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    // Observers wrapping the same function are considered equal
    override fun equals(other: Any?): Boolean {
        // Any Observer that also implements FunctionAdapter is compared by its delegate, not only
        // instances of this class.
        return if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
