package com.garsatro.eduittraining.ui.activities.user.fragments

import com.google.android.material.snackbar.Snackbar
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.repositories.UserRepositories
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.activities.user.adapters.ExperienceListAdapter

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ExperienceDeleteListener(
    val fragment: ExperienceFragment
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // Positions at or past the list end are ignored. The position is the row in the
        // adapter's list, which can be sorted differently from the fragment's list.
        val shownList = (fragment.experienceListRecycler.adapter as ExperienceListAdapter).getData()
        if (shownList.size > position) {
            val itemToDelete = shownList[position]
            var isThisDelete = true
            // The flag is read before it is set to true below, so undo can restore its earlier
            // value.
            val experienceEditedState = (fragment.context as BaseActivity).preferenceManager.getBoolean("experience_edited", false)
            GlobalScope.launch {
                // This is a soft delete: the row is re-inserted with isDelete = true, so it stays
                // stored until the delay ends.
                itemToDelete.isDelete = true
                UserRepositories(fragment.requireContext()).insertExperience(itemToDelete)
            }

            (fragment.context as BaseActivity).preferenceManager.edit().putBoolean("experience_edited", true).apply()
            (fragment.experienceListRecycler.adapter as ExperienceListAdapter).removeItem(position)
            val snackBar = Snackbar.make(
                fragment.experienceListRecycler,
                fragment.getString(R.string.item_has_been_removed_from_the_list), Snackbar.LENGTH_LONG
            )
                .setAction(fragment.getString(R.string.undo)) {
                    // Undo clears the delete mark and restores the flag and the list item at its
                    // old position.
                    GlobalScope.launch {
                        itemToDelete.isDelete = false
                        (fragment.context as BaseActivity).preferenceManager.edit()
                            .putBoolean("experience_edited", experienceEditedState).apply()
                        UserRepositories(fragment.requireContext()).insertExperience(itemToDelete)
                    }
                    (fragment.experienceListRecycler.adapter as ExperienceListAdapter).restoreItem(
                        itemToDelete,
                        position
                    )
                    // The commit thread reads this after its sleep. Undo must happen within the
                    // 4000 ms.
                    isThisDelete = false
                }
            // The deletion is only committed if it wasn't undone during the delay
            Thread {
                Thread.sleep(4000)
                if (isThisDelete) {
                    // Rows whose idServer is -1 are deleted locally by id. Others go through
                    // deleteExperience, whose callback removes the local row.
                    if (itemToDelete.idServer != -1L) {
                        fragment.userRetrofit.deleteExperience(itemToDelete)
                    } else {
                        if (fragment.activity != null) {
                            (fragment.activity as BaseActivity).userViewModel.deleteExperienceById(
                                itemToDelete.id
                            )
                        }
                    }
                }
            }.start()
            snackBar.show()
        }
    }
}
