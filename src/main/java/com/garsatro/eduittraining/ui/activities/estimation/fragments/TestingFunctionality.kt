/*
 * Records which of four radio options the user picked, as a value from 1 to 4 under key 3 of the
 * selection map shared by the estimation pages. setValues pulls the map through tableOfSelectFun
 * and restores the checked button and Next visibility from it. The radio listeners then edit the
 * map in place, and setTab returns it when the user moves to page 2 or page 4. Picking an option
 * also resets key 4, the count asked for on the following page, to 0. setValues must run after
 * onCreateView and before any click, since it assigns tableOfSelect and uses views bound there.
 */
package com.garsatro.eduittraining.ui.activities.estimation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.ui.activities.estimation.EstimationOfTesting

class TestingFunctionality: Fragment {

    constructor(){}

    /**
     * Only this constructor fills viewPager and the two callbacks. The empty one leaves them null,
     * and the !! calls on setTab and tableOfSelectFun rely on this one having been used.
     */
    constructor(viewPager: ViewPager, tableOfSelectFun:()-> MutableMap<Int, Int>, setTab: (MutableMap<Int, Int>)-> Unit){
        this.viewPager = viewPager
        this.tableOfSelectFun = tableOfSelectFun
        this.setTab = setTab
    }

    private lateinit var radioGroup: RadioGroup
    private lateinit var radioBtn_1: RadioButton
    private lateinit var radioBtn_2: RadioButton
    private lateinit var radioBtn_3: RadioButton
    private lateinit var radioBtn_4: RadioButton
    private lateinit var buttonNext: TextView
    private lateinit var tableOfSelect: MutableMap<Int, Int>
    private var viewPager: ViewPager? = null
    private var tableOfSelectFun: (() -> MutableMap<Int, Int>)? = null
    private var setTab: ((MutableMap<Int, Int>) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.layout_testing_functionality, container,false)

        // With no viewPager, the page redirects to the splash screen and binds no views or
        // listeners.
        if(viewPager == null) {
            (activity as EstimationOfTesting).getToSplash()
        }else{
            radioGroup = view.findViewById(R.id.radio_group)
            radioBtn_1 = view.findViewById(R.id.radio_btn_1)
            radioBtn_2 = view.findViewById(R.id.radio_btn_2)
            radioBtn_3 = view.findViewById(R.id.radio_btn_3)
            radioBtn_4 = view.findViewById(R.id.radio_btn_4)
            buttonNext = view.findViewById(R.id.button_next)
            val buttonPrev = view.findViewById<TextView>(R.id.button_previous)

            // Each option writes its own number to key 3 and shows Next; for example, option 3
            // stores 3. Clicking the option already checked still resets key 4.
            radioBtn_1.setOnClickListener({
                buttonNext.visibility = Button.VISIBLE
                tableOfSelect[3] = 1
                clearAllFollowing()
            })

            radioBtn_2.setOnClickListener({
                buttonNext.visibility = Button.VISIBLE
                tableOfSelect[3] = 2
                clearAllFollowing()
            })

            radioBtn_3.setOnClickListener({
                buttonNext.visibility = Button.VISIBLE
                tableOfSelect[3] = 3
                clearAllFollowing()
            })

            radioBtn_4.setOnClickListener({
                buttonNext.visibility = Button.VISIBLE
                tableOfSelect[3] = 4
                clearAllFollowing()
            })


            // Both navigation buttons write the map back through setTab before switching to the
            // neighbouring page.
            buttonPrev.setOnClickListener {_->
                setTab!!(tableOfSelect)
                (activity as EstimationOfTesting).showPage(2)

            }

            buttonNext.setOnClickListener {_->
                setTab!!(tableOfSelect)
                (activity as EstimationOfTesting).showPage(4)
            }
        }
        return view
    }

    fun setValues() {
        tableOfSelect = tableOfSelectFun!!()

        // A key 3 value of 0 means nothing is chosen, so the group is cleared and Next hidden. A
        // nonzero value outside 1..4 shows Next but checks no button, because the when has no else
        // branch.
        if(tableOfSelect[3] != 0){
            buttonNext.visibility = Button.VISIBLE

            when(tableOfSelect[3]){
                1 -> radioBtn_1.isChecked = true
                2 -> radioBtn_2.isChecked = true
                3 -> radioBtn_3.isChecked = true
                4 -> radioBtn_4.isChecked = true
            }
        }else {
            buttonNext.visibility = Button.INVISIBLE
            radioGroup.clearCheck()
        }
    }

    /**
     * Key 4 holds the count entered on the next page, NumberOfPlatforms. Resetting it to 0 makes
     * that page's setValues show an empty field with Next hidden, so the count must be entered
     * again after this answer changes.
     */
    private fun clearAllFollowing() {
        tableOfSelect[4] = 0
    }
}
