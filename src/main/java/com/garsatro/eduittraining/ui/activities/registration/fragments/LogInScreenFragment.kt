/*
 * Builds the log-in page and sends its requests through UserRetrofit. A log-in tap checks the
 * e-mail, then the password, and only then sets waitFromServer, shows the activity's progress bar
 * and calls login with the trimmed e-mail and the device id. Registration.loginResult later clears
 * waitFromServer. Both the hideSkipButton setter and onCreateView apply the skip visibility, so
 * Registration may set the flag before or after the view exists. Password reset needs only a valid
 * e-mail.
 */
package com.garsatro.eduittraining.ui.activities.registration.fragments

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.viewpager.widget.ViewPager

import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.models.BackStackModel
import com.garsatro.eduittraining.networking.user.UserRetrofit
import com.garsatro.eduittraining.ui.activities.events.Events
import com.garsatro.eduittraining.ui.activities.registration.Registration
import com.garsatro.eduittraining.utils.Validator

/**
 * Log In Screen Fragment class (page 1 of Registration): e-mail and password log-in, the way to
 * the registration page, password reset and skipping the registration
 */
class LogInScreenFragment() : Fragment()
{
    /**
     * All are null after a no-argument recreation, and then onCreateView returns to splash.
     */
    private var viewPager: ViewPager? = null
    private var backStackModel: BackStackModel? = null
    private var userRetrofit: UserRetrofit? = null

    /**
     * True while a log-in request waits for its answer; Registration.loginResult clears it.
     */
    var waitFromServer = false

    /**
     * Set by Registration when it is opened with "log_in" (the user has already skipped).
     */
    var hideSkipButton = false
        set(value)
        {
            field = value
            // skip is null before onCreateView and after onDestroyView, so here only the field
            // changes and onCreateView applies it later.
            skip?.visibility = if (value) View.GONE else View.VISIBLE
        }

    private var skip: TextView? = null

    constructor(viewPager: ViewPager, backStackModel: BackStackModel?, userRetrofit: UserRetrofit) : this()
    {
        this.viewPager = viewPager
        this.backStackModel = backStackModel
        this.userRetrofit = userRetrofit
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        val view = inflater.inflate(R.layout.registration_first_screen_fragment, container, false)
        // Both are set only by the secondary constructor, so their absence means the system
        // rebuilt the fragment without it.
        if (viewPager == null || userRetrofit == null)
        {
            (activity as Registration).getToSplash()
            return view
        }
        val mailEdit = view.findViewById<EditText>(R.id.mail_edit)
        val passwordEdit = view.findViewById<EditText>(R.id.text_password_edit)

        view.findViewById<TextView>(R.id.button_log_in).setOnClickListener {
            // Because of the short-circuit, taps while waiting do nothing and show no field
            // errors.
            if (!waitFromServer && checkMail(mailEdit))
            {
                if (passwordEdit.text.isEmpty())
                {
                    passwordEdit.error = getString(R.string.error_empty_field)
                    passwordEdit.requestFocus()
                }
                else
                {
                    // Set before the request, so a second tap before the answer sends no duplicate
                    // log-in.
                    waitFromServer = true
                    (requireActivity() as Registration).showProgressBar()
                    // Only the e-mail is trimmed; spaces around the password are sent as typed.
                    userRetrofit!!.login(mailEdit.text.toString().trim(), passwordEdit.text.toString(), deviceId())
                }
            }
        }

        view.findViewById<TextView>(R.id.button_registration).setOnClickListener {
            // Index 2 is the page this button opens, so it must follow the pager adapter's page
            // order.
            viewPager!!.currentItem = 2
        }

        view.findViewById<TextView>(R.id.button_reset_password).setOnClickListener {
            // This path ignores waitFromServer, so a reset can be sent while a log-in is still
            // pending.
            if (checkMail(mailEdit)) userRetrofit!!.resetPassword(mailEdit.text.toString().trim())
        }

        skip = view.findViewById(R.id.skip)
        skip!!.visibility = if (hideSkipButton) View.GONE else View.VISIBLE
        skip!!.setOnClickListener {
            // Splash reads this flag and then opens Events instead of Registration
            PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
                .putBoolean("registration_is_skip", true).apply()
            val intent = Intent(requireActivity(), Events::class.java)
            // SINGLE_TOP reuses an Events already on top of the task, and finish() removes
            // Registration from the back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
            requireActivity().finish()
        }
        return view
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
        // Cleared so later hideSkipButton changes don't touch a view that no longer exists.
        skip = null
    }

    /**
     * Empty -> error_empty_field, not an e-mail address -> email_address_invalid.
     */
    private fun checkMail(mailEdit: EditText): Boolean
    {
        // Trimming makes a field of only spaces count as empty.
        val mail = mailEdit.text.toString().trim()
        if (Validator().isValidEmailAddress(mail)) return true
        mailEdit.error = if (mail.isEmpty()) getString(R.string.error_empty_field)
        else getString(R.string.email_address_invalid)
        mailEdit.requestFocus()
        return false
    }

    /**
     * A null ANDROID_ID is sent as an empty string instead of failing the log-in call.
     */
    private fun deviceId(): String =
        Settings.Secure.getString(requireContext().contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
