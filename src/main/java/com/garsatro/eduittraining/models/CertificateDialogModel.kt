/*
 * Bundles the views of a certificate photo dialog so they can be passed around together.
 */
package com.garsatro.eduittraining.models

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Every view is optional and defaults to null.
 */
class CertificateDialogModel (
        val constraintNewPhoto: ConstraintLayout? = null,
        val buttonDeletePhoto: View? = null,
        val imageOfCertificate: ImageView? = null,
        val constraintPhoto: ConstraintLayout? = null,
        val progressImage: ProgressBar? = null
)
