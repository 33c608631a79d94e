/*
 * Fragment page of the estimation pager where the user picks one of three app kinds, stored as 1,
 * 2 or 3 under key 1 of a shared selection map. The map is not created here. It must first be
 * pulled in through tableOfSelectFun by setValues, after onCreateView has bound the views, before
 * any button is clicked. Picking a kind resets keys 2 to 4 to 0 for the later pages. Next and
 * Previous hand the map back through setTab before asking the activity for page 2 or page 0.
 */
package com.garsatro.eduittraining.ui.activities.estimation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.ui.activities.estimation.EstimationOfTesting

class KindOfApp : Fragment {
    private lateinit var radioBtn_1: RadioButton
    private lateinit var radioGroup: RadioGroup
    private lateinit var radioBtn_2: RadioButton
    private lateinit var radioBtn_3: RadioButton
    private lateinit var buttonNext: TextView
    /**
     * lateinit: only assigned in setValues, so a click before setValues throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tableOfSelect: MutableMap<Int, Int>
    private var viewPager: ViewPager? = null
    private var tableOfSelectFun: (() -> MutableMap<Int, Int>)? = null
    private var setTab: ((tableOfSelect: MutableMap<Int, Int>) -> Unit)? = null

    constructor(
        viewPager: ViewPager,
        tableOfSelectFun: () -> MutableMap<Int, Int>,
        setTab: (tableOfSelect: MutableMap<Int, Int>) -> Unit
    ) {
        this.viewPager = viewPager
        this.tableOfSelectFun = tableOfSelectFun
        this.setTab = setTab
    }

    /**
     * Leaves viewPager and both callbacks null, so onCreateView routes to the splash screen
     * instead of wiring the page.
     */
    constructor() {
        //zabespieczenie przed systemem
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.layout_kind_of_app, container, false)


        // A null viewPager means the no-argument constructor was used, as when the system
        // recreates the fragment. The layout is still returned, but its views stay unbound and
        // have no listeners.
        if (viewPager == null) {
            (activity as EstimationOfTesting).getToSplash()
        } else {
            radioGroup = view.findViewById(R.id.radio_group)
            radioBtn_1 = view.findViewById(R.id.radio_btn_1)
            radioBtn_2 = view.findViewById(R.id.radio_btn_2)
            radioBtn_3 = view.findViewById(R.id.radio_btn_3)
            buttonNext = view.findViewById(R.id.button_next)
            val previous = view.findViewById<TextView>(R.id.button_previous)



            radioBtn_1.setOnClickListener {
                buttonNext.visibility = View.VISIBLE
                tableOfSelect[1] = 1
                clearAllFollowing()
            }

            radioBtn_2.setOnClickListener {
                buttonNext.visibility = View.VISIBLE
                tableOfSelect[1] = 2
                clearAllFollowing()
            }

            radioBtn_3.setOnClickListener {
                buttonNext.visibility = View.VISIBLE
                tableOfSelect[1] = 3
                clearAllFollowing()
            }

            buttonNext.setOnClickListener {
                setTab!!(tableOfSelect)
                (activity as EstimationOfTesting).showPage(2)
            }
            previous.setOnClickListener {
                setTab!!(tableOfSelect)
                (activity as EstimationOfTesting).showPage(0)
            }
        }
        return view
    }

    fun setValues() {
        tableOfSelect = tableOfSelectFun!!()
        if (tableOfSelect[1] != 0) {
            buttonNext.visibility = View.VISIBLE
            // Only 1, 2 and 3 check a button; any other non-zero value shows Next but leaves the
            // group's current check as it is.
            when (tableOfSelect[1]) {
                1 -> {
                    radioBtn_1.isChecked = true
                }
                2 -> {
                    radioBtn_2.isChecked = true
                }
                3 -> {
                    radioBtn_3.isChecked = true
                }
            }
        } else {
            // 0 means no kind chosen yet: Next is hidden and the group is cleared, so a check left
            // from earlier does not remain.
            buttonNext.visibility = View.INVISIBLE
            radioGroup.clearCheck()
        }
    }
    /**
     * Runs on every pick, even when the same kind is picked again, zeroing keys 2, 3 and 4 each
     * time.
     */
    private fun clearAllFollowing(){
        tableOfSelect[2] = 0
        tableOfSelect[3] = 0
        tableOfSelect[4] = 0
    }
}
