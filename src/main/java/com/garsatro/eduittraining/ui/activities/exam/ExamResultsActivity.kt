/*
 * Shows the outcome of a finished exam and stores it. onCreate reads the exam, the answers, the
 * server-created exam and any earlier score from the intent. When online, it submits the answers
 * through endExam, and the response fills `results`. showResults then draws pass or fail, the
 * percentage and the gauge, or an error state when no result is present. With a result,
 * showResults also calls updateResultsInDb, which keeps the best score locally, writes a history
 * row on a worker thread and passes it to userRetrofit. It then calls showAchievementsResult,
 * which creates or raises the exam badge after a pass. The back arrow, the finish button and back
 * press all go through one confirmation dialog.
 */
package com.garsatro.eduittraining.ui.activities.exam

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.achivdb.Achievement
import com.garsatro.eduittraining.database.tcdb.exam_history.ExamHistory
import com.garsatro.eduittraining.database.tcdb.exam_info.ExamInfo
import com.garsatro.eduittraining.helpers.BadgesHelper
import com.garsatro.eduittraining.models.AddExamResultDataResponse
import com.garsatro.eduittraining.models.AddExamResultResponse
import com.garsatro.eduittraining.models.AnswerModel
import com.garsatro.eduittraining.models.BadgeItem
import com.garsatro.eduittraining.models.CreateExamResponse
import com.garsatro.eduittraining.models.EndExamResponse
import com.garsatro.eduittraining.models.ExamInfoItem
import com.garsatro.eduittraining.networking.RetrofitInstance
import com.garsatro.eduittraining.networking.services.TestCompetenceService
import com.garsatro.eduittraining.networking.user.UserRetrofit
import com.garsatro.eduittraining.repositories.AchievementsRepository
import com.garsatro.eduittraining.repositories.ExamsRepository
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.utils.dialogs.CustomDialog
import com.garsatro.eduittraining.ui.utils.slider.Slider
import com.garsatro.eduittraining.utils.DateUtils
import com.garsatro.eduittraining.utils.StringUtils
import com.garsatro.eduittraining.utils.UserHelper
import com.garsatro.eduittraining.utils.Utils
import com.garsatro.eduittraining.utils.constants.AchievementsConstants
import com.garsatro.eduittraining.utils.helper.ClickHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref
import pl.pawelkleczkowski.customgauge.CustomGauge
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ExamResultsActivity : BaseActivity() {

    private lateinit var buttonFinish: TextView
    private lateinit var backArrow: ImageView
    private lateinit var textExamName: TextView
    private lateinit var textResult: TextView
    private lateinit var textResultPercent: TextView
    private lateinit var more: ImageView
    /**
     * Taken from the intent in onCreate. showReview passes the same list on to ExamActivity when
     * answers are checked.
     */
    private var answersList: List<AnswerModel>? = null
    /**
     * Its createdExam supplies the code sent to endExam and the name, question count and time
     * shown on screen.
     */
    private var examResponse: CreateExamResponse? = null
    /**
     * Previously stored score as text, possibly with a comma decimal. updateResultsInDb compares
     * it with the new score.
     */
    private var oldResultString: String? = null
    private val retrofit: TestCompetenceService = RetrofitInstance.testCompetenceService
    /**
     * Stays null until endExam returns a body. showResults treats a null or empty result as the
     * error state.
     */
    private var results: ExamInfoItem? = null
    /**
     * Assigned in onCreate before any result can be shown, because the worker thread in
     * updateResultsInDb calls it.
     */
    private lateinit var userRetrofit: UserRetrofit
    private lateinit var textError: TextView
    private lateinit var buttonCheckAnswers: TextView
    private lateinit var gauge1: CustomGauge
    private lateinit var textExamNumberOfQuestions: TextView
    private lateinit var textExamTime: TextView
    private lateinit var languageValue: TextView
    private lateinit var examInfo: ExamInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = LayoutInflater.from(this)
        val parent = findViewById<LinearLayout>(R.id.content)
        // The layout is inflated into the base activity's content container, so every later
        // findViewById finds these result views.
        inflater.inflate(R.layout.activity_exam_results, parent, true)

        val bottomNavigationView =
            findViewById<BottomNavigationView>(R.id.bottom_navigation)
        bottomNavigationView.visibility = View.GONE
        Slider(this).closeSlider()

        // The caller must put an ExamInfo under "examInfo"; the non-null cast fails otherwise.
        examInfo = (intent.getSerializableExtra("examInfo") as ExamInfo)
        answersList = intent.extras?.getParcelableArrayList("answers")
        examResponse = intent.extras?.getParcelable("examResponse")
        oldResultString = intent.extras?.getString("oldResult")
        buttonFinish = findViewById<TextView>(R.id.button_finish)
        backArrow = findViewById<ImageView>(R.id.backArrow)
        textExamName = findViewById<TextView>(R.id.text_exam_name)
        textResult = findViewById<TextView>(R.id.text_result)
        textResultPercent = findViewById<TextView>(R.id.text_result_percent)
        more = findViewById<ImageView>(R.id.more)
        // Shares the exam name, the score as a float and the pass flag. Before results arrive, the
        // last two are null.
        more.setOnClickListener {

            clickHelper.click(more)
            StringUtils().sendExamResult(
                this, examResponse?.createdExam?.name,
                results?.result?.toFloat(), results?.pass
            )
        }

        val db: ExamsRepository = ExamsRepository(this)
        // When isAdded is true, the response data is parsed into AddExamResultDataResponse, its id
        // is copied into examHistory.idServer, and the history is inserted through examHistoryDao
        // on a separate thread.
        userRetrofit = object : UserRetrofit(this@ExamResultsActivity) {
            override fun examResultAdd(
                examHistory: ExamHistory,
                response: AddExamResultResponse?,
                isAdded: Boolean
            ) {
                if (isAdded) {
                    val addExamResultDataResponse: AddExamResultDataResponse? = response?.getDataClass(
                        baseActivity,
                        AddExamResultDataResponse::class.java
                    )
                    examHistory.idServer = addExamResultDataResponse?.id!!

                    val thread = Thread {
                        db.examHistoryDao.insert(examHistory)
                    }
                    thread.start()
                }
            }
        }

        textError = findViewById<TextView>(R.id.text_error)
        buttonCheckAnswers = findViewById<TextView>(R.id.button_check_answers)
        gauge1 = findViewById<CustomGauge>(R.id.gauge1)
        textExamNumberOfQuestions = findViewById<TextView>(R.id.text_exam_number_of_questions)
        textExamTime = findViewById<TextView>(R.id.text_exam_time)
        languageValue = findViewById<TextView>(R.id.language_value)

        backArrow.setOnClickListener {
            ClickHelper(this).click(backArrow)
            showEndDialog()
        }
        buttonFinish.setOnClickListener {
            ClickHelper(this).click(buttonFinish)
            showEndDialog()
        }

        // A missing examResponse or createdExam gives an empty code, which is handled the same as
        // having no answers.
        val examCode = examResponse?.createdExam?.code ?: ""

        // With no answers or no code, the screen closes with a toast. Otherwise, online leads to
        // downloadResults, and showResults runs from its callback. Offline leads straight to
        // showResults with results still null, so the error text is shown.
        if (answersList.isNullOrEmpty() || examCode.isEmpty()) {
            Toast.makeText(
                this, getText(R.string.error_while_ending_the_exam),
                Toast.LENGTH_SHORT
            ).show()
            finish()
        } else {
            if (isConnectedToInternet()) {
                downloadResults(examCode, answersList as ArrayList<AnswerModel>)
            } else {
                showResults()
            }
        }
    }

    /**
     * The blue button finishes the activity and the red button only dismisses the dialog. Hiding
     * the close icon leaves those two buttons as the only way out.
     */
    private fun showEndDialog() {
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.are_you_sure_layout, null)

        val title = view.findViewById<TextView>(R.id.title)
        title.text = getString(R.string.only_your_score_will_be_saved)
        title.gravity = Gravity.CENTER

        val dialog = CustomDialog(this, null, view).showDialog()
        dialog.window?.findViewById<ImageView>(R.id.btn_close)?.visibility = View.GONE

        val buttonBlue = view.findViewById<TextView>(R.id.button_blue)
        buttonBlue.setOnClickListener {
            finish()
            dialog.cancel()
        }

        val buttonRed = view.findViewById<TextView>(R.id.button_red)
        buttonRed.setOnClickListener {
            dialog.cancel()
        }
        dialog.show()
    }

    /**
     * The answers are sent as one JSON string together with the exam code. Both onResponse and
     * onFailure end in showResults, so the screen is always drawn. On a non-success status or an
     * empty body, results keeps its earlier value.
     */
    private fun downloadResults(code: String, answersList: ArrayList<AnswerModel>) {
        retrofit.endExam(code, Gson().toJson(answersList).toString())
            .enqueue(object : Callback<EndExamResponse> {
                override fun onResponse(
                    call: Call<EndExamResponse>,
                    response: Response<EndExamResponse>
                ) {
                    if (response.isSuccessful && response.body() != null) {
                        this@ExamResultsActivity.results =
                            response.body()?.examInfoItem
                    } else {
                        Toast.makeText(
                            this@ExamResultsActivity,
                            getText(R.string.error_while_ending_the_exam),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    showResults()
                }

                override fun onFailure(call: Call<EndExamResponse>, t: Throwable) {
                    Toast.makeText(
                        this@ExamResultsActivity,
                        getText(R.string.error_while_ending_the_exam),
                        Toast.LENGTH_SHORT
                    ).show()
                    showResults()
                }
            })
    }

    /**
     * Rendering depends only on whether results has a non-empty result string. The pass flag and
     * createdExam are then read as non-null.
     */
    private fun showResults() {
        textExamName.text = examResponse?.createdExam?.name

        if (!results?.result.isNullOrEmpty()) {
            // The format uses the default locale. For example, a result of "87.5" becomes "87.50",
            // or "87,50" in comma locales; the replace calls below turn both into "87.50".
            val getResultsStingFormat =
                "%.2f".format(results?.result?.toFloat())
            textResult.visibility = View.VISIBLE
            textResultPercent.visibility = View.VISIBLE
            textError.visibility = View.GONE

            // Green or red is applied together to the label, the percentage and the gauge pointer.
            if (results?.pass!!) {
                textResult.text = getString(R.string.passed)
                textResult.setTextColor(ContextCompat.getColorStateList(this, R.color.colorGreen))
                textResultPercent.setTextColor(
                    ContextCompat.getColorStateList(
                        this,
                        R.color.colorGreen
                    )
                )
                gauge1.setPointStartColor(ContextCompat.getColor(this, R.color.colorGreen))


            } else {
                val red = ContextCompat.getColorStateList(this, R.color.red_vibrant)
                textResult.text = getString(R.string.failed)
                textResult.setTextColor(red)
                textResultPercent.setTextColor(red)
                gauge1.setPointStartColor(ContextCompat.getColor(this, R.color.red_vibrant))
            }
            textExamNumberOfQuestions.text = examResponse?.createdExam?.numberOfQuestions
            textExamTime.text = "${examResponse!!.createdExam!!.time} ${getString(R.string.minutes)}"
            // "pl" shows Polish; any other code, including null, shows English.
            languageValue.text = when (examInfo.lang) {

                "en" -> this.getString(R.string.english_entry)
                "pl" -> this.getString(R.string.polish_entry)
                else -> this.getString(R.string.english_entry)
            }
            val result =
                getResultsStingFormat.replace(',', '.')
            textResultPercent.text = "$result%"
            // Truncates toward zero for the gauge, so 99.99 gives 99.
            gauge1.value = getResultsStingFormat.replace(",", ".").toDouble().toInt()
            buttonCheckAnswers.isEnabled = true
            // Opens ExamActivity in review mode, with showResult set and the same exam, results,
            // examResponse and answers.
            buttonCheckAnswers.setOnClickListener {
                val intent = Intent(this, ExamActivity::class.java)
                intent.putExtra("examInfo", examInfo)
                intent.putExtra("showResult", true)
                intent.putExtra("results", results)
                intent.putExtra("examResponse", examResponse)
                intent.putParcelableArrayListExtra(
                    "answers",
                    answersList as ArrayList<AnswerModel>
                )
                startActivity(intent)
            }
            // Arguments in order: niceName as examId, the result name, examInfo.id as resultsId,
            // the numeric score, the formatted score and the pass flag.
            updateResultsInDb(
                results?.niceName ?: "",
                examName = results?.name ?: "",
                examInfo.id,
                results?.result?.toFloat() ?: 0f,
                getResultsStingFormat,
                results?.pass!!
            )
            showAchievementsResult(
                results?.result?.toFloat(),
                results!!.pass,
                examInfo = examInfo
            )
        } else {
            // Error state: percentages are hidden, the error text is shown, and answer review is
            // disabled.
            textResult.visibility = View.GONE
            textResultPercent.visibility = View.GONE
            textError.visibility = View.VISIBLE
            buttonCheckAnswers.isEnabled = false
        }
    }

    /**
     * A baseActivity and examInfo can be passed so another activity can use this; context falls
     * back to this activity. resultFloat must be non-null and is truncated, so 87.5 becomes 87.
     * Nothing happens unless pass is true. The badge lookup and saving run on a new thread.
     */
    fun showAchievementsResult(resultFloat: Float?, pass: Boolean?, baseActivity: BaseActivity? =null,examInfo:ExamInfo?=null) {

        val result = resultFloat!!.toInt()
        if (pass == true) {
            val db = AchievementsRepository(baseActivity?:this)
            val isSave = Ref.BooleanRef()
            val thread = Thread {
                // Builds badges from the non-live achievements and keeps only the exam type.
                val allExamsBadges =
                    BadgesHelper(baseActivity?:this, db.getAllNotLiveAchievements() as MutableList<Achievement>).getAllBadges()
                        .filter {
                            it.budgeType == AchievementsConstants.EXAM

                        }
                var exam: BadgeItem? = null
                // The first badge whose ID matches this exam's badge ID is used.
                for (sExam in allExamsBadges) {
                    if (sExam.badgeID == AchievementsConstants.getExamBadgeID(examInfo!!.id.toInt())) {
                        exam = sExam
                        break
                    }
                }
                // Save only when the exam badge is new or the result beats the stored one
                if (exam == null || exam.value_int!! < result) {
                    isSave.element = true
                    val achievement: Achievement

                    // An existing achievement is updated in place with the new score. Otherwise a
                    // new one is built for the current user with the badge ID, the score, today's
                    // date and isNew set. For example, a stored 70 with a new 85 is saved, while a
                    // new 60 is skipped.
                    if (exam?.achievement != null) {
                        achievement = exam.achievement!!
                        achievement.data = result.toString()

                    } else {
                        achievement = Achievement(
                            0,
                            UserHelper(baseActivity?:this).userId,
                            0,
                            AchievementsConstants.getExamBadgeID(examInfo!!.id.toInt()),
                            result.toString(),
                            DateUtils().getDateAsString(DateUtils().getDate()),
                            0.0,
                            isNew = true
                        )
                    }
                    // Runs on the worker thread started above.
                    saveNewAchievement(achievement
                    )
                }
            }
            thread.start()
        }

    }


    /**
     * isValueBigger is true when there is no old score, when it does not parse, or when it is
     * lower than the new one. The exam row is updated when the score is bigger or the exam was
     * passed. For example, with old "72,50" and a new passed 68, the row keeps "72,50" and gets
     * pass true; with a new 80, it gets the new string.
     */
    private fun updateResultsInDb(
        examId: String,
        examName: String,
        resultsId: String,
        resultFloat: Float,
        resultString: String,
        isPassed: Boolean,
    ) {
        val db = ExamsRepository(this)
        val isValueBigger =
            oldResultString?.replace(',', '.')?.toFloatOrNull()?.let { it < resultFloat } ?: true
        if (isValueBigger || isPassed) {
            val finalResult = if (isValueBigger) resultString else oldResultString.toString()
            db.updateExamResult(examId, finalResult, isPassed)
        }
        // Local device time and locale are used for the history timestamp.
        val dateFormatLocal = SimpleDateFormat("yyyy.MM.dd HH:mm:ss",Locale.getDefault())
        val date: String = dateFormatLocal.format(Calendar.getInstance().time).toString()
        // The id starts at 0 and is replaced by the value insertHistoryItem returns. The score is
        // stored with a dot decimal.
        val history = ExamHistory(
            0,
            UserHelper(this).userId,
            -1,
            examName,
            resultsId,
            1,
            date,
            resultString.replace(",", "."),
            isPassed,
            false
        )
        // The local insert comes first so history.id is set before the same object is sent through
        // addExamResult.
        val thread = Thread {
            history.id = db.insertHistoryItem(history)
            userRetrofit.addExamResult(history)
        }
        thread.start()
    }

    /**
     * Also tells the user with a toast when offline.
     */
    private fun isConnectedToInternet(): Boolean {
        return if (Utils.isConnectedToInternet(this)) {
            true
        } else {
            Toast.makeText(this, getString(R.string.error_no_internet), Toast.LENGTH_SHORT)
                .show()
            false
        }
    }

    /**
     * Back press asks for confirmation instead of closing directly.
     */
    override fun onBackPressed() {
        showEndDialog()
    }

    companion object {
        // A second press within two seconds opens a dialog for editing the result
        private fun onDoublePress(
            pressed: Ref.LongRef,
            secondPress: Ref.BooleanRef,
            activity: ExamResultsActivity,
            view: View
        ) {
            // The window is measured from the call that last reset pressed. That call starts the
            // window and clears secondPress. The next call inside it only sets secondPress, and
            // each later call inside it opens the dialog when results exist. A call after 2000 ms
            // starts a new window.
            if (pressed.element + 2000 > System.currentTimeMillis()) {
                if (secondPress.element) {
                    if (activity.results != null) {
                        val factory = LayoutInflater.from(activity)
                        val view: View =
                            factory.inflate(R.layout.dialog_from_change_exam_result, null)
                        val alertDialog = AlertDialog.Builder(activity)
                            .setView(view)
                            .create()
                        val result = view.findViewById<TextView>(R.id.result)
                        result.text = "${activity.results!!.result}%"

                        val editResult = view.findViewById<EditText>(R.id.edit_result)
                        val checkbox = view.findViewById<CheckBox>(R.id.checkbox_pass)
                        checkbox.isChecked = activity.results!!.pass
                        // The typed text and the checkbox overwrite results, then showResults
                        // redraws the screen, which writes the database and achievements again.
                        // Empty text leads showResults into the error state.
                        view.findViewById<TextView>(R.id.save_button).setOnClickListener {

                            activity.results!!.pass = checkbox.isChecked
                            activity.results!!.result = editResult.text.toString()
                            activity.showResults()
                            alertDialog.cancel()
                        }
                        alertDialog.show()
                    }
                }
                secondPress.element = true
            } else {
                pressed.element = System.currentTimeMillis()
                secondPress.element = false
            }
        }
    }
}
