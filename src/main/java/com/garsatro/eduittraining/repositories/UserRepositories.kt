/*
 * Gives screens one entry point to profile data spread over three databases: the user database for
 * profile sections, events and notifications, the exam database for exam history, and the estimate
 * database for estimations. Most methods forward to one DAO, passing the userId read once at
 * construction so per-user queries stay scoped to it. A few methods chain calls: certificate
 * deletions remove stored images before rows, and event deletions clear the event's notifications
 * before the event. Reads come either as LiveData for observers or as plain values returned after
 * the query runs.
 */
package com.garsatro.eduittraining.repositories

import android.content.Context

import androidx.lifecycle.LiveData

import com.garsatro.eduittraining.database.EstimateDB
import com.garsatro.eduittraining.database.TcDb
import com.garsatro.eduittraining.database.UserDB
import com.garsatro.eduittraining.database.estimatedb.EstimationInfo
import com.garsatro.eduittraining.database.tcdb.exam_history.ExamHistory
import com.garsatro.eduittraining.database.userdb.Certificate
import com.garsatro.eduittraining.database.userdb.CertificateOfCourse
import com.garsatro.eduittraining.database.userdb.Course
import com.garsatro.eduittraining.database.userdb.Education
import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.database.userdb.Experience
import com.garsatro.eduittraining.database.userdb.Notification
import com.garsatro.eduittraining.database.userdb.Page
import com.garsatro.eduittraining.database.userdb.Publication
import com.garsatro.eduittraining.database.userdb.Speech
import com.garsatro.eduittraining.database.userdb.User
import com.garsatro.eduittraining.database.userdb.UserMail
import com.garsatro.eduittraining.models.ExamHistoryExamInfo
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.utils.UserHelper
import com.garsatro.eduittraining.utils.image.ImageHelper

class UserRepositories(var context: Context) {

    /**
     * Read once when the repository is built; every later call that passes userId uses this value,
     * so a repository created before the user changes keeps querying the old id.
     */
    private val userId = UserHelper(context).userId

    /**
     * The three databases are fetched eagerly; the !! on each below throws a NullPointerException
     * during construction if any getter returned null.
     */
    private val database = UserDB.getTcDatabase(context)
    private val databaseExam = TcDb.getTcDatabase(context)
    private val estimateDB = EstimateDB.getEstimateDatabase(context)

    private val userDao = database!!.userDao()

    private val userMailDao = database!!.userMailDao()

    private val educationDao = database!!.educationDao()

    private val experienceDao = database!!.experienceDao()

    private val courseDao = database!!.courseDao()
    private val certificateDao = database!!.certificateDao()

    private val speechesDao = database!!.speechesDao()

    private val publicationDao = database!!.publicationDao()

    private val pageDao = database!!.pageDao()

    private val eventDao = database!!.eventDao()

    private val notificationDao = database!!.notificationDao()

    /**
     * Comes from the exam database rather than the user database that backs the DAOs above.
     */
    private val examHistory = databaseExam!!.examHistoryDao()

    private val estimateDao = estimateDB!!.estimateDao()

    fun getUser(): LiveData<User> {
        return userDao.getLiveUser(userId)
    }

    /**
     * The nullable type lets callers handle a missing user row; getUser instead hands back a
     * LiveData to observe.
     */
    fun getUserNotLive(): User? {
        return userDao.getNotLiveUser(userId)
    }

    fun insertUser(user: User) {
        userDao.insert(user)
    }

    fun getUserMails(): LiveData<List<UserMail>> {
        return userMailDao.getLiveUserMails()
    }

    fun insertUserMail(userMail: UserMail) {
        userMailDao.insert(userMail)
    }

    fun deleteUserMail(userMail: UserMail) {
        userMailDao.delete(userMail)
    }

    fun deleteAllUserMail() {
        userMailDao.deleteAll()
    }

    fun getAllEducations(): LiveData<List<Education>> {
        return educationDao.getAllEducations(userId)
    }

    /**
     * The plain, NotDelete and NotLive variants of each section go to separate DAO queries; the
     * plain and NotDelete ones both return LiveData filtered by userId.
     */
    fun getAllEducationsNotDelete(): LiveData<List<Education>> {
        return educationDao.getAllEducationsNotDelete(userId)
    }

    fun getAllEducationsNotLive(): List<Education> {
        return educationDao.getAllEducationsNotLive(userId)
    }

    fun getEducationById(id: Int): LiveData<Education> {
        return educationDao.getEducationById(id)
    }

    fun deleteEducationById(id: Long) {
        educationDao.deleteById(id)
    }

    fun deleteAllEducations() {
        educationDao.deleteAll(userId)
    }

    fun insertEducation(education: Education): Long {
        return educationDao.insert(education)
    }

    fun getAllExperience(): LiveData<List<Experience>> {
        return experienceDao.getAllExperiences(userId)
    }

    fun getAllExperienceNotLive(): List<Experience> {
        return experienceDao.getAllExperiencesNotLive(userId)
    }

    fun getExperienceById(id: Int): LiveData<Experience> {
        return experienceDao.getExperienceById(id)
    }

    fun deleteExperienceById(id: Long) {
        experienceDao.deleteById(id)
    }

    fun insertExperience(experience: Experience): Long {
        return experienceDao.insert(experience)
    }

    fun deleteAllExperience() {
        experienceDao.deleteAll(userId)
    }

    fun getAllCourses(): LiveData<List<Course>> {
        return courseDao.getAllCourses(userId)
    }

    fun getAllCoursesNotDelete(): LiveData<List<Course>> {
        return courseDao.getAllCoursesNotDelete(userId)
    }

    fun getAllCoursesNotLive(): List<Course> {
        return courseDao.getAllCoursesNotLive(userId)
    }

    fun getCourseById(id: Int): LiveData<Course> {
        return courseDao.getCourseById(id)
    }

    fun getCourseByCertificateId(id: Int): LiveData<Course> {
        // The id arrives as Int but the DAO query takes a Long, so it is widened; the query is
        // also filtered by the cached userId.
        return courseDao.getCourseWithCertificate(id.toLong(), userId)
    }

    fun deleteCourseById(id: Long) {
        courseDao.deleteById(id)
    }

    fun insertCourse(course: Course): Long {
        return courseDao.insert(course)
    }

    fun deleteAllCourses() {
        courseDao.deleteAll(userId)
    }

    fun getAllCertificates(): LiveData<List<Certificate>> {
        return certificateDao.getAllCertificates(userId)
    }

    fun getAllCertificatesNotDelete(): LiveData<List<Certificate>> {
        return certificateDao.getAllCertificatesNotDelete(userId)
    }

    fun getAllCertificatesNotLive(): List<Certificate> {
        return certificateDao.getAllCertificatesNotLive(userId)
    }

    fun getAllCertificatesCourseListNotLive(): List<CertificateOfCourse> {
        return certificateDao.getAllCertificatesCourseListNotLive()
    }

    fun getCertificateById(id: Int): LiveData<Certificate> {
        return certificateDao.getCertificateById(id)
    }

    fun getCertificateByIdNotLive(id: Long): Certificate {
        return certificateDao.getCertificateByIdNotLive(id)
    }

    fun getAllCertificatesWhoseDonTHaveCourse(): LiveData<List<Certificate>> {
        return certificateDao.getAllCertificatesWhoseDonTHaveCourse(userId)
    }

    fun getCertificatesByCourseId(id: Long): LiveData<List<Certificate>> {
        return certificateDao.getAllCertificatesOfCourse(id, userId)
    }

    /**
     * The certificate is loaded before deletion because its image is located from the row; once
     * the row is gone the image name could no longer be read. Image deletion is skipped when the
     * name is null or empty, so certificates saved without a picture only lose their row.
     */
    fun deleteCertificateById(id: Long) {
        val certificate = getCertificateByIdNotLive(id)
        if (!certificate.certificateImageName.isNullOrEmpty()) {
            ImageHelper(context).deleteImageCertificate(certificate)
        }
        certificateDao.deleteById(id)
    }

    fun insertCertificate(certificate: Certificate): Long {
        return certificateDao.insert(certificate)
    }

    fun insertCertificateOfCourse(certificateOfCourse: CertificateOfCourse) {
        certificateDao.insert(certificateOfCourse)
    }

    fun deleteCertificateOfCourse(idCertificate: Long) {
        certificateDao.deleteFromCourse(idCertificate)
    }

    /**
     * Clears the current user's certificates in three steps: delete image files for rows that name
     * one, drop the certificate-to-course links, then delete the certificate rows. Images go first
     * since their names are read from the rows the last step removes. With no certificates the
     * loop does nothing and both deletes still run.
     */
    fun deleteAllCertificates() {

        val certificates = getAllCertificatesNotLive()

        for (certificate in certificates) {
            if (!certificate.certificateImageName.isNullOrEmpty()) {
                ImageHelper(context).deleteImageCertificate(certificate)
            }
        }

        deleteAllCertificatesFromCourse()

        certificateDao.deleteAll(userId)
    }

    /**
     * Also called from deleteAllCertificates; on its own it removes the user's course links and
     * keeps the certificates.
     */
    fun deleteAllCertificatesFromCourse() {
        certificateDao.deleteAllFromCourse(userId)
    }

    fun getAllSpeeches(): LiveData<List<Speech>> {
        return speechesDao.getAllSpeeches(userId)
    }

    fun getAllSpeechesNotDelete(): LiveData<List<Speech>> {
        return speechesDao.getAllSpeechesNotDelete(userId)
    }

    fun getAllSpeechesNotLive(): List<Speech> {
        return speechesDao.getAllSpeechesNotLive(userId)
    }

    fun getLiveSpeeches(id: Long): LiveData<Speech> {
        return speechesDao.getLiveSpeech(id)
    }

    fun insertSpeech(speech: Speech): Long {
        return speechesDao.insert(speech)
    }

    fun deleteSpeechById(id: Long) {
        speechesDao.deleteById(id)
    }

    fun deleteSpeech(speech: Speech) {
        speechesDao.delete(speech)
    }

    fun deleteAllSpeeches() {
        speechesDao.deleteAll(userId)
    }

    fun getAllPublications(): LiveData<List<Publication>> {
        return publicationDao.getAllPublications(userId)
    }

    fun getAllPublicationsNotDelete(): LiveData<List<Publication>> {
        return publicationDao.getAllPublicationsNotDelete(userId)
    }

    fun getAllPublicationsNotLive(): List<Publication> {
        return publicationDao.getAllPublicationsNotLive()
    }

    fun getLivePublication(id: Long): LiveData<Publication> {
        return publicationDao.getLivePublication(id)
    }

    fun insertPublication(publication: Publication): Long {
        return publicationDao.insert(publication)
    }

    fun deletePublication(id: Long) {
        publicationDao.deleteById(id)
    }

    fun deletePublication(publication: Publication) {
        publicationDao.delete(publication)
    }

    fun deleteAllPublications() {
        publicationDao.deleteAll(userId)
    }

    fun getAllPages(): LiveData<List<Page>> {
        return pageDao.getAllPages(userId)
    }

    fun getAllPagesNotDelete(): LiveData<List<Page>> {
        return pageDao.getAllPagesNotDelete(userId)
    }

    fun getAllPagesNotLive(): List<Page> {
        return pageDao.getAllPagesNotLive(userId)
    }

    fun getLivePage(id: Long): LiveData<Page> {
        return pageDao.getLivePage(id)
    }

    fun insertPage(page: Page): Long {
        return pageDao.insert(page)
    }

    fun deletePage(id: Long) {
        pageDao.deleteById(id)
    }

    fun deletePage(publication: Page) {
        pageDao.delete(publication)
    }

    fun deleteAllPages() {
        pageDao.deleteAll(userId)
    }

    fun getAllEvents(): LiveData<List<Event>> {
        return eventDao.getAllEvents(userId)
    }

    fun getAllEventsNotDelete(): LiveData<List<Event>> {
        return eventDao.getAllEventsNotDelete(userId)
    }

    fun getAllEventsNotLive(): List<Event> {
        return eventDao.getAllEventsNotLive(userId)
    }

    fun getAllEventsByTypeNotLive(type: Int): List<Event> {
        return eventDao.getAllEventsByTypeNotLive(type, userId)
    }

    fun getLiveEvent(id: Long): LiveData<Event> {
        return eventDao.getEventById(id)
    }

    fun getNotLiveEvent(id: Long): Event {
        return eventDao.getNotLiveEventById(id)
    }

    fun insertEvent(event: Event): Long {
        return eventDao.insert(event)
    }

    fun updateEvent(event: Event) {
        eventDao.update(event)
    }

    /**
     * Notifications are cleared by event id before the event row goes, so none are left pointing
     * at a removed event.
     */
    fun deleteEvent(id: Long) {
        deleteAllNotificationFromEvent(id)
        eventDao.deleteById(id)
    }

    fun deleteEvent(event: Event) {
        deleteAllNotificationFromEvent(event.id)
        eventDao.delete(event)
    }

    /**
     * Notification cleanup runs first because deleteNotificationByEventType matches notifications
     * by looking up their events, which still exist at that point.
     */
    fun deleteAllEventsByType(type: Int) {
        deleteNotificationByEventType(type)
        eventDao.deleteEventsByType(type)
    }

    /**
     * Notifications are removed one event at a time for the user's events, then all the user's
     * events go in one call; an empty event list only runs the final delete.
     */
    fun deleteAllEvents() {
        for (event in getAllEventsNotLive()) {
            deleteAllNotificationFromEvent(event.id)
        }
        eventDao.deleteAll(userId)
    }

    fun getAllNotification(): LiveData<List<Notification>> {
        return notificationDao.getAllNotifications()
    }

    fun getAllNotLiveNotifications(): List<Notification> {
        return notificationDao.getAllNotLiveNotifications()
    }

    fun getLiveNotification(id: Long): LiveData<Notification> {
        return notificationDao.getNotification(id)
    }

    fun getNotLiveNotification(id: Long): Notification {
        return notificationDao.getNotLiveNotification(id)
    }

    fun insertNotification(notification: Notification): Long {
        return notificationDao.insert(notification)
    }

    fun updateNotification(notification: Notification) {
        notificationDao.update(notification)
    }

    fun deleteAllNotificationFromEvent(id: Long) {
        notificationDao.deleteByEventId(id)
    }

    /**
     * Forwards the event id and notification type unchanged; what counts as a duplicate is decided
     * by the DAO query.
     */
    fun deleteDuplicateNotifications(event_id: Long, type_of_notification: Int) {
        notificationDao.deleteDuplicateNotifications(event_id, type_of_notification)
    }

    fun deleteNotification(id: Long) {
        notificationDao.deleteById(id)
    }

    fun deleteNotification(notification: Notification) {
        notificationDao.delete(notification)
    }

    /**
     * Scans every notification the DAO returns and looks up its event one by one, so the cost is
     * one event query per notification. Matches are collected first and deleted in a second loop,
     * keeping deletes out of the scan. Example: notifications for event 1 of type 2, event 2 of
     * type 3 and a removed event 3, with type 2, delete the first and third and keep the second.
     */
    fun deleteNotificationByEventType(type: Int) {
        val notificationsToDelete = mutableListOf<Notification>()
        val notifications = notificationDao.getAllNotLiveNotifications()
        for (notification in notifications) {
            val event = eventDao.getNotLiveEventById(notification.eventId)
            // Notifications whose event no longer exists are removed as well
            if (event == null || event.type_of_event == type) {
                notificationsToDelete.add(notification)
            } else {
                continue
            }
        }
        for (notification in notificationsToDelete) {
            notificationDao.delete(notification)
        }
    }

    fun changeExamHistory(id: Long, isDelete: Boolean) {
        examHistory.changeExamHistory(id, isDelete)
    }

    fun deleteExamHistory(id: Long) {
        examHistory.delete(id)
    }

    fun getExamHistoryExamInfoList(): LiveData<List<ExamHistoryExamInfo>> {
        // Reads the user id again instead of using the cached userId, and casts context to
        // BaseActivity first, so this call throws ClassCastException when the repository was built
        // with any other context, such as the application context.
        return examHistory.getExamsHistoryWithExam(UserHelper(context as BaseActivity).userId)
    }

    /**
     * The nullable result means callers must handle an exam with no history row.
     */
    fun getExamHistory(id: Long): ExamHistory? {
        return examHistory.getHistoryForExam(id)
    }


    /**
     * Estimates live in their own database, and the returned Long is whatever the DAO's insert
     * reports.
     */
    fun insertEstimate(estimationInfo: EstimationInfo): Long {
        return estimateDao.insert(estimationInfo)
    }

    /**
     * The two overloads delete either by id or by the entity; neither touches the user or exam
     * databases.
     */
    fun deleteEstimate(id: Long) {
        estimateDao.delete(id)
    }

    fun deleteEstimate(estimationInfo: EstimationInfo) {
        estimateDao.delete(estimationInfo)
    }
}
