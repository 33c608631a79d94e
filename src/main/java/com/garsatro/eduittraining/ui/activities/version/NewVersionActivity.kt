/*
 * Shows a screen offering a store link, with the Polish or English store icon chosen by the saved
 * language preference, and requires two quick back presses to leave.
 */
package com.garsatro.eduittraining.ui.activities.version

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.utils.LinkedToMarket
import com.garsatro.eduittraining.utils.ViewUtils

class NewVersionActivity : BaseActivity() {

    /**
     * Time of the last back press in milliseconds; 0 means none yet, so the first press only shows
     * the toast.
     */
    private var backPressed:Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_version)
        val playStoreIconEn = findViewById<ImageView>(R.id.play_store_en)
        val playStoreIconPl = findViewById<ImageView>(R.id.play_store_pl)
        // Only one icon is made visible and clickable. Any language value other than pl, including
        // the default en, selects the English icon.
        if(preferenceManager.getString("language", "en") == "pl"){
            playStoreIconPl.visibility = View.VISIBLE
            playStoreIconPl.setOnClickListener { goStore() }
        }else{
            playStoreIconEn.visibility = View.VISIBLE
            playStoreIconEn.setOnClickListener { goStore() }
        }
    }

    private fun goStore(){
        LinkedToMarket(this).getToSTApp()
    }

    override fun onBackPressed() {
        // A second press within 2000 ms closes the screen. For example, presses at 10000 and 11500
        // ms finish it, while presses 2500 ms apart show the toast again.
        if (backPressed + 2000 > System.currentTimeMillis()) {
            finish()
        } else {
            ViewUtils(this).showToast(resources.getString(R.string.double_click_back_to_exit))
            backPressed = System.currentTimeMillis()
        }
    }
}
