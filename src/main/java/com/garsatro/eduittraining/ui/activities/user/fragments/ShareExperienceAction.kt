/*
 * Builds a read-only details view for one Experience and shows it in a CustomDialog when invoked,
 * so an instance can be passed wherever an (Experience) -> Unit callback is expected. It inflates
 * the details layout, fills the specialization, institution, responsibilities and date fields from
 * the Experience, then hands the finished view to the dialog.
 */
package com.garsatro.eduittraining.ui.activities.user.fragments

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.userdb.Experience
import com.garsatro.eduittraining.ui.utils.dialogs.CustomDialog

class ShareExperienceAction(private val fragment: ExperienceFragment) : (Experience) -> Unit {
    override fun invoke(experience: Experience) {
        val inflater = LayoutInflater.from(fragment.context)
        val view = inflater.inflate(R.layout.latout_experience_details, null)
        view.findViewById<TextView>(R.id.name).run {
            // Specialization holds either free text or a numeric index into the jobs_list array,
            // so a value like "2" shows the third entry of that array, while non-numeric text is
            // shown as is.
            if(experience.specialization.toIntOrNull() == null){
                setText(experience.specialization)
            }else{
                val listOfJobs = arrayListOf<String>(*fragment.resources.getStringArray(R.array.jobs_list))
                setText(listOfJobs[experience.specialization.toInt()])
            }

        }
        view.findViewById<TextView>(R.id.name_of_institution_value).run {
            setText(experience.nameOfInstitution)
        }

        view.findViewById<LinearLayout>(R.id.responsibilities_layout).run {
            // With no responsibilities the whole section is hidden rather than shown empty.
            if (experience.responsibilities != null) {
                view.findViewById<TextView>(R.id.responsibilities_value).run {
                    setText(experience.responsibilities)
                }
                this.visibility = View.VISIBLE
            } else {
                this.visibility = View.GONE
            }
        }

        view.findViewById<TextView>(R.id.date_value).run {
            // The end part falls back to the currently string when dateEnd is null or empty or the
            // currently flag is set; for example, a start of 01.2020 and an end of 05.2021 with
            // the flag unset give 01.2020 - 05.2021.
            val date = StringBuilder(experience.dateStart)
                .append(
                    if (experience.dateEnd != null && experience.dateEnd != "" && !experience.currently) {
                        " - " + experience.dateEnd
                    } else {
                        " - " + fragment.requireContext().getText(R.string.currently)
                    }
                )
                .toString()

            setText(date)
        }

        CustomDialog(fragment.requireContext(), view = view).showDialog()
    }
}
