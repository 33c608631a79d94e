/*
 * Action that sets the given ranking's isOk flag to true when invoked.
 */
package com.garsatro.eduittraining.ui.activities.ranking

internal class SnackSetOkAction(
    private val ranking: Ranking
) : () -> Unit {
    override fun invoke() {
        ranking.isOk = true
    }
}
