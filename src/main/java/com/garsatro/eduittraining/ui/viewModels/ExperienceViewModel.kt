/*
 * Reads the saved testing career start date from the default shared preferences and wraps it in a
 * new LiveData, with an empty string when none is stored.
 */
package com.garsatro.eduittraining.ui.viewModels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.preference.PreferenceManager

class ExperienceViewModel : ViewModel() {
    fun getTestingCareerStartDate(context: Context): MutableLiveData<String> {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // A missing key yields "", so observers never receive null from this default.
        val startDate = prefs.getString("testing_career_start", "")
        // Each call builds a fresh LiveData holding a snapshot, so later preference changes do not
        // reach it.
        return MutableLiveData(startDate)
    }
}
