package com.garsatro.eduittraining.ui.activities.user.fragments

import com.garsatro.eduittraining.database.userdb.Experience
import com.garsatro.eduittraining.repositories.UserRepositories

class SaveLocallyAction(
    val fragment: ExperienceFragment,
    val userExperience: Experience
): () -> Unit {
    override fun invoke() {
        Thread {
            // This runs off the calling thread. requireContext throws if the fragment is no longer
            // attached when the thread runs.
            UserRepositories(fragment.requireContext()).insertExperience(userExperience)
        }.start()
    }
}
