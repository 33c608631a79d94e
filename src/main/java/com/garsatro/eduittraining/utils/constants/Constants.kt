package com.garsatro.eduittraining.utils.constants

/**
 * Hosts and addresses of the main API. The quiz engine's values stay in utils.Constants; the one
 * read through this package points there.
 */
object Constants {
    /**
     * Base of the main API (UserInterface) and prefix of the relative image paths it returns
     * (avatarUrl, photoUrl, ad images). It ends with a slash, as Retrofit requires.
     */
    const val ST_HOST = "https://api.eduittraining.example/"

    /**
     * Recipient of the messages sent through SMTPAdapter.
     */
    const val SENT_EMAIL_TO = "contact@mail.example"

    const val TC_BASE_IMAGES_URL = com.garsatro.eduittraining.utils.Constants.TC_BASE_IMAGES_URL
}
