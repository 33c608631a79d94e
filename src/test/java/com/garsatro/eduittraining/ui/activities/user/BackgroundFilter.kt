package com.garsatro.eduittraining.ui.activities.user

import android.os.Handler
import android.os.Looper
import android.widget.Filter
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Filters as Android does: performFiltering on a worker thread, the results published on the main thread.
 * Robolectric's own shadow filters on the calling (main) thread, where the institution suggestions, which wait
 * for the server's answer on the main thread, would never get it.
 */
@Implements(Filter::class)
class BackgroundFilter {
    @field:RealObject
    private lateinit var filter: Filter

    @Implementation
    protected fun filter(constraint: CharSequence?, listener: Filter.FilterListener?) {
        val main = Handler(Looper.getMainLooper())
        val resultsClass = Class.forName("android.widget.Filter\$FilterResults")
        Thread {
            val results = ReflectionHelpers.callInstanceMethod<Any>(
                filter, "performFiltering", ClassParameter.from(CharSequence::class.java, constraint)
            )
            main.post {
                ReflectionHelpers.callInstanceMethod<Any>(
                    filter, "publishResults",
                    ClassParameter.from(CharSequence::class.java, constraint),
                    ClassParameter(resultsClass, results)
                )
                listener?.onFilterComplete(results?.let { resultsClass.getField("count").getInt(it) } ?: 0)
            }
        }.start()
    }
}
