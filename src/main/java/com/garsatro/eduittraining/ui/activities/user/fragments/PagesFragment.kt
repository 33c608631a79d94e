/*
 * Shows a list of pages, each a name and a URL, in a RecyclerView, sorted by name in the order
 * saved under "shared_pages". With no userToShow, it observes the local database through
 * UserViewModel, hides soft-deleted rows, and lets the user add, edit and delete pages; with a
 * userToShow, it shows that user's pages read-only. Adding or editing goes through a dialog that
 * validates the input and sends it with userRetrofit, whose callbacks call postedToTheServer,
 * which then saves the page locally. Deleting marks the page deleted at once and offers undo; the
 * server delete runs four seconds later unless it was undone, and a confirmed server delete
 * removes the local row.
 */
package com.garsatro.eduittraining.ui.activities.user.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.shared.SharedSortList
import com.garsatro.eduittraining.database.userdb.Page
import com.garsatro.eduittraining.models.AddOrChangeWebSiteResponse
import com.garsatro.eduittraining.models.AddWebSiteDataResponse
import com.garsatro.eduittraining.models.UserServerMainDataByIdResponseData
import com.garsatro.eduittraining.networking.user.UserRetrofit
import com.garsatro.eduittraining.repositories.UserRepositories
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.activities.user.adapters.PageListAdapter
import com.garsatro.eduittraining.ui.utils.collapsing.CollapsingButton
import com.garsatro.eduittraining.ui.utils.dialogs.FullScreenDialog
import com.garsatro.eduittraining.ui.viewModels.UserViewModel
import com.garsatro.eduittraining.ui.viewModels.UserViewModelFactory
import com.garsatro.eduittraining.utils.StringUtils
import com.garsatro.eduittraining.utils.UrlHelper
import com.garsatro.eduittraining.utils.UserHelper
import com.garsatro.eduittraining.utils.ViewUtils
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Marking the class DelicateCoroutinesApi lets its GlobalScope launches compile without the opt-in
 * warning, but it also passes that opt-in requirement on to any code that uses this class.
 */
@DelicateCoroutinesApi
class PagesFragment(
    userToShow : UserServerMainDataByIdResponseData? = null
) : Fragment() {

    init {
        // Kept in the arguments, which the system hands back to a fragment that it recreates.
        arguments = Bundle().apply { putSerializable("userToShow", userToShow) }
    }
    /**
     * Every constructor parameter has a default, so Kotlin also generates a no-argument
     * constructor; when the framework recreates the fragment through it, the value comes back only
     * through this getter on the arguments.
     */
    private val userToShow : UserServerMainDataByIdResponseData?
        get() = arguments?.getSerializable("userToShow") as UserServerMainDataByIdResponseData?

    private lateinit var textNothingFound: TextView
    lateinit var pageListRecycler: RecyclerView
    /**
     * Source list for the adapter; setAdapter sorts it in place, so its order follows the current
     * sort choice.
     */
    var listOfPages: MutableList<Page> = mutableListOf()
    /**
     * 0 means ascending and 1 means descending; a negative stored value is shown and sorted as
     * ascending.
     */
    private var positionSort = 0
    private val sortList : ArrayList<String> = ArrayList()
    lateinit var userRetrofit : UserRetrofit
    /**
     * Must be assigned before any webSiteAdd or webSiteChanged callback runs; addNewPage assigns
     * it just before it calls the server.
     */
    lateinit var postedToTheServer: (idServer: Long?, isAdded: Boolean) -> Unit

    /**
     * Reopens the dialog filled with that page's name and URL, so saving edits it instead of
     * adding a new page.
     */
    val listenerEdit: (Page) -> Unit = { page ->
        addNewPage(page)
    }

    /**
     * The position indexes the adapter's sorted list, not listOfPages; a position outside that
     * list is ignored.
     */
    val listenerDelete : (Int) -> Unit = { position ->
        val shownList = (pageListRecycler.adapter as PageListAdapter).getData()
        if (shownList.size > position) {
            val page = shownList[position]
            // Read by both the undo action and the delayed delete thread; undo sets it to false so
            // the thread skips the server call.
            var isItemDeleted =
                true
            // Keeps the flag's earlier value so undo can put it back as it was.
            val isEdited =
                (context as BaseActivity).preferenceManager.getBoolean("website_edited", false)
            // Soft delete: the row is saved with isDelete set rather than removed, so undo can
            // restore it.
            GlobalScope.launch {
                page.isDelete = true
                UserRepositories(requireContext()).insertPage(page)
            }
            (context as BaseActivity).preferenceManager.edit()
                .putBoolean("website_edited", true).apply()

            (pageListRecycler.adapter as PageListAdapter).removeItem(position)

            val snackbar = Snackbar.make(
                pageListRecycler!!, getString(R.string.item_has_been_removed_from_the_list),
                Snackbar.LENGTH_LONG
            )
            // Undo saves the page again with isDelete cleared and puts it back at its old position
            // in the adapter.
            snackbar.setAction(getString(R.string.undo)) {
                GlobalScope.launch {
                    page.isDelete = false
                    UserRepositories(requireContext()).insertPage(page)
                    (context as BaseActivity).preferenceManager.edit()
                        .putBoolean("website_edited", isEdited).apply()
                }

                (pageListRecycler.adapter as PageListAdapter).restoreItem(page, position)
                isItemDeleted =
                    false
            }

            // Delete on the server only if the removal was not undone in the meantime
            Thread {
                // The four-second wait is the time the user has to undo before the server delete
                // goes out.
                Thread.sleep(4000)
                // An idServer of -1 means the page never got a server id, so there is nothing to
                // delete remotely.
                if (isItemDeleted && page.idServer!=-1L) {
                    // When the server confirms, webSiteDeleted removes the row from the local
                    // database.
                    userRetrofit.deleteWebSite(page)
                }
            }.start()
            snackbar.show()
        }
    }

    /**
     * Inflates the list layout, restores the saved sort label, creates the server client with its
     * callbacks, then fills the list from the database or from userToShow.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val root = inflater.inflate(R.layout.fragment_show_list, container, false)

        val fragmentBody = root.findViewById<LinearLayout>(R.id.fragment_body)
        ViewUtils(requireActivity()).setupUI(fragmentBody)

        pageListRecycler = root.findViewById(R.id.list_recycler)
        pageListRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        val buttonsLayout = root.findViewById<LinearLayout>(R.id.layout_btn)
        buttonsLayout.visibility = View.VISIBLE
        CollapsingButton(buttonsLayout, pageListRecycler, requireActivity())

        textNothingFound = root.findViewById(R.id.text_nothing_found)
        val sortLayout = root.findViewById<LinearLayout>(R.id.filter_sort_layout)
        val sortTextValue = root.findViewById<TextView>(R.id.sort_text_value)

        sortList.clear()
        sortList.addAll(resources.getStringArray(R.array.sort_by_name))
        // Example: if getSort returns -1, the label falls back to sortList[0], the ascending
        // entry.
        positionSort = SharedSortList().getSort(requireContext(), "shared_pages")
        sortTextValue.text = if (positionSort < 0) sortList[0] else sortList[positionSort]

        sortLayout.setOnClickListener { popupMenu(sortLayout, sortTextValue) }

        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        context?.getDrawable(R.drawable.vertical_divider_7dp)?.let { dividerItemDecoration.setDrawable(it) }
        pageListRecycler.addItemDecoration(dividerItemDecoration)

        val addNewPageButton = root.findViewById<ImageButton>(R.id.add_btn)

        // The application context is taken now so the background delete does not need the fragment
        // to be attached, since requireContext throws when it is not.
        val repositoryContext = requireContext().applicationContext
        // Each server result is passed to postedToTheServer, which stores the page locally and
        // closes the dialog.
        userRetrofit = object : UserRetrofit(requireContext()) {
            override fun webSiteAdd(webSite: Page, addedWebSite: AddOrChangeWebSiteResponse?, isAdded: Boolean) {
                // A successful add with a data body gives the new server id; a successful add
                // without data passes null, so the page keeps idServer -1.
                if (addedWebSite != null && isAdded) {
                    if (addedWebSite.data==null) {
                        postedToTheServer((null), true)
                    } else {
                        postedToTheServer(
                            addedWebSite.getDataClass(
                                baseActivity,
                                AddWebSiteDataResponse::class.java
                            )?.id, true
                        )
                    }
                } else {
                    // A failed or missing response still reaches postedToTheServer, so the page is
                    // still saved locally, keeping idServer -1.
                    postedToTheServer((null), false)
                }
            }

            // A change returns no new id; the page being saved already carries its earlier
            // idServer.
            override fun webSiteChanged(webSite: Page, response: AddOrChangeWebSiteResponse?, isChanged: Boolean) {
                postedToTheServer(null, isChanged)
            }

            // The local row is removed only after the server confirms; otherwise it stays in the
            // database marked as deleted.
            override fun webSiteDeleted(webSite: Page, isDeleted: Boolean) {
                if (isDeleted) {
                    Thread { UserRepositories(repositoryContext).deletePage(webSite) }.start()
                }
            }
        }

        // Own-list mode: every emission rebuilds listOfPages without soft-deleted pages and then
        // rebuilds the adapter.
        if (userToShow == null) {
            UserViewModelFactory(UserRepositories(requireContext())).let {
                ViewModelProvider(this, it)[UserViewModel::class.java].getAllPages
                    .observe(viewLifecycleOwner) { pagesList ->
                        listOfPages = pagesList.filter { !it.isDelete }.toMutableList()
                        setAdapter()
                    }
            }
            addNewPageButton.visibility = View.VISIBLE
            addNewPageButton.setOnClickListener { addNewPage() }
        } else {
            // Read-only mode: the add button is hidden and the pages are built in memory from
            // userToShow, never written to the database.
            addNewPageButton.visibility = View.GONE
            listOfPages.clear()
            userToShow?.pages?.forEach {
                listOfPages.add(Page(0, UserHelper(requireActivity() as BaseActivity).userId, it.id,
                    it.name, it.url, 0, false))
            }
            setAdapter()
        }

        return root
    }

    /**
     * Picking the order already in use does nothing; picking the other one saves it, updates the
     * label and rebuilds the adapter.
     */
    private fun popupMenu(v: View, sortTextValue: TextView) {
        val popup = PopupMenu(context, v)
        val inflater: MenuInflater = popup.menuInflater
        inflater.inflate(R.menu.menu_sort_2_items, popup.menu)
        popup.show()
        popup.setOnMenuItemClickListener { item: MenuItem? ->
            when (item!!.itemId) {
                R.id.sort_by_name_ascending -> {
                    if (positionSort != 0) {
                        SharedSortList().saveSort(requireContext(), "shared_pages", 0)
                        positionSort = 0
                        sortTextValue.text = sortList[0]
                        setAdapter()
                    }
                    true
                }
                R.id.sort_by_name_descending -> {
                    if (positionSort != 1) {
                        SharedSortList().saveSort(requireContext(), "shared_pages", 1)
                        positionSort = 1
                        sortTextValue.text = sortList[1]
                        setAdapter()
                    }
                    true
                }
                else -> true
            }
        }
    }

    /**
     * Builds a new adapter each time from a sorted copy, and shows the nothing-found text when
     * listOfPages is empty.
     */
    private fun setAdapter() {

        var sortedList: List<Page> = listOf()

        if (!listOfPages.isNullOrEmpty()) {
            // sortWith sorts listOfPages itself, so the new order stays after this call.
            val sortByNameASC : () -> List<Page> = {
                listOfPages.sortWith { o1, o2 -> StringUtils().sortString(o1.nameOfPage, o2.nameOfPage) }
                listOfPages
            }
            // asReversed gives a reversed view of the same sorted list. Example: names B, A, C
            // sort to A, B, C and are shown as C, B, A.
            val sortByNameDES: () -> List<Page> = {
                listOfPages.sortWith { o1, o2 -> StringUtils().sortString(o1.nameOfPage, o2.nameOfPage) }
                listOfPages.asReversed()

            }
            if (positionSort<=0) {
                sortedList = sortByNameASC()
            }
            if (positionSort==1) {
                sortedList = sortByNameDES()
            }
            textNothingFound!!.visibility = View.GONE
        } else {
            textNothingFound!!.visibility = View.VISIBLE
        }

        // The last argument tells the adapter whether the list belongs to the current user or to
        // userToShow.
        pageListRecycler.adapter =

            PageListAdapter(
                requireContext(),
                sortedList.toMutableList(),
                listenerEdit,
                listenerDelete,
                (userToShow == null)
            )
    }

    /**
     * With page null the dialog adds a new page; otherwise it edits that page and keeps its local
     * and server ids.
     */
    fun addNewPage(page: Page? = null) {
        val customView =
            LayoutInflater.from(requireContext()).inflate(R.layout.dialog_new_page, null)

        ViewUtils(requireActivity()).setupUI(customView)

        val dialog = FullScreenDialog().createCustomDialog(requireContext(), customView)

        val dialogTitle = customView.findViewById<TextView>(R.id.dialogTitle)
        val nameOfPage = customView.findViewById<EditText>(R.id.name_of_page_edittext)
        val urlOfPage = customView.findViewById<EditText>(R.id.url_of_page_edittext)
        val dialogBackImageView = customView.findViewById<ImageView>(R.id.imageBack)
        val saveButton = customView.findViewById<TextView>(R.id.save_button)
        dialogBackImageView.setOnClickListener { dialog.cancel() }

        if (page == null) {
            dialogTitle.text = getText(R.string.add_new_page)
        } else {
            dialogTitle.text = getText(R.string.edit_page)
            nameOfPage.setText(page.nameOfPage)
            urlOfPage.setText(page.urlOfPage)
        }

        saveButton.setOnClickListener {

            // Double spaces are removed and written back to the fields before validation, so the
            // checks and the saved page use the cleaned text.
            nameOfPage.setText(StringUtils().deleteDoubleSpaces(nameOfPage.text.toString()))
            urlOfPage.setText(StringUtils().deleteDoubleSpaces(urlOfPage.text.toString()))

            var isCorrected = true

            if (urlOfPage.text.isNotEmpty()) {
                if (UrlHelper().check(requireContext(), urlOfPage).isCorrectly) {
                    // The duplicate check ignores case and compares against listOfPages. Example:
                    // editing page 5 without changing its URL finds page 5 itself, and that match
                    // is allowed.
                    val findOtherPage = listOfPages.firstOrNull {
                        it.urlOfPage.lowercase() ==
                                urlOfPage.text.toString().lowercase()
                    }

                    if (findOtherPage != null) {
                        if ((page != null)) {
                            if (findOtherPage.id != page.id) {
                                isCorrected = false
                                urlOfPage.error =
                                    getString(R.string.this_page_is_included_in_your_page_list)
                                urlOfPage.requestFocus()
                            }
                        } else {
                            isCorrected = false
                            urlOfPage.error =
                                getString(R.string.this_page_is_included_in_your_page_list)
                            urlOfPage.requestFocus()
                        }
                    }
                } else {
                    isCorrected = false
                }
            } else {
                isCorrected = false
                urlOfPage.error = getText(R.string.error_empty_field)
                urlOfPage.requestFocus()
            }

            // The name is checked last, so when both fields fail, the name field ends up with
            // focus.
            if (nameOfPage.text.isEmpty()) {
                isCorrected = false
                nameOfPage.error = getText(R.string.error_empty_field)
                nameOfPage.requestFocus()
            }

            if (isCorrected) {

                val userId = UserHelper(requireActivity() as BaseActivity).userId
                // The time value is the current epoch seconds when "website_time" is 0, otherwise
                // the stored value plus one; for example, a stored 1000 gives 1001.
                val newPage = Page(
                    0,
                    userId,
                    -1,
                    nameOfPage.text.toString(),
                    urlOfPage.text.toString(),
                    if (((activity as BaseActivity).preferenceManager.getLong("website_time",0L))==0L) {
                        System.currentTimeMillis()/1000
                    } else {
                        (activity as BaseActivity).preferenceManager.getLong("website_time",0L)+1L
                    },
                    false)

                // Preferences and the application context are captured here so the background
                // insert does not use the fragment.
                val pagePreferences = (activity as BaseActivity).preferenceManager
                val pageContext = requireContext().applicationContext
                // Marks the list as edited and inserts the page on a background thread, off the
                // main thread.
                val intoLocalBase: () -> Unit = {
                    Thread(Runnable {
                        pagePreferences.edit()
                            .putBoolean("website_edited", true).apply()
                        UserRepositories(pageContext).insertPage(newPage)
                    }).start()
                }

                // Reassigned on each save, so the server callback stores this dialog's page; on a
                // successful add, a returned id replaces the -1.
                postedToTheServer = { idServer, isAdded ->
                    if (isAdded) {
                        if (idServer!=null) {
                            newPage.idServer = idServer
                        }
                    }
                    intoLocalBase()
                    dialog.dismiss()
                }

                // On edit, the new page takes the old local and server ids, so the local save and
                // the change request both refer to the same page.
                if (page!==null) {
                    newPage.id = page.id
                    newPage.idServer = page.idServer
                    userRetrofit.changeWebSite(newPage)
                } else {
                    userRetrofit.addWebSite(newPage)
                }

                // The dialog closes without waiting for the server; the local save happens when
                // the callback arrives.
                dialog.dismiss()

            }
        }

        dialog.show()

    }

}
