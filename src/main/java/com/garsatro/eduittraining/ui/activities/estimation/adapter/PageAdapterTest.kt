/*
 * Supplies the six pages of a ViewPager-based estimation flow, one fragment per step, all built
 * once when the adapter is created. Every fragment gets the same ViewPager and the same getTab and
 * setTab functions. They therefore share the single Int-to-Int map held by the caller and can move
 * the pager themselves. getItem only maps a position to an existing instance, and backStackModel
 * is kept so callers can read it back.
 */
package com.garsatro.eduittraining.ui.activities.estimation.adapter

import android.app.Activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.garsatro.eduittraining.models.BackStackModel
import com.garsatro.eduittraining.ui.activities.estimation.fragments.CostApproximately
import com.garsatro.eduittraining.ui.activities.estimation.fragments.KindOfApp
import com.garsatro.eduittraining.ui.activities.estimation.fragments.NumberOfPlatforms
import com.garsatro.eduittraining.ui.activities.estimation.fragments.TestingFunctionality
import com.garsatro.eduittraining.ui.activities.estimation.fragments.VolumeOfOneModule
import com.garsatro.eduittraining.ui.activities.estimation.fragments.WhatApp

class PageAdapterTest(
    private var activity: Activity,
    private var fm: FragmentManager,
    private var viewPager: ViewPager,
    private val backStackModel: BackStackModel?,
    getTab: () -> MutableMap<Int, Int>,
    setTab: (MutableMap<Int, Int>) -> Unit
) : FragmentPagerAdapter(fm) {

    fun getBackStackModel() = backStackModel

    /**
     * These instances are created at construction and reused; getItem never builds a new fragment.
     */
    private var whatApp = WhatApp(viewPager, getTab, setTab)
    private var kindOfApp = KindOfApp(viewPager, getTab, setTab)
    private var volumeOfOneModule = VolumeOfOneModule(viewPager, getTab, setTab)
    private var testingFunctionality = TestingFunctionality(viewPager, getTab, setTab)
    private var numberOfPlatforms = NumberOfPlatforms(viewPager, getTab, setTab)
    private var costApproximately = CostApproximately(viewPager, getTab, setTab)

    override fun getItem(position: Int): Fragment {
        // Positions 1 to 5 map to the later steps; 0 and any other value fall to the else branch
        // and return whatApp.
        return when (position) {
            1 -> {
                kindOfApp
            }
            2 -> {
                volumeOfOneModule
            }
            3 -> {
                testingFunctionality
            }
            4 -> {
                numberOfPlatforms
            }
            5 -> {
                costApproximately
            }
            else -> {
                whatApp
            }
        }
    }

    /**
     * Fixes the page count at six, so positions run from 0 to 5, matching the branches above.
     */
    override fun getCount(): Int = 6
}
