/*
 * Builds the fixed list of twelve RSS feeds, each with an id from 1 to 12 and a nameInDB holding
 * that id as text. Every feed except the first is always shown; the first one's visibility depends
 * on the language stored in the default shared preferences, so the result can differ between
 * calls. The list is built fresh on each call and returned in id order.
 */
package com.garsatro.eduittraining.database.populate

import android.content.Context
import androidx.preference.PreferenceManager
import com.garsatro.eduittraining.database.rssdb.FixedRss

class GenerateFixedRSS {

    companion object {
        /**
         * Reads the "language" preference, falling back to "en" when it is unset, and sets shoving
         * of the first feed to true only when the value equals "pl"; with "en" or any other value
         * it is false. Needs a Context able to open the default shared preferences.
         */
        fun getFixedRSS(context: Context): List<FixedRss> {

            // Each feed is passed with named arguments followed by one positional argument; Kotlin
            // accepts this only because each named argument sits in its declared position, so
            // reordering them would stop it compiling.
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
                url = "https://garsatro.pl/rss",
                name = "Garsatro.pl",
                nameInDB = "1",
                shoving = PreferenceManager.getDefaultSharedPreferences(context).getString("language", "en")=="pl",
                0
            )

            // From here on shoving is fixed to true regardless of language.
            rss2 = FixedRss(
                id = 2,
                url = "https://www.developsense.com/blog/feed/",
                name = "Developsense.com",
                nameInDB = "2",
                shoving = true,
                0
            )

            rss3 = FixedRss(
                id = 3,
                url = "http://feeds.feedburner.com/blogspot/RLXA?format=xml",
                name = "Testing.googleblog.com",
                nameInDB = "3",
                shoving = true,
                0
            )

            rss4 = FixedRss(
                id = 4,
                url = "https://conference.eurostarsoftwaretesting.com/blog/feed/",
                name = "Conference.eurostarsoftwaretesting.com",
                nameInDB = "4",
                shoving = true,
                0
            )

            rss5 = FixedRss(
                id = 5,
                url = "https://www.satisfice.com/feed",
                name = "Satisfice.com",
                nameInDB = "5",
                shoving = true,
                0
            )

            rss6 = FixedRss(
                id = 6,
                url = "https://www.shino.de/feed/",
                name = "Shino.de",
                nameInDB = "6",
                shoving = true,
                0
            )

            rss7 = FixedRss(
                id = 7,
                url = "https://angryweasel.com/blog/feed/",
                name = "Angryweasel.com",
                nameInDB = "7",
                shoving = true,
                0
            )

            rss8 = FixedRss(
                id = 8,
                url = "https://thetesteye.com/blog/feed/",
                name = "Thetesteye.com",
                nameInDB = "8",
                shoving = true,
                0
            )

            rss9 = FixedRss(
                id = 9,
                url = "https://www.eviltester.com/index.xml",
                name = "Eviltester.com",
                nameInDB = "9",
                shoving = true,
                0
            )

            rss10 = FixedRss(
                id = 10,
                url = "https://gerrardconsulting.com/blog/feed/",
                name = "Gerrardconsulting.com",
                nameInDB = "10",
                shoving = true,
                0
            )

            rss11 = FixedRss(
                id = 11,
                url = "https://lisacrispin.com/feed/",
                name = "Lisacrispin.com",
                nameInDB = "11",
                shoving = true,
                0
            )

            rss12 = FixedRss(
                id = 12,
                url = "https://testguild.com/feed/",
                name = "Testguild.com",
                nameInDB = "12",
                shoving = true,
                0
            )

            // Adding a feed means a new id and nameInDB pair, kept equal like the others, plus an
            // entry in this list.
            return listOf(rss1, rss2, rss3, rss4, rss5, rss6, rss7, rss8, rss9, rss10, rss11, rss12)
        }
    }
}
