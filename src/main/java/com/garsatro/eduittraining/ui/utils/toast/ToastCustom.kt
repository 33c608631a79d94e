/*
 * Shows queued text messages one at a time in an overlay view added through the activity's
 * WindowManager at the bottom of the screen. setText queues a text with a default duration of 3000
 * ms, setTimeToShow changes the duration of the newest entry, and showToast starts a thread that
 * repeats show, wait, hide and dequeue until the queue is empty. The queue and the isShow flag
 * live in the companion object, so every instance shares them, and isShow stops a second thread
 * from running the loop at the same time.
 */
package com.garsatro.eduittraining.ui.utils.toast

import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.ContentFrameLayout
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.ui.activities.BaseActivity

class ToastCustom(private val baseActivity: BaseActivity) {

    private val content = baseActivity.window.decorView.findViewById<ContentFrameLayout>(android.R.id.content)
    private val windowManager = baseActivity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val view: View = LayoutInflater.from(baseActivity).inflate(R.layout.toast_custom, null)

    fun setText(text: String): ToastCustom {
        // The two lists are paired by index, so a text and its duration are always added together;
        // at most two entries can wait, and any further text is dropped.
        if(listToShowText.size < 2){
            listToShowText.add(text)
            listToShowTime.add(3000)
        }
        return this
    }

    /**
     * Must follow setText, because on an empty list lastIndex is -1 and the assignment throws;
     * while two entries are queued, it changes the duration of the second one.
     */
    fun setTimeToShow(time: Long): ToastCustom {
        listToShowTime[listToShowTime.lastIndex] = time
        return this
    }

    fun showToast(){
        // Each call starts a new thread; if a loop is already running, that thread exits at once,
        // and the running loop shows the newly queued entries.
        showThread(this).start()
    }

    fun show(){
        baseActivity.runOnUiThread {
            val param = WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
            // With BOTTOM gravity, y is measured upward from the bottom edge, so the view sits 150
            // px above it.
            param.gravity = Gravity.BOTTOM
            param.x = 0
            param.y = 150

            windowManager.addView(view, param)
            val textView = view.findViewById<TextView>(R.id.text)
            // The view always shows the head of the queue, which the loop removes only after hide.
            textView.text = listToShowText.first()
        }
    }

    fun hide(){
        baseActivity.runOnUiThread {
            windowManager.removeView(view)
        }
    }

    companion object {
        var isShow = false
        val listToShowText: MutableList<String> = mutableListOf()
        val listToShowTime: MutableList<Long> = mutableListOf()

        val showThread: (ToastCustom) -> Thread = {toastCustom ->
            Thread {
                // The flag is checked and set in one locked step, so of two threads started
                // together only one enters the loop.
                if (synchronized(listToShowText) { val idle = !isShow; isShow = true; idle }) {
                    // The flag is cleared in the same locked step that finds the queue empty, so
                    // the next showToast can start a new loop.
                    while (synchronized(listToShowText) { listToShowText.isNotEmpty() || run { isShow = false; false } }) {
                        toastCustom.show()
                        // Waits for the head entry's duration, for example 3000 ms when
                        // setTimeToShow was not called.
                        Thread.sleep(listToShowTime.first())
                        toastCustom.hide()
                        listToShowText.remove(listToShowText.first())
                        listToShowTime.remove(listToShowTime.first())
                        // A 200 ms pause separates consecutive toasts.
                        Thread.sleep(200)
                    }
                }
            }
        }
    }
}
