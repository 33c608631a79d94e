/*
 * Shows a sortable list of publications: either those read from the local base through
 * UserViewModel, with an add button, or those carried in userToShow, without one. onCreateView
 * wires the sort menu, the list and a UserRetrofit subclass whose callbacks pass server replies
 * back into the fragment. setAdapter re-sorts listOfPublications and rebuilds the adapter whenever
 * the data or the sort order changes. addNewPublication checks a dialog, sends the entry to the
 * server and, through postedToTheServer, stores it locally once the reply arrives. Deleting marks
 * the entry locally at once and leaves a four-second Undo window before the server delete.
 */
package com.garsatro.eduittraining.ui.activities.user.fragments

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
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
import com.garsatro.eduittraining.database.userdb.Publication
import com.garsatro.eduittraining.models.AddOrChangePublicationResponse
import com.garsatro.eduittraining.models.AddPublicationDataResponse
import com.garsatro.eduittraining.models.UserServerMainDataByIdResponseData
import com.garsatro.eduittraining.networking.user.UserRetrofit
import com.garsatro.eduittraining.repositories.UserRepositories
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.activities.user.UserActivity
import com.garsatro.eduittraining.ui.activities.user.adapters.PublicationListAdapter
import com.garsatro.eduittraining.ui.utils.collapsing.CollapsingButton
import com.garsatro.eduittraining.ui.utils.dialogs.FullScreenDialog
import com.garsatro.eduittraining.ui.viewModels.UserViewModel
import com.garsatro.eduittraining.ui.viewModels.UserViewModelFactory
import com.garsatro.eduittraining.utils.StringUtils
import com.garsatro.eduittraining.utils.UrlHelper
import com.garsatro.eduittraining.utils.UserHelper
import com.garsatro.eduittraining.utils.ViewUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * A null linkedPublication, which is also what a fragment recreated by the system through its
 * no-argument constructor gets, makes onCreateView call only getToSplash; true opens the add
 * dialog once on first view creation. A non-null userToShow switches the fragment to showing that
 * object's publications.
 */
class PublicationsFragment(private var linkedPublication: Boolean? = null, private var userToShow: UserServerMainDataByIdResponseData? = null): Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_show_list, container, false)

        // On this path none of the lateinit fields are set, and the inflated layout is returned
        // unconfigured.
        if(linkedPublication == null) (activity as UserActivity).getToSplash()
        else{
            val bodyFragment: LinearLayout = view.findViewById(R.id.fragment_body)
            ViewUtils(requireActivity()).setupUI(bodyFragment)

            textNothingFound = view.findViewById(R.id.text_nothing_found)


            val filterSortLayout: LinearLayout = view.findViewById(R.id.filter_sort_layout)
            val sortTextValue: TextView = view.findViewById(R.id.sort_text_value)
            val sortNameList = resources.getStringArray(R.array.sort_by_name)
            sortList.clear()
            sortList.addAll(sortNameList)
            positionSort = SharedSortList().getSort(requireContext(),"shared_publications")
            // A negative stored position falls back to the first label, matching setAdapter, which
            // sorts ascending for any position of 0 or below.
            sortTextValue.text = if(positionSort < 0) sortList[0] else sortList[positionSort]
            filterSortLayout.setOnClickListener{ popupMenu(filterSortLayout, sortTextValue) }


            publicationListRecycler = view.findViewById(R.id.list_recycler)
            publicationListRecycler.layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)

            val layoutBtn: LinearLayout = view.findViewById(R.id.layout_btn)
            layoutBtn.visibility = View.VISIBLE
            CollapsingButton(layoutBtn, publicationListRecycler,requireActivity())

            // устанавливаем разделитель в списке
            val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            // The custom divider drawable is applied only if it resolves; otherwise the decoration
            // keeps its default.
            context?.getDrawable(R.drawable.vertical_divider_7dp)?.let { dividerItemDecoration.setDrawable(it) }
            publicationListRecycler.addItemDecoration(dividerItemDecoration)



            val addButton: ImageButton = view.findViewById(R.id.add_btn)

            // Add and change replies go through postedToTheServer, which addNewPublication assigns
            // before it calls addPublication or changePublication; a delete reply removes the
            // local row only when the server reports success.
            userRetrofit = object: UserRetrofit(requireContext()){
                override fun publicationAdd(publication: Publication, response: AddOrChangePublicationResponse?, isAdded: Boolean) {
                    if(response != null && isAdded){
                        if(response.data == null) postedToTheServer(null, true)
                        else{
                            // A successful add with data passes the server id on, to be stored as
                            // idServer; with no data, or after a failed add, idServer stays -1.
                            postedToTheServer(response.getDataClass(baseActivity, AddPublicationDataResponse::class.java)?.id, true)
                        }
                    }else postedToTheServer(null, false)
                }
                override fun publicationChanged(publication: Publication, response: AddOrChangePublicationResponse?, isChanged: Boolean) {
                    // No id is passed for a change, since the edited entry already carries its old
                    // idServer.
                    postedToTheServer(null, isChanged)
                }
                override fun publicationDeleted(publication: Publication, deleted: Boolean) {
                    if(deleted){
                        // requireContext throws if the fragment is detached by the time the reply
                        // comes; the exception is swallowed and the local row is kept.
                        try {
                            val repositories = UserRepositories(requireContext())
                            Thread { repositories.deletePublication(publication) }.start()
                        }catch(ignore: Exception){ }
                    }
                }
            }


            if(userToShow == null){
                val viewModel = ViewModelProvider(this, UserViewModelFactory(UserRepositories(requireContext()))).get(UserViewModel::class.java)
                // Entries soft-deleted by listenerDelete carry isDelete and are dropped here; each
                // emission replaces the whole list and rebuilds the adapter.
                viewModel.getAllPublications.observe(viewLifecycleOwner){list->
                    listOfPublications = list.filter { !it.isDelete }.toMutableList()
                    setAdapter()
                }
                addButton.visibility = View.VISIBLE
                addButton.setOnClickListener { addNewPublication() }
                // The flag is cleared before opening the dialog, so a later onCreateView on the
                // same instance, for example after returning from the back stack, does not open it
                // again.
                if(linkedPublication == true){
                    linkedPublication = false
                    addNewPublication()
                }
            }else{
                addButton.visibility = View.GONE
                listOfPublications.clear()
                userToShow?.publications?.forEach {
                    // Entries built from userToShow get local id 0, date 0 and the server id as
                    // idServer; they are only shown, not written to the local base.
                    listOfPublications.add(Publication(0, UserHelper(requireActivity() as BaseActivity).userId,it.id,it.name,it.ebook,it.description, 0, false))
                }
                setAdapter()
            }
        }

        return view
    }


    /**
     * A choice is saved and applied only if it differs from the current position, so picking the
     * active order does nothing; every item, known or not, is reported as handled.
     */
    private fun popupMenu(v: View, sortTextValue: TextView) {
        val popup = PopupMenu(context, v)
        popup.menuInflater.inflate(R.menu.menu_sort_2_items, popup.menu)
        popup.show()
        popup.setOnMenuItemClickListener { item: MenuItem? ->
            when (item!!.itemId) {
                R.id.sort_by_name_ascending -> {
                    if (positionSort != 0) {
                        SharedSortList().saveSort(requireContext(), "shared_publications", 0)
                        positionSort = 0
                        sortTextValue.text = sortList[positionSort]
                        setAdapter()
                    }
                    return@setOnMenuItemClickListener true
                }
                R.id.sort_by_name_descending -> {
                    if (positionSort != 1) {
                        SharedSortList().saveSort(requireContext(), "shared_publications", 1)
                        positionSort = 1
                        sortTextValue.text = sortList[positionSort]
                        setAdapter()
                    }
                    return@setOnMenuItemClickListener true
                }
                else -> {
                    return@setOnMenuItemClickListener true
                }
            }
        }
    }


    private fun setAdapter(){
        // Shadows the sortList field of labels; it stays empty when there is nothing to show, so
        // the adapter then gets an empty list.
        var sortList = mutableListOf<Publication>()
        if(listOfPublications.isEmpty()){
            textNothingFound.visibility = View.VISIBLE
        }else{
            // Sorts listOfPublications in place with StringUtils().sortString and returns that
            // same list, so the adapter works on the fragment's list, not a copy.
            val sortByNameASC = {
                listOfPublications.sortWith { o1, o2 ->
                    StringUtils().sortString(o1.nameOfPublication, o2.nameOfPublication)
                }
                listOfPublications
            }
            // asReversed gives a reversed view backed by the sorted list rather than a new list:
            // if the ascending pass yields X, Y, Z, the view reads Z, Y, X.
            val sortByNameDES = {
                sortByNameASC().asReversed()
            }

            if(positionSort <= 0) sortList = sortByNameASC()
            if(positionSort == 1) sortList = sortByNameDES()
            textNothingFound.visibility = View.GONE
        }
        // The last argument is true only for the local list and false when showing userToShow.
        publicationListRecycler.adapter = PublicationListAdapter(requireContext(),sortList, listenerEdit, listenerDelete, userToShow == null)
    }

    /**
     * Opens the dialog in edit mode, prefilled from the tapped entry.
     */
    val listenerEdit = { publication: Publication->
        addNewPublication(publication)
    }
    /**
     * pos indexes the adapter's current data, which may be the reversed view; positions past its
     * end are ignored.
     */
    val listenerDelete = { pos:Int->
        val shownList = (publicationListRecycler.adapter as PublicationListAdapter).getData()
        if(shownList.size > pos){
            val publication = shownList[pos]
            var itemDeleted = true
            // The previous publication_edited value is kept so Undo can put it back instead of
            // leaving it true.
            val oldPublicationEdited = (context as BaseActivity).preferenceManager.getBoolean("publication_edited", false)
            // Soft delete: the entry is rewritten with isDelete set, which the observer in
            // onCreateView filters out of the list.
            GlobalScope.launch {
                publication.isDelete = true
                UserRepositories(requireContext()).insertPublication(publication)
            }

            (context as BaseActivity).preferenceManager.edit().putBoolean("publication_edited", true).apply()

            (publicationListRecycler.adapter as PublicationListAdapter).removeItem(pos)
            val snackbar = Snackbar.make(publicationListRecycler, getString(R.string.item_has_been_removed_from_the_list), Snackbar.LENGTH_LONG)
            snackbar.setAction(getString(R.string.undo)) {
                // Undo flips the same object back, restores the flag, reinserts it at its old
                // position and clears itemDeleted so the delayed thread skips the server delete.
                returnCertificate = System.currentTimeMillis()
                GlobalScope.launch {
                    publication.isDelete = false
                    (context as BaseActivity).preferenceManager.edit().putBoolean("publication_edited", oldPublicationEdited).apply()
                    UserRepositories(requireContext()).insertPublication(publication)
                }
                (publicationListRecycler.adapter as PublicationListAdapter).restoreItem(publication,pos)
                itemDeleted = false
            }


            Thread{
                // The delay is the undo window: the server delete runs only if Undo has not
                // cleared itemDeleted within 4000 ms, and only for entries that have a server id
                // (idServer -1 means the entry never reached the server).
                Thread.sleep(4000)
                if(itemDeleted && publication.idServer != -1L) userRetrofit.deletePublication(publication)
            }.start()

            snackbar.show()
        }
    }

    /**
     * Assigned by addNewPublication on each save and called from the userRetrofit callbacks; a
     * callback arriving before any save would read an unset lateinit and throw.
     */
    lateinit var postedToTheServer: (Long?,Boolean)->Unit
    /**
     * Time of the latest Undo in milliseconds since the epoch; 0 until the first one.
     */
    internal var returnCertificate: Long = 0

    /**
     * With publication null the dialog is in add mode; otherwise the fields are prefilled and the
     * save keeps that entry's id and idServer.
     */
    internal fun addNewPublication(publication: Publication? = null) {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_new_publication, null)
        ViewUtils(requireActivity()).setupUI(view)
        val dialog: AlertDialog = FullScreenDialog().createCustomDialog(requireContext(), view)


        val dialogTitle: TextView = view.findViewById(R.id.dialogTitle)
        val nameOfPublicationEdittext: EditText = view.findViewById(R.id.name_of_publication_edittext)
        val urlOfPublication: TextView = view.findViewById(R.id.url_of_publication)
        val urlOfPublicationEdittext: EditText = view.findViewById(R.id.url_of_publication_edittext)
        val descriptionOfPublication: TextView = view.findViewById(R.id.description_of_publication)
        val descriptionOfPublicationEdittext: EditText = view.findViewById(R.id.description_of_publication_edittext)
        val checkboxEBook: CheckBox = view.findViewById(R.id.checkbox_e_book)
        val imageBack: ImageView = view.findViewById(R.id.imageBack)
        val saveButton: TextView = view.findViewById(R.id.save_button)

        imageBack.setOnClickListener{
            dialog.cancel()
        }

        // For an e-book the description field holds the URL, so only one of the two inputs is
        // visible at a time.
        checkboxEBook.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked){
                urlOfPublication.visibility = View.VISIBLE
                urlOfPublicationEdittext.visibility = View.VISIBLE
                descriptionOfPublication.visibility = View.GONE
                descriptionOfPublicationEdittext.visibility = View.GONE
            } else {
                urlOfPublication.visibility = View.GONE
                urlOfPublicationEdittext.visibility = View.GONE
                descriptionOfPublication.visibility = View.VISIBLE
                descriptionOfPublicationEdittext.visibility = View.VISIBLE
            }
        }

        // режим добавления публикации
        if(publication == null){
            dialogTitle.text = getText(R.string.add_new_publication)
        }
        // режим редактирования публикации
        else{
            dialogTitle.text = getText(R.string.edit_publication)
            nameOfPublicationEdittext.setText(publication.nameOfPublication)
            // Set after the listener is registered, so checking the box here also switches the
            // visible input to the URL field.
            checkboxEBook.isChecked = publication.ebook
            if(publication.ebook) urlOfPublicationEdittext.setText(publication.description)
            else descriptionOfPublicationEdittext.setText(publication.description)
        }


        saveButton.setOnClickListener{
            var field_is_correct = true

            // Only the name and the URL go through deleteDoubleSpaces before checking; the
            // description is taken as typed.
            nameOfPublicationEdittext.setText(StringUtils().deleteDoubleSpaces(nameOfPublicationEdittext.text.toString()))
            urlOfPublicationEdittext.setText(StringUtils().deleteDoubleSpaces(urlOfPublicationEdittext.text.toString()))

            if(checkboxEBook.isChecked){
                if(urlOfPublicationEdittext.text.isNotEmpty()){
                    val result = UrlHelper().check(requireContext(), urlOfPublicationEdittext)
                    if(result.isCorrectly){
                        // The duplicate URL is matched case-insensitively against every entry's
                        // description. In edit mode it is rejected only when it belongs to a
                        // different entry.
                        val samePublication = listOfPublications.find { it.description.lowercase() == urlOfPublicationEdittext.text.toString().lowercase() }
                        if(samePublication != null && (publication == null || samePublication.id != publication.id)){
                            urlOfPublicationEdittext.error = getString(R.string.this_publication_is_included_in_your_publication_list)
                            urlOfPublicationEdittext.requestFocus()
                            field_is_correct = false
                        }
                    }else{
                        // No error text is set on the field here when the URL check fails; only
                        // the save is blocked.
                        field_is_correct = false
                    }
                }else{
                    urlOfPublicationEdittext.error = getText(R.string.error_empty_field)
                    urlOfPublicationEdittext.requestFocus()
                    field_is_correct = false
                }
            } else{
                if(descriptionOfPublicationEdittext.text.isNotEmpty()){
                    field_is_correct = true

                } else {
                    descriptionOfPublicationEdittext.error = getText(R.string.error_empty_field)
                    descriptionOfPublicationEdittext.requestFocus()
                    field_is_correct = false
                }
            }

            // The name is checked last, so when several fields fail its requestFocus runs after
            // the others: with an empty name and an empty URL both show errors and focus ends on
            // the name.
            if(nameOfPublicationEdittext.text.isEmpty()){
                nameOfPublicationEdittext.error = getText(R.string.error_empty_field)
                nameOfPublicationEdittext.requestFocus()
                field_is_correct = false
            }



            if(field_is_correct){
                val userId = UserHelper(requireActivity() as BaseActivity).userId
                val name = nameOfPublicationEdittext.text.toString()
                var description = ""
                if(checkboxEBook.isChecked) description = urlOfPublicationEdittext.text.toString()
                else description = descriptionOfPublicationEdittext.text.toString()
                var ebook = false
                if(checkboxEBook.isChecked) ebook = true
                // publication_time is only read here: when it is 0 the date is the current time in
                // seconds, otherwise one more than the stored value, so a stored 1000 gives 1001.
                val datePublication: Long = if((activity as BaseActivity).preferenceManager.getLong("publication_time",0) == 0L) System.currentTimeMillis()/1000
                else (activity as BaseActivity).preferenceManager.getLong("publication_time",0)+1


                // Local id 0 and idServer -1 until edit mode copies the old values or a successful
                // add reply sets a new idServer.
                val newPublication = Publication(0, userId, -1, name, ebook, description, datePublication, false)

                val publicationPreferences = (activity as BaseActivity).preferenceManager
                // The preferences and the application context are taken before the thread starts,
                // so the background insert does not need the fragment to still be attached.
                val publicationContext = requireContext().applicationContext
                val sentToLocalBase = {
                    Thread{
                        publicationPreferences.edit().putBoolean("publication_edited", true).apply()
                        val repositories = UserRepositories(publicationContext)
                        repositories.insertPublication(newPublication)
                    }.start()
                }

                // Runs for both add and change replies: the entry is written locally whether or
                // not the server accepted it, and after a failed add it keeps idServer -1, which
                // later stops the server delete.
                postedToTheServer = { serverPublicationId: Long?, isChanged: Boolean ->
                    if(isChanged && serverPublicationId != null) newPublication.idServer = serverPublicationId
                    sentToLocalBase()
                    dialog.dismiss()
                }

                // In both modes the dialog closes right after the request is sent; the local write
                // waits for the reply through postedToTheServer.
                if(publication != null){ // режим редактирования публикации
                    newPublication.id = publication.id
                    newPublication.idServer = publication.idServer
                    userRetrofit.changePublication(newPublication)
                    dialog.dismiss()
                }else{ // режим добавления публикации
                    userRetrofit.addPublication(newPublication)
                    dialog.dismiss()
                }
            }
        }

        dialog.show()
    }


    /**
     * Built in onCreateView and used by both the save path and the delayed delete.
     */
    internal lateinit var userRetrofit: UserRetrofit


    /**
     * Holds only entries without isDelete; setAdapter sorts it in place, and the adapter is handed
     * this list or a view over it.
     */
    internal var listOfPublications = mutableListOf<Publication>()
    /**
     * 0 is ascending and 1 descending, restored from the shared_publications key.
     */
    private var positionSort = 0
    private lateinit var textNothingFound: TextView


    /**
     * Labels from the sort_by_name array, indexed by positionSort.
     */
    private val sortList = ArrayList<String>()
    internal lateinit var publicationListRecycler: RecyclerView
}
