/*
 * Runs a timed exam screen and also replays a finished exam in a read-only review mode. onCreate
 * picks review mode only when results, answers and the exam response all come in the intent.
 * Otherwise getExam obtains a token, createExam creates the exam on the server, runExam starts it,
 * and fillUI sets up empty answer slots and the countdown. Every navigation path changes
 * questionNumber and calls fillQuestion, which redraws that question from questionsList and
 * answersList. Answer widgets change answersList in place, and endExam passes it to
 * ExamResultsActivity when the timer expires or the user confirms.
 */
package com.garsatro.eduittraining.ui.activities.exam

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.boughtdb.BoughtProduct
import com.garsatro.eduittraining.database.tcdb.exam_info.ExamInfo
import com.garsatro.eduittraining.helpers.HtmlStringHelper
import com.garsatro.eduittraining.models.AnswerModel
import com.garsatro.eduittraining.models.CorrectAnswerModel
import com.garsatro.eduittraining.models.CreateExamResponse
import com.garsatro.eduittraining.models.EndExamResponse
import com.garsatro.eduittraining.models.ExamInfoItem
import com.garsatro.eduittraining.models.QuestionItem
import com.garsatro.eduittraining.models.RunExamResponse
import com.garsatro.eduittraining.networking.RetrofitInstance
import com.garsatro.eduittraining.networking.user.UserRetrofit
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.activities.exam.adapters.QuestionsListAdapter
import com.garsatro.eduittraining.ui.utils.dialogs.CustomDialog
import com.garsatro.eduittraining.ui.utils.dialogs.DialogOpen
import com.garsatro.eduittraining.ui.utils.dialogs.FullScreenDialog
import com.garsatro.eduittraining.helpers.PicassoImageGetter
import com.garsatro.eduittraining.ui.utils.slider.Slider
import com.garsatro.eduittraining.utils.Utils
import com.garsatro.eduittraining.utils.ViewUtils
import com.garsatro.eduittraining.utils.constants.Constants

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Inflates activity_exam into the R.id.content LinearLayout, which is looked up after
 * super.onCreate and is not created here.
 */
class ExamActivity : BaseActivity() {

    /**
     * Service used for the createAndGetExam, runExam and endExam calls.
     */
    private val retrofit = RetrofitInstance.getTestCompetenceService()

    /**
     * Cast directly from the "examInfo" extra, so launching without that extra throws in onCreate.
     */
    private lateinit var examInfo: ExamInfo
    /**
     * Stays null unless the "paymentProduct" extra is present; getExam dereferences it with !!, so
     * a live exam needs it.
     */
    private var paymentProduct: BoughtProduct? = null

    /**
     * The examInfo.result value captured at launch and passed unchanged to ExamResultsActivity as
     * "oldResult".
     */
    private var oldResultString: String? = null
    /**
     * Exam length in minutes: fillUI shows it as "$time:00", and startTimer multiplies it by 60 *
     * 1000, so 30 gives 1,800,000 ms.
     */
    private var time: Int = 0
    private var timer: CountDownTimer? = null
    private var numberOfQuestions: Int = 0
    /**
     * 1-based number of the question on screen; it is matched against QuestionItem.no, not used as
     * a list index.
     */
    private var questionNumber: Int = 1
    private lateinit var textTimer: TextView
    private lateinit var title: TextView
    /**
     * When true, the question grid lists only flagged (checked) questions; openQuestionsList
     * resets it when nothing is flagged.
     */
    private var markList = false

    private var questionsList: List<QuestionItem>? = null
    /**
     * True in review mode, where answers are read-only, no timer runs and the header shows the
     * score instead of the time.
     */
    internal var isLookupMode = false

    /**
     * Their visibility is set only by fillQuestion, through safe calls: previous shows after
     * question 1, next before the last question.
     */
    private var menuPrevious: MenuItem? = null
    private var menuNext: MenuItem? = null
    /**
     * Supplies the question list, time and exam name, and is forwarded to the results screen.
     */
    private var examResponse: CreateExamResponse? = null
    /**
     * Correct answers from the endExam response, printed as JSON lines by tableAnswer.
     */
    private var resultHide: List<CorrectAnswerModel>? = null
    /**
     * Set only from the intent in review mode; provides the score, the pass flag and the correct
     * answers per question.
     */
    private var results: ExamInfoItem? = null

    /**
     * The question-grid dialog; openQuestionsList builds a new one only when this one is missing
     * or not showing.
     */
    private var alertDialog: AlertDialog? = null
    /**
     * One AnswerModel per question, found by questionNumber. Stored values are 0-based positions
     * in question.answers, because each answer row's view id is set to its index.
     */
    private var answersList: MutableList<AnswerModel> = mutableListOf()
    private var questionsListAdapter: QuestionsListAdapter? = null

    /**
     * Shown in onCreate and dismissed on every loading outcome; onDestroy also dismisses it, so it
     * must be assigned before anything can finish the activity.
     */
    private lateinit var progressDialog: AlertDialog

    /**
     * Builds the content view, shows the loading dialog, reads the intent extras, then either
     * renders the review straight away or starts the network sequence through getExam.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context: Context = this@ExamActivity
        val inflater = LayoutInflater.from(context)
        val contentFrameLayout = findViewById<LinearLayout>(R.id.content)
        val contentView: View = inflater.inflate(R.layout.activity_exam, contentFrameLayout, false)
        contentFrameLayout.addView(contentView)
        val bottomNavigation: BottomNavigationView = findViewById(R.id.bottom_navigation)

        progressDialog = FullScreenDialog().progressDialog(context)
        // Any exception from show() is swallowed, so loading continues even if the dialog cannot
        // be displayed.
        try { progressDialog.show() } catch (_: Exception) { }
        title = findViewById(R.id.title)

        // The "more" icon opens the question grid.
        findViewById<ImageView>(R.id.more).setOnClickListener {
            clickHelper.click(findViewById(R.id.more))
            openQuestionsList()
        }

        Slider(this).closeSlider()
        examInfo = intent.getSerializableExtra("examInfo") as ExamInfo
        // The extra is read twice and cast only when present, so paymentProduct stays null
        // otherwise.
        if (intent.getSerializableExtra("paymentProduct") != null) {
            paymentProduct = intent.getSerializableExtra("paymentProduct") as BoughtProduct
        }
        // Without this flag, the results, examResponse and answers extras are ignored even if they
        // are present.
        val showResultObserver = intent.getBooleanExtra("showResult", false)
        oldResultString = examInfo.result
        if (showResultObserver) {
            results = intent.getParcelableExtra("results")
            examResponse = intent.getParcelableExtra("examResponse")
            val answers: List<AnswerModel>? = intent.getParcelableArrayListExtra("answers")
            // Copied to a mutable list to match the field type.
            if (answers != null) this.answersList = answers.toMutableList()
        }

        // All three are required for review; for example, an empty answers list falls back to
        // starting a new exam even when showResult was true.
        if (results != null && answersList.isNotEmpty() && examResponse != null) {
            isLookupMode = true
            fillUI()
        } else {
            getExam()
        }
    }

    /**
     * Uses an anonymous UserRetrofit subclass whose callbacks continue the flow: a token leads to
     * createExam, while a missing token shows an error and closes.
     */
    private fun getExam() {
        object : UserRetrofit(this@ExamActivity) {
            /**
             * Stores the current versionName under "version" and then moves to the new-version
             * screen.
             */
            override fun newVersion() {
                val preferences = preferenceManager
                preferences.edit().putString("version", getString(R.string.versionName)).apply()
                goNewVersionActivity()
            }

            override fun takeProductResult(paymentProduct: BoughtProduct, token: String?) {
                if (token != null) {
                    isLookupMode = false
                    createExam(token)
                } else {
                    ViewUtils(this@ExamActivity).showToast(getString(R.string.error_starting_the_exam))
                    finish()
                }
            }
        }.takeProduct(paymentProduct!!)
    }


    /**
     * Needs connectivity; without it the screen shows a toast and finishes. On every failure path
     * the progress dialog is left for onDestroy to dismiss once the finished activity is
     * destroyed.
     */
    internal fun createExam(token: String) {
        val context: Context = this
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val userName = "Software"
        val userSurname = "Testing"
        if (userName.isNotEmpty() && userSurname.isNotEmpty()) {
            if (Utils.isConnectedToInternet(context)) {
                retrofit.createAndGetExam(token).enqueue(object : Callback<CreateExamResponse?> {
                    override fun onResponse(
                        call: Call<CreateExamResponse?>?,
                        response: Response<CreateExamResponse?>
                    ) {
                        // The whole response is kept in examResponse, because fillUI later reads
                        // questions, time and name from it instead of from runExam's reply.
                        if (response.isSuccessful && response.body() != null) {
                            examResponse = response.body()
                            // A missing code becomes an empty string, which runExam treats as a
                            // start failure.
                            val code = examResponse?.createdExam?.code ?: ""
                            runExam(code)
                        } else {
                            Toast.makeText(this@ExamActivity, getString(R.string.error_starting_the_exam), Toast.LENGTH_SHORT).show()
                            finish()
                        }
                    }

                    override fun onFailure(call: Call<CreateExamResponse?>?, t: Throwable?) {
                        // The failure toast adds the throwable's message after the generic error
                        // text.
                        Toast.makeText(this@ExamActivity, getString(R.string.error_starting_the_exam) + "\nMessage: " + t?.message, Toast.LENGTH_SHORT).show()
                        finish()
                    }
                })
            } else {
                Toast.makeText(context, getString(R.string.no_internet), Toast.LENGTH_LONG).show()
                finish()
            }
        } else {
            Toast.makeText(context, getString(R.string.error_name_required_to_start_the_exam), Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    /**
     * Starts the created exam. A successful, non-null reply is the only requirement; its body is
     * not read, and the UI is built from the saved examResponse.
     */
    private fun runExam(code: String) {
        if (code.isNotEmpty()) {
            retrofit.runExam(code).enqueue(object : Callback<RunExamResponse?> {
                override fun onResponse(
                    call: Call<RunExamResponse?>?,
                    response: Response<RunExamResponse?>
                ) {
                    if (response.isSuccessful && response.body() != null) {
                        fillUI()
                    } else {
                        Toast.makeText(this@ExamActivity, getString(R.string.error_starting_the_exam), Toast.LENGTH_SHORT).show()
                        finish()
                    }
                    // fillUI has already dismissed the dialog on success; calling dismiss again on
                    // a dialog that is not showing has no effect.
                    progressDialog.dismiss()
                }

                override fun onFailure(call: Call<RunExamResponse?>?, t: Throwable?) {
                    Toast.makeText(this@ExamActivity, getString(R.string.error_starting_the_exam), Toast.LENGTH_SHORT).show()
                    progressDialog.dismiss()
                    finish()
                }
            })
        } else {
            Toast.makeText(this, getString(R.string.error_starting_the_exam), Toast.LENGTH_SHORT).show()
            progressDialog.dismiss()
            finish()
        }
    }

    /**
     * Sets up the per-exam state and the header. In live mode it creates empty answer slots and
     * starts the timer; in review mode it shows the score coloured by pass or fail.
     */
    @SuppressLint("SetTextI18n")
    private fun fillUI() {
        progressDialog.dismiss()
        textTimer = findViewById(R.id.text_timer)
        questionsList = examResponse?.createdExam?.questionList
        numberOfQuestions = questionsList?.size ?: 0
        // The exam time is read here and later checked to be non-zero in both modes.
        time = examResponse?.createdExam?.time?.toInt() ?: 0
        title.text = examResponse?.createdExam?.name

        if (!isLookupMode) {
            // Adds one empty slot per question in list order. Lookups use find, which returns the
            // first match, so each question number must appear only once.
            questionsList?.forEach { item ->
                answersList.add(AnswerModel(item.no, mutableListOf()))
            }
            textTimer.text = "$time:00"

            if (examResponse != null && numberOfQuestions != 0 && time != 0) {
                fillQuestion()
                startTimer()
            } else {
                Toast.makeText(this, this.getString(R.string.error_starting_the_exam), Toast.LENGTH_SHORT).show()
                finish()
            }
        } else {
            // Formats the score with two decimals plus "%". String.format uses the default locale,
            // which can produce a decimal comma; the replace below turns 87,50% into 87.50%.
            val resultStr = buildString {
                append(String.format("%.2f", results?.result?.toFloat()))
                append('%')
            }
            // Pass gives a green background with black text; a fail or missing results give red
            // with white text.
            if (results != null && results?.pass == true) {
                textTimer.backgroundTintList = ContextCompat.getColorStateList(this, R.color.colorGreen)
                textTimer.setTextColor(ContextCompat.getColorStateList(this, R.color.black))
            } else {
                textTimer.backgroundTintList = ContextCompat.getColorStateList(this, R.color.red_vibrant)
                textTimer.setTextColor(ContextCompat.getColorStateList(this, R.color.white))
            }
            textTimer.text = resultStr.replace(",", ".")

            // Review applies the same non-zero checks, so a reviewed exam whose time is 0 shows an
            // error and closes.
            if (examResponse != null && numberOfQuestions != 0 && time != 0) {
                fillQuestion()
            } else {
                Toast.makeText(this, this.getString(R.string.error_checking_questions_loading), Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }

    /**
     * Builds the full-screen question grid each time it opens. The grid has five columns, an
     * optional filter for flagged questions, a close button and an end-exam button.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun openQuestionsList() {
        // Prevents a second grid from stacking on top of one that is already showing.
        if (alertDialog == null || alertDialog?.isShowing != true) {
            val context: Context = this@ExamActivity
            val inflater: LayoutInflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.dialog_questions_list, null)
            alertDialog = FullScreenDialog().createCustomDialog(context, view)

            val titleOfExamstr = view.findViewById<TextView>(R.id.titleOfExam)
            titleOfExamstr.text = title.text
            val recyclerQuestions = view.findViewById<RecyclerView>(R.id.recycler_questions)

            view.findViewById<ImageView>(R.id.btn_close).setOnClickListener {
                clickHelper.click(view.findViewById(R.id.btn_close))
                alertDialog?.cancel()
            }

            view.findViewById<TextView>(R.id.button_end_exam).setOnClickListener {
                clickHelper.click(view.findViewById(R.id.button_end_exam))
                alertDialogEndExam()
                alertDialog?.cancel()
            }

            // Five question cells per row.
            recyclerQuestions.layoutManager = GridLayoutManager(context, 5)

            val markedCheckBoxLayout = view.findViewById<LinearLayout>(R.id.layout_of_checkbox_marked)
            // The "marked only" checkbox appears only if at least one question is flagged;
            // otherwise markList is reset so an old filter is not applied.
            val questionToMark = questionsList?.find { it.checked }

            if (questionToMark != null) {
                markedCheckBoxLayout.visibility = View.VISIBLE
            } else {
                markList = false
                markedCheckBoxLayout.visibility = View.GONE
            }

            // Makes a new adapter from either the flagged subset or the full list, passing the
            // live answers, the review flag, the correct answers and the current question number.
            val setAdapterForList: () -> Unit = {
                questionsListAdapter = if (markList) {
                    val filteredQuestions = questionsList?.filter { it.checked }
                    QuestionsListAdapter(filteredQuestions, answersList, onQuestionClickListener, isLookupMode, results?.correctAnswersList, questionNumber)
                } else {
                    QuestionsListAdapter(questionsList, answersList, onQuestionClickListener, isLookupMode, results?.correctAnswersList, questionNumber)
                }
                questionsListAdapter!!.setHasStableIds(true)
                recyclerQuestions.adapter = questionsListAdapter
            }

            // isChecked is set before the listener is attached, so the first state does not
            // rebuild the adapter; the explicit call below does the first build.
            view.findViewById<CheckBox>(R.id.marked_checkbox).apply {
                isChecked = markList
                setOnCheckedChangeListener { _, isChecked ->
                    markList = isChecked
                    setAdapterForList()
                }
            }

            setAdapterForList()
            alertDialog?.show()
        }
    }

    /**
     * Tapping a grid cell jumps to that question number, redraws the screen and closes the grid.
     */
    private val onQuestionClickListener: (QuestionItem) -> Unit = {
        questionNumber = it.no
        fillQuestion()
        alertDialog?.dismiss()
    }

    /**
     * Shows the question whose no equals questionNumber. Only types 1 and 2 are drawn; any other
     * type leaves the previous views in place. The finish button is re-evaluated afterwards in
     * every case.
     */
    @SuppressLint("RestrictedApi")
    private fun fillQuestion() {
        val question: QuestionItem? = questionsList?.firstOrNull { it.no == questionNumber }
        menuPrevious?.isVisible = questionNumber > 1
        menuNext?.isVisible = questionNumber < numberOfQuestions
        if (question != null) {
            when (question.type.toInt()) {
                1, 2 -> {
                    fillQuestionType1or2(question = question)
                }
            }
        }
        checkIfAllQuestionAreDone()
    }

    /**
     * Same jump as onQuestionClickListener, but without dismissing the grid.
     */
    private val onQuestionClickListenerInTitleBoard: (QuestionItem) -> Unit = {
        questionNumber = it.no
        fillQuestion()
    }

    /**
     * Redraws the whole question area and rebinds every listener each time it is called. Previous
     * and next change questionNumber by one and redraw. Finish starts hidden and appears only
     * through checkIfAllQuestionAreDone. The flag icon toggles the checked field of the
     * QuestionItem itself, which the grid filter and the end-exam dialog both read.
     */
    @SuppressLint("SetTextI18n", "ClickableViewAccessibility", "InflateParams", "UseCompatLoadingForColorStateLists",
        "CutPasteId", "ResourceType"
    )
    private fun fillQuestionType1or2(
        question: QuestionItem
    ) {
        val context: Context = this@ExamActivity
        val markedImageView = findViewById<ImageView>(R.id.image_mark_question)
        val textQuestion = findViewById<TextView>(R.id.text_question)
        val imageQuestion = findViewById<ImageView>(R.id.image_question)
        val textOptions = findViewById<TextView>(R.id.text_options)
        val answers = findViewById<FrameLayout>(R.id.frame_answers)

        val numberTextView = findViewById<TextView>(R.id.text_question_number)
        val numbersTextView = findViewById<TextView>(R.id.text_questions_numbers)

        val previous = findViewById<TextView>(R.id.button_previous)
        val next = findViewById<TextView>(R.id.button_next)
        val finish = findViewById<TextView>(R.id.button_finish)

        finish.setOnClickListener {
            clickHelper.click(finish)
            alertDialogEndExam()
        }
        // Hidden on each redraw; checkIfAllQuestionAreDone decides whether it reappears on the
        // last question.
        finish.visibility = View.GONE
        // Recorded so checkIfAllQuestionAreDone can tell whether the last question is on screen.
        showNumber = question.no
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift.
        if (numberOfQuestions == question.no) {
            next.visibility = View.INVISIBLE
        } else {
            next.visibility = View.VISIBLE
        }
        if (question.no == 1) {
            previous.visibility = View.INVISIBLE
        } else {
            previous.visibility = View.VISIBLE
        }
        numberTextView.text = question.no.toString()
        numbersTextView.text = numberOfQuestions.toString()
        // No bounds check happens here; the buttons are hidden at the first and last question, so
        // the number stays between 1 and numberOfQuestions.
        previous.setOnClickListener {
            questionNumber--
            fillQuestion()
        }
        next.setOnClickListener {
            questionNumber++
            fillQuestion()
        }
        if (question.checked) {
            markedImageView.setImageDrawable(getDrawable(R.drawable.ic_flag))
        } else {
            markedImageView.setImageDrawable(getDrawable(R.drawable.ic_flag_outline))
        }
        // Only the icon is updated here; the grid and the end dialog see the new flag the next
        // time they open.
        markedImageView.setOnClickListener {
                question.checked = !question.checked
            if (question.checked) {
                markedImageView.setImageDrawable(getDrawable(R.drawable.ic_flag))
            } else {
                markedImageView.setImageDrawable(getDrawable(R.drawable.ic_flag_outline))
            }
        }

        // Question Details
        var correctAnswerList: CorrectAnswerModel? = null
        // Review hides the flag and loads this question's correct-answer indices for colouring the
        // rows below.
        if (isLookupMode) {
            markedImageView.visibility = View.GONE
            correctAnswerList = results?.correctAnswersList?.find { it.questionNumber == questionNumber }
        }
        // Content lines are joined with <br> (["A","B"] gives "A<br>B<br>"), passed through
        // HtmlStringHelper, and rendered with a PicassoImageGetter that loads inline images into
        // textQuestion.
        var text = ""
        if (!question.questionDetails.content.isNullOrEmpty()) {
            textQuestion.visibility = View.VISIBLE
            val picasso = RetrofitInstance.getPicasso(context)
            question.questionDetails.content.forEach { t ->
                text += "$t<br>"
            }
            text = HtmlStringHelper.handleHtmlList(text)
            val spanned = Html.fromHtml(text, 0, PicassoImageGetter(context, picasso, textQuestion), null)
            textQuestion.text = spanned
            textQuestion.setOnClickListener {
                clickHelper.click(textQuestion)
                // Tapping the question opens a dialog built from the same HTML string.
                DialogOpen(this).getDialogSpanned(text).show()
            }
        } else {
            textQuestion.visibility = View.GONE
        }
        if (question.questionDetails.image == null) {
            imageQuestion.visibility = View.GONE
        } else {
            imageQuestion.visibility = View.VISIBLE
            // The image path from the question is appended to the images base URL; the placeholder
            // is shown while loading and on error.
            val imgUri = Constants.TC_BASE_IMAGES_URL + question.questionDetails.image
            RetrofitInstance.getPicasso(this)
                .load(imgUri)
                .placeholder(R.drawable.placeholder_image)
                .error(R.drawable.placeholder_image)
                .into(imageQuestion)
            // Opens the bitmap currently shown in the view in a dialog.
            imageQuestion.setOnClickListener {
                DialogOpen(this).getDialogImage((imageQuestion.drawable as BitmapDrawable).bitmap).show()
            }
        }

        if (question.questionDetails.options.isNullOrEmpty()) {
            textOptions.visibility = View.GONE
        } else {
            textOptions.visibility = View.VISIBLE
            var textOfOptions = ""
            // Each option goes on its own line; trim drops the final newline.
            question.questionDetails.options.forEach { textOfOptions += "$it\n" }
            textOptions.text = textOfOptions.trim()
        }
        // With no answers the frame is hidden and the method returns, after the text, image and
        // options have already been updated.
        if (question.answers.isNullOrEmpty()) {
            answers.visibility = View.GONE
            return
        }
        // Multiple choice uses one checkbox row per answer; single choice uses the radio branch
        // below.
        if (question.isMultipleChoice) {
            val linearLayoutInner = LinearLayout(context)
            linearLayoutInner.orientation = LinearLayout.VERTICAL
            linearLayoutInner.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            question.answers.forEachIndexed { index, it ->
                val itemLayout = LayoutInflater.from(context).inflate(R.layout.checkbox_btn_for_exam, linearLayoutInner, false) as RelativeLayout
                val checkbox = itemLayout.findViewById<CheckBox>(R.id.checkbox_btn)
                checkbox.text = it
                // The row's id is its 0-based answer index, which ties the view to the indices
                // stored in selectedAnswers.
                itemLayout.id = index
                val answerModelForMultipleChoiceQuestion = answersList.find { l -> l.questionNumber == questionNumber }
                // In review, each correct answer's row shows its "board". If the user also picked
                // that answer, the row turns green and the board is hidden, so the board stays
                // only on correct answers the user missed.
                if (isLookupMode) {
                    checkbox.isEnabled = false
                    if (correctAnswerList?.correctAnswers?.contains(index) == true) {
                        itemLayout.findViewById<RelativeLayout>(R.id.board).visibility = View.VISIBLE
                        val checkedByUser: Int? = answerModelForMultipleChoiceQuestion?.selectedAnswers?.find { it == index }
                        if (checkedByUser != null) {
                            itemLayout.findViewById<RelativeLayout>(R.id.item_checkbox).backgroundTintList = getColorStateList(R.color.colorGreen)
                            itemLayout.findViewById<RelativeLayout>(R.id.board).visibility = View.GONE
                        }
                    }
                    checkbox.setTextColor(getColor(R.color.gray_text_1))
                    checkbox.buttonTintList = ColorStateList.valueOf(getColor(R.color.gray_text_1))
                } else {
                    // Adds or removes this index in the current question's answer list. Adding
                    // re-checks the finish button at once; a removal is picked up by the next
                    // per-second timer tick.
                    checkbox.setOnClickListener {
                        val checked = checkbox.isChecked
                        val answerModel: AnswerModel? = answersList.find { l -> l.questionNumber == questionNumber }
                        if (checked) {
                            answerModel?.selectedAnswers?.add(itemLayout.id)
                            checkIfAllQuestionAreDone()
                        } else {
                            answerModel?.selectedAnswers?.remove(itemLayout.id)
                        }
                    }
                }
                linearLayoutInner.addView(itemLayout)
            }
            // Clears the previous question's rows so only the current answers remain.
            answers.removeAllViews()
            answers.addView(linearLayoutInner)
            answers.visibility = View.VISIBLE
            val listWithAnswers = answersList.find { it.questionNumber == questionNumber }?.selectedAnswers

            // Restore the previously selected answers
            if (listWithAnswers != null && listWithAnswers.isNotEmpty()) {
                // Setting isChecked in code does not trigger the click listener, so restoring a
                // check does not add the index a second time. In review, selected answers that are
                // not correct get a red row.
                listWithAnswers.forEach { selected ->
                    val itemLayout = findViewById<RelativeLayout>(selected)
                    val checkbox = itemLayout.findViewById<CheckBox>(R.id.checkbox_btn)
                    checkbox.isChecked = true
                    if (isLookupMode &&
                        correctAnswerList?.correctAnswers?.contains(selected) == false) {
                        itemLayout.findViewById<RelativeLayout>(R.id.item_checkbox).backgroundTintList = getColorStateList(R.color.red_vibrant)
                        checkbox.setTextColor(getColor(R.color.gray_text_1))
                    }
                }
            }
        } else {
            // The radio buttons sit in separate row layouts rather than a RadioGroup, so
            // exclusivity is enforced by hand in the listener.
            val linearLayoutInner = LinearLayout(context)
            linearLayoutInner.orientation = LinearLayout.VERTICAL
            linearLayoutInner.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            question.answers.forEachIndexed { index, it ->
                val itemLayout = LayoutInflater.from(context).inflate(R.layout.radio_btn_for_exam, linearLayoutInner, false) as RelativeLayout
                val radioButton = itemLayout.findViewById<RadioButton>(R.id.radio_btn)
                val radioButtonLayout = itemLayout.findViewById<RadioButton>(R.id.radio_btn)
                radioButton.text = it
                itemLayout.id = index
                val answersModel = answersList.find { l -> l.questionNumber == questionNumber }
                // Selecting one answer replaces the stored list with just its index and unchecks
                // every other row. For example, with three answers, tapping index 2 stores [2] and
                // unchecks rows 0 and 1.
                radioButton.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        answersModel?.selectedAnswers?.clear()
                        answersModel?.selectedAnswers?.add(itemLayout.id)
                        question.answers.forEachIndexed { index2, it2 ->
                            val layout = linearLayoutInner.findViewById<RelativeLayout>(index2)
                            val btn = layout.findViewById<RadioButton>(R.id.radio_btn)
                            if (layout.id != itemLayout.id) btn.isChecked = false
                        }
                    }
                }
                // Review disables every radio, and correct rows show their board. If the user's
                // pick is correct, that row turns green and its board is hidden.
                if (isLookupMode) {
                    radioButton.isEnabled = false
                    radioButton.backgroundTintList = getColorStateList(R.color.red_vibrant)
                    radioButton.setTextColor(getColor(R.color.gray_text_1))
                    radioButton.buttonTintList = ColorStateList.valueOf(getColor(R.color.gray_text_1))
                    if (correctAnswerList?.correctAnswers?.contains(index) == true) {
                        itemLayout.findViewById<RelativeLayout>(R.id.board).visibility = View.VISIBLE
                        if (answersModel?.selectedAnswers?.find { it == index } != null) {
                            itemLayout.findViewById<RelativeLayout>(R.id.layout_radio).backgroundTintList = getColorStateList(R.color.colorGreen)
                            itemLayout.findViewById<RelativeLayout>(R.id.board).visibility = View.GONE
                        }
                    }
                }
                linearLayoutInner.addView(itemLayout)
            }
            answers.removeAllViews()
            answers.visibility = View.VISIBLE
            answers.addView(linearLayoutInner)
            val listWithAnswers = answersList.find { it.questionNumber == questionNumber }?.selectedAnswers

            if (listWithAnswers != null && listWithAnswers.isNotEmpty()) {
                // Only the first stored index is restored. Setting it fires the change listener
                // above, which stores the same single index again.
                val itemLayout = linearLayoutInner.findViewById<RelativeLayout>(listWithAnswers[0])
                val btn = itemLayout.findViewById<RadioButton>(R.id.radio_btn)
                btn.isChecked = true
                // In review, a wrong pick gets a red row.
                if (isLookupMode &&
                    correctAnswerList?.correctAnswers?.contains(listWithAnswers[0]) == false) {
                    itemLayout.findViewById<RelativeLayout>(R.id.layout_radio).backgroundTintList = getColorStateList(R.color.red_vibrant)
                    btn.setTextColor(getColor(R.color.gray_text_1))
                }
            }
        }
    }

    /**
     * The question number last drawn by fillQuestionType1or2.
     */
    private var showNumber: Int = 0

    /**
     * Counts down time minutes in one-second ticks, shows mm:ss, turns the text red under five
     * minutes, and ends the exam automatically when it reaches zero.
     */
    private fun startTimer() {
        timer = object : CountDownTimer(time.toLong() * 60 * 1000, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // Minutes are the whole minutes left, and seconds are the remaining seconds after
                // those minutes: 125,400 ms gives 2 and 125 − 120 = 5, shown as "02:05".
                val hms = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)))
                textTimer.text = hms
                if (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) < 5) {
                    textTimer.setTextColor(getColor(R.color.red_vibrant))
                } else {
                    textTimer.setTextColor(getColor(R.color.black))
                }
                // Runs each second, so answer changes that made no immediate check still update
                // the finish button.
                checkIfAllQuestionAreDone()
            }

            // When time runs out, the results screen opens without any confirmation.
            override fun onFinish() {
                endExam()
            }
        }
        timer!!.start()
    }

    /**
     * In review it only closes the screen. In live mode it asks for confirmation; if any question
     * is flagged, the dialog also offers to open the grid filtered to flagged questions.
     */
    private fun alertDialogEndExam() {
        if (isLookupMode) {
            finish()
        } else {
            val questionToMark: QuestionItem? = questionsList?.find { it.checked }
            if (questionToMark != null) {
                val context: Context = this
                val inflaterAlert: LayoutInflater = LayoutInflater.from(context)
                val view: View = inflaterAlert.inflate(R.layout.are_you_sure_layout, null)
                val title = view.findViewById<TextView>(R.id.title)
                title.text = context.getString(R.string.you_have_marked_questions_do_you_really_want_to_end_exam)
                title.gravity = Gravity.CENTER
                val alertDialog: AlertDialog = CustomDialog(context = context, view = view).showDialog()
                // The close icon is hidden, leaving the two buttons as the choices.
                alertDialog.window?.findViewById<ImageView>(R.id.btn_close)?.visibility = View.GONE
                val btn = alertDialog.findViewById<TextView>(R.id.button_blue)
                btn.setOnClickListener {
                    endExam()
                    alertDialog.cancel()
                }
                val btnRed = alertDialog.findViewById<TextView>(R.id.button_red)
                btnRed.text = context.getString(R.string.open_list_whith_mark_questions)
                btnRed.setTextColor(context.getColor(R.color.blue))
                // markList is set before openQuestionsList so the grid opens already filtered to
                // flagged questions.
                btnRed.setOnClickListener {
                    markList = true
                    openQuestionsList()
                    alertDialog.cancel()
                }
                alertDialog.show()
            } else {
                // With nothing flagged, the red button only closes the confirmation.
                val context: Context = this
                val inflaterAlert: LayoutInflater = LayoutInflater.from(context)
                val view: View = inflaterAlert.inflate(R.layout.are_you_sure_layout, null)
                val title = view.findViewById<TextView>(R.id.title)
                title.text = context.getString(R.string.are_you_sure_you_want_to_finish_the_exam)
                title.gravity = Gravity.CENTER
                val alertDialog: AlertDialog = CustomDialog(context = context, view = view).showDialog()
                alertDialog.window?.findViewById<ImageView>(R.id.btn_close)?.visibility = View.GONE
                val btn = view.findViewById<TextView>(R.id.button_blue)
                val btnRed = view.findViewById<TextView>(R.id.button_red)
                btn.setOnClickListener {
                    endExam()
                    alertDialog.cancel()
                }
                btnRed.setOnClickListener {
                    alertDialog.cancel()
                }
                alertDialog.show()
            }
        }
    }

    /**
     * Every question counts as done only if its AnswerModel exists and has a non-empty
     * selectedAnswers. Buttons change only while the last question is shown: finish replaces next
     * when all are done, otherwise both are hidden. For example, with 10 questions and 9 answered,
     * viewing question 10 hides both.
     */
    @SuppressLint("SetTextI18n")
    private fun checkIfAllQuestionAreDone() {
        var allDone = true
        questionsList?.forEach {
            if (answersList.find { l -> l.questionNumber == it.no } == null) allDone = false
            val listAnswer = answersList.find { l -> l.questionNumber == it.no }?.selectedAnswers
            if (listAnswer == null) allDone = false
            if (listAnswer != null && listAnswer.isEmpty()) allDone = false
        }
        val next = findViewById<TextView>(R.id.button_next)
        val done = findViewById<TextView>(R.id.button_finish)
        if (numberOfQuestions == showNumber) {
            if (allDone) {
                next.visibility = View.GONE
                done.visibility = View.VISIBLE
            } else {
                next.visibility = View.INVISIBLE
                done.visibility = View.GONE
            }
        }
    }

    /**
     * timer is dereferenced with !!, so this requires startTimer to have run.
     */
    private fun cancelExam() {
        timer!!.cancel()
        finish()
    }

    /**
     * Sends the exam, the answers, the exam response and the old result to ExamResultsActivity and
     * closes this screen.
     */
    private fun endExam() {
        val intent = Intent(this, ExamResultsActivity::class.java).apply {
            putExtra("examInfo", examInfo)
            // The cast holds because both mutableListOf and toMutableList produce a
            // java.util.ArrayList.
            putParcelableArrayListExtra("answers", answersList as ArrayList<AnswerModel>)
            putExtra("examResponse", examResponse)
            putExtra("oldResult", oldResultString)
        }
        // Inside this expression, intent is the local Intent built above, so "language" receives
        // the same value just stored under "oldResult".
        intent.putExtra("language", intent.getStringExtra("oldResult"))
        // Cancelling stops onFinish from firing another endExam after the results screen has
        // opened.
        timer!!.cancel()
        startActivity(intent)
        finish()
    }

    /**
     * Stops the ticks from touching views after destruction, and closes the progress dialog if it
     * is still showing.
     */
    override fun onDestroy() {
        timer?.cancel()
        progressDialog.dismiss()
        super.onDestroy()
    }

    /**
     * Back goes through the end-exam flow instead of closing the exam directly.
     */
    override fun onBackPressed() {
        alertDialogEndExam()
    }

    /**
     * A back key release starts the end-exam flow. Returning false leaves the event unconsumed.
     * Other keys get the default handling.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyUp(keyCode, event)
        alertDialogEndExam()
        return false
    }

    /**
     * Shows the answer table as one JSON line per correct answer. The arrow expands or collapses
     * the list, rotating to 90° or back to 0°, and dragging the title moves the whole table.
     */
    @SuppressLint("SetTextI18n")
    private fun tableAnswer() {
        val table = findViewById<LinearLayout>(R.id.table_answer)
        table.visibility = View.VISIBLE
        val title = findViewById<RelativeLayout>(R.id.title_of_table)
        val arrow = findViewById<ImageView>(R.id.arrow)
        val scrollView = findViewById<ScrollView>(R.id.scroll_table_answers)
        val answers = findViewById<TextView>(R.id.answers)
        var textAnswer = ""
        resultHide?.forEach {
            textAnswer += "${Gson().toJson(it)}\n"
        }
        answers.text = textAnswer
        scrollView.visibility = View.GONE
        arrow.setOnClickListener {
            if (scrollView.visibility == View.VISIBLE) {
                scrollView.visibility = View.GONE
                arrow.animate().rotation(0f)
            } else {
                scrollView.visibility = View.VISIBLE
                arrow.animate().rotation(90f)
            }
        }
        var yD = 0
        var xD = 0
        // Each touch event moves the table by the finger's change since the previous event. For
        // example, a y of 100 then 130 gives yR = −30, so table.y grows by 30. Returning true
        // consumes the event.
        title.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                yD = event.y.toInt()
                xD = event.x.toInt()
            }
            val yN = event.y.toInt()
            val xN = event.x.toInt()
            val yR = yD - yN
            val xR = xD - xN
            yD = event.y.toInt()
            xD = event.x.toInt()
            table.y = table.y - yR
            table.x = table.x - xR
            true
        }
    }

    /**
     * Serialises the answers to JSON, logs them, and submits them with the exam code. On success
     * the correct answers are stored in resultHide and the table is shown; otherwise a toast
     * appears.
     */
    private fun downloadResults(code: String, answers: List<AnswerModel>) {
        val gson = Gson().toJson(answers).toString()
        Log.d("ANSWERS_JSON", gson)

        retrofit.endExam(code, gson).enqueue(object : Callback<EndExamResponse?> {
            override fun onResponse(
                call: Call<EndExamResponse?>?,
                response: Response<EndExamResponse?>
            ) {
                if (response.isSuccessful && response.body() != null) {
                    resultHide = response.body()?.examInfoItem?.correctAnswersList
                    tableAnswer()
                } else {
                    Toast.makeText(this@ExamActivity, "Error getting exam results!", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<EndExamResponse?>?, t: Throwable?) {
                Toast.makeText(this@ExamActivity, "Error getting exam results!", Toast.LENGTH_SHORT).show()
            }
        })
    }
}
