/*
 * Wraps the host activity's drawer layout and navigation view, opening and closing the drawer and
 * passing menu selections on to a listener supplied by the caller. connectNavigation must run
 * first, after the activity's layout is set, because it looks up both views and registers this
 * object as the selection listener.
 */
package com.garsatro.eduittraining.utils

import android.view.MenuItem
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.ui.activities.BaseActivity

class Navigation(private val activity: BaseActivity, private val optionsItemSelected: NavigationView.OnNavigationItemSelectedListener) :
    BaseActivity(),
    NavigationView.OnNavigationItemSelectedListener {

    private lateinit var drawerLayout: DrawerLayout
    /**
     * Both lateinit fields are assigned only in connectNavigation; the getters and drawer methods
     * throw if called before it.
     */
    private lateinit var navigationView: NavigationView

    fun connectNavigation() {
        drawerLayout = activity.findViewById(R.id.drawer_layout)
        navigationView = activity.findViewById(R.id.nav_view)
        navigationView.setNavigationItemSelectedListener(this)
    }

    fun getDrawerLayout(): DrawerLayout {
        return drawerLayout
    }

    fun getNavigationView(): NavigationView {
        return navigationView
    }

    fun showDrawer() {
        // START follows layout direction, so the drawer opens from the right in right-to-left
        // locales.
        drawerLayout.openDrawer(GravityCompat.START)
    }

    fun hideDrawer() {
        drawerLayout.closeDrawer(GravityCompat.START)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // The delegate's return value decides whether the tapped item is shown as selected.
        return optionsItemSelected.onNavigationItemSelected(item)
    }
}
