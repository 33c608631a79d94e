/*
 * Shows a list of education entries, either for the signed-in user or for another user. For the
 * signed-in user the entries are read live from the local database and can be edited. For another
 * user they come from server data passed in and are read-only. onCreateView wires the sort menu,
 * the list and a UserRetrofit subclass whose add, change and delete callbacks finish work started
 * elsewhere in this class. setAdapter is the only place that orders listOfEducations by
 * positionSort and replaces the adapter. addNewEducation opens a dialog that checks its input,
 * assigns postedToTheServer and only then sends the entry, so the server callback saves it locally
 * and closes the dialog.
 */
package com.garsatro.eduittraining.ui.activities.user.fragments

import android.app.DatePickerDialog
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.shared.SharedSortList
import com.garsatro.eduittraining.database.userdb.Education
import com.garsatro.eduittraining.database.userdb.User
import com.garsatro.eduittraining.helpers.ListsFromAutoComplate
import com.garsatro.eduittraining.models.AddEducationDataResponse
import com.garsatro.eduittraining.models.AddOrChangeEducationResponse
import com.garsatro.eduittraining.models.UserServerMainDataByIdResponseData
import com.garsatro.eduittraining.networking.user.UserRetrofit
import com.garsatro.eduittraining.repositories.AchievementsRepository
import com.garsatro.eduittraining.repositories.UserRepositories
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.activities.user.UserActivity
import com.garsatro.eduittraining.ui.activities.user.adapters.EducationListAdapter
import com.garsatro.eduittraining.ui.utils.autocomplete.AutoCompleteInstitutionAdapter
import com.garsatro.eduittraining.ui.utils.autocomplete.DelayAutoCompleteTextView
import com.garsatro.eduittraining.ui.utils.collapsing.CollapsingButton
import com.garsatro.eduittraining.ui.utils.dialogs.FullScreenDialog
import com.garsatro.eduittraining.ui.viewModels.AchievementViewModel
import com.garsatro.eduittraining.ui.viewModels.AchievementViewModelFactory
import com.garsatro.eduittraining.ui.viewModels.UserViewModel
import com.garsatro.eduittraining.ui.viewModels.UserViewModelFactory
import com.garsatro.eduittraining.utils.DateUtils
import com.garsatro.eduittraining.utils.StringUtils
import com.garsatro.eduittraining.utils.UserHelper
import com.garsatro.eduittraining.utils.ViewUtils

import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class EducationsFragment: Fragment {
    /**
     * Working list that setAdapter sorts. The name orders reorder this list in place, while the
     * date orders leave it as it is and return new lists.
     */
    var listOfEducations = mutableListOf<Education>()
    lateinit var educationListRecycler: RecyclerView
    private lateinit var textNothingFound: TextView
    private val sortList = ArrayList<String>()
    /**
     * Index into sortList chosen in the popup menu: 0 and 1 are name ascending and descending, 2
     * and 3 are date ascending and descending. It is loaded and saved under the "shared_education"
     * key, and a negative value is shown and sorted as 0.
     */
    private var positionSort: Int = 0
    /**
     * Set to System.currentTimeMillis() by listenerDelete on each delete and on each undo.
     */
    var returnEducation: Long = 0
    private lateinit var user: User
    /**
     * Stays null when the no-argument constructor was used, and onCreateView then calls
     * getToSplash instead of building the screen. When true in own-list mode, the add dialog opens
     * as soon as the view is built.
     */
    private var linkedEducation: Boolean? = null
    /**
     * When non-null, the list shows this user's server educations and the add button is hidden.
     * When null, the local user's educations are shown and can be changed.
     */
    private var userToShow: UserServerMainDataByIdResponseData? = null

    /**
     * Android recreates fragments through a no-argument constructor, and this one leaves
     * linkedEducation and userToShow null.
     */
    constructor():super()

    constructor(
        linkedEducation: Boolean,
        userToShow: UserServerMainDataByIdResponseData? = null
    ):this(){
        this.linkedEducation = linkedEducation
        this.userToShow = userToShow
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_show_list, container, false)

        // Without the values from the second constructor nothing is set up, and the inflated view
        // is returned with no listeners, adapter or repositories.
        if(linkedEducation == null){
            (activity as UserActivity).getToSplash()
        }else{
            view.findViewById<LinearLayout>(R.id.fragment_body).also {
                ViewUtils(requireActivity()).setupUI(it)
            }
            val btnAdd = view.findViewById<ImageView>(R.id.add_btn)
            textNothingFound = view.findViewById(R.id.text_nothing_found)
            val filterSortLayout: LinearLayout = view.findViewById(R.id.filter_sort_layout)
            val sortTextValue: TextView = view.findViewById(R.id.sort_text_value)

            // Both arrays are joined in order, because the menu handler and the label read indexes
            // 0 to 3 of sortList to match positionSort.
            val sort1 = resources.getStringArray(R.array.sort_by_name)
            val sort2 = resources.getStringArray(R.array.sort_by_date)

            sortList.clear()
            sortList.addAll(sort1)
            sortList.addAll(sort2)

            positionSort = SharedSortList().getSort(requireContext(), "shared_education")
            sortTextValue.text = if (positionSort < 0) sortList.get(0) else sortList.get(positionSort)

            filterSortLayout.setOnClickListener {
                popupMenu(filterSortLayout, sortTextValue)
            }

            educationListRecycler = view.findViewById(R.id.list_recycler)
            educationListRecycler.layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)

            val animatedButton: LinearLayout = view.findViewById(R.id.layout_btn)
            animatedButton.visibility = View.VISIBLE
            CollapsingButton(
                animatedButton,
                educationListRecycler,
                requireActivity()
            )
            // Uses the 7dp divider drawable when the context supplies it and keeps the default
            // divider otherwise.
            val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL).also {
                context?.getDrawable(R.drawable.vertical_divider_7dp)?.also { drawable ->
                    it.setDrawable(drawable)
                }
            }
            educationListRecycler.addItemDecoration(itemDecoration)

            achievementRepository = AchievementsRepository(requireContext())
            val achievementViewModelFactory = AchievementViewModelFactory(achievementRepository)
            achievementViewModel = ViewModelProvider(this,achievementViewModelFactory)[AchievementViewModel::class.java]

            // The application context is captured now, so the delete callback's thread can reach
            // the database without calling requireContext() later, which throws once the fragment
            // is detached.
            val repositoryContext = requireContext().applicationContext
            // Server results come back through these overrides. Add and change both end in
            // postedToTheServer, which the save button assigns before it calls addEducation or
            // changeEducation. Delete removes the local row.
            userRetrofit = object : UserRetrofit(requireContext()){
                override fun educationAdd(
                    education: Education,
                    response: AddOrChangeEducationResponse?,
                    isAdded: Boolean
                ) {
                    // A successful add with a data payload yields the new server id: an id of 42
                    // becomes the entry's idServer. A success without data leaves idServer at -1.
                    // A failure also reaches postedToTheServer, with added set to false, which
                    // still saves locally and closes the dialog.
                    if(response != null && isAdded) {
                        if (response.data == null) {
                            postedToTheServer(null, true)
                        } else {
                            val dataRes : AddEducationDataResponse? = response.getDataClass(baseActivity,
                                AddEducationDataResponse::class.java)
                            postedToTheServer(dataRes?.id, true)
                        }
                    }else{
                        postedToTheServer(null, false)
                    }
                }

                override fun educationChanged(
                    education: Education,
                    response: AddOrChangeEducationResponse?,
                    isChanged: Boolean
                ) {
                    // The response and isChanged are not read, so a change is always saved locally
                    // and the dialog closed.
                    postedToTheServer(null, true)
                }

                override fun educationDeleted(education: Education, deleted: Boolean) {
                    // Only a confirmed server delete removes the local row. That removal runs on
                    // its own thread so the database call stays off the main thread, and an
                    // exception thrown while starting the thread is dropped.
                    if(deleted) {
                        try {
                            Thread {
                                UserRepositories(repositoryContext).deleteEducationById(education.id)
                            }.start()
                        }catch(e: Exception){

                        }
                    }
                }
            }
            // Own-list mode: the list follows the local database, and entries can be added, edited
            // and deleted.
            if(userToShow == null) {

                val userRep = UserRepositories(requireContext())
                val userViewModelFactory = UserViewModelFactory(userRep)
                val userViewModel = ViewModelProvider(this, userViewModelFactory)[UserViewModel::class.java]
                // Each database change rebuilds listOfEducations. Entries are ordered by a number
                // built from dateStart in dd.MM.yyyy, MM.yyyy or yyyy form: "05.09.2019" gives
                // 20190905, "09.2019" gives 20190901 and "2019" gives 20190101. Rows marked
                // isDelete are dropped, and the reversed view puts the earliest start first.
                // setAdapter then sorts again by the saved order.
                userViewModel.getAllEducations.observe(viewLifecycleOwner) {
                    listOfEducations =
                        it.sortedByDescending { education ->
                            education.dateStart.split(".").run {
                                when (this.size) {
                                    1 -> {
                                        this[0] + "0101"
                                    }
                                    2 -> {
                                        this[1] + this[0] + "01"
                                    }
                                    3 -> {
                                        this[2] + this[1] + this[0]
                                    }
                                    else -> {
                                        ""
                                    }
                                }
                            }.toInt()
                        }
                            .filterNot {
                                it.isDelete
                            }
                            .toMutableList().asReversed()
                    setAdapter()
                }

                // user supplies the birth date that limits the start-date picker. A null result
                // becomes a default User so those checks still have an object to read.
                userRep.getUser().observe(viewLifecycleOwner) {
                    user = it ?: User()
                }

                btnAdd.visibility = View.VISIBLE

                btnAdd.setOnClickListener {
                    addNewEducation()
                }

                // Opens the add dialog at once when linkedEducation is true.
                if (linkedEducation!!) {
                    addNewEducation()
                }
            }else{
                // Viewing mode: the list is built once from the passed-in server data and is not
                // written to the local database.
                btnAdd.visibility = View.GONE
                listOfEducations.clear()

                // Server dates arrive as yyyy-MM-dd and are rewritten to the dd.MM.yyyy form used
                // everywhere else, so "2019-09-05" becomes "05.09.2019". A null end date marks the
                // entry as current. An empty end date gives an empty dateEnd but not current. The
                // local id is 0 and the server id is kept.
                userToShow!!.educations.forEach {
                    val dateStart = it.startDate.split("-")
                    listOfEducations.add(
                        Education(
                            0,
                            UserHelper(requireActivity() as BaseActivity).userId,
                            it.id,
                            it.level,
                            it.institution.name,
                            it.specialization,
                            (dateStart[2] + "." + dateStart[1] + "." + dateStart[0]),
                            if(!it.endDate.isNullOrEmpty()){
                                val dateEnd = it.endDate!!.split("-")
                                dateEnd[2] + "." + dateEnd[1] + "." + dateEnd[0]
                            }else{
                                ""
                            },
                            it.endDate == null,
                            0L,
                            isDelete = false
                        )
                    )
                }

                setAdapter()
            }
        }

        return view
    }

    /**
     *  Menu
     */

    private fun popupMenu(view: View?, sortTextValue: TextView){
        val menu = view?.let { PopupMenu(context, it) }
        menu?.menuInflater?.inflate(R.menu.menu_sort_4_items, menu.menu)
        menu?.show()
        // Each of the four items saves its index only when it differs from positionSort, then
        // updates the label and sorts again. Picking the order already in use does nothing.
        // Returning true marks the click as handled.
        menu?.setOnMenuItemClickListener { item ->
            when (item?.itemId) {
                R.id.sort_by_name_ascending -> {
                    if (positionSort != 0) {
                        SharedSortList().saveSort(requireContext(), "shared_education", 0)
                        positionSort = 0
                        sortTextValue.text = sortList.get(0)
                        setAdapter()
                    }
                }
                R.id.sort_by_name_descending -> {
                    if (positionSort != 1) {
                        SharedSortList().saveSort(requireContext(), "shared_education", 1)
                        positionSort = 1
                        sortTextValue.text = sortList.get(1)
                        setAdapter()
                    }
                }
                R.id.sort_by_date_ascending -> {
                    if (positionSort != 2) {
                        SharedSortList().saveSort(requireContext(), "shared_education", 2)
                        positionSort = 2
                        sortTextValue.text = sortList.get(2)
                        setAdapter()
                    }
                }
                R.id.sort_by_date_descending -> {
                    if (positionSort != 3) {
                        SharedSortList().saveSort(requireContext(), "shared_education", 3)
                        positionSort = 3
                        sortTextValue.text = sortList.get(3)
                        setAdapter()
                    }
                }
                else -> {}
            }
            true
        }
    }

    /**
     *  Sorts the educations by the chosen order and sets the list adapter
     */

    private fun setAdapter() {
        // Sorts listOfEducations itself by specialization, using StringUtils.sortString as the
        // comparison, and returns that same list.
        val sortByNameASC = {
            listOfEducations.apply {
                sortWith { education1, education2 ->
                    StringUtils().sortString(
                        education1.specialization,
                        education2.specialization
                    )
                }
            }
        }
        // A reversed view over the list just sorted by name, not a separate copy.
        val sortByNameDES = {
            sortByNameASC.invoke().asReversed()
        }

        // The first selector gives the same constant for every entry, so the order comes entirely
        // from the second. That selector is the same yyyyMMdd number the observer uses, so
        // "05.09.2019" counts as 20190905 and the earliest start comes first. sortedWith returns a
        // new list.
        val sortByDateASC = {
            listOfEducations
                .sortedWith(
                    compareBy(
                        { Int.MAX_VALUE }, { education ->
                        education.dateStart.split(".").run {
                            when (this.size) {
                                1 -> {
                                    this[0] + "0101"
                                }
                                2 -> {
                                    this[1] + this[0] + "01"
                                }
                                3 -> {
                                    this[2] + this[1] + this[0]
                                }
                                else -> {
                                    ""
                                }
                            }
                        }.toInt()
                    })
                )
                .toMutableList()
        }
        // Uses the same date number as sortByDateASC, read through a reversed view so the latest
        // start date comes first.
        val sortByDateDES = {
            listOfEducations.sortedWith(
                compareBy({ Int.MAX_VALUE }, { education ->
                    education.dateStart.split(".").run {
                        when (this.size) {
                            1 -> {
                                this[0] + "0101"
                            }
                            2 -> {
                                this[1] + this[0] + "01"
                            }
                            3 -> {
                                this[2] + this[1] + this[0]
                            }
                            else -> {
                                ""
                            }
                        }
                    }.toInt()
                })
            )
                .toMutableList().asReversed()
        }

        val listEducations : MutableList<Education>
        // A positionSort of 0 or below uses name ascending. An empty source list skips sorting and
        // shows the nothing-found text instead.
        if (listOfEducations.isNotEmpty()) {
            listEducations = when {
                positionSort <= 0 -> {
                    sortByNameASC.invoke()
                }
                positionSort == 1 -> {
                    sortByNameDES.invoke()
                }
                positionSort == 2 -> {
                    sortByDateASC.invoke()
                }
                positionSort == 3 -> {
                    sortByDateDES.invoke()
                }
                else -> {
                    ArrayList()
                }
            }
            textNothingFound.visibility = View.GONE
        }else{
            listEducations = ArrayList()
            textNothingFound.visibility = View.VISIBLE
        }

        // A new adapter is built on every call, with the delete and edit listeners below. The last
        // argument is true only in own-list mode.
        educationListRecycler.adapter =
            EducationListAdapter(
                requireContext(),
                listEducations,
                listenerEdit,
                listenerDelete,
                userToShow == null
            )
    }

    /**
     * Editing reopens the dialog filled in from the tapped entry.
     */
    private val listenerEdit: (Education) -> Unit = {
            educationItem: Education ->
                addNewEducation(educationItem)
    }
    /**
     * Deletion is deferred. The entry is marked isDelete and saved locally at once, removed from
     * the shown list, and offered for undo in a Snackbar. The index refers to the adapter's
     * current data, so an index past its end is ignored.
     */
    private val listenerDelete: (Int) -> Unit = {index ->
        val shownList = (educationListRecycler.adapter as EducationListAdapter).getData()
        if(shownList.size > index) {
            val educationItem = shownList[index]
            var itemDeleted = true
            // The previous "education_edited" value is kept so that undo can restore it after the
            // flag is set to true here.
            val educationEditedFlag = (context as BaseActivity).preferenceManager.getBoolean("education_edited", false)
            returnEducation = System.currentTimeMillis()
            (context as BaseActivity).preferenceManager.edit().putBoolean("education_edited", true).apply()
            val repositoryContext = requireContext()
            val baseActivity = activity as BaseActivity
            // Writing isDelete as true makes the database observer leave this row out of
            // listOfEducations when it next rebuilds.
            GlobalScope.launch {
                educationItem.isDelete = true
                UserRepositories(repositoryContext).insertEducation(educationItem)
            }
            // The deletion is sent only if it was not undone within 4 seconds
            Thread{
                Thread.sleep(4000)
                if(itemDeleted){
                    // An idServer of -1 means the entry was never stored on the server, so only
                    // the local row is removed. Otherwise the server is asked, and
                    // educationDeleted removes the local row when it succeeds.
                    if(educationItem.idServer != (-1L)) {
                        userRetrofit.deleteEducation(educationItem)
                    }else{
                        baseActivity.userViewModel.deleteEducationById(educationItem.id)
                    }
                }
            }.start()
            (educationListRecycler.adapter as EducationListAdapter).removeItem(index)
            Snackbar.make(
                educationListRecycler,
                getString(R.string.item_has_been_removed_from_the_list),
                Snackbar.LENGTH_LONG
            )
                .setAction(
                    getString(R.string.undo)
                ) {
                    // Undo reverses each step. It clears isDelete, restores the saved flag, writes
                    // the row again, puts the item back at its old index and clears itemDeleted,
                    // which the waiting thread checks after its 4000 ms sleep.
                    educationItem.isDelete = false
                    (context as BaseActivity).preferenceManager.edit().putBoolean("education_edited", educationEditedFlag).apply()
                    returnEducation = System.currentTimeMillis()
                    GlobalScope.launch {
                        UserRepositories(requireContext()).insertEducation(educationItem)
                    }
                    (educationListRecycler.adapter as EducationListAdapter).restoreItem(educationItem, index)
                    itemDeleted = false
                }.show()
        }
    }

    /**
     * Called by the userRetrofit callbacks with the new server id, or null, and whether the
     * request succeeded. It is reassigned on every save, so it must be set before a request is
     * sent.
     */
    lateinit var postedToTheServer: ((Long?, Boolean) -> Unit)
    private lateinit var achievementRepository: AchievementsRepository
    private lateinit var achievementViewModel: AchievementViewModel
    lateinit var userRetrofit: UserRetrofit
    /**
     * A null education opens the dialog in add mode. Otherwise the fields are filled from
     * education, and saving sends a change that keeps its id and idServer. Nothing reaches the
     * local database until a server callback runs postedToTheServer.
     */
    fun addNewEducation(education: Education? = null) {

        val dialogBinding = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_new_education, null).apply {
            ViewUtils(requireActivity()).setupUI(this)
        }

        val dialog = FullScreenDialog().createCustomDialog(requireContext(), dialogBinding)

        val dialogTitle =  dialogBinding.findViewById<TextView>(R.id.dialogTitle)
        val specializationEditText =  dialogBinding.findViewById<EditText>(R.id.specialization_edittext)
        val nameInstitution =  dialogBinding.findViewById<DelayAutoCompleteTextView>(R.id.name_of_institution_edittext).apply {
            // Suggestions come from ListsFromAutoComplate.getListOfExamsEvent. Picking one writes
            // it into the field, removes focus and hides the keyboard.
            setAdapter(AutoCompleteInstitutionAdapter(requireContext()).setInstitutionList(ListsFromAutoComplate(requireContext()).getListOfExamsEvent()))
            setLoadingIndicator(dialogBinding.findViewById<ProgressBar>(R.id.progress_bar))
            onItemClickListener = AdapterView.OnItemClickListener { parent, _, position, _ ->
                val selected = parent.getItemAtPosition(position) as String
                // Set the selected value to the AutoCompleteTextView
                setText(selected)
                clearFocus()
                ViewUtils(requireActivity()).hideKeyboard(this)
            }
        }
        val spinner =  dialogBinding.findViewById<Spinner>(R.id.spinner_education_lvl)
        val dateStartEditText =  dialogBinding.findViewById<EditText>(R.id.date_start_edittext)
        val dateEndEditText =  dialogBinding.findViewById<EditText>(R.id.date_end_edittext)
        val checkbox =  dialogBinding.findViewById<CheckBox>(R.id.checkboxCurrently)
        val btnBack =  dialogBinding.findViewById<ImageView>(R.id.imageBack)
        val btnSave =  dialogBinding.findViewById<TextView>(R.id.save_button)
        btnBack.setOnClickListener {
            dialog.cancel()
        }

        // Checking currently hides the end date and empties it, so the save check and the stored
        // entry both see no end date.
        checkbox.setOnCheckedChangeListener { _, b ->
            if(b) {
                dateEndEditText.visibility = View.GONE
                dateEndEditText.setText("")
            }else{
                dateEndEditText.visibility = View.VISIBLE
            }
        }

        val spinnerAdapter =
            ArrayAdapter.createFromResource(requireContext(), R.array.education_levels_list, android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = spinnerAdapter

        if(education == null) {
            dialogTitle.text = getText(R.string.add_new_education)
        }else{

            dialogTitle.text = getText(R.string.edit_education)
            specializationEditText.setText(education.specialization)
            nameInstitution.setText(education.nameOfInstitution)
            // Spinner positions start at 0 and educationLVL starts at 1. Level 1 selects the first
            // item, and on save position 0 is stored as level 1.
            spinner.setSelection(education.educationLVL - 1)
            dateStartEditText.setText(education.dateStart)
            dateEndEditText.setText(education.dateEnd ?: "")
            // The checked state is posted 300 ms later on the current thread's looper. When
            // currently is true, the listener then hides and empties the end date that was just
            // filled in.
            if(checkbox.isSelected != education.currently){
                Handler().postDelayed({
                    checkbox?.isChecked = education.currently
                }, 300)
            }
        }

        dateStartEditText.setOnClickListener {

            // The earliest start date is 80 years ago by default. It is replaced by the birth date
            // when that parses as dd.MM.yyyy. A parse failure only prints the stack trace and
            // keeps the 80-year limit.
            val minDate = Calendar.getInstance()
            minDate.add(Calendar.YEAR, -80)
            if(user.dateOfBirthday != null && user.dateOfBirthday != "") {
                try {
                    minDate.time = DateUtils().getDateFromString(user.dateOfBirthday.toString(),"dd.MM.yyyy")!!
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }

            val calendarNow = Calendar.getInstance()
            // The picker opens on the date already in the field, or on today if the field is
            // empty.
            if (dateStartEditText.text.isNotEmpty()) {
                calendarNow.timeInMillis = DateUtils().getDateFromString(dateStartEditText.text.toString(),"dd.MM.yyyy")?.time!!
            }

            val picker = DatePickerDialog(
                requireContext(),
                { _, year, month, dayOfMonth ->
                    val dateStartMax = Calendar.getInstance()
                    // With a birth date set, a start date is accepted only when, moved back five
                    // years, it still lies after the birth time. For a birth date of 01.01.2010,
                    // picking 01.06.2014 gives 01.06.2009. That is not later, so a toast asks for
                    // a change of birth date and the field keeps its old value.
                    if(user.dateOfBirthday != null && user.dateOfBirthday != "")
                    {
                        val dateOfBirthday = DateUtils().getDateFromString(user.dateOfBirthday.toString(),"dd.MM.yyyy")
                        val dateMin = dateOfBirthday!!.time
                        dateStartMax[Calendar.YEAR] = year
                        dateStartMax[Calendar.MONTH] = month
                        dateStartMax[Calendar.DATE] = dayOfMonth
                        dateStartMax[Calendar.HOUR_OF_DAY] = 0
                        dateStartMax[Calendar.MINUTE] = 0
                        dateStartMax.add(Calendar.YEAR, -5)
                        if (dateStartMax.time.time <= dateMin) {
                            ViewUtils(requireActivity()).showToast(
                                requireActivity().getString(R.string.to_set_this_date_change_date_of_birth)
                            )
                            return@DatePickerDialog
                        }else{
                            // Day and month are padded to two digits, and the month from the
                            // picker, which starts at 0, is raised by one. Year 2019, month 8, day
                            // 5 gives "05.09.2019".
                            dateStartEditText.setText(
                                "${if(dayOfMonth > 9) dayOfMonth else "0$dayOfMonth"}.${if(month + 1 > 9) (month + 1) else "0${(month + 1)}"}.$year"
                            )
                        }
                    }
                    else{
                        dateStartEditText.setText(
                            "${if(dayOfMonth > 9) dayOfMonth else "0$dayOfMonth"}.${if(month + 1 > 9) (month + 1) else "0${(month + 1)}"}.$year"
                        )
                    }
            },   calendarNow.get(
                Calendar.YEAR
            ),
                calendarNow.get(Calendar.MONTH),
                calendarNow.get(Calendar.DAY_OF_MONTH)
            )

            // The start date may be no later than the end date already entered, or today if there
            // is none.
            if (dateEndEditText.text.isNotEmpty()) {
                val dateMax = DateUtils().getDateFromString(dateEndEditText.text.toString(),"dd.MM.yyyy")
                picker.datePicker.maxDate = dateMax!!.time
            }else{
                picker.datePicker.maxDate = Date().time
            }
            picker.datePicker.minDate = minDate.timeInMillis
            picker.show()
        }
        dateEndEditText.setOnClickListener {

            // The end picker opens on the current end date or on today. It is bounded below by the
            // start date when one is set, and above by today.
            val calendarMin = Calendar.getInstance()

            if (dateEndEditText.text.isNotEmpty()) {
                calendarMin.time = DateUtils().getDateFromString(dateEndEditText.text.toString(),"dd.MM.yyyy")
            }

            val picker = DatePickerDialog(requireContext(), { _, year, month, dayOfMonth ->

                dateEndEditText.setText("${if(dayOfMonth > 9) dayOfMonth else "0$dayOfMonth"}.${if(month + 1 > 9) (month + 1) else "0${(month + 1)}"}.$year")
            },
                calendarMin.get(Calendar.YEAR),
                calendarMin.get(Calendar.MONTH),
                calendarMin.get(Calendar.DAY_OF_MONTH)
            )

            if (dateStartEditText.text.isNotEmpty()) {
                val dateMin = DateUtils().getDateFromString(dateStartEditText.text.toString(),"dd.MM.yyyy")
                picker.datePicker.minDate = dateMin!!.time
            }
            picker.datePicker.maxDate = Date().time

            picker.show()
        }

        btnSave.setOnClickListener {

            // Repeated spaces are collapsed in both text fields before the checks, and the cleaned
            // text stays in the fields.
            nameInstitution.setText(StringUtils().deleteDoubleSpaces(nameInstitution.text.toString()))
            specializationEditText.setText(StringUtils().deleteDoubleSpaces(specializationEditText.text.toString()))
            var canGo = true

            // Every failing field gets its error, but each check also requests focus. Focus
            // therefore ends on specialization if it is empty, else institution, else start date,
            // else end date.
            if(!checkbox.isChecked && dateEndEditText.text.isEmpty()){
                dateEndEditText.error = getText(R.string.error_empty_field)
                dateEndEditText.requestFocus()
                canGo = false
            }

            if(dateStartEditText.text.isEmpty()){
                dateStartEditText.error = getText(R.string.error_empty_field)
                dateStartEditText.requestFocus()
                canGo = false
            }

            if(nameInstitution.text.isEmpty()){
                nameInstitution.error = getText(R.string.error_empty_field)
                nameInstitution.requestFocus()
                canGo = false
            }

            if(specializationEditText.text.isEmpty()){
                specializationEditText.error = getText(R.string.error_empty_field)
                specializationEditText.requestFocus()
                canGo = false
            }

            if(canGo){

                val userId = UserHelper(requireActivity() as BaseActivity).userId
                // An idServer of -1 marks the entry as not yet on the server, which listenerDelete
                // relies on. The value after the currently flag is the current epoch second when
                // the "education_time" preference is 0 or missing, and that stored value plus one
                // otherwise.
                val educationTemp = Education(
                    0,
                    userId,
                    -1L,
                    spinner.selectedItemPosition + 1,
                    nameInstitution.text.toString(),
                    specializationEditText.text.toString(),
                    dateStartEditText.text.toString(),
                    dateEndEditText.text.toString(),
                    checkbox.isChecked,
                    if((activity as BaseActivity).preferenceManager.getLong("education_time",0L) == (0L)){
                         System.currentTimeMillis()/1000
                    }else{
                        (activity as BaseActivity).preferenceManager.getLong("education_time",0L) + 1
                    },
                    isDelete = false
                )
                val educationPreferences = (activity as BaseActivity).preferenceManager
                val educationContext = requireContext().applicationContext
                // Sets the "education_edited" flag and writes the entry on a new thread using the
                // application context, so the write does not need the fragment to stay attached.
                val educationLocalDb = {
                    educationPreferences.edit().putBoolean("education_edited", true).apply()
                    Thread {
                        UserRepositories(educationContext).insertEducation(educationTemp)
                    }.start()
                }

                // Runs from educationAdd or educationChanged. It stores a new server id when the
                // add returned one, saves the entry locally in every case and closes the dialog.
                postedToTheServer = { id: Long?, added: Boolean ->
                    if(added && id != null) {
                        educationTemp.idServer = id
                    }
                    educationLocalDb()
                    dialog.dismiss()
                }

                // An edit carries over the existing local id and server id, so the saved entry
                // stays linked to the same local row and server record.
                if(education != null){
                    educationTemp.id = education.id
                    educationTemp.idServer = education.idServer

                    userRetrofit.changeEducation(educationTemp)
                }else{
                    userRetrofit.addEducation(educationTemp)
                }
            }
        }

        dialog.show()
    }

}
