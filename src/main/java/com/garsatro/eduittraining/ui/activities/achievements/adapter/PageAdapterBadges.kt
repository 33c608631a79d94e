/*
 * Supplies a three-tab pager of achievement fragments, each created once with the adapter and
 * handed back on every page request. Positions 0, 1 and 2 map to the new, acquired and
 * not-achieved fragments in getItem and getFragment, and getPageTitle maps the same positions to
 * string resources, so the three mappings must change together.
 */
package com.garsatro.eduittraining.ui.activities.achievements.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.models.BackStackModel
import com.garsatro.eduittraining.ui.activities.achievements.fragments.AcquiredAchievementsFragment
import com.garsatro.eduittraining.ui.activities.achievements.fragments.NewAchievementsFragment
import com.garsatro.eduittraining.ui.activities.achievements.fragments.NotAchievedFragment
import com.garsatro.eduittraining.ui.utils.slider.Slider

class PageAdapterBadges(
    context: Context,
    fm: FragmentManager,
    backStackModel: BackStackModel,
    slider: Slider,
) : FragmentPagerAdapter(fm) {
    var context: Context = context
    var backStackModel: BackStackModel = backStackModel
    var slider: Slider = slider

    val  acquiredAchievementsFragment = AcquiredAchievementsFragment()
    /**
     * Kotlin runs property initializers in declaration order, so backStackModel and slider are
     * already assigned here; moving this line above them would pass uninitialized values.
     */
    val  notAchievedFragment = NotAchievedFragment(this.backStackModel, this.slider)
    val  newAchievementsFragment = NewAchievementsFragment()

    override fun getCount(): Int {

        // Positions outside 0 to 2 fall back to the first tab in every mapping below.
        return 3
    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0-> newAchievementsFragment
            1-> acquiredAchievementsFragment
            2 ->  notAchievedFragment
            else -> newAchievementsFragment
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0-> context.getString(R.string.latest_achievements)
            1 -> context.getString(R.string.all_acquired_achievements)
            2 -> context.getString(R.string.not_achieved)
            else -> context.getString(R.string.latest_achievements)
        }
    }

    fun getFragment(position: Int): Fragment {
        return when (position) {
            0-> newAchievementsFragment
            1-> acquiredAchievementsFragment
            2 ->  notAchievedFragment
            else -> newAchievementsFragment
        }
    }
}
