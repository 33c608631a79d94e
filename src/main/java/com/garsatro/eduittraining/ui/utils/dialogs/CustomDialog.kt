/*
 * Builds and shows full-screen badge dialogs, either a single dialog around a caller-supplied or
 * default body view, or a queue of badge items shown one at a time. showListDialog turns the head
 * of the queue into an Achievement, stores it in achievementToShow, and then dialogNotDynamic
 * inflates the frame, fills the body from that achievement and shows it. Cancelling a queued
 * dialog reports the achievement to cancelListener, drops the head and shows the next item until
 * the list is empty. The share button passes the body view to Share; visibility is switched before
 * the capture and restored in resultShare.
 */
package com.garsatro.eduittraining.ui.utils.dialogs

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.models.Achievement
import com.garsatro.eduittraining.models.BadgeItem
import com.garsatro.eduittraining.utils.constants.AchievementsConstants
import com.garsatro.eduittraining.utils.share.Share

/**
 * A non-null view replaces the default badge body, and title is shown only when it is non-empty.
 */
class CustomDialog(
    private val context: Context,
    private val achievement: Achievement? = null,
    private val view: View? = null,
    private val title: String? = null,
    val cancelListener: ((Any) -> Unit)? = null
) {
    var mainListToShow: MutableList<BadgeItem> = mutableListOf()
    var achievementToShow: Achievement? = achievement
    var listToShow: MutableList<BadgeItem>
    /**
     * Set to true when a queued sequence starts and back to false only after the last queued
     * dialog is cancelled.
     */
    var inShowing: Boolean = false

    init {
        listToShow = mutableListOf()
    }

    fun showDialog(visibleShare: Boolean = false): AlertDialog {
        return dialogNotDynamic(this.view, visibleShare)
    }

    /**
     * The list must be non-empty and its head must have a non-null nameRedId, or this throws. The
     * list is kept by reference, so popping items also changes the caller's list.
     */
    fun showListDialog(listToShow: MutableList<BadgeItem>, visibleShare: Boolean = false) {
        mainListToShow = listToShow
        this.listToShow = mainListToShow
        inShowing = true
        withAchievementToShow(
            Achievement(
                context.getString(this.listToShow[0].nameRedId!!),
                this.listToShow[0].drawableResId,
                null,
                this.listToShow[0],
                visibleShare
            )
        ).showDialog(visibleShare).setOnCancelListener {
            // achievementToShow was set by withAchievementToShow just before the dialog was shown,
            // so it is non-null here.
            cancelListener?.invoke(achievementToShow!!)
            // The parameter and the field refer to the same list, so removeAt(0) pops the item
            // this dialog showed. For example, with A and B queued, cancelling A's dialog opens
            // B's, and cancelling B's clears inShowing.
            this.listToShow.remove(listToShow.removeAt(0))
            if (this.listToShow.isNotEmpty()) {
                showListDialog(this.listToShow, visibleShare)
            } else {
                inShowing = false
            }
        }
    }

    private fun withAchievementToShow(newAchievementToShow: Achievement): CustomDialog {
        this.achievementToShow = newAchievementToShow
        return this
    }

    private fun dialogNotDynamic(extraView: View?, visibleShare: Boolean): AlertDialog {
        val parent = LayoutInflater.from(context)
            .inflate(R.layout.layout_experience_badge_row, null)

        val customDialog = FullScreenDialog().createCustomDialog(context, parent, R.style.Theme_Transparent_)
        val bodySet = parent.findViewById<LinearLayout>(R.id.body_set)

        // A View can have only one parent, so a reused view is detached first; otherwise addView
        // would throw IllegalStateException.
        val view = (extraView ?: LayoutInflater.from(bodySet.context)
            .inflate(R.layout.badge_body_dialog, null)).also {
                (it.parent as? ViewGroup)?.removeView(it)
                bodySet.addView(it)
            }

        if (!title.isNullOrEmpty()) {
            parent.findViewById<TextView>(R.id.title).apply {
                this.visibility = View.VISIBLE
                this.text = title
            }
        }

        achievementToShow?.apply achievement@{
            view.findViewById<TextView>(R.id.text_achievement_name).apply {
                // EXPERIENCE badges show their name with a second line below it. Other badges use
                // the description resource when it is set, and fall back to description_string
                // otherwise.
                this.text = if (this@achievement.badgeItem.budgeType == AchievementsConstants.EXPERIENCE) {
                    "${this@CustomDialog.context.getString(this@achievement.badgeItem.nameRedId!!)}" + "\n" + "${this@CustomDialog.context.getString(R.string._testing_experience)}"
                } else {
                    if (this@achievement.badgeItem.description != null) {
                        this@achievement.badgeItem.description?.let { this@CustomDialog.context.getString(it) }
                    } else
                        this@achievement.badgeItem.description_string
                }
            }

            view.findViewById<LinearLayout>(R.id.new_achievement_title).apply {
                if (this@achievement.isNewAchievement) {
                    this.visibility = View.VISIBLE
                }
            }

            // The layout's default image stays in place when the achievement has no drawable.
            if (this@achievement.drawableResId != null) {
                view.findViewById<ImageView>(R.id.image_badge).apply {
                    drawableResId?.let { setImageResource(it) }
                }
            }
            if (this.badgeItem.text.isNotEmpty()) {
                view.findViewById<TextView>(R.id.text).apply {
                    text = this@achievement.badgeItem.text
                    visibility = View.VISIBLE
                }
            }
        }

        parent.findViewById<TextView>(R.id.shared).apply {
            visibility = if (!visibleShare) View.GONE else View.VISIBLE
            setOnClickListener {
                achievementToShow?.apply {
                    LayoutInflater.from(this@CustomDialog.context)
                        .inflate(R.layout.badge_body_dialog, null)

                    // Before sharing, the new-achievement header is hidden and title_budge is
                    // revealed, so the shared image carries the title.
                    view.findViewById<LinearLayout>(R.id.new_achievement_title).visibility =
                        View.GONE

                    val text = view.findViewById<TextView>(R.id.title_budge).apply {
                        visibility = View.VISIBLE
                    }

                    share(this@CustomDialog.context, view)
                    text.viewTreeObserver.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            text.viewTreeObserver.removeGlobalOnLayoutListener(this)
                        }
                    })
                }
            }
        }

        // Both the close button and a tap on the body cancel the dialog, which runs the
        // queue-advancing cancel listener set in showListDialog.
        parent.findViewById<ImageView>(R.id.btn_close).apply {
            setOnClickListener {
                customDialog.cancel()
            }
        }

        parent.findViewById<RelativeLayout>(R.id.body).apply {
            setOnClickListener {
                customDialog.cancel()
            }
        }
        // Any exception from show() is caught and the dialog is still returned, so callers can
        // attach listeners to it.
        try {
            customDialog.show()
        } catch (e: Exception) {
        }
        return customDialog
    }

    private fun share(context: Context, view: View) {
        object : Share(context) {
            /**
             * Runs whatever the value of complete, undoing the visibility changes made before the
             * share.
             */
            override fun resultShare(complete: Boolean) {
                achievementToShow?.apply {
                    view.findViewById<TextView>(R.id.title_budge).visibility = View.GONE
                    if (isNewAchievement) {
                        view.findViewById<LinearLayout>(R.id.new_achievement_title).visibility =
                            View.VISIBLE
                    }
                }
            }
        }.shareView(view)
    }
}
