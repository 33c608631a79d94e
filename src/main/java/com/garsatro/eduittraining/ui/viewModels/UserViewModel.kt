/*
 * Exposes the repository's user, mail, education, experience, course, certificate, speech,
 * publication, page, event and notification data to the UI. Each table has two kinds of member.
 * LiveData properties are fetched once when the ViewModel is built, and observers watch them for
 * changes. Function-typed properties call into the repository again on every invocation. The
 * NotLive functions return data as it stands at call time and do not update afterwards.
 */
package com.garsatro.eduittraining.ui.viewModels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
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
import com.garsatro.eduittraining.repositories.UserRepositories

/**
 * The repository is a constructor argument, so getting this ViewModel through ViewModelProvider
 * needs a factory that supplies it. The LiveData properties are read from it once during
 * construction and live as long as the ViewModel.
 */
class UserViewModel(userRepositories : UserRepositories) : ViewModel()
{
    //_________________ User DB ___________________
    val user : LiveData<User> = userRepositories.getUser()
    /**
     * Returns nothing, so observers of user see a change only through that LiveData, not through
     * this call.
     */
    val insertUser : (User) -> Unit = {user ->  userRepositories.insertUser(user) }
    /**
     * Returns a one-off snapshot instead of an observable value. A missing user comes back as a
     * default User, never null.
     */
    val userNotLive: () -> User = UserViewModelUserNotLive(userRepositories)

    //_________________ User Mail DB _______________
    val userMails: LiveData<List<UserMail>> = userRepositories.getUserMails()
    /**
     * A function object rather than an inline lambda, but it is invoked the same way,
     * insertUserMails(mail), and it returns Unit, unlike the Long-returning inserts below.
     */
    val insertUserMails: (UserMail) -> Unit = UserViewModelInsertUserMails(userRepositories)


    //_________________ Education db ______________
    val insertEducation : (Education) -> Long = {userRepositories.insertEducation(it)}
    /**
     * There are two observable lists: this one from the repository's full query, and the next one
     * from its NotDelete query. A screen gets whichever list it observes.
     */
    val getAllEducations : LiveData<List<Education>> = userRepositories.getAllEducations()
    val getAllEducationsNotDelete : LiveData<List<Education>> = userRepositories.getAllEducationsNotDelete()
    /**
     * Each call takes a fresh snapshot, unlike the two LiveData properties, so a caller that needs
     * current data must call it again.
     */
    val getAllEducationsNotLive : () -> List<Education> = {userRepositories.getAllEducationsNotLive()}
    /**
     * Takes an Int while deleteEducationById takes a Long, so one id has to be converted to switch
     * between the two.
     */
    val getEducationById : (Int) -> Unit = { userRepositories.getEducationById(it) }
    /**
     * Takes a Long, the same type insertEducation returns.
     */
    val deleteEducationById : (Long) -> Unit = {userRepositories.deleteEducationById(it)}
    val deleteAllEducations : () -> Unit = {userRepositories.deleteAllEducations()}

    //_________________ Experience db _______________
    val getAllExperience : LiveData<List<Experience>> = userRepositories.getAllExperience()
    /**
     * Experience has no NotDelete LiveData, only the unfiltered getAllExperience and this
     * snapshot.
     */
    val getAllExperienceNotLive : () -> List<Experience> = {userRepositories.getAllExperienceNotLive()}
    val insertExperience : (Experience) -> Long = {userRepositories.insertExperience(it) }
    val deleteAllExperience : () -> Unit = {userRepositories.deleteAllExperience()}
    val deleteExperienceById : (Long) -> Unit = {userRepositories.deleteExperienceById(it)}
    /**
     * Takes an Int, while deleteExperienceById two lines up takes a Long.
     */
    val getExperienceById : (Int) -> Unit = { userRepositories.getExperienceById(it) }

    //_________________ Course db __________________
    val insertCourse : (Course) -> Long = {userRepositories.insertCourse((it))}
    /**
     * Courses have a single observable list. Certificates tied to a course are looked up through
     * getCertificateByCourseID, which takes a Long.
     */
    val getAllCourses : LiveData<List<Course>> =  userRepositories.getAllCourses()
    val getAllCoursesNotLive : () -> List<Course> = {userRepositories.getAllCoursesNotLive()}
    val deleteCourseById : (Long) -> Unit = {userRepositories.deleteCourseById(it)}
    /**
     * Both course lookups are function objects typed (Int) -> Unit, so the call itself hands
     * nothing back to the caller.
     */
    val getCourseByCertificateID : (Int) -> Unit = GetCourseByCertificateIdLambda(userRepositories)
    val getCourseById : (Int) -> Unit = GetCourseByIdLambda(userRepositories)
    val deleteAllCourses : () -> Unit = {userRepositories.deleteAllCourses()}

    //_________________ Certificate db _____________
    val insertCertificate : (Certificate) -> Long = {userRepositories.insertCertificate(it)}
    /**
     * Inserts a CertificateOfCourse row and returns Unit, while insertCertificate returns a Long.
     */
    val insertCertificateOfCourse : (CertificateOfCourse) -> Unit = { userRepositories.insertCertificateOfCourse(it) }
    val getAllCertificate : LiveData<List<Certificate>> = userRepositories.getAllCertificates()
    val getAllCertificateNotDelete : LiveData<List<Certificate>> = userRepositories.getAllCertificatesNotDelete()
    val getAllCertificatesNotLive : () -> List<Certificate> = { userRepositories.getAllCertificatesNotLive() }
    /**
     * A snapshot of the CertificateOfCourse rows, read at call time.
     */
    val getAllCertificatesOfCoursesNotLive : () ->List<CertificateOfCourse> = GetAllCertificatesOfCoursesNotLiveLambda(userRepositories)
    /**
     * Each call passes the id to a function object and yields a LiveData for the caller to
     * observe. Calling again makes a new repository request.
     */
    val getCertificateByCourseID : (Long) -> LiveData<List<Certificate>> = GetCertificateByCourseIdLambda(userRepositories)
    /**
     * Like the other LiveData lists it is built once at construction, and the repository query
     * decides which certificates it holds.
     */
    val getAllCertificatesWhoseDonTHaveCourse : LiveData<List<Certificate>> = userRepositories.getAllCertificatesWhoseDonTHaveCourse()
    /**
     * The observable lookup takes an Int and the snapshot lookup below takes a Long, so the same
     * id must be passed in the matching type to each.
     */
    val getCertificateById : (Int) -> LiveData<Certificate> = {userRepositories.getCertificateById(it)}
    val getCertificateByIdNotLive : (Long) -> Certificate = { userRepositories.getCertificateByIdNotLive(it) }
    val deleteCertificateById : (Long) -> Unit = {userRepositories.deleteCertificateById(it)}
    val deleteAllCertificates : () -> Unit = { userRepositories.deleteAllCertificates() }
    /**
     * Goes to a different repository call than deleteAllCertificates, so clearing both needs both
     * calls.
     */
    val deleteAllCertificatesFromCourse : () -> Unit = {userRepositories.deleteAllCertificatesFromCourse()}

    //_________________ Speech db ______________
    val gelAllSpeech : LiveData<List<Speech>> = userRepositories.getAllSpeeches()
    /**
     * Speech and publications follow the same pattern: a full list, a NotDelete list, a snapshot,
     * a Long-id observable lookup, an insert returning Long, and deletes. Pages below have no
     * NotDelete list.
     */
    val gelAllSpeechNotDelete : LiveData<List<Speech>> = userRepositories.getAllSpeechesNotDelete()
    val getAllSpeechesNotLive : () -> List<Speech> = {userRepositories.getAllSpeechesNotLive()}
    val gelSpeechesById : (Long) -> LiveData<Speech> = GelSpeechesByIdLambda(userRepositories)
    val insertSpeech : (Speech) -> Long = {userRepositories.insertSpeech(it)}
    val deleteAllSpeeches : () -> Unit = {userRepositories.deleteAllSpeeches()}
    val deleteSpeechById : (Long) -> Unit = {userRepositories.deleteSpeechById(it)}

    //_________________ Publications ______________
    val getAllPublications : LiveData<List<Publication>> = userRepositories.getAllPublications()
    val getAllPublicationsNotDelete: LiveData<List<Publication>> = userRepositories.getAllPublicationsNotDelete()
    val getAllPublicationsNotLive: () -> List<Publication> = {userRepositories.getAllPublicationsNotLive()}
    /**
     * A function object returning a LiveData per id, called like the inline lambdas around it.
     */
    val gelPublicationById: (Long) -> LiveData<Publication> = GelPublicationByIdLambda(userRepositories)
    val insertPublication: (Publication) -> Long = {userRepositories.insertPublication(it) }
    val deleteAllPublications: () -> Unit = {userRepositories.deleteAllPublications()}
    val deletePublicationById: (Long) -> Unit = DeletePublicationByIdAction(userRepositories)

    //_________________ Page db __________________
    val getAllPages: LiveData<List<Page>> = userRepositories.getAllPages()
    /**
     * A snapshot, like the other NotLive getters.
     */
    val getAllPagesNotLive : () -> List<Page> = {userRepositories.getAllPagesNotLive()}
    val gelPageById:(Long) -> LiveData<Page> = GelPageByIdAction(userRepositories)
    val insertPage: (Page) -> Long = { userRepositories.insertPage(it)}
    val deleteAllPages: () -> Unit = {userRepositories.deleteAllPages()}
    /**
     * A function object taking the same Long type that insertPage returns.
     */
    val deletePageById: (Long) -> Unit = DeletePageByIdAction(userRepositories)

    //_________________ Event db __________________
    val getAllEvents : LiveData<List<Event>> = userRepositories.getAllEvents()
    /**
     * Events have two lookups by id: this observable one, and getNotLiveEventById below, whose
     * nullable result callers must check.
     */
    val getEventById : (Long) -> LiveData<Event> = GetEventByIdLambda(userRepositories)
    val getAllEventsNotLive : () -> List<Event> = {userRepositories.getAllEventsNotLive()}
    val getNotLiveEventById : (Long) -> Event? = GetNotLiveEventByIdLambda(userRepositories)
    /**
     * Events of one type (codes 1 to 6), an empty list when there are none.
     */
    val getAllExamTypeEvents : () -> List<Event> = GetAllExamTypeEventsLambda(userRepositories)
    /**
     * None of the per-type getters are LiveData, so a list on screen built from them is not
     * refreshed by later changes.
     */
    val getAllTrainingTypeEvents : () -> List<Event> = GetAllTrainingTypeEventsLambda(userRepositories)
    val getAllConferenceTypeEvents : () -> List<Event> = GetAllConferenceTypeEventsLambda(userRepositories)
    val getAllMeetupTypeEvents : () -> List<Event> = GetAllMeetupTypeEventsLambda(userRepositories)
    val getAllJobInterviewTypeEvents : () -> List<Event> = GetAllJobInterviewTypeEventsLambda(userRepositories)
    val getAllOtherTypeEvents : () -> List<Event> = GetAllOtherTypeEventsLambda(userRepositories)
    /**
     * The only insert here that also needs a Context, so it can be called only where one is
     * available. Like most inserts here, it returns a Long.
     */
    val insertEvent : (Event, Context) -> Long = UserViewModelInsertEvent(userRepositories)
    /**
     * Each per-type delete pairs with one of the six per-type getters above and is its own
     * function object.
     */
    val deleteAllExamTypeEvents : () -> Unit = DeleteAllExamTypeEventsAction(userRepositories)
    val deleteAllTrainingTypeEvents : () -> Unit = DeleteAllTrainingTypeEventsAction(userRepositories)
    val deleteAllConferenceTypeEvents : () -> Unit = DeleteAllConferenceTypeEventsAction(userRepositories)
    val deleteAllMeetupTypeEvents : () -> Unit = DeleteAllMeetupTypeEventsAction(userRepositories)
    val deleteAllJobInterviewTypeEvents : () -> Unit = DeleteAllJobInterviewTypeEventsAction(userRepositories)
    val deleteAllOtherTypeEvents : () -> Unit = DeleteAllOtherTypeEventsAction(userRepositories)
    /**
     * Takes a Long, the type insertEvent returns.
     */
    val deleteEventById : (Long) -> Unit = DeleteEventByIdAction(userRepositories)
    /**
     * An inline lambda, so the event goes to the repository exactly as given.
     */
    val updateEvent : (Event) -> Unit = {userRepositories.updateEvent(it)}

    //_________________ Notification db _____________
    val getAllNotifications : LiveData<List<Notification>> = userRepositories.getAllNotification()
    /**
     * As with events, notifications have an observable lookup by id here and a nullable snapshot
     * lookup below.
     */
    val getNotification : (Long) -> LiveData<Notification> = GetNotificationLambda(userRepositories)
    /**
     * A snapshot list. It does not update when notifications change.
     */
    val getAllNotLiveNotifications  : () -> List<Notification> = GetAllNotLiveNotificationsLambda(userRepositories)
    /**
     * The result is nullable, so callers check it before use.
     */
    val getNotLiveNotificationById : (Long) -> Notification? = GetNotLiveNotificationByIdLambda(userRepositories)
    /**
     * This ViewModel has no notification insert. Notification rows are changed through this update
     * and removed through the per-type deletes that follow.
     */
    val updateNotification : (Notification) -> Unit = {userRepositories.updateNotification(it)}
    /**
     * Named like the event deletes above, but each is a separate function object, so clearing both
     * the events and the notifications of one type takes two calls.
     */
    val deleteAllExamTypeNotificationsEvents : () -> Unit = DeleteAllExamTypeNotificationsEventsAction(userRepositories)
    val deleteAllTrainingTypeNotificationsEvents : () -> Unit = DeleteAllTrainingTypeNotificationsEventsAction(userRepositories)
    val deleteAllConferenceTypeNotificationsEvents : () -> Unit = DeleteAllConferenceTypeNotificationsEventsAction(userRepositories)
    val deleteAllMeetupTypeNotificationsEvents : () -> Unit = DeleteAllMeetupTypeNotificationsEventsAction(userRepositories)
    val deleteAllJobInterviewTypeNotificationsEvents : () -> Unit = DeleteAllJobInterviewTypeNotificationsEventsAction(userRepositories)
    val deleteAllOtherTypeNotificationsEvents : () -> Unit = DeleteAllOtherTypeNotificationsEventsAction(userRepositories)
}
