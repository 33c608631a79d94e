/*
 * Shows a list of countries, each with a flag and a single-choice check, and reports the chosen
 * country code through clickItem. The init block inserts an entry named "none" right after the
 * first entry with code "pl_pl" (any case), and binding draws such entries as a divider row.
 * selectPosition holds the one checked row, with -1 for none, and the check buttons redraw the old
 * and new rows through notifyItemChanged.
 */
package com.garsatro.eduittraining.ui.activities.user.adapters

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.models.CountryItemModel
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.utils.helper.ClickHelper

import java.util.Locale

/**
 * The divider is inserted into the list passed in, so positions after it shift by one.
 * selectPosition starts at -1 unless the caller passes a row to preselect.
 */
class CountryRecyclerAdapter (private val context: Context,
                              private val countries: MutableList<CountryItemModel>,
                              private val clickItem: (String) -> Unit,
                              private var selectPosition : Int = -1): RecyclerView.Adapter<CountryRecyclerAdapter.ViewHolder>() {

    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val item: RelativeLayout = view.findViewById(R.id.item)
        val nameOfCountry: TextView = view.findViewById(R.id.name_of_country)
        val logoImageView: ImageView = view.findViewById(R.id.logoImageView)
        val layoutBtn: LinearLayout = view.findViewById(R.id.layout_btn)
        val checkIsShow: ImageButton = view.findViewById(R.id.checkIsShow)
        val checkIsHide: ImageButton = view.findViewById(R.id.checkIsHide)
        val divider: LinearLayout = view.findViewById(R.id.divider)
    }

    init {
        // The divider after Poland is in the list before the RecyclerView first counts the rows.
        val polandPosition = countries.indexOfFirst { item -> item.code.any { it.lowercase(Locale.ROOT) == "pl_pl" } }
        // Example: de_de, pl_pl and fr_fr at 0, 1 and 2 give polandPosition 1; size 3 > 2 and
        // entry 2 is not "none", so the list becomes de_de, pl_pl, none, fr_fr. Nothing is
        // inserted if the Poland entry is last or absent.
        if (polandPosition != -1 && countries.size > polandPosition + 1 && countries[polandPosition + 1].name != "none") {
            countries.add(polandPosition + 1, CountryItemModel(code = mutableListOf(), name = "none"))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_of_countries_list, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var codeOfCountry = ""
        val currentItem = countries[position]
        // Both branches set both visibilities because a recycled holder may carry either state.
        if(currentItem.name != "none") {
            holder.divider.visibility = View.GONE
            holder.item.visibility = View.VISIBLE
            holder.item.animation = AnimationUtils.loadAnimation(holder.itemView.context, R.anim.recycler_anim)
            holder.nameOfCountry.text = currentItem.name
            holder.nameOfCountry.setTextColor(ContextCompat.getColor(context, R.color.black))
            // Codes are tried in order until one resolves to a drawable. A failing code shows the
            // fallback flag and sets codeOfCountry to "none", but the loop goes on: with codes
            // xx_xx and pl_pl, where only pl_pl has a drawable, the row ends with the pl_pl flag
            // and code.
            for (countryCode in currentItem.code) {
                try {
                    if (countryCode.lowercase(Locale.ROOT) == "pl_pl") {
                        // A "none" entry after this country is shown as a divider
                        if (countries.size > position + 1) {
                            if (countries[position + 1].name != "none") {
                                // init has added it already, so this adds nothing; checking
                                // the next name first means rebinding adds at most one "none"
                                // after the entry.
                                countries.add(position + 1, CountryItemModel(code = mutableListOf(), name = "none"))
                            }
                        }
                    }
                    val drawable = getDrawable(countryCode.lowercase(Locale.ROOT))
                    if(drawable != null) {
                        holder.logoImageView.setImageDrawable(drawable)
                        codeOfCountry = countryCode
                        break
                    }
                } catch (e: Exception) {
                    // Reached when the lookup throws, as Resources.getDrawable does for the id 0
                    // that getIdentifier returns for an unknown name.
                    holder.logoImageView.setImageDrawable(context.getDrawable(R.drawable.none))
                    codeOfCountry = "none"
                }
            }

            if (position == selectPosition) {
                holder.checkIsShow.visibility = View.VISIBLE
                holder.checkIsHide.visibility = View.GONE
            } else {
                holder.checkIsShow.visibility = View.GONE
                holder.checkIsHide.visibility = View.VISIBLE
            }

            // Tapping the shown check clears the selection, redraws the old row and reports an
            // empty code.
            holder.checkIsShow.setOnClickListener {
                ClickHelper(context as BaseActivity).click(holder.checkIsShow)
                val oldSelectPosition = selectPosition
                selectPosition = -1
                if (oldSelectPosition != -1) notifyItemChanged(oldSelectPosition)
                clickItem("")
            }

            // position and codeOfCountry are captured from this bind. Both the old and the new
            // rows are redrawn, so only one check stays shown.
            holder.checkIsHide.setOnClickListener {
                ClickHelper(context as BaseActivity).click(holder.checkIsHide)
                val oldSelectPosition = selectPosition
                selectPosition = position
                if (oldSelectPosition != -1) notifyItemChanged(oldSelectPosition)
                notifyItemChanged(position)
                clickItem(codeOfCountry)
            }
        } else {
            holder.divider.visibility = View.VISIBLE
            holder.item.visibility = View.GONE
        }
    }

    private fun getDrawable(name: String): Drawable? {
        val resource: Resources = context.resources
        // The drawable name is looked up in the app's own package.
        return resource.getDrawable(resource.getIdentifier(name, "drawable", context.packageName));
    }

    /**
     * Divider entries are counted too, since they sit in the same list.
     */
    override fun getItemCount(): Int {
        return countries.size
    }
}
