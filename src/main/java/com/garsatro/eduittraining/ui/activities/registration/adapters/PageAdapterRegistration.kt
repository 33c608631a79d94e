/*
 * Supplies the four registration pages to a ViewPager. All page fragments are built once, when the
 * adapter is constructed, and they share the same viewPager, backStackModel and userRetrofit, so
 * each page can move the pager by itself. getItem delegates to getFragment, which maps a position
 * to one of those prebuilt instances, and getCount fixes the number of pages at four.
 */
package com.garsatro.eduittraining.ui.activities.registration.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.garsatro.eduittraining.models.BackStackModel
import com.garsatro.eduittraining.networking.user.UserRetrofit
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.activities.registration.fragments.CongratulationsScreenFragment
import com.garsatro.eduittraining.ui.activities.registration.fragments.LogInScreenFragment
import com.garsatro.eduittraining.ui.activities.registration.fragments.PersonalDataScreenFragment
import com.garsatro.eduittraining.ui.activities.registration.fragments.SelectLanguageScreeFragment
import com.garsatro.eduittraining.ui.activities.registration.fragments.SelectPageScreenFragment

/**
 * Page Adapter for Registration Activity
 */
class PageAdapterRegistration(
    private var activity: BaseActivity,
    private var fm: FragmentManager,
    private var viewPager: ViewPager,
    val backStackModel: BackStackModel?,
    val userRetrofit: UserRetrofit
) : FragmentPagerAdapter(fm)
{

    /**
     * FragmentPagerAdapter calls getItem only when its fragment manager holds no fragment for that
     * position yet; otherwise it reuses the attached one.
     */
    override fun getItem(position: Int): Fragment
    {
        return getFragment(position)
    }

    /**
     * 0 is language, 1 is login, 2 is personal data and 3 is congratulations. Any other index, for
     * example 5, also returns the login page, although getCount keeps the pager within 0 to 3.
     */
    fun getFragment(position: Int): Fragment
    {
        return when (position)
        {
            0 -> {
                selectLanguageScreeFragment
            }
            1 -> {
                logInScreenFragment
            }
            2 -> {
                personalDataScreenFragment
            }
            3 -> {
                congratulationsScreenFragment
            }
            else ->
            {
                logInScreenFragment
            }
        }
    }

    /**
     * This count must match the cases handled in getFragment.
     */
    override fun getCount(): Int
    {
        return 4
    }

    /**
     * Property initializers run at construction in declaration order and can read the constructor
     * parameters, so each page is created once per adapter and getFragment returns the same object
     * every time.
     */
    private val selectLanguageScreeFragment: SelectLanguageScreeFragment =
        SelectLanguageScreeFragment(viewPager, backStackModel)
    private val logInScreenFragment: LogInScreenFragment =
        LogInScreenFragment(viewPager, backStackModel, userRetrofit)
    private val personalDataScreenFragment: PersonalDataScreenFragment =
        PersonalDataScreenFragment(viewPager, backStackModel, userRetrofit, activity)
    private val selectPageScreenFragment: SelectPageScreenFragment = SelectPageScreenFragment(viewPager)
    private val congratulationsScreenFragment: CongratulationsScreenFragment =
        CongratulationsScreenFragment(viewPager)
}
