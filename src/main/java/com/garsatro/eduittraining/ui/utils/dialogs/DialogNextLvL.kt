/*
 * Shows a full-screen level-up dialog whose number counts up from the old level to the new one,
 * and on dismissal may follow it with a badge dialog. showDialogNextLVL builds the dialog only
 * when none is on screen; otherwise it reuses the existing view. Either way it restarts the
 * counting thread, which posts each step to the UI thread. When the activity's newDate flag is
 * set, the dismiss listener loads achievements in a coroutine, saves the newest new experience
 * badge and shows it through CustomDialog.
 */
package com.garsatro.eduittraining.ui.utils.dialogs

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.achivdb.Achievement
import com.garsatro.eduittraining.helpers.BadgesHelper
import com.garsatro.eduittraining.models.BadgeItem
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.utils.constants.AchievementsConstants
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DialogNextLvL(val context: BaseActivity) {

    private var alertDialogNextLvL: AlertDialog? = null
    private lateinit var dialogView: View
    /**
     * Counting thread of the latest call; the next call interrupts it, so an older count stops at
     * its next sleep instead of racing the new one.
     */
    private var countThread: Thread? = null

    fun showDialogNextLVL(sharedLVL: Int, newLVL: Int, yours: Boolean) {
        // A dialog already on screen is not rebuilt. The code after this block then updates its
        // existing dialogView, which is why dialogView is kept as a field.
        if (alertDialogNextLvL == null || alertDialogNextLvL?.isShowing == false) {
            dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_show_next_lvl, null)
            val fullScreenDialog = FullScreenDialog()
            alertDialogNextLvL = fullScreenDialog.createCustomDialog(
                context,
                dialogView,
                R.style.Theme_Transparent_
            )

            val textNewLvl = dialogView.findViewById<TextView>(R.id.text_new_lvl)

            // yours selects the heading: the user's own level, or a newly reached level.
            when (yours) {
                true -> textNewLvl.text = context.getString(R.string.your_level)
                false -> textNewLvl.text = context.getString(R.string.you_reached_new_level)
            }

            dialogView.findViewById<ImageView>(R.id.btn_close).setOnClickListener {
                alertDialogNextLvL?.cancel()
            }
            dialogView.findViewById<RelativeLayout>(R.id.body).setOnClickListener {
                alertDialogNextLvL?.cancel()
            }

            // A failed show() is swallowed, so the listener setup and the count below still run.
            try {
                alertDialogNextLvL?.show()
            } catch (e: Exception) {
            }



            if (context.newDate) {
                // The listener is attached only on this first build, so a reused dialog keeps the
                // listener it already has.
                alertDialogNextLvL?.setOnDismissListener {

                    // Runs off the UI thread, so the repository reads and writes do not block it;
                    // the follow-up dialog is posted back with runOnUiThread.
                    GlobalScope.launch {
                        val achievements: MutableList<Achievement> =
                            context.achievementRepository.getAllNotLiveAchievements() as MutableList<Achievement>
                        val helper = BadgesHelper(
                            context,
                            achievements
                        )
                        val items = helper.getAllBadgesShow()

                        val list = ArrayList<BadgeItem>()

                        // Keeps only experience badges that are earned and flagged new. The isNew
                        // == true check also means achievement is non-null, which the !! calls
                        // below rely on.
                        items.forEach { item ->
                            when (item.budgeType) {
                                AchievementsConstants.EXPERIENCE -> {
                                    if (item.isEarned&&item.isEarned && item.achievement?.isNew == true) {
                                        list.add(item)
                                    }
                                }
                            }
                        }

                        if (list.isNotEmpty()) {
                            // Only the last matching badge is used, in the order getAllBadgesShow
                            // returns them.
                            val lastLvl = list.last()
                            if (lastLvl.achievement != null) {

                                // Times are whole seconds. The window runs from one day before now
                                // up to now.
                                val todauyLong = System.currentTimeMillis() / 1000
                                val yestidayLong =
                                    System.currentTimeMillis() / 1000 - 24 * 60 * 60
                                // Changed within the last day: no longer treated as new
                                if (yestidayLong <= lastLvl.achievement?.lastChangeTime!! &&
                                    lastLvl.achievement?.lastChangeTime!! < todauyLong
                                ) {
                                    lastLvl.achievement?.isNew = false
                                }
                            }

                            // The achievement is saved whether or not isNew was cleared above.
                            context.achievementRepository.insertAchievement(
                                lastLvl.achievement!!
                            )
                            // CustomDialog needs the UI thread, hence the hop back from the
                            // coroutine.
                            context.runOnUiThread {
                                val achievement = com.garsatro.eduittraining.models.Achievement(
                                    context.getString(lastLvl.nameRedId!!),
                                    lastLvl.drawableResId, null, lastLvl
                                )
                                val full = CustomDialog(context, achievement)
                                full.showDialog()
                            }
                        }
                    }
                }
            }
        }
        val lvlTextView = dialogView.findViewById<TextView>(R.id.lvl)
        lvlTextView.text = sharedLVL.toString()

        // Spreads about two seconds across the steps, with integer division. From 3 to 7 that is
        // 2000 / 4 = 500 ms per step; from 3 to 6 it is 666 ms.
        val lvlUpCount: Long = 2000L / (newLVL - sharedLVL)
        var tact = 0

        val animationScale =
            AnimationUtils.loadAnimation(context, R.anim.text_anim)

        lvlTextView.startAnimation(animationScale)

        // Stops the previous count before starting a new one on the same TextView.
        countThread?.interrupt()
        val thread = Thread {
            while (tact < newLVL - sharedLVL) {
                // plus is computed fresh each step, so each posted lambda keeps its own value
                // instead of reading the changing tact. For 3 to 7 the steps show 4, 5, 6 and 7.
                val plus = sharedLVL + tact + 1
                context.runOnUiThread {
                    // The count shows the level reached at this step, so it ends at newLVL.
                    lvlTextView.text = plus.toString()
                }
                try {
                    Thread.sleep(lvlUpCount)
                } catch (e: InterruptedException) {
                    break
                }
                tact++
            }
        }
        countThread = thread
        thread.start()
    }
}
