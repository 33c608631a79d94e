package com.garsatro.eduittraining.ui.activities.user.fragments

import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.userdb.Certificate
import com.garsatro.eduittraining.database.userdb.Course
import com.garsatro.eduittraining.repositories.UserRepositories
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.activities.user.adapters.CoursesListAdapter
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Handles the delete of a course from the list, with an undo option
 */
internal
class CourseDeleteHandler(private val fragment: CoursesFragment):
    (Int) -> Unit{

    /**
     * Positions past the end of the list are ignored, so a stale swipe cannot index out of range.
     * The position is the row in the adapter's list, which can be sorted differently from
     * fragment.listOfCourses.
     */
    override operator fun invoke(position: Int) {
        val shownList = (fragment.coursesListRecycler.adapter as CoursesListAdapter).getData()
        if(shownList.size>position){

            var itemDeleted = true
            val courseToRemove = (shownList[position] as Course)

            val listOfCertificatesOfCourses = Ref.ObjectRef<List<Certificate>>().apply { element = ArrayList() }

            // The previous flag is read before it is set to true below, so undo can pass back the
            // original value.
            val isChangedFromServer = (fragment.context as BaseActivity).preferenceManager
                .getBoolean("course_edited", false)

            // The observer replaces this list once the certificates arrive; until then it stays
            // empty.
            fragment.userViewModel.getCertificateByCourseID(courseToRemove.id)
                .observe(fragment, Observer(CertificatesUpdateCallback(listOfCertificatesOfCourses)))

            (fragment.context as BaseActivity).preferenceManager.edit().putBoolean("course_edited", true).apply()

            GlobalScope.launch{
                // The observer above delivers the certificates only later, so they are read here
                // before their links are deleted.
                val repositories = UserRepositories(fragment.requireContext())
                listOfCertificatesOfCourses.element = repositories.getAllCertificatesCourseListNotLive()
                    .filter { it.courseID == courseToRemove.id }
                    .map { repositories.getCertificateByIdNotLive(it.certificateID) }
                deleteCourseWithCertificates(courseToRemove, fragment, listOfCertificatesOfCourses)
            }

            // The deletion is committed only if it was not undone during the delay
            Thread{
                // Gives a 4 s window in which the Snackbar undo can cancel the deletion.
                Thread.sleep(4000L)
                if(itemDeleted){
                    // An idServer of -1 marks a course held only locally, so it is removed from
                    // the local database; otherwise the server is asked to delete it.
                    if(courseToRemove.idServer!=-1L) {
                        fragment.userRetrofit.deleteCourse(courseToRemove)
                    }
                    else{
                        fragment.activityMain!!.userViewModel.deleteCourseById(courseToRemove.id)
                    }
                }
            }.start()

            (fragment.coursesListRecycler.adapter as CoursesListAdapter).removeItem(position)
            Snackbar.make(
                fragment.coursesListRecycler, fragment.getString(R.string.item_has_been_removed_from_the_list), Snackbar.LENGTH_LONG)
                .setAction(fragment.getString(R.string.undo)) {

                    GlobalScope.launch{
                        saveEditedCourse(courseToRemove,fragment, isChangedFromServer, listOfCertificatesOfCourses)
                    }
                    (fragment.coursesListRecycler.adapter as CoursesListAdapter).restoreItem(courseToRemove, position)
                    // The commit thread reads this after its sleep, so clearing it here stops the
                    // deletion.
                    itemDeleted = false
                }.show()
        }
    }
}
