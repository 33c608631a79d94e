/*
 * Returns one Notification directly from UserRepositories.getNotLiveNotification for a Long id, as
 * a (Long) -> Notification function object without LiveData.
 */
package com.garsatro.eduittraining.ui.viewModels

import com.garsatro.eduittraining.database.userdb.Notification
import com.garsatro.eduittraining.repositories.UserRepositories

internal class GetNotLiveNotificationByIdLambda(private val userRepositories: UserRepositories) : (Long) -> Notification {
    override fun invoke(id: Long): Notification {
        return userRepositories.getNotLiveNotification(id)
    }
}
