package com.garsatro.eduittraining.ui.utils.collapsing

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The profile header of the user screen (activity_user `profile`): the block inside the collapsing
 * toolbar that holds view_collapsing_profile_standard and collapses with the app bar.
 */
class CollapsingHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr)
