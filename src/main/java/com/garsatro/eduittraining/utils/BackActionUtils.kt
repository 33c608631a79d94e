/*
 * Navigates between activities while carrying a BackStackModel in the "backStack" intent extra, so
 * history is kept in that model rather than in the system task. Forward calls append an entry
 * naming the target class, optionally with parameters, and goBack pops entries and reopens a named
 * class. Every path starts an activity and then calls finishAffinity, closing the current activity
 * and those below it sharing its affinity. On exceptions the methods fall back to RSSActivity, or
 * to Events in the two-argument goBack.
 */
package com.garsatro.eduittraining.utils

import android.app.Activity
import android.content.Intent
import android.util.Log

import com.garsatro.eduittraining.models.BackModel
import com.garsatro.eduittraining.models.BackParameterModel
import com.garsatro.eduittraining.models.BackStackModel
import com.garsatro.eduittraining.ui.activities.events.Events
import com.garsatro.eduittraining.ui.activities.rss.RSSActivity

class BackActionUtils {

    fun openActivityAndUpdateBackStack(
        cls: Class<*>,
        activity: Activity,
        backStackModel: BackStackModel
    ) {
        // Any exception here, such as indexing an empty list or an unknown class name, yields an
        // RSSActivity intent instead; with [A, B], opening B keeps [A, B], while opening C gives
        // [A, B, C].
        val intent = try {
            val backModels = backStackModel.backModels

            // adds a back entry for cls unless the last entry already points to the same class
            if (!backModels[backModels.size - 1].backClass.equals(cls.name)) {
                val model = BackModel()
                model.backClass = cls.name
                backModels.add(model)
                backStackModel.backModels = backModels
            }
            val i = Intent(activity, Class.forName(cls.name))
            i.putExtra("backStack", backStackModel)
            i
        } catch (e: Exception) {
            e.printStackTrace()
            Intent(activity, RSSActivity::class.java)
        }
        activity.startActivity(intent)
        activity.finishAffinity()
    }


    /**
     * Always appends a new entry carrying parameters, even when the top already names cls; here
     * startActivity runs inside the try, so its failure also falls back to RSSActivity.
     */
    fun openActivityAndUpdateBackStack(
        cls: Class<*>,
        activity: Activity,
        backStackModel: BackStackModel,
        parameters: ArrayList<BackParameterModel>
    ) {
        try {
            val backModels = backStackModel.backModels
            val model = BackModel()
            model.backClass = cls.name
            model.parameters = parameters
            backModels.add(model)
            backStackModel.backModels = backModels
            val i = Intent(activity, Class.forName(cls.name))
            i.putExtra("backStack", backStackModel)
            activity.startActivity(i)
        } catch (e: Exception) {
            e.printStackTrace()
            activity.startActivity(Intent(activity, RSSActivity::class.java))
        }
        activity.finishAffinity()
    }


    /**
     * Stores backParameters on the current top entry so they travel with it for a later return,
     * then delegates to the appending overload; with no try here, an empty stack throws before
     * delegating.
     */
    fun openActivityAndUpdateBackStack(
        cls: Class<*>,
        activity: Activity,
        backStackModel: BackStackModel,
        backParameters: ArrayList<BackParameterModel>,
        parameters: ArrayList<BackParameterModel>
    ) {
        var backModels = backStackModel.backModels
        var model = backModels[backModels.size - 1]
        model.parameters = backParameters
        backModels[backModels.size - 1] = model
        backStackModel.backModels = backModels
        openActivityAndUpdateBackStack(cls, activity, backStackModel, parameters)
    }

    fun goBack(activity: Activity, backStackModel: BackStackModel) {
        val intent = try {
            val backModels = backStackModel.backModels
            // The last entry is removed only when another remains: [A, B] pops to [A] and opens A,
            // while [A] stays [A] and reopens A.
            if (backModels.size > 1) {
                backModels.removeAt(backModels.size - 1)
            }
            val model = backModels[backModels.size - 1]
            backStackModel.backModels = backModels
            val i = Intent(activity, Class.forName(model.backClass))
            i.putExtra("backStack", backStackModel)
            i
        } catch (e: Exception) {
            Log.i("ERROR_Error", "goBack: ${e.message}")
            e.printStackTrace()
            Intent(activity, Events::class.java)
        }
        activity.startActivity(intent)
        activity.finishAffinity()
    }


    /**
     * Pops the top entry but opens updatedBackModel's class without pushing it: [A, B, C] with X
     * becomes [A, B] and opens X's class. An empty stack or a null updatedBackModel makes the !!
     * throw, which falls back to RSSActivity.
     */
    fun goBack(activity: Activity, backStackModel: BackStackModel, updatedBackModel: BackModel?) {
        val intent = try {
            val backModels = backStackModel.backModels
            var model: BackModel? = updatedBackModel
            if (backModels.size > 0)
                backModels.removeAt(backModels.size - 1)
            else
                model = null
            backStackModel.backModels = backModels
            val i = Intent(activity, Class.forName(model!!.backClass))
            i.putExtra("backStack", backStackModel)
            i
        } catch (e: Exception) {
            e.printStackTrace()
            Intent(activity, RSSActivity::class.java)
        }
        activity.startActivity(intent)
        activity.finishAffinity()
    }

}
