/*
 * Declares the Retrofit calls of an exam flow, relative to the base URL: create, run and end an
 * exam by code as form-encoded bodies, and fetch an exam view by name as a query parameter.
 */
package com.garsatro.eduittraining.networking.services

import com.garsatro.eduittraining.models.CreateExamResponse
import com.garsatro.eduittraining.models.EndExamResponse
import com.garsatro.eduittraining.models.ExamViewResponse
import com.garsatro.eduittraining.models.RunExamResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface TestCompetenceService {

    @FormUrlEncoded
    @POST("createexam")
    fun createAndGetExam(
        @Field("code") code: String
    ): Call<CreateExamResponse>

    @FormUrlEncoded
    @PUT("runexam")
    fun runExam(
        @Field("code") code: String
    ): Call<RunExamResponse>

    @GET("examview")
    fun getExamView(
        @Query("niceName") niceName: String
    ): Call<ExamViewResponse>

    /**
     * The answers go as one JSON string inside a form field, not as a JSON request body.
     */
    @FormUrlEncoded
    @PUT("endexam")
    fun endExam(
        @Field("code") code: String,
        @Field("answers") answersListJsonString: String
    ): Call<EndExamResponse>

}
