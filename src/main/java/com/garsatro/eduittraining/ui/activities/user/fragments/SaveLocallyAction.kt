package com.garsatro.eduittraining.ui.activities.user.fragments

import com.garsatro.eduittraining.database.userdb.Experience
import com.garsatro.eduittraining.repositories.UserRepositories

class SaveLocallyAction(
    val fragment: ExperienceFragment,
    val userExperience: Experience
): () -> Unit {
    // Taken when the action is built on the main thread, so the thread does not need the fragment
    // to be attached when it runs.
    private val repositoryContext = fragment.requireContext().applicationContext

    override fun invoke() {
        Thread {
            UserRepositories(repositoryContext).insertExperience(userExperience)
        }.start()
    }
}
