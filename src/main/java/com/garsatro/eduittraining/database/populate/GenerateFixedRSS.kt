package com.garsatro.eduittraining.database.populate

import android.content.Context
import androidx.preference.PreferenceManager
import com.garsatro.eduittraining.database.rssdb.FixedRss

/**
 * Builds the built-in feed list only. Nothing here writes to the database.
 */
class GenerateFixedRSS {

    companion object {
        /**
         * Reads the "language" preference on each call, so feed 1 is enabled only while it equals
         * "pl". An unset preference counts as "en" and disables it. Kotlin == compares string
         * content.
         */
        fun getFixedRSS(context: Context): List<FixedRss> {

            // Each variable is assigned exactly once below. Ids run from 1 to 12 in declaration
            // order.
            var rss1: FixedRss
            var rss2: FixedRss
            var rss3: FixedRss
            var rss4: FixedRss
            var rss5: FixedRss
            var rss6: FixedRss
            var rss7: FixedRss
            var rss8: FixedRss
            var rss9: FixedRss
            var rss10: FixedRss
            var rss11: FixedRss
            var rss12: FixedRss

            /* dodanie listy fixed */
            rss1 = FixedRss(
                id = 1,
                link = "https://garsatro.pl/rss",
                title = "Garsatro.pl",
                idLocal = "1",
                enabled = PreferenceManager.getDefaultSharedPreferences(context).getString("language", "en")=="pl",
                0
            )

            // Every feed except the first is always enabled, whatever the language. The last
            // argument is positional and is 0 for every feed.
            rss2 = FixedRss(
                id = 2,
                link = "https://www.developsense.com/blog/feed/",
                title = "Developsense.com",
                idLocal = "2",
                enabled = true,
                0
            )

            rss3 = FixedRss(
                id = 3,
                link = "http://feeds.feedburner.com/blogspot/RLXA?format=xml",
                title = "Testing.googleblog.com",
                idLocal = "3",
                enabled = true,
                0
            )

            rss4 = FixedRss(
                id = 4,
                link = "https://conference.eurostarsoftwaretesting.com/blog/feed/",
                title = "Conference.eurostarsoftwaretesting.com",
                idLocal = "4",
                enabled = true,
                0
            )

            rss5 = FixedRss(
                id = 5,
                link = "https://www.satisfice.com/feed",
                title = "Satisfice.com",
                idLocal = "5",
                enabled = true,
                0
            )

            rss6 = FixedRss(
                id = 6,
                link = "https://www.shino.de/feed/",
                title = "Shino.de",
                idLocal = "6",
                enabled = true,
                0
            )

            rss7 = FixedRss(
                id = 7,
                link = "https://angryweasel.com/blog/feed/",
                title = "Angryweasel.com",
                idLocal = "7",
                enabled = true,
                0
            )

            rss8 = FixedRss(
                id = 8,
                link = "https://thetesteye.com/blog/feed/",
                title = "Thetesteye.com",
                idLocal = "8",
                enabled = true,
                0
            )

            rss9 = FixedRss(
                id = 9,
                link = "https://www.eviltester.com/index.xml",
                title = "Eviltester.com",
                idLocal = "9",
                enabled = true,
                0
            )

            rss10 = FixedRss(
                id = 10,
                link = "https://gerrardconsulting.com/blog/feed/",
                title = "Gerrardconsulting.com",
                idLocal = "10",
                enabled = true,
                0
            )

            rss11 = FixedRss(
                id = 11,
                link = "https://lisacrispin.com/feed/",
                title = "Lisacrispin.com",
                idLocal = "11",
                enabled = true,
                0
            )

            rss12 = FixedRss(
                id = 12,
                link = "https://testguild.com/feed/",
                title = "Testguild.com",
                idLocal = "11",
                enabled = true,
                0
            )

            // The list order follows the ids, 1 to 12. Each call builds a new list.
            return listOf(rss1, rss2, rss3, rss4, rss5, rss6, rss7, rss8, rss9, rss10, rss11, rss12)
        }
    }
}
