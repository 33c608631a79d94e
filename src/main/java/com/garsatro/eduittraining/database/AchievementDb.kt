/*
 * Keeps one process-wide Room database for Achievement rows and carries older files forward
 * through two migrations. A version 1 file first passes through MIGRATION_1_2, which rebuilds
 * AchievementInfo as achievement_info with sync columns. It then passes through MIGRATION_2_3,
 * which reads each old row, maps its achievement id and level to one badge id, writes the result
 * into the new achievement table and drops achievement_info. getAchievementDatabase registers both
 * migrations so Room runs them in order, and destroyDataBase clears the cache.
 */
package com.garsatro.eduittraining.database

import android.content.Context
import android.database.Cursor
import android.util.Log
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.garsatro.eduittraining.database.achivdb.Achievement
import com.garsatro.eduittraining.database.achivdb.AchievementDao

@Database(entities = [Achievement::class], version = 3, exportSchema = false)
abstract class AchievementDb : RoomDatabase() {

    abstract fun achievementInfoDao(): AchievementDao

    companion object {
        @Volatile
        private var INSTANCE : AchievementDb? = null
        private var DB_NAME = "ach_db"
        /**
         * Read once, when the companion is first initialised. Every row migrated in this process
         * gets the same last_change_time, and the same number is written into the column defaults
         * of both created tables.
         */
        private val timeInMillis = System.currentTimeMillis()

        /**
         * Rebuilds the table rather than altering it: create the new table, copy the rows, drop
         * AchievementInfo, rename. Copied rows get id_server -1, all three flags 0 and
         * last_change_time from timeInMillis. id, id_achievement, value_string, value_int, date
         * and points keep their old values.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {

                database.execSQL("CREATE TABLE achievement_info_new (" +
                        "id INTEGER NOT NULL DEFAULT null, " +
                        "id_server INTEGER NOT NULL DEFAULT -1, " +
                        "id_achievement INTEGER NOT NULL DEFAULT 0, " +
                        "value_string TEXT DEFAULT null, " +
                        "value_int INTEGER DEFAULT null, " +
                        "date TEXT DEFAULT null, " +
                        "points REAL NOT NULL  DEFAULT 0.0, " +
                        "is_new INTEGER NOT NULL DEFAULT 0, " +
                        "is_change INTEGER NOT NULL DEFAULT 0, " +
                        "is_delete INTEGER NOT NULL DEFAULT 0, " +
                        "last_change_time INTEGER NOT NULL DEFAULT " + timeInMillis + ", " +
                        " PRIMARY KEY(id))")

                // Переносимо дані іх старої таблиці до нової
                database.execSQL("INSERT INTO achievement_info_new (id, id_server, id_achievement, " +
                        "value_string, value_int, date, points, is_new, " +
                        "is_change, is_delete, last_change_time) " +
                        "SELECT id, -1, id_achievement, value_string, " +
                        "value_int, date, points, 0, 0, 0, '" + timeInMillis + "' " +
                        "FROM AchievementInfo")

                // The drop comes only after the copy, so no rows are lost. The rename lets
                // MIGRATION_2_3 read the data under achievement_info.
                database.execSQL("DROP TABLE AchievementInfo")

                // Перейменовуємо нову таблицю на стару
                database.execSQL("ALTER TABLE achievement_info_new RENAME TO achievement_info")

                // Rows with id_achievement 14 are removed here, so a file upgraded from version 1
                // carries none of them into MIGRATION_2_3.
                database.execSQL("DELETE FROM achievement_info WHERE id_achievement=14")

                // This column is added after the copy, so every carried-over row gets id_user 0.
                database.execSQL("ALTER TABLE achievement_info " +
                        "ADD COLUMN id_user INTEGER NOT NULL DEFAULT 0")
            }
        }

        /**
         * Replaces achievement_info with the achievement table. The new table stores one badge_id
         * plus a data text in place of the id_achievement and value_int pair. Rows are converted
         * one at a time in Kotlin because the badge depends on both old columns together. The old
         * id is not copied, so rows get new primary keys.
         */
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE achievement(" +
                        "id INTEGER NOT NULL DEFAULT null, " +
                        "id_user INTEGER NOT NULL DEFAULT 0, " +
                        "id_server INTEGER NOT NULL DEFAULT -1, " +
                        "badge_id INTEGER NOT NULL, " +
                        "data TEXT DEFAULT null, " +
                        "date TEXT DEFAULT null, " +
                        "points REAL NOT NULL DEFAULT 0.0, " +
                        "is_new INTEGER NOT NULL DEFAULT 0, " +
                        "is_change INTEGER NOT NULL DEFAULT 0, " +
                        "is_delete INTEGER NOT NULL DEFAULT 0, " +
                        "last_change_time INTEGER NOT NULL DEFAULT " + timeInMillis + ", " +
                        " PRIMARY KEY(id))")

                // Every column is read by name as a nullable value, so a null can fall back to a
                // default below.
                val cursor: Cursor = database.query("SELECT * FROM achievement_info", arrayOf())

                // With no rows, the else branch only closes the cursor and drops the old table.
                if (cursor.count > 0){
                    cursor.moveToFirst()

                    while (!cursor.isAfterLast){

                        // Each row has its own try, so a failing row is logged and skipped while
                        // the rest still migrate.
                        try {
                            val idUser0          : Long?    = if (cursor.isNull (cursor.getColumnIndex("id_user"))) null else cursor.getLong   (cursor.getColumnIndex("id_user"))
                            val idServer0        : Long?    = if (cursor.isNull (cursor.getColumnIndex("id_server"))) null else cursor.getLong   (cursor.getColumnIndex("id_server"))
                            val idAchievement0   : Int?     = if (cursor.isNull (cursor.getColumnIndex("id_achievement"))) null else cursor.getInt   (cursor.getColumnIndex("id_achievement"))
                            val valueString0     : String?  = if (cursor.isNull (cursor.getColumnIndex("value_string"))) null else cursor.getString(cursor.getColumnIndex("value_string"))
                            val valueInt0        : Int?     = if (cursor.isNull (cursor.getColumnIndex("value_int"))) null else cursor.getInt   (cursor.getColumnIndex("value_int"))
                            val date0            : String?  = if (cursor.isNull (cursor.getColumnIndex("date"))) null else cursor.getString(cursor.getColumnIndex("date"))
                            val points0          : Double?  = if (cursor.isNull (cursor.getColumnIndex("points"))) null else cursor.getDouble (cursor.getColumnIndex("points"))
                            val isNew0           : Int?     = if (cursor.isNull (cursor.getColumnIndex("is_new"))) null else cursor.getInt   (cursor.getColumnIndex("is_new"))
                            val isChange0        : Int?     = if (cursor.isNull (cursor.getColumnIndex("is_change"))) null else cursor.getInt   (cursor.getColumnIndex("is_change"))
                            val isDelete0        : Int?     = if (cursor.isNull (cursor.getColumnIndex("is_delete"))) null else cursor.getInt   (cursor.getColumnIndex("is_delete"))
                            val lastChangeTime0  : Long?    = if (cursor.isNull (cursor.getColumnIndex("last_change_time"))) null else cursor.getLong   (cursor.getColumnIndex("last_change_time"))

                            // Fallbacks are as follows: a null id_server becomes -1, null points
                            // become 0.0, and a null change time becomes the current clock. A flag
                            // is true only when stored as 1; null or any other number gives false.
                            // A null id_user throws on !!, so that row is logged and not inserted.
                            // badgeId starts at 0 and stays 0 when no case below matches.
                            val achievement = Achievement(
                                idUser          = idUser0!!,
                                idServer        = idServer0     ?: -1L,
                                badgeId         = 0L,
                                date            = date0,
                                points          = points0       ?: 0.0,
                                isNew           = isNew0        ?: 0 == 1,
                                isChange        = isChange0     ?: 0 == 1,
                                isDelete        = isDelete0     ?: 0 == 1,
                                lastChangeTime  = lastChangeTime0 ?: System.currentTimeMillis()
                            )

                            // Old achievement id and level are mapped to a badge id
                            when (idAchievement0) {
                                // Id 0 copies value_int straight into badgeId and value_string
                                // into data; for example, value_int 12 gives badge 12. A null
                                // value_int throws and the row is skipped.
                                0 -> {
                                    achievement.badgeId = valueInt0!!.toLong()
                                    achievement.data = valueString0
                                }

                                1 -> achievement.badgeId = 18L

                                2 -> achievement.badgeId = 19L

                                // Levels 1 to 5 map to badges 64 to 68, and both 6 and 7 map to
                                // 69. Any other level leaves badgeId at 0. value_string is still
                                // copied into data; only this case and case 0 set data.
                                3 -> {
                                    when (valueInt0) {
                                        1 -> achievement.badgeId = 64L
                                        2 -> achievement.badgeId = 65L
                                        3 -> achievement.badgeId = 66L
                                        4 -> achievement.badgeId = 67L
                                        5 -> achievement.badgeId = 68L
                                        6, 7 -> achievement.badgeId = 69L
                                        else -> {}
                                    }

                                    achievement.data = valueString0
                                }

                                4 -> achievement.badgeId = 20L

                                5 -> achievement.badgeId = 21L

                                // Levels 1 to 10 map in order onto badges 54 to 63; for example,
                                // level 4 gives 57. Other levels keep 0.
                                6 -> {
                                    when (valueInt0) {
                                        1 -> achievement.badgeId = 54L
                                        2 -> achievement.badgeId = 55L
                                        3 -> achievement.badgeId = 56L
                                        4 -> achievement.badgeId = 57L
                                        5 -> achievement.badgeId = 58L
                                        6 -> achievement.badgeId = 59L
                                        7 -> achievement.badgeId = 60L
                                        8 -> achievement.badgeId = 61L
                                        9 -> achievement.badgeId = 62L
                                        10 -> achievement.badgeId = 63L
                                    }
                                }

                                // Levels 1 to 5 give badges 22 to 26, while level 6 maps to 73.
                                7 -> {
                                    when (valueInt0) {
                                        1 -> achievement.badgeId = 22L
                                        2 -> achievement.badgeId = 23L
                                        3 -> achievement.badgeId = 24L
                                        4 -> achievement.badgeId = 25L
                                        5 -> achievement.badgeId = 26L
                                        6 -> achievement.badgeId = 73L
                                    }
                                }

                                // Levels 1 to 5 give badges 27 to 31.
                                8 -> {
                                    when (valueInt0) {
                                        1 -> achievement.badgeId = 27L
                                        2 -> achievement.badgeId = 28L
                                        3 -> achievement.badgeId = 29L
                                        4 -> achievement.badgeId = 30L
                                        5 -> achievement.badgeId = 31L
                                    }
                                }

                                // Levels 1 to 5 give badges 32 to 36.
                                9 -> {
                                    when (valueInt0) {
                                        1 -> achievement.badgeId = 32L
                                        2 -> achievement.badgeId = 33L
                                        3 -> achievement.badgeId = 34L
                                        4 -> achievement.badgeId = 35L
                                        5 -> achievement.badgeId = 36L
                                    }
                                }

                                // Only levels 1 to 3 are mapped here, giving badges 51 to 53.
                                10 -> {
                                    when (valueInt0) {
                                        1 -> achievement.badgeId = 51L
                                        2 -> achievement.badgeId = 52L
                                        3 -> achievement.badgeId = 53L
                                    }
                                }

                                // Levels 1 to 5 give badges 42 to 46.
                                11 -> {
                                    when (valueInt0) {
                                        1 -> achievement.badgeId = 42L
                                        2 -> achievement.badgeId = 43L
                                        3 -> achievement.badgeId = 44L
                                        4 -> achievement.badgeId = 45L
                                        5 -> achievement.badgeId = 46L
                                    }
                                }

                                // Ids 12 to 15 ignore the level and map to fixed badges 47 to 50;
                                // id 16 maps to 70.
                                12 -> achievement.badgeId = 47L

                                13 -> achievement.badgeId = 48L

                                14 -> achievement.badgeId = 49L

                                15 -> achievement.badgeId = 50L

                                16 -> achievement.badgeId = 70L

                                else -> {}
                            }

                            // Values are passed as bind arguments rather than spliced into the
                            // SQL, so text in data or date needs no quoting.
                            database.execSQL(
                                "INSERT INTO " +
                                        "achievement( id_user, id_server, badge_id " +
                                        ", data, date, points, is_new, is_change, is_delete, last_change_time) " +
                                        "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                                arrayOf(
                                    achievement.idUser, achievement.idServer,
                                    achievement.badgeId,
                                    achievement.data,
                                    achievement.date,
                                    achievement.points,
                                    achievement.isNew, achievement.isChange,
                                    achievement.isDelete, achievement.lastChangeTime
                                )
                            )
                        } catch (e: Exception){
                            // Only the message is logged; an exception without a message leaves no
                            // log line.
                            e.message?.let { Log.e("Error SQL", it) }
                        } finally {
                            // Advancing in finally keeps the loop moving after a failed row.
                            // Without it, a throwing row would be retried forever.
                            cursor.moveToNext()
                        }
                    }
                    // Both branches end the same way, so after this migration only the achievement
                    // table holds the data.
                    cursor.close()
                    database.execSQL(" DROP TABLE IF EXISTS achievement_info")
                } else {
                    cursor.close()
                    database.execSQL(" DROP TABLE IF EXISTS achievement_info")
                }
            }
        }

        /**
         * Double-checked locking under the class lock: the first check avoids locking once the
         * instance is built, and the inner check stops two threads from each creating one. The
         * application context keeps the cached instance from holding the caller's context.
         * Registering both migrations lets a version 1 file run 1 to 2, then 2 to 3.
         */
        fun getAchievementDatabase(context: Context): AchievementDb? {
            if (INSTANCE == null){
                synchronized(AchievementDb::class){
                    if (INSTANCE == null) INSTANCE = Room.databaseBuilder(context.applicationContext,
                        AchievementDb::class.java, DB_NAME)
                        .addMigrations(MIGRATION_1_2)
                        .addMigrations(MIGRATION_2_3)
                        .build()
                }
            }
            return INSTANCE
        }

        /**
         * Clears only the cached reference; the next getAchievementDatabase call builds a new
         * instance.
         */
        fun destroyDataBase(){
            INSTANCE = null
        }
    }
}
