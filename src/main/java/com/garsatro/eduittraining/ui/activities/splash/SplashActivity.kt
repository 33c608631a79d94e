/*
 * Runs the app's start-up screen. onCreate compares a stored app-version marker, may fetch the
 * user's full data, and then calls nextStep, which calls the base class's getNextListeners. When
 * completeAllDownload runs, it starts background cleanup and alarm setup, registers a listener
 * that restarts the splash when the language changes, and then picks a default language, closes a
 * duplicate launcher copy, or routes onward. An uncaught-exception handler writes crash reports as
 * JSON files into the private error_logs directory, and a second method reads those files back and
 * posts them to the server. While the inherited newVersion flag is set, the download-complete
 * work, the restart relaunch and the routing are all skipped.
 */
package com.garsatro.eduittraining.ui.activities.splash

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.widget.LinearLayout
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.os.Bundle
import androidx.preference.PreferenceManager
import com.plattysoft.leonids.ParticleSystem
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.FileStore
import com.garsatro.eduittraining.models.BackStackModel
import com.garsatro.eduittraining.models.LogError
import com.garsatro.eduittraining.networking.RetrofitInstance
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.activities.events.Events
import com.garsatro.eduittraining.ui.activities.registration.Registration
import com.garsatro.eduittraining.utils.BackActionUtils
import com.garsatro.eduittraining.utils.Language
import com.garsatro.eduittraining.utils.Utils
import com.garsatro.eduittraining.utils.code.MagicClassDecrypt
import com.garsatro.eduittraining.utils.notification.alarm.AlarmClass
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity() {

    /**
     * Filled only from the "backStack" intent extra in onCreate. scheduleSplashScreen reads it to
     * return to a saved screen instead of the normal route.
     */
    private var backStackModel: BackStackModel? = null
    private var languageListener: SharedPreferences.OnSharedPreferenceChangeListener? = null
    private fun decrypt(): String =
        MagicClassDecrypt("flxIMSTPvPoB2hc9HofijA==.Fidy8/1axsvItExtiN0mgQ==").decryptData(this, false)
    /*
        This is a splash screen for the App.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)



        setContentView(R.layout.activity_splash)
        val wasUpdate = checkToUpdateApp()

        // When the stored "version" equals this build's versionName, the normal flow is skipped.
        // After a 2000 ms pause on a worker thread, goNewVersionActivity runs on the UI thread.
        if (preferenceManager.getString("version", "") == getString(R.string.versionName)) {
            val activity = this
            Thread(Runnable {
                Thread.sleep(2000)
                activity.runOnUiThread {
                    activity.goNewVersionActivity()
                }

            }).start()
        } else {

            // getSerializableExtra is read once to test for null and once to cast.
            if (intent != null && intent.getSerializableExtra("backStack") != null) {
                backStackModel = intent.getSerializableExtra("backStack") as BackStackModel
            }

            // A relaunch from restart() skips the full user-data fetch and goes straight to
            // nextStep.
            if (intent.getBooleanExtra("restart", false))
                nextStep()
            else {

                if (wasUpdate) {
                    // After an update, nextStep waits for getFullDataUser's callback, so the next
                    // step only runs once that request reports back.
                    userServer.getFullDataUser("", "") {
                        nextStep()

                    }
                } else {
                    nextStep()
                }

            }
        }

    }

    /**
     * Returns true whenever "lastAppVersion" is not 3. That includes a fresh install, where the
     * default is 0. For example, a stored 2 logs out any saved token, writes 3 and returns true;
     * the next launch reads 3 and returns false.
     */
    private fun checkToUpdateApp(): Boolean {

        var wasAppUpdated = false
        val user_token = preferenceManager.getString("user_token", "")

        val saveToken = {
            preferenceManager.edit().putString("user_token", user_token).apply()
        }
        if (preferenceManager.getInt("lastAppVersion", 0) != 3) {


            if (user_token != "") {
                // No restart: this splash goes on with the full download below
                Utils.logOut(this, true, false)
            }

            // Writing 3 here makes the update handling run only once per device.
            preferenceManager.edit().putInt("lastAppVersion", 3).apply()

            wasAppUpdated = true
        }

        return wasAppUpdated
    }

    /**
     * Drops the developer table with an animation, then fires three smoke bursts from it. Three
     * systems are used: system 3 drifts right (positive x speed), system 4 drifts left (negative x
     * speed), and system 5 moves only along y. Each holds at most 3, 3 and 2 particles, and each
     * particle lives 1000 ms.
     */
    private fun setEndRunAnimation() {

        val devTable = findViewById<LinearLayout>(R.id.dev_table)

        val animate = AnimationUtils.loadAnimation(
            this,
            R.anim.anim_drop_table_dev
        )
        devTable.startAnimation(animate)


        val particleSystem3 = ParticleSystem(
            this,
            3,
            R.drawable.smoke_middle, 1000
        )
        particleSystem3.setRotationSpeedRange(-90.0f, 90.0f)
        particleSystem3.setFadeOut(400, AccelerateInterpolator())
        particleSystem3.setSpeedByComponentsRange(0.1f, 0.3f, 0.1f, 0.2f)

        val particleSystem4 = ParticleSystem(
            this,
            3,
            R.drawable.smoke_middle, 1000
        )

        particleSystem4.setRotationSpeedRange(-90.0f, 90.0f)
        particleSystem4.setFadeOut(500, AccelerateInterpolator())
        particleSystem4.setSpeedByComponentsRange(-0.1f, -0.3f, 0.1f, 0.2f)

        val particleSystem5 = ParticleSystem(
            this,
            2,
            R.drawable.smoke_middle, 1000
        )

        particleSystem5.setRotationSpeedRange(-90.0f, 90.0f)
        particleSystem5.setFadeOut(300, AccelerateInterpolator())
        particleSystem5.setSpeedByComponentsRange(0f, 0f, 0.1f, 0.2f)

        val activity = this

        animate.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {
                // The table is made visible only once the drop animation has begun.
                devTable.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(p0: Animation?) {
                devTable.bringToFront()
                particleSystem5.oneShot(devTable, 80)
                particleSystem3.oneShot(devTable, Gravity.END)
                particleSystem4.oneShot(devTable, Gravity.START)

                // The 500 ms pause lets the smoke play before nextStep runs on the UI thread.
                Thread(Runnable {
                    Thread.sleep(500)
                    activity.runOnUiThread { nextStep() }

                }).start()
            }

            override fun onAnimationRepeat(p0: Animation?) {
            }

        })

    }

    /**
     * Reads every file in error_logs as a LogError JSON object, the same format crashChecker
     * writes, and posts each one together with its file. Any exception for one file is swallowed,
     * so a bad or unreadable log does not stop the rest.
     */
    private fun checkIfHaveNewLogs() {
        val logsPath = getDir("error_logs", Context.MODE_PRIVATE)

        if (logsPath.exists() && logsPath.isDirectory) {

            val logsFiles = logsPath.listFiles()

            if (logsFiles != null) {
                for (log in logsFiles) {

                    try {
                        userServer.postNewLog(
                            log, RetrofitInstance.gson.fromJson(
                                FileReader(log),
                                LogError::class.java
                            )
                        )
                    } catch (e: Exception) {

                    }
                }
            }
        }
    }

    /*
        This function catches uncaught exceptions of the App and saves them as log files
        in the App's private error_logs directory.
     */
    private fun crashChecker() {

        val activity = this

        // Replaces the process-wide handler, so this block runs for a crash on any thread, not
        // only the UI thread.
        Thread.setDefaultUncaughtExceptionHandler { thread, exception ->
            // We have an uncaught exception in the app

            var errorString = ""
            val exceptionStackTrace = exception.stackTrace

            var causeExceptionStackTrace = ""


            for (error in exceptionStackTrace) {
                errorString += error.toString() + "\n"
            }
            val causeException = exception.cause

            // The cause's trace is stored separately in stackCauseTrace. It stays empty when there
            // is no cause.
            if (causeException != null) {
                val causeStackTrace = causeException.stackTrace

                if (causeStackTrace != null) {
                    for (error in causeStackTrace) {
                        causeExceptionStackTrace += error.toString() + "\n"
                    }
                }
            }

            val phoneDetails = LogError(
                applicationVersion = activity.getString(R.string.versionName),
                errorMessage = "An uncaught exception occurred in thread ${thread.name}: ${exception.message}",
                stackTrace = errorString, stackCauseTrace = causeExceptionStackTrace
            )

            // Builds log_DD.MM.YYYY_H.M.S.txt. Day and month are zero-padded, with the month index
            // shifted by one, so day 5 becomes 05 and month index 2 becomes 03. Hour, minute and
            // second are not padded, so hour 9 stays 9.
            val fileName = "log_" + (if (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) < 10) "0" + Calendar.getInstance()
                .get(Calendar.DAY_OF_MONTH) else Calendar.getInstance()
                .get(Calendar.DAY_OF_MONTH))
                .toString() + '.' + (if (Calendar.getInstance()
                    .get(Calendar.MONTH) + 1 < 10
            ) "0" + (Calendar.getInstance()
                .get(Calendar.MONTH) + 1) else Calendar.getInstance()
                .get(Calendar.MONTH) + 1)
                .toString() + '.' + Calendar.getInstance()
                .get(Calendar.YEAR) + '_' + Calendar.getInstance()
                .get(Calendar.HOUR_OF_DAY) + '.' + Calendar.getInstance()
                .get(Calendar.MINUTE) + '.' + Calendar.getInstance()
                .get(Calendar.SECOND) + ".txt"

            val logsPath = activity.getDir("error_logs", Context.MODE_PRIVATE)
            val myPath = File(logsPath, fileName)
            // The report is written as gson JSON so that checkIfHaveNewLogs can parse it back into
            // LogError.
            val outputStream = FileOutputStream(myPath)
            outputStream.write(
                RetrofitInstance.gson
                    .toJson(phoneDetails)
                    .toString().toByteArray()
            )
            outputStream.close()

        }
    }


    override fun completeAllDownload() {
        if (!newVersion) {
            // Runs in a coroutine, off the flow below, so routing does not wait for image
            // deletion, the time-list request or alarm setup.
            GlobalScope.launch {
                FileStore(this@SplashActivity).deleteAllRSSImages()

                checkImageLoader()

                userServer.getListByTime()

                AlarmClass(this@SplashActivity)

            }

            val activity = this
            // A change to the "language" key restarts the splash so the new locale is applied.
            // The listener is held in a field: the preferences keep their listeners only weakly.
            languageListener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
                    // Only this splash, not one already finished whose listener is still registered
                    if (key != null && key == "language" && !activity.isFinishing) {
                        activity.restart()
                    }
                }
            PreferenceManager.getDefaultSharedPreferences(this)
                .registerOnSharedPreferenceChangeListener(languageListener)


            // An empty stored language means it was never chosen. The device's system locale then
            // picks Polish or English, and the event filter is saved for that language. Unlike the
            // last branch, this one starts no next screen itself.
            if (PreferenceManager.getDefaultSharedPreferences(this).getString(
                    "language",
                    ""
                ) == ""
            ) {

                var language = "pl"
                // BaseActivity.onCreate has already set the default Locale from the stored
                // language, so the device's own locale is read from the system resources.
                if (Resources.getSystem().configuration.locales[0].language == "pl") {
                    Language().setLanguage(activity, language)
                } else {

                    language = "en"
                    Language().setLanguage(activity, language)
                }

                Utils.saveFilterFromEvent(this@SplashActivity, language)
            } else if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intent.action != null && intent.action.equals(
                    Intent.ACTION_MAIN
                )
            ) {

                finish()
                return
            } else {
                scheduleSplashScreen()
            }
        }
    }

    /**
     * The current splash always finishes. A new one, marked with "restart", is launched only when
     * newVersion is false.
     */
    private fun restart() {
        finish()

        if (!newVersion) {
            val intent = Intent(this, SplashActivity::class.java)
            intent.putExtra("restart", true)
            startActivity(intent)

        }

    }

    internal fun nextStep() {
        getNextListeners()
    }

    /**
     * Defaults are written only when the master key is missing, so choices the user already made
     * are kept. Its Wi-Fi and mobile keys are set in the same pass.
     */
    private fun checkImageLoader() {
        if (!preferenceManager.contains("imageLoad")) {
            preferenceManager.edit().putBoolean("imageLoad", true).apply()
            preferenceManager.edit().putBoolean("imageLoadWiFiNetwork", true).apply()
            preferenceManager.edit().putBoolean("imageLoadMobileNetwork", true).apply()

        }

        if (!preferenceManager.contains("imageRankingLoad")) {
            preferenceManager.edit().putBoolean("imageRankingLoad", true).apply()
            preferenceManager.edit().putBoolean("imageRankingLoadWiFiNetwork", true).apply()
            preferenceManager.edit().putBoolean("imageRankingLoadMobileNetwork", true).apply()

        }


    }

    /**
     * The splash finishes in both cases, so Back from the next screen does not return here.
     */
    private fun scheduleSplashScreen() {

        if (backStackModel != null) {
            BackActionUtils().goBack(this, backStackModel!!)
        } else {
            routeToAppropriatePage()
        }

        finish()
    }

    /*
        This function decides to which screen the user should go after the splash screen. The options are
        Registration and Events
     */
    private fun routeToAppropriatePage() {
        // isNullOrEmpty treats a missing or null token the same as an empty one.
        val auth = preferenceManager.getString("user_token", "")
        // While newVersion is set, no screen is started here, although scheduleSplashScreen still
        // finishes the splash.
        if (!newVersion) {
            if (auth.isNullOrEmpty()) {
                // With no token, the skip flag decides the screen. A user who skipped registration
                // goes to Events; anyone else goes to Registration.
                if (preferenceManager.getBoolean("registration_is_skip", false)) {
                    val i = Intent(this, Events::class.java)
                    i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    startActivity(i)
                } else {
                    val i = Intent(this, Registration::class.java)
                    i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    startActivity(i)
                }
            } else {
                // A logged-in user goes to Events with is_after_splash set. This is the only route
                // that adds that extra.
                val i = Intent(this, Events::class.java)
                i.putExtra("is_after_splash", true)
                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                startActivity(i)
            }
        }
    }
}
