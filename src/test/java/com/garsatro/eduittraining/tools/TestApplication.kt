package com.garsatro.eduittraining.tools

import android.app.Application
import com.garsatro.eduittraining.ui.utils.toast.ToastCustom
import org.robolectric.TestLifecycleApplication
import stubs.server.ReplacementServer
import java.lang.reflect.Method

/**
 * The tests' Application (robolectric.properties). It is a plain Application, as the manifest names none. At each
 * test's end it lets the app's threads finish what they post to the screen: the server's last replies, toasts,
 * panels sliding. Robolectric then clears the main looper. A later post would run in the next test's set-up,
 * which has no application yet, and fail that test.
 */
class TestApplication : Application(), TestLifecycleApplication {

    override fun beforeTest(method: Method) {}

    override fun prepareTest(test: Any) {}

    override fun afterTest(method: Method) {
        fun waitUntil(seconds: Long, done: () -> Boolean) {
            val end = System.nanoTime() + seconds * 1_000_000_000
            while (!done() && System.nanoTime() < end) Thread.sleep(50)
        }
        waitUntil(5) { ReplacementServer.quietMillis() >= 500 }
        waitUntil(20) { !ToastCustom.isShow }
        Thread.sleep(500)
    }
}
