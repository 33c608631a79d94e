/*
 * Turns course network results into screen updates: add and change outcomes go to the fragment's
 * postedToTheServer callback as an optional server id plus a success flag, and a confirmed delete
 * removes the course locally.
 */
package com.garsatro.eduittraining.ui.activities.user.fragments

import android.content.Context
import com.garsatro.eduittraining.database.userdb.Course
import com.garsatro.eduittraining.models.AddCourseDataResponse
import com.garsatro.eduittraining.models.AddOrChangeCourseResponse
import com.garsatro.eduittraining.networking.user.UserRetrofit

/**
 * Implementation of [UserRetrofit] for course area
 */
class CoursesUserRetrofit(private val fragment: CoursesFragment, context: Context): UserRetrofit(context) {

    override fun courseAdd(course: Course, response: AddOrChangeCourseResponse?, isAdded: Boolean) {
        // A missing response or a failed add is reported as a failure with no id.
        if(response==null || !isAdded){
            fragment.postedToTheServer.invoke(null, false)
        }
        else{

            // A success without a data payload carries no id.
            if(response.data==null){
                fragment.postedToTheServer.invoke(null, true)
            }
            else{
                val addCourseDataResponseNullable = response.getDataClass(baseActivity, AddCourseDataResponse::class.java)
                val addCourseDataResponse = response.getDataClass(baseActivity, AddCourseDataResponse::class.java)
                // The id is null whenever getDataClass returns null.
                fragment.postedToTheServer.invoke(addCourseDataResponse?.id, true)
            }

        }
    }

    override fun courseDeleted(course: Course, deleted: Boolean) {
        if(deleted){
            try{
                // The local deletion runs on its own thread, so the catch covers only starting
                // that thread and not failures inside it.
                Thread{
                    baseActivity.userViewModel.deleteCourseById(course.id)
                }.start()
            }
            catch (ex:Exception){
            }
        }
    }

    override fun courseChanged(course: Course, response: AddOrChangeCourseResponse?, isChanged: Boolean) {
        // Reports no id; success only when there is a response and the change was applied.
        fragment.postedToTheServer.invoke(null, response != null && isChanged)
    }


}
