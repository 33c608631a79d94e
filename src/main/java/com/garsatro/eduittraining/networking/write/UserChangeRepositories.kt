/*
 * Receives the replies to the profile edit and the avatar upload or removal requests that
 * UserServer.checkChangeList sends. A successful reply clears the matching preference flag, so a
 * failed one leaves it set for the next run. Avatar replies also save the new server avatar state
 * into the stored user on a new thread.
 */
package com.garsatro.eduittraining.networking.write

import android.app.Activity
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.userdb.User
import com.garsatro.eduittraining.models.PostResultRequest
import com.garsatro.eduittraining.networking.user.UserRetrofit
import com.garsatro.eduittraining.ui.activities.BaseActivity

/**
 * user is the snapshot read in UserServer.checkChangeList. The avatar callbacks modify this same
 * object and copy its avatar fields into the stored row, which may have been edited since.
 */
class UserChangeRepositories(val userServer: UserServer,
                             val user: User,
                             activity: Activity): UserRetrofit(activity) {

    /**
     * Stores the current versionName under "version" and opens the new-version screen.
     */
    override fun newVersion() {
        (userServer.activity as BaseActivity).preferenceManager.edit().putString("version", userServer.activity.getString(R.string.versionName)).apply()
        (userServer.activity as BaseActivity).goNewVersionActivity()
    }

    /**
     * Only success clears user_edited, so after a failure the next checkChangeList sends the
     * profile again.
     */
    override fun serverUserEdit(userResponse: PostResultRequest?, userEdited: Boolean) {
        if (userEdited) {
            baseActivity.preferenceManager.edit().putBoolean("user_edited", false).apply()
        }
    }

    override fun avatarUploaded(userResponse: PostResultRequest?, uploaded: Boolean) {
        if (uploaded) {
            baseActivity.preferenceManager.edit().putBoolean("user_avatar_edited", false).apply()
            // The server's new avatar path comes from the reply; it is null when the reply is
            // null.
            user.imageUrlServer = userResponse?.avatarUrl
            user.avatarChange = false
            Thread {
                baseActivity.userViewModel.insertUser(baseActivity.userViewModel.userNotLive().also {
                    it.imageUrlServer = user.imageUrlServer
                    it.avatarChange = user.avatarChange
                })
            }.start()
        }
    }

    override fun avatarRemoved(userResponse: PostResultRequest?, removed: Boolean) {
        if (removed) {
            baseActivity.preferenceManager.edit().putBoolean("user_avatar_edited", false).apply()
            // After removal the server holds no avatar, so the URL is cleared along with
            // avatarChange.
            user.imageUrlServer = null
            user.avatarChange = false
            Thread {
                baseActivity.userViewModel.insertUser(baseActivity.userViewModel.userNotLive().also {
                    it.imageUrlServer = user.imageUrlServer
                    it.avatarChange = user.avatarChange
                })
            }.start()
        }
    }

}
