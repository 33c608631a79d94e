/*
 * Shows a list of certificates, taken either from the local user database through a LiveData
 * observer or built once from another user's server data, and lets the owner add, edit, share and
 * delete them. onCreateView wires everything: it reads the saved sort position, creates
 * CertificateDialogs and an anonymous UserRetrofit whose callbacks pass server results to the
 * dialogs and write changes back through userViewModel on plain threads. setAdapter is the single
 * place that orders listOfCertificates by positionSort and installs a fresh adapter. Deletion
 * flags the row locally first, and the server call waits four seconds for an undo.
 */
package com.garsatro.eduittraining.ui.activities.user.fragments

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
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
import com.garsatro.eduittraining.database.FileStore
import com.garsatro.eduittraining.database.shared.SharedSortList
import com.garsatro.eduittraining.database.userdb.Certificate
import com.garsatro.eduittraining.models.AddCertificateDataResponse
import com.garsatro.eduittraining.models.AddOrChangeCertificateResponse
import com.garsatro.eduittraining.models.FieldError
import com.garsatro.eduittraining.models.UserServerMainDataByIdResponseData
import com.garsatro.eduittraining.networking.user.UserRetrofit
import com.garsatro.eduittraining.repositories.UserRepositories
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.activities.user.UserActivity
import com.garsatro.eduittraining.ui.activities.user.adapters.CertificatesListAdapter
import com.garsatro.eduittraining.ui.activities.user.dialogs.CertificateDialogs
import com.garsatro.eduittraining.ui.utils.collapsing.CollapsingButton
import com.garsatro.eduittraining.ui.utils.dialogs.CustomDialog
import com.garsatro.eduittraining.ui.viewModels.UserViewModel
import com.garsatro.eduittraining.ui.viewModels.UserViewModelFactory
import com.garsatro.eduittraining.utils.DateUtils
import com.garsatro.eduittraining.utils.StringUtils
import com.garsatro.eduittraining.utils.UserHelper
import com.garsatro.eduittraining.utils.ViewUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CertificatesFragment : Fragment {

    /**
     * When true, the add dialog opens once in onCreateView and the flag is then cleared. It is
     * only set by the three-argument constructor, which is why the later non-null assertion holds
     * whenever activityOwner is non-null.
     */
    private var linkedCertificate: Boolean? = null
    /**
     * Stays null only when the no-argument constructor was used, for example when the system
     * recreates the fragment. onCreateView then sends the activity to the splash screen and sets
     * up nothing else.
     */
    private var activityOwner: BaseActivity? = null
    /**
     * Null means the list is the signed-in user's own list from the local database. A non-null
     * value switches the fragment to a view of that user's server certificates, with the add
     * button hidden.
     */
    private var userToShow: UserServerMainDataByIdResponseData? = null

    constructor(
        linkedCertificate: Boolean,
        userToShow: UserServerMainDataByIdResponseData? = null,
        activityOwner: BaseActivity
    ) : super() {
        this.linkedCertificate = linkedCertificate
        this.activityOwner = activityOwner
        this.userToShow = userToShow
    }

    constructor() : super()


    private var returnCertificate: Long = 0L
    /**
     * Created in onCreateView, so createCertificateFromCourses and the list listeners need the
     * view to exist first.
     */
    private lateinit var userRetrofit: UserRetrofit


    lateinit var postedToTheServer: (id: Long?, success: Boolean?, fieldErrors: Array<FieldError>?) -> Unit

    private lateinit var certificateListRecycler: RecyclerView

    private lateinit var certificateDialogs: CertificateDialogs

    /**
     * This is the source list for setAdapter. The name sorts reorder it in place, so the order
     * left by one sort becomes the tie-break order for the next stable sort.
     */
    private var listOfCertificates: MutableList<Certificate> = mutableListOf()
    /**
     * Holds the index into sortList and the popup menu choice: 0 is name ascending, 1 is name
     * descending, 2 is date ascending and 3 is date descending. A negative saved value is treated
     * as 0.
     */
    private var positionSort = 0
    private lateinit var textNothingFound: TextView
    /**
     * Holds the labels for the sort header, with the name array first and the date array second.
     * Indices 0 to 3 therefore assume the two arrays together hold at least four entries.
     */
    private val sortList = ArrayList<String>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_show_list, container, false)

        // Without an owner activity there is nothing to build the dialogs on, so the fragment
        // redirects instead of building its views.
        if (activityOwner == null) {
            (activity as UserActivity).getToSplash()
        } else {
            ViewUtils(requireActivity()).setupUI(root.findViewById(R.id.fragment_body) as LinearLayout)

            certificateDialogs = CertificateDialogs(activityOwner!!)

            val layoutBtn: LinearLayout = root.findViewById(R.id.layout_btn)
            layoutBtn.visibility = View.VISIBLE

            textNothingFound = root.findViewById(R.id.text_nothing_found)

            val filterLayout = root.findViewById<LinearLayout>(R.id.filter_sort_layout)
            val sortText = root.findViewById<TextView>(R.id.sort_text_value)

            val sortByName = requireContext().resources.getStringArray(R.array.sort_by_name)
            val sortByDate = requireContext().resources.getStringArray(R.array.sort_by_date)

            // The list is cleared first so that a second onCreateView on the same instance does
            // not append the labels twice and shift the indices.
            sortList.clear()
            sortList.addAll(sortByName)
            sortList.addAll(sortByDate)

            // The position is stored under the key "shared_certificates", so the chosen order
            // survives between sessions.
            positionSort = SharedSortList().getSort(requireContext(), "shared_certificates")
            sortText.text = if (positionSort < 0) sortList[0] else sortList[positionSort]
            filterLayout.setOnClickListener {
                popupMenu(filterLayout, sortText)
            }

            certificateListRecycler = root.findViewById(R.id.list_recycler)
            certificateListRecycler.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

            certificateListRecycler.apply {

                // This ties the visibility of the add button layout to the scrolling of this
                // RecyclerView.
                CollapsingButton(layoutBtn, this, requireActivity())

                val dividerItemDecoration =
                    DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
                context?.getDrawable(R.drawable.vertical_divider_7dp)
                    ?.let { dividerItemDecoration.setDrawable(it) }
                this.addItemDecoration(dividerItemDecoration)
            }

            val addBtn: ImageButton = root.findViewById(R.id.add_btn)

            // The callbacks below run after the matching UserRetrofit requests finish. Each
            // callback either forwards the result to the open dialog or updates the local row
            // through userViewModel on a new thread.
            userRetrofit = object : UserRetrofit(requireContext()) {

                override fun certificateAdd(
                    certificate: Certificate,
                    response: AddOrChangeCertificateResponse?,
                    isAdded: Boolean
                ) {

                    // The response is parsed twice, once for the new server id and once for the
                    // field errors. Either value is null when the response itself is null.
                    certificateDialogs.postedToTheServer(
                        response?.getDataClass(
                            baseActivity,
                            AddCertificateDataResponse::class.java
                        )?.id,
                        isAdded,
                        response?.getDataClass(
                            baseActivity,
                            AddCertificateDataResponse::class.java
                        )?.fieldErrors
                    )

                    val imageName = certificate.certificateImageName
                    // The image is uploaded only after the add callback, and whether isAdded is
                    // true is not checked. The file is read from FileStore by the stored name, and
                    // the upload's result arrives in imageCertificateUploaded.
                    if (!imageName.isNullOrEmpty()) {
                        val fileStore = FileStore(context)
                        val inputStream = fileStore.getCertificateImageFile(imageName)
                        userRetrofit.uploadImageCertificate(
                            certificate,
                            inputStream
                        )
                    }
                }

                override fun certificateChanged(
                    certificate: Certificate,
                    response: AddOrChangeCertificateResponse?,
                    isChanged: Boolean
                ) {
                    // An edit keeps its existing server id, so only the success flag and the field
                    // errors are passed to the dialog.
                    certificateDialogs.postedToTheServer(
                        null,
                        isChanged,
                        response?.getDataClass(
                            baseActivity,
                            AddCertificateDataResponse::class.java
                        )?.fieldErrors
                    )
                }

                override fun certificateDeleted(
                    certificate: Certificate,
                    deleted: Boolean
                ) {
                    // The local row is removed only after the server confirms the delete. This
                    // call is the end of the delayed delete started in listenerDelete.
                    if (deleted) {
                        try {
                            Thread {
                                baseActivity.userViewModel.deleteCertificateById.invoke(certificate.id)
                            }.start()
                        } catch (e: Exception) {
                        }
                    }
                }

                override fun imageCertificateRemoved(
                    certificate: Certificate,
                    userResponse: AddOrChangeCertificateResponse?,
                    removed: Boolean
                ) {
                    if (removed) {
                        // The cleared image name and imageChange flag are written back through
                        // insertCertificate, so the local row no longer points at an image.
                        certificate.certificateImageName = null
                        certificate.imageChange = false
                        Thread {
                            baseActivity.userViewModel.insertCertificate.invoke(certificate)
                        }.start()
                    }
                }

                override fun imageCertificateUploaded(
                    certificate: Certificate,
                    userResponse: AddOrChangeCertificateResponse?,
                    uploaded: Boolean
                ) {
                    if (uploaded) {
                        // The URL returned by the server replaces the local one, and clearing
                        // imageChange marks the image as synced before the row is saved again.
                        certificate.imageURL = userResponse?.getDataClass(
                            baseActivity,
                            AddCertificateDataResponse::class.java
                        )?.photoUrl
                        certificate.imageChange = false
                        Thread {
                            baseActivity.userViewModel.insertCertificate.invoke(certificate)
                        }.start()
                    }
                }

            }

            if (userToShow == null) {

                val userViewModel = ViewModelProvider(
                    this,
                    UserViewModelFactory(UserRepositories(requireContext()))
                ).get(UserViewModel::class.java)

                // The key turns a date into yyyyMMdd. For example, "12.03.2021" becomes 20210312,
                // "05.2020" becomes 20200501 and "2019" becomes 20190101. Deleted rows are
                // filtered out, and the descending list is reversed so the oldest comes first.
                // setAdapter then applies the user's chosen order, and this date order acts as the
                // tie-break.
                userViewModel.getAllCertificate.observe(viewLifecycleOwner) {
                    // dateStart is "dd.MM.yyyy", "MM.yyyy" or "yyyy"; the key is built as yyyyMMdd
                    listOfCertificates =
                        it.sortedByDescending { item ->
                            when (item.dateStart.split(".").size) {
                                1 -> "${item.dateStart.split(".")[0]}0101".toInt()
                                2 -> "${item.dateStart.split(".")[1]}${item.dateStart.split(".")[0]}01".toInt()
                                3 -> "${item.dateStart.split(".")[2]}${item.dateStart.split(".")[1]}${item.dateStart.split(".")[0]}".toInt()
                                else -> "".toInt()
                            }
                        }.filter { !it.isDelete }.toMutableList()
                    listOfCertificates.reverse()

                    setAdapter()
                }

                addBtn.visibility = View.VISIBLE
                addBtn.setOnClickListener {
                    certificateDialogs.addNewCertificate(
                        userRetrofit = userRetrofit
                    )
                }

                // The flag is reset before the dialog opens, so recreating the view on the same
                // instance does not open the add dialog again.
                if (linkedCertificate!!) {
                    linkedCertificate = false
                    certificateDialogs.addNewCertificate(
                        userRetrofit = userRetrofit
                    )
                }

            } else {
                addBtn.visibility = View.GONE

                // Each server certificate is converted into a local Certificate that is only
                // displayed and never saved. Dates go from "yyyy-MM-dd" to "dd.MM.yyyy", for
                // example "2021-03-12" becomes "12.03.2021". An empty or null end date gives an
                // empty dateEnd with notExpire true, and a missing code becomes "-1".
                listOfCertificates.clear()
                userToShow!!.certificates.forEach {
                    listOfCertificates.add(
                        Certificate(
                            idUser = UserHelper(requireActivity() as BaseActivity).userId,
                            idServer = it.id,
                            nameOfCertificate = it.name,
                            nameOfInstitution = it.institution.name,
                            dateStart = DateUtils().getDateAsString(
                                DateUtils().getDateFromString(
                                    it.startDate,
                                    "yyyy-MM-dd"
                                )!!, "dd.MM.yyyy"
                            ),
                            dateEnd = if (!it.endDate.isNullOrEmpty()) DateUtils().getDateAsString(
                                DateUtils().getDateFromString(
                                    it.endDate,
                                    "yyyy-MM-dd"
                                )!!, "dd.MM.yyyy"
                            ) else "",
                            notExpire = it.endDate.isNullOrEmpty(),
                            certificateID = it.code ?: "-1",
                            certificateUrl = it.url,
                            imageURL = it.photoUrl
                        )
                    )
                }

                setAdapter()
            }

        }

        return root
    }


    /**
     * The listener is attached after show(), which works because clicks are only delivered later.
     * Each choice is saved, shown in the header and applied only when it differs from the current
     * position. Every click returns true, so the menu treats it as handled.
     */
    private fun popupMenu(filterLayout: View, sortText: TextView) {
        //creating a popup menu
        val popupMenu = PopupMenu(context, filterLayout)
        //inflating menu from xml resource
        popupMenu.menuInflater.inflate(R.menu.menu_sort_4_items, popupMenu.menu)
        popupMenu.show()

        popupMenu.setOnMenuItemClickListener { item: MenuItem? ->
            when (item!!.itemId) {
                R.id.sort_by_date_ascending -> {
                    if (positionSort != 2) {
                        SharedSortList().saveSort(requireContext(), "shared_certificates", 2)
                        positionSort = 2
                        sortText.text = sortList[positionSort]
                        setAdapter()
                    }
                }
                R.id.sort_by_date_descending -> {
                    if (positionSort != 3) {
                        SharedSortList().saveSort(requireContext(), "shared_certificates", 3)
                        positionSort = 3
                        sortText.text = sortList[positionSort]
                        setAdapter()
                    }
                }
                R.id.sort_by_name_ascending -> {
                    if (positionSort != 0) {
                        SharedSortList().saveSort(requireContext(), "shared_certificates", 0)
                        positionSort = 0
                        sortText.text = sortList[positionSort]
                        setAdapter()
                    }
                }
                R.id.sort_by_name_descending -> {
                    if (positionSort != 1) {
                        SharedSortList().saveSort(requireContext(), "shared_certificates", 1)
                        positionSort = 1
                        sortText.text = sortList[positionSort]
                        setAdapter()
                    }
                }
            }
            true
        }
    }


    /**
     * This builds a new CertificatesListAdapter on every call instead of updating the existing
     * one. isUser is true only in the own-list branch.
     */
    private fun setAdapter() {
        val listOfCertificatesSorted =
            if (listOfCertificates.isNotEmpty()) {
                // The list is sorted in place, and the same list object is handed to the adapter,
                // so the adapter and the fragment share it.
                val sortByNameASC = {
                    listOfCertificates.sortWith { first, second ->
                        StringUtils().sortString(first.nameOfCertificate, second.nameOfCertificate)
                    }
                    listOfCertificates
                }
                // The list is sorted ascending in place and returned as a reversed view backed by
                // listOfCertificates, not as a copy.
                val sortByNameDES = {
                    listOfCertificates.sortWith { first, second ->
                        StringUtils().sortString(first.nameOfCertificate, second.nameOfCertificate)
                    }
                    listOfCertificates.asReversed()
                }
                // The first selector returns the same constant for every item, so it never decides
                // the order. The yyyyMMdd key does, for example 20190101 comes before 20200501.
                // The result is a new list, and listOfCertificates keeps its order.
                val sortByDateASC = {
                    val listSorted = listOfCertificates.sortedWith(compareBy({
                        Int.MAX_VALUE
                    }, { item ->
                        when (item.dateStart.split(".").size) {
                            1 -> "${item.dateStart.split(".")[0]}0101".toInt()
                            2 -> "${item.dateStart.split(".")[1]}${
                                item.dateStart.split(
                                    "."
                                )[0]
                            }01".toInt()
                            3 -> "${item.dateStart.split(".")[2]}${item.dateStart.split(".")[1]}${
                                item.dateStart.split(
                                    "."
                                )[0]
                            }".toInt()
                            else -> "".toInt()
                        }
                    })
                    )
                    listSorted.toMutableList()
                }
                // This is the same key as the ascending date sort. The sorted copy is returned as
                // a reversed view, so the newest comes first.
                val sortByDateDES = {
                    listOfCertificates.sortedWith(compareBy({
                        Int.MAX_VALUE
                    }, { item ->
                        when (item.dateStart.split(".").size) {
                            1 -> "${item.dateStart.split(".")[0]}0101".toInt()
                            2 -> "${item.dateStart.split(".")[1]}${
                                item.dateStart.split(
                                    "."
                                )[0]
                            }01".toInt()
                            3 -> "${item.dateStart.split(".")[2]}${item.dateStart.split(".")[1]}${
                                item.dateStart.split(
                                    "."
                                )[0]
                            }".toInt()
                            else -> "".toInt()
                        }
                    })
                    ).toMutableList().asReversed()
                }

                when {
                    // This branch also covers a negative value, matching the default label chosen
                    // in onCreateView. A value above 3 falls through to an empty list.
                    positionSort <= 0 -> {
                        sortByNameASC()
                    }
                    positionSort == 1 -> {
                        sortByNameDES()
                    }
                    positionSort == 2 -> {
                        sortByDateASC()
                    }
                    positionSort == 3 -> {
                        sortByDateDES()
                    }
                    else -> {
                        mutableListOf()
                    }
                }
            } else {
                mutableListOf()
            }

        // Visibility follows listOfCertificates, not the sorted result.
        textNothingFound.visibility =
            if (listOfCertificates.isNotEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        val certificatesListAdapter =
            CertificatesListAdapter(
                requireContext(),
                listOfCertificatesSorted,
                listenerEdit = listenerEdit,
                listenerDelete = listenerDelete,
                shared = shareCertificate,
                isUser = userToShow == null
            )
        certificateListRecycler.adapter = certificatesListAdapter
    }

    /**
     * Editing reuses the add dialog, passing in the existing certificate.
     */
    private val listenerEdit: (educationItem: Certificate) -> Unit = {
        certificateDialogs.addNewCertificate(
            certificate = it,
            userRetrofit = userRetrofit
        )
    }

    /**
     * The index refers to the adapter's current data, and an index past its end is ignored. The
     * certificate is flagged isDelete and saved locally right away, and the previous
     * "certificate_edited" value is remembered for undo. The server delete runs on a thread after
     * 4000 ms, and only when the item was not restored and has a server id other than -1. Success
     * then reaches certificateDeleted, which removes the local row.
     */
    private val listenerDelete: (index: Int) -> Unit = { index ->
        val shownList = (certificateListRecycler.adapter as CertificatesListAdapter).getData()
        if (shownList.size > index) {
            val certificateItem = shownList[index]
            var touchRestore = true
            val certificateEdited = (context as BaseActivity).preferenceManager.getBoolean("certificate_edited", false)
            GlobalScope.launch {
                certificateItem.isDelete = true
                UserRepositories(requireContext()).insertCertificate(certificateItem)
            }
            (context as BaseActivity).preferenceManager.edit().putBoolean("certificate_edited", true).apply()
            // delete on the server unless the removal is undone within the delay
            Thread {
                Thread.sleep(4000)
                // touchRestore is set by the undo action on the main thread. An undo tapped after
                // the 4000 ms wait does not stop a server call that has already been sent.
                if (touchRestore) {
                    if (certificateItem.idServer != -1L) {
                        userRetrofit.deleteCertificate(certificateItem)
                    }
                }
            }.start()
            (certificateListRecycler.adapter as CertificatesListAdapter).removeItem(index)

            val snack = Snackbar.make(
                certificateListRecycler,
                getString(R.string.item_has_been_removed_from_the_list),
                Snackbar.LENGTH_LONG
            )
            // Undo clears the flag in the database, restores the earlier "certificate_edited"
            // value and puts the item back at its original index in the adapter.
            snack.setAction(getString(R.string.undo)) {
                returnCertificate = System.currentTimeMillis()
                GlobalScope.launch {
                    certificateItem.isDelete = false
                    (context as BaseActivity).preferenceManager.edit().putBoolean("certificate_edited", certificateEdited).apply()
                    UserRepositories(requireContext()).insertCertificate(certificateItem)
                }
                (certificateListRecycler.adapter as CertificatesListAdapter).restoreItem(
                    certificateItem,
                    index
                )
                touchRestore = false
            }
            snack.show()
        }
    }

    /**
     * The view comes from CertificateDialogs and is shown inside a CustomDialog.
     */
    private val shareCertificate: (certificateItem: Certificate) -> Unit = {
        val view = certificateDialogs.getViewFromShared(it)
        CustomDialog(requireContext(), view = view).showDialog()
    }

    /**
     * This opens the add dialog prefilled with a course name and a company name.
     * saveNewCertificate is handed to the dialog as a callback. certificateDialogs and
     * userRetrofit must already be set by onCreateView.
     */
    fun createCertificateFromCourses(
        saveNewCertificate: (Certificate) -> Unit,
        nameOfCourse: String,
        nameOfCompany: String
    ) {
        certificateDialogs.addNewCertificate(
            certificate = null,
            saveNewCertificate = saveNewCertificate,
            userRetrofit = userRetrofit,
            nameOfCourse = nameOfCourse,
            nameOfCompany = nameOfCompany
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Request code 901 leads to CertificateDialogs.addPhoto, and only when the first
            // permission in the result was granted. An empty result, such as a cancelled request,
            // does nothing.
            901 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    certificateDialogs.addPhoto()
                }
            }
        }
    }

}
