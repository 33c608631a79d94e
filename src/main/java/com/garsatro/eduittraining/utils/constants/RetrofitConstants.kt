package com.garsatro.eduittraining.utils.constants

import okhttp3.logging.HttpLoggingInterceptor

object RetrofitConstants {
    /**
     * Logging level of every OkHttp client the app builds.
     */
    val LVL_INSPECTOR = HttpLoggingInterceptor.Level.BASIC

    /**
     * The sync areas that UserRetrofit.getChanged compares with the server's change times:
     * 1 certificates, 2 courses, 3 educations, 4 experiences, 5 publications, 6 speeches, 7 user,
     * 8 websites, 9 bought products, 10 achievements, 11 rss, 12 exam results, 13-18 events
     * (conference, training, exam, meetup, job interview, other), 19 liked job offers,
     * 20 estimations, 21 private ratings, 22 public ratings.
     */
    val listOfAreas = 1..22
}
