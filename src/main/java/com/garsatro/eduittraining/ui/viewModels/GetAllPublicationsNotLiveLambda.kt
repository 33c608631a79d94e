/*
 * Exposes UserRepositories.getAllPublicationsNotLive as a () -> List<Publication> function object;
 * each invoke makes one repository call and returns its plain list.
 */
package com.garsatro.eduittraining.ui.viewModels

import com.garsatro.eduittraining.database.userdb.Publication
import com.garsatro.eduittraining.repositories.UserRepositories

internal class GetAllPublicationsNotLiveLambda(private val userRepositories: UserRepositories) : () -> List<Publication> {
    override fun invoke(): List<Publication> {
        return userRepositories.getAllPublicationsNotLive()
    }
}
