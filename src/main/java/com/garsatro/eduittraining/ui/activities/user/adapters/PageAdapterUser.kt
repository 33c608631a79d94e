/*
 * Supplies the pages and tab titles of a FragmentPagerAdapter for a user screen, with two layouts
 * chosen by whether userToShow is set. With a userToShow there are seven pages and no results
 * page. Without one there are eight, with results at index 4, which moves speeches, publications
 * and pages up by one. Every fragment is created once when the adapter is built, and getItem hands
 * back those same instances. getItem, getPageTitle and getCount must stay in step: the same order,
 * and a count equal to the highest index plus one.
 */
package com.garsatro.eduittraining.ui.activities.user.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.models.UserServerMainDataByIdResponseData
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.activities.user.fragments.CertificatesFragment
import com.garsatro.eduittraining.ui.activities.user.fragments.CoursesFragment
import com.garsatro.eduittraining.ui.activities.user.fragments.EducationsFragment
import com.garsatro.eduittraining.ui.activities.user.fragments.ExperienceFragment
import com.garsatro.eduittraining.ui.activities.user.fragments.PagesFragment
import com.garsatro.eduittraining.ui.activities.user.fragments.PublicationsFragment
import com.garsatro.eduittraining.ui.activities.user.fragments.ResultsFragment
import com.garsatro.eduittraining.ui.activities.user.fragments.SpeechesFragment

/**
 * Each linked flag is passed to exactly one fragment. userToShow is passed to every fragment
 * except the results one.
 */
class PageAdapterUser(
    private var activity: BaseActivity,
    fm: FragmentManager,
    linkedExperience: Boolean = false,
    linkedEducation: Boolean = false,
    linkedCertificate: Boolean = false,
    linkedSpeeches: Boolean = false,
    linkedPublication: Boolean = false,
    private var userToShow: UserServerMainDataByIdResponseData? = null
) : FragmentPagerAdapter(fm) {

    private val experienceFragment = ExperienceFragment(linkedExperience, userToShow)
    private val educationFragment = EducationsFragment(linkedEducation, userToShow)
    private val certificatesFragment = CertificatesFragment(linkedCertificate, userToShow, activity)
    private val examResultFragment = ResultsFragment()
    /**
     * This must stay below certificatesFragment, because its initializer reads that property and
     * passes this adapter along with it.
     */
    private val coursesFragment = CoursesFragment(activity, this, certificatesFragment, userToShow)
    private val speechesFragment = SpeechesFragment(linkedSpeeches, userToShow)
    private val publicationsFragment = PublicationsFragment(linkedPublication, userToShow)
    private val pagesFragment = PagesFragment(userToShow)

    override fun getItem(position: Int): Fragment {
        return if (userToShow != null) {
            // Position 0, and any index outside 1 to 6, returns experienceFragment.
            when (position) {
                1 -> educationFragment
                2 -> coursesFragment
                3 -> certificatesFragment
                4 -> speechesFragment
                5 -> publicationsFragment
                6 -> pagesFragment
                else -> experienceFragment
            }
        } else {
            // Same order, but with the results fragment at 4. For example, position 5 gives
            // speeches here and publications in the branch above.
            when (position) {
                1 -> educationFragment
                2 -> coursesFragment
                3 -> certificatesFragment
                4 -> examResultFragment
                5 -> speechesFragment
                6 -> publicationsFragment
                7 -> pagesFragment
                else -> experienceFragment
            }
        }
    }

    /**
     * 7 covers indexes 0 to 6 of the first branch of getItem, and 8 covers indexes 0 to 7 of the
     * second.
     */
    override fun getCount(): Int {
        return if (userToShow != null) {
            7
        } else {
            8
        }
    }

    /**
     * Titles follow getItem's order position by position. Unknown positions get the experience
     * title, just as getItem falls back to the experience fragment.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return if (userToShow != null) {
            when (position) {
                1 -> activity.getString(R.string.educations)
                2 -> activity.getString(R.string.courses)
                3 -> activity.getString(R.string.certificates)
                4 -> activity.getString(R.string.speeches)
                5 -> activity.getString(R.string.publications)
                6 -> activity.getString(R.string.pages)
                else -> activity.getString(R.string.experience)
            }
        } else {
            when (position) {
                1 -> activity.getString(R.string.educations)
                2 -> activity.getString(R.string.courses)
                3 -> activity.getString(R.string.certificates)
                4 -> activity.getString(R.string.results)
                5 -> activity.getString(R.string.speeches)
                6 -> activity.getString(R.string.publications)
                7 -> activity.getString(R.string.pages)
                else -> activity.getString(R.string.experience)
            }
        }

    }
}
