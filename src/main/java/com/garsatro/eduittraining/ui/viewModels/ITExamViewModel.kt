package com.garsatro.eduittraining.ui.viewModels

import androidx.lifecycle.ViewModel

/**
 * Has no members, so it adds nothing beyond ViewModel's own lifecycle.
 */
class ITExamViewModel : ViewModel() {
}
