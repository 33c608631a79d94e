/*
 * Shows a four-option single-choice question and stores the answer in slot 0 of a map shared with
 * the hosting EstimationOfTesting activity. setValues pulls the map from the supplied getter and
 * restores the checked button and the Next button's visibility. Each radio click writes a choice
 * from 1 to 4 into slot 0 and resets slots 1 to 4. Next passes the map back through setTab and
 * shows page 1 when the choice is 1, otherwise page 2. setValues must run before any radio click,
 * because the listeners write to the lateinit map.
 */
package com.garsatro.eduittraining.ui.activities.estimation.fragments

import android.app.Activity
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
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.activities.estimation.EstimationOfTesting

@Suppress("DEPRECATION")
class WhatApp: Fragment {
    private  var viewPager: ViewPager? = null
    private lateinit var radioGroup : RadioGroup
    private lateinit var radioBtn_1 : RadioButton
    private lateinit var radioBtn_2 : RadioButton
    private lateinit var radioBtn_3 : RadioButton
    private lateinit var radioBtn_4 : RadioButton
    private lateinit var buttonNext: TextView
    /**
     * Getter for the shared selection map, called only in setValues.
     */
    private var  tableOfSelectFun : (() -> MutableMap<Int,Int>)? = null
    private var setTab : ((MutableMap<Int,Int>) -> Unit)? = null
    /**
     * Uses keys 0 to 4, where 0 stored in slot 0 means no answer yet.
     */
    private lateinit var  tableOfSelect : MutableMap<Int,Int>

    constructor(viewPager: ViewPager, tableOfSelectFun : (() -> MutableMap<Int,Int>), setTab: ((MutableMap<Int,Int>) -> Unit)){
        this.viewPager = viewPager
        this.tableOfSelectFun = tableOfSelectFun
        this.setTab = setTab
    }
    /**
     * Leaves viewPager null, so onCreateView calls getToSplash instead of wiring the views.
     */
    constructor()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.layout_what_app, container, false)

        if(viewPager == null)
            (activity as EstimationOfTesting).getToSplash()
        else {
            radioGroup = view.findViewById(R.id.radio_group)
            radioBtn_1 = view.findViewById(R.id.radio_btn_1)
            radioBtn_2 = view.findViewById(R.id.radio_btn_2)
            radioBtn_3 = view.findViewById(R.id.radio_btn_3)
            radioBtn_4 = view.findViewById(R.id.radio_btn_4)

            buttonNext = view.findViewById(R.id.button_next)


            radioBtn_1.setOnClickListener {
                buttonNext.visibility = View.VISIBLE
                tableOfSelect[0] = 1
                // Changing this answer sets slots 1 to 4 back to 0, so values stored after slot 0
                // start over.
                clearAllFollowing()
            }

            radioBtn_2.setOnClickListener {
                buttonNext.visibility = View.VISIBLE
                tableOfSelect[0] = 2
                clearAllFollowing()
            }

            radioBtn_3.setOnClickListener {
                buttonNext.visibility = View.VISIBLE
                tableOfSelect[0] = 3
                clearAllFollowing()
            }

            radioBtn_4.setOnClickListener {
                buttonNext.visibility = View.VISIBLE
                tableOfSelect[0] = 4
                clearAllFollowing()
            }

            buttonNext.setOnClickListener {
                (requireActivity() as BaseActivity).clickHelper.click(buttonNext)
                // setTab receives the updated map before showPage is called.
                setTab!!(tableOfSelect)
                (activity as EstimationOfTesting).showPage(
                    if (tableOfSelect[0] == 1) 1 else 2
                )
            }
        }

        return view
    }

    fun setValues(){
        tableOfSelect = tableOfSelectFun!!()
        Thread {
            // Wait until the view has been created
            while (!::buttonNext.isInitialized)
                Thread.sleep(50)

            (requireContext() as Activity).runOnUiThread {
                // For example, 3 in slot 0 shows Next and checks the third button, while 0 hides
                // Next, clears the group and matches no branch of the when below.
                if (tableOfSelect[0] != 0)
                    buttonNext.visibility = View.VISIBLE
                else {
                    buttonNext.visibility = View.INVISIBLE
                    radioGroup.clearCheck()
                }

                when (tableOfSelect[0]) {
                    1 -> radioBtn_1.isChecked = true
                    2 -> radioBtn_2.isChecked = true
                    3 -> radioBtn_3.isChecked = true
                    4 -> radioBtn_4.isChecked = true
                }
            }
        }.start()
    }

    private fun clearAllFollowing(){
        // Writes 0 under keys 1, 2, 3 and 4, adding those keys if the map lacks them.
        for (i in 1..4)
            tableOfSelect[i] = 0
    }
}
