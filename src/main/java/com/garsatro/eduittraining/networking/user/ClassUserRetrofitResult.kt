/*
 * Declares a single base class of result callbacks for the app's server requests about users,
 * profile sections, events, ratings, payments and job offers. Every callback except two is an open
 * method with an empty body, so a subclass overrides only the results it cares about and any other
 * result is silently dropped. Most callbacks pair the item that was sent with an optional server
 * reply and a success flag. Both defaults describe failure, so a call that passes only the item
 * reports that the request failed. The two concrete methods route technical-work notices to a
 * BaseActivity.
 */
package com.garsatro.eduittraining.networking.user

import com.garsatro.eduittraining.database.achivdb.Achievement
import com.garsatro.eduittraining.database.boughtdb.BoughtProduct
import com.garsatro.eduittraining.database.estimatedb.EstimationInfo
import com.garsatro.eduittraining.database.offers.Offer
import com.garsatro.eduittraining.database.ratingdb.RatingValue
import com.garsatro.eduittraining.database.rssdb.Rss
import com.garsatro.eduittraining.database.tcdb.exam_history.ExamHistory
import com.garsatro.eduittraining.database.userdb.Certificate
import com.garsatro.eduittraining.database.userdb.Course
import com.garsatro.eduittraining.database.userdb.Education
import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.database.userdb.Experience
import com.garsatro.eduittraining.database.userdb.Page
import com.garsatro.eduittraining.database.userdb.Publication
import com.garsatro.eduittraining.database.userdb.Speech
import com.garsatro.eduittraining.models.AchievementResponse
import com.garsatro.eduittraining.models.AddEstimationResponse
import com.garsatro.eduittraining.models.AddExamResultResponse
import com.garsatro.eduittraining.models.AddOrChangeAchievementResponse
import com.garsatro.eduittraining.models.AddOrChangeCertificateResponse
import com.garsatro.eduittraining.models.AddOrChangeCourseResponse
import com.garsatro.eduittraining.models.AddOrChangeEducationResponse
import com.garsatro.eduittraining.models.AddOrChangeEventConferenceTypeResponse
import com.garsatro.eduittraining.models.AddOrChangeEventExamTypeResponse
import com.garsatro.eduittraining.models.AddOrChangeEventJobInterviewTypeResponse
import com.garsatro.eduittraining.models.AddOrChangeEventMeetupTypeResponse
import com.garsatro.eduittraining.models.AddOrChangeEventOtherTypeResponse
import com.garsatro.eduittraining.models.AddOrChangeEventTrainingTypeResponse
import com.garsatro.eduittraining.models.AddOrChangeExperienceResponse
import com.garsatro.eduittraining.models.AddOrChangePublicationResponse
import com.garsatro.eduittraining.models.AddOrChangeRssResponse
import com.garsatro.eduittraining.models.AddOrChangeSpeechResponse
import com.garsatro.eduittraining.models.AddOrChangeWebSiteResponse
import com.garsatro.eduittraining.models.BoughtProductsResponse
import com.garsatro.eduittraining.models.CertificateResponseData
import com.garsatro.eduittraining.models.CourseResponseData
import com.garsatro.eduittraining.models.DataImportResponse
import com.garsatro.eduittraining.models.ExternalJobOfferResponse
import com.garsatro.eduittraining.models.InstitutionResponse
import com.garsatro.eduittraining.models.LoginResponse
import com.garsatro.eduittraining.models.OrdersListResponse
import com.garsatro.eduittraining.models.PostResultRequest
import com.garsatro.eduittraining.models.ProductsResponse
import com.garsatro.eduittraining.models.RankingListDataResponse
import com.garsatro.eduittraining.models.RatingListResponse
import com.garsatro.eduittraining.models.RatingResponse
import com.garsatro.eduittraining.models.RegistrationResponseData
import com.garsatro.eduittraining.models.TermsPolicyResponse
import com.garsatro.eduittraining.models.TransactionRequestData
import com.garsatro.eduittraining.models.TransactionResponse
import com.garsatro.eduittraining.models.UserSentToServerModel
import com.garsatro.eduittraining.models.UserServerMainDataByIdResponse
import com.garsatro.eduittraining.models.UserServerMainDataResponse
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.activities.ranking.adapters.RankingListAdapter
import com.garsatro.eduittraining.ui.utils.network.AddingFunctional
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

/**
 * Abstract only to stop direct use: no member is abstract, so a subclass compiles even if it
 * overrides nothing and therefore reacts to no result.
 */
abstract class ClassUserRetrofitResult : AddingFunctional() {

    /**
     * Receives the whole Retrofit Response rather than its body, so an override can read the HTTP
     * status as well as the parsed data. The response is null whenever the caller leaves it out.
     */
    open fun userResult(userResponse: Response<UserServerMainDataResponse>? = null, downloaded: Boolean = false) { }

    open fun fullUserDownloaded(downloaded: Boolean = false) { }

    /**
     * The holder has no default and follows defaulted parameters, so a caller that skips the
     * response or the flag must pass holder by name. This ties the result to one row of the
     * ranking list.
     */
    open fun userByIdResult(userByIdResponse: Response<UserServerMainDataByIdResponse>? = null, downloaded: Boolean = false, holder: RankingListAdapter.ViewHolder) { }

    /**
     * The email is required and comes first, so an override always knows which account the login
     * was for, even when the response is null.
     */
    open fun loginResult(email: String, response: Response<LoginResponse>? = null, loggedIn: Boolean = false) { }

    open fun registrationUserResult(userResponse: RegistrationResponseData? = null, registrationComplete: Boolean = false) { }

    /**
     * Gets both the model that was sent and the import reply, so an override can match one against
     * the other.
     */
    open fun registrationUserImportResult(registration:  UserSentToServerModel? = null, userResponse: DataImportResponse? = null, registrationComplete: Boolean = false) { }

    /**
     * Passes a Call, not a Response, so an override that needs the outcome has to run or inspect
     * that call itself.
     */
    open fun serverConnect(userResponse: Call<ResponseBody>? = null, connected: Boolean = false) { }

    open fun serverUserEdit(userResponse: PostResultRequest? = null, userEdited: Boolean = false) { }

    open fun serverUserPublicEdit(userResponse: PostResultRequest? = null, userEdited: Boolean = false) { }

    open fun avatarUploaded(userResponse: PostResultRequest? = null, uploaded: Boolean = false) { }

    open fun avatarRemoved(userResponse: PostResultRequest? = null, removed: Boolean = false) { }

    open fun resetPassword(userResponse: PostResultRequest? = null, reset: Boolean = false) { }

    /**
     * Unlike most callbacks here, the success flag comes first and the data second.
     */
    open fun rankingList(downloaded: Boolean = false, rankingData: RankingListDataResponse? = null) { }

    open fun pointsChange(changed: Boolean = false) { }

    /**
     * The plain section callbacks such as this one, certificate, course, speech and the rest carry
     * only a flag. Most give an override no downloaded data and say only whether the fetch worked.
     * The certificate and course callbacks are the exceptions and also pass the fetched array.
     */
    open fun education(downloaded: Boolean = false) { }

    /**
     * Add and Changed callbacks share one shape: the local entity, the unwrapped reply body, then
     * the flag. The entity is required, so an override can still find the local row when the
     * request fails and the response is null.
     */
    open fun educationAdd(education: Education, response: AddOrChangeEducationResponse? = null, isAdded: Boolean = false) { }

    open fun educationChanged(education: Education, response: AddOrChangeEducationResponse? = null, isChanged: Boolean = false) { }

    /**
     * Delete callbacks carry no server reply, only the entity and the flag.
     */
    open fun educationDeleted(education: Education, deleted: Boolean = false) { }

    /**
     * The downloaded array is null on failure or when omitted, so an override must handle null and
     * not just an empty array.
     */
    open fun certificate(downloaded: Boolean = false, data: Array<CertificateResponseData>? = null) { }

    open fun certificateDeleted(certificate: Certificate, deleted: Boolean = false) { }

    /**
     * Both links between a certificate and a course use server ids, not local entities, so an
     * override has to look up any local rows itself.
     */
    open fun certificateFromCourseDeleted(idServerCertificate: Long, idServerCourse: Long, deleted: Boolean = false) { }

    open fun certificateFromCourseAdded(idServerCertificate: Long, idServerCourse: Long, isAdded: Boolean = false) { }

    open fun certificateAdd(certificate: Certificate, response: AddOrChangeCertificateResponse? = null, isAdded: Boolean = false) { }

    open fun certificateChanged(certificate: Certificate, response: AddOrChangeCertificateResponse? = null, isChanged: Boolean = false) { }

    open fun imageCertificateUploaded(certificate: Certificate, userResponse: AddOrChangeCertificateResponse? = null, uploaded: Boolean = false) { }

    open fun imageCertificateRemoved(certificate: Certificate, userResponse: AddOrChangeCertificateResponse? = null, removed: Boolean = false) { }

    open fun course(downloaded: Boolean = false, data: Array<CourseResponseData>? = null) { }

    open fun courseDeleted(course: Course, deleted: Boolean = false) { }

    open fun courseAdd(course: Course, response: AddOrChangeCourseResponse? = null, isAdded: Boolean = false) { }

    open fun courseChanged(course: Course, response: AddOrChangeCourseResponse? = null, isChanged: Boolean = false) { }

    open fun speech(downloaded: Boolean = false) { }

    open fun speechDeleted(speech: Speech, deleted: Boolean = false) { }

    open fun speechAdd(speech: Speech, response: AddOrChangeSpeechResponse? = null, isAdded: Boolean = false) { }

    open fun speechChanged(speech: Speech, response: AddOrChangeSpeechResponse? = null, isChanged: Boolean = false) { }

    open fun webSite(downloaded: Boolean = false) { }

    open fun webSiteDeleted(webSite: Page, deleted: Boolean = false) { }

    open fun webSiteAdd(webSite: Page, response: AddOrChangeWebSiteResponse? = null, isAdded: Boolean = false) { }

    open fun webSiteChanged(webSite: Page, response: AddOrChangeWebSiteResponse? = null, isChanged: Boolean = false) { }

    open fun publication(downloaded: Boolean = false) { }

    open fun publicationDeleted(publication: Publication, deleted: Boolean = false) { }

    open fun publicationAdd(publication: Publication, response: AddOrChangePublicationResponse? = null, isAdded: Boolean = false) { }

    open fun publicationChanged(publication: Publication, response: AddOrChangePublicationResponse? = null, isChanged: Boolean = false) { }

    open fun experience(downloaded: Boolean = false) { }

    open fun experienceAdd(experience: Experience, response: AddOrChangeExperienceResponse? = null, isAdded: Boolean = false) { }

    open fun experienceChanged(experience: Experience, response: AddOrChangeExperienceResponse? = null, isChanged: Boolean = false) { }

    open fun experienceDeleted(experience: Experience, deleted: Boolean = false) { }

    open fun rss(downloaded: Boolean = false) { }

    open fun rssDeleted(rss: Rss, deleted: Boolean = false) { }

    open fun rssAdd(rss: Rss, response: AddOrChangeRssResponse? = null, isAdded: Boolean = false) { }

    open fun rssChanged(rss: Rss, response: AddOrChangeRssResponse? = null, isChanged: Boolean = false) { }

    /**
     * Here the default is an empty array, not null, so an empty list and an omitted argument look
     * the same to an override.
     */
    open fun listOfInstitutions(arrayOfInstitutionResponses: Array<InstitutionResponse> = arrayOf()) { }

    /**
     * Both the local achievement and the reply body may be null, so an override has to check each
     * one on its own.
     */
    open fun achievements(downloaded: Boolean = false, achievement: Achievement? = null, body: AchievementResponse? = null) { }

    open fun achievementAdd(achievement: Achievement, response: AddOrChangeAchievementResponse? = null, isAdded: Boolean = false) { }

    open fun achievementChanged(achievement: Achievement, response: AddOrChangeAchievementResponse? = null, isChanged: Boolean = false) { }

    open fun achievementDeleted(achievement: Achievement, deleted: Boolean = false) { }

    /**
     * Takes only a server id, for a delete that has no local Achievement passed with it.
     */
    open fun achievementDeletedOnlyServer(id: Long, deleted: Boolean = false) { }

    open fun examResults(downloaded: Boolean = false) { }

    open fun examResultAdd(examHistory: ExamHistory, response: AddExamResultResponse? = null, isAdded: Boolean = false) { }

    open fun examResultDeleted(examHistory: ExamHistory, deleted: Boolean = false) { }

    /**
     * Only one delete callback covers every event type, while adding and changing are split by
     * type below. An override of this one has to tell the types apart from the Event itself.
     */
    open fun eventDeleted(event: Event, deleted: Boolean = false) { }

    /**
     * Each event type gets its own trio of callbacks: a download flag, an add and a change. Each
     * add and change has its own reply class.
     */
    open fun eventExamTypeResults(downloaded: Boolean = false) { }

    open fun eventExamTypeAdd(event: Event, response: AddOrChangeEventExamTypeResponse? = null, isAdded: Boolean = false) { }

    open fun eventExamTypeChanged(event: Event, response: AddOrChangeEventExamTypeResponse? = null, isChanged: Boolean = false) { }

    open fun eventConferenceTypeResults(downloaded: Boolean = false) { }

    open fun eventConferenceTypeAdd(event: Event, response: AddOrChangeEventConferenceTypeResponse? = null, isAdded: Boolean = false) { }

    open fun eventConferenceTypeChanged(event: Event, response: AddOrChangeEventConferenceTypeResponse? = null, isChanged: Boolean = false) { }

    open fun eventMeetupTypeResults(downloaded: Boolean = false) { }

    open fun eventMeetupTypeAdd(event: Event, response: AddOrChangeEventMeetupTypeResponse? = null, isAdded: Boolean = false) { }

    open fun eventMeetupTypeChanged(event: Event, response: AddOrChangeEventMeetupTypeResponse? = null, isChanged: Boolean = false) { }

    open fun eventOtherTypeResults(downloaded: Boolean = false) { }

    open fun eventOtherTypeAdd(event: Event, response: AddOrChangeEventOtherTypeResponse? = null, isAdded: Boolean = false) { }

    open fun eventOtherTypeChanged(event: Event, response: AddOrChangeEventOtherTypeResponse? = null, isChanged: Boolean = false) { }

    open fun eventTrainingTypeResults(downloaded: Boolean = false) { }

    open fun eventTrainingTypeAdd(event: Event, response: AddOrChangeEventTrainingTypeResponse? = null, isAdded: Boolean = false) { }

    open fun eventTrainingTypeChanged(event: Event, response: AddOrChangeEventTrainingTypeResponse? = null, isChanged: Boolean = false) { }

    open fun eventJobInterviewTypeResults(downloaded: Boolean = false) { }

    open fun eventJobInterviewTypeAdd(event: Event, response: AddOrChangeEventJobInterviewTypeResponse? = null, isAdded: Boolean = false) { }

    open fun eventJobInterviewTypeChanged(event: Event, response: AddOrChangeEventJobInterviewTypeResponse? = null, isChanged: Boolean = false) { }


    /**
     * Two effects, in order: the user server records a new technical-work time, then the activity
     * shows its notice. Unlike the rest of the class, the body is not empty and the method is not
     * open, so subclasses cannot override it.
     */
    fun messageTechnicalWorks(baseActivity: BaseActivity) {

        // Runs before showTW, so the saved time is already updated when the notice is displayed.
        baseActivity.userServer.saveNewTimeTechnicalWork()
        baseActivity.showTW()

    }

    /**
     * Shows only the dialog and, unlike messageTechnicalWorks, saves no time. A caller that needs
     * the time recorded must call the other method.
     */
    fun messageTechnicalWorksShowDialog(baseActivity: BaseActivity) {

        baseActivity.showDialogTechnicalWork()
    }

    open fun policy(downloaded: Boolean = false) {}

    open fun estimation(downloaded: Boolean = false) { }

    open fun estimationAdd(estimation: EstimationInfo, response: AddEstimationResponse? = null, isAdded: Boolean = false) { }

    open fun estimationDeleted(estimation: EstimationInfo, deleted: Boolean = false) { }

    /**
     * The rating callbacks pass the full Retrofit Response, not an unwrapped body as the profile
     * section callbacks do, so overrides can check the HTTP status.
     */
    open fun addRatingResult(ratingValue: RatingValue, response: Response<RatingResponse>? = null, isAdded: Boolean = false) { }

    open fun changeRatingResult(ratingValue: RatingValue, response: Response<RatingResponse>? = null, isChanged: Boolean = false) { }

    open fun listRatingByUserResult(response: Response<RatingListResponse>? = null, downloaded: Boolean = false) { }

    open fun listRatingResult(response: Response<RatingListResponse>? = null, downloaded: Boolean = false) { }

    /**
     * The delete reply is typed as a rating list response, the same type the list callbacks
     * receive.
     */
    open fun deleteRatingResult(ratingValue: RatingValue, response: Response<RatingListResponse>? = null, isDeleted: Boolean = false) { }

    /**
     * There is no success flag: an override can only infer the outcome, for example from whether
     * token is null, which is also its default.
     */
    open  fun takeProductResult(paymentProduct: BoughtProduct, token:String? = null) { }

    open fun listOfPaymentsResult(response: Response<OrdersListResponse>? = null, downloaded: Boolean = false) { }

    open fun listOfPaymentProductsResult(response: Response<ProductsResponse>? = null, downloaded: Boolean = false) { }

    open fun listOfJobOffersLikesResult(response: Response<ExternalJobOfferResponse>? = null, downloaded: Boolean = false) { }

    open fun jobOfferLikeAdd(offer: Offer, isAdded:Boolean = false) { }

    open fun jobOfferLikeDelete(offer: Offer, isDeleted:Boolean = false) { }

    /**
     * There is no flag either. The response is nullable with a null default, so an override must
     * treat null as the only sign that no reply came.
     */
    open fun transactionIsAdd(transactionData: TransactionRequestData, response: TransactionResponse? = null) { }

    open fun listOfBoughtProductsResult(response: Response<BoughtProductsResponse>? = null, downloaded: Boolean = false) { }

    /**
     * Takes no arguments, so an override gets no detail with this notification, and the same goes
     * for newVersion below.
     */
    open fun changeChecked() { }

    open fun newVersion() { }

    /**
     * isSend is a nullable Boolean with no default, so an override sees three states (true, false,
     * null) and every caller must pass one of them.
     */
    open fun userMailResult(email: String, isSend: Boolean?) { }

    /**
     * The list has no default and is not nullable, so callers must always supply an array, though
     * it may be empty.
     */
    open fun policyForUser(list: Array<TermsPolicyResponse>) { }
}
