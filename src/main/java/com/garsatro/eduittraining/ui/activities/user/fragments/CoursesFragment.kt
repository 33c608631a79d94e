/*
 * Shows a user's courses in a sortable list and runs a full-screen dialog for adding or editing a
 * course together with its linked certificates. onCreateView picks one of two sources. With no
 * other user given, it uses the view model's live list of local courses. Otherwise it converts the
 * courses in the passed server data into Course objects and shows them without the add button.
 * setAdapter rebuilds the RecyclerView adapter from listOfCourses whenever the data or the saved
 * sort choice changes. addNewCourse wires up the dialog's fields, date pickers, autocomplete and
 * certificate picker; its save button leads to saveCourseClick, which checks the input, stores a
 * server callback in postedToTheServer and then sends the course through userRetrofit.
 */
package com.garsatro.eduittraining.ui.activities.user.fragments

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.shared.SharedSortList
import com.garsatro.eduittraining.database.userdb.Certificate
import com.garsatro.eduittraining.database.userdb.Course
import com.garsatro.eduittraining.helpers.ListsFromAutoComplate
import com.garsatro.eduittraining.models.CourseForRemind
import com.garsatro.eduittraining.models.UserServerMainDataByIdResponseData
import com.garsatro.eduittraining.networking.user.UserRetrofit
import com.garsatro.eduittraining.repositories.UserRepositories
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.activities.user.UserActivity
import com.garsatro.eduittraining.ui.activities.user.adapters.CertificateInCourseListAdapter
import com.garsatro.eduittraining.ui.activities.user.adapters.CoursesListAdapter
import com.garsatro.eduittraining.ui.activities.user.adapters.PageAdapterUser
import com.garsatro.eduittraining.ui.utils.autocomplete.AutoCompleteAdapter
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
import java.util.Locale

import kotlin.jvm.internal.Ref

/**
 * Meant to be built with the four-argument constructor. The no-argument one leaves activityMain
 * null, and onCreateView then sends the user to the splash screen instead of building the list.
 */
class CoursesFragment : Fragment {
    lateinit var coursesListRecycler: RecyclerView
    private lateinit var itemDecorator: DividerItemDecoration
    /**
     * Index into sortList and selector of the four sort cases in setAdapter: 0 and 1 sort by name
     * ascending and descending, 2 and 3 by date ascending and descending. Values below zero behave
     * like 0.
     */
    private var positionSort = 0
    /**
     * Replaced by saveCourseClick before every server request, so it always refers to the course
     * of the most recent save; it takes a nullable Long and a Boolean.
     */
    lateinit var postedToTheServer: (Long?, Boolean) -> Unit
    private lateinit var textNothingFound: TextView
    lateinit var userRetrofit: UserRetrofit
    lateinit var userViewModel: UserViewModel
    /**
     * Shared by the observer, setAdapter, the duplicate-name check and the name autocomplete.
     * setAdapter may reorder this list in place when sorting by name.
     */
    var listOfCourses = mutableListOf<Course>()
    private val sortList: MutableList<String> = ArrayList<String>()
    /**
     * Each of the three handlers receives this fragment when the field is initialised, and
     * setAdapter passes all three to every CoursesListAdapter it creates.
     */
    val listenerEdit: (Course) -> Unit = CourseEditHandler(this)

    val listenerDelete: (Int) -> Unit = CourseDeleteHandler(this)

    private val shareCourse: (Course) -> Unit = ShareCourseDialogHandler(this)

    var activityMain: BaseActivity? = null
    lateinit var pageAdapterUser: PageAdapterUser
    lateinit var certificatesFragment: CertificatesFragment
    /**
     * Null means the signed-in user's own courses. Otherwise the courses come from this object,
     * the add button stays hidden and the adapter is passed false.
     */
    private var userToShow: UserServerMainDataByIdResponseData? = null

    constructor()

    constructor(activity: BaseActivity, pageAdapterUser: PageAdapterUser, certificatesFragment: CertificatesFragment, userToShow: UserServerMainDataByIdResponseData? = null) {
        this.activityMain = activity
        this.pageAdapterUser = pageAdapterUser
        this.certificatesFragment = certificatesFragment
        this.userToShow = userToShow
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_show_list, container, false)
        // activityMain is null only after the no-argument constructor, for example when the
        // framework recreates the fragment; the inflated view is returned in either case.
        if (activityMain == null) {
            (activity as UserActivity).getToSplash()
        } else {
            val mainLayout = view.findViewById<LinearLayout>(R.id.fragment_body)
            ViewUtils(requireActivity()).setupUI(mainLayout)
            val addCourse = view.findViewById<ImageView>(R.id.add_btn)
            addCourse.visibility = View.GONE
            textNothingFound = view.findViewById<TextView>(R.id.text_nothing_found)
            val layoutSort = view.findViewById<LinearLayout>(R.id.filter_sort_layout)
            val textSort = view.findViewById<TextView>(R.id.sort_text_value)

            // Name entries come first, then date entries. popupMenu reads sortList at indices 0 to
            // 3, so the two arrays together must hold at least four entries.
            val list1 = resources.getStringArray(R.array.sort_by_name)
            val list2 = resources.getStringArray(R.array.sort_by_date)
            sortList.clear()
            sortList.addAll(list1)
            sortList.addAll(list2)
            // Restores the choice that popupMenu saved under the same key; a negative value shows
            // the first label and sorts like position 0.
            positionSort = SharedSortList().getSort(requireContext(), "shared_courses")
            textSort.text = if (positionSort < 0) sortList[0] else sortList[positionSort]
            // Tapping the sort row opens the four-item menu, which updates both this label and the
            // list.
            layoutSort.setOnClickListener {
                popupMenu(layoutSort, textSort)
            }
            coursesListRecycler = view.findViewById<RecyclerView>(R.id.list_recycler)
            coursesListRecycler.layoutManager = LinearLayoutManager(context
                    , LinearLayoutManager.VERTICAL, false)

            val layoutBtn = view.findViewById<LinearLayout>(R.id.layout_btn)
            layoutBtn.visibility = View.VISIBLE
            CollapsingButton(layoutBtn, coursesListRecycler, requireActivity())
            // Kept in a field because the certificate choice dialog in addNewCourse adds this same
            // decoration, so onCreateView must run before that dialog opens.
            itemDecorator = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            context?.getDrawable(R.drawable.vertical_divider_7dp)?.let {
                itemDecorator.setDrawable(
                    it
                )
            }
            coursesListRecycler.addItemDecoration(itemDecorator)
            userViewModel = ViewModelProvider(
                this, UserViewModelFactory(
                    UserRepositories(
                        requireContext()
                    )
                )
            ).get(UserViewModel::class.java)
            // userRetrofit and userViewModel are first set here, so addNewCourse and
            // saveCourseClick depend on onCreateView having run.
            userRetrofit = CoursesUserRetrofit(this, requireContext())
            if (userToShow == null) {
                // Each emission rebuilds listOfCourses: sorting by start date descending, dropping
                // deleted courses and then reversing leaves it ordered by ascending start date
                // before setAdapter applies the chosen sort.
                userViewModel.getAllCourses.observe(viewLifecycleOwner, {
                    listOfCourses =
                        it.sortedWith(compareByDescending { it.getDataStartYYYYMMDD() })
                            .filter { !it.isDelete }
                            .toMutableList()
                    listOfCourses.reverse()
                    listOfCourses = listOfCourses.filter { !it.isDelete }.toMutableList()
                    setAdapter()

                })
                // The add button appears only for the user's own courses and opens an empty
                // dialog.
                addCourse.visibility = View.VISIBLE
                addCourse.setOnClickListener {
                    addNewCourse()
                }
            } else {
                addCourse.visibility = View.GONE
                listOfCourses.clear()
                // Each server date is split on '-' and its three parts are joined in reverse order
                // with dots, which turns year-month-day into the DD.MM.YYYY text that the dialog's
                // pickers parse. A null or empty end date becomes an empty string and marks the
                // course as current.
                userToShow!!.courses!!.forEach {
                    val dateStart = it.startDate.split("-")
                    //"DD.MM.YYYY"
                    val course = Course(
                        idUser = UserHelper(activityMain!!).userId,
                        idServer = it.id,
                        nameOfCourse = it.name,
                        nameOfInstitution = it.institution.name,
                        dateStart = "${dateStart[2]}.${dateStart[1]}.${dateStart[0]}",
                        dateEnd = if (!it.endDate.isNullOrEmpty()) {
                            val date = it.endDate!!.split("-")
                            val dateEnd = "${date[2]}.${date[1]}.${date[0]}"
                            dateEnd
                        } else "",
                        currently = it.endDate == null || it.endDate!!.isEmpty(),
                        agenda = it.agenda,
                        coachFirstName = it.coachFirstName,
                        coachLastName = it.coachLastName
                    )
                    listOfCourses.add(course)
                }
                // This branch registers no observer, so the list is built once for each view
                // creation.
                setAdapter()
            }

        }

        return view
    }

    /**
     * Each menu item saves a fixed position under the shared_courses key and redraws the list;
     * choosing the position already active does nothing. The listener returns true for every item,
     * including ids it does not handle.
     */
    private fun popupMenu(view: View, textValue: TextView) {
        val popupMenu = PopupMenu(context, view)
        popupMenu.menuInflater.inflate(R.menu.menu_sort_4_items, popupMenu.menu)
        popupMenu.show()
        popupMenu.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.sort_by_name_ascending -> {
                    if (positionSort != 0) {
                        SharedSortList().saveSort(requireContext(), "shared_courses", 0)
                        positionSort = 0
                        textValue.text = sortList[positionSort]
                        setAdapter()
                    }
                }
                R.id.sort_by_name_descending -> {
                    if (positionSort != 1) {
                        SharedSortList().saveSort(requireContext(), "shared_courses", 1)
                        positionSort = 1
                        textValue.text = sortList[positionSort]
                        setAdapter()
                    }
                }
                R.id.sort_by_date_ascending -> {
                    if (positionSort != 2) {
                        SharedSortList().saveSort(requireContext(), "shared_courses", 2)
                        positionSort = 2
                        textValue.text = sortList[positionSort]
                        setAdapter()
                    }
                }
                R.id.sort_by_date_descending -> {
                    if (positionSort != 3) {
                        SharedSortList().saveSort(requireContext(), "shared_courses", 3)
                        positionSort = 3
                        textValue.text = sortList[positionSort]
                        setAdapter()
                    }
                }
            }
            return@setOnMenuItemClickListener true
        }
    }

    private fun setAdapter() {
        // With no courses, the nothing-found text is shown and the adapter gets an empty list.
        val list: MutableList<Course> = if (listOfCourses.isNotEmpty()) {
            // sortNameASC sorts listOfCourses itself by lower-cased name, so the stored order
            // changes. sortNameDES calls it and returns a reversed view of that same list, while
            // both date sorts work on copies.
            val sortNameASC = { listOfCourses.sortWith(compareBy { it.nameOfCourse.lowercase() }); listOfCourses }
            val sortNameDES = { sortNameASC.invoke(); listOfCourses.asReversed() }

            // Courses are compared by their getDataStartYYYYMMDD value and, when those are equal,
            // by getDataEndYYYYMMDD. Of two courses with equal starts, the one with the smaller
            // end value comes first in ascending order and last in descending order.
            val sortDateASC = { listOfCourses.sortedWith(compareBy({ it.getDataStartYYYYMMDD() }, { it.getDataEndYYYYMMDD() })).toMutableList() }
            val sortDateDES = { listOfCourses.sortedWith(compareBy({ it.getDataStartYYYYMMDD() }, { it.getDataEndYYYYMMDD() })).toMutableList().asReversed() }

            var list: MutableList<Course> = mutableListOf()
            // At most one branch matches. A positive position above 3 matches none and leaves the
            // list empty while the nothing-found text stays hidden.
            if (positionSort <= 0) list = sortNameASC.invoke().filter { !it.isDelete }.toMutableList()
            if (positionSort == 1) list = sortNameDES.invoke().filter { !it.isDelete }.toMutableList()
            if (positionSort == 2) list = sortDateASC.invoke().filter { !it.isDelete }.toMutableList()
            if (positionSort == 3) list = sortDateDES.invoke().filter { !it.isDelete }.toMutableList()
            textNothingFound.visibility = View.GONE
            list
        } else {
            textNothingFound.visibility = View.VISIBLE
            mutableListOf()
        }
        // A new adapter is created on every call; the last argument is true only for the user's
        // own courses.
        val adapter = CoursesListAdapter(
            requireContext(), list, userViewModel,
            this, listenerEdit, listenerDelete,
            shareCourse, userToShow == null
        )
        coursesListRecycler.adapter = adapter
    }

    /**
     * A null course opens an empty add dialog. A given course fills the fields and loads the
     * certificates linked to it.
     */
    fun addNewCourse(course: Course? = null) {
        // These Ref holders let the observer below swap in new lists while the delete listener,
        // the choice callback and the save listener all read whatever element is current.
        val listOfCertificatesInDB = Ref.ObjectRef<MutableList<Certificate>>().apply { element = mutableListOf() }
        val listOfSelectedCertificate = Ref.ObjectRef<MutableList<Certificate>>().apply { element = mutableListOf() }
        // Written by the delete listener and passed to the choice callback, so both work with the
        // same removals within one dialog.
        val listOfRemovedCertificates = mutableListOf<Certificate>()

        val dialogTitle = LayoutInflater.from(requireContext())
            .inflate(R.layout.dialog_new_course, null)
        ViewUtils(requireActivity()).setupUI(dialogTitle)
        // The dialog is built here but shown only at the end, after every listener is attached.
        val getDialog = FullScreenDialog().createCustomDialog(requireContext(), dialogTitle)

        val dialogTitleText = dialogTitle.findViewById<TextView>(R.id.dialogTitle)
        val editName = dialogTitle.findViewById<DelayAutoCompleteTextView>(R.id.name_of_course_edittext)
        val editNameOfInstitution =
            dialogTitle.findViewById<DelayAutoCompleteTextView>(R.id.name_of_institution_edittext)
        val adapterInstitution = AutoCompleteInstitutionAdapter(requireContext()).setInstitutionList(
            ListsFromAutoComplate(requireContext()).getListOfExamsEvent()
        )
        editNameOfInstitution.setAdapter(adapterInstitution)
        editNameOfInstitution.setLoadingIndicator(
            dialogTitle.findViewById<ProgressBar>(R.id.progress_bar_institution)
        )
        // Picking an institution writes the chosen string into the field, then clears focus and
        // hides the keyboard.
        editNameOfInstitution.onItemClickListener =
            AdapterView.OnItemClickListener { parent: AdapterView<*>, _: View?, position: Int, _: Long ->
                val selected = parent.getItemAtPosition(position) as String
                editNameOfInstitution.setText(selected)
                editNameOfInstitution.clearFocus()
                ViewUtils(requireActivity()).hideKeyboard(editNameOfInstitution)
            }

        val editAgenda = dialogTitle.findViewById<EditText>(R.id.agenda_edittext)
        val editCoachFirstName = dialogTitle.findViewById<EditText>(R.id.coach_s_first_name_edittext)
        val editCoachLastName = dialogTitle.findViewById<EditText>(R.id.coach_s_last_name_edittext)
        val editDateStart = dialogTitle.findViewById<EditText>(R.id.date_start_edittext)
        val editDateEnd = dialogTitle.findViewById<EditText>(R.id.date_end_edittext)
        val checkBocCurrently = dialogTitle.findViewById<CheckBox>(R.id.checkboxCurrently)
        val recyclerView = dialogTitle.findViewById<RecyclerView>(R.id.certificates_list)
        recyclerView.layoutManager = LinearLayoutManager(requireContext()
                , LinearLayoutManager.VERTICAL, false)
        val addCertificateBtn = dialogTitle.findViewById<View>(R.id.add_btn_certificate)
        val btnBack = dialogTitle.findViewById<ImageView>(R.id.imageBack)
        val btnSave = dialogTitle.findViewById<TextView>(R.id.save_button)

        btnBack.setOnClickListener { getDialog.cancel() }
        // Checking the box hides and clears the end date, so saveCourseClick neither requires one
        // nor stores anything but an empty end date for a running course.
        checkBocCurrently.setOnCheckedChangeListener { _, p1 ->
            if (p1) {
                editDateEnd.visibility = View.GONE
                editDateEnd.setText("")
            } else {
                editDateEnd.visibility = View.VISIBLE
            }
        }
        // A certificate taken off the course is offered again in the choice dialog
        val certificateDeleteListener: (Int) -> Unit =
            AddNewCourseDeleteListener(listOfSelectedCertificate, listOfRemovedCertificates, recyclerView, this)

        if (course == null) {
            dialogTitleText.text = getText(R.string.add_new_course)
        } else {
            dialogTitleText.text = getText(R.string.edit_course)
            editName.setText(course.nameOfCourse)
            editNameOfInstitution.setText(course.nameOfInstitution)
            editAgenda.setText(course.agenda.orEmpty())
            editCoachFirstName.setText(course.coachFirstName.orEmpty())
            editCoachLastName.setText(course.coachLastName.orEmpty())
            editDateStart.setText(course.dateStart)
            editDateEnd.setText(course.dateEnd.orEmpty())

            // The checkbox is set through a Handler after 300 ms. Its change listener then hides
            // and clears the end date when course.currently is true.
            if (checkBocCurrently.isSelected != course.currently) {
                Handler().postDelayed({
                    checkBocCurrently.isChecked = course.currently
                }, 300)
            }
            // Observed with the fragment as owner. Each emission resets both the database copy and
            // the selection to the stored links and rebuilds the certificate list, so a later
            // emission replaces any changes made to the selection in the dialog.
            userViewModel.getCertificateByCourseID(course.id).observe(this, Observer { certificates ->
                listOfCertificatesInDB.element = certificates.toMutableList()
                listOfSelectedCertificate.element = certificates.toMutableList()
                addNewCourseSetAdapter(this, listOfSelectedCertificate, certificateDeleteListener, recyclerView)
            })
        }
        // Each click opens its own choice dialog and adds another observer on the certificates
        // without a course. CertificateChoiceCallback gets the shared lists and views it needs to
        // update the selection and the course's certificate list.
        addCertificateBtn.setOnClickListener {
            val dialogTitle = LayoutInflater.from(requireContext())
                .inflate(R.layout.dialog_choise_certificate, null)
            val getDialog =
                FullScreenDialog().createCustomDialog(requireContext(), dialogTitle)
            dialogTitle.findViewById<View>(R.id.imageBack).setOnClickListener { getDialog.cancel() }
            val addCertificateDialogBtn =
                dialogTitle.findViewById<ImageButton>(R.id.add_btn_certificate)
            val recyclerViewCertificateList =
                dialogTitle.findViewById<RecyclerView>(R.id.certificates_list)
            recyclerViewCertificateList.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            // Reuses the divider created in onCreateView.
            recyclerViewCertificateList.addItemDecoration(itemDecorator
            )
            // The choice list is filled from the first emission after this click
            val btnClick = Ref.BooleanRef().apply { element = true }
            userViewModel.getAllCertificatesWhoseDonTHaveCourse.observe(this, Observer(
                CertificateChoiceCallback(
                    listOfRemovedCertificates,
                    listOfSelectedCertificate,
                    addCertificateDialogBtn,
                    btnClick,
                    this@CoursesFragment,
                    recyclerViewCertificateList,
                    getDialog,
                    editName,
                    editNameOfInstitution,
                    certificateDeleteListener,
                    recyclerView
                )
            ))
        }
        // The picker opens on the start date already entered, or on today if the field is empty or
        // cannot be parsed.
        editDateStart.setOnClickListener {
            val settedYear = Calendar.getInstance()
            if (editDateStart.text.isNotEmpty()) {
                settedYear.time = DateUtils().getDateFromString(editDateStart.text.toString(), "dd.MM.yyyy")
                    ?: Calendar.getInstance().time
            }
            // month is zero-based, so 1 is added, and day and month are padded to two digits: day
            // 5 of month index 2 gives 05.03 followed by the year.
            val datePicker = DatePickerDialog(
                requireContext(), { _, year, month, dayOfMonth ->
                    editDateStart.setText(
                        "${if (dayOfMonth<=9) "0$dayOfMonth" else dayOfMonth}." +
                                "${if (month+1<=9) "0${month+1}" else month+1}." +
                                "$year"
                    )
                }, settedYear.get(Calendar.YEAR), settedYear.get(Calendar.MONTH),
                settedYear.get(Calendar.DAY_OF_MONTH)
            )
            // The latest selectable start is the end date if that is earlier than now, otherwise
            // now; with no end date it is now.
            if (editDateEnd.text.isNotEmpty()) {
                val date = DateUtils().getDateFromString(editDateEnd.text.toString(), "dd.MM.yyyy")!!
                datePicker.datePicker.maxDate = if (date.time> Date().time)
                    Date().time
                else
                    date.time
            } else {
                datePicker.datePicker.maxDate = Date().time
            }
            datePicker.show()

        }
        // The end picker opens on the entered end date, or on today if there is none or it cannot
        // be parsed.
        editDateEnd.setOnClickListener {
            val settedYear = Calendar.getInstance()
            if (editDateEnd.text.isNotEmpty()) {
                settedYear.time = DateUtils().getDateFromString(editDateEnd.text.toString(), "dd.MM.yyyy")
                    ?: Calendar.getInstance().time
            }
            val datePicker = DatePickerDialog(
                requireContext(), { _, year, month, dayOfMonth ->
                    editDateEnd.setText(
                        "${if (dayOfMonth<=9) "0$dayOfMonth" else dayOfMonth}." +
                                "${if (month+1<=9) "0${month+1}" else month+1}." +
                                "$year"
                    )
                }, settedYear.get(Calendar.YEAR), settedYear.get(Calendar.MONTH),
                settedYear.get(Calendar.DAY_OF_MONTH)
            )
            // The end picker cannot go before the entered start date.
            if (editDateStart.text.isNotEmpty()) {
                val date = DateUtils().getDateFromString(editDateStart.text.toString(), "dd.MM.yyyy")!!
                datePicker.datePicker.minDate = date.time
            }
            // With more than ten courses still running, the end date may not lie in the future
            Thread{
                // The count runs on a background thread while the picker is already on screen, so
                // the limit can reach the open picker a moment later. Courses marked current or
                // with a null end date are always counted.
                val test = activityMain!!.userViewModel.getAllCoursesNotLive().filter {
                    if (it.dateEnd != null && !it.currently) {
                        val date = DateUtils().getDateFromString(it.getDataEndYYYYMMDD()!!)?.time?: Date().time
                        date >= Date().time
                    } else true
                }
                // A count of 11 or more sets the limit; exactly 10 leaves future end dates
                // allowed.
                if (test.size>10) {
                    activityMain!!.runOnUiThread {
                        datePicker.datePicker.maxDate = Date().time
                    }
                }
            }.start()

            datePicker.show()
        }
        // Suggestions start after four typed characters. The supplier drops suggestions whose
        // names match existing courses, compared in lower case with Locale.ROOT.
        editName.setThreshold(4)
        editName.setAdapter(
            AutoCompleteAdapter(requireContext())
                .setList {
                    var list = ListsFromAutoComplate(requireContext()).getAllCourses() as MutableList<CourseForRemind>
                    listOfCourses.forEach {
                        // Only the first suggestion with a matching name is looked up, but the
                        // filter then drops every suggestion that shares its nameId.
                        val count = list.find { item ->
                            item.name.lowercase(Locale.ROOT) == it.nameOfCourse.lowercase(Locale.ROOT)
                        }
                        if (count != null) {
                            list = list.filter { item ->
                                item.nameId != count.nameId
                            } as MutableList<CourseForRemind>
                        }
                    }
                    list
                }
        )
        editName.setLoadingIndicator(
            dialogTitle.findViewById<ProgressBar>(R.id.progress_bar)
        )

        editName.onItemClickListener =
            AdapterView.OnItemClickListener(fun(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                // A chosen suggestion also fills the institution field with its institution_1
                // value.
                val getObject: CourseForRemind = parent.getItemAtPosition(position) as CourseForRemind
                editName.setText(getObject.name)
                editNameOfInstitution.setText(getObject.institution_1)
                editName.clearFocus()
                ViewUtils(requireActivity()).hideKeyboard(editName)
            })
        // The save listener gets every field, the edited course or null, the dialog and both
        // certificate holders, which are the same values saveCourseClick takes.
        btnSave.setOnClickListener(
            CoursesFragmentSaveClickListener(
                editName, editNameOfInstitution, editCoachLastName, this, editCoachFirstName,
                checkBocCurrently, editDateEnd, editDateStart, course, editAgenda, getDialog,
                listOfCertificatesInDB, listOfSelectedCertificate
            )
        )

        getDialog.show()
    }

    companion object {
        /**
         * Creates a fresh adapter over the current selection. It is called again whenever the
         * holder's element is replaced, so the list shows the new object.
         */
        fun addNewCourseSetAdapter(
            fragment: CoursesFragment,
            listOfSelectedCertificate: Ref.ObjectRef<MutableList<Certificate>>,
            listenerDelete: (Int) -> Unit,
            certificatesList: RecyclerView
        ) {
            certificatesList.adapter = CertificateInCourseListAdapter(
                fragment.requireContext(), listOfSelectedCertificate.element, listenerDelete
            )
        }

        /**
         * Save button of the course dialog; a null course adds a new one, otherwise it is edited.
         */
        fun saveCourseClick(
            editName: DelayAutoCompleteTextView,
            editNameOfInstitution: DelayAutoCompleteTextView,
            editCoachLastName: EditText,
            fragment: CoursesFragment,
            editCoachFirstName: EditText,
            checkBocCurrently: CheckBox,
            editDateEnd: EditText,
            editDateStart: EditText,
            course: Course?,
            editAgenda: EditText,
            getDialog: AlertDialog,
            listOfCertificatesInDB: Ref.ObjectRef<MutableList<Certificate>>,
            listOfSelectedCertificate: Ref.ObjectRef<MutableList<Certificate>>,
            v: View
        ): Unit = with(fragment) {
            // Double spaces are removed from both names before the checks, and the cleaned text
            // stays in the fields even when a check fails.
            editNameOfInstitution.setText(StringUtils().deleteDoubleSpaces(editNameOfInstitution.text.toString()))
            editName.setText(StringUtils().deleteDoubleSpaces(editName.text.toString()))
            // Every check runs and marks its own field, so all errors show at once. Focus ends on
            // the last failing field in order: coach last name, coach first name, end date, start
            // date, institution, course name.
            var test = true
            // Coach names are optional. A non-empty one must pass checkName after double spaces
            // are removed, but the saved value is read from the field as typed.
            if (editCoachLastName.text.isNotEmpty() && !StringUtils().checkName(
                    StringUtils().deleteDoubleSpaces(
                    editCoachLastName.text.toString()
                ))) {
                editCoachLastName.error = getText(R.string.wrong_field_error)
                editCoachLastName.requestFocus()
                test = false
            }
            if (editCoachFirstName.text.isNotEmpty() && !StringUtils().checkName(
                    StringUtils().deleteDoubleSpaces(editCoachFirstName.text.toString())
                )) {
                editCoachFirstName.error = getText(R.string.wrong_field_error)
                editCoachFirstName.requestFocus()
                test = false
            }


            // The end date is required only when the course is not current.
            if (!checkBocCurrently.isChecked) {
                if (editDateEnd.text.isEmpty()) {
                    editDateEnd.error = getText(R.string.error_empty_field)
                    editDateEnd.requestFocus()
                    test = false
                }
            }
            if (editDateStart.text.isEmpty()) {
                editDateStart.error = getText(R.string.error_empty_field)
                editDateStart.requestFocus()
                test = false
            }
            if (editNameOfInstitution.text.isEmpty()) {
                editNameOfInstitution.error = getText(R.string.error_empty_field)
                editNameOfInstitution.requestFocus()
                test = false
            }
            // Names are compared in lower case with Locale.ROOT against every course in
            // listOfCourses.
            if (editName.text.isNotEmpty()) {
                val sameCourse = listOfCourses.find {
                    it.nameOfCourse.lowercase(Locale.ROOT) == editName.text.toString().lowercase(Locale.ROOT)
                }
                // A duplicate name is rejected while adding, and when editing if the match is a
                // different course.
                if (sameCourse != null && (course == null || sameCourse.id != course.id)) {
                    editName.error = getString(R.string.this_course_is_included_in_your_course_list)
                    editName.requestFocus()
                    test = false
                }
            }  else {
                editName.error = getText(R.string.error_empty_field)
                editName.requestFocus()
                test = false
            }
            // If any check failed, nothing is saved and the dialog stays open with its error
            // marks.
            if (!test) return@with
            // lastChangeTime is the current time in epoch seconds when course_time is 0 or
            // missing, and otherwise the stored value plus one: a stored 1000 gives 1001.
            val newCourse = Course(
                idUser = UserHelper(activityMain!!).userId,
                nameOfCourse = editName.text.toString(),
                nameOfInstitution = editNameOfInstitution.text.toString(),
                dateStart = editDateStart.text.toString(),
                dateEnd = editDateEnd.text.toString(),
                currently = checkBocCurrently.isChecked,
                agenda = editAgenda.text.toString(),
                coachFirstName = editCoachFirstName.text.toString(),
                coachLastName = editCoachLastName.text.toString(),
                lastChangeTime = if (activityMain!!.preferenceManager.getLong("course_time",0L) == 0L)
                    (System.currentTimeMillis()/1000)
                else activityMain!!.preferenceManager.getLong("course_time",0L)+1L
            )
            // This runs only when postedToTheServer is invoked. By then newCourse.id has been
            // copied from the edited course, so an edit replaces the row and a new course, whose id
            // is still 0, is inserted; the certificate links follow the selection.
            val sentToLocalBase = SentToLocalBaseAction(
                fragment, Ref.LongRef(), newCourse, listOfCertificatesInDB, listOfSelectedCertificate
            )
            // Assigned before the request, so the fragment field already refers to this course
            // when the request is made. ServerIdCallback receives the new course, the local save
            // action and the dialog.
            postedToTheServer = ServerIdCallback(newCourse, sentToLocalBase, getDialog)
            // An edit copies the original's local and server ids onto the new course before
            // changeCourse. A new course goes to addCourse with no ids copied.
            when {
                course!=null -> {
                    newCourse.id = course.id
                    newCourse.idServer = course.idServer
                    userRetrofit.changeCourse(newCourse)
                }
                else -> userRetrofit.addCourse(newCourse)
            }

            // The dialog closes as soon as the request is issued, without waiting for its result.
            getDialog.dismiss()
        }
    }
}
