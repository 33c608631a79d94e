/*
 * Runs one step of a question wizard that asks how large the site or app is and stores the answer
 * as 1, 2 or 3 under key 2 of a shared selection map. The map is pulled through tableOfSelectFun
 * in setValues and handed back through setTab before each page change. setValues must run after
 * onCreateView has bound the views and before any button is clicked, because tableOfSelect is
 * lateinit. Picking an answer resets keys 3 and 4, the choices of the steps that follow.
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

class VolumeOfOneModule : Fragment {
    private var viewPager: ViewPager? = null
    private lateinit var radioGroup: RadioGroup
    private lateinit var radioBtn_1: RadioButton
    private lateinit var radioBtn_2: RadioButton
    private lateinit var radioBtn_3: RadioButton
    private lateinit var buttonNext: TextView
    private lateinit var question: TextView
    /**
     * Supplies the current selection map; read only in setValues.
     */
    private var tableOfSelectFun: (() -> MutableMap<Int, Int>)? = null
    /**
     * Receives the edited map before leaving this page.
     */
    private var setTab: ((test: MutableMap<Int, Int>) -> Unit)? = null
    private lateinit var tableOfSelect: MutableMap<Int, Int>

    constructor()

    constructor(viewPager: ViewPager, tableOfSelectFun: () -> MutableMap<Int, Int>, setTab: (test: MutableMap<Int, Int>) -> Unit) {
        this.viewPager = viewPager
        this.tableOfSelectFun = tableOfSelectFun
        this.setTab = setTab
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val v = inflater.inflate(R.layout.layout_volume_of_one_module, container, false)

        // Only the no-argument constructor leaves viewPager null, and then the activity's
        // getToSplash is called and no views or listeners are bound.
        if (viewPager == null)
            (activity as EstimationOfTesting).getToSplash()
        else {
            radioGroup = v.findViewById(R.id.radio_group)
            radioBtn_1 = v.findViewById(R.id.radio_btn_1)
            radioBtn_2 = v.findViewById(R.id.radio_btn_2)
            radioBtn_3 = v.findViewById(R.id.radio_btn_3)
            buttonNext = v.findViewById(R.id.button_next)
            question = v.findViewById(R.id.question)
            val buttonPrevious = v.findViewById<TextView>(R.id.button_previous)
            radioBtn_1.setOnClickListener {
                buttonNext.visibility = View.VISIBLE
                tableOfSelect.put(2, 1)
                clearAllFollowing()
            }
            radioBtn_2.setOnClickListener {
                buttonNext.visibility = View.VISIBLE
                tableOfSelect.put(2, 2)
                clearAllFollowing()
            }
            radioBtn_3.setOnClickListener {
                buttonNext.visibility = View.VISIBLE
                tableOfSelect.put(2, 3)
                clearAllFollowing()
            }
            // Goes back to page 1 when key 0 holds 1 and to page 0 otherwise, matching the
            // site/app branch chosen in setValues.
            buttonPrevious.setOnClickListener {
                setTab!!(tableOfSelect)
                (activity as EstimationOfTesting).showPage(
                    if (tableOfSelect[0] == 1) 1
                    else 0
                )
            }
            buttonNext.setOnClickListener {
                setTab!!(tableOfSelect)
                (activity as EstimationOfTesting).showPage(3)
            }
        }
        return v
    }

    fun setValues() {
        tableOfSelect = tableOfSelectFun!!()
        if (tableOfSelect[0] == 1)
            question.text = getString(R.string.what_is_the_size_of_the_site)
        else
            question.text = getString(R.string.what_is_the_size_of_the_app)
        // A value of 0 means no answer yet, so the next button is hidden until a radio button is
        // clicked.
        if (tableOfSelect[2] != 0) {
            buttonNext.visibility = View.VISIBLE
            when (tableOfSelect[2]) {
                1 -> radioBtn_1.isChecked = true
                2 -> radioBtn_2.isChecked = true
                3 -> radioBtn_3.isChecked = true
            }
        } else {
            buttonNext.visibility = View.INVISIBLE
            radioGroup.clearCheck()
        }
    }

    /**
     * Sets the answers of keys 3 and 4 back to 0 so that a changed size invalidates them.
     */
    private fun clearAllFollowing() {
        tableOfSelect.put(3, 0)
        tableOfSelect.put(4, 0)
    }
}
