/*
 * Action that calls dialogAreYouSure on the given ranking when invoked.
 */
package com.garsatro.eduittraining.ui.activities.ranking

internal class SnackBarAction(
    private val ranking: Ranking
) : () -> Unit {
    override fun invoke() {
        ranking.dialogAreYouSure()
    }
}
