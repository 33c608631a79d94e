/*
 * Exposes UserRepositories.getAllNotLiveNotifications as a () -> List<Notification> function
 * object; each invoke makes one repository call and returns its plain list.
 */
package com.garsatro.eduittraining.ui.viewModels

import com.garsatro.eduittraining.database.userdb.Notification
import com.garsatro.eduittraining.repositories.UserRepositories

internal class GetAllNotLiveNotificationsLambda(private val userRepositories: UserRepositories) : () -> List<Notification> {
    override fun invoke(): List<Notification> {
        return userRepositories.getAllNotLiveNotifications()
    }
}
