package com.garsatro.eduittraining.ui.activities.user

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.tools.AppDriver
import com.garsatro.eduittraining.ui.activities.user.adapters.PageAdapterUser
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import java.awt.image.BufferedImage
import java.io.File
import java.net.URLEncoder
import javax.imageio.ImageIO

/** What the profile tests do on the profile screen, as its user does it. */
object ProfileScreens {

    /** Opens the own profile from the bottom navigation and waits until the header shows the stored user. */
    fun open(app: AppDriver): UserActivity {
        app.view<View>(R.id.user).performClick()
        app.waitFor(UserActivity::class.java)
        app.waitUntil(what = "the profile header") { view<View>(R.id.email).visibility == View.VISIBLE }
        return app.activity as UserActivity
    }

    /** Selects tab [position] of the profile and returns the root view of its page. */
    fun tab(app: AppDriver, position: Int): View {
        app.view<TabLayout>(R.id.tabs_edit).getTabAt(position)!!.select()
        app.idle(300)
        val pager = app.view<ViewPager>(R.id.view_pager_edit)
        return (pager.adapter as PageAdapterUser).getItem(position).requireView()
    }

    fun list(page: View): RecyclerView = page.findViewById(R.id.list_recycler)

    fun count(page: View): Int = list(page).adapter?.itemCount ?: 0

    /** The bound row [index] of the page's list (bound by the list's own adapter). */
    fun row(page: View, index: Int): View = row(list(page), index)

    fun row(list: RecyclerView, index: Int): View {
        list.findViewHolderForAdapterPosition(index)?.let { return it.itemView }
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(index))
        adapter.bindViewHolder(holder, index)
        return holder.itemView
    }

    fun text(row: View, id: Int): String = row.findViewById<TextView>(id).text.toString()

    /** The texts of view [id] in every row, in the order the list shows them. */
    fun texts(page: View, id: Int): List<String> = (0 until count(page)).map { text(row(page, it), id) }

    /** The dialog the app showed last (of those holding view [id], when given). */
    fun dialog(id: Int? = null): Dialog =
        if (id == null) ShadowDialog.getLatestDialog()
        else ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(id) != null }

    fun type(dialog: Dialog, id: Int, text: String) = dialog.findViewById<EditText>(id).setText(text)

    fun error(dialog: Dialog, id: Int): String? = dialog.findViewById<EditText>(id).error?.toString()

    /** Taps item [itemId] of the popup menu the app showed last. */
    fun choose(app: AppDriver, itemId: Int) {
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(itemId))
        app.idle(300)
    }

    /** "more" of row [index], then [itemId] (edit_btn, delete_btn) of its menu. */
    fun rowMenu(app: AppDriver, page: View, index: Int, itemId: Int) {
        row(page, index).findViewById<View>(R.id.more).performClick()
        choose(app, itemId)
    }

    /** Sort control of the page, then [itemId] of the sort menu. */
    fun sort(app: AppDriver, page: View, itemId: Int) {
        page.findViewById<View>(R.id.filter_sort_layout).performClick()
        choose(app, itemId)
    }

    /** Taps the action (undo) of the snackbar the app shows. */
    fun undo(app: AppDriver) {
        app.activity.window.decorView.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        app.idle(300)
    }

    /** What the replacement server holds for the account now (its full data). */
    fun onServer(email: String): JsonObject =
        JsonParser.parseString(AppDriver.server("GET", "stub/users?email=" + URLEncoder.encode(email, "UTF-8"))).asJsonObject

    fun serverList(email: String, section: String): JsonArray = onServer(email).getAsJsonArray(section)

    /** The values of [path] (a field, or fields joined by dots) of the server's items of [section]. */
    fun serverValues(email: String, section: String, path: String): List<String> =
        serverList(email, section).map { item ->
            var value: JsonElement? = item
            for (field in path.split('.')) value = value?.takeIf { it.isJsonObject }?.asJsonObject?.get(field)
            value?.takeIf { !it.isJsonNull }?.asString ?: ""
        }

    /** [block]'s result, computed off the main thread (where the app's database may not be read). */
    fun <T> offMain(block: () -> T): T {
        var result: Result<T>? = null
        Thread { result = runCatching(block) }.apply { start(); join() }
        return result!!.getOrThrow()
    }

    /** A picture file as a gallery holds it (a real PNG). */
    fun picture(dir: File, width: Int, height: Int): File {
        val file = File(dir, "picked-${width}x$height.png")
        ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file)
        return file
    }

    /** A text no earlier run used (the server keeps its data between runs). */
    fun unique(prefix: String) = prefix + System.nanoTime().toString(36).takeLast(6).uppercase()
}
