package com.garsatro.eduittraining.ui.utils.image

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * Root view of custom_relative_layout_logs, the change-log entry of the settings screen
 * (Settings hides it by its id change_log).
 */
class CustomRelativeLayoutShowLogs @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr)
