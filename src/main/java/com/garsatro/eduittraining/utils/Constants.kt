/*
 * Holds compile-time values shared across the app: the quiz service base addresses, names and
 * version numbers for two local databases, the RSS feed addresses, and the quiz service login
 * values.
 */
package com.garsatro.eduittraining.utils

object Constants {
    const val TC_BASE_URL = "http://quiz-api.example/api/"
    /**
     * Task images are fetched from this separate path on the same host as TC_BASE_URL.
     */
    const val TC_BASE_IMAGES_URL = "http://quiz-api.example/images/tasks/"
    const val TC_DATABASE_NAME = "tc_db"
    /**
     * Database names and versions are kept together so each store is configured from one place.
     */
    const val TC_DATABASE_VERSION = 3

    const val RSS_DATABASE_VERSION = 1
    const val RSS_DATABASE_NAME = "rss_db"
    const val RSS_URL_ANGRYWEASEL = "https://blog-one.example/blog/feed/"
    const val RSS_URL_DEVELOPSENSE = "https://www.developsense.com/blog/feed/"
    const val RSS_URL_EUROSTARSSOFTWARETESTING = "https://conference.eurostarsoftwaretesting.com/blog/feed/"
    const val RSS_URL_SATISFICE = "https://www.satisfice.com/feed"
    const val RSS_URL_SHINO = "https://blog-two.example/feed/"
    const val RSS_URL_SOFTWARETESTINGHELP = "https://www.softwaretestinghelp.com/feed/"
    const val RSS_URL_TESTERZYPL = "https://news-portal.example/rss"
    const val RSS_URL_TESTINGGOOGLEBLOG = "http://feeds.feedburner.com/blogspot/RLXA?format=xml"
    const val RSS_URL_THETESTEYE = "https://thetesteye.com/blog/feed/"

    /**
     * Being const, these values are copied into every caller at compile time, so changing them
     * needs a rebuild of all users.
     */
    const val TC_LOGIN_AUTHENTICATION = "<TC_LOGIN>"
    const val TC_PASSWORD_AUTHENTICATION = "<TC_PASSWORD>"
}
