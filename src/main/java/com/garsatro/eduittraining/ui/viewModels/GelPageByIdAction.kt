/*
 * A (Long) -> LiveData<Page> that returns userRepositories.getLivePage(id) as is, so callers
 * observe the LiveData instead of receiving a Page directly.
 */
package com.garsatro.eduittraining.ui.viewModels

import androidx.lifecycle.LiveData
import com.garsatro.eduittraining.database.userdb.Page
import com.garsatro.eduittraining.repositories.UserRepositories

internal class GelPageByIdAction(private val userRepositories: UserRepositories)
    : (Long) -> LiveData<Page> {
   override fun invoke(id: Long): LiveData<Page> {
        return userRepositories.getLivePage(id)
    }
}
