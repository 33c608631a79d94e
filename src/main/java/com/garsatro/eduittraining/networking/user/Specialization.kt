package com.garsatro.eduittraining.networking.user

import android.content.Context

/**
 * The specializations of experience entries, for the given context. Experience requests send a
 * specialization id, or id 11 with the user's own text (UserRetrofit.addExperience).
 */
class Specialization(private val context: Context)
