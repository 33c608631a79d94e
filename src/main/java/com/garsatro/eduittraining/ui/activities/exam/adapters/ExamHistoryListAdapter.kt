/*
 * Shows the user's past exam attempts in a RecyclerView. Each row gets a date built from the
 * stored timestamp string, a percentage result, and a gauge coloured by whether the attempt
 * passed. The list can be null. changeDataSet swaps it and redraws every row.
 */
package com.garsatro.eduittraining.ui.activities.exam.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.tcdb.exam_history.ExamHistory

import java.text.SimpleDateFormat
import java.util.Calendar

class ExamHistoryListAdapter(private val context: Context, private var historyList: List<ExamHistory>?) : androidx.recyclerview.widget.RecyclerView.Adapter<ExamHistoryListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.layout_exam_history_row, parent, false)
        return ViewHolder(v)
    }

    @SuppressLint("DefaultLocale")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null list gives a count of 0, so no binding takes place. The empty check guards the
        // index below.
        historyList?.let {
            if (it.isNotEmpty()) {
                val historyItem = it[position]
                // The stored date must match this pattern exactly. Otherwise parse throws
                // ParseException and binding fails.
                val simpleDateFormat = SimpleDateFormat("yyyy.MM.dd HH:mm:ss")
                val date = simpleDateFormat.parse(historyItem.date)
                val calendar = Calendar.getInstance()
                calendar.time = date
                val day: Int = calendar[Calendar.DAY_OF_MONTH]
                // Calendar.MONTH is zero-based, so 0 maps to month_1 and 11 maps to month_12. The
                // else branch cannot be reached for valid months.
                val monthOfYear: String = when (calendar[Calendar.MONTH]) {
                    0 -> context.getString(R.string.month_1)
                    1 -> context.getString(R.string.month_2)
                    2 -> context.getString(R.string.month_3)
                    3 -> context.getString(R.string.month_4)
                    4 -> context.getString(R.string.month_5)
                    5 -> context.getString(R.string.month_6)
                    6 -> context.getString(R.string.month_7)
                    7 -> context.getString(R.string.month_8)
                    8 -> context.getString(R.string.month_9)
                    9 -> context.getString(R.string.month_10)
                    10 -> context.getString(R.string.month_11)
                    11 -> context.getString(R.string.month_12)
                    else -> context.getString(R.string.month_1)
                }
                val year: Int = calendar[Calendar.YEAR]
                // Pads to two digits, so hour 9 becomes "09". The type is Any because one branch
                // yields a String and the other an Int.
                val hour: Any = if (calendar[Calendar.HOUR_OF_DAY] < 10) {
                    "0" + calendar[Calendar.HOUR_OF_DAY]
                } else {
                    calendar[Calendar.HOUR_OF_DAY]
                }
                val minutes: Any = if (calendar[Calendar.MINUTE] < 10) {
                    "0" + calendar[Calendar.MINUTE]
                } else {
                    calendar[Calendar.MINUTE]
                }
                // Day and year are not padded. Two spaces separate the date from the time.
                holder.textDate.text = "$day $monthOfYear $year  $hour:$minutes"
                with(holder.textResult) {
                    // The result string may use a comma as the decimal mark. "87,5" is shown as
                    // "87.5%".
                    this.text = historyItem.result.replace(",", ".") + "%"
                    // The gauge takes an Int, so 87.5 is truncated to 87. A result that is not
                    // numeric throws NumberFormatException here.
                    holder.gauge1.value = historyItem.result.replace(",", ".").toDouble().toInt()
                    // The colour comes from the stored isPassed flag, not from the percentage
                    // value.
                    if (historyItem.isPassed) {
                        this.setTextColor(ContextCompat.getColor(this.context, R.color.colorGreen))
                        holder.gauge1.pointStartColor = ContextCompat.getColor(this.context, R.color.colorGreen)
                    } else {
                        this.setTextColor(ContextCompat.getColor(this.context, R.color.red_vibrant))
                        holder.gauge1.pointStartColor = ContextCompat.getColor(this.context, R.color.red_vibrant)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int = historyList?.size ?: 0

    /**
     * Replaces the whole list, null included, and redraws every row instead of diffing.
     */
    fun changeDataSet(list: List<ExamHistory>?) {
        this.historyList = list
        notifyDataSetChanged()
    }


    class ViewHolder(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
        val textDate: TextView = view.findViewById(R.id.text_exam_date)
        val textResult: TextView = view.findViewById(R.id.text_result)
        val gauge1: pl.pawelkleczkowski.customgauge.CustomGauge = view.findViewById(R.id.gauge1)
    }


}
