/*
 * Shows the preference screen inside the shared main layout, with a toolbar Up button and no ads
 * area. Back presses and Up both go through BackActionUtils, using the back-stack model read from
 * the launching intent. The nested fragment loads root_preferences and sets up the career start
 * date, language and licenses entries. Each validator returns false, with a toast, to reject a
 * value, or true to let the preference keep it, and it removes the stored key when the input is
 * empty. Choosing a different language changes the resource locale, then restarts the app at
 * SplashActivity and closes this screen.
 */
package com.garsatro.eduittraining.ui.activities.settings

import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.PreferenceScreen
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.models.BackStackModel
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.activities.splash.SplashActivity
import com.garsatro.eduittraining.utils.BackActionUtils
import java.util.Calendar
import java.util.Locale

class SettingsActivity : BaseActivity() {

    private lateinit var backStackModel: BackStackModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.main_layout)

        // After recreation the fragment manager restores the existing fragment; adding another
        // here would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.settings, SettingsFragment())
                .commit()
        }

        // The settings content is inflated unattached (false) and then appended to the content
        // container explicitly.
        val inflater = LayoutInflater.from(this)
        val content = findViewById<LinearLayout>(R.id.content)
        (inflater.inflate(R.layout.activity_settings, content, false) as LinearLayout).also { content.addView(it) }
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setContentInsetStartWithNavigation(0)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowHomeEnabled(false)
        supportActionBar!!.setDisplayUseLogoEnabled(false)
        supportActionBar!!.show()
        setTitle(R.string.action_settings)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val relativeLayout = findViewById<RelativeLayout>(R.id.relative_ads)
        // The ads container from the shared layout is collapsed with GONE, so it takes no space on
        // this screen.
        relativeLayout.visibility = View.GONE

        // Callers must put a BackStackModel under "backStack"; the non-null cast fails without it,
        // and onBackPressed relies on this lateinit field being set.
        backStackModel = intent.getSerializableExtra("backStack") as BackStackModel
    }

    /**
     * Up (android.R.id.home) goes through the same back handling and returns true; other items
     * return false so default handling applies.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> false
        }
    }

    /**
     * The super call is left out, so the activity does not finish by itself; navigation depends
     * entirely on BackActionUtils.goBack with the stored model.
     */
    override fun onBackPressed() {
        val backActionUtils = BackActionUtils()
        backActionUtils.goBack(this, backStackModel)
    }

    class SettingsFragment : PreferenceFragmentCompat() {
        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            // The preference hierarchy must be loaded before the setters below, since they look
            // entries up with findPreference.
            setPreferencesFromResource(R.xml.root_preferences, rootKey)
            setTestingCareerStartDatePreference()
            setLanguagePreference()
            setLicensesPreference()
        }

        /**
         * Fills the first_name dialog from shared preferences when a non-empty value is stored,
         * limits input to 30 characters with a person-name keyboard, and checks new values with
         * validateName.
         */
        private fun setFirstNamePreference() {
            val editTextPreference = findPreference<EditTextPreference>("first_name")

            if (editTextPreference != null) {
                editTextPreference.dialogMessage = getString(R.string.hint_first_name)

                val savedFirstName = PreferenceManager.getDefaultSharedPreferences(requireContext())
                    .getString("first_name", "")
                if (!savedFirstName.isNullOrEmpty()) {
                    editTextPreference.text = savedFirstName
                }

                editTextPreference.setOnBindEditTextListener {
                    it.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                    it.selectAll()
                    it.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(30)))
                }
                editTextPreference.onPreferenceChangeListener =
                    Preference.OnPreferenceChangeListener { _, newValue ->
                        validateName(newValue as String, "first_name")
                    }
            }
        }

        /**
         * Same setup as the first-name entry, but for the key "last_name", whose pattern allows
         * one hyphen.
         */
        private fun setLastNamePreference() {
            val editTextPreference = findPreference<EditTextPreference>("last_name")

            if (editTextPreference != null) {
                editTextPreference.dialogMessage = getString(R.string.hint_last_name)

                val savedFirstName = PreferenceManager.getDefaultSharedPreferences(requireContext())
                    .getString("last_name", "")
                if (!savedFirstName.isNullOrEmpty()) {
                    editTextPreference.text = savedFirstName
                }

                editTextPreference.setOnBindEditTextListener {
                    it.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                    it.selectAll()
                    it.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(30)))
                }
                editTextPreference.onPreferenceChangeListener =
                    Preference.OnPreferenceChangeListener { _, newValue ->
                        validateName(newValue as String, "last_name")
                    }
            }
        }

        /**
         * Same setup for "testing_career_start", using a date keyboard and a 10-character limit,
         * which fits a YYYY-MM-DD value exactly.
         */
        private fun setTestingCareerStartDatePreference() {
            val editTextPreference = findPreference<EditTextPreference>("testing_career_start")

            if (editTextPreference != null) {
                editTextPreference.dialogMessage = getString(R.string.testing_career_start_date_hint)

                val savedFirstName = PreferenceManager.getDefaultSharedPreferences(requireContext())
                    .getString("testing_career_start", "")
                if (!savedFirstName.isNullOrEmpty()) {
                    editTextPreference.text = savedFirstName
                }

                editTextPreference.setOnBindEditTextListener {
                    it.inputType = InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_DATE
                    it.selectAll()
                    it.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(10)))
                }
                editTextPreference.onPreferenceChangeListener =
                    Preference.OnPreferenceChangeListener { _, newValue ->
                        validateTestingCareerStartDate(newValue as String, "testing_career_start")
                    }
            }
        }

        private fun setLanguagePreference() {
            val listPreference = findPreference<ListPreference>("language")

            val sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(requireContext())
            // Any stored value other than "pl", including a missing one, shows English as
            // selected.
            listPreference?.value = if(sharedPreferences.getString("language", "") != "pl") "en" else "pl"

            // Reselecting the current language changes nothing; the listener still returns true,
            // so the preference stores the chosen value.
            listPreference?.onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { _, newValue ->

                    if (listPreference?.value != newValue) {
                        val resources = requireContext().resources
                        val displayMetrics = resources.displayMetrics
                        val configuration = resources.configuration
                        // The locale comes straight from the list entry value, so "pl" gives
                        // Locale("pl").
                        configuration.setLocale(Locale(newValue.toString()))
                        resources.updateConfiguration(configuration, displayMetrics)
                        // The cast assumes the fragment is hosted by SettingsActivity; the restart
                        // through SplashActivity rebuilds screens under the new configuration.
                        startActivity(Intent(requireContext(), SplashActivity::class.java))
                        (requireContext() as SettingsActivity).finish()
                    }

                    true
                }
        }

        private fun setLicensesPreference() {
            val licenses = findPreference<PreferenceScreen>("licenses")

            licenses?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                // The title has to be set before launching, since the licenses activity reads it
                // when it starts.
                OssLicensesMenuActivity.setActivityTitle(getString(R.string.licenses))
                startActivity(Intent(requireContext(), OssLicensesMenuActivity::class.java))
                true
            }
        }

        /**
         * Empty or whitespace-only input removes the stored key and is accepted. Any other input
         * must fully match the pattern for its key, and keys other than the two names are
         * rejected.
         */
        private fun validateName(newValue: String, name: String): Boolean {

            if (newValue.trim().isEmpty()) {
                val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
                sharedPreferences.edit().remove(name).apply()
                return true
            }

            // The first-name pattern allows one optional whitespace between letter runs, so "Ab
            // Cd" matches but "Ab  Cd" does not; the last-name pattern allows one hyphen instead,
            // as in "Ab-Cd".
            val pattern = when (name) {
                "first_name"    -> Regex("[\\p{L}]+\\s?[\\p{L}]*")
                "last_name"     -> Regex("[\\p{L}]+-?[\\p{L}]*")
                else            -> return false
            }

            if (!pattern.matches(newValue)) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.error_wrong_name_format),
                    Toast.LENGTH_SHORT
                ).show()
                return false
            } else return true
        }

        private fun validateTestingCareerStartDate(newValue: String, name: String): Boolean {
            // Any character other than a digit or hyphen is rejected here. This includes spaces,
            // so only the truly empty string reaches the clearing branch below.
            val inappropriate = Regex("[^\\-\\d]")

            if (inappropriate.containsMatchIn(newValue)) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.error_wrong_date_format),
                    Toast.LENGTH_SHORT
                ).show()
                return false
            }

            // "2015-03-07" splits into ["2015", "03", "07"] and "2015" into ["2015"]. split always
            // returns at least one element, even for "".
            val testingCareerStartList = newValue.split('-')
            val currentDate = Calendar.getInstance()
            // Both calendars start at the current moment, and only the parts that were entered are
            // overwritten, so "2015" keeps today's month and day.
            val insertedDate = Calendar.getInstance()


            if (newValue.trim().isEmpty()) {
                val sharedPreferences =
                    PreferenceManager.getDefaultSharedPreferences(requireContext())
                sharedPreferences.edit().remove(name).apply()
                return true
            }

            // The year must be exactly four characters; for "-2015" the first part is "" and the
            // input is rejected.
            if (testingCareerStartList.isNotEmpty() && testingCareerStartList[0].length == 4) {
                insertedDate.set(Calendar.YEAR, testingCareerStartList[0].toInt())
            } else {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.error_wrong_date_format),
                    Toast.LENGTH_SHORT
                ).show()
                return false
            }

            // With current year Y, accepted years run from Y-122 to 2999; the future check further
            // down then rejects later dates.
            if (testingCareerStartList[0].toInt() <= currentDate.get(Calendar.YEAR) - 123
                || testingCareerStartList[0].toInt() >= 3000) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.error_date_range_exceeded),
                    Toast.LENGTH_SHORT
                ).show()
                return false
            }

            if (testingCareerStartList.size > 1) {
                // The length checks come first and short-circuit, so toInt never sees an empty
                // part. Month 1–12 is stored zero-based, so "03" becomes Calendar.MONTH 2.
                if (1 > testingCareerStartList[1].length || 2 < testingCareerStartList[1].length
                    || testingCareerStartList[1].toInt() <= 0 || testingCareerStartList[1].toInt() >= 13
                ) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.error_wrong_date_format),
                        Toast.LENGTH_SHORT
                    ).show()
                    return false
                } else {
                    insertedDate.set(Calendar.MONTH, testingCareerStartList[1].toInt() - 1)
                }
            }

            if (testingCareerStartList.size > 2) {
                // The day is reset to 1 so the lenient calendar cannot roll over into the next
                // month. For example, if today is the 31st, setting February would otherwise
                // become March, getActualMaximum would return 31, and "2023-02-30" would pass;
                // with day 1 the maximum is 28.
                insertedDate.set(Calendar.DATE, 1)
                if (1 > testingCareerStartList[2].length || 2 < testingCareerStartList[2].length
                    || testingCareerStartList[2].toInt() <= 0
                    || testingCareerStartList[2].toInt() > insertedDate.getActualMaximum(Calendar.DATE)
                ) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.error_wrong_date_format),
                        Toast.LENGTH_SHORT
                    ).show()
                    return false
                } else {
                    Log.d("DATE", insertedDate.getActualMaximum(Calendar.DATE).toString())
                    insertedDate.set(Calendar.DATE, testingCareerStartList[2].toInt())
                }
            }

            // A fourth part such as "2015-03-07-1" is rejected, but only after the first three
            // parts have been checked.
            if (testingCareerStartList.size > 3) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.error_wrong_date_format),
                    Toast.LENGTH_SHORT
                ).show()
                return false
            } else if (insertedDate.after(currentDate)) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.error_date_in_future),
                    Toast.LENGTH_SHORT
                ).show()
                return false
            } else return true
        }
    }
}
