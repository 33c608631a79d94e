/*
 * Builds the closed spinner and its drop-down rows the same way: inflate or reuse one row layout,
 * set the item's text and tint the marker from typeColors by position.
 */
package com.garsatro.eduittraining.ui.utils.spinner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.garsatro.eduittraining.R

/**
 * Event type spinner: each type (1 exam … 6 other) shows the colour marker used for it in the
 * event details; position 0 is the placeholder and shows none.
 */
class SpinnerTypeOfEventAdapter(ctx: Context, arrayList: ArrayList<String>) :
    ArrayAdapter<String>(ctx, 0, arrayList) {

    /**
     * Is indexed by position - 1, so position 1 takes the first colour and position 6 the last;
     * the strings after the placeholder must follow this order.
     */
    private val typeColors = listOf(
        R.color.blue_medium,
        R.color.colorGreen,
        R.color.colorDarkPurple,
        R.color.orange_vibrant,
        R.color.blue,
        R.color.colorYellow
    )

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createItemView(position, convertView, parent)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createItemView(position, convertView, parent)
    }

    private fun createItemView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A reused row keeps the marker's earlier visibility and tint, so both branches below set
        // the visibility.
        val row = convertView
            ?: LayoutInflater.from(context).inflate(R.layout.item_spinner_type_of_event, parent, false)
        row.findViewById<TextView>(R.id.event_type).text = getItem(position)
        val colorType = row.findViewById<ImageView>(R.id.color_of_type)
        // Position 0 and any position past the sixth hide the marker and show text only; e.g.
        // position 3 uses colorDarkPurple.
        if (position in 1..typeColors.size) {
            colorType.visibility = View.VISIBLE
            colorType.setColorFilter(ContextCompat.getColor(context, typeColors[position - 1]))
        } else {
            colorType.visibility = View.GONE
        }
        return row
    }
}
