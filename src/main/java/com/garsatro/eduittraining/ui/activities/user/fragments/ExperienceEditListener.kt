/*
 * Turns ExperienceFragment.addNewExperience into a function value that receives the experience
 * chosen for editing.
 */
package com.garsatro.eduittraining.ui.activities.user.fragments

import com.garsatro.eduittraining.database.userdb.Experience

class ExperienceEditListener(
    val fragment: ExperienceFragment
): (Experience) -> Unit {
    override fun invoke(itemToEdit: Experience) {
        fragment.addNewExperience(itemToEdit)
    }
}
