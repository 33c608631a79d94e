package com.garsatro.eduittraining.tools

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.preference.PreferenceManager
import com.garsatro.eduittraining.repositories.AchievementsRepository
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.ReplacementServer
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger

/**
 * Runs the app as a device would, inside a Robolectric test: the replacement server (stubs/server) answers the
 * app's hosts, Retrofit hands its callbacks to the main thread as it does on Android, and the driver follows every
 * activity the app starts while the main looper's clock moves on.
 */
class AppDriver {
    private val app = RuntimeEnvironment.getApplication()
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    /** Intents the app started for other apps (browser, store, chooser...), in order. */
    val outside = mutableListOf<Intent>()

    /** The activity the app shows now (the last one it started). */
    lateinit var activity: Activity
        private set

    init {
        ReplacementServer.startOnce()
        androidRetrofitCallbacks()
        installProviders()
        forgetDatabases()
        repliesOfTheTestBeforeGone()
    }

    /**
     * Replies to the test before that came after its end wait on the main looper for callbacks of screens that
     * are gone (on a device, their process is): drop them, as a freshly started process has none.
     */
    private fun repliesOfTheTestBeforeGone() {
        Thread.sleep(300)
        org.robolectric.shadows.ShadowPausedLooper.resetLoopers()
    }

    /**
     * Each test gets a fresh app (its database files are new), but the app's Room databases are static singletons
     * that outlive a test: drop them, so this app opens its own files as a freshly started process does.
     */
    private fun forgetDatabases() {
        val folder = AppDriver::class.java.classLoader.getResource("com/garsatro/eduittraining/database") ?: return
        java.io.File(folder.toURI()).listFiles { f -> f.name.endsWith(".class") && !f.name.contains('$') }?.forEach { f ->
            Class.forName("com.garsatro.eduittraining.database." + f.name.removeSuffix(".class")).declaredFields
                .filter { java.lang.reflect.Modifier.isStatic(it.modifiers) && androidx.room.RoomDatabase::class.java.isAssignableFrom(it.type) }
                .forEach { it.isAccessible = true; it.set(null, null) }
        }
    }

    /**
     * Android creates the content providers of the manifest as the app starts (Picasso.get() takes its context
     * from its provider); Robolectric leaves that to the test.
     */
    private fun installProviders() {
        app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PROVIDERS).providers
            ?.forEach {
                @Suppress("UNCHECKED_CAST")
                Robolectric.setupContentProvider(Class.forName(it.name) as Class<android.content.ContentProvider>)
            }
    }

    val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)

    /** Starts the launcher activity, as the home screen does. */
    fun launch(): AppDriver = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    /** Starts an activity of the app as Android does: the one shown so far pauses, and stops once the new one shows. */
    fun start(intent: Intent): AppDriver {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        val behind = controllers.lastOrNull()?.pause()
        val controller = Robolectric.buildActivity(cls, intent).setup()
        behind?.stop()
        controllers += controller
        activity = controller.get()
        return this
    }

    /**
     * Lets the app run (network threads in real time, the main looper's clock 100 ms a step) until [done] holds,
     * following the activities it starts. Fails after [seconds] of real time.
     */
    fun waitUntil(seconds: Long = 20, what: String = "condition", done: AppDriver.() -> Boolean): AppDriver {
        val end = System.nanoTime() + seconds * 1_000_000_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            followStarted()
            if (done()) return this
            if (System.nanoTime() > end) throw AssertionError("timed out waiting for $what on ${activity.javaClass.simpleName}")
            Thread.sleep(20)
        }
    }

    /** Waits until the app shows an activity of class [cls]. */
    fun waitFor(cls: Class<out Activity>, seconds: Long = 20): AppDriver =
        waitUntil(seconds, cls.simpleName) { cls.isInstance(activity) && !activity.isFinishing }

    /** Lets the app run for [millis] of its clock. */
    fun idle(millis: Long = 500): AppDriver {
        for (i in 0 until millis / 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            followStarted()
            Thread.sleep(10)
        }
        return this
    }

    /** Lets the app run until the replacement server has answered nothing for half a second (at most 5 s). */
    fun serverQuiet(what: String): AppDriver =
        runCatching { waitUntil(5, what) { ReplacementServer.quietMillis() >= 500 } }.let { this }

    fun <T : View> view(id: Int): T =
        activity.findViewById<T>(id) ?: throw AssertionError("no view ${app.resources.getResourceEntryName(id)} on ${activity.javaClass.simpleName}")

    fun click(id: Int): AppDriver {
        view<View>(id).performClick()
        return idle(200)
    }

    fun type(id: Int, text: String): AppDriver {
        view<EditText>(id).setText(text)
        return this
    }

    /**
     * As Android does once screens have finished: if the one shown is among them, it pauses, the last one left shows
     * again (its onRestart, onStart and onResume run) and it stops; then the finished ones are destroyed.
     */
    fun closeFinished(): AppDriver {
        val finished = controllers.filter { it.get().isFinishing }
        if (finished.isEmpty()) return this
        val shown = controllers.last()
        controllers -= finished
        if (shown in finished) {
            shown.pause()
            controllers.lastOrNull()?.let { activity = it.restart().resume().get() }
            shown.stop()
        }
        finished.forEach { it.destroy() }
        return idle(100)
    }

    /**
     * Signs in as the app's user does on a first run: language page, log-in page, e-mail and password; waits until
     * the app has downloaded the user's data and shows Events.
     */
    fun signIn(email: String, password: String = PASSWORD): AppDriver {
        launch().waitFor(com.garsatro.eduittraining.ui.activities.registration.Registration::class.java)
        click(com.garsatro.eduittraining.R.id.button_next)
        type(com.garsatro.eduittraining.R.id.mail_edit, email)
        type(com.garsatro.eduittraining.R.id.text_password_edit, password)
        click(com.garsatro.eduittraining.R.id.button_log_in)
        waitFor(com.garsatro.eduittraining.ui.activities.events.Events::class.java, 40)
        // the badges the sign-in earns reach the server before a test goes on: their replies can be read only while
        // signed in, and a sign-out before they come makes the app fail on them
        waitUntil(30, "the sign-in's badges stored") {
            val stored = offMain { AchievementsRepository(activity).getAllNotLiveAchievements() }.map { it.badgeId }
            stored.isNotEmpty() && stored.sorted() == serverBadges(email)
        }
        // and the calls that follow them (sync, points) are done, so that none comes after a short test's end
        return serverQuiet("the sign-in's calls done")
    }

    private fun serverBadges(email: String): List<Long> =
        com.google.gson.JsonParser.parseString(server("GET", "stub/users?email=" + java.net.URLEncoder.encode(email, "UTF-8")))
            .asJsonObject.getAsJsonArray("achievements").map { it.asJsonObject["badge"].asJsonObject["id"].asLong }.sorted()

    private fun <T> offMain(read: () -> T): T {
        var result: Result<T>? = null
        Thread { result = runCatching(read) }.apply { start(); join() }
        return result!!.getOrThrow()
    }

    /**
     * A call to the main API as another device signed in as [email] makes it: it logs in, then sends [data]
     * (if any) encrypted as the app encrypts request bodies, with that session's token. Returns the reply's
     * text. Needs a started screen of the app (its encryption runs on it).
     */
    fun fromOtherDevice(email: String, method: String, path: String, data: Any? = null, password: String = PASSWORD): String {
        val base = activity as com.garsatro.eduittraining.ui.activities.BaseActivity
        fun body(o: Any) = """{"data":"${com.garsatro.eduittraining.utils.code.MagicClassEncrypt(base, o).encryptData(false)}"}"""
        val login = server("POST", "api/user/login",
            body(com.garsatro.eduittraining.models.LoginRequestData(email, password, "other-device")))
        val token = com.google.gson.JsonParser.parseString(login).asJsonObject["token"].asString
        return server(method, path, data?.let { body(it) }, token)
    }

    private fun followStarted() {
        val next = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity ?: return
        val component = next.component
        if (component == null || !component.className.startsWith(app.packageName)) outside += next else start(next)
    }

    companion object {
        const val PASSWORD = "Secret123!"
        private val accounts = AtomicInteger()

        /** A new, active account on the replacement server (its test route stub/users); returns the e-mail. */
        fun newAccount(firstName: String = "Ada", lastName: String = "Tester", public: Boolean = false): String {
            val email = "user${System.currentTimeMillis()}-${accounts.incrementAndGet()}@mail.example"
            val body = """{"email":"$email","password":"$PASSWORD","firstName":"$firstName","lastName":"$lastName",""" +
                """"country":"PL","public":$public,"agree1":true,"agree2":true}"""
            server("POST", "stub/users", body)
            return email
        }

        /** A call to the replacement server's API host (with a session's [token], if given); returns the reply's text. */
        fun server(method: String, path: String, body: String? = null, token: String? = null): String {
            ReplacementServer.startOnce()
            val c = URL("https://api.eduittraining.example/$path").openConnection() as HttpURLConnection
            c.requestMethod = method
            if (token != null) c.setRequestProperty("JWTAuthorization", "Bearer $token")
            if (body != null) {
                c.doOutput = true
                c.setRequestProperty("Content-Type", "application/json")
                c.outputStream.use { it.write(body.toByteArray()) }
            }
            val code = c.responseCode
            val text = (if (code < 400) c.inputStream else c.errorStream).bufferedReader().readText()
            if (code >= 400) throw AssertionError("$method $path: $code $text")
            return text
        }

        /**
         * Retrofit picks its platform once, from "java.vm.name": on Android ("Dalvik") it calls back on the main
         * thread, on a JVM on OkHttp's threads. Let it see Android, as the app is written for it; OkHttp keeps its
         * JVM platform (its TLS comes from the JVM here).
         */
        private fun androidRetrofitCallbacks() {
            val loader = AppDriver::class.java.classLoader
            Class.forName("okhttp3.internal.platform.Platform", true, loader)
            synchronized(System.getProperties()) {
                val vm = System.getProperty("java.vm.name")
                System.setProperty("java.vm.name", "Dalvik")
                try {
                    Class.forName("retrofit2.Platform", true, loader)
                } finally {
                    System.setProperty("java.vm.name", vm)
                }
            }
        }
    }
}
