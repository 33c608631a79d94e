/*
 * Declares the client side of a REST backend as a Retrofit interface: each method describes one
 * HTTP request whose relative "api/..." path is resolved against the base URL of the Retrofit
 * instance that builds the proxy, and whose bodies and results are converted to and from the model
 * classes by that instance's converter. No method sends anything by itself; each returns a Call
 * that the caller runs with execute() or enqueue(), and a Call can run only once unless cloned.
 * Endpoints are grouped by resource, and most groups share one shape: a GET list-by-user, a POST
 * add, a PUT change/{id} and a DELETE remove/{id}, with add, change and remove answering with the
 * same response model. The interface holds no state and declares no headers, so session or
 * authorization data is not added by these declarations.
 */
package com.garsatro.eduittraining.networking.user

import com.garsatro.eduittraining.models.AchievementResponse
import com.garsatro.eduittraining.models.AddEstimation
import com.garsatro.eduittraining.models.AddEstimationResponse
import com.garsatro.eduittraining.models.AddExamResultResponse
import com.garsatro.eduittraining.models.AddExamResults
import com.garsatro.eduittraining.models.AddOrChangeAchievement
import com.garsatro.eduittraining.models.AddOrChangeAchievementResponse
import com.garsatro.eduittraining.models.AddOrChangeCertificate
import com.garsatro.eduittraining.models.AddOrChangeCertificateResponse
import com.garsatro.eduittraining.models.AddOrChangeCourse
import com.garsatro.eduittraining.models.AddOrChangeCourseResponse
import com.garsatro.eduittraining.models.AddOrChangeEducation
import com.garsatro.eduittraining.models.AddOrChangeEducationResponse
import com.garsatro.eduittraining.models.AddOrChangeEventConferenceType
import com.garsatro.eduittraining.models.AddOrChangeEventConferenceTypeResponse
import com.garsatro.eduittraining.models.AddOrChangeEventExamType
import com.garsatro.eduittraining.models.AddOrChangeEventExamTypeResponse
import com.garsatro.eduittraining.models.AddOrChangeEventJobInterviewType
import com.garsatro.eduittraining.models.AddOrChangeEventJobInterviewTypeResponse
import com.garsatro.eduittraining.models.AddOrChangeEventMeetupType
import com.garsatro.eduittraining.models.AddOrChangeEventMeetupTypeResponse
import com.garsatro.eduittraining.models.AddOrChangeEventOtherType
import com.garsatro.eduittraining.models.AddOrChangeEventOtherTypeResponse
import com.garsatro.eduittraining.models.AddOrChangeEventTrainingType
import com.garsatro.eduittraining.models.AddOrChangeEventTrainingTypeResponse
import com.garsatro.eduittraining.models.AddOrChangeExperience
import com.garsatro.eduittraining.models.AddOrChangeExperienceResponse
import com.garsatro.eduittraining.models.AddOrChangePublication
import com.garsatro.eduittraining.models.AddOrChangePublicationResponse
import com.garsatro.eduittraining.models.AddOrChangeRating
import com.garsatro.eduittraining.models.AddOrChangeRss
import com.garsatro.eduittraining.models.AddOrChangeRssResponse
import com.garsatro.eduittraining.models.AddOrChangeSpeech
import com.garsatro.eduittraining.models.AddOrChangeSpeechResponse
import com.garsatro.eduittraining.models.AddOrChangeWebSite
import com.garsatro.eduittraining.models.AddOrChangeWebSiteResponse
import com.garsatro.eduittraining.models.AddOrDeleteCourseData
import com.garsatro.eduittraining.models.AgreeResponse
import com.garsatro.eduittraining.models.AreaListByTimeResponse
import com.garsatro.eduittraining.models.AreaResponse
import com.garsatro.eduittraining.models.BoughtProductsResponse
import com.garsatro.eduittraining.models.CertificateResponse
import com.garsatro.eduittraining.models.ChangeServerMainDataResponse
import com.garsatro.eduittraining.models.CourseResponse
import com.garsatro.eduittraining.models.EditionPointsResponse
import com.garsatro.eduittraining.models.EditionPublicRequest
import com.garsatro.eduittraining.models.EditionRequest
import com.garsatro.eduittraining.models.EditionRequestPoints
import com.garsatro.eduittraining.models.EducationResponse
import com.garsatro.eduittraining.models.EstimationResponse
import com.garsatro.eduittraining.models.EventConferenceTypeResponse
import com.garsatro.eduittraining.models.EventExamTypeResponse
import com.garsatro.eduittraining.models.EventJobInterviewTypeResponse
import com.garsatro.eduittraining.models.EventMeetupTypeResponse
import com.garsatro.eduittraining.models.EventOtherTypeResponse
import com.garsatro.eduittraining.models.EventTrainingTypeResponse
import com.garsatro.eduittraining.models.ExamResultsResponse
import com.garsatro.eduittraining.models.ExperienceResponse
import com.garsatro.eduittraining.models.ExternalJobOfferResponse
import com.garsatro.eduittraining.models.ExternalLikeJobOfferAdd
import com.garsatro.eduittraining.models.ExternalListsResponse
import com.garsatro.eduittraining.models.ListOfInstitutionsResponse
import com.garsatro.eduittraining.models.LogRequest
import com.garsatro.eduittraining.models.LogResponse
import com.garsatro.eduittraining.models.LoginRequest
import com.garsatro.eduittraining.models.LoginResetPassword
import com.garsatro.eduittraining.models.LoginResponse
import com.garsatro.eduittraining.models.LogoutResponse
import com.garsatro.eduittraining.models.MailActivateRequest
import com.garsatro.eduittraining.models.MailActivateResponse
import com.garsatro.eduittraining.models.PostResultRequest
import com.garsatro.eduittraining.models.PublicationResponse
import com.garsatro.eduittraining.models.RankingListResponse
import com.garsatro.eduittraining.models.RatingListResponse
import com.garsatro.eduittraining.models.RatingResponse
import com.garsatro.eduittraining.models.RegistrationImportResponseData
import com.garsatro.eduittraining.models.RegistrationRequest
import com.garsatro.eduittraining.models.RegistrationRequestImport
import com.garsatro.eduittraining.models.RegistrationResponse
import com.garsatro.eduittraining.models.RssResponse
import com.garsatro.eduittraining.models.SpeechResponse
import com.garsatro.eduittraining.models.TakeProductResponse
import com.garsatro.eduittraining.models.TransactionRequest
import com.garsatro.eduittraining.models.TransactionResponse
import com.garsatro.eduittraining.models.UserServerMainDataByIdResponse
import com.garsatro.eduittraining.models.UserServerMainDataResponse
import com.garsatro.eduittraining.models.UsersOfflineDataResponse
import com.garsatro.eduittraining.models.WebSiteResponse

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface UserInterface {

    /**
     * Returns the raw ResponseBody with no model conversion, so the caller reads it directly and
     * must close it, because an unclosed OkHttp body keeps the connection busy.
     */
    @GET("api/")
    fun getGetConnect(): retrofit2.Call<ResponseBody>

    //    USER ------------------------------------------------------------------------------------
    @POST("api/user/login")
    fun postLogin(@Body request: LoginRequest): retrofit2.Call<LoginResponse>

    /**
     * The RegistrationRequest is serialized by the configured converter, and the reply is parsed
     * into RegistrationResponse, a different model from the PostResultRequest used by most account
     * writes.
     */
    @POST("api/user/register")
    fun postRegister(@Body body: RegistrationRequest): retrofit2.Call<RegistrationResponse>

    /**
     * A plain GET with no parameters or body, so nothing in this declaration identifies which
     * session ends.
     */
    @GET("api/user/logout")
    fun getLogOut(): retrofit2.Call<LogoutResponse>

    /**
     * Kotlin picks between this and the next overload by the static type of the body: an
     * EditionRequest goes to api/user/change, and both overloads answer with PostResultRequest.
     */
    @PUT("api/user/change")
    fun putChange(@Body body: EditionRequest): retrofit2.Call<PostResultRequest>

    /**
     * Same name and return type as the overload above; passing an EditionPublicRequest selects
     * this one and sends it to change-public instead.
     */
    @PUT("api/user/change-public")
    fun putChange(@Body body: EditionPublicRequest): retrofit2.Call<PostResultRequest>

    /**
     * Answers with UserServerMainDataResponse, a different model from getFullUserProfile and
     * getUserDataById, which both use UserServerMainDataByIdResponse.
     */
    @GET("api/user/profile")
    fun getUserData(): retrofit2.Call<UserServerMainDataResponse>

    /**
     * Shares its response model with getUserDataById further down, but takes no id, so it always
     * requests the same path.
     */
    @GET("api/user/view-full-data")
    fun getFullUserProfile(): retrofit2.Call<UserServerMainDataByIdResponse>

    /**
     * Posts a RegistrationRequestImport rather than the RegistrationRequest used by postRegister,
     * and parses the reply into RegistrationImportResponseData.
     */
    @POST("api/user/import-data")
    fun postRegisterImport(@Body body: RegistrationRequestImport?): retrofit2.Call<RegistrationImportResponseData>

    /**
     * A POST, not a GET, so the MailActivateRequest travels in the body and the reply is parsed as
     * MailActivateResponse.
     */
    @POST("api/user/repeat-send-mail-activate")
    fun postSendMailActivate(@Body request: MailActivateRequest?): retrofit2.Call<MailActivateResponse>

    /**
     * Takes no id and no body, so the URL names no particular account; deleteAvatar below has the
     * same form.
     */
    @DELETE("api/user/remove")
    fun deleteUser(): retrofit2.Call<PostResultRequest>

    /**
     * Removing the avatar is a separate DELETE from the multipart upload in uploadAvatar; both
     * answer with PostResultRequest.
     */
    @DELETE("api/user/remove-avatar")
    fun deleteAvatar(): retrofit2.Call<PostResultRequest>

    /**
     * A parameterless GET whose whole result arrives as one UsersOfflineDataResponse.
     */
    @GET("api/user/offline-list")
    fun getUsersOfflineData(): retrofit2.Call<UsersOfflineDataResponse>

    //    POINTS -----------------------------------------------------------------------------------
    @GET("api/achievement-result/list-by-page?")
    fun getRankingListByPoints(@Query("points") points: Int = 0): retrofit2.Call<RankingListResponse>

    /**
     * The page number fills {page} and points is appended as a query parameter; Kotlin callers
     * that omit points send points=0, for example page 2 gives
     * api/achievement-result/list-by-page/2?points=0.
     */
    @GET("api/achievement-result/list-by-page/{page}?")
    fun getRankingListByPage(@Path("page") page: Int, @Query("points") points: Int = 0): retrofit2.Call<RankingListResponse>

    /**
     * Two path values join with a literal hyphen, for example pageStart 1, pageEnd 3, points 50
     * gives list-by-page/1-3?points=50. A call with two positional ints, getRankingListByPage(1,
     * 3), resolves to the overload above, because Kotlin prefers the candidate that needs no
     * default value; that sends list-by-page/1?points=3. To reach this range form, pass all three
     * values or name pageEnd.
     */
    @GET("api/achievement-result/list-by-page/{pageStart}-{pageEnd}?")
    fun getRankingListByPage(@Path("pageStart") pageStart: Int, @Path("pageEnd") pageEnd: Int, @Query("points") points: Int = 0): retrofit2.Call<RankingListResponse>

    /**
     * Sends EditionRequestPoints to achievement-result/change and parses EditionPointsResponse,
     * not the PostResultRequest used by user/change.
     */
    @PUT("api/achievement-result/change")
    fun putChangePoints(@Body body: EditionRequestPoints?): retrofit2.Call<EditionPointsResponse>

    /**
     * Posts a LoginResetPassword body to a user path and reuses PostResultRequest for the reply,
     * like the other account writes.
     */
    @POST("api/user/reset-password")
    fun postResetPassword(@Body body: LoginResetPassword): retrofit2.Call<PostResultRequest>

    @POST("api/user/upload-avatar")
    @Multipart
    fun uploadAvatar(@Part avatar: MultipartBody.Part?): retrofit2.Call<PostResultRequest>

    /**
     * Posts a LogRequest to application-log/add and parses LogResponse.
     */
    @POST("api/application-log/add")
    fun postNewLog(@Body body: LogRequest?): retrofit2.Call<LogResponse>

    /**
     * The Long is written into the path as decimal text, for example 0 gives
     * api/data-area/list-by-time/0.
     */
    @GET("api/data-area/list-by-time/{time}")
    fun getDataAreaListByTime(@Path("time") time: Long): retrofit2.Call<AreaListByTimeResponse>

    /**
     * A parameterless GET that returns ChangeServerMainDataResponse.
     */
    @GET("api/check-changes")
    fun getChangeServerData(): retrofit2.Call<ChangeServerMainDataResponse>

    //    ACHIEVEMENT ---------------------------------------------------------------------------------
    @GET("api/achievement/list-by-user")
    fun getGetAchievements(): retrofit2.Call<AchievementResponse>

    /**
     * Adding, changing and removing achievements all answer with AddOrChangeAchievementResponse,
     * so one parsing path can serve all three calls.
     */
    @POST("api/achievement/add")
    fun postAddAchievement(@Body body: AddOrChangeAchievement): retrofit2.Call<AddOrChangeAchievementResponse>

    /**
     * The id fills {id} and the body holds the new values, for example id 42 gives PUT
     * api/achievement/change/42.
     */
    @PUT("api/achievement/change/{id}")
    fun putEditAchievement(@Path("id") id: Long, @Body body: AddOrChangeAchievement?): retrofit2.Call<AddOrChangeAchievementResponse>

    /**
     * Only the id is sent; the DELETE carries no body.
     */
    @DELETE("api/achievement/remove/{id}")
    fun deleteAchievement(@Path("id") id: Long): retrofit2.Call<AddOrChangeAchievementResponse>

    //    CERTIFICATE ---------------------------------------------------------------------------------
    @GET("api/certificate/list-by-user")
    fun getGetCertificates(): retrofit2.Call<CertificateResponse>

    /**
     * Sends the certificate's data alone; its photo has separate upload and removal endpoints
     * below, keyed by the certificate id.
     */
    @POST("api/certificate/add")
    fun postAddCertificate(@Body body: AddOrChangeCertificate): retrofit2.Call<AddOrChangeCertificateResponse>

    /**
     * Combines a path id with one multipart part, for example id 7 gives
     * api/certificate/upload-photo/7; as in uploadAvatar, the part supplies its own form name.
     */
    @POST("api/certificate/upload-photo/{id}")
    @Multipart
    fun uploadImageCertificate(@Path ("id") id: Long, @Part avatar: MultipartBody.Part?): retrofit2.Call<AddOrChangeCertificateResponse>

    /**
     * Removes only the photo, through remove-photo/{id}, which is a distinct path from the
     * remove/{id} that deletes the whole certificate.
     */
    @DELETE("api/certificate/remove-photo/{id}")
    fun deleteImageCertificate(@Path("id") id: Long): retrofit2.Call<AddOrChangeCertificateResponse>

    /**
     * Unlike most change methods in this interface, the body parameter here is declared non-null.
     */
    @PUT("api/certificate/change/{id}")
    fun putEditCertificate(@Path("id") id: Long, @Body body: AddOrChangeCertificate): retrofit2.Call<AddOrChangeCertificateResponse>

    @DELETE("api/certificate/remove/{id}")
    fun deleteCertificate(@Path("id") id: Long): retrofit2.Call<AddOrChangeCertificateResponse>

    /**
     * Links courses to certificate id through add-courses/{id}; the matching removal does not use
     * a remove-courses path but goes to remove/{id} with the same body type.
     */
    @POST("api/certificate/add-courses/{id}")
    fun addCertificateFromCourse(@Path("id") id: Long, @Body body: AddOrDeleteCourseData): retrofit2.Call<AddOrChangeCertificateResponse>

    // A DELETE request with a body needs @HTTP; Retrofit allows only one method annotation
    @HTTP(method = "DELETE", path = "api/certificate/remove/{id}", hasBody = true)
    fun deleteCertificateFromCourse(@Path("id") id: Long, @Body body: AddOrDeleteCourseData): retrofit2.Call<AddOrChangeCertificateResponse>

    //    COURSE ---------------------------------------------------------------------------------
    @GET("api/course/list-by-user")
    fun getGetCourses(): retrofit2.Call<CourseResponse>

    /**
     * Courses follow the standard shape, and add, change and remove all answer with
     * AddOrChangeCourseResponse.
     */
    @POST("api/course/add")
    fun postAddCourse(@Body body: AddOrChangeCourse): retrofit2.Call<AddOrChangeCourseResponse>

    /**
     * For example id 5 gives PUT api/course/change/5 with the AddOrChangeCourse body.
     */
    @PUT("api/course/change/{id}")
    fun putEditCourse(@Path("id") id: Long, @Body body: AddOrChangeCourse?): retrofit2.Call<AddOrChangeCourseResponse>

    /**
     * The DELETE sends only the id, with no body.
     */
    @DELETE("api/course/remove/{id}")
    fun deleteCourse(@Path("id") id: Long): retrofit2.Call<AddOrChangeCourseResponse>

    //    EDUCATION ---------------------------------------------------------------------------------
    @GET("api/education/list-by-user")
    fun getGetEducations(): retrofit2.Call<EducationResponse>

    /**
     * Unlike postAddCourse, the education body parameter is declared nullable.
     */
    @POST("api/education/add")
    fun postAddEducation(@Body body: AddOrChangeEducation?): retrofit2.Call<AddOrChangeEducationResponse>

    /**
     * The id fills {id}; the body holds the replacement values.
     */
    @PUT("api/education/change/{id}")
    fun putEditEducation(@Path("id") id: Long, @Body body: AddOrChangeEducation?): retrofit2.Call<AddOrChangeEducationResponse>

    /**
     * Answers with the same AddOrChangeEducationResponse as add and change.
     */
    @DELETE("api/education/remove/{id}")
    fun deleteEducation(@Path("id") id: Long): retrofit2.Call<AddOrChangeEducationResponse>

    //    EXAM RESULT ------------------------------------------------------------------------------
    @GET("api/exam-result/list-by-user")
    fun getGetExamResults(): retrofit2.Call<ExamResultsResponse>

    /**
     * Exam results have add and remove but no change endpoint, so a result is altered only by
     * removing it and adding a new one.
     */
    @POST("api/exam-result/add")
    fun postAddExamResult(@Body body: AddExamResults?): retrofit2.Call<AddExamResultResponse>

    /**
     * Shares AddExamResultResponse with postAddExamResult.
     */
    @DELETE("api/exam-result/remove/{id}")
    fun deleteExamResult(@Path("id") id: Long): retrofit2.Call<AddExamResultResponse>

    //    EXPERIENCE --------------------------------------------------------------------------------
    @GET("api/experience/list-by-user")
    fun getGetExperiences(): retrofit2.Call<ExperienceResponse>

    /**
     * Experience follows the standard add/change/remove shape, all answered by
     * AddOrChangeExperienceResponse.
     */
    @POST("api/experience/add")
    fun postAddExperience(@Body body: AddOrChangeExperience?): retrofit2.Call<AddOrChangeExperienceResponse>

    /**
     * For example id 9 gives PUT api/experience/change/9.
     */
    @PUT("api/experience/change/{id}")
    fun putEditExperience(@Path("id") id: Long, @Body body: AddOrChangeExperience?): retrofit2.Call<AddOrChangeExperienceResponse>

    /**
     * Only the id travels; there is no body.
     */
    @DELETE("api/experience/remove/{id}")
    fun deleteExperience(@Path("id") id: Long): retrofit2.Call<AddOrChangeExperienceResponse>

    //    PUBLICATION ------------------------------------------------------------------------------
    @GET("api/publication/list-by-user")
    fun getGetPublications(): retrofit2.Call<PublicationResponse>

    /**
     * Publications use the standard shape with a nullable body type on add and change.
     */
    @POST("api/publication/add")
    fun postAddPublication(@Body body: AddOrChangePublication?): retrofit2.Call<AddOrChangePublicationResponse>

    /**
     * The id path value identifies which publication the body replaces.
     */
    @PUT("api/publication/change/{id}")
    fun putEditPublication(@Path("id") id: Long, @Body body: AddOrChangePublication?): retrofit2.Call<AddOrChangePublicationResponse>

    /**
     * Answers with AddOrChangePublicationResponse, like add and change.
     */
    @DELETE("api/publication/remove/{id}")
    fun deletePublication(@Path("id") id: Long): retrofit2.Call<AddOrChangePublicationResponse>

    //    RSS --------------------------------------------------------------------------------------
    @GET("api/rss/list-by-user")
    fun getGetRss(): retrofit2.Call<RssResponse>

    /**
     * The RSS group has the same four endpoints as the other profile sections.
     */
    @POST("api/rss/add")
    fun postAddRss(@Body body: AddOrChangeRss?): retrofit2.Call<AddOrChangeRssResponse>

    /**
     * The id fills {id}; the AddOrChangeRss body carries the new values.
     */
    @PUT("api/rss/change/{id}")
    fun putEditRss(@Path("id") id: Long, @Body body: AddOrChangeRss?): retrofit2.Call<AddOrChangeRssResponse>

    /**
     * A plain DELETE with only the id.
     */
    @DELETE("api/rss/remove/{id}")
    fun deleteRss(@Path("id") id: Long): retrofit2.Call<AddOrChangeRssResponse>

    //    SPEECH ------------------------------------------------------------------------------------
    @GET("api/speech/list-by-user")
    fun getGetSpeeches(): retrofit2.Call<SpeechResponse>

    /**
     * Speeches follow the standard shape, answered by AddOrChangeSpeechResponse.
     */
    @POST("api/speech/add")
    fun postAddSpeech(@Body body: AddOrChangeSpeech?): retrofit2.Call<AddOrChangeSpeechResponse>

    /**
     * For example id 12 gives PUT api/speech/change/12.
     */
    @PUT("api/speech/change/{id}")
    fun putEditSpeech(@Path("id") id: Long, @Body body: AddOrChangeSpeech?): retrofit2.Call<AddOrChangeSpeechResponse>

    /**
     * Only the id is sent.
     */
    @DELETE("api/speech/remove/{id}")
    fun deleteSpeech(@Path("id") id: Long): retrofit2.Call<AddOrChangeSpeechResponse>

    //    WEBSITE ------------------------------------------------------------------------------------
    @GET("api/website/list-by-user")
    fun getGetWebSites(): retrofit2.Call<WebSiteResponse>

    /**
     * Websites follow the standard shape, answered by AddOrChangeWebSiteResponse.
     */
    @POST("api/website/add")
    fun postAddWebSite(@Body body: AddOrChangeWebSite?): retrofit2.Call<AddOrChangeWebSiteResponse>

    /**
     * The id path value names the website that the body replaces.
     */
    @PUT("api/website/change/{id}")
    fun putEditWebSite(@Path("id") id: Long, @Body body: AddOrChangeWebSite?): retrofit2.Call<AddOrChangeWebSiteResponse>

    /**
     * A plain DELETE with only the id.
     */
    @DELETE("api/website/remove/{id}")
    fun deleteWebSite(@Path("id") id: Long): retrofit2.Call<AddOrChangeWebSiteResponse>

    //    AGREEMENT ----------------------------------------------------------------------------------
    @GET("api/agree/list")
    fun getAgreeByTime(): retrofit2.Call<AgreeResponse>

    /**
     * Returns the same AgreeResponse model as the unfiltered list above; the two calls differ only
     * in path.
     */
    @GET("api/agree/list-by-user")
    fun getAgreeByUser(): retrofit2.Call<AgreeResponse>

    /**
     * A PUT with no body, so the id in the path is the only data sent, for example 3 gives
     * api/agree/confirm/3.
     */
    @PUT("api/agree/confirm/{id}")
    fun putAgree(@Path("id") id: Long): retrofit2.Call<AgreeResponse>

    //    DATA AREA ----------------------------------------------------------------------------------
    @GET("api/{name}/list")
    fun getDataAreaByName(@Path("name") name: String): retrofit2.Call<AreaResponse>

    //    RATING -------------------------------------------------------------------------------------
    @GET("api/rating/list/{startDate}")
    fun getDataRatingList(@Path("startDate") startDate: Long): retrofit2.Call<RatingListResponse>

    /**
     * Adding a rating takes a non-null AddOrChangeRating and returns a single RatingResponse.
     */
    @POST("api/rating/add")
    fun postRatingAdd(@Body body: AddOrChangeRating): retrofit2.Call<RatingResponse>

    /**
     * Two path values precede the body, for example related 2 and id 15 give PUT
     * api/rating/change/2/15.
     */
    @PUT("api/rating/change/{related}/{id}")
    fun putRatingChange(@Path("related") related: Int, @Path("id") id: Long, @Body body: AddOrChangeRating): retrofit2.Call<RatingResponse>

    /**
     * Unlike add and change, removal answers with RatingListResponse rather than RatingResponse.
     */
    @DELETE("api/rating/remove/{id}")
    fun deleteRating(@Path("id") id: Long): retrofit2.Call<RatingListResponse>

    /**
     * Both values go into the path in order, for example type 1 and startDate 0 give
     * api/rating/list-by-user/1/0.
     */
    @GET("api/rating/list-by-user/{type}/{startDate}")
    fun getDataRatingOfUser(@Path("type") type: Int, @Path("startDate") startDate: Long): retrofit2.Call<RatingListResponse>

    //    ESTIMATION ---------------------------------------------------------------------------------
    @GET("api/estimation/list-by-user")
    fun getGetEstimations(): retrofit2.Call<EstimationResponse>

    /**
     * Estimations have add and remove but no change endpoint; both answer with
     * AddEstimationResponse.
     */
    @POST("api/estimation/add")
    fun postEstimation(@Body body: AddEstimation?): retrofit2.Call<AddEstimationResponse>

    /**
     * The DELETE sends only the id.
     */
    @DELETE("api/estimation/remove/{id}")
    fun deleteEstimation(@Path("id") id: Long): retrofit2.Call<AddEstimationResponse>

    //    CONFERENCE TYPE ----------------------------------------------------------------------------
    @GET("api/conference/list-by-user")
    fun getGetEventsConferenceType(): retrofit2.Call<EventConferenceTypeResponse>

    /**
     * Conference events start five event-type groups that follow it, each with its own models:
     * exam, job-interview, meetup, other and training. All six use the same list, add, change and
     * remove shape.
     */
    @POST("api/conference/add")
    fun postAddEventConferenceType(@Body body: AddOrChangeEventConferenceType?): retrofit2.Call<AddOrChangeEventConferenceTypeResponse>

    /**
     * The id fills {id}, for example 4 gives PUT api/conference/change/4.
     */
    @PUT("api/conference/change/{id}")
    fun putEditEventConferenceType(@Path("id") id: Long, @Body body: AddOrChangeEventConferenceType?): retrofit2.Call<AddOrChangeEventConferenceTypeResponse>

    /**
     * Despite the deleteEdit prefix, this sends a plain DELETE with only the id; the same naming
     * holds in the event-type groups below.
     */
    @DELETE("api/conference/remove/{id}")
    fun deleteEditEventConferenceType(@Path("id") id: Long): retrofit2.Call<AddOrChangeEventConferenceTypeResponse>

    //    EXAM TYPE ----------------------------------------------------------------------------------
    @GET("api/exam/list-by-user")
    fun getGetEventsExamType(): retrofit2.Call<EventExamTypeResponse>

    /**
     * Exam events post AddOrChangeEventExamType and parse AddOrChangeEventExamTypeResponse.
     */
    @POST("api/exam/add")
    fun postAddEventExamType(@Body body: AddOrChangeEventExamType?): retrofit2.Call<AddOrChangeEventExamTypeResponse>

    /**
     * The id path value names the exam event that the body replaces.
     */
    @PUT("api/exam/change/{id}")
    fun putEditEventExamType(@Path("id") id: Long, @Body body: AddOrChangeEventExamType?): retrofit2.Call<AddOrChangeEventExamTypeResponse>

    /**
     * A plain DELETE with only the id.
     */
    @DELETE("api/exam/remove/{id}")
    fun deleteEditEventExamType(@Path("id") id: Long): retrofit2.Call<AddOrChangeEventExamTypeResponse>

    //    JOB INTERVIEW TYPE -------------------------------------------------------------------------
    @GET("api/job-interview/list-by-user")
    fun getGetEventsJobInterviewType(): retrofit2.Call<EventJobInterviewTypeResponse>

    /**
     * Job-interview events use their own request and response models in the same shape.
     */
    @POST("api/job-interview/add")
    fun postAddEventJobInterviewType(@Body body: AddOrChangeEventJobInterviewType?): retrofit2.Call<AddOrChangeEventJobInterviewTypeResponse>

    /**
     * For example id 8 gives PUT api/job-interview/change/8.
     */
    @PUT("api/job-interview/change/{id}")
    fun putEditEventJobInterviewType(@Path("id") id: Long, @Body body: AddOrChangeEventJobInterviewType?): retrofit2.Call<AddOrChangeEventJobInterviewTypeResponse>

    /**
     * A plain DELETE with only the id.
     */
    @DELETE("api/job-interview/remove/{id}")
    fun deleteEditEventJobInterviewType(@Path("id") id: Long): retrofit2.Call<AddOrChangeEventJobInterviewTypeResponse>

    //    MEETUP TYPE --------------------------------------------------------------------------------
    @GET("api/meetup/list-by-user")
    fun getGetEventsMeetupType(): retrofit2.Call<EventMeetupTypeResponse>

    /**
     * Meetup events post AddOrChangeEventMeetupType to meetup/add.
     */
    @POST("api/meetup/add")
    fun postAddEventMeetupType(@Body body: AddOrChangeEventMeetupType?): retrofit2.Call<AddOrChangeEventMeetupTypeResponse>

    /**
     * The id fills {id}; the body holds the new values.
     */
    @PUT("api/meetup/change/{id}")
    fun putEditEventMeetupType(@Path("id") id: Long, @Body body: AddOrChangeEventMeetupType?): retrofit2.Call<AddOrChangeEventMeetupTypeResponse>

    /**
     * A plain DELETE with only the id.
     */
    @DELETE("api/meetup/remove/{id}")
    fun deleteEditEventMeetupType(@Path("id") id: Long): retrofit2.Call<AddOrChangeEventMeetupTypeResponse>

    //    OTHER TYPE ---------------------------------------------------------------------------------
    @GET("api/other/list-by-user")
    fun getGetEventsOtherType(): retrofit2.Call<EventOtherTypeResponse>

    /**
     * The "other" event group uses the path prefix api/other with its own models.
     */
    @POST("api/other/add")
    fun postAddEventOtherType(@Body body: AddOrChangeEventOtherType?): retrofit2.Call<AddOrChangeEventOtherTypeResponse>

    /**
     * The id path value names the event that the body replaces.
     */
    @PUT("api/other/change/{id}")
    fun putEditEventOtherType(@Path("id") id: Long, @Body body: AddOrChangeEventOtherType?): retrofit2.Call<AddOrChangeEventOtherTypeResponse>

    /**
     * A plain DELETE with only the id.
     */
    @DELETE("api/other/remove/{id}")
    fun deleteEditEventOtherType(@Path("id") id: Long): retrofit2.Call<AddOrChangeEventOtherTypeResponse>

    //    TRAINING TYPE ------------------------------------------------------------------------------
    @GET("api/training/list-by-user")
    fun getGetEventsTrainingType(): retrofit2.Call<EventTrainingTypeResponse>

    /**
     * Training events post AddOrChangeEventTrainingType to training/add.
     */
    @POST("api/training/add")
    fun postAddEventTrainingType(@Body body: AddOrChangeEventTrainingType?): retrofit2.Call<AddOrChangeEventTrainingTypeResponse>

    /**
     * For example id 6 gives PUT api/training/change/6.
     */
    @PUT("api/training/change/{id}")
    fun putEditEventTrainingType(@Path("id") id: Long, @Body body: AddOrChangeEventTrainingType?): retrofit2.Call<AddOrChangeEventTrainingTypeResponse>

    /**
     * A plain DELETE with only the id.
     */
    @DELETE("api/training/remove/{id}")
    fun deleteEditEventTrainingType(@Path("id") id: Long): retrofit2.Call<AddOrChangeEventTrainingTypeResponse>

    /**
     * The parameter is named number but is bound to {id} by the annotation; Kotlin callers that
     * omit it request api/user/view/0. Call here is the imported retrofit2.Call, the same type
     * written out in full elsewhere.
     */
    @GET("api/user/view/{id}")
    fun getUserDataById(@Path("id") number: Long = 0L): Call<UserServerMainDataByIdResponse>

    //    INSTITUTION -------------------------------------------------------------------------------
    @GET("api/institution/list")
    fun getListOfInstitutions(@Query("phrase") chars: String): Call<ListOfInstitutionsResponse>

    /**
     * Lists liked job offers and shares ExternalJobOfferResponse with the add and remove calls
     * below.
     */
    @GET("api/external-job-offer-like/list-by-user")
    fun getListJobOfferLike(): Call<ExternalJobOfferResponse>

    /**
     * Posts an ExternalLikeJobOfferAdd and gets back an ExternalJobOfferResponse, the same model
     * the list call returns.
     */
    @POST("api/external-job-offer-like/add")
    fun addLikeJobOffer(@Body body: ExternalLikeJobOfferAdd): Call<ExternalJobOfferResponse>

    /**
     * The only id in this interface typed as String; Retrofit URL-encodes it into the single path
     * segment, for example "a b" becomes remove/a%20b.
     */
    @DELETE("api/external-job-offer-like/remove/{id}")
    fun deleteLikeJobOffer(@Path("id") id: String): Call<ExternalJobOfferResponse>

    //    PRODUCT ----------------------------------------------------------------------------------
    @GET("api/external/list")
    fun getListsExternal(): Call<ExternalListsResponse>

    /**
     * A parameterless GET for the user's product access entries, parsed as BoughtProductsResponse.
     */
    @GET("api/product-access/list-by-user")
    fun getListBoughProducts(): Call<BoughtProductsResponse>

    /**
     * A PUT with no body, so the id in the path is all that is sent, for example 10 gives
     * api/product-access/take/10.
     */
    @PUT("api/product-access/take/{id}")
    fun putTakeProduct(@Path("id") id: Long): Call<TakeProductResponse>

    /**
     * Posts a TransactionRequest to transaction/add and parses TransactionResponse.
     */
    @POST("api/transaction/add")
    fun addNewTransaction(@Body body: TransactionRequest): Call<TransactionResponse>

    /**
     * Uses the same request and response models as addNewTransaction; only the path differs, and
     * its last segment is written in camelCase.
     */
    @POST("api/transaction/saveTransactionData")
    fun saveTransactionData(@Body body: TransactionRequest): Call<TransactionResponse>

}
