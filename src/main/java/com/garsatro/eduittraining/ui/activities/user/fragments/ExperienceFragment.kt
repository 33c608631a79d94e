/*
 * Shows a work-experience list that can be sorted, and edits entries through a full-screen dialog.
 * onCreateView picks one of two sources. With no userToShow, it observes the local UserViewModel
 * and offers add, edit, delete and share. With a userToShow, it maps that response's experiences
 * into Experience rows and hides the add button. Every data or sort change goes through
 * setAdapter, which sorts listOfExperience by positionSort and installs a fresh
 * ExperienceListAdapter. addNewExperience validates the form, builds a new Experience, assigns
 * postedToTheServer and only then hands the record to userRetrofit.
 */
package com.garsatro.eduittraining.ui.activities.user.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.shared.SharedSortList
import com.garsatro.eduittraining.database.userdb.Experience
import com.garsatro.eduittraining.database.userdb.User
import com.garsatro.eduittraining.helpers.ListsFromAutoComplate
import com.garsatro.eduittraining.models.UserServerMainDataByIdResponseData
import com.garsatro.eduittraining.networking.user.UserRetrofit
import com.garsatro.eduittraining.repositories.UserRepositories
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.activities.user.UserActivity
import com.garsatro.eduittraining.ui.activities.user.adapters.ExperienceListAdapter
import com.garsatro.eduittraining.ui.activities.user.adapters.SpinnerTypeOfSpecializationAdapter
import com.garsatro.eduittraining.ui.utils.autocomplete.AutoCompleteInstitutionAdapter
import com.garsatro.eduittraining.ui.utils.autocomplete.DelayAutoCompleteTextView
import com.garsatro.eduittraining.ui.utils.collapsing.CollapsingButton
import com.garsatro.eduittraining.ui.utils.dialogs.FullScreenDialog
import com.garsatro.eduittraining.ui.viewModels.UserViewModel
import com.garsatro.eduittraining.ui.viewModels.UserViewModelFactory
import com.garsatro.eduittraining.utils.DateUtils
import com.garsatro.eduittraining.utils.StringUtils
import com.garsatro.eduittraining.utils.UserHelper
import com.garsatro.eduittraining.utils.ViewUtils

import java.util.Calendar
import java.util.Date

import kotlin.comparisons.compareBy

import org.joda.time.DateTime

/**
 * The no-argument constructor leaves linkedExperience null, and onCreateView answers that case by
 * calling getToSplash. The secondary constructor is the path that sets both fields.
 */
class ExperienceFragment() : Fragment() {
    /**
     * Three states: null calls getToSplash, true opens the add dialog on the first onCreateView,
     * and false only shows the list.
     */
    private var linkedExperience: Boolean? = null
    /**
     * Null means the local, editable list from UserViewModel. Non-null means a read-only list
     * built from this response, and setAdapter then passes isUser = false to the adapter.
     */
    private var userToShow: UserServerMainDataByIdResponseData? = null

    constructor(linkedExperience: Boolean, userToShow: UserServerMainDataByIdResponseData? = null) : this() {
        this.linkedExperience = linkedExperience
        this.userToShow = userToShow
    }

    lateinit var userRetrofit: UserRetrofit
    /**
     * Index into sortList and the sort menu: 0 is name ascending, 1 name descending, 2 date
     * ascending and 3 date descending. setAdapter treats any value below 0 as 0.
     */
    private var positionSort = 0
    /**
     * Assigned again for every save in addNewExperience, so each request gets a callback bound to
     * its own Experience and dialog.
     */
    lateinit var postedToTheServer: (Long?, Boolean) -> Unit
    private lateinit var textNothingFound: TextView
    /**
     * Set by the user LiveData observer and read only for the birthday limits in the date pickers.
     * In read-only mode no observer replaces this default.
     */
    private var user = User()
    /**
     * Source list for setAdapter. The name sorts reorder this list in place, while the date sorts
     * work on copies.
     */
    private var listOfExperience = mutableListOf<Experience>()
    /**
     * Sort labels: the sort_by_name entries followed by the sort_by_date entries, indexed by
     * positionSort.
     */
    private val sortList = ArrayList<String>()

    @SuppressLint("CutPasteId")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root: View = inflater.inflate(R.layout.fragment_show_list, container, false)
        // After getToSplash the rest of setup is skipped, so experienceListRecycler and the other
        // lateinit fields stay unset for this view.
        if (linkedExperience == null) {
            (activity as UserActivity).getToSplash()
            return root
        }
        val fragView: LinearLayout = root.findViewById(R.id.fragment_body)
        ViewUtils(requireActivity()).setupUI(fragView)
        textNothingFound = root.findViewById(R.id.text_nothing_found)
        val filterSortLayout = root.findViewById<LinearLayout>(R.id.filter_sort_layout)
        val sortTextValue = root.findViewById<TextView>(R.id.sort_text_value)
        val sortByName = resources.getStringArray(R.array.sort_by_name)
        val sortByDate = resources.getStringArray(R.array.sort_by_date)
        // sortList is a field and onCreateView can run again on the same instance, so it is
        // emptied before the two arrays are appended.
        sortList.clear()
        sortList.addAll(sortByName)
        sortList.addAll(sortByDate)
        val sortHelper = SharedSortList()
        positionSort = sortHelper.getSort(requireContext(), "shared_experience")
        // A stored value of -1 shows the first label, sortList[0], which matches setAdapter
        // treating a negative position as name ascending.
        sortTextValue.text = if (positionSort < 0) sortList[0] else sortList[positionSort]
        filterSortLayout.setOnClickListener { popupMenu(filterSortLayout, sortTextValue) }
        experienceListRecycler = root.findViewById(R.id.list_recycler)
        experienceListRecycler.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val addButton: ImageButton = root.findViewById(R.id.add_btn)
        val btnLayout: LinearLayout = root.findViewById(R.id.layout_btn)
        btnLayout.visibility = View.VISIBLE
        CollapsingButton(btnLayout, experienceListRecycler, context as Activity)

        val divider = DividerItemDecoration(context, LinearLayoutManager.VERTICAL)
        val drawable = context?.getDrawable(R.drawable.vertical_divider_7dp)
        drawable?.let {
            divider.setDrawable(it)
        }
        experienceListRecycler.addItemDecoration(divider)

        // addNewExperience sends every add and change through this object.
        userRetrofit = ExperienceCallback(this, requireContext())

        //User not linked
        if (userToShow == null) {
            addButton.visibility = View.VISIBLE
            val userRepositories = UserRepositories(requireContext())

            val factoryUser = UserViewModelFactory(userRepositories)
            val userViewModelUser = ViewModelProvider(
                this,
                factoryUser
            ).get(UserViewModel::class.java)
            // Replaces user with a fresh default when the database emits null, so the birthday
            // checks never read a null user.
            userViewModelUser.user.observe(viewLifecycleOwner) { users ->
                user = users ?: User()
            }
            // Drops rows flagged isDelete and leaves them ordered by ascending id. For example,
            // ids 3, 1, 2 become 3, 2, 1 after the descending sort and 1, 2, 3 after reverse.
            // setAdapter then applies the chosen sort on top.
            userViewModelUser.getAllExperience.observe(viewLifecycleOwner) { listOfExperienceDB ->
                listOfExperience =
                    listOfExperienceDB
                        .sortedByDescending { it.id }
                        .filter { !it.isDelete }
                        .toMutableList()
                listOfExperience.reverse()
                setAdapter()
            }
        }
        //Linked profile - read only!
        else {
            addButton.visibility = View.GONE
            listOfExperience.clear()
            // Server ids other than 11 are stored as their number in text, and 11 keeps the typed
            // specialization, matching the spinner positions in addNewExperience. Dates are
            // rewritten from yyyy-MM-dd to dd.MM.yyyy, so "2020-03-05" becomes "05.03.2020".
            // currently is true only for a null endDate, while an empty endDate gives dateEnd ""
            // with currently false.
            userToShow!!.experiences.forEach {
                listOfExperience.add(
                    Experience(
                        idServer = it.id,
                        nameOfInstitution = it.institution.name,
                        specialization = if (it.specializationId == 11) it.specialization else it.specializationId.toString(),
                        responsibilities = it.responsibilities,
                        dateStart = DateUtils().getDateAsString(
                            DateUtils().getDateFromString(
                                it.startDate,
                                "yyyy-MM-dd"
                            )!!, "dd.MM.yyyy"
                        ),
                        dateEnd = if(it.endDate!=null && it.endDate.isNotEmpty()) DateUtils().getDateAsString(
                            DateUtils().getDateFromString(
                                it.endDate,
                                "yyyy-MM-dd"
                            )!!, "dd.MM.yyyy"
                        ) else "" ,
                        currently = it.endDate == null
                    )
                )
            }
            setAdapter()
        }

        addButton.setOnClickListener {
            addNewExperience()
        }
        // Opens the add dialog once for a fragment created with linkedExperience true. Resetting
        // the field afterwards keeps a later onCreateView on this instance from opening it again.
        if (linkedExperience == true) {
            addNewExperience()
        }
        linkedExperience = false
        return root
    }

    /**
     * Each menu item saves its index under "shared_experience", updates the label and re-sorts,
     * but only when that index differs from positionSort, so choosing the active sort does
     * nothing. Returning true marks every click as handled.
     */
    private fun popupMenu(filterSortLayout: View, sortTextValue: TextView) {
        PopupMenu(context, filterSortLayout).apply {
            menuInflater.inflate(R.menu.menu_sort_4_items, menu)
            show()
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.sort_by_name_ascending -> {
                        val sort = 0
                        if (positionSort != sort) {
                            SharedSortList().saveSort(requireContext(), "shared_experience", sort)
                            positionSort = sort
                            sortTextValue.text = sortList[sort]
                            setAdapter()
                        }
                    }
                    R.id.sort_by_name_descending -> {
                        val sort = 1
                        if (positionSort != sort) {
                            SharedSortList().saveSort(requireContext(), "shared_experience", sort)
                            positionSort = sort
                            sortTextValue.text = sortList[sort]
                            setAdapter()
                        }
                    }
                    R.id.sort_by_date_ascending -> {
                        val sort = 2
                        if (positionSort != sort) {
                            SharedSortList().saveSort(requireContext(), "shared_experience", sort)
                            positionSort = sort
                            sortTextValue.text = sortList[sort]
                            setAdapter()
                        }
                    }
                    R.id.sort_by_date_descending -> {
                        val sort = 3
                        if (positionSort != sort) {
                            SharedSortList().saveSort(requireContext(), "shared_experience", sort)
                            positionSort = sort
                            sortTextValue.text = sortList[sort]
                            setAdapter()
                        }
                    }
                }
                true
            }
        }
    }

    /**
     * Fills list according to positionSort and binds a new ExperienceListAdapter every time. If
     * listOfExperience is empty, list stays empty and the "nothing found" text is shown.
     */
    private fun setAdapter() {
        var list: MutableList<Experience> = mutableListOf()
        if (listOfExperience.isNotEmpty()) {

            // Sorts the field itself, ignoring case, so "apple" comes before "Banana", and returns
            // that same list.
            val sortNameAsc = {
                listOfExperience.sortWith { first, second ->
                    first.nameOfInstitution.compareTo(second.nameOfInstitution, true)
                }
                listOfExperience
            }
            // asReversed returns a reversed view over listOfExperience after the in-place sort,
            // not a copy.
            val sortNameDsc = {
                sortNameAsc().asReversed()
            }
            // Orders by the parsed dateStart, then by institution name as a case-sensitive
            // tie-breaker. compareBy puts null results first, so a start date that does not parse
            // sorts before every parsed date.
            val sortDateAsc = {
                listOfExperience.sortedWith(
                    compareBy<Experience>(
                        { DateUtils().getDateFromString(it.dateStart, "dd.MM.yyyy") },
                        { it.nameOfInstitution })
                ).toMutableList()
            }

            // Uses the same ordering as the ascending date sort, then reverses a view of the new
            // list, so equal dates also come out in reverse name order.
            val sortDateDsc = {
                listOfExperience.sortedWith(
                    compareBy<Experience>(
                        { DateUtils().getDateFromString(it.dateStart, "dd.MM.yyyy") },
                        { it.nameOfInstitution }
                    )
                )
                    .toMutableList().asReversed()
            }
            // The four ifs never overlap, and any value at or below 0 uses name ascending.
            if (positionSort <= 0) list = sortNameAsc()
            if (positionSort == 1) list = sortNameDsc()
            if (positionSort == 2) list = sortDateAsc()
            if (positionSort == 3) list = sortDateDsc()
            textNothingFound.visibility = View.GONE
        } else {
            textNothingFound.visibility = View.VISIBLE
        }
        // Edit and delete callbacks are passed in both modes. isUser tells the adapter whether the
        // list belongs to the local user.
        val adapter = ExperienceListAdapter(
            requireContext(),
            list,
            listenerEdit,
            listenerDelete,
            shareExperience,
            isUser = userToShow == null
        )
        experienceListRecycler.adapter = adapter
    }

    lateinit var experienceListRecycler: RecyclerView

    /**
     * Reopens the form with the clicked record, which fills the fields and makes the save call
     * changeExperience.
     */
    val listenerEdit: (Experience) -> Unit = fun(experience: Experience) {
        addNewExperience(experience)
    }

    /**
     * The record itself is kept, not the position. When Yes is pressed its index is looked up
     * again in the adapter's current data, and indexOf gives -1 if the record is no longer there.
     */
    val listenerDelete: (Int) -> Unit = fun(position: Int) {
        val experienceToDelete = (experienceListRecycler.adapter as ExperienceListAdapter).getData()[position]
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(getString(R.string.confirm_deletion))
        builder.setMessage(getString(R.string.confirm_data_deletion))


        // A confirmed deletion is flagged isDelete at once, with undo; the getAllExperience
        // observer drops flagged rows from the list.
        builder.setPositiveButton(getString(R.string.yes)) { dialog, _ ->
            ExperienceDeleteListener(this).invoke(
                (experienceListRecycler.adapter as ExperienceListAdapter).getData().indexOf(experienceToDelete)
            )
            dialog.dismiss()
        }

        builder.setNegativeButton(getString(R.string.no)) { dialog, _ ->
            dialog.dismiss()
        }

        val dialog: AlertDialog = builder.create()
        dialog.show()

    }

    /**
     * Only records with a server id can be shared. idServer -1 shows a toast instead.
     */
    private val shareExperience: (Experience) -> Unit = fun(experience: Experience) {
        if (experience.idServer == -1L) {
            ViewUtils(activity as Activity).showToast(getString(R.string.can_not_share_no_saved_on_server))
        } else {
            ShareExperienceAction(this).invoke(experience)
        }
    }

    /**
     * Builds the form used for both adding and editing. A null experience gives an empty form
     * titled for adding, and any other value fills the fields from that record. On a valid save it
     * builds a new Experience, copies the ids when editing, and sends it through userRetrofit.
     */
    @SuppressLint("SetTextI18n")
    fun addNewExperience(experience: Experience? = null) {
        val view = LayoutInflater.from(requireContext())
            .inflate(R.layout.dialog_new_experience, null)
        ViewUtils(requireActivity()).setupUI(view)
        val dialog: AlertDialog = FullScreenDialog().createCustomDialog(requireContext(), view)
        val dialogTitle: TextView = view.findViewById(R.id.dialogTitle)
        val typeOfSpecializationSpinner =
            view.findViewById<Spinner>(R.id.spinner_type_of_specialization)
        val specialization = view.findViewById<EditText>(R.id.specialization_edittext)
        // Spinner positions from jobs_list are what gets stored. The save handler treats position
        // 0 as no choice, and position 11 as free text taken from the specialization field.
        typeOfSpecializationSpinner.adapter = SpinnerTypeOfSpecializationAdapter(
            requireActivity(),
            resources.getStringArray(R.array.jobs_list).toCollection(ArrayList())
        )
        typeOfSpecializationSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // the last entry lets the user type the specialization by hand
                    if (position == 11) {
                        specialization.visibility = View.VISIBLE
                        specialization.requestFocus()
                    } else specialization.visibility = View.GONE
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        val root = view.findViewById<RelativeLayout>(R.id.scroll)
        // Consumes every touch on the dialog background and hides the keyboard. This call uses
        // the window token of the touched dialog view.
        root.setOnTouchListener { v, event ->
            requireContext().hideKeyboard(v)
            true
        }
        val nameOfInstitutionTextview =
            view.findViewById<DelayAutoCompleteTextView>(R.id.name_of_institution_edittext)
        val institutionAdapter = AutoCompleteInstitutionAdapter(
            requireContext()
        )
        // The suggestions from getListOfExamsEvent are loaded into the adapter before the adapter
        // is attached to the field.
        val institutions = ListsFromAutoComplate(requireContext()).getListOfExamsEvent()
        nameOfInstitutionTextview.setAdapter(institutionAdapter.setInstitutionList(institutions))
        nameOfInstitutionTextview.setLoadingIndicator(
            view.findViewById<View>(R.id.progress_bar) as ProgressBar
        )
        // Writes the picked suggestion into the field, then clears focus and hides the keyboard so
        // the dropdown does not stay open.
        nameOfInstitutionTextview.onItemClickListener =
            AdapterView.OnItemClickListener { adapterView, view, position, id ->
                val event = adapterView.getItemAtPosition(position) as String
                nameOfInstitutionTextview.setText(event)
                nameOfInstitutionTextview.clearFocus()
                ViewUtils(requireActivity()).hideKeyboard(nameOfInstitutionTextview)
            }
        val responsibilitiesEdittext =
            view.findViewById<EditText>(R.id.responsibilities_edittext)
        val dateStartEdittext = view.findViewById<EditText>(R.id.date_start_edittext)
        val dateEndEdittext = view.findViewById<EditText>(R.id.date_end_edittext)
        val currentlyCheckbox = view.findViewById<CheckBox>(R.id.checkboxCurrently)
        val closeDialog: ImageView = view.findViewById(R.id.imageBack)
        val saveButton: TextView = view.findViewById(R.id.save_button)
        closeDialog.setOnClickListener {
            dialog.cancel()
        }
        // Checking the box hides and empties the end date. A current record is therefore saved
        // with dateEnd "", and validation skips the end date.
        currentlyCheckbox.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                dateEndEdittext.visibility = View.GONE
                dateEndEdittext.setText("")
            } else dateEndEdittext.visibility = View.VISIBLE
        }
        if (experience == null) {
            dialogTitle.text = getText(R.string.add_new_experience)
        } else {
            dialogTitle.text = getText(R.string.edit_experience)

            // A specialization that is not a number, such as "Nurse", selects position 11 and goes
            // into the text field. A number such as "4" selects position 4 directly.
            if (experience.specialization.toIntOrNull() == null) {
                typeOfSpecializationSpinner.setSelection(11)
                specialization.setText(experience.specialization)
            } else {
                typeOfSpecializationSpinner.setSelection(experience.specialization.toIntOrNull()!!)
            }
            nameOfInstitutionTextview.setText(experience.nameOfInstitution)
            responsibilitiesEdittext.setText(experience.responsibilities ?: "")
            dateStartEdittext.setText(experience.dateStart)
            dateEndEdittext.setText(experience.dateEnd ?: "")
            // The checkbox is set 300 ms later through a Handler. That fires the listener above,
            // so a current record also has its end-date field hidden and cleared.
            if (currentlyCheckbox.isSelected != experience.currently) {
                val handler = Handler()
                handler.postDelayed({
                    currentlyCheckbox?.isChecked = experience.currently
                }, 300)
            }
        }

        // Opens the start-date picker. Its earliest date is the birthday, and its latest is the
        // chosen end date or, when none is set, today.
        dateStartEdittext.setOnClickListener {
            val cal = Calendar.getInstance()
            // Default lower bound when there is no usable birthday: 80 years before now.
            cal.add(Calendar.YEAR, -80)
            if (user.dateOfBirthday != null && user.dateOfBirthday != "") {
                // A birthday that fails to parse is caught, and the 80-year bound stays in place.
                try {
                    val oldCal = DateUtils().getDateFromString(
                        user.dateOfBirthday.toString(), "dd.MM.yyyy"
                    )!!
                    cal.time = oldCal
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val myCalendar = Calendar.getInstance()
            // The picker opens on the date already entered, or on today when the field is empty.
            if (dateStartEdittext.text.isNotEmpty()) {
                myCalendar.timeInMillis = DateUtils().getDateFromString(
                    dateStartEdittext.text.toString(), "dd.MM.yyyy"
                )!!.time
            }
            val innerDatePicker = DatePickerDialog(
                requireContext(),
                fun(datePicker: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                    // Rejects a start date less than ten years after the birthday. With a birthday
                    // of 01.06.2000, picking 15.03.2009 gives 15.03.1999 after subtracting ten
                    // years, which is not after the birthday, so a toast is shown and the field
                    // stays unchanged.
                    if (user.dateOfBirthday != null && user.dateOfBirthday != "") {
                        val birthday = DateUtils().getDateFromString(
                            user.dateOfBirthday.toString(), "dd.MM.yyyy"
                        )!!.time
                        val calendar = Calendar.getInstance()
                        calendar.set(Calendar.YEAR, year)
                        calendar.set(Calendar.MONTH, monthOfYear)
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                        calendar.set(Calendar.HOUR_OF_DAY, 0)
                        calendar.set(Calendar.MINUTE, 0)
                        calendar.add(Calendar.YEAR, -10)
                        if (calendar.time.time <= birthday) {
                            ViewUtils(requireActivity()).showToast(
                                requireActivity().getString(R.string.to_set_this_date_change_date_of_birth)
                            )
                            return
                        }
                        // DatePicker months start at 0, so the month is shifted by one, and day
                        // and month are padded to two digits. Day 5, month index 2 and year 2021
                        // give "05.03.2021", the dd.MM.yyyy form that the sorts and the pickers
                        // parse back.
                        dateStartEdittext.setText(
                            (if (dayOfMonth <= 9) "0${dayOfMonth}" else {
                                dayOfMonth.toString()
                            }) + "." + (if (monthOfYear + 1 <= 9) {
                                "0${monthOfYear + 1}"
                            } else {
                                (monthOfYear + 1).toString()
                            }) + "." + year
                        )
                    } else {
                        dateStartEdittext.setText(
                            (if (dayOfMonth <= 9) "0${dayOfMonth}" else {
                                dayOfMonth.toString()
                            }) + "." + (if (monthOfYear + 1 <= 9) {
                                "0${monthOfYear + 1}"
                            } else {
                                (monthOfYear + 1).toString()
                            }) + "." + year
                        )
                    }
                }, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar[Calendar.DAY_OF_MONTH]
            )
            innerDatePicker.datePicker.minDate = cal.timeInMillis
            if (dateEndEdittext.text.isNotEmpty()) {
                // An end date already set caps the start date, so the start can never come after
                // the end.
                innerDatePicker.datePicker.maxDate = DateUtils().getDateFromString(
                    dateEndEdittext.text.toString(), "dd.MM.yyyy"
                )!!.time
            } else {
                innerDatePicker.datePicker.maxDate = Date().time
            }
            innerDatePicker.datePicker
            innerDatePicker.show()
        }

        // Opens the end-date picker. It starts on the entered end date or today, and its upper
        // bound is always today.
        dateEndEdittext.setOnClickListener {
            val myCalendar = Calendar.getInstance()
            if (dateEndEdittext.text.isNotEmpty()) {
                myCalendar.time =
                    DateUtils().getDateFromString(dateEndEdittext.text.toString(), "dd.MM.yyyy")
            }
            val innerDatePicker = DatePickerDialog(
                requireContext(),
                fun(datePicker: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                    dateEndEdittext.setText(
                        (if (dayOfMonth <= 9) "0${dayOfMonth}" else {
                            dayOfMonth.toString()
                        }) + "." + (if (monthOfYear + 1 <= 9) {
                            "0${monthOfYear + 1}"
                        } else {
                            (monthOfYear + 1).toString()
                        }) + "." + year
                    )
                }, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar[Calendar.DAY_OF_MONTH]
            )
            // myCalendar is reused for the lower bound only after the picker has taken its initial
            // date from it. The bound is the birthday plus ten years, or now minus forty years
            // when there is no birthday.
            if (user.dateOfBirthday != null && user.dateOfBirthday != "") {
                myCalendar.time =
                    DateTime(DateUtils().getDateFromString(user.dateOfBirthday!!, "dd.MM.yyyy"))
                        .plusYears(10).toDate()
            } else {
                myCalendar.time = DateTime.now().minusYears(40).toDate();
            }
            innerDatePicker.datePicker.minDate = myCalendar.timeInMillis
            // A filled start date replaces that bound, so the end date cannot come before the
            // start date.
            if (dateStartEdittext.text.isNotEmpty()) {
                innerDatePicker.datePicker.minDate = DateUtils().getDateFromString(
                    dateStartEdittext.text.toString(), "dd.MM.yyyy"
                )!!.time
            }

            innerDatePicker.datePicker.maxDate = Date().time
            innerDatePicker.show()
        }

        // Both text fields are first rewritten with the result of deleteDoubleSpaces, so the
        // checks and the saved record use that text.
        saveButton.setOnClickListener {
            nameOfInstitutionTextview.setText(
                StringUtils().deleteDoubleSpaces(nameOfInstitutionTextview.text.toString())
            )
            specialization.setText(
                StringUtils().deleteDoubleSpaces(specialization.text.toString())
            )
            // Every invalid field gets its error. The checks run from the bottom field up, so the
            // last requestFocus wins and focus lands on the highest invalid field; for example, an
            // empty institution name takes focus over an empty start date.
            var isValid = true
            // Position 0 counts as nothing chosen. Opening the spinner prompts for a choice
            // instead of showing an error text.
            if (typeOfSpecializationSpinner.selectedItemPosition == 0) {
                isValid = false
                typeOfSpecializationSpinner.performClick()
            } else if (typeOfSpecializationSpinner.selectedItemPosition == 11) {
                if (specialization.text.isEmpty()) {
                    isValid = false
                    specialization.error = getText(R.string.error_empty_field)
                    specialization.requestFocus()
                }
            }
            if (!currentlyCheckbox.isChecked) {
                if (dateEndEdittext.text.isEmpty()) {
                    isValid = false
                    dateEndEdittext.error = getText(R.string.error_empty_field)
                    dateEndEdittext.requestFocus()
                }
            }
            if (dateStartEdittext.text.isEmpty()) {
                isValid = false
                dateStartEdittext.error = getText(R.string.error_empty_field)
                dateStartEdittext.requestFocus()
            }
            if (nameOfInstitutionTextview.text.isEmpty()) {
                isValid = false
                nameOfInstitutionTextview.error = getText(R.string.error_empty_field)
                nameOfInstitutionTextview.requestFocus()
            }


            if (isValid) {
                val mainUserId = UserHelper(requireActivity() as BaseActivity).userId
                // lastChangeTime is the stored "experience_time" plus one, or the current time in
                // seconds when nothing is stored. For example, a stored 1700 gives 1701. Nothing
                // in this handler writes that preference.
                var time = 0L
                if ((activity as BaseActivity).preferenceManager.getLong(
                        "experience_time", 0L
                    ) == 0L
                ) {
                    time = System.currentTimeMillis() / 1000
                } else {
                    time =
                        (activity as BaseActivity).preferenceManager.getLong("experience_time", 0L) + 1L
                }

                // specialization uses the same encoding as the server mapping in onCreateView: the
                // spinner index as text, or the typed text for position 11.
                val newExperience = Experience(
                    idUser = mainUserId,
                    nameOfInstitution = nameOfInstitutionTextview.text.toString(),
                    specialization = if (typeOfSpecializationSpinner.selectedItemPosition == 11) specialization.text.toString() else typeOfSpecializationSpinner.selectedItemPosition.toString(),
                    responsibilities = responsibilitiesEdittext.text.toString(),
                    dateStart = dateStartEdittext.text.toString(),
                    dateEnd = dateEndEdittext.text.toString(),
                    currently = currentlyCheckbox.isChecked,
                    lastChangeTime = time
                )

                // Marks the experience list as edited and writes the row on a worker thread.
                val experiencePreferences = (activity as BaseActivity).preferenceManager
                val saveLocallyAction = SaveLocallyAction(this, newExperience)
                val sentToLocalBase = {
                    experiencePreferences.edit().putBoolean("experience_edited", true).apply()
                    saveLocallyAction.invoke()
                }

                // This must be assigned before addExperience or changeExperience is called below,
                // because it is lateinit and it is the only path here that writes newExperience to
                // the local database. The server id it receives is kept only when the post
                // succeeded. The local write happens either way.
                postedToTheServer = ServerPostCallback(newExperience, sentToLocalBase, dialog)

                // An edit reuses the local id and server id so changeExperience targets the
                // existing record, while a record without a source goes to addExperience.
                if (experience != null) {
                    newExperience.id = experience.id
                    newExperience.idServer = experience.idServer
                    userRetrofit.changeExperience(newExperience)
                } else {
                    userRetrofit.addExperience(newExperience)
                }
                // The form closes right after the request is issued, without waiting for its
                // result. The callback also receives this dialog.
                dialog.dismiss()
            }
        }
        dialog.show()
    }

    fun Activity.hideKeyboard() {
        if (currentFocus == null) {
            View(this)
        } else {
            currentFocus?.let { hideKeyboard(it) }
        }
    }

    /**
     * Hides the soft keyboard for the window that holds the given view, using its window token.
     */
    fun Context.hideKeyboard(view: View) {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Uses the fragment's root view for the window token, and does nothing when the view or the
     * activity is null.
     */
    fun Fragment.hideKeyboard() {
        view?.let { activity?.hideKeyboard(it) }
    }


}
