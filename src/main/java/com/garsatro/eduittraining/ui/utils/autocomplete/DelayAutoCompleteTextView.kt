package com.garsatro.eduittraining.ui.utils.autocomplete

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ProgressBar

/**
 * AutoCompleteTextView that filters only once typing has paused for FILTER_DELAY_MS, so adapters
 * whose filter asks the server (AutoCompleteInstitutionAdapter) send one request per pause, not
 * one per key. The loading indicator, when set, is shown from the key press until the filter has
 * published its results.
 */
class DelayAutoCompleteTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.autoCompleteTextViewStyle
) : AutoCompleteTextView(context, attrs, defStyleAttr) {

    private var loadingIndicator: ProgressBar? = null
    private val filterHandler = Handler(Looper.getMainLooper())
    private var pendingFilter: Runnable? = null

    fun setLoadingIndicator(progressBar: ProgressBar) {
        loadingIndicator = progressBar
    }

    override fun performFiltering(text: CharSequence, keyCode: Int) {
        loadingIndicator?.visibility = View.VISIBLE
        pendingFilter?.let { filterHandler.removeCallbacks(it) }
        val filter = Runnable { filterNow(text, keyCode) }
        pendingFilter = filter
        filterHandler.postDelayed(filter, FILTER_DELAY_MS)
    }

    private fun filterNow(text: CharSequence, keyCode: Int) {
        super.performFiltering(text, keyCode)
    }

    override fun onFilterComplete(count: Int) {
        loadingIndicator?.visibility = View.GONE
        super.onFilterComplete(count)
    }

    companion object {
        private const val FILTER_DELAY_MS = 750L
    }
}
