/*
 * Blocks repeated taps on a view: click turns off its clickable flag on the UI thread, and a
 * background thread turns it back on after the delay.
 */
package com.garsatro.eduittraining.utils.helper

import android.view.View
import com.garsatro.eduittraining.ui.activities.BaseActivity

class ClickHelper(val activity: BaseActivity) {

    fun click(view: View, timeStop: Long = 300){
        activity.runOnUiThread {
            try {
                view.isClickable = false
                // Sleeping on a separate thread keeps the UI thread free; the delay defaults to
                // 300 ms.
                Thread{
                    Thread.sleep(timeStop)
                    activity.runOnUiThread {
                        view.isClickable = true
                    }
                }.start()
            } catch (ignore: Exception){
                try {
                    activity.runOnUiThread {
                        view.isClickable = true
                    }
                } catch (ignore: Exception){ }
            }
        }
    }

}
