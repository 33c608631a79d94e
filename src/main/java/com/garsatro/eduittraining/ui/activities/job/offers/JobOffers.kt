/*
 * Shows a searchable, filterable list of job offers and keeps the back stack and slider state
 * across navigation. Each emission of the offer LiveData fills allOffers and listOfLikedOffers.
 * allOffersToList merges those two into listOfOffers, and filterList then narrows that list by
 * language, title search, company and city, orders it with sortList and hands it to the adapter.
 * The company and city maps act as shared filter state: setFilterLists rebuilds them from the
 * current offers, and the filter dialog edits them before calling filterList again. On back press,
 * the slider state is saved into the first back-stack entry.
 */
package com.garsatro.eduittraining.ui.activities.job.offers

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.offers.Offer
import com.garsatro.eduittraining.models.BackModel
import com.garsatro.eduittraining.models.BackParameterModel
import com.garsatro.eduittraining.models.BackStackModel
import com.garsatro.eduittraining.models.OfferListModel
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.activities.job.offers.adapter.OfferListAdapter
import com.garsatro.eduittraining.ui.utils.collapsing.CollapsingButton
import com.garsatro.eduittraining.ui.utils.collapsing.layout.CollapsingBottomDialog
import com.garsatro.eduittraining.ui.utils.dialogs.FullScreenDialog
import com.garsatro.eduittraining.ui.utils.menu.MenuHelper
import com.garsatro.eduittraining.ui.utils.slider.Slider
import com.garsatro.eduittraining.utils.BackActionUtils
import com.garsatro.eduittraining.utils.StringUtils
import com.garsatro.eduittraining.utils.UserHelper
import com.garsatro.eduittraining.utils.Utils
import com.garsatro.eduittraining.utils.ViewUtils
import kotlin.jvm.internal.Ref

/**
 * Activity that also acts as the swipe-refresh listener; its layout is inflated into the base
 * activity's content container instead of being set with setContentView.
 */
class JobOffers() : BaseActivity(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Comes from the "backStack" intent extra when one is present; otherwise onCreate builds a
     * fresh one. onCreate always leaves it non-null, which setFirstActivityParam depends on.
     */
    private var backStackModel: BackStackModel? = null
    private lateinit var collapsing: CollapsingBottomDialog
    /**
     * Read from the "sliderIsOn" parameter of the last back-stack entry; when that parameter is
     * missing, the slider is closed on start.
     */
    private var sliderIsOn = false
    private lateinit var viewUtils: ViewUtils
    private lateinit var slider: Slider
    private lateinit var textEmptyList: TextView
    private lateinit var recyclerOffers: RecyclerView
    /**
     * Offers with idUser == -1 that are not favourites, as taken from the latest LiveData
     * emission.
     */
    private var allOffers: MutableList<Offer> = mutableListOf()
    private var listOfOffers: MutableList<OfferListModel> = mutableListOf()
    /**
     * Offers the current user marked as favourite and has not deleted; they are merged over
     * allOffers by idOffer.
     */
    private var listOfLikedOffers: MutableList<Offer> = mutableListOf()
    /**
     * Maps a company name to whether it is checked in the filter; filterList only keeps offers
     * whose company maps to true.
     */
    internal var listOfCompany: MutableMap<String, Boolean> = mutableMapOf()
    /**
     * Maps a city name to whether it is checked; the remote entry is stored under the key
     * "remote", not under its localized label.
     */
    internal var listOfCities: MutableMap<String, Boolean> = mutableMapOf()
    private lateinit var fielter: ImageView
    /**
     * One of "all", "pl" or "en"; it limits both the shown offers and the entries that
     * setFilterLists puts in the filter maps.
     */
    private var language = "all"
    /**
     * Passed to OfferListAdapter when the adapter is first created.
     */
    private val openDetailsDialog: (Offer) -> Unit = OpenDetailsDialog(this)

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context: Context = this@JobOffers
        val inflater = LayoutInflater.from(context)
        val contentLayout = findViewById<LinearLayout>(R.id.content)
        val activityView = inflater.inflate(R.layout.activity_job_offers, contentLayout, false) as RelativeLayout
        contentLayout.addView(activityView)
        viewUtils = ViewUtils(this)
        viewUtils.setupUI(activityView)

        val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

        val polishLanguage = preferences.getString("language", "en") == "pl"
        language = "all"

        if (this.intent != null) {
            if (this.intent.getSerializableExtra("backStack") != null) {
                this.backStackModel = intent.getSerializableExtra("backStack") as BackStackModel
            }
        }
        // Without an incoming stack, a one-entry stack is built whose class name is this
        // activity's fully qualified name, so back navigation has an entry to work from.
        if (this.backStackModel == null) {
            this.backStackModel = BackStackModel()
            val backModels: ArrayList<BackModel> = ArrayList()
            val backModel = BackModel()
            backModel.backClass = packageName + "." + localClassName
            backModels.add(backModel)
            this.backStackModel?.backModels = backModels
        } else {
            // The last entry describes this screen; of its parameters only "sliderIsOn" is read,
            // and any other names are ignored.
            val backModels = this.backStackModel!!.backModels
            val backModel = backModels[backModels.size - 1]
            if (backModel.parameters != null) {
                if (backModel.parameters.size > 0) {
                    for (item in backModel.parameters) {
                        when (item.name) {
                            "sliderIsOn" -> {
                                sliderIsOn = item.boolValue
                            }
                        }
                    }
                }
            }
        }

        slider = Slider(this)
        slider.getSlider()
        // The slider starts closed unless the restored state says it was open.
        if (!sliderIsOn) {
            slider.closeSlider()
        }

        val menu = MenuHelper(this, this.backStackModel, slider)
        // The returned dialog is checked first in onBackPressed so that back closes it before
        // leaving the screen.
        collapsing = menu.setDataMenu()

        fielter = activityView.findViewById(R.id.filter)
        fielter.visibility = View.VISIBLE
        // The dialog opens only once both maps have entries, which happens after a data emission
        // has produced at least one company and one city.
        fielter.setOnClickListener {
            if (listOfCities.isNotEmpty() && listOfCompany.isNotEmpty()) showFilterDialog()
        }

        recyclerOffers = activityView.findViewById(R.id.recycler_offers)
        recyclerOffers.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val searchLayout: LinearLayout = activityView.findViewById<LinearLayout>(R.id.layout_search)
        CollapsingButton(searchLayout, recyclerOffers, this)
        // Reports the first and last visible positions to the adapter on every scroll; the cast
        // assumes the adapter is an OfferListAdapter, which setAdapter always installs.
        recyclerOffers.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                (recyclerOffers.adapter as OfferListAdapter).setScrolled(
                    linearLayoutManager.findFirstVisibleItemPosition(),
                    linearLayoutManager.findLastVisibleItemPosition()
                )
            }
        })
        val dividerItemDecoration = DividerItemDecoration(
            context,
            DividerItemDecoration.VERTICAL
        )
        getDrawable(R.drawable.horizontal_divider)?.let { dividerItemDecoration.setDrawable(it) }
        recyclerOffers.addItemDecoration(dividerItemDecoration)


        textEmptyList = activityView.findViewById(R.id.text_empty_list)
        val searchEditText = activityView.findViewById<EditText>(R.id.search)
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                // After the double-space helper runs, a lone space becomes empty and one trailing
                // space is dropped, so "dev " searches for "dev". A leading space is kept.
                textSearch = StringUtils().deleteDoubleSpaces(p0?.toString() ?: "")
                if (textSearch == "" || textSearch == " ") {
                    textSearch = ""
                } else if (textSearch[textSearch.length - 1] == ' ') textSearch = textSearch.dropLast(1)
                // Re-merges and re-filters the whole list on every text change.
                setListAndAdapter()
            }
        })

        // The filter on idUser == -1 and !isFavorites keeps favourites out of allOffers; they
        // reach the list only through listOfLikedOffers.
        offerViewModel.getAllOfferLiveData.observe(this) { listOfAllOffers ->
            val tempList = listOfAllOffers.filter { offer ->
                offer.idUser == -1L && !offer.isFavorites
            }.toMutableList()
            allOffers = tempList
            listOfLikedOffers = listOfAllOffers.filter { offer ->
                !offer.delete && offer.isFavorites && offer.idUser == UserHelper(context).userId
            }.toMutableList()
            // When "job_offers_delete" is set and no general offers remain, this emission only
            // clears the flag and leaves the list and filter icon unchanged. The next emission
            // then refreshes normally.
            if (preferenceManager.getBoolean("job_offers_delete", false) && allOffers.isEmpty()) {
                preferenceManager.edit().putBoolean("job_offers_delete", false).apply()
            } else {
                setListAndAdapter()
                fielter.isClickable = true
            }
        }
    }

    /**
     * The merge must run first because filterList reads listOfOffers.
     */
    private fun setListAndAdapter() {
        allOffersToList()
        filterList()
    }

    /**
     * Builds one OfferListModel per general offer. A liked offer with the same idOffer copies its
     * id, idUser, isFavorites, delete and isEdited onto that offer's object. A liked offer with no
     * match is appended with promoted set to false. For example, general offers 7 and 8 plus liked
     * offers 7 and 9 give rows 7 (with liked flags), 8 and 9.
     */
    private fun allOffersToList() {
        var newList: MutableList<OfferListModel> = mutableListOf()
        allOffers.forEach { offer ->
            newList.add(OfferListModel(offer = offer))
        }
        listOfLikedOffers.forEach { likedOffer ->
            var item = newList.find { it.offer.idOffer == likedOffer.idOffer }
            if (item != null) {
                item.offer.id = likedOffer.id
                item.offer.idUser = likedOffer.idUser
                item.offer.isFavorites = likedOffer.isFavorites
                item.offer.delete = likedOffer.delete
                item.offer.isEdited = likedOffer.isEdited
            } else {
                likedOffer.promoted = false
                item = OfferListModel(offer = likedOffer)
                newList.add(item)
            }
        }
        // Refills the existing list object in place rather than assigning a new one.
        listOfOffers.clear()
        listOfOffers.addAll(newList)
    }

    /**
     * Rebuilds both maps from the offers in the given language, or from all offers for "all". A
     * name seen before keeps its checked value, a new name starts checked, and a name no longer
     * present is dropped. For example, previous companies {A=false, B=true} with offers from A and
     * C give {A=false, C=true}.
     */
    private fun setFilterLists(listOffer: MutableList<OfferListModel>, language: String) {
        val tempListOfCompany: MutableMap<String, Boolean> = mutableMapOf()
        tempListOfCompany.putAll(listOfCompany)
        listOfCompany.clear()
        val tempListOfCities: MutableList<String> = mutableListOf()
        listOffer.forEach { item ->
            if (item.offer.language == language || language == "all") {
                // The map was just cleared, so only the first offer of each company sets its
                // entry.
                var findNotActiveCompany = listOfCompany.keys.find { it == item.offer.company }
                if (findNotActiveCompany == null) {
                    findNotActiveCompany = tempListOfCompany.keys.find { it == item.offer.company }
                    if (findNotActiveCompany == null) {
                        listOfCompany[item.offer.company] = true
                    } else {
                        listOfCompany[item.offer.company] = tempListOfCompany[item.offer.company] ?: true
                    }
                }
                // One offer may add several cities, because getOfferLocation returns a list for
                // its location.
                tempListOfCities.addAll(StringUtils().getOfferLocation(item.offer.location))
            }
        }

        val tempListOfCities2: MutableMap<String, Boolean> = mutableMapOf()
        tempListOfCities2.putAll(listOfCities)
        listOfCities.clear()
        // Grouping removes duplicate city names before they are merged with their previous checked
        // values.
        val groupedList = tempListOfCities.groupBy { it }
        groupedList.entries.forEach { item ->
            var key = listOfCities.keys.find { it == item.key }
            if (key == null) {
                key = tempListOfCities2.keys.find { it == item.key }
                if (key == null) {
                    listOfCities[item.key] = true
                } else {
                    listOfCities[item.key] = tempListOfCities2[item.key] ?: true
                }
            }
        }
    }

    /**
     * Rebuilds the filter maps for the current language on every call, so newly seen companies and
     * cities appear checked by default.
     */
    private fun filterList() {
        var listToSort: MutableList<OfferListModel> = listOfOffers
        setFilterLists(listToSort.filter { it.offer != null }.toMutableList(), language)
        if (language != "all") listToSort = listToSort.filter { it.offer.language == language }.toMutableList()

        // This filter always returns a new list, so the removals below and in sortList never
        // change listOfOffers. Promoted marker rows skip the search, company and city tests, and
        // an empty search matches every title.
        listToSort = listToSort.filter { it.promotedLine || it.endPromotedLine || it.offer.title.lowercase().contains(textSearch.lowercase()) }.toMutableList()
        listToSort = listToSort.filter {
            // An offer is kept only when its company maps to exactly true; an unchecked or missing
            // company drops it.
            it.promotedLine || it.endPromotedLine || listOfCompany[it.offer.company] == true
        }.toMutableList()
        // An offer is kept when any checked city is among its parsed locations, so locations
        // [Warsaw, remote] stay visible with only remote checked. Marker rows are kept when at
        // least one city is checked, and no city checked empties the list.
        listToSort = listToSort.filter { item ->
            var filter = false
            listOfCities.forEach { citi ->
                if (citi.value) {
                    if (item.promotedLine || item.endPromotedLine) {
                        filter = true
                    } else {
                        if (StringUtils().getOfferLocation(item.offer.location).find { cities -> cities == citi.key } != null)
                            filter = true
                    }
                }
            }
            filter
        }.toMutableList()

        // When no promoted offer survives, the first start-marker and first end-marker rows are
        // removed so no empty promoted section is shown.
        if (listToSort.find { it.offer.promoted } == null) {
            var promotedLineItem = listToSort.find { it.promotedLine }
            if (promotedLineItem != null) listToSort.remove(promotedLineItem)
            promotedLineItem = listToSort.find { it.endPromotedLine }
            if (promotedLineItem != null) listToSort.remove(promotedLineItem)
        }

        setAdapter(sortList(listToSort))
    }

    /**
     * Moves promoted items to the front, then non-promoted favourites, then the rest, keeping the
     * original order inside each group. For example, [A, Bpromoted, Cfavourite, D] becomes
     * [Bpromoted, Cfavourite, A, D].
     */
    private fun sortList(listToSort: MutableList<OfferListModel>): MutableList<OfferListModel> {
        val promotedList: MutableList<OfferListModel> = mutableListOf()
        val mineList: MutableList<OfferListModel> = mutableListOf()
        listToSort.forEach {
            if (it.offer.promoted) {
                promotedList.add(it)
            } else {
                if (it.offer.isFavorites) {
                    mineList.add(it)
                }
            }
        }

        listToSort.removeAll(promotedList)
        listToSort.removeAll(mineList)
        listToSort.addAll(0, mineList)
        listToSort.addAll(0, promotedList)
        return listToSort
    }

    /**
     * Creates the adapter only once and afterwards swaps in the list with setNewList; the
     * empty-list text follows whether the given list is empty.
     */
    private fun setAdapter(listOffer: MutableList<OfferListModel>) {
        if (listOffer.isEmpty()) {
            textEmptyList.visibility = View.VISIBLE
        } else {
            textEmptyList.visibility = View.GONE
        }
        if (recyclerOffers.adapter == null) {
            recyclerOffers.adapter = OfferListAdapter(this, listOffer, openDetailsDialog)
        } else {
            (recyclerOffers.adapter as OfferListAdapter).setNewList(listOffer)
        }
    }

    /**
     * Builds the full-screen filter dialog with a language radio group and a checkbox row for each
     * company and city. It edits listOfCompany, listOfCities and language only through the row
     * states and the language chosen when Save is pressed.
     */
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    private fun showFilterDialog() {
        val activity = this

        val inflater = LayoutInflater.from(activity)
        val dialogView = inflater.inflate(R.layout.layout_offer_filter_dialog, null)
        val dialog = FullScreenDialog()
        val companiesDialog = dialog.createCustomDialog(activity, dialogView)

        val backArrow = dialogView.findViewById<ImageView>(R.id.backArrow)
        val save = dialogView.findViewById<TextView>(R.id.button_save)

        val allJobOffers = dialogView.findViewById<RadioButton>(R.id.btn_all_sort)
        val polish = dialogView.findViewById<RadioButton>(R.id.btn_polish_entry)
        val english = dialogView.findViewById<RadioButton>(R.id.btn_english_entry)

        // Checks the radio for the current language and refreshes the maps for it before the rows
        // are filled from them.
        if (language == "all") {
            allJobOffers.isChecked = true
            setFilterLists(listOfOffers, "all")
        }
        if (language == "pl") {
            polish.isChecked = true
            setFilterLists(listOfOffers, "pl")
        }
        if (language == "en") {
            english.isChecked = true
            setFilterLists(listOfOffers, "en")
        }

        // Holds the row views added for each city; each row has an R.id.checkbox whose text is
        // later used as the map key.
        val listOfCitiesCheckBoxes: MutableList<View> = mutableListOf()
        val checkBoxCities = dialogView.findViewById<CheckBox>(R.id.cities)
        // The section checkboxes start checked whatever the rows hold. Clicking one afterwards
        // copies its state to every row in that section.
        checkBoxCities.isChecked = true
        val citiesMore = dialogView.findViewById<TextView>(R.id.cities_more)
        // shared with the "show all" handler, which reads the current state on each call
        val isCitiesShow = Ref.BooleanRef()
        val citiesLayout = dialogView.findViewById<LinearLayout>(R.id.filter_layout_cities)
        val listOfCompaniesCheckBoxes: MutableList<View> = mutableListOf()
        val checkBoxCompanies = dialogView.findViewById<CheckBox>(R.id.companies)
        checkBoxCompanies.isChecked = true
        val companiesMore = dialogView.findViewById<TextView>(R.id.companies_more)
        val isCompaniesShow = Ref.BooleanRef()
        val companiesLayout = dialogView.findViewById<LinearLayout>(R.id.filter_layout_company)

        // Each action object is called once here to fill its section and called again after every
        // language change to refill it from the rebuilt maps.
        val listOfCompaniesSet = CompaniesSetAction(
            listOfCompaniesCheckBoxes
            , companiesLayout, activity, checkBoxCompanies
        )
        listOfCompaniesSet()
        val listOfCitiesSet = CitiesSetAction(
            listOfCitiesCheckBoxes
            , citiesLayout, activity, checkBoxCities
        )
        listOfCitiesSet()
        val showAllListOfCities = ShowAllCitiesAction(
            isCitiesShow, citiesMore
            , activity, listOfCitiesCheckBoxes
        )
        showAllListOfCities()
        // Flips the shared flag, then asks the show-all action to lay out the city rows again for
        // the new state.
        citiesMore.setOnClickListener {
            clickHelper.click(citiesMore)
            isCitiesShow.element = !isCitiesShow.element
            showAllListOfCities()
        }
        val showAllListOfCompanies = ShowAllCompaniesAction(
            isCompaniesShow, companiesMore
            , activity, listOfCompaniesCheckBoxes
        )
        showAllListOfCompanies()
        companiesMore.setOnClickListener {
            clickHelper.click(companiesMore)
            isCompaniesShow.element = !isCompaniesShow.element
            showAllListOfCompanies()
        }

        checkBoxCities.setOnClickListener {
            clickHelper.click(checkBoxCities)
            listOfCitiesCheckBoxes.forEach { checkBoxCity ->
                checkBoxCity.findViewById<CheckBox>(R.id.checkbox).isChecked = checkBoxCities.isChecked
            }
        }
        checkBoxCompanies.setOnClickListener {
            clickHelper.click(checkBoxCompanies)
            listOfCompaniesCheckBoxes.forEach { checkBox ->
                checkBox.findViewById<CheckBox>(R.id.checkbox).isChecked = checkBoxCompanies.isChecked
            }
        }
        backArrow.setOnClickListener {
            clickHelper.click(backArrow)
            companiesDialog.cancel()
        }
        // Changing the language rebuilds the maps at once, before Save. Checked values carry over
        // for names that stay, and the next filterList rebuilds the maps again for the saved
        // language.
        allJobOffers.setOnClickListener {
            clickHelper.click(allJobOffers)
            if (allJobOffers.isChecked) {
                setFilterLists(listOfOffers, "all")
                listOfCitiesSet()
                showAllListOfCities()
                listOfCompaniesSet()
                showAllListOfCompanies()
            }
        }
        polish.setOnClickListener {
            clickHelper.click(polish)
            if (polish.isChecked) {
                setFilterLists(listOfOffers, "pl")
                listOfCitiesSet()
                showAllListOfCities()
                listOfCompaniesSet()
                showAllListOfCompanies()
            }
        }
        english.setOnClickListener {
            clickHelper.click(english)
            if (english.isChecked) {
                setFilterLists(listOfOffers, "en")
                listOfCitiesSet()
                showAllListOfCities()
                listOfCompaniesSet()
                showAllListOfCompanies()
            }
        }
        // Copies every row's checked state into the maps under its label, turning the localized
        // remote label back into "remote". Then it applies the chosen language, closes the dialog
        // and re-filters.
        save.setOnClickListener {
            clickHelper.click(save)
            listOfCompaniesCheckBoxes.forEach { checkBox ->
                val textView: CheckBox = checkBox.findViewById(R.id.checkbox)
                listOfCompany[textView.text.toString()] = textView.isChecked
            }
            listOfCitiesCheckBoxes.forEach { checkBox ->
                val textView: CheckBox = checkBox.findViewById(R.id.checkbox)
                listOfCities[if (textView.text.toString() == getString(R.string.remote)) "remote" else textView.text.toString()] = textView.isChecked
            }
            if (allJobOffers.isChecked) {
                language = "all"
                // Rebuilding after the copy drops names that do not belong to the chosen language
                // while keeping the states just saved.
                setFilterLists(listOfOffers, "all")
            }
            if (polish.isChecked) {
                language = "pl"
                setFilterLists(listOfOffers, "pl")
            }
            if (english.isChecked) {
                language = "en"
                setFilterLists(listOfOffers, "en")
            }
            companiesDialog.cancel()
            filterList()
        }
        companiesDialog.show()
    }

    /**
     * Normalized search text read by filterList; an empty string turns off the title filter.
     */
    var textSearch = ""

    /**
     * Stores the slider state under the name "sliderIsOn", the same name onCreate reads when the
     * screen is restored.
     */
    private fun setParameters(): ArrayList<BackParameterModel> {
        val backParameters: ArrayList<BackParameterModel> = ArrayList()

        val backParameterSlider = BackParameterModel()
        //slider
        backParameterSlider.boolValue = slider.sliderIsOn()
        backParameterSlider.name = "sliderIsOn"
        backParameters.add(backParameterSlider)
        return backParameters
    }

    /**
     * Cuts the stack down to its first entry and replaces that entry's parameters with this
     * screen's slider state. For example, [Home, JobOffers] becomes [Home] carrying sliderIsOn. It
     * needs backStackModel to be non-null, which onCreate guarantees.
     */
    private fun setFirstActivityParam() {
        var backStackModel: BackStackModel = this.backStackModel!!
        val backModel = backStackModel.backModels[0]
        backModel.parameters = setParameters()
        backStackModel.backModels.clear()
        backStackModel.backModels.add(backModel)
    }

    /**
     * A first back press only closes the open collapsing dialog; otherwise navigation goes through
     * BackActionUtils with the trimmed stack instead of the default back handling.
     */
    override fun onBackPressed() {
        if (collapsing.dialogIsOpen()) {
            collapsing.closeDialog()
        } else {
            setFirstActivityParam()
            if (backStackModel != null) {
                BackActionUtils().goBack(this, backStackModel!!)
            }
        }
    }

    private fun refreshList() {
    }

    private fun hideSwipeRefreshDelayed() {
    }

    /**
     * refreshList is called only when Utils.isConnectedToInternet reports a connection.
     */
    override fun onRefresh() {
        if (Utils.isConnectedToInternet(this)) refreshList()
    }

}
