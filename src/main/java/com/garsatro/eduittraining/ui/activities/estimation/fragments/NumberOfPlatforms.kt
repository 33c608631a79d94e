/*
 * Collects a count from 1 to 100 on one page of the estimation flow and stores it under key 4 of a
 * selection map shared with the other pages. setValues fetches the map through tableOfSelectFun,
 * the text watcher edits it in place, and setTab hands it back when the user moves to page 3 or
 * page 5. setValues must run after onCreateView, because it uses views bound there.
 */
package com.garsatro.eduittraining.ui.activities.estimation.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.ui.activities.estimation.EstimationOfTesting
import com.garsatro.eduittraining.utils.ViewUtils

class NumberOfPlatforms: Fragment {

    constructor(){}

    /**
     * tableOfSelectFun supplies the shared selection map and setTab receives it back. Both are
     * called with !!, so the buttons work only when the fragment was built through this
     * constructor.
     */
    constructor(viewPager: ViewPager, tableOfSelectFun:()-> MutableMap<Int, Int>, setTab: (MutableMap<Int, Int>)-> Unit){
        this.viewPager = viewPager
        this.tableOfSelectFun = tableOfSelectFun
        this.setTab = setTab
    }

    private lateinit var editNumber: EditText
    private lateinit var buttonNext: TextView
    private lateinit var question: TextView
    private lateinit var tableOfSelect: MutableMap<Int, Int>
    private var viewPager: ViewPager? = null
    private var tableOfSelectFun: (() -> MutableMap<Int, Int>)? = null
    private var setTab: ((MutableMap<Int, Int>) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.layout_number_of_platforms, container,false)

        ViewUtils(requireActivity()).setupUI(view)

        // A fragment built by the empty constructor, as when the system recreates it, has no
        // viewPager. It then goes to the splash screen and binds no views or listeners.
        if(viewPager == null) {
            (activity as EstimationOfTesting).getToSplash()
        }else{
            editNumber = view.findViewById(R.id.edit_number)
            buttonNext = view.findViewById(R.id.button_next)
            question = view.findViewById(R.id.question)
            val buttonPrev = view.findViewById<TextView>(R.id.button_previous)

            editNumber.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Empty text or a number outside 1..100 stores 0 and hides Next. For example,
                    // "0" stores 0, while "25" stores 25 and shows Next. The watcher writes into
                    // tableOfSelect, so setValues must have assigned it first.
                    if (!TextUtils.isEmpty(s) && Integer.parseInt(s.toString()) in 1..100) {
                        tableOfSelect[4] = Integer.parseInt(s.toString())
                        buttonNext.visibility = Button.VISIBLE
                    } else {
                        tableOfSelect[4] = 0
                        buttonNext.visibility = Button.INVISIBLE
                    }
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            buttonPrev.setOnClickListener {
                setTab!!(tableOfSelect)
                (activity as EstimationOfTesting).showPage(3)
            }

            buttonNext.setOnClickListener {
                setTab!!(tableOfSelect)
                (activity as EstimationOfTesting).showPage(5)
            }
        }
        return view
    }

    fun setValues() {
        tableOfSelect = tableOfSelectFun!!()

        // Key 0 equal to 1 chooses the browsers wording. Any other value, or no entry, chooses the
        // platforms wording.
        if(tableOfSelect[0] == 1)
            question.text = getString(R.string.how_many_browsers_you_want_to_test_it)
        else
            question.text = getString(R.string.how_many_platforms_you_want_to_test_it)


        // A stored nonzero count is shown again with Next visible, and 0 empties the field. Either
        // setText call fires the watcher, which writes the value matching the new text back into
        // key 4.
        if(tableOfSelect[4] != 0){
            buttonNext.visibility = Button.VISIBLE
            editNumber.setText(tableOfSelect[4].toString())
        } else{
            buttonNext.visibility = Button.INVISIBLE
            editNumber.setText("")
        }
    }
}
