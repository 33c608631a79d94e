/*
 * Shows job offers as rows of a RecyclerView, one row per OfferListModel, and turns each click on
 * a row into a call to the openDetailsDialog callback with that row's Offer. onCreateViewHolder
 * inflates the row layout with jobOffers as the context, and onBindViewHolder first passes the row
 * view to the inherited setAnimatedView, then calls setData. setData fills the header flags,
 * title, company, location and salary. setNewList swaps the whole list and redraws every row.
 */
package com.garsatro.eduittraining.ui.activities.job.offers.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.offers.Offer
import com.garsatro.eduittraining.models.OfferListModel
import com.garsatro.eduittraining.ui.activities.job.offers.JobOffers
import com.garsatro.eduittraining.ui.utils.recycler.RecyclerAdapter
import com.garsatro.eduittraining.utils.StringUtils

class OfferListAdapter(
    private val jobOffers: JobOffers,
    private var listOfOffer: List<OfferListModel>,
    private val openDetailsDialog: (offer: Offer) -> Unit
): RecyclerAdapter<OfferListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(jobOffers).inflate(R.layout.body_offer_list, parent, false)
        // The cast requires the root of body_offer_list to be a RelativeLayout, otherwise
        // inflation ends in a ClassCastException.
        return ViewHolder(v as RelativeLayout)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = holder.item
        setAnimatedView(position, item)

        setData(holder, position)

    }

    /**
     * The offer's database id is the row id, which RecyclerView uses when stable ids are enabled.
     */
    override fun getItemId(position: Int): Long {
        return listOfOffer[position].offer.id
    }

    /**
     * Rows are recycled, so every view this method touches is given an explicit visibility on each
     * bind rather than relying on the layout defaults.
     */
    private fun setData(holder: ViewHolder, position: Int) {
        val offer = listOfOffer[position].offer

        //-header-
        if(offer.promoted){
            holder.promotedText.visibility = View.VISIBLE
            holder.board.visibility = View.VISIBLE
            holder.boardMargin.visibility = View.VISIBLE
        }else{
            holder.promotedText.visibility = View.GONE
            holder.board.visibility = View.GONE
            holder.boardMargin.visibility = View.GONE
        }
        if(offer.isFavorites){
            holder.imageLike.visibility = View.VISIBLE
        }else{
            holder.imageLike.visibility = View.GONE
        }

        //-offerName-
        holder.textOfferName.text = offer.title

        //-companyName-
        holder.textCompanyName.text = offer.company

        //-location-
        holder.remote.visibility = View.GONE
        var citiesValue = ""
        // The "remote" entry only toggles the badge and every other entry is joined with ", ", so
        // ["remote", "Berlin", "Paris"] gives a visible badge and the text "Berlin, Paris".
        StringUtils().getOfferLocation(offer.location).forEach {
            if (it == "remote") {
                holder.remote.visibility = View.VISIBLE
            } else {
                citiesValue = if (citiesValue.isEmpty()) {
                    it
                } else {
                    "$citiesValue, $it"
                }
            }
        }
        // The cities text is written only when there is something to show, and otherwise the whole
        // location block is hidden.
        holder.localization.visibility = if (citiesValue.isNotEmpty()) {
            holder.cities.text = citiesValue
            View.VISIBLE
        } else {
            View.GONE
        }

        //-salary-
        holder.salary.visibility = if (
            offer.salaryMin != null ||
            offer.salaryMax != null ||
            offer.salaryFrequency != null ||
            offer.salaryCurrency != null
        ) {

            // Min 3000 and max 5000 give "3000 - 5000 / " plus the month string, and max alone
            // gives "5000 / " plus that string. If only frequency or currency is set, the string
            // stays empty and the salary block is hidden.
            var salaryValue = ""

            if (offer.salaryMin != null) {
                salaryValue += offer.salaryMin.toString()
            }

            if (offer.salaryMax != null) {
                salaryValue +=
                    if (salaryValue.isNotEmpty()){
                        " - ${offer.salaryMax}"
                    }else{
                        offer.salaryMax.toString()
                    }
            }

            if (salaryValue.isNotEmpty()) {
                salaryValue += " / " + jobOffers.getString(R.string.month)
                holder.salaryValue.text = salaryValue
                holder.salaryValue.visibility = View.VISIBLE
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            View.GONE
        }

        //setListener
        holder.item.setOnClickListener {
            openDetailsDialog(offer)
        }
    }

    override fun getItemCount(): Int = listOfOffer.size

    /**
     * Looks up every child view once per holder, so binding a recycled row does not repeat the
     * findViewById calls.
     */
    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        val promotedText: TextView = v.findViewById(R.id.promoted_text)
        val imageLike: ImageView = v.findViewById(R.id.image_like)
        val board: RelativeLayout = v.findViewById(R.id.board)
        val boardMargin: RelativeLayout = v.findViewById(R.id.board_margin_start)

        val bodyContent: RelativeLayout = v.findViewById(R.id.body_content)
        val item: RelativeLayout = v.findViewById(R.id.item)

        val textOfferName: TextView = v.findViewById(R.id.text_offer_name)
        val textCompanyName: TextView = v.findViewById(R.id.text_company_name)

        val localization: LinearLayout = v.findViewById(R.id.localization)
        val cities: TextView = v.findViewById(R.id.cities)
        val remote: LinearLayout = v.findViewById(R.id.remote)
        val salary: LinearLayout = v.findViewById(R.id.salary)
        val salaryValue: TextView = v.findViewById(R.id.salary_value)

    }

    /**
     * notifyDataSetChanged rebinds all rows, because there is no diff between the old list and the
     * new one.
     */
    fun setNewList(listOffer: List<OfferListModel>){
        listOfOffer = listOffer
        notifyDataSetChanged()
    }


}
