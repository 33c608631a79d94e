/*
 * Writes the server's copy of the user into the local database and sends local profile and avatar
 * edits back. save merges a server response into the stored user, downloads the avatar from
 * Constants.ST_HOST, stores or deletes the local image file, then records user_time.
 * checkChangeList reads the stored user and issues requests through UserChangeRepositories, guided
 * by the user_edited flag and the user's avatarChange field. The replies to those requests clear
 * these markers. Both methods run on a new thread.
 */
package com.garsatro.eduittraining.networking.write

import android.app.Activity
import android.graphics.Bitmap
import com.garsatro.eduittraining.database.FileStore
import com.garsatro.eduittraining.database.userdb.User
import com.garsatro.eduittraining.models.ChangedAreas
import com.garsatro.eduittraining.models.EditionRequest
import com.garsatro.eduittraining.models.EditionRequestData
import com.garsatro.eduittraining.models.UserServerMainDataResponse
import com.garsatro.eduittraining.models.UserServerMainDataResponseData
import com.garsatro.eduittraining.repositories.UserRepositories
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.utils.image.bitmap.BitmapConverter
import com.garsatro.eduittraining.utils.Countries
import com.garsatro.eduittraining.utils.DateUtils
import com.garsatro.eduittraining.utils.code.MagicClassEncrypt
import com.garsatro.eduittraining.utils.constants.Constants
import com.garsatro.eduittraining.utils.image.ImageHelper
import retrofit2.Response

class UserServer(val activity: Activity) {
    var baseActivity = activity as BaseActivity


    fun save(userResponse: Response<UserServerMainDataResponse>, userChange: ChangedAreas?) {
        Thread {
            // When no user is stored, a new User is filled instead.
            var user: User = UserRepositories(activity).getUserNotLive() ?: User()

            val data: UserServerMainDataResponseData? = userResponse.body()?.getDataClass(baseActivity, UserServerMainDataResponseData::class.java)
            // A missing id becomes -1, and a missing type below becomes role 1.
            user.serverId = data?.id ?: -1
            user.imageUrlServer = data?.avatarUrl

            user.roleUser = data?.type ?: 1

            if (user?.imageUrlServer != null) {
                // If the download returns null, the local image and imageName are left unchanged.
                val imageServer: Bitmap? = BitmapConverter().getBitmapFromURL(Constants.ST_HOST + user.imageUrlServer)
                if (imageServer != null) {
                    // An existing imageName means there is an earlier file to replace; otherwise
                    // the image is saved fresh.
                    if (!user.imageName.isNullOrEmpty()) {
                        user = ImageHelper(activity).deleteOldAndSaveNewAvatar(user, imageServer).user
                    } else {
                        user = ImageHelper(activity).saveAvatar(user, imageServer).user
                    }
                }
            } else {
                ImageHelper(activity).deleteAvatar(user)
            }

            user?.email = data?.email
            user?.name = data?.firstName
            user?.surname = data?.lastName
            // Server dates arrive as yyyy-MM-dd and are stored as dd.MM.yyyy, so 1990-04-15
            // becomes 15.04.1990. A missing date is stored as empty.
            user?.dateOfBirthday = if (data?.dateOfBirthday.isNullOrEmpty()) "" else DateUtils().convertDateFormat(data?.dateOfBirthday!!, "yyyy-MM-dd", "dd.MM.yyyy")
            user?.countryCode = Countries().getCountryCode(data?.country)
            // Null counts as not public.
            user?.isPublic = data?.public == true


            UserRepositories(activity).insertUser(user!!)

            // A null change time is stored as 0.
            baseActivity.preferenceManager.edit().putLong("user_time", userChange?.time ?: 0).apply()

        }.start()
    }

    fun checkChangeList() {
        Thread {
            val user: User = UserRepositories(activity).getUserNotLive() ?: User()

            val userChangeRepositories = UserChangeRepositories(this, user, activity)

            // Requires name and surname to be non-null. The date is converted back to yyyy-MM-dd
            // and the country code to its message id before encryption.
            if (baseActivity.preferenceManager.getBoolean("user_edited", false)) {
                userChangeRepositories.editUser(EditionRequest(MagicClassEncrypt(baseActivity, EditionRequestData(
                        user.name!!,
                        user.surname!!,
                        if (user.dateOfBirthday.isNullOrEmpty()) "" else DateUtils().convertDateFormat(user.dateOfBirthday!!, "dd.MM.yyyy", "yyyy-MM-dd"),
                        if (user.countryCode.isNullOrEmpty()) "" else Countries().getMsgid(user.countryCode!!),
                        user.isPublic
                )).encryptData()))
            }
            // A stored image file means there is a new avatar to upload, and no imageName means
            // the avatar was removed. This check runs independently of the profile edit above.
            if (user.avatarChange) {
                if (!user.imageName.isNullOrEmpty()) {
                    val avatar = FileStore(activity).getUserProfileImageFile(user.imageName!!)
                    userChangeRepositories.uploadAvatar(avatar)
                } else {
                    userChangeRepositories.removeAvatar()
                }
            }
        }.start()
    }
}
