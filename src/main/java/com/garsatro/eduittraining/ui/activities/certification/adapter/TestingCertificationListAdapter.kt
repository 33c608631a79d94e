/*
 * Fills a RecyclerView with certification cards, picking Polish or English fields for each item
 * from the activity's saved language. onCreateViewHolder inflates testing_certification_item, and
 * ViewHolder looks up its child views once. onBindViewHolder then reads the list entry at the
 * position and writes its logo, background, name, description and URL into those views. It also
 * makes the URL text open an ACTION_VIEW intent through the owning activity.
 */
package com.garsatro.eduittraining.ui.activities.certification.adapter

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.models.Certification
import com.garsatro.eduittraining.ui.activities.BaseActivity

class TestingCertificationListAdapter(
    private val baseActivity: BaseActivity,
    private val listOfCertifications: List<Certification>
) :
    RecyclerView.Adapter<TestingCertificationListAdapter.ViewHolder>() {

    /**
     * Looks up each child view once per inflated row, so binding does not repeat findViewById;
     * bodyContent is fetched here but never written during binding.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val bodyContent: LinearLayout = view.findViewById(R.id.body_content)
        val layoutLogo: LinearLayout = view.findViewById(R.id.layout_logo)
        val logo: ImageView = view.findViewById(R.id.logo)
        val nameOfCertification: TextView = view.findViewById(R.id.name_of_certification)
        val description: TextView = view.findViewById(R.id.description)
        val urlOfCertification: TextView = view.findViewById(R.id.url_of_certification)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The cast requires the layout's root to be a RelativeLayout, otherwise a
        // ClassCastException is thrown; attachToRoot is false because RecyclerView attaches the
        // row itself.
        val view = LayoutInflater.from(baseActivity)
            .inflate(R.layout.testing_certification_item, parent, false) as RelativeLayout

        return ViewHolder(
            view
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val certification = listOfCertifications[position]

        // Only the exact value "pl" selects the Polish fields; the default "en", a missing key, or
        // any other language code falls to the English branch.
        val lang = baseActivity.preferenceManager.getString("language", "en")

        if (lang == "pl") {
            certification.backgroundPL?.let {
                holder.layoutLogo.setBackgroundColor(it)
            }
            holder.logo.setImageDrawable(certification.logoPL)
            holder.nameOfCertification.text = certification.namePL
            holder.description.text = certification.descriptionPL
            holder.urlOfCertification.text = certification.urlPL
            // A new listener replaces the previous one on every bind, so a recycled row opens the
            // URL of the item it now shows.
            holder.urlOfCertification.setOnClickListener {
                val openURL =
                    Intent(Intent.ACTION_VIEW, Uri.parse(certification.urlPL))
                baseActivity.startActivity(openURL)
            }
        } else {
            certification.backgroundEN?.let {
                holder.layoutLogo.setBackgroundColor(it)
            }
            holder.logo.setImageDrawable(certification.logoEN)
            holder.nameOfCertification.text = certification.nameEN
            holder.description.text = certification.descriptionEN
            holder.urlOfCertification.text = certification.urlEN
            holder.urlOfCertification.setOnClickListener {
                val openURL =
                    Intent(Intent.ACTION_VIEW, Uri.parse(certification.urlEN))
                baseActivity.startActivity(openURL)
            }
        }
    }

    override fun getItemCount() = listOfCertifications.size
}
