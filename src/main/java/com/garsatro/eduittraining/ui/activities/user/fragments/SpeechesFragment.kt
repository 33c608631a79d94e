/*
 * Shows a list of speeches, either the current user's own speeches read from the local database
 * through UserViewModel or, when userToShow is given, a read-only list built from that user's
 * server data. onCreateView wires up the sort control, the RecyclerView and a UserRetrofit whose
 * callbacks report server results through postedToTheServer. setAdapter rebuilds the adapter
 * whenever the data or the sort choice changes. Adding and editing go through addNewSpeech, which
 * checks the dialog, sends the speech to the server and then stores it locally. Deleting flags the
 * speech locally first, offers a Snackbar undo, and deletes it on the server after a delay.
 */
package com.garsatro.eduittraining.ui.activities.user.fragments

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.shared.SharedSortList
import com.garsatro.eduittraining.database.userdb.Speech
import com.garsatro.eduittraining.models.AddOrChangeSpeechResponse
import com.garsatro.eduittraining.models.AddSpeechDataResponse
import com.garsatro.eduittraining.models.UserServerMainDataByIdResponseData
import com.garsatro.eduittraining.networking.user.UserRetrofit
import com.garsatro.eduittraining.repositories.UserRepositories
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.activities.user.UserActivity
import com.garsatro.eduittraining.ui.activities.user.adapters.SpeechesListAdapter
import com.garsatro.eduittraining.ui.utils.collapsing.CollapsingButton
import com.garsatro.eduittraining.ui.utils.dialogs.CustomDialog
import com.garsatro.eduittraining.ui.utils.dialogs.FullScreenDialog
import com.garsatro.eduittraining.ui.viewModels.UserViewModel
import com.garsatro.eduittraining.ui.viewModels.UserViewModelFactory
import com.garsatro.eduittraining.utils.DateUtils
import com.garsatro.eduittraining.utils.StringUtils
import com.garsatro.eduittraining.utils.UrlHelper
import com.garsatro.eduittraining.utils.UserHelper
import com.garsatro.eduittraining.utils.ViewUtils

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.joda.time.DateTime

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class SpeechesFragment() : Fragment() {
    /**
     * Stays null only when the fragment is built through the no-arg constructor; onCreateView then
     * calls getToSplash and returns the bare inflated view without any setup. When true,
     * onCreateView opens the add dialog once and resets the flag to false.
     */
    private var linkedSpeeches: Boolean? = null
    /**
     * When null, the list shows the current user's speeches and can be edited; otherwise it shows
     * this user's speeches with the add button hidden and isUser set to false in the adapter.
     */
    private var userToShow: UserServerMainDataByIdResponseData? = null

    constructor(linkedSpeeches: Boolean, userToShow: UserServerMainDataByIdResponseData? = null) : this() {
        this.linkedSpeeches = linkedSpeeches
        this.userToShow = userToShow
    }

    private lateinit var textNothingFound: TextView
    /**
     * Index into sortList: 0 is name ascending, 1 is name descending, 2 is date ascending and 3 is
     * date descending, as set by popupMenu; a negative value is treated like 0.
     */
    private var positionSort = 0
    /**
     * Assigned in addNewSpeech's save handler before addSpeech or changeSpeech is called, because
     * the userRetrofit callbacks invoke it to report the outcome; calling those callbacks before
     * any save has run would hit an uninitialised lateinit.
     */
    lateinit var postedToTheServer: (newId: Long?, isPosted: Boolean) -> Unit
    /**
     * Set to the time of the latest undo tap in listenerDelete.
     */
    var returnCertificate: Long = 0
    lateinit var speechesListRecycler: RecyclerView
    lateinit var userRetrofit: UserRetrofit
    /**
     * Backing data for setAdapter; the name sorts reorder this list in place.
     */
    var listOfSpeech: MutableList<Speech> = ArrayList()
    /**
     * Type code of the speech in the dialog: 1 is workshop, 2 is presentation and 3 is discussion
     * panel. It is stored as a string in typeOfOccurrence.
     */
    var itemSpeechTypeList = 1

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val root = inflater.inflate(R.layout.fragment_show_list, container, false)

        if (linkedSpeeches == null) {
            (activity as UserActivity).getToSplash()
        } else {

            val fragmentBody = root.findViewById(R.id.fragment_body) as LinearLayout
            ViewUtils(requireActivity()).setupUI(fragmentBody)

            textNothingFound = root.findViewById(R.id.text_nothing_found) as TextView


            val filterSortLayout = root.findViewById(R.id.filter_sort_layout) as LinearLayout
            val sortTextValue = root.findViewById(R.id.sort_text_value) as TextView

            val sortListByName = resources.getStringArray(R.array.sort_by_name)
            val sortListByDate = resources.getStringArray(R.array.sort_by_date)
            // The name entries are added first and the date entries after them, because popupMenu
            // reads entries 0 to 3 by position to label the chosen sort.
            sortList.clear()
            sortList.addAll(sortListByName)
            sortList.addAll(sortListByDate)


            // Restores the last sort choice saved under "shared_speeches"; a negative value shows
            // the first label.
            positionSort = SharedSortList().getSort(requireContext(), "shared_speeches")
            sortTextValue.text = if (positionSort < 0) {
                sortList[0]
            } else {
                sortList[positionSort]
            }


            filterSortLayout.setOnClickListener {
                popupMenu(filterSortLayout, sortTextValue)
            }


            speechesListRecycler = root.findViewById(R.id.list_recycler) as RecyclerView

            speechesListRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

            val layoutBtn = root.findViewById(R.id.layout_btn) as LinearLayout
            layoutBtn.visibility = View.VISIBLE
            CollapsingButton(layoutBtn, speechesListRecycler, activity = requireActivity())


            val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            val horizontalDivider = context?.getDrawable(R.drawable.vertical_divider_7dp)
            horizontalDivider?.let { dividerItemDecoration.setDrawable(it) }
            speechesListRecycler.addItemDecoration(dividerItemDecoration)

            val addBtn = root.findViewById(R.id.add_btn) as ImageButton


            val appContext = requireContext().applicationContext
            // Server callbacks; this instance is also the one listenerDelete and addNewSpeech use
            // to send requests.
            userRetrofit = object : UserRetrofit(requireContext()) {
                override fun speechAdd(speech: Speech, response: AddOrChangeSpeechResponse?, isAdded: Boolean) {
                    // A successful add passes on the server id parsed from the response data as
                    // AddSpeechDataResponse, or null when the response has no data. A failed add
                    // passes (null, false), and postedToTheServer still stores the speech locally.
                    if (response != null && isAdded) {
                        if (response.data == null) {
                            postedToTheServer(null, true)
                        } else {
                            postedToTheServer(
                                response.getDataClass(
                                    baseActivity,
                                    AddSpeechDataResponse::class.java
                                )?.id,
                                true
                            )
                        }
                    } else {
                        postedToTheServer(null, false)
                    }
                }

                override fun speechChanged(speech: Speech, response: AddOrChangeSpeechResponse?, isChanged: Boolean) {
                    postedToTheServer(null, isChanged)
                }

                // Once the server confirms the delete, the local row is removed by its local id
                // off the main thread; a failed delete leaves the row flagged isDelete.
                override fun speechDeleted(speech: Speech, deleted: Boolean) {
                    Thread {
                        if (deleted) {
                            try {
                                Thread {
                                    UserRepositories(appContext).deleteSpeechById(speech.id)
                                }.start()
                            } catch (err: Exception) {
                            }
                        }
                    }.start()
                }


            }


            // Own speeches come from the local database and are refreshed on every change the view
            // model emits.
            if (userToShow == null) {
                val userViewModelFactory = UserViewModelFactory(UserRepositories(requireContext()))
                val userViewModel = ViewModelProvider(this, userViewModelFactory).get(UserViewModel::class.java)
                val observer = userViewModel.gelAllSpeech
                observer.observe(
                    this,
                    Observer { speechList ->
                        // Date key: "dd.MM.yyyy" (or shorter forms) turned into a yyyyMMdd number
                        listOfSpeech = speechList!!.sortedByDescending {
                            val d = it.date.split(".")
                            when (d.size) {
                                1 -> (d[0] + "0101").toInt()
                                2 -> (d[1] + d[0] + "01").toInt()
                                3 -> (d[2] + d[1] + d[0]).toInt()
                                else -> "".toInt()
                            }
                        }.filter { !it.isDelete }.toMutableList()
                        listOfSpeech.reverse()
                        setAdapter()
                    })

                addBtn.visibility = View.VISIBLE
                addBtn.setOnClickListener { addNewSpeech() }

                // Opens the add dialog at most once, because the flag is cleared before the dialog
                // is shown.
                if (linkedSpeeches == true) {
                    linkedSpeeches = false
                    addNewSpeech()
                }
            } else {
                addBtn.visibility = View.GONE
                listOfSpeech.clear()
                // Server speeches are turned into Speech objects owned by the current user id, and
                // their dates are converted from "yyyy-MM-dd" to the "dd.MM.yyyy" form that the
                // date sorts and the dialog expect, e.g. "2021-03-05" becomes "05.03.2021".
                for (i in userToShow!!.speeches) {
                    val userId = (requireActivity() as BaseActivity).let { UserHelper(it).userId }
                    listOfSpeech.add(
                        Speech(
                            idUser = userId,
                            idServer = i.id,
                            nameOfSpeech = i.name,
                            topicOfTheSpeech = i.topic,
                            typeOfOccurrence = i.type.toString(),
                            date = DateUtils().convertDateFormat(i.date, "yyyy-MM-dd", "dd.MM.yyyy"),
                            urlOfSpeech = i.url
                        )
                    )
                }
                setAdapter()
            }


        }

        return root
    }

    private val sortList: ArrayList<String> = ArrayList()
    /**
     * Each item saves its position and relabels the control only when the choice changes, so
     * picking the current sort again does not rebuild the adapter.
     */
    private fun popupMenu(textView: LinearLayout, sortTextValue: TextView) {
        val popupMenu = PopupMenu(context, textView)
        popupMenu.menuInflater.inflate(R.menu.menu_sort_4_items, popupMenu.menu)
        popupMenu.show()
        popupMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.sort_by_name_ascending -> {
                    if (positionSort != 0) {
                        SharedSortList().saveSort(requireContext(), "shared_speeches", 0)
                        positionSort = 0
                        sortTextValue.text = sortList[0]
                        setAdapter()
                    }
                }
                R.id.sort_by_name_descending -> {
                    if (positionSort != 1) {
                        SharedSortList().saveSort(requireContext(), "shared_speeches", 1)
                        positionSort = 1
                        sortTextValue.text = sortList[1]
                        setAdapter()
                    }
                }
                R.id.sort_by_date_ascending -> {
                    if (positionSort != 2) {
                        SharedSortList().saveSort(requireContext(), "shared_speeches", 2)
                        positionSort = 2
                        sortTextValue.text = sortList[2]
                        setAdapter()
                    }
                }
                R.id.sort_by_date_descending -> {
                    if (positionSort != 3) {
                        SharedSortList().saveSort(requireContext(), "shared_speeches", 3)
                        positionSort = 3
                        sortTextValue.text = sortList[3]
                        setAdapter()
                    }
                }
            }
            true
        }

    }


    /**
     * Builds a fresh SpeechesListAdapter from listOfSpeech ordered by positionSort. With an empty
     * list, sortedList stays empty and the "nothing found" text is shown, but an adapter is still
     * set so that old rows are cleared.
     */
    private fun setAdapter() {
        var sortedList = mutableListOf<Speech>()
        if (listOfSpeech.isNotEmpty()) {

            // Sorts listOfSpeech itself and returns it. sortWith is stable, so speeches with equal
            // names keep their previous order, which is the date order after the observer runs.
            val sortByNameASC = {
                listOfSpeech.sortWith { e1, e2 ->
                    StringUtils().sortString(e1.nameOfSpeech, e2.nameOfSpeech)
                }
                listOfSpeech
            }

            // asReversed returns a reversed view of listOfSpeech rather than a copy.
            val sortByNameDES = {
                sortByNameASC.invoke().asReversed()
            }

            // Returns a new list. The first key is the same for every speech, so the order comes
            // only from the yyyyMMdd key, e.g. "05.03.2021" gives 20210305, which sorts before
            // 20211201.
            val sortByDateASC = {
                listOfSpeech.sortedWith(compareBy<Speech> { Int.MAX_VALUE }.thenBy {
                    val d = it.date.split(".")
                    when (d.size) {
                        1 -> (d[0] + "0101").toInt()
                        2 -> (d[1] + d[0] + "01").toInt()
                        3 -> (d[2] + d[1] + d[0]).toInt()
                        else -> "".toInt()
                    }
                }).toMutableList()
            }

            val sortByDateDES = {
                sortByDateASC.invoke().asReversed()
            }

            // positionSort values below 0 fall into the name-ascending case; values above 3 match
            // no branch and leave sortedList empty.
            if (positionSort <= 0) {
                sortedList = sortByNameASC.invoke()
            }
            if (positionSort == 1) {
                sortedList = sortByNameDES.invoke()
            }
            if (positionSort == 2) {
                sortedList = sortByDateASC.invoke()
            }
            if (positionSort == 3) {
                sortedList = sortByDateDES.invoke()
            }
            textNothingFound.visibility = View.GONE

        } else {
            textNothingFound.visibility = View.VISIBLE
        }


        speechesListRecycler.adapter = SpeechesListAdapter(
            context = requireContext(),
            speechList = sortedList,
            listenerEdit = listenerEdit,
            listenerDelete = listenerDelete,
            shared = shareSpeeches,
            isUser = (userToShow == null)
        )
    }

    /**
     * Opens the dialog in edit mode, pre-filled from the tapped speech.
     */
    private val listenerEdit = { selectedSpeech: Speech -> addNewSpeech(selectedSpeech) }

    /**
     * Soft-deletes the speech at once, gives a Snackbar undo, and after 4000 ms asks the server to
     * delete it unless undo was pressed. A position outside the adapter's list does nothing.
     */
    private val listenerDelete = { selectedPosition: Int ->
        val shownList = (speechesListRecycler.adapter as SpeechesListAdapter).getData()
        if (shownList.size > selectedPosition) {
            // selectedPosition is an adapter position, so the item is looked up in the adapter's
            // list, which holds the displayed order.
            val deleteSpeech = shownList[selectedPosition]

            // Cleared by the undo action; the delayed thread reads it to decide whether to delete
            // on the server.
            var deletePhoto = true

            // The earlier "speech_edited" value is kept so that undo can put it back, since the
            // delete sets the flag to true.
            val oldSpeechEdited = (context as BaseActivity).preferenceManager.getBoolean("speech_edited", false)

            // The speech is flagged isDelete and written back with insertSpeech, so the observer
            // drops it from the list without removing the row.
            GlobalScope.launch {
                deleteSpeech.isDelete = true
                requireContext().let { UserRepositories(it).insertSpeech(deleteSpeech) }
            }
            (context as BaseActivity).preferenceManager.edit().putBoolean("speech_edited", true).apply()

            (speechesListRecycler.adapter as SpeechesListAdapter).removeItem(selectedPosition)

            val snackbar = Snackbar.make(
                speechesListRecycler, getString(R.string.item_has_been_removed_from_the_list), Snackbar.LENGTH_LONG
            )
            // Undo clears the flag, writes the speech back, restores the preference and puts the
            // item back at its old adapter position.
            snackbar.setAction(getString(R.string.undo)) {
                returnCertificate = System.currentTimeMillis()
                GlobalScope.launch {
                    deleteSpeech.isDelete = false
                    (context as BaseActivity).preferenceManager.edit().putBoolean("speech_edited", oldSpeechEdited)
                        .apply()
                    requireContext().let { UserRepositories(it).insertSpeech(deleteSpeech) }

                }
                (speechesListRecycler.adapter as SpeechesListAdapter).restoreItem(deleteSpeech, selectedPosition)
                deletePhoto = false
            }

            // Deletes the speech on the server unless the removal is undone in time
            object : Thread() {
                /**
                 * Speeches with idServer -1 were never stored on the server, so only the local
                 * flag applies to them. Otherwise deleteSpeech runs, and its speechDeleted
                 * callback removes the local row.
                 */
                override fun run() {
                    sleep(4000)
                    if (deletePhoto) {
                        if (deleteSpeech.idServer != -1L) {
                            userRetrofit.deleteSpeech(deleteSpeech)
                        }
                    }
                }
            }.start()


            // The Snackbar is shown after the timer thread starts, so the 4000 ms wait counts from
            // just before it appears.
            snackbar.show()
        }

    }

    /**
     * Shows the speech's fields in a CustomDialog. The URL row is hidden when urlOfSpeech is null,
     * and typeOfOccurrence is shown as the stored code.
     */
    private val shareSpeeches: (Speech) -> Unit = { selectedSpeech: Speech ->
        val viewAbout = LayoutInflater.from(context).inflate(R.layout.latout_speeches_details, null)
        viewAbout.findViewById<TextView>(R.id.name).text = selectedSpeech.nameOfSpeech
        viewAbout.findViewById<TextView>(R.id.topic_of_the_speech_value).text = selectedSpeech.topicOfTheSpeech
        viewAbout.findViewById<TextView>(R.id.type_of_occurrence_value).text = selectedSpeech.typeOfOccurrence
        viewAbout.findViewById<TextView>(R.id.date_value).text = selectedSpeech.date
        if (selectedSpeech.urlOfSpeech != null) {
            viewAbout.findViewById<TextView>(R.id.url_value).text = selectedSpeech.urlOfSpeech
            viewAbout.findViewById<LinearLayout>(R.id.url_layout).visibility = View.VISIBLE
        } else {
            viewAbout.findViewById<LinearLayout>(R.id.url_layout).visibility = View.GONE
        }


        CustomDialog(
            context = requireContext(), view = viewAbout
        ).showDialog()

    }


    /**
     * With null the dialog adds a new speech; otherwise it edits selectedSpeech. Saving checks the
     * fields, builds a new Speech and sends it through userRetrofit; postedToTheServer then stores
     * it locally.
     */
    fun addNewSpeech(selectedSpeech: Speech? = null) {
        val mDialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_new_speeches, null)
        ViewUtils(requireActivity()).setupUI(mDialogView)

        val mDialog = FullScreenDialog().createCustomDialog(requireContext(), mDialogView)
        val topTitle = mDialogView.findViewById<TextView>(R.id.dialogTitle)
        val nameOfSpeechEditText = mDialogView.findViewById<EditText>(R.id.name_of_speech_edittext)
        val topicOfTheSpeechEditText = mDialogView.findViewById<EditText>(R.id.topic_of_the_speech_edittext)
        val typeOfOccurrenceEditText = mDialogView.findViewById<EditText>(R.id.type_of_occurrence_edittext)
        val dateEditText = mDialogView.findViewById<EditText>(R.id.date_edittext)
        val urlOfSpeechEditText = mDialogView.findViewById<EditText>(R.id.url_of_speech_edittext)
        val cancelButton = mDialogView.findViewById<ImageView>(R.id.imageBack)
        val saveButton = mDialogView.findViewById<TextView>(R.id.save_button)


        cancelButton.setOnClickListener { mDialog.cancel() }


        typeOfOccurrenceEditText.setOnClickListener { popupMenuSpeechesType(typeOfOccurrenceEditText, it as EditText) }

        if (selectedSpeech == null) {
            topTitle.text = getText(R.string.add_new_speech)
        } else {
            topTitle.text = getText(R.string.edit_speech)

            nameOfSpeechEditText.setText(selectedSpeech.nameOfSpeech)
            topicOfTheSpeechEditText.setText(selectedSpeech.topicOfTheSpeech)
            // A type that is not numeric leaves itemSpeechTypeList at whatever value it held
            // before, and the label below follows that value.
            if (selectedSpeech.typeOfOccurrence.toIntOrNull() != null) {
                itemSpeechTypeList = selectedSpeech.typeOfOccurrence.toInt()
            }

            typeOfOccurrenceEditText.setText(
                when (itemSpeechTypeList) {
                    2 -> requireContext().getString(R.string.presentation)
                    3 -> requireContext().getString(R.string.discussion_panel)
                    else -> requireContext().getString(R.string.workshop)
                }
            )

            dateEditText.setText(selectedSpeech.date)
            urlOfSpeechEditText.setText(selectedSpeech.urlOfSpeech ?: "")

        }

        // The picker starts on the date already in the field, or today when the field is empty.
        dateEditText.setOnClickListener { it ->
            val calendar: Calendar = Calendar.getInstance()
            if (dateEditText.text.isNotEmpty()) {
                calendar.time =
                    DateUtils().getDateFromString(dateEditText.text.toString(), "dd.MM.yyyy")
            }
            val datePickerDialog = DatePickerDialog(
                requireContext(),
                { _, year, month, dayOfMonth ->
                    (it as EditText).setText("${if (dayOfMonth <= 9) "0$dayOfMonth" else "$dayOfMonth"}.${if (month + 1 <= 9) "0${month + 1}" else "${month + 1}"}.$year")
                },
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH]
            )
            // The same Calendar is reused after the picker is built to compute the lower bound:
            // exactly 40 years before now. The upper bound is the current time, so future dates
            // cannot be picked.
            calendar.time = DateTime.now().minusYears(40).toDate()
            datePickerDialog.datePicker.minDate = calendar.timeInMillis
            datePickerDialog.datePicker.maxDate = Date().time
            datePickerDialog.show()

        }

        saveButton.setOnClickListener {

            // Each text field is cleaned with deleteDoubleSpaces and written back before the empty
            // checks, so those checks see the cleaned text.
            nameOfSpeechEditText.setText(
                StringUtils().deleteDoubleSpaces(nameOfSpeechEditText.text.toString())
            )

            topicOfTheSpeechEditText.setText(
                StringUtils().deleteDoubleSpaces(topicOfTheSpeechEditText.text.toString())
            )

            typeOfOccurrenceEditText.setText(
                StringUtils().deleteDoubleSpaces(
                    typeOfOccurrenceEditText.text.toString()
                )
            )

            var authorization = true
            // The URL is checked only when one was entered; an empty URL is allowed.
            if (urlOfSpeechEditText.text.isNotEmpty()) {
                authorization = UrlHelper().check(requireContext(), urlOfSpeechEditText).isCorrectly
            }

            // The checks run from the bottom field up, and each failing check calls requestFocus.
            // Focus therefore ends on the topmost empty field: name, then topic, then type, then
            // date.
            if (dateEditText.text.isEmpty()) {
                authorization = false
                dateEditText.error = getText(R.string.error_empty_field)
                dateEditText.requestFocus()
            }


            if (typeOfOccurrenceEditText.text.isEmpty()) {
                authorization = false
                typeOfOccurrenceEditText.error = getText(R.string.error_empty_field)
                typeOfOccurrenceEditText.requestFocus()
            }

            if (topicOfTheSpeechEditText.text.isEmpty()) {
                authorization = false
                topicOfTheSpeechEditText.error = getText(R.string.error_empty_field)
                topicOfTheSpeechEditText.requestFocus()
            }

            if (nameOfSpeechEditText.text.isEmpty()) {
                authorization = false
                nameOfSpeechEditText.error = getText(R.string.error_empty_field)
                nameOfSpeechEditText.requestFocus()
            }


            if (authorization) {
                // lastChangeTime is the current time in seconds when "speech_time" is unset (0);
                // otherwise it is the stored value plus one, e.g. 1000 gives 1001.
                val speech = Speech(
                    idUser = (requireActivity() as BaseActivity).let { UserHelper(it).userId },
                    nameOfSpeech = nameOfSpeechEditText.text.toString(),
                    topicOfTheSpeech = topicOfTheSpeechEditText.text.toString(),
                    typeOfOccurrence = itemSpeechTypeList.toString(),
                    date = dateEditText.text.toString(),
                    urlOfSpeech = urlOfSpeechEditText.text.toString(),
                    lastChangeTime = if ((activity as BaseActivity).preferenceManager.getLong(
                            "speech_time",
                            0L
                        ) == 0L
                    ) {
                        System.currentTimeMillis() / 1000
                    } else {
                        (activity as BaseActivity).preferenceManager.getLong(
                            "speech_time",
                            0L
                        ) + 1L
                    }
                )

                val speechPreferences = (activity as BaseActivity).preferenceManager
                val speechContext = requireContext().applicationContext
                // Marks "speech_edited" and stores the speech locally on a separate thread. It
                // uses the application context captured here, so the insert does not need the
                // fragment.
                val postToServer = {
                    speechPreferences.edit()
                        .putBoolean("speech_edited", true).apply()
                    Thread {
                        UserRepositories(speechContext).insertSpeech(speech)
                    }.start()
                }

                // The speech is stored locally whatever the server result. It gets the server id
                // only on a successful add that returned one; on success or failure the dialog is
                // then dismissed.
                postedToTheServer = { newId, posted ->
                    if (posted && newId != null) {
                        speech.idServer = newId
                    }
                    postToServer()
                    mDialog.dismiss()
                }


                // When editing, the local id is carried over. A speech that never reached the
                // server (idServer -1) is added instead of changed, and an existing one keeps its
                // server id for changeSpeech.
                if (selectedSpeech != null) {
                    speech.id = selectedSpeech.id
                    if (selectedSpeech.idServer == -1L) {
                        userRetrofit.addSpeech(speech)
                    } else {
                        speech.idServer = selectedSpeech.idServer
                        userRetrofit.changeSpeech(speech)
                    }
                } else {
                    userRetrofit.addSpeech(speech)
                }
                // The dialog also closes right after the request is sent, without waiting for the
                // callback.
                mDialog.dismiss()
            }
        }
        mDialog.show()
    }

    /**
     * Sets the type field's label and the matching code in itemSpeechTypeList, and clears any
     * "empty field" error left by the save check.
     */
    private fun popupMenuSpeechesType(view: View, typeSpeech: EditText) {
        val popupMenu = PopupMenu(context, view)
        popupMenu.menuInflater.inflate(R.menu.menu_types_of_speech, popupMenu.menu)
        popupMenu.show()
        popupMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.type_discussion_panel -> {
                    typeSpeech.setText(requireContext().getString(R.string.discussion_panel))
                    itemSpeechTypeList = 3
                    typeSpeech.error = null
                }
                R.id.type_workshop -> {
                    typeSpeech.setText(requireContext().getString(R.string.workshop))
                    itemSpeechTypeList = 1
                    typeSpeech.error = null
                }
                R.id.type_presentation -> {
                    typeSpeech.setText(requireContext().getString(R.string.presentation))
                    itemSpeechTypeList = 2
                    typeSpeech.error = null
                }
            }
            true
        }
    }




}
