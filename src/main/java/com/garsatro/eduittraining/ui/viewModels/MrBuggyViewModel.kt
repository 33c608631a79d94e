package com.garsatro.eduittraining.ui.viewModels

import androidx.lifecycle.ViewModel

/**
 * Has no state or behaviour of its own. Only ViewModel's inherited lifecycle applies.
 */
class MrBuggyViewModel : ViewModel() {
}
