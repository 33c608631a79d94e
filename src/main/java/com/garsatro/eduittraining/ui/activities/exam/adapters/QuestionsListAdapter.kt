/*
 * Shows exam questions as a RecyclerView grid of numbered circles, coloured from the answers
 * recorded for each one. For every row, onBindViewHolder finds the AnswerModel whose
 * questionNumber equals the item's no. In review mode (isLookUp) it also finds the matching
 * CorrectAnswerModel, then chooses the text colour, tint and drawable. Tapping a row hands its
 * QuestionItem to the listener.
 */
package com.garsatro.eduittraining.ui.activities.exam.adapters

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.models.AnswerModel
import com.garsatro.eduittraining.models.CorrectAnswerModel
import com.garsatro.eduittraining.models.QuestionItem

/**
 * A null questionsList gives an empty grid. The answer lists are only searched by question number,
 * apart from the in-place sort of selected answers.
 */
class QuestionsListAdapter(
    private val questionsList : List<QuestionItem>?,
    private val answersList : List<AnswerModel>,
    private val listener : (QuestionItem) -> Unit,
    private val isLookUp : Boolean,
    private val correctAnswersList : List<CorrectAnswerModel>? = null,
    private val selectQuestion : Int
) : RecyclerView.Adapter<QuestionsListAdapter.ViewHolder>(){

    class ViewHolder (view : View) : RecyclerView.ViewHolder(view){
        val textQuestionNumber : TextView = view.findViewById(R.id.text_question_number)
        val imageBackground : ImageView = view.findViewById(R.id.image_background)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing false for attachToRoot leaves attaching the row to RecyclerView, while still
        // applying the parent's layout params.
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_questions_list_row,parent,false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = questionsList!![position]
        holder.textQuestionNumber.setText("${item.no}")
        val image = holder.imageBackground
        // Takes the first answer whose number matches, or null when the question has none.
        val answerItem = answersList.find { it.questionNumber == item.no }
        // Sorts the selection in place when it has two or more entries, e.g. [3, 1] becomes [1,
        // 3], so the review check does not depend on the order answers were picked. This changes
        // the list held by the shared AnswerModel.
        answerItem?.selectedAnswers?.let {  if(it.size > 1 ) it.sortBy { answer -> answer } }
        var background : Drawable?  = null
        if(isLookUp){
            // Review mode: green when the selected answers match the correct ones, red otherwise
            val correctAnswer = correctAnswersList?.find {
                it.questionNumber == item.no
            }
            val checked = answerItem?.selectedAnswers == correctAnswer?.correctAnswers
            // List equality compares size and elements in order: [1, 3] matches [1, 3] but not [1,
            // 3, 4]. If both sides are null, because neither an answer nor a correct-answer entry
            // exists for this number, the question counts as correct and turns green.
            if(answerItem?.selectedAnswers == correctAnswer?.correctAnswers){
                holder.textQuestionNumber.setTextColor(ContextCompat.getColor(image.context,R.color.white))
                image.backgroundTintList = ContextCompat.getColorStateList(image.context,R.color.colorGreen)
                background = ContextCompat.getDrawable(image.context,R.drawable.shape_circle_filled)
            } else {
                holder.textQuestionNumber.setTextColor(ContextCompat.getColor(image.context,R.color.white))
                image.backgroundTintList = ContextCompat.getColorStateList(image.context,R.color.red_vibrant)
                background = ContextCompat.getDrawable(image.context,R.drawable.shape_circle_filled)            }
        } else {
            // isEmpty() yields null when there is no answer record or its list is null, so that
            // case falls into else and is drawn like an answered question.
            when (answerItem?.selectedAnswers?.isEmpty()) {
                true -> {
                    holder.textQuestionNumber.setTextColor(
                        ContextCompat.getColor(
                            image.context,
                            R.color.black
                        )
                    )
                    // Unanswered: black text on an outline circle, or the marked outline when
                    // checked is set.
                    background = if (item.checked) ContextCompat.getDrawable(
                        image.context,
                        R.drawable.shape_circle_mark_answere
                    ) else ContextCompat.getDrawable(
                        image.context,
                        R.drawable.shape_circle
                    )
                }
                else -> {
                    holder.textQuestionNumber.setTextColor(
                        ContextCompat.getColor(
                            image.context,
                            R.color.white
                        )
                    )
                    // Answered: white text on a filled circle, or the other marked drawable when
                    // checked is set.
                    background = if (item.checked) ContextCompat.getDrawable(
                        image.context,
                        R.drawable.shape_circle_mark_not_answer
                    )
                    else ContextCompat.getDrawable(
                        image.context,
                        R.drawable.shape_circle_filled
                    )
                }
            }
        }
        image.background = background
        holder.itemView.setOnClickListener { listener(item) }
    }

    override fun getItemCount(): Int {
        // A null list yields zero rows, so the !! in onBindViewHolder never runs on null.
        return if( questionsList == null ) 0 else questionsList!!.size
    }

    override fun getItemViewType(position: Int): Int {
        // Each position gets its own view type, so a recycled holder is only rebound to the
        // position it was created for.
        return position
    }

    override fun getItemId(position: Int): Long {
        // The position serves as the ID; RecyclerView reads it only when stable IDs are enabled.
        return position.toLong()
    }
}
