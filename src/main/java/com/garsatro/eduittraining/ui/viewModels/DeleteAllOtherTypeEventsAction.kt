/*
 * A () -> Unit that calls userRepositories.deleteAllEventsByType with the type fixed to
 * Event.OTHER_TYPE, needing no argument.
 */
package com.garsatro.eduittraining.ui.viewModels

import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.repositories.UserRepositories

internal class DeleteAllOtherTypeEventsAction(private val userRepositories: UserRepositories)
    : ()-> Unit {
    override fun invoke() {
        userRepositories.deleteAllEventsByType(Event.OTHER_TYPE)
    }
}
