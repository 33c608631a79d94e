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
 * Exposes repository data in two forms. The LiveData fields call the repository once, when the
 * ViewModel is built. The function-typed fields call it again each time they are invoked.
 */
class UserViewModel(userRepositories : UserRepositories) : ViewModel()
{
    //_________________ User DB ___________________
    val user : LiveData<User> = userRepositories.getUser()
    /**
     * This ViewModel never switches threads. Each lambda calls the repository on whatever thread
     * invokes it, so the caller decides where database work runs.
     */
    val insertUser : (User) -> Unit = {user ->  userRepositories.insertUser(user) }
    /**
     * Returns a one-off snapshot instead of an observable value. The result is nullable, so
     * callers must handle a missing user.
     */
    val userNotLive: () -> User? = {userRepositories.getUserNotLive()}

    //_________________ User Mail DB _______________
    val userMails: LiveData<List<UserMail>> = userRepositories.getUserMails()
    val insertUserMails: (UserMail) -> Unit = {userRepositories.insertUserMails(it)}


    //_________________ Education db ______________
    val insertEducation : (Education) -> Long = {userRepositories.insertEducation(it)}
    /**
     * Created once at construction, so every observer of this property shares the same LiveData
     * instance.
     */
    val getAllEducations : LiveData<List<Education>> = userRepositories.getAllEducations()
    val getAllEducationsNotDelete : LiveData<List<Education>> = userRepositories.getAllEducationsNotDelete()
    /**
     * Returns the rows present at call time. Later changes are not pushed to the caller, unlike
     * the LiveData variant above.
     */
    val getAllEducationsNotLive : () -> List<Education> = {userRepositories.getAllEducationsNotLive()}
    val getEducationById : (Int) -> Unit = { userRepositories.getEducationById(it) }
    val deleteEducationById : (Long) -> Unit = {userRepositories.deleteEducationById(it)}
    val deleteAllEducations : () -> Unit = {userRepositories.deleteAllEducations()}

    //_________________ Experience db _______________
    val getAllExperience : LiveData<List<Experience>> = userRepositories.getAllExperience()
    val getAllExperienceNotLive : () -> List<Experience> = {userRepositories.getAllExperienceNotLive()}
    val insertExperience : (Experience) -> Long = {userRepositories.insertExperience(it) }
    val deleteAllExperience : () -> Unit = {userRepositories.deleteAllExperience()}
    val deleteExperienceById : (Long) -> Unit = {userRepositories.deleteExperienceById(it)}
    val getExperienceById : (Int) -> Unit = { userRepositories.getExperienceById(it) }

    //_________________ Course db __________________
    val insertCourse : (Course) -> Long = {userRepositories.insertCourse((it))}
    val getAllCourses : LiveData<List<Course>> =  userRepositories.getAllCourses()
    val getAllCoursesNotLive : () -> List<Course> = {userRepositories.getAllCoursesNotLive()}
    val deleteCourseById : (Long) -> Unit = {userRepositories.deleteCourseById(it)}
    val getCourseByCertificateID : (Int) -> Unit = {userRepositories.getCourseByCertificateID(it)}
    val getCourseById : (Int) -> Unit = {userRepositories.getCourseByCertificateID(it) }
    val deleteAllCourses : () -> Unit = {userRepositories.deleteAllCourses()}

    //_________________ Certificate db _____________
    val insertCertificate : (Certificate) -> Long = {userRepositories.insertCertificate(it)}
    val insertCertificateOfCourse : (CertificateOfCourse) -> Unit = { userRepositories.insertCertificateOfCourse(it) }
    val getAllCertificate : LiveData<List<Certificate>> = userRepositories.getAllCertificates()
    val getAllCertificateNotDelete : LiveData<List<Certificate>> = userRepositories.getAllCertificatesNotDelete()
    val getAllCertificatesNotLive : () -> List<Certificate> = { userRepositories.getAllCertificatesNotLive() }
    val getAllCertificatesOfCoursesNotLive : () ->List<CertificateOfCourse> = {userRepositories.getAllCertificatesOfCoursesNotLive() }
    /**
     * Each call asks the repository again. Callers should keep the returned LiveData and observe
     * that, not invoke this on every observe.
     */
    val getCertificateByCourseID : (Long) -> LiveData<List<Certificate>?> = {userRepositories.getCertificateByCourseID(it)}
    val getAllCertificatesWhoseDonTHaveCourse : LiveData<List<Certificate>> = userRepositories.getAllCertificatesWhoseDonTHaveCourse()
    /**
     * The id type here is Int, while the other certificate lookups and deletes take Long.
     */
    val getCertificateById : (Int) -> LiveData<Certificate> = {userRepositories.getCertificateById(it)}
    /**
     * Typed non-null, so callers get no null case to check, unlike the nullable event and
     * notification lookups.
     */
    val getCertificateByIdNotLive : (Long) -> Certificate = { userRepositories.getCertificateByIdNotLive(it) }
    val deleteCertificateById : (Long) -> Unit = {userRepositories.deleteCertificateById(it)}
    val deleteAllCertificates : () -> Unit = { userRepositories.deleteAllCertificates() }
    val deleteAllCertificatesFromCourse : () -> Unit = {userRepositories.deleteAllCertificatesFromCourse()}

    //_________________ Speech db ______________
    val gelAllSpeech : LiveData<List<Speech>> = userRepositories.getAllSpeeches()
    val gelAllSpeechNotDelete : LiveData<List<Speech>> = userRepositories.getAllSpeechesNotDelete()
    val getAllSpeechesNotLive : () -> List<Speech> = {userRepositories.getAllSpeechesNotLive()}
    val gelSpeechesById : (Long) -> LiveData<Speech> = {userRepositories.getSpeechById(it)}
    val insertSpeech : (Speech) -> Long = {userRepositories.insertSpeech(it)}
    val deleteAllSpeeches : () -> Unit = {userRepositories.deleteAllSpeeches()}
    val deleteSpeechById : (Long) -> Unit = {userRepositories.deleteSpeechById(it)}

    //_________________ Publications ______________
    val getAllPublications : LiveData<List<Publication>> = userRepositories.getAllPublications()
    val getAllPublicationsNotDelete: LiveData<List<Publication>> = userRepositories.getAllPublicationsNotDelete()
    val getAllPublicationsNotLive: () -> List<Publication> = {userRepositories.getAllPublicationsNotLive()}
    val gelPublicationById: (Long) -> LiveData<Publication> = { userRepositories.getPublicationById(it)  }
    val insertPublication: (Publication) -> Long = {userRepositories.insertPublication(it) }
    val deleteAllPublications: () -> Unit = {userRepositories.deleteAllPublications()}
    val deletePublicationById: (Long) -> Unit = { userRepositories.deletePublicationById(it) }

    //_________________ Page db __________________
    val getAllPages: LiveData<List<Page>> = userRepositories.getAllPages()
    val getAllPagesNotLive : () -> List<Page> = {userRepositories.getAllPagesNotLive()}
    val gelPageById:(Long) -> LiveData<Page> = { userRepositories.getPageById(it)  }
    val insertPage: (Page) -> Long = { userRepositories.insertPage(it)}
    val deleteAllPages: () -> Unit = {userRepositories.deleteAllPages()}
    val deletePageById: (Long) -> Unit = {userRepositories.deletePageById(it)}

    //_________________ Event db __________________
    val getAllEvents : LiveData<List<Event>> = userRepositories.getAllEvents()
    val getEventById : (Long) -> LiveData<Event> = {userRepositories.getEventById(it) }
    val getAllEventsNotLive : () -> List<Event> = {userRepositories.getAllEventsNotLive()}
    /**
     * Returns null when the repository yields no event for the id.
     */
    val getNotLiveEventById : (Long) -> Event? = { userRepositories.getNotLiveEventById(it)}
    /**
     * Nullable list, so callers must treat null as well as an empty list.
     */
    val getAllExamTypeEvents : () -> List<Event>? = {userRepositories.getAllExamTypeEvents()}
    val getAllTrainingTypeEvents : () -> List<Event>? = {userRepositories.getAllTrainingTypeEvents()}
    val getAllConferenceTypeEvents : () -> List<Event>? = {userRepositories.getAllConferenceTypeEvents()}
    val getAllMeetupTypeEvents : () -> List<Event>? = {userRepositories.getAllMeetupTypeEvents()}
    val getAllJobInterviewTypeEvents : () -> List<Event>? = {userRepositories.getAllJobInterviewTypeEvents()}
    val getAllOtherTypeEvents : () -> List<Event>? = {userRepositories.getAllOtherTypeEvents()}
    /**
     * The Context is only passed through for this call and never stored here, so the ViewModel
     * keeps no reference to it.
     */
    val insertEvent : (Event, Context) -> Long = {event , context -> userRepositories.insertEvent(event, context)}
    /**
     * Only events of the given type are removed here. The matching notification group has its own
     * delete further down and must be called separately if both should go.
     */
    val deleteAllExamTypeEvents : () -> Unit = {userRepositories.deleteAllExamTypeEvents()}
    val deleteAllTrainingTypeEvents : () -> Unit = {userRepositories.deleteAllTrainingTypeEvents()}
    val deleteAllConferenceTypeEvents : () -> Unit = {userRepositories.deleteAllConferenceTypeEvents()}
    val deleteAllMeetupTypeEvents : () -> Unit = {userRepositories.deleteAllMeetupTypeEvents()}
    val deleteAllJobInterviewTypeEvents : () -> Unit = {userRepositories.deleteAllJobInterviewTypeEvents()}
    val deleteAllOtherTypeEvents : () -> Unit = {userRepositories.deleteAllOtherTypeEvents()}
    val deleteEventById : (Long) -> Unit = {userRepositories.deleteEventById(it)}

    //_________________ Notification db _____________
    val getAllNotifications : LiveData<List<Notification>> = userRepositories.getAllNotification()
    /**
     * Despite the name, this looks up a single notification by its Long id and returns it as
     * LiveData.
     */
    val getNotification : (Long) -> LiveData<Notification> = {userRepositories.getNotificationById(it)}
    /**
     * A snapshot list that may be null. It does not update when notifications change.
     */
    val getAllNotLiveNotifications  : () -> List<Notification>? = {userRepositories.getAllNotLiveNotifications()}
    val getNotLiveNotificationById : (Long) -> Notification? = {userRepositories.getNotLiveNotificationById(it)}
    /**
     * Removes notifications by event type only. It does not touch the events themselves.
     */
    val deleteAllExamTypeNotificationsEvents : () -> Unit = { userRepositories.deleteAllExamTypeNotificationsEvents() }
    val deleteAllTrainingTypeNotificationsEvents : () -> Unit = { userRepositories.deleteAllTrainingTypeNotificationsEvents() }
    val deleteAllConferenceTypeNotificationsEvents : () -> Unit = { userRepositories.deleteAllConferenceTypeNotificationsEvents() }
    val deleteAllMeetupTypeNotificationsEvents : () -> Unit = { userRepositories.deleteAllMeetupTypeNotificationsEvents() }
    val deleteAllJobInterviewTypeNotificationsEvents : () -> Unit = { userRepositories.deleteAllJobInterviewTypeNotificationsEvents() }
    val deleteAllOtherTypeNotificationsEvents : () -> Unit = { userRepositories.deleteAllOtherTypeNotificationsEvents() }
}
