/*
 * Wraps UserRepositories.getLiveNotification as a (Long) -> LiveData<Notification> function
 * object; invoke passes the id through unchanged and returns the repository's LiveData as is.
 */
package com.garsatro.eduittraining.ui.viewModels

import androidx.lifecycle.LiveData
import com.garsatro.eduittraining.database.userdb.Notification
import com.garsatro.eduittraining.repositories.UserRepositories

internal class GetNotificationLambda(private val userRepositories: UserRepositories) : (Long) -> LiveData<Notification> {
    override fun invoke(id: Long): LiveData<Notification> {
        return userRepositories.getLiveNotification(id)
    }
}
