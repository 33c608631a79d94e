package com.garsatro.eduittraining.models

import android.graphics.Bitmap

/**
 * A bitmap with the file name it is stored under in FileStore. Either may be missing; FileStore
 * saves nothing then.
 */
class ImageFile(
    var image: Bitmap? = null,
    var name: String? = null
)
