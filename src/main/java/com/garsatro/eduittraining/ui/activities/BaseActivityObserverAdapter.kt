/*
 * Wraps a one-argument Kotlin function as a LiveData Observer and passes each onChanged value to
 * it. Equality and hash code follow the wrapped function, so two adapters around the same function
 * count as equal.
 */
package com.garsatro.eduittraining.ui.activities

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
internal class BaseActivityObserverAdapter(private val function: Function1<Any?, Unit>):
    Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        return this === other || other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(t: Any?) {
        function(t)
    }
}
