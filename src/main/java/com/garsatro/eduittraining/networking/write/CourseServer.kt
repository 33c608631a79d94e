/*
 * Synchronises courses between the server and the local store and tracks pending local edits
 * through two preference keys. getCourses and saveCourses turn server course data into local
 * Course rows on background threads. getCourses also updates changed rows and deletes
 * server-backed rows the server no longer lists, then records the server change time in
 * "course_time" and clears "course_edited". checkChangeList sends local deletions, and additions
 * or changes newer than "course_time", counting outstanding requests in a shared counter that
 * countDown decrements; reaching zero clears "course_edited". All database and network work starts
 * on plain threads, so the methods return before it finishes.
 */
package com.garsatro.eduittraining.networking.write

import android.app.Activity
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.userdb.Course
import com.garsatro.eduittraining.models.AddCourseDataResponse
import com.garsatro.eduittraining.models.AddOrChangeCourseResponse
import com.garsatro.eduittraining.models.ChangedAreas
import com.garsatro.eduittraining.models.CourseResponse
import com.garsatro.eduittraining.models.CourseResponseData
import com.garsatro.eduittraining.networking.user.UserRetrofit
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.utils.UserHelper
import kotlin.jvm.internal.Ref

class CourseServer {

    val activity: Activity
    var baseActivity: BaseActivity

    constructor(activity: Activity) {
        this.activity = activity
        // The cast throws ClassCastException unless the activity is a BaseActivity.
        baseActivity = activity as BaseActivity
    }

    /**
     * Returns at once while the work runs on a new thread. If the body yields no data, no course
     * is inserted and every local course with a server id is deleted.
     */
    fun getCourses(body: CourseResponse, courseChange: ChangedAreas?) {
        Thread {
            val dataUser = body.getDataClass(
                baseActivity,
                Array<CourseResponseData>::class.java
            )
            // Matched courses are removed from this list below, so it must be mutable; the cast
            // throws if the returned list is not a MutableList.
            val courses = baseActivity.userRepositories.getAllCoursesNotLive() as MutableList<Course>
            if (dataUser != null) {
                dataUser.forEach {
                    // Reorders a dash-separated year-month-day start date into day.month.year; a
                    // value with fewer than two dashes throws IndexOutOfBoundsException and stops
                    // the whole thread. A null end date becomes an empty string and marks the
                    // course as current.
                    val date = it.startDate.split("-")
                    val dateStart = "${date[2]}.${date[1]}.${date[0]}"
                    val dateArray = it.endDate?.split("-")
                    val dateEnd =
                        if (dateArray != null) "${dateArray[2]}.${dateArray[1]}.${dateArray[0]}" else ""

                    val course = Course(
                        0,
                        UserHelper(baseActivity).userId,
                        it.id,
                        it.name,
                        it.institution.name,
                        dateStart,
                        dateEnd,
                        (it.endDate == null || it.endDate?.isEmpty() == true),
                        it.agenda,
                        it.coachFirstName,
                        it.coachLastName,
                    )
                    // check if exist

                    val courseExist = courses.find { c -> c.idServer == course.idServer }

                    // A known course is rewritten only when a compared field differs or it is
                    // flagged as deleted locally, and it takes over the local id of the matched
                    // row.
                    if (courseExist != null) {
                        // check if need to update
                        if (course.nameOfCourse != courseExist.nameOfCourse
                            || course.nameOfInstitution != courseExist.nameOfInstitution
                            || course.dateStart != courseExist.dateStart
                            || course.dateEnd != courseExist.dateEnd
                            || course.currently != courseExist.currently
                            || course.agenda != courseExist.agenda
                            || course.coachFirstName != courseExist.coachFirstName
                            || course.coachLastName != courseExist.coachLastName
                            || courseExist.isDelete
                        ) {
                            // exist but need update
                            course.id = courseExist.id
                            baseActivity.userViewModel.insertCourse(course)
                        }
                        // Removing every matched course leaves only the local courses the server
                        // did not send.
                        courses.remove(courseExist)

                    } else {
                        // doesnt exist insert
                        baseActivity.userViewModel.insertCourse(course)
                    }

                }
            }
            // delete local courses that the server no longer has
            courses.filter { it.idServer != -1L }.forEach { baseActivity.userViewModel.deleteCourseById(it.id) }

            // Runs after all inserts and deletes have been issued, so the stored time and the
            // cleared flag follow the processed download.
            setTimeOfUpdate(courseChange?.time)
            changePreference.invoke()
        }.start()
    }

    /**
     * A null time is stored as 0, which makes checkChangeList treat every course with a positive
     * lastChangeTime as changed.
     */
    fun setTimeOfUpdate(time: Long? = null) {
        baseActivity.preferenceManager
            .edit()
            .putLong("course_time", time ?: 0L)
            .apply()
    }

    /**
     * Clears "course_edited"; it is called after a download and when countDown reaches zero.
     */
    val changePreference: () -> Unit = {
        (activity as BaseActivity).preferenceManager
            .edit()
            .putBoolean("course_edited", false)
            .apply()
    }

    /**
     * Locking the counter object pairs with the increments in checkChangeList, so decrements from
     * network callbacks and the sending thread cannot interleave.
     */
    private fun countDown(counter: Ref.IntRef) {
        synchronized(counter) {
            counter.element--
            if (counter.element == 0) {
                changePreference.invoke()
            }
        }
    }

    /**
     * Inserts every entry without looking for existing rows or deleting any, unlike getCourses;
     * idUser, when given, replaces the current user id as owner.
     */
    fun saveCourses(data: Array<CourseResponseData>, idUser: Long? = null) {
        Thread {
            data.forEach {
                val date = it.startDate.split("-")
                val dateStart = "${date[2]}.${date[1]}.${date[0]}"
                val dateArray = it.endDate?.split("-")
                val dateEnd =
                    if (dateArray != null) "${dateArray[2]}.${dateArray[1]}.${dateArray[0]}" else ""
                baseActivity.userViewModel.insertCourse(
                    Course(
                        0,
                        idUser ?: UserHelper(baseActivity).userId,
                        it.id,
                        it.name,
                        it.institution.name,
                        dateStart,
                        dateEnd,
                        (it.endDate == null || it.endDate?.isEmpty() == true),
                        it.agenda,
                        it.coachFirstName,
                        it.coachLastName,
                    )
                )
            }
        }.start()
    }

    /**
     * Example: with two changed courses the counter goes 1, 2, 3 while sending, 2 when the loop
     * ends and 0 after both replies, so "course_edited" is cleared only then. A deletion or
     * addition the server reports as failed does not count down, which leaves the flag set.
     */
    fun checkChangeList() {

        // Counter shared between the sending loop and the response callbacks. It starts at 1 so it
        // cannot reach 0 before the sending loop has finished.
        val itemsLength = Ref.IntRef().apply { element = 1 }

        val userRepositories = object : UserRetrofit(activity) {

            // Stores the current versionName under "version" and opens the new-version screen.
            override fun newVersion() {
                (activity as BaseActivity).preferenceManager
                    .edit()
                    .putString("version", activity.getString(R.string.versionName))
                    .apply()
                (activity as BaseActivity).goNewVersionActivity()
            }

            override fun courseDeleted(course: Course, deleted: Boolean) {

                if (deleted) {
                    Thread {
                        // The local row is removed only after the server confirms the deletion.
                        baseActivity.userRepositories.deleteCourseById(course.id)
                    }.start()
                    countDown(itemsLength)
                }
            }

            override fun courseAdd(
                course: Course,
                response: AddOrChangeCourseResponse?,
                isAdded: Boolean
            ) {
                if (isAdded) {
                    val c = response?.getDataClass(
                        baseActivity,
                        AddCourseDataResponse::class.java
                    )
                    // The server id from the reply is written into the course before it is stored
                    // again; a null response or null data throws NullPointerException here.
                    course.idServer = c?.id!!

                    Thread {
                        baseActivity.userRepositories.insertCourse(course)
                    }.start()

                    countDown(itemsLength)
                }
            }

            override fun courseChanged(
                course: Course,
                response: AddOrChangeCourseResponse?,
                isChanged: Boolean
            ) {
                // Counts down on every reply, whether or not the change succeeded.
                countDown(itemsLength)
            }
        }

        Thread {
            // A course flagged for deletion is never also sent as a change, and a course not newer
            // than "course_time" is skipped without touching the counter.
            baseActivity.userViewModel.getAllCoursesNotLive().forEach { course ->
                if (course.isDelete) {
                    // A course that is flagged as deleted is only sent as a deletion.
                    synchronized(itemsLength) { itemsLength.element++ }
                    userRepositories.deleteCourse(course)
                }
                else if (course.lastChangeTime > baseActivity.preferenceManager.getLong(
                        "course_time",
                        0L
                    )
                ) {
                    // Incrementing before the request keeps a quick reply from pulling the counter
                    // to zero while requests are still being sent.
                    synchronized(itemsLength) { itemsLength.element++ }
                    // An idServer of -1 marks a course the server has never stored, so it is added
                    // rather than changed; the same marker keeps such courses out of the deletions
                    // in getCourses.
                    if (course.idServer == -1L) {
                        userRepositories.addCourse(course)
                    } else {
                        userRepositories.changeCourse(course)
                    }
                }
            }
            // Removes the initial 1 once every request has been sent; with nothing to send, this
            // alone reaches zero and clears "course_edited".
            countDown(itemsLength)
        }.start()
    }
}
