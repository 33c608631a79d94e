package com.garsatro.eduittraining.tools

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.system.exitProcess

/**
 * Starts the replacement server and the app's launcher activity (or -Dactivity=fqcn) in a Robolectric sandbox, lets
 * it run for -Dwait seconds (default 10) following the activities it starts, optionally clicks views
 * (-Dclick=id1,id2), prints the view tree and writes a PNG screenshot (-Dscreenshot=path).
 * Not a *Test class: surefire skips it; run it with `mvn -q test-compile exec:exec@run-app` (see README).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class LaunchApp {
    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        val driver = AppDriver()
        val activityName = System.getProperty("activity")?.takeIf { it.isNotBlank() }
        if (activityName != null) driver.start(android.content.Intent().setClassName(app, activityName)) else driver.launch()
        val started = driver.activity.javaClass.name
        driver.idle(1000 * (System.getProperty("wait")?.toLongOrNull() ?: 10))
        // -Dclick=fab,some_id : click views by id name, following any activity they start
        for (name in System.getProperty("click", "").split(',').map { it.trim() }.filter { it.isNotEmpty() }) {
            val id = app.resources.getIdentifier(name, "id", app.packageName)
            driver.click(id).idle(2000)
            println("clicked #$name -> now on ${driver.activity.javaClass.name}")
        }
        val root = driver.activity.window.decorView
        dump(root, 0)
        val out = File(System.getProperty("screenshot", "target/screenshots/app.png")).absoluteFile
        out.parentFile.mkdirs()
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Started $started, showing ${driver.activity.javaClass.name}; screenshot: $out (${root.width}x${root.height})")
    }

    private fun dump(v: View, depth: Int) {
        if (v.visibility != View.VISIBLE) return
        val id = if (v.id != View.NO_ID && v.id != 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        val text = (v as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("  ".repeat(depth) + v.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text)
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(LaunchApp::class.java)
            result.failures.forEach { System.err.println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
