/*
 * First registration page. It shows a spinner for English or Polish, preselected from the stored
 * language preference, which defaults to en. Choosing a language that differs from the stored one
 * applies it through Language, saves new filters, updates the fixed RSS entry with id 1, then
 * opens SplashActivity with a restart flag and finishes this activity. The next button advances
 * the shared pager by one. Without a pager, the hosting Registration activity is sent to splash.
 */
package com.garsatro.eduittraining.ui.activities.registration.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.viewpager.widget.ViewPager

import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.RssDb
import com.garsatro.eduittraining.database.populate.GenerateFixedRSS
import com.garsatro.eduittraining.models.BackStackModel
import com.garsatro.eduittraining.ui.activities.registration.Registration
import com.garsatro.eduittraining.ui.activities.splash.SplashActivity
import com.garsatro.eduittraining.utils.Language
import com.garsatro.eduittraining.utils.Utils

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Select Language Registration class
 * allows to select preferred language
 * changes all rss filters
 */
class SelectLanguageScreeFragment() : Fragment()
{
    /**
     * Null when built through the no-argument constructor; its presence decides which branch
     * onCreateView takes.
     */
    private var viewPager: ViewPager? = null
    private var backStackModel: BackStackModel? = null

    constructor(viewPager: ViewPager, backStackModel: BackStackModel?) : this()
    {
        this.viewPager = viewPager
        this.backStackModel = backStackModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        val view = inflater.inflate(R.layout.registration_select_language_fragment, container, false)
        // The let block ends with setOnClickListener, which returns Unit, so the elvis branch
        // after it runs only when viewPager is null.
        viewPager?.let{
            val spinner = view.findViewById<Spinner>(R.id.language_spinner)
            // Spinner positions come from R.array.languages and must match the mapping used below:
            // 0 is English and 1 is Polish.
            val adapter = ArrayAdapter.createFromResource(
                requireContext(),
                R.array.languages,
                android.R.layout.simple_spinner_dropdown_item
            )
            spinner.adapter = adapter

            val sharedPref = PreferenceManager.getDefaultSharedPreferences(requireContext())
            // Any stored value other than pl, including a missing key, selects position 0.
            val currentLang = sharedPref.getString("language", "en")
            if (currentLang == "pl")
            {
                spinner.setSelection(1)
            }
            else
            {
                spinner.setSelection(0)
            }

            // The listener can also fire for the preselected position; in that case selectedLang
            // equals currentLang and nothing happens.
            spinner.onItemSelectedListener = object : android.widget.AdapterView.OnItemSelectedListener
            {
                override fun onItemSelected(
                    parent: android.widget.AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                )
                {
                    val selectedLang: String

                    // Position 0 maps to en and every other position maps to pl; for example,
                    // position 1 gives pl.
                    if (position == 0)
                    {
                        selectedLang = "en"
                    }
                    else
                    {
                        selectedLang = "pl"
                    }

                    // currentLang is read once when the view is created, so the comparison is
                    // always against the stored value from that moment.
                    if (currentLang != selectedLang)
                    {
                        // The language is applied first, then the filters are saved, and the
                        // restart comes last.
                        Language().setLanguage(requireActivity(), selectedLang)
                        saveNewFilters(selectedLang)
                        openSplash()
                    }

                }
                override fun onNothingSelected(parent: android.widget.AdapterView<*>?) {}
            }

            view.findViewById<TextView>(R.id.button_next).setOnClickListener{
                viewPager!!.currentItem = viewPager!!.currentItem + 1
            }
        } ?: (activity as Registration).getToSplash()
        return view
    }

    /**
     * The Utils call runs on the calling thread, while the database update runs in a GlobalScope
     * coroutine. That coroutine is not tied to this fragment, so it can keep running after
     * openSplash finishes the activity.
     */
    fun saveNewFilters(langCode: String)
    {
        Utils.saveFilterFromEvent(requireContext(), langCode)

        val rssDatabase = RssDb.getRssDatabase(requireContext())
        val dao = rssDatabase?.fixedRssDao()

        // The context is captured before launch, so the coroutine never calls requireContext,
        // which throws once the fragment is detached.
        val context = requireContext()
        GlobalScope.launch {
            // Only the generated fixed RSS entry with id 1 is changed; if no such entry exists,
            // nothing is updated.
            val rssLanguage = GenerateFixedRSS.getFixedRSS(context).firstOrNull { it.id == 1L }

            if (rssLanguage != null)
            {
                // The shoving field becomes true for pl and false for en.
                rssLanguage.shoving = (langCode == "pl")
                // If getRssDatabase returned null, dao is null and the safe call skips the update.
                dao?.update(rssLanguage)
            }
        }
    }

    /**
     * The restart extra is set to true for SplashActivity, and finishing the current activity
     * removes it, so back does not return to the old language screen.
     */
    fun openSplash()
    {
        val intent = Intent(requireActivity(), SplashActivity::class.java)
        intent.putExtra("restart", true)
        startActivity(intent)
        requireActivity().finish()
    }

}
