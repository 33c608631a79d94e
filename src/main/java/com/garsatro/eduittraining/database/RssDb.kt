/*
 * Defines the Room database that stores articles, user feeds, built-in feeds and feed filters, and
 * keeps one instance of it per process. getInstance and getRssDatabase both build that instance
 * lazily and cache it in INSTANCE. When the database file is first created, a callback fills
 * fixed_rss from GenerateFixedRSS in the background. Three chained migrations carry older files to
 * version 4: the first two drop and recreate tables, and the last adds columns.
 */
package com.garsatro.eduittraining.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.garsatro.eduittraining.database.populate.GenerateFixedRSS
import com.garsatro.eduittraining.database.rssdb.FixedRss
import com.garsatro.eduittraining.database.rssdb.FixedRssDao
import com.garsatro.eduittraining.database.rssdb.Rss
import com.garsatro.eduittraining.database.rssdb.RssDao
import com.garsatro.eduittraining.database.rssdb.RssFilter
import com.garsatro.eduittraining.database.rssdb.article.Article
import com.garsatro.eduittraining.database.rssdb.article.ArticleDao
import java.util.concurrent.Executors
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Raising the version needs a matching Migration in the builder chain; otherwise Room throws when
 * it opens an older file.
 */
@Database(
    entities = [Article::class, Rss::class, FixedRss::class, RssFilter::class],
    version = 4,
    exportSchema = false
)
abstract class RssDb : RoomDatabase() {
    abstract fun articleDao(): ArticleDao
    abstract fun rssDao(): RssDao

    abstract fun fixedRssDao(): FixedRssDao

    companion object {
        @Volatile
        private var INSTANCE: RssDb? = null

        /**
         * Locks on the companion object, then calls getRssDatabase, which locks again on the class
         * and stores INSTANCE itself. The reassignment below therefore writes the same reference.
         * This returns null only if getRssDatabase does.
         */
        fun getInstance(context: Context): RssDb? {
            var instance =
                INSTANCE
            if (instance == null) {
                synchronized(this) {
                    instance = INSTANCE
                    if (instance == null) {
                        instance = getRssDatabase(context)

                        INSTANCE = instance
                    }
                }
            }
            return instance
        }
        /**
         * Database file name. Changing it makes Room open a new, empty file.
         */
        private var DB_NAME = "rss_db"

        /**
         * Same double-checked lazy build as getInstance, but locked on RssDb::class. The
         * migrations are listed so Room can step a version 1, 2 or 3 file up to 4 in order.
         */
        fun getRssDatabase(context: Context): RssDb? {
            if (INSTANCE == null) {
                synchronized(RssDb::class) {
                    // opret databasen
                    if (INSTANCE == null) INSTANCE = Room.databaseBuilder(context.applicationContext, RssDb::class.java, DB_NAME)
                        .addMigrations(MIGRATION_1_2, MIGRATION_2_3,MIGRATION_3_4)
                        .addCallback(object : Callback() {
                            // Room calls this only when the file is first created, not after a
                            // migration. A file upgraded from an older version therefore keeps the
                            // empty fixed_rss table made by MIGRATION_2_3, without these rows.
                            override fun onCreate(db: SupportSQLiteDatabase) {
                                super.onCreate(db)
                                // fill fixed_rss with the built-in feeds when the database is first created
                                val service = Executors.newSingleThreadExecutor()
                                // The executor task only launches a coroutine and returns, so
                                // onCreate does not wait for the inserts.
                                service.execute {
                                    GlobalScope.launch {
                                        val list = GenerateFixedRSS.getFixedRSS(context)
                                        list.forEach {
                                            // Inserts go through the cached INSTANCE. If it is
                                            // null when the coroutine runs, that row is skipped.
                                            INSTANCE?.fixedRssDao()?.insert(it)
                                        }
                                    }

                                }
                                // shutdown lets the already submitted task finish and then frees
                                // the executor thread.
                                service.shutdown()
                            }
                        })
                        .build()
                }
            }
            return INSTANCE
        }

        /**
         * Only forgets the cached reference. The next getInstance or getRssDatabase call builds a
         * new database object.
         */
        fun destroyDataBase() {
            INSTANCE = null
        }


        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The step from version 1 to 2 throws away every cached article and expects the
                // article table to exist. The rss table is then created fresh, without IF NOT
                // EXISTS.
                database.execSQL("DROP TABLE article")
                database.execSQL(
                    "CREATE TABLE article (" +
                            "id INTEGER NOT NULL DEFAULT null, " +
                            "filter INTEGER DEFAULT null, " +
                            "guid TEXT DEFAULT null, " +
                            "title TEXT DEFAULT null, " +
                            "author TEXT DEFAULT null, " +
                            "link TEXT DEFAULT null, " +
                            "pubDate TEXT DEFAULT null, " +
                            "description TEXT DEFAULT null, " +
                            "content TEXT DEFAULT null, " +
                            "image TEXT DEFAULT null, " +
                            "audio TEXT DEFAULT null, " +
                            "video TEXT DEFAULT null, " +
                            "sourceName TEXT DEFAULT null, " +
                            "sourceUrl TEXT DEFAULT null, " +
                            "colorString TEXT DEFAULT null, " +
                            "name TEXT DEFAULT null, " +
                            "PRIMARY KEY(id)" +
                            ")"
                )
                database.execSQL( "CREATE TABLE rss (" +
                        "id INTEGER NOT NULL DEFAULT null, " +
                        "url TEXT DEFAULT null, " +
                        "name TEXT  DEFAULT null, " +
                        " nameInDB TEXT  DEFAULT null, " +
                        "PRIMARY KEY(id)" +
                        ")"
                )
            }

        }

        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Article and rss are rebuilt again, so cached articles and saved user feeds do
                // not survive this step. fixed_rss and rss_filter appear for the first time here.
                database.execSQL("DROP TABLE article")
                database.execSQL(
                    "CREATE TABLE article (" +
                            "id INTEGER NOT NULL DEFAULT null, " +
                            "filter INTEGER DEFAULT null, " +
                            "guid TEXT DEFAULT null, " +
                            "title TEXT DEFAULT null, " +
                            "author TEXT DEFAULT null, " +
                            "link TEXT DEFAULT null, " +
                            "pubDate TEXT DEFAULT null, " +
                            "description TEXT DEFAULT null, " +
                            "content TEXT DEFAULT null, " +
                            "image TEXT DEFAULT null, " +
                            "audio TEXT DEFAULT null, " +
                            "video TEXT DEFAULT null, " +
                            "sourceName TEXT DEFAULT null, " +
                            "sourceUrl TEXT DEFAULT null, " +
                            "name TEXT DEFAULT null, " +
                            "imageName TEXT DEFAULT null, " +
                            "PRIMARY KEY(id)" +
                            ")"
                )
                database.execSQL("DROP TABLE rss")
                database.execSQL( "CREATE TABLE rss (" +
                        "id INTEGER NOT NULL DEFAULT 0, " +
                        "url TEXT NOT NULL, " +
                        "name TEXT  NOT NULL, " +
                        " filterId INTEGER  Not null, " +
                        "shoving INTEGER NOT NULL DEFAULT null, " +
                        "PRIMARY KEY(id)" +
                        ")"
                )
                database.execSQL( "CREATE TABLE fixed_rss (" +
                        "id INTEGER NOT NULL DEFAULT 0, " +
                        "url TEXT NOT NULL, " +
                        "name TEXT NOT NULL, " +
                        " nameInDB TEXT  DEFAULT null, " +
                        "shoving INTEGER NOT NULL DEFAULT null, " +
                        "imageId INTEGER NOT NULL, " +
                        "PRIMARY KEY(id)" +
                        ")"
                )
                database.execSQL( "CREATE TABLE rss_filter (" +
                        "id INTEGER NOT NULL DEFAULT 0, " +
                        "rss_id INTEGER NOT NULL DEFAULT null, " +
                        "shoving INTEGER NOT NULL DEFAULT null," +
                        "rss_filter_editable INTEGER NOT NULL DEFAULT null, " +
                        "PRIMARY KEY(id)" +
                        ")"
                )
            }

        }

        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite accepts ADD COLUMN with NOT NULL only when a non-null default is given.
                // Existing feeds get id_server -1 and both flags 0.
                database.execSQL("ALTER TABLE rss ADD COLUMN id_server INTEGER NOT NULL DEFAULT -1")
                database.execSQL("ALTER TABLE rss ADD COLUMN is_edited INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE rss ADD COLUMN is_delete INTEGER NOT NULL DEFAULT 0")

                // Each existing filter row is given id_user 0.
                database.execSQL("ALTER TABLE rss_filter ADD COLUMN id_user INTEGER NOT NULL DEFAULT 0")
            }

        }


    }
}
