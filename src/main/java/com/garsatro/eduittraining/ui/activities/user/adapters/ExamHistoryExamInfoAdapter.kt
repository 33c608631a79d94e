/*
 * Shows past exam attempts as RecyclerView rows, each with the exam name or a placeholder when it
 * is null, a reformatted date, the percentage result, and a gauge coloured by whether the attempt
 * passed. The "more" icon opens a popup menu with only a delete item. The delete callback gets the
 * row's adapter position read when the icon is clicked, not the position from the last bind.
 * removeItem and restoreItem change the given list and send only per-item notifications; refresh
 * forces a full rebind.
 */
package com.garsatro.eduittraining.ui.activities.user.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.userdb.Speech
import com.garsatro.eduittraining.models.ExamHistoryExamInfo
import com.garsatro.eduittraining.ui.activities.BaseActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import pl.pawelkleczkowski.customgauge.CustomGauge

/**
 * When the "more" icon is clicked, context is cast to BaseActivity, so it must be one for the
 * clicks to work.
 */
class ExamHistoryExamInfoAdapter(
        private var context: Context,
        private var listOfExamHistoryExamInfo: MutableList<ExamHistoryExamInfo>,
        private var listenerDelete: ((Int) -> Unit)? = null,
        private var shared: ((Speech) -> Unit)? = null
) :
        RecyclerView.Adapter<ExamHistoryExamInfoAdapter.ViewHolder>() {

    /**
     * Caches the views of one exam_history_exam_info_item row, including the CustomGauge that
     * shows the result, so binding needs no repeated lookups.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textExamName: TextView = view.findViewById(R.id.text_exam_name)
        val textDate: TextView = view.findViewById(R.id.text_exam_date)
        val textResult: TextView = view.findViewById(R.id.text_result)
        val gauge1: CustomGauge = view.findViewById(R.id.gauge1)
        val more: ImageView = view.findViewById(R.id.more)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.exam_history_exam_info_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val examHistoryExamInfo = listOfExamHistoryExamInfo[position]



        //Устанавливаем название теста или если теста уже нету то то сообщение что тест был удален
        var testNameResult:String? = examHistoryExamInfo.examName
        if(testNameResult == null){
            testNameResult = context.getString(R.string.not_found_exam_name)
        }
        holder.textExamName.text = testNameResult


        //Форматирование строки даты и получение времени
        val dataFormat = SimpleDateFormat("yyyy.MM.dd HH:mm:ss").parse(examHistoryExamInfo.date)
        // The stored date string must match "yyyy.MM.dd HH:mm:ss"; otherwise
        // SimpleDateFormat.parse throws ParseException. Parsing and the Calendar both use the
        // device's default time zone.
        val calendar: Calendar = Calendar.getInstance().apply {
            time = dataFormat
        }

        // The day is not zero-padded, while month, hour and minute are. For example, day 5, month
        // index 2, hour 9 and minute 7 give "5.03.<year>  09:07".
        val cDay = calendar.get(Calendar.DAY_OF_MONTH)

        // Calendar.MONTH is zero-based, hence the +1. Values below 10 become padded strings while
        // larger ones stay Int, which string concatenation handles alike.
        val cMonth = if (calendar.get(Calendar.MONTH) + 1 < 10) "0" + (calendar.get(Calendar.MONTH) + 1) else calendar.get(Calendar.MONTH) + 1
        val cYear = calendar.get(Calendar.YEAR)
        val cHOUR_OF_DAY = if (calendar.get(Calendar.HOUR_OF_DAY) < 10) "0" + calendar.get(Calendar.HOUR_OF_DAY) else calendar.get(Calendar.HOUR_OF_DAY)
        val cMinute = if (calendar.get(Calendar.MINUTE) < 10) "0" + calendar.get(Calendar.MINUTE) else calendar.get(Calendar.MINUTE)

        //Установка времени в поле даты
        holder.textDate.text = "" + cDay + "." + cMonth + "." + cYear + "  " + cHOUR_OF_DAY + ":" + cMinute

        //Устанавливаем информацию о результате
        holder.textResult.text = examHistoryExamInfo.result.replace(",", ".") + "%"

        //Устанавливаем кастомный градиент в зависимости от результата и цвет числа результата
        holder.gauge1.value = examHistoryExamInfo.result.replace(",", ".").toDouble().toInt()
        // The result string may use a comma as the decimal separator, so it is converted to a dot
        // before display and parsing. For example, "87,5" shows "87.5%" and the gauge, which
        // truncates, shows 87. Both colour branches set the text and the gauge, so a recycled row
        // does not keep the other colour.
        if (examHistoryExamInfo.isPassed) {
            holder.textResult.setTextColor(ContextCompat.getColor(holder.textResult.context, R.color.colorGreen))
            holder.gauge1.pointStartColor = ContextCompat.getColor(holder.textResult.context, R.color.colorGreen)
        } else {
            holder.textResult.setTextColor(ContextCompat.getColor(holder.textResult.context, R.color.red_vibrant))
            holder.gauge1.pointStartColor = ContextCompat.getColor(holder.textResult.context, R.color.red_vibrant)
        }



            // adapterPosition is read at click time because removeItem sends only
            // notifyItemRemoved, which leaves the positions from earlier binds stale for later
            // rows. NO_POSITION, for a row being removed or not yet laid out, skips the menu.
            holder.more.setOnClickListener {
                val baseActivity = (context as BaseActivity)
                baseActivity.clickHelper.click(holder.more)
                val currentPosition = holder.adapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) {
                    popupMenu(holder.more, currentPosition)
                }
            }

    }



    /**
     * Inflates a menu with only a delete item; it is shown before the click listener is attached,
     * and the listener handles any click made after that.
     */
    private fun popupMenu(view: View, position: Int) {
        val popupMenu: PopupMenu = PopupMenu(context, view)
        popupMenu.menuInflater.inflate(R.menu.menu_delete, popupMenu.menu)
        popupMenu.show()
        popupMenu.setOnMenuItemClickListener {
            when(it.itemId){
                // Passes the row's adapter position taken when the menu was opened.
                R.id.delete_btn -> {listenerDelete?.invoke(position)}
            }
            // Returning true consumes the click for every menu item.
            true
        }
    }

    override fun getItemCount(): Int {
        return listOfExamHistoryExamInfo.size
    }

    /**
     * Returns the adapter's own list, so changes through it bypass the notify calls.
     */
    fun getData(): List<ExamHistoryExamInfo> {
        return listOfExamHistoryExamInfo
    }



    /**
     * position must be in 0 until size. No full refresh follows, because delete positions come
     * from adapterPosition at click time.
     */
    fun removeItem(position: Int) {
        listOfExamHistoryExamInfo.removeAt(position)
        // notify the item removed by position
        // to perform recycler view delete animations
        notifyItemRemoved(position)
    }

    /**
     * position may be from 0 to size inclusive; the row animates in without rebinding the others.
     */
    fun restoreItem(item: ExamHistoryExamInfo, position: Int) {
        listOfExamHistoryExamInfo.add(position, item)
        // notify item added by position
        notifyItemInserted(position)
    }

    /**
     * Rebinds every row without item animations; use it after changes made outside removeItem and
     * restoreItem.
     */
    fun refresh(){
        notifyDataSetChanged()
    }
}
