/*
 * Links one certificate to one course by their ids, both exposed to Gson under the keys
 * certificateId and courseId.
 */
package com.garsatro.eduittraining.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CourseCertificateServer (
        @Expose @SerializedName("certificateId") var certificateId: Long,
        @Expose @SerializedName("courseId") var courseId: Long
)
