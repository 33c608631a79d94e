/*
 * Supplies Spinner rows from a list of strings and builds the closed view and the dropdown rows
 * with the same method, so both look alike. Each row shows its string, and positions 1 to 11 also
 * show an image tinted with a fixed color chosen by index. Position 0 and any position above 11
 * hide the image. The color follows the index and not the text, so reordering the list changes
 * which label gets which color.
 */
package com.garsatro.eduittraining.ui.activities.user.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.garsatro.eduittraining.R

/**
 * The layout resource passed to ArrayAdapter is 0 because every view is built in createItemView
 * instead of by the default text layout.
 */
class SpinnerTypeOfSpecializationAdapter(ctx: Context, arrayList: ArrayList<String>) :
    ArrayAdapter<String>(ctx, 0, arrayList) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createItemView(position, convertView, parent)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createItemView(position, convertView, parent)
    }

    /**
     * Reuses convertView when the spinner offers one and otherwise inflates a new row. For
     * example, position 3 shows the image tinted colorDarkPurple, and position 0 hides it.
     */
    private fun createItemView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)
        var row = convertView

        // attachToRoot is false because the spinner adds the row to its parent.
        if (row == null) row =
            LayoutInflater.from(context).inflate(R.layout.item_spinner_type_of_event, parent, false)

        // A null item returns the row unchanged, so a recycled row keeps its old text and color.
        if (item != null) {
            // The holder is not stored on the row, so the lookups run again on every call.
            val itemHolder = ItemHolder(row)

            itemHolder.type.text = item

            // Each position has its own color marker; other positions show none
            when (position) {
                1 -> {
                    itemHolder.colorType.visibility = View.VISIBLE
                    val colorType: Int = ContextCompat.getColor(context, R.color.blue_medium)
                    itemHolder.colorType.setColorFilter(colorType)
                }
                2 -> {
                    itemHolder.colorType.visibility = View.VISIBLE
                    val colorType: Int = ContextCompat.getColor(context, R.color.colorGreen)
                    itemHolder.colorType.setColorFilter(colorType)
                }
                3 -> {
                    itemHolder.colorType.visibility = View.VISIBLE
                    val colorType: Int = ContextCompat.getColor(context, R.color.colorDarkPurple)
                    itemHolder.colorType.setColorFilter(colorType)
                }
                4 -> {
                    itemHolder.colorType.visibility = View.VISIBLE
                    val colorType: Int = ContextCompat.getColor(context, R.color.gray)
                    itemHolder.colorType.setColorFilter(colorType)
                }
                5 -> {
                    itemHolder.colorType.visibility = View.VISIBLE
                    val colorType: Int = ContextCompat.getColor(context, R.color.color_5)
                    itemHolder.colorType.setColorFilter(colorType)
                }
                6 -> {
                    itemHolder.colorType.visibility = View.VISIBLE
                    val colorType: Int = ContextCompat.getColor(context, R.color.color_3)
                    itemHolder.colorType.setColorFilter(colorType)
                }
                7 -> {
                    itemHolder.colorType.visibility = View.VISIBLE
                    val colorType: Int = ContextCompat.getColor(context, R.color.orange_vibrant)
                    itemHolder.colorType.setColorFilter(colorType)
                }
                8 -> {
                    itemHolder.colorType.visibility = View.VISIBLE
                    val colorType: Int = ContextCompat.getColor(context, R.color.blue)
                    itemHolder.colorType.setColorFilter(colorType)
                }
                9 -> {
                    itemHolder.colorType.visibility = View.VISIBLE
                    val colorType: Int = ContextCompat.getColor(context, R.color.color_1)
                    itemHolder.colorType.setColorFilter(colorType)
                }
                10 -> {
                    itemHolder.colorType.visibility = View.VISIBLE
                    val colorType: Int = ContextCompat.getColor(context, R.color.colorSilver)
                    itemHolder.colorType.setColorFilter(colorType)
                }
                11 -> {
                    itemHolder.colorType.visibility = View.VISIBLE
                    val colorType: Int = ContextCompat.getColor(context, R.color.colorYellow)
                    itemHolder.colorType.setColorFilter(colorType)
                }
                else -> itemHolder.colorType.visibility = View.GONE
            }
        }
        // row cannot be null here because it was either passed in or just inflated.
        return row!!
    }

    /**
     * Holds the views looked up in one row. row!! would throw on null, but createItemView always
     * passes a non-null row.
     */
    private class ItemHolder(row: View?) {
        val item: LinearLayout = row!!.findViewById(R.id.item)
        val type: TextView = row!!.findViewById(R.id.event_type)
        val colorType: ImageView = row!!.findViewById(R.id.color_of_type)

    }
}
