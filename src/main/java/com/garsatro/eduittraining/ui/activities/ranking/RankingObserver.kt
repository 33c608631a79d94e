/*
 * Lifecycle observer that passes each changed value straight to the given function.
 */
package com.garsatro.eduittraining.ui.activities.ranking

import androidx.lifecycle.Observer

internal class RankingObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        function(t)
    }
}
