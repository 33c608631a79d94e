/*
 * Hands the activity to LinkedToMarket and calls getToMrBuggyDemo, with no back-stack handling.
 */
package com.garsatro.eduittraining.helpers

import android.app.Activity
import com.garsatro.eduittraining.utils.LinkedToMarket

object BadgeInstallMrBuggyDemoAction : (Activity) -> Unit {

    override fun invoke(context: Activity) {
        LinkedToMarket(context).getToMrBuggyDemo()
    }

}
