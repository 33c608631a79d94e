/*
 * Builds the app's single Room database over twelve entity tables, hands out a DAO for each area,
 * and carries the SQL that upgrades an on-disk file from schema version 1, 2, 3 or 4 to version 5.
 * Callers get the shared instance through getTcDatabase, which creates it lazily under a lock and
 * registers all four migrations. destroyDataBase drops only the cached reference, so the next call
 * builds a new instance. Room chooses the migrations to run from the stored version, chains them
 * when the file is first opened, and then checks the resulting tables against the entity classes.
 * Several steps rebuild a table by creating a *_new copy, copying the rows, dropping the old table
 * and renaming the copy, because SQLite cannot change a column's type, nullability or default in
 * place.
 */
package com.garsatro.eduittraining.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.garsatro.eduittraining.database.userdb.Certificate
import com.garsatro.eduittraining.database.userdb.CertificateDao
import com.garsatro.eduittraining.database.userdb.CertificateOfCourse
import com.garsatro.eduittraining.database.userdb.Course
import com.garsatro.eduittraining.database.userdb.CourseDao
import com.garsatro.eduittraining.database.userdb.Education
import com.garsatro.eduittraining.database.userdb.EducationDao
import com.garsatro.eduittraining.database.userdb.Event
import com.garsatro.eduittraining.database.userdb.EventDao
import com.garsatro.eduittraining.database.userdb.Experience
import com.garsatro.eduittraining.database.userdb.ExperienceDao
import com.garsatro.eduittraining.database.userdb.Notification
import com.garsatro.eduittraining.database.userdb.NotificationDao
import com.garsatro.eduittraining.database.userdb.Page
import com.garsatro.eduittraining.database.userdb.PageDao
import com.garsatro.eduittraining.database.userdb.Publication
import com.garsatro.eduittraining.database.userdb.PublicationDao
import com.garsatro.eduittraining.database.userdb.Speech
import com.garsatro.eduittraining.database.userdb.SpeechesDao
import com.garsatro.eduittraining.database.userdb.User
import com.garsatro.eduittraining.database.userdb.UserDao
import com.garsatro.eduittraining.database.userdb.UserMail
import com.garsatro.eduittraining.database.userdb.UserMailDao

/**
 * The entity list and the version number must match the tables the migrations produce. At version
 * 5, Room compares the migrated schema with these entity classes and throws if they differ.
 * Raising the version needs a matching Migration added to the builder in getTcDatabase; otherwise
 * opening an older file fails.
 */
@Database(
    entities = [
        User::class,
        Course::class,
        Certificate::class,
        CertificateOfCourse::class,
        Education::class,
        Event::class,
        Experience::class,
        Page::class,
        Speech::class,
        Publication::class,
        Notification::class,
        UserMail::class
    ],
    version = 5
)
/**
 * PrivateConverters is registered for the whole database, so Room consults it for any entity or
 * DAO field type it cannot map to a column by itself.
 */
@TypeConverters(PrivateConverters::class)
abstract class UserDB : RoomDatabase() {
    /**
     * Room generates the body of each abstract accessor, and every call returns a DAO that runs
     * against this database instance. There are eleven accessors for twelve entities;
     * CertificateOfCourse has none of its own here.
     */
    abstract fun userDao(): UserDao
    abstract fun courseDao(): CourseDao
    abstract fun certificateDao(): CertificateDao
    abstract fun educationDao(): EducationDao
    abstract fun eventDao(): EventDao
    abstract fun experienceDao(): ExperienceDao
    abstract fun speechesDao(): SpeechesDao
    abstract fun publicationDao(): PublicationDao
    abstract fun pageDao(): PageDao
    abstract fun notificationDao(): NotificationDao
    abstract fun userMailDao(): UserMailDao

    /**
     * Holds the process-wide instance and the migration objects. The private migration vals are
     * created when the companion is initialized, which happens before any migrate call can run.
     */
    companion object {
        /**
         * Name of the database file. If this changes, Room opens a different file and creates it
         * fresh at version 5, so no migration runs and the data in the old file is never read.
         */
        private var DB_NAME = "user_db"
        @Volatile
        private var INSTANCE: UserDB? = null

        /**
         * Returns the shared database, building it on first use with double-checked locking.
         * build() only configures the database; the file is opened and any pending migrations run
         * on the first query or write, so migration errors appear there and not here. The result
         * type is nullable, and the value comes from a second read of INSTANCE, so it is whatever
         * that field holds at return time.
         */
        fun getTcDatabase(context: Context): UserDB? {
            // This unlocked check lets every call after the first skip the lock.
            if (INSTANCE == null) {
                // Locking on the class object serializes first-time creation across threads.
                synchronized(UserDB::class) {
                    // Re-checking with ?: inside the lock matters when two threads both pass the
                    // outer null check: only the first one builds, and the second finds INSTANCE
                    // already set and keeps it. applicationContext is passed so the singleton
                    // holds no Activity. Room chains the listed migrations from the stored
                    // version; for example, a version 2 file runs 2→3, then 3→4, then 4→5.
                    INSTANCE = INSTANCE ?: Room.databaseBuilder(context.applicationContext, UserDB::class.java, DB_NAME)
                        .addMigrations(
                            MIGRATION_1_2,
                            MIGRATION_2_3,
                            MIGRATION_3_4,
                            MIGRATION_4_5
                        )
                        .build()
                }
            }
            return INSTANCE
        }

        /**
         * Clears only the cached reference; close() is not called here. The next getTcDatabase
         * call builds a new instance, while any code already holding the old one keeps it.
         */
        fun destroyDataBase() {
            // This write happens outside the lock; the volatile field makes it visible to the next
            // fast-path read.
            INSTANCE = null
        }

        /**
         * Upgrades version 1 to 2 by rebuilding event and user and creating an empty notification
         * table. Each rebuild runs create, copy, drop, rename in that order: dropping before the
         * copy would lose the rows, and renaming last gives the new table its expected name. Many
         * columns are declared NOT NULL DEFAULT null, so any insert that leaves them out fails.
         * That is why the copy statements list every column explicitly.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            // Evaluated once, when this object is created with the companion, not when migrate
            // runs, so every row touched below shares one millisecond timestamp. It is spliced in
            // as quoted text, for example '1234' in an INTEGER column, and SQLite's integer
            // affinity stores such text as the integer 1234.
            val timeInMillis = System.currentTimeMillis()
            // From the old event rows, only id, name_of_event, type_of_event, date_of_event,
            // date_end_of_event, the two times and remind are carried over. Every other event
            // column gets a constant: is_online and the four remind_* switches get 1; the
            // *_is_showed flags, last_show, ask_end_event and actual_result_completed get 0; both
            // results get 0.0; date_of_create gets timeInMillis; the text columns get null. In
            // user, country_code receives the number 0, which its TEXT column stores as '0'.
            override fun migrate(database: SupportSQLiteDatabase) {


                // create new event table
                database.execSQL(
                    "CREATE TABLE event_new" +
                            " (id INTEGER NOT NULL DEFAULT null, " +
                            "name_of_event TEXT NOT NULL DEFAULT null, " +
                            "type_of_event INTEGER NOT NULL DEFAULT null, " +
                            "date_of_event TEXT NOT NULL, " +
                            "job_position TEXT DEFAULT null, " +
                            "job_offer TEXT DEFAULT null, " +

                            //event with range
                            "date_end_of_event TEXT DEFAULT null, " +

                            //event with time
                            "event_start_time TEXT DEFAULT null, " +
                            "event_end_time TEXT DEFAULT null, " +
                            "remind INTEGER NOT NULL DEFAULT null, " +
                            "is_online INTEGER NOT NULL DEFAULT null, " +
                            "localization TEXT DEFAULT null, " +

                            //event with notification
                            "remind_7_days_notification INTEGER NOT NULL DEFAULT null, " +
                            "remind_5_days_notification INTEGER NOT NULL DEFAULT null, " +
                            "remind_2_days_after_create_notification INTEGER NOT NULL DEFAULT null, " +
                            "remind_1_day_notification INTEGER NOT NULL DEFAULT null, " +
                            "remind_7_days_notification_is_showed INTEGER NOT NULL DEFAULT null, " +
                            "remind_7_days_notification_last_show INTEGER NOT NULL DEFAULT null, " +
                            "remind_5_days_notification_is_showed INTEGER NOT NULL DEFAULT null, " +
                            "remind_2_days_after_create_notification_is_showed INTEGER NOT NULL DEFAULT null, " +
                            "remind_1_day_notification_is_showed INTEGER NOT NULL DEFAULT null, " +
                            "fingers_crossed_today_notification_is_showed INTEGER NOT NULL DEFAULT null, " +

                            //event after date
                            "ask_end_event INTEGER NOT NULL DEFAULT null, " +
                            "result_max_val REAL NOT NULL DEFAULT null, " +
                            "actual_result REAL NOT NULL DEFAULT null, " +
                            "actual_result_completed INTEGER NOT NULL DEFAULT null, " +
                            "notes TEXT DEFAULT null, " +

                            "objectFromServer TEXT DEFAULT null, " +
                            "date_of_create INTEGER NOT NULL DEFAULT null, " +
                            "url_of_event TEXT DEFAULT null, " +
                            "url_twitter TEXT DEFAULT null, " +
                            " PRIMARY KEY(id))"
                )

                // add data from old event table
                database.execSQL(
                    "INSERT INTO event_new (" +
                            "id, name_of_event, type_of_event, date_of_event, " +
                            "job_position, job_offer, date_end_of_event, event_start_time, " +
                            "event_end_time, remind, is_online, localization, " +
                            "remind_7_days_notification, remind_5_days_notification, remind_2_days_after_create_notification, remind_1_day_notification, " +
                            "remind_7_days_notification_is_showed, remind_7_days_notification_last_show, remind_5_days_notification_is_showed, remind_2_days_after_create_notification_is_showed, " +
                            "remind_1_day_notification_is_showed, fingers_crossed_today_notification_is_showed, ask_end_event, result_max_val, " +
                            "actual_result, actual_result_completed, notes, objectFromServer, " +
                            "date_of_create, url_of_event, url_twitter" +
                            ") " +
                            "SELECT " +
                            "id, name_of_event, type_of_event, date_of_event, " +
                            "null, null, date_end_of_event, event_start_time, " +
                            "event_end_time, remind, 1, null, " +
                            "1, 1, 1, 1, " +
                            "0, 0, 0, 0, " +
                            "0, 0, 0, 0.0, " +
                            "0.0, 0, null, null, " +
                            "'${timeInMillis}', null, null FROM event"
                )
                // delete old table
                database.execSQL("DROP TABLE event")
                // change name od new table to old name
                database.execSQL("ALTER TABLE event_new RENAME TO event")


                // create new user table
                database.execSQL(
                    "CREATE TABLE user_new" +
                            " (id INTEGER NOT NULL DEFAULT null, " +
                            "image_name TEXT DEFAULT null, " +
                            "name TEXT DEFAULT null, " +
                            "surname TEXT DEFAULT null, " +
                            "date_of_birthday TEXT DEFAULT null, " +

                            "language TEXT NOT NULL DEFAULT 'eng', " +
                            "country_code TEXT DEFAULT null, " +
                            "last_edit INTEGER NOT NULL DEFAULT '${timeInMillis}'," +
                            " PRIMARY KEY(id))"
                )

                // add data from old user table
                database.execSQL(
                    "INSERT INTO " +
                            "user_new(id, image_name, name, surname, date_of_birthday, language, country_code, last_edit) " +
                            " SELECT" +
                            " id, image_name, name, surname, date_of_birthday, language, 0, '${timeInMillis}' " +
                            " FROM user"
                )
                // delete old table
                database.execSQL("DROP TABLE user")
                // change name od new table to old name
                database.execSQL("ALTER TABLE user_new RENAME TO user")

                //create notification table
                database.execSQL(
                    "CREATE TABLE notification" +
                            " (id INTEGER NOT NULL DEFAULT null, " +
                            "event_id INTEGER NOT NULL DEFAULT null, " +
                            "date INTEGER NOT NULL DEFAULT null, " +
                            "is_show INTEGER NOT NULL DEFAULT null, " +
                            "object_from_notification TEXT NOT NULL, " +
                            "additional_object TEXT DEFAULT null, " +
                            "last_edit INTEGER NOT NULL DEFAULT null, " +
                            "type_of_notification INTEGER NOT NULL DEFAULT null, " +
                            "last_show INTEGER NOT NULL DEFAULT null, " +
                            "is_special_notification INTEGER NOT NULL DEFAULT null, " +
                            " PRIMARY KEY(id))"
                )
            }
        }

        /**
         * Rebuilds event with the same columns as 1→2. Values set after version 2 in is_online,
         * localization, the job fields, notes, the notification flags, the results and
         * date_of_create are carried over from the old table.
         * actual_result_completed becomes nullable. remind,
         * remind_2_days_after_create_notification and remind_5_days_notification_is_showed gain
         * non-null defaults.
         */
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            // Copies all 31 columns by name from the version 2 event table, so every value,
            // including id, survives unchanged; only the column constraints of the recreated table
            // differ. The old table must have exactly these columns, which match the ones the 1→2
            // step creates. The new defaults apply only to inserts that leave a column out, and
            // this copy leaves none out.
            override fun migrate(database: SupportSQLiteDatabase) {
                // create new event table
                database.execSQL(
                    "CREATE TABLE event_new" +
                            " (id INTEGER NOT NULL DEFAULT null, " +
                            "name_of_event TEXT NOT NULL DEFAULT null, " +
                            "type_of_event INTEGER NOT NULL DEFAULT null, " +
                            "date_of_event TEXT NOT NULL, " +
                            "job_position TEXT DEFAULT null, " +
                            "job_offer TEXT DEFAULT null, " +

                            //event with range
                            "date_end_of_event TEXT DEFAULT null, " +

                            //event with time
                            "event_start_time TEXT DEFAULT null, " +
                            "event_end_time TEXT DEFAULT null, " +
                            "remind INTEGER NOT NULL DEFAULT 0, " +
                            "is_online INTEGER NOT NULL DEFAULT null, " +
                            "localization TEXT DEFAULT null, " +

                            //event with notification
                            "remind_7_days_notification INTEGER NOT NULL DEFAULT null, " +
                            "remind_5_days_notification INTEGER NOT NULL DEFAULT null, " +
                            "remind_2_days_after_create_notification INTEGER NOT NULL DEFAULT 1, " +
                            "remind_1_day_notification INTEGER NOT NULL DEFAULT null, " +
                            "remind_7_days_notification_is_showed INTEGER NOT NULL DEFAULT null, " +
                            "remind_7_days_notification_last_show INTEGER NOT NULL DEFAULT null, " +
                            "remind_5_days_notification_is_showed INTEGER NOT NULL DEFAULT 0, " +
                            "remind_2_days_after_create_notification_is_showed INTEGER NOT NULL DEFAULT null, " +
                            "remind_1_day_notification_is_showed INTEGER NOT NULL DEFAULT null, " +
                            "fingers_crossed_today_notification_is_showed INTEGER NOT NULL DEFAULT null, " +

                            //event after date
                            "ask_end_event INTEGER NOT NULL DEFAULT null, " +
                            "result_max_val REAL NOT NULL DEFAULT null, " +
                            "actual_result REAL NOT NULL DEFAULT null, " +
                            "actual_result_completed INTEGER DEFAULT null, " +
                            "notes TEXT DEFAULT null, " +

                            "objectFromServer TEXT DEFAULT null, " +
                            "date_of_create INTEGER NOT NULL DEFAULT null, " +
                            "url_of_event TEXT DEFAULT null, " +
                            "url_twitter TEXT DEFAULT null, " +
                            " PRIMARY KEY(id))"
                )

                // add data from old event table
                database.execSQL(
                    "INSERT INTO event_new (" +
                            "id, name_of_event, type_of_event, date_of_event, " +
                            "job_position, job_offer, date_end_of_event, event_start_time, " +
                            "event_end_time, remind, is_online, localization, " +
                            "remind_7_days_notification, remind_5_days_notification, remind_2_days_after_create_notification, remind_1_day_notification, " +
                            "remind_7_days_notification_is_showed, remind_7_days_notification_last_show, remind_5_days_notification_is_showed, remind_2_days_after_create_notification_is_showed, " +
                            "remind_1_day_notification_is_showed, fingers_crossed_today_notification_is_showed, ask_end_event, result_max_val, " +
                            "actual_result, actual_result_completed, notes, objectFromServer, " +
                            "date_of_create, url_of_event, url_twitter" +
                            ") " +
                            "SELECT " +
                            "id, name_of_event, type_of_event, date_of_event, " +
                            "job_position, job_offer, date_end_of_event, event_start_time, " +
                            "event_end_time, remind, is_online, localization, " +
                            "remind_7_days_notification, remind_5_days_notification, remind_2_days_after_create_notification, remind_1_day_notification, " +
                            "remind_7_days_notification_is_showed, remind_7_days_notification_last_show, remind_5_days_notification_is_showed, remind_2_days_after_create_notification_is_showed, " +
                            "remind_1_day_notification_is_showed, fingers_crossed_today_notification_is_showed, ask_end_event, result_max_val, " +
                            "actual_result, actual_result_completed, notes, objectFromServer, " +
                            "date_of_create, url_of_event, url_twitter FROM event"
                )
                // delete old table
                database.execSQL("DROP TABLE event")
                // change name od new table to old name
                database.execSQL("ALTER TABLE event_new RENAME TO event")
            }
        }

        /**
         * Upgrades version 3 to 4. It creates user_mail, adds id_user to nine tables, and adds a
         * server id, last_change_time and is_delete to education, experience, course, certificate,
         * speech, publication, page and event. User also gains profile columns. Certificate,
         * speech and publication are rebuilt through *_new copies because their existing columns
         * change. The other tables only gain columns through ALTER TABLE ADD COLUMN, which appends
         * them at the end of the table.
         */
        private val MIGRATION_3_4 = object : Migration(3, 4) {
            // SQLite rejects ADD COLUMN with NOT NULL unless a non-null default is given, and that
            // default is also what every existing row receives. So the values written here, -1 for
            // server ids and 0 for flags and id_user, become the stored data of all pre-upgrade
            // rows. The default must be a constant, which is why the current time is formatted
            // into the SQL text rather than evaluated per row.
            override fun migrate(database: SupportSQLiteDatabase) {
                // create user_mail table
                database.execSQL(
                    "CREATE TABLE user_mail" +
                            " (id INTEGER NOT NULL DEFAULT null, " +
                            "email TEXT NOT NULL, " +
                            "send_1_time INTEGER DEFAULT null, " +
                            "send_2_time INTEGER DEFAULT null, " +
                            "send_3_time INTEGER DEFAULT null, " +
                            "PRIMARY KEY(id))"
                )


                //START USER
                // add new field serverId to user table
                database.execSQL("ALTER TABLE user ADD COLUMN serverId INTEGER NOT NULL DEFAULT -1")
                //add user email to database
                database.execSQL("ALTER TABLE user ADD COLUMN email TEXT DEFAULT null")
                //add user image_url_server
                database.execSQL("ALTER TABLE user ADD COLUMN image_url_server TEXT DEFAULT null")
                //add user avatar_change
                database.execSQL("ALTER TABLE user ADD COLUMN avatar_change INTEGER NOT NULL DEFAULT 0")
                //add user is_public_profile
                database.execSQL("ALTER TABLE user ADD COLUMN is_public_profile INTEGER NOT NULL DEFAULT 0")
                // id_user is added with default 0 to each of the nine tables in this step, so
                // every row present before the upgrade holds id_user 0 until the app writes
                // another value.
                database.execSQL("ALTER TABLE user ADD COLUMN id_user INTEGER NOT NULL DEFAULT 0")
                // Every existing user row gets role_user 1, unlike the other integer columns added
                // to user here, which default to -1 or 0.
                database.execSQL("ALTER TABLE user ADD COLUMN role_user INTEGER NOT NULL DEFAULT 1")
                //END USER

                //START EDUCATION
                // add new field id_server to education table
                database.execSQL("ALTER TABLE education ADD COLUMN id_server INTEGER NOT NULL DEFAULT -1")
                // add new field last_change_time to education table
                database.execSQL("ALTER TABLE education ADD COLUMN last_change_time INTEGER NOT NULL DEFAULT ${System.currentTimeMillis() / 1000}")
                // add new field is_delete to education table
                database.execSQL("ALTER TABLE education ADD COLUMN is_delete INTEGER NOT NULL DEFAULT 0")
                // The last_change_time default above is in seconds: System.currentTimeMillis() /
                // 1000 uses integer division and is computed once, when this migrate builds its
                // SQL. For example, 1234567 ms becomes 1234, and every existing education row
                // receives that same value.
                database.execSQL("ALTER TABLE education ADD COLUMN id_user INTEGER NOT NULL DEFAULT 0")
                //END EDUCATION

                //START EXPERIENCE
                // add new field id_server to experience table
                database.execSQL("ALTER TABLE experience ADD COLUMN id_server INTEGER NOT NULL DEFAULT -1")
                // add new field last_change_time to experience table
                database.execSQL("ALTER TABLE experience ADD COLUMN last_change_time INTEGER NOT NULL DEFAULT ${System.currentTimeMillis() / 1000}")
                // add new field is_delete to experience table
                database.execSQL("ALTER TABLE experience ADD COLUMN is_delete INTEGER NOT NULL DEFAULT 0")
                // Experience gets the same four columns as education, in the same order and with
                // the same defaults. Its last_change_time comes from a separate clock call, so it
                // can be one higher than education's if a second boundary passes between the
                // statements.
                database.execSQL("ALTER TABLE experience ADD COLUMN id_user INTEGER NOT NULL DEFAULT 0")
                //END EXPERIENCE

                //START COURSE
                // add new field id_server to course table
                database.execSQL("ALTER TABLE course ADD COLUMN id_server INTEGER NOT NULL DEFAULT -1")
                // add new field last_change_time to course table
                database.execSQL("ALTER TABLE course ADD COLUMN last_change_time INTEGER NOT NULL DEFAULT ${System.currentTimeMillis() / 1000}")
                // add new field is_delete to course table
                database.execSQL("ALTER TABLE course ADD COLUMN is_delete INTEGER NOT NULL DEFAULT 0")
                // Course follows the education pattern: id_server -1, last_change_time in seconds,
                // is_delete 0 and id_user 0 for every existing row.
                database.execSQL("ALTER TABLE course ADD COLUMN id_user INTEGER NOT NULL DEFAULT 0")
                //END COURSE

                //START CERTIFICATE
                // create certificate table
                database.execSQL(
                    "CREATE TABLE certificate_new" +
                            " (id INTEGER NOT NULL DEFAULT null, " +
                            "id_server INTEGER NOT NULL DEFAULT -1, " +
                            "name_of_certificate TEXT NOT NULL DEFAULT '', " +
                            "name_of_institution TEXT NOT NULL DEFAULT '', " +
                            "date_start TEXT NOT NULL DEFAULT '', " +
                            "date_end TEXT DEFAULT null, " +
                            "not_expire INTEGER NOT NULL DEFAULT 1, " +

                            //certificate for kurs
                            "certificate_id TEXT NOT NULL DEFAULT '', " +
                            "certificate_url TEXT DEFAULT null, " +
                            "certificate_image_name TEXT DEFAULT null, " +

                            //synchronizacja z serwerem
                            "last_change_time INTEGER NOT NULL DEFAULT 0, " +
                            "is_delete INTEGER NOT NULL DEFAULT 0, " +
                            "image_url TEXT DEFAULT null, " +
                            "image_change INTEGER NOT NULL DEFAULT 0, " +
                            " PRIMARY KEY(id))"
                )

                // add data from old certificate table
                database.execSQL(
                    "INSERT INTO certificate_new (id, id_server, name_of_certificate, name_of_institution, date_start, date_end, not_expire, certificate_id, certificate_url, certificate_image_name, last_change_time, is_delete, image_url, image_change) " +
                            "SELECT id, -1, name_of_certificate, name_of_institution, date_start, date_end, not_expire, certificate_id, certificate_url, certificate_image_name, '${System.currentTimeMillis()}', 0, null, 0 " +
                            " FROM certificate"
                )
                // delete old table
                database.execSQL("DROP TABLE certificate")
                // change name od new table to old name
                database.execSQL("ALTER TABLE certificate_new RENAME TO certificate")
                // id_user is added after the rename, so it becomes the last column of the rebuilt
                // certificate table. The copy above gives every old certificate id_server -1,
                // is_delete 0, image_url null and image_change 0. Its last_change_time receives
                // the quoted current time in milliseconds.
                database.execSQL("ALTER TABLE certificate ADD COLUMN id_user INTEGER NOT NULL DEFAULT 0")

                //add paramethers to certificate_of_course
                database.execSQL("ALTER TABLE certificate_of_course ADD COLUMN course_server_id INTEGER NOT NULL DEFAULT -1")
                // certificate_of_course is altered in place rather than rebuilt; both new
                // server-id columns start at -1 for every existing row.
                database.execSQL("ALTER TABLE certificate_of_course ADD COLUMN certificate_server_id INTEGER NOT NULL DEFAULT -1")
                //END CERTIFICATE


                //SPEECH
                // create SPEECH table
                database.execSQL(
                    "CREATE TABLE speech_new" +
                            " (id INTEGER NOT NULL DEFAULT null, " +
                            "id_server INTEGER NOT NULL DEFAULT -1, " +
                            "name_of_speech TEXT NOT NULL DEFAULT null, " +
                            "topic_of_the_speech TEXT NOT NULL DEFAULT null, " +
                            "type_of_occurrence  TEXT NOT NULL DEFAULT null, " +
                            "date TEXT NOT NULL DEFAULT null, " +
                            "url_of_speech TEXT DEFAULT null, " +


                            //synchronizacja z serwerem
                            "last_change_time INTEGER NOT NULL DEFAULT 0, " +
                            "is_delete INTEGER NOT NULL DEFAULT 0, " +

                            " PRIMARY KEY(id))"
                )

                // add data from old speech table
                database.execSQL(
                    "INSERT INTO speech_new (id, id_server, name_of_speech, topic_of_the_speech, type_of_occurrence, date, url_of_speech, last_change_time, is_delete) " +
                            "SELECT id, -1, name_of_conference, topic_of_the_speech, type_of_occurrence, date, url_of_speech, '${System.currentTimeMillis()}', 0 " +
                            " FROM speech"
                )
                // delete old table
                database.execSQL("DROP TABLE speech")
                // change name od new table to old name
                database.execSQL("ALTER TABLE speech_new RENAME TO speech")
                // In the speech rebuild, old name_of_conference values move into name_of_speech,
                // and that old column name is gone afterwards. The copy names name_of_conference
                // explicitly, so the version 3 speech table must have it. last_change_time gets
                // the quoted millisecond time and id_server gets -1. id_user, added after the
                // rename, becomes the last column.
                database.execSQL("ALTER TABLE speech ADD COLUMN id_user INTEGER NOT NULL DEFAULT 0")
                //END SPEECH


                //PUBLICATION
                // create Publication table
                database.execSQL(
                    "CREATE TABLE publication_new" +
                            " (id INTEGER NOT NULL DEFAULT null, " +
                            "name_of_publication TEXT NOT NULL, " +
                            "description TEXT NOT NULL, " +
                            " PRIMARY KEY(id))"
                )

                // add data from old publication table
                database.execSQL(
                    "INSERT INTO publication_new(id,name_of_publication,description) " +
                            "SELECT id,name_of_publication,url_of_publication " +
                            " FROM publication"
                )
                // delete old table
                database.execSQL("DROP TABLE publication")
                // change name od new table to old name
                database.execSQL("ALTER TABLE publication_new RENAME TO publication")

                // add new field id_server
                database.execSQL("ALTER TABLE publication ADD COLUMN id_server INTEGER NOT NULL DEFAULT -1")

                // add new field ebook
                database.execSQL("ALTER TABLE publication ADD COLUMN ebook INTEGER NOT NULL DEFAULT 1")

                // add new field last_change_time
                database.execSQL("ALTER TABLE publication ADD COLUMN last_change_time INTEGER NOT NULL DEFAULT ${System.currentTimeMillis() / 1000}")

                // add new field is_delete
                database.execSQL("ALTER TABLE publication ADD COLUMN is_delete INTEGER NOT NULL DEFAULT 0")
                // Publication keeps only id and name_of_publication from the old table. The old
                // url_of_publication text lands in description, which is NOT NULL, so an old row
                // with a null there makes the copy fail. publication_new has only three columns,
                // so the five new ones are appended afterwards, giving every existing row ebook 1
                // and last_change_time in seconds.
                database.execSQL("ALTER TABLE publication ADD COLUMN id_user INTEGER NOT NULL DEFAULT 0")
                //END PUBLICATION


                //PAGE
                // add new field id_server
                database.execSQL("ALTER TABLE page ADD COLUMN id_server INTEGER NOT NULL DEFAULT -1")

                // add new field last_change_time
                database.execSQL("ALTER TABLE page ADD COLUMN last_change_time INTEGER NOT NULL DEFAULT ${System.currentTimeMillis() / 1000}")

                // add new field is_delete
                database.execSQL("ALTER TABLE page ADD COLUMN is_delete INTEGER NOT NULL DEFAULT 0")
                // Page is only altered, never rebuilt, so its existing columns and rows stay as
                // they were. It gains the same four columns as education, with the same defaults.
                database.execSQL("ALTER TABLE page ADD COLUMN id_user INTEGER NOT NULL DEFAULT 0")
                //END PAGE



                //EVENT
                // add new field idServer
                database.execSQL("ALTER TABLE event ADD COLUMN idServer INTEGER NOT NULL DEFAULT -1")
                // Event's server id is named idServer here rather than id_server, and
                // MIGRATION_4_5 reads it under that name.
                database.execSQL("ALTER TABLE event ADD COLUMN sourceId TEXT DEFAULT null")

                // source and sourceId are nullable and carry no NOT NULL, so they need no default
                // and every existing event holds null in both.
                database.execSQL("ALTER TABLE event ADD COLUMN source INTEGER DEFAULT null")

                // add new field last_change_time
                database.execSQL("ALTER TABLE event ADD COLUMN last_change_time INTEGER NOT NULL DEFAULT 0")

                // add new field is_edited
                database.execSQL("ALTER TABLE event ADD COLUMN is_edited INTEGER NOT NULL DEFAULT 0")

                // add new field is_delete
                database.execSQL("ALTER TABLE event ADD COLUMN is_delete INTEGER NOT NULL DEFAULT 0")
                // Unlike the other tables, event's last_change_time starts at 0 rather than the
                // current time, and only event gets is_edited. At this point event still carries
                // objectFromServer and date_of_create from version 2, alongside the seven columns
                // added here.
                database.execSQL("ALTER TABLE event ADD COLUMN id_user INTEGER NOT NULL DEFAULT 0")
                //END EVENT
            }
        }

        /**
         * Upgrades version 4 to 5 by rebuilding only event. The new table has no objectFromServer
         * or date_of_create column, so those values disappear with the old table. Its id becomes
         * INTEGER PRIMARY KEY AUTOINCREMENT.
         */
        private val MIGRATION_4_5 = object : Migration(4, 5) {
            // With AUTOINCREMENT, SQLite records the largest id in sqlite_sequence. Inserting the
            // old ids explicitly raises that counter to the largest copied id, so later events get
            // ids above it and the ids of deleted rows are not reused. Columns such as language
            // and is_edited are NOT NULL DEFAULT NULL, so the copy must supply them, which it
            // does.
            override fun migrate(database: SupportSQLiteDatabase) {
                //EVENT
                // rebuild event table, copying rows with their old ids
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `event_new` (" +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`id_user` INTEGER NOT NULL DEFAULT 0, " +
                            "`id_server` INTEGER NOT NULL DEFAULT -1, " +
                            "`name_of_event` TEXT NOT NULL, " +
                            "`type_of_event` INTEGER NOT NULL DEFAULT 0, " +
                            "`date_of_event` TEXT NOT NULL, " +

                            "`job_position` TEXT DEFAULT NULL, " + //praca
                            "`job_offer` TEXT DEFAULT NULL, " + //praca

                            "`date_end_of_event` TEXT DEFAULT NULL, " + //zakres

                            "`event_start_time` TEXT DEFAULT NULL, " + //event czas
                            "`event_end_time` TEXT DEFAULT NULL, " + //event czas

                            "`remind` INTEGER NOT NULL DEFAULT NULL, " +
                            "`is_online` INTEGER NOT NULL DEFAULT NULL, " +
                            "`localization` TEXT, " +

                            "`remind_7_days_notification` INTEGER NOT NULL DEFAULT NULL, " +
                            "`remind_5_days_notification` INTEGER NOT NULL DEFAULT NULL, " +
                            "`remind_2_days_after_create_notification` INTEGER NOT NULL DEFAULT NULL, " +
                            "`remind_1_day_notification` INTEGER NOT NULL DEFAULT NULL, " +

                            "`remind_7_days_notification_is_showed` INTEGER NOT NULL DEFAULT NULL, " +
                            "`remind_7_days_notification_last_show` INTEGER NOT NULL DEFAULT NULL, " +
                            "`remind_5_days_notification_is_showed` INTEGER NOT NULL DEFAULT NULL, " +
                            "`remind_2_days_notification_is_showed` INTEGER NOT NULL DEFAULT NULL, " +
                            "`remind_1_day_notification_is_showed` INTEGER NOT NULL DEFAULT NULL, " +
                            "`fingers_crossed_today_notification_is_showed` INTEGER NOT NULL DEFAULT NULL, " +

                            "`ask_end_event` INTEGER NOT NULL DEFAULT NULL, " +
                            "`result_max_val` REAL NOT NULL DEFAULT 0.0, " +
                            "`actual_result` REAL NOT NULL DEFAULT 0.0, " +
                            "`actual_result_completed` INTEGER DEFAULT NULL, " +
                            "`notes` TEXT DEFAULT NULL, " + //notatki itp

                            "`sourceId` TEXT DEFAULT NULL, " +
                            "`language` TEXT NOT NULL DEFAULT NULL, " +
                            "`url_of_event` TEXT DEFAULT NULL, " + //strona itp
                            "`url_twitter` TEXT DEFAULT NULL, " + //strona itp

                            "`last_change_time` INTEGER NOT NULL DEFAULT NULL, " +
                            "`is_edited` INTEGER NOT NULL DEFAULT NULL, " +
                            "`is_delete` INTEGER NOT NULL DEFAULT NULL" +
                            ")"
                )

                // The column lists include id, so every copied event keeps its old id under
                // AUTOINCREMENT. The two lists pair by position: idServer feeds
                // id_server, remind_2_days_after_create_notification_is_showed feeds
                // remind_2_days_notification_is_showed, and every existing event gets language
                // 'pl'. The old source column has no slot here, so its values do not survive. A
                // row with null in a NOT NULL target column, such as remind, aborts the insert.
                database.execSQL(
                    "INSERT INTO event_new (" +
                            "id, id_user, id_server, name_of_event, type_of_event, date_of_event, " +
                            "job_position, job_offer, date_end_of_event, event_start_time, event_end_time, " +
                            "remind, is_online, localization, remind_7_days_notification, remind_5_days_notification, " +
                            "remind_2_days_after_create_notification, remind_1_day_notification, remind_7_days_notification_is_showed, " +
                            "remind_7_days_notification_last_show, remind_5_days_notification_is_showed, remind_2_days_notification_is_showed, " +
                            "remind_1_day_notification_is_showed, fingers_crossed_today_notification_is_showed, ask_end_event, " +
                            "result_max_val, actual_result, actual_result_completed, notes, " +
                            "sourceId," +
                            "language, " +
                            "url_of_event, url_twitter, last_change_time, is_edited, " +
                            "is_delete" +
                            ") SELECT " +
                            "id, id_user, idServer, name_of_event, type_of_event, date_of_event, " +
                            "job_position, job_offer, date_end_of_event, event_start_time, event_end_time, " +
                            "remind, is_online, localization, remind_7_days_notification, remind_5_days_notification, " +
                            "remind_2_days_after_create_notification, remind_1_day_notification, remind_7_days_notification_is_showed, " +
                            "remind_7_days_notification_last_show, remind_5_days_notification_is_showed, remind_2_days_after_create_notification_is_showed, " +
                            "remind_1_day_notification_is_showed, fingers_crossed_today_notification_is_showed, ask_end_event, " +
                            "result_max_val, actual_result, actual_result_completed, notes, " +
                            "sourceId, " +
                            "'pl', " +
                            "url_of_event, url_twitter, last_change_time, is_edited, " +
                            "is_delete" +
                            " FROM event")
                // The old table is dropped only after the copy has run, since its rows are gone
                // afterwards; dropping it also frees the name event for the rename.
                database.execSQL("DROP TABLE event")
                // After the rename, the table is named event again. Once this last migration
                // returns, Room compares every table with the version 5 entity definitions before
                // handing out the database.
                database.execSQL("ALTER TABLE event_new RENAME TO event")
                //EVENT
            }
        }
    }
}
