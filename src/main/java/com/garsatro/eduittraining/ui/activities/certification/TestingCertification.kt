/*
 * Activity that shows a fixed list of certifications in a vertical RecyclerView, placed inside the
 * content container that BaseActivity provides. On creation it either takes a BackStackModel
 * passed in the intent and restores the slider state from the last entry's "sliderIsOn" parameter,
 * or starts a new stack holding only this activity. The stack and the slider are handed to
 * MenuHelper, which returns the collapsing bottom dialog. When back is pressed, an open dialog is
 * closed first. Otherwise the stack is cut to its first entry, the current slider state is stored
 * there, and BackActionUtils navigates with that stack.
 */
package com.garsatro.eduittraining.ui.activities.certification

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.models.BackModel
import com.garsatro.eduittraining.models.BackParameterModel
import com.garsatro.eduittraining.models.BackStackModel
import com.garsatro.eduittraining.models.Certification
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.activities.certification.adapter.TestingCertificationListAdapter
import com.garsatro.eduittraining.ui.utils.collapsing.layout.CollapsingBottomDialog
import com.garsatro.eduittraining.ui.utils.menu.MenuHelper
import com.garsatro.eduittraining.ui.utils.slider.Slider
import com.garsatro.eduittraining.utils.BackActionUtils
import com.garsatro.eduittraining.utils.ViewUtils

class TestingCertification : BaseActivity() {

    private lateinit var slider: Slider
    /**
     * Defaults to false, so the slider is closed unless a passed stack carries a true flag.
     */
    private var sliderIsOn: Boolean = false
    private lateinit var body: RelativeLayout
    /**
     * Stays null until onCreate reads it from the intent or builds a new one. The later uses of !!
     * rely on onCreate having set it.
     */
    private var backStackModel: BackStackModel? = null
    private lateinit var collapsing: CollapsingBottomDialog
    private lateinit var viewUtils: ViewUtils
    private lateinit var recyclerView: RecyclerView
    private lateinit var textEmptyList: TextView
    override fun onCreate(savedInstanceState: Bundle?) {
         super.onCreate(savedInstanceState)
        val inflater = LayoutInflater.from(this)
        val content = findViewById<LinearLayout>(R.id.content)
        // Inflated with attachToRoot false and then added by hand. With true, inflate would return
        // content, a LinearLayout, and the cast to RelativeLayout would fail.
        body = inflater.inflate(R.layout.activity_testing_certification, content, false) as RelativeLayout
        content.addView(body)
        viewUtils = ViewUtils(this)
        viewUtils.setupUI(body)

        //jezeli zostal przekazany back stack uzyj go jesli nie stworz nowy
        if (this.intent != null && this.intent.getSerializableExtra("backStack") != null) {
            // The cast assumes the serialized extra is a BackStackModel. Any other type throws
            // ClassCastException here.
            backStackModel = this.intent.getSerializableExtra("backStack") as BackStackModel
        }

        if (backStackModel == null) {
            // nie zostal przekazany
            backStackModel = BackStackModel()
            val backModels = ArrayList<BackModel>()
            val backMode = BackModel()
            // The fully qualified class name is built from packageName plus localClassName and
            // becomes the stack's single entry.
            backMode.backClass = this.packageName + "." + this.localClassName
            backModels.add(backMode)
            backStackModel!!.backModels = backModels
        } else {
            val backModels: ArrayList<BackModel> = backStackModel!!.backModels
            // The last entry is treated as the current screen. An empty backModels list would
            // throw IndexOutOfBoundsException here.
            val currentActivity = backModels[backStackModel!!.backModels.size - 1]
            if (currentActivity.parameters != null) {
                val parameterModelList: List<BackParameterModel>? = currentActivity.parameters
                if (parameterModelList != null && parameterModelList.isNotEmpty()) {
                    for (backParameterModel: BackParameterModel in parameterModelList) {
                        // The name match is case-sensitive because ignoreCase is false. If several
                        // parameters share the name, the last one wins.
                        if (backParameterModel.name.equals("sliderIsOn", false)) {
                            sliderIsOn = backParameterModel.boolValue
                        }
                    }
                }
            }
        }

        slider = Slider(this)
        slider.getSlider()

        // The slider is closed here only when no true flag was restored, whether the stack was new
        // or the passed stack lacked the parameter.
        if (!sliderIsOn) {
            slider.closeSlider()
        }

        val menuHelper = MenuHelper(this, backStackModel, slider)
        // collapsing must be assigned here, because onBackPressed reads it without a check.
        collapsing = menuHelper.setDataMenu()
        recyclerView = body.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        val dividerDrawable = getDrawable(R.drawable.horizontal_divider)
        // getDrawable can return null. In that case the decoration keeps its default divider.
        if (dividerDrawable != null) {
            dividerItemDecoration.setDrawable(dividerDrawable)
        }

        recyclerView.addItemDecoration(dividerItemDecoration)
        textEmptyList = body.findViewById(R.id.text_empty_list)
        val list: List<Certification> = generateList()
        recyclerView.adapter = TestingCertificationListAdapter(this, list)
    }

    /**
     * Builds a one-element list holding the slider's live state at the moment of the call. For
     * example, an open slider gives name "sliderIsOn" with boolValue true, which onCreate reads
     * back from the last stack entry.
     */
    private fun setParameters(): ArrayList<BackParameterModel> {

        val backParameterModels = ArrayList<BackParameterModel>()

        val backParameterModel = BackParameterModel()
        backParameterModel.boolValue = slider.sliderIsOn()
        backParameterModel.name = "sliderIsOn"
        backParameterModels.add(backParameterModel)

        return backParameterModels
    }

    /**
     * Entry 0 is captured before clear(), so it survives and is added back, leaving a stack of
     * exactly one entry. For example, a stack of [A, B, this] becomes [A carrying the sliderIsOn
     * parameter].
     */
    private fun setFirstActivityParam() {
        val currentActivity = backStackModel!!.backModels[0]
        currentActivity.parameters = setParameters()
        backStackModel!!.backModels.clear()
        backStackModel!!.backModels.add(currentActivity)
    }

    override fun onBackPressed() {
        // An open dialog consumes the back press, so leaving the screen takes a second press.
        if (collapsing.dialogIsOpen()) {
            collapsing.closeDialog()
        } else {
            // This must run before goBack, so that the trimmed stack with the fresh slider flag is
            // what gets passed on.
            setFirstActivityParam()
            // let skips navigation if the stack is somehow null, although setFirstActivityParam
            // has already dereferenced it with !!.
            backStackModel?.let { BackActionUtils().goBack(this, it) }
        }
    }

    /**
     * Returns five hard-coded entries in display order. Each entry passes two titles, two
     * descriptions, two links and two drawable-and-colour pairs. Drawables and colours are
     * resolved from resources on every call, so this needs the activity to be created.
     */
    private fun generateList():List<Certification> {
        val list: MutableList<Certification> = ArrayList()

        list.add(Certification(
            "ISTQB® - International Software Testing Qualification Board",
            "ISTQB® - International Software Testing Qualification Board",
            "Ponad 20 certyfikatów dla testerów oprogramowania",
            "Over 20 certificates for software testing professionals",
            "https://academy.example/szkolenia/teoria-testowania",
            "https://itexam.eu/certification/istqb?language=0",
            getDrawable(R.drawable.logo_istqb),
            getColor(R.color.white),
            getDrawable(R.drawable.logo_istqb),
            getColor(R.color.white)
        ))

        list.add(Certification(
            "BBST® - Black-Box Software Testing",
            "BBST® - Black-Box Software Testing",
            "4 praktyczne kursy z egzaminem w formie zadania",
            "4 practical courses with final exam as a testing task",
            "https://bbst.courses/?wpam_id=13",
            "https://bbst.courses/?wpam_id=13",
            getDrawable(R.drawable.bbst_logo),
            getColor(R.color.white),
            getDrawable(R.drawable.bbst_logo),
            getColor(R.color.white)
        ))

        list.add(Certification(
            "MITC- Modern IT Certification",
            "MITC- Modern IT Certification",
            "Praktyczny egzamin z zakresu testowania oprogramowania",
            "Practical exam in software testing",
            "https://mitc.center",
            "https://mitc.center",
            getDrawable(R.drawable.mitc_logo),
            getColor(R.color.white),
            getDrawable(R.drawable.mitc_logo),
            getColor(R.color.white)
        ))

        list.add(Certification(
            "ITCQF® - International Technical Communication Qualifications Foundation",
            "ITCQF® - International Technical Communication Qualifications Foundation",
            "Certyfikacja z zakresu komunikacji technicznej",
            "Technical Writing certification",
            "http://courses.example/szkolenia/dokumentacja-techniczna",
            "https://itcqf.org",
            getDrawable(R.drawable.logo_itcqf),
            getColor(R.color.black),
            getDrawable(R.drawable.logo_itcqf),
            getColor(R.color.black)
        ))

        list.add(Certification(
            "IREB -  International Requirements Engineering Board",
            "IREB -  International Requirements Engineering Board",
            "Certyfikacja z Inżynierii Oprogramowania",
            "Certified Professional for Requirements Engineering",
            "http://courses.example/szkolenia/zrozumiec-biznes",
            "https://www.ireb.org/en",
            getDrawable(R.drawable.ireb_logo),
            getColor(R.color.white),
            getDrawable(R.drawable.ireb_logo),
            getColor(R.color.white)
        ))

        return list
    }
}
