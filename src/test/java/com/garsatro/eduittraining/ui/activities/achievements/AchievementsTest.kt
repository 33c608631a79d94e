package com.garsatro.eduittraining.ui.activities.achievements

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.tools.AppDriver
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AchievementsTest {

    private fun texts(v: View, out: MutableList<String>) {
        if (v is TextView && v.visibility == View.VISIBLE && v.text.isNotEmpty()) out += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
    }

    @Test
    fun explore() {
        val email = AppDriver.newAccount()
        val app = AppDriver().signIn(email)
        app.view<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.more
        app.idle(500).click(R.id.achievements)
        app.waitFor(AchievementActivity::class.java)
        app.idle(3000)
        val pager = app.view<ViewPager>(R.id.viewPager)
        for (p in 0..2) {
            pager.currentItem = p
            app.idle(1000)
            val out = mutableListOf<String>()
            texts(pager, out)
            println("PAGE $p: $out")
        }
        println("PREFS " + app.prefs.all)
    }
}
