/*
 * A () -> Unit that calls userRepositories.deleteAllEventsByType with the type fixed to
 * Event.TRAINING_TYPE, so callers supply no argument.
 */
package com.garsatro.eduittraining.ui.viewModels

import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.repositories.UserRepositories

internal class DeleteAllTrainingTypeEventsAction(private val userRepositories: UserRepositories)
    : ()-> Unit {
    override fun invoke() {
        userRepositories.deleteAllEventsByType(Event.TRAINING_TYPE)
    }
}
