/*
 * Supplies three event tabs to a ViewPager: position 0 is my events, 1 upcoming and 2 past, for
 * both fragments and titles. All three fragments are built once when the adapter is constructed
 * and then reused. Because getItemPosition returns POSITION_NONE, each data-set change makes the
 * pager treat every page as gone.
 */
package com.garsatro.eduittraining.ui.activities.events.adapters

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.ui.activities.events.Events
import com.garsatro.eduittraining.ui.activities.events.fragments.MyEvents
import com.garsatro.eduittraining.ui.activities.events.fragments.PastEventsFragment
import com.garsatro.eduittraining.ui.activities.events.fragments.UpComingEvents

class PageAdapterEvents(
    private var activity: Activity,
    fm: FragmentManager,
    private var linkedEvent: Boolean = false,
    private var linkedNotificationEventResult: Event? = null
) : FragmentPagerAdapter(fm) {

    /**
     * These are built eagerly in the constructor; each cast throws ClassCastException unless
     * activity is an Events.
     */
    private var upComingEvents: UpComingEvents =
        UpComingEvents(activity as Events)
    private var myEvents: MyEvents =
        MyEvents(activity as Events, this, linkedEvent)
    private var pastEvents: PastEventsFragment =
        PastEventsFragment(activity as Events, this, linkedNotificationEventResult)

    override fun getItem(position: Int): Fragment {
        var fragment: Fragment? = null
        // Every position other than 1 and 2, including 0, returns the shared MyEvents instance.
        when (position) {
            1 -> {
                fragment = upComingEvents
            }
            2 -> {
                fragment = pastEvents
            }
            else -> {
                fragment = myEvents
            }
        }
        return fragment ?: MyEvents(activity as Events, this, linkedEvent)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Out-of-range positions fall back to the my-events title, matching getItem.
        return when (position) {
            0 -> activity.getString(R.string.my_events)
            1 -> activity.getString(R.string.upcoming_events)
            2 -> activity.getString(R.string.past_events)
            else -> activity.getString(R.string.my_events)
        }
    }

    override fun getCount(): Int {
        return 3
    }

    override fun getItemPosition(`object`: Any): Int {
        // Returning POSITION_NONE makes notifyDataSetChanged refresh all three pages instead of
        // keeping them.
        return POSITION_NONE
    }
}
