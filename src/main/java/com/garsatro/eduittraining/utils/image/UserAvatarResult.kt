/*
 * Pairs a user with whether saving the avatar succeeded.
 */
package com.garsatro.eduittraining.utils.image

import com.garsatro.eduittraining.database.userdb.User

class UserAvatarResult(val user: User, val result: Boolean)
