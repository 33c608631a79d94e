/*
 * Binds exam summaries to list rows: name, language label, question count, time, rating, price,
 * and an icon. A tap goes to the caller's listener. Ratings arrive separately through
 * setNewRatingList and exams through setNewExamList, and each call redraws all rows. Bought
 * products are read fresh through the supplied function on every bind, so their icon reflects the
 * current purchase list.
 */
package com.garsatro.eduittraining.ui.activities.exam.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.boughtdb.BoughtProduct
import com.garsatro.eduittraining.database.ratingdb.RatingValue
import com.garsatro.eduittraining.database.tcdb.exam_info.ExamInfo
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.utils.recycler.RecyclerAdapter

class ExamListAdapter(private val baseActivity: BaseActivity,
                      private var examsList: List<ExamInfo>,
                      private val listener: (exam: ExamInfo) -> Unit,
                      private val getListOfBoughtProduct: () -> List<BoughtProduct>) : RecyclerAdapter<ExamListAdapter.ViewHolder>() {

    /**
     * Starts empty, so every rating row stays hidden until setNewRatingList is called.
     */
    private var ratingList: List<RatingValue> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_exam_list, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        setAnimatedView(position, holder.item)
        if (examsList.isNotEmpty()) {
            val exam: ExamInfo = examsList[position]
            holder.textExamName.text = exam.name
            // Only "pl" gives the Polish label. "en" and any other code show English.
            holder.languageValue.text =
                    if (exam.lang == "en")
                        baseActivity.getString(R.string.english_entry)
                    else if (exam.lang == "pl")
                        baseActivity.getString(R.string.polish_entry)
                    else
                        baseActivity.getString(R.string.english_entry)
            holder.textExamNumberOfQuestions.text = exam.numberOfQuestions
            holder.textExamTime.text = "${exam.time} ${holder.textExamTime.context.getString(R.string.minutes)}"
            // The listener is set again on each bind, so a recycled row captures its current exam
            // and not an older one.
            holder.itemView.setOnClickListener {
                baseActivity.clickHelper.click(holder.itemView)
                listener(exam)
            }
            // Takes the first rating whose relatedId equals the exam id. With no match, the rating
            // layout is hidden.
            ratingList.firstOrNull { it.relatedId == exam.id }
                    ?.let { rx ->
                        holder.layoutRateValue.visibility = View.VISIBLE
                        // A total of exactly 0.0 falls back to the raw value. For example, 4.21
                        // becomes ceil(42.1) = 43, and 43 / 10 gives "4.3".
                        val value = if (rx.total == 0.0) rx.value.toDouble() else rx.total
                        // Rounded up to one decimal place
                        holder.ratingText.text = (Math.ceil(value * Math.pow(10.0, 1.0)) / Math.pow(10.0, 1.0)).toString()
                        holder.numberOfVotes.visibility = View.VISIBLE
                        holder.numberOfVotes.text = "(${rx.numberOfVotes})"
                    } ?: run {
                holder.layoutRateValue.visibility = View.GONE
            }
            // Without skuDetails the price is hidden, and the icon shows only for web exams.
            if (exam.skuDetails == null) {
                holder.priceLayout.visibility = View.GONE
                if (exam.isWeb) {
                    holder.imageView.visibility = View.VISIBLE
                } else {
                    holder.imageView.visibility = View.GONE
                }
            } else {
                // With skuDetails the price is shown, and the icon is decided only by the
                // bought-product check below.
                holder.priceLayout.visibility = View.VISIBLE
                holder.priceValue.visibility = View.VISIBLE
                holder.priceValue.text = exam.skuDetails!!.price
            }

            // Runs last, so it sets the icon's final visibility. A bought product matches when its
            // relatedId, as a string, equals the exam id. Otherwise isWeb decides again.
            getListOfBoughtProduct().firstOrNull { it.relatedId.toString() == exam.id }?.let {
                holder.imageView.visibility = View.VISIBLE
            } ?: run {
                if (exam.isWeb) {
                    holder.imageView.visibility = View.VISIBLE
                } else {
                    holder.imageView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Counts the current list only. setNewExamList is the way to change it.
     */
    override fun getItemCount(): Int = examsList.size

    /**
     * Swaps in a new rating list and redraws all rows, so the ratings appear on the rows already
     * shown.
     */
    fun setNewRatingList(ratingList: List<RatingValue>) {
        this.ratingList = ratingList
        notifyDataSetChanged()
    }

    fun setNewExamList(examList: List<ExamInfo>) {
        this.examsList = examList
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
        val item: RelativeLayout = view.findViewById(R.id.item)
        val textExamName: TextView = view.findViewById(R.id.text_exam_name)
        val layoutRateValue = view.findViewById<LinearLayout>(R.id.layout_rate_value)
        val ratingText = view.findViewById<TextView>(R.id.rating_text)
        val textExamNumberOfQuestions: TextView = view.findViewById(R.id.text_exam_number_of_questions)
        val textExamTime: TextView = view.findViewById(R.id.text_exam_time)
        val languageValue: TextView = view.findViewById(R.id.language_value)
        val numberOfVotes: TextView = view.findViewById(R.id.number_of_votes)
        val priceLayout = view.findViewById<LinearLayout>(R.id.price_layout)
        val priceValue: TextView = view.findViewById(R.id.price_value)
        val imageView: ImageView = view.findViewById(R.id.imageView)
    }
}
