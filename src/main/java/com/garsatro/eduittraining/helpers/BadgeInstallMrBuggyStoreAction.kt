/*
 * Hands the activity to LinkedToMarket and calls getToMrBuggy, with no back-stack handling.
 */
package com.garsatro.eduittraining.helpers

import android.app.Activity
import com.garsatro.eduittraining.utils.LinkedToMarket

object BadgeInstallMrBuggyStoreAction : (Activity) -> Unit {

    override fun invoke(context: Activity) {
        LinkedToMarket(context).getToMrBuggy()
    }

}
