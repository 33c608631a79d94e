/*
 * Writes the notification held in the reference through a new repository.
 */
package com.garsatro.eduittraining.ui.activities.events

import com.garsatro.eduittraining.database.userdb.Notification
import com.garsatro.eduittraining.repositories.UserRepositories
import kotlin.jvm.internal.Ref

suspend fun Events.storeNotification(findNotification: Ref.ObjectRef<Notification?>){
    // The reference must be non-null, or !! throws.
    UserRepositories(this).insertNotification(findNotification.element!!)
}
