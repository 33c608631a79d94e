/*
 * Wraps a no-argument function; invoking this calls it unchanged.
 */
package com.garsatro.eduittraining.ui.activities.ranking

internal class RankingUserOnlineAction(
    private val function: ()->Unit
) : () -> Unit {
    override fun invoke() {
        function()
    }
}
