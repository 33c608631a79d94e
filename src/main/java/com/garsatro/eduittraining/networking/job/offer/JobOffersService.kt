/*
 * Fetches job offers from five HTTP queries, turns each response into Offer records and reconciles
 * them with the stored offers. download resets five status flags and starts the requests through
 * loadOffers. Each callback parses its body into the shared tableTask1 list and marks its flag. A
 * separate thread polls the flags for about three seconds, then hands a snapshot of tableTask1 to
 * saveList and calls the subclass's loadedList. saveList inserts, replaces and de-duplicates
 * stored offers, then deletes stale ones or shows a toast, depending on how many requests
 * succeeded.
 */
package com.garsatro.eduittraining.networking.job.offer

import android.util.Log
import androidx.preference.PreferenceManager
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.offers.Offer
import com.garsatro.eduittraining.models.JobOffersGarsatro
import com.garsatro.eduittraining.networking.retrofit.Retrofit
import com.garsatro.eduittraining.repositories.OffersRepository
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.utils.StringUtils
import com.garsatro.eduittraining.utils.UserHelper
import com.garsatro.eduittraining.utils.ViewUtils
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.GET

/**
 * Subclasses supply loadedList. context supplies the user id, shared preferences, the repository
 * and the toasts.
 */
abstract class JobOffersService(val context: BaseActivity) {

    /**
     * Each getter returns a fresh lambda that stores its argument in initTaskOnePL. Passing it to
     * loadOffers lets one generic callback set the flag of its own request; the next four
     * properties follow the same pattern.
     */
    private val initTaskFunOnePL: (Int) -> Unit
        get() = { initTaskOnePL = it }

    private val initTaskFunOneEN: (Int) -> Unit
        get() = { initTaskOneEN = it }

    private val initTaskFunTwoPL: (Int) -> Unit
        get() = { initTaskTwoPL = it }

    private val initTaskFunTwoEN: (Int) -> Unit
        get() = { initTaskTwoEN = it }

    private val initTaskFunThree: (Int) -> Unit
        get() = { initTaskThree = it }

    @Volatile private var initTaskOnePL = 0
    @Volatile private var initTaskOneEN = 0
    @Volatile private var initTaskTwoPL = 0
    @Volatile private var initTaskTwoEN = 0
    @Volatile private var initTaskThree = 0

    /**
     * Offers collected from all responses of the current download. download replaces the list, and
     * it is appended to and copied inside synchronized(this) blocks in loadOffers and download.
     */
    internal var tableTask1: MutableList<Offer> = ArrayList()

    /**
     * convertHtml looks up ids already in tableTask1, so parsing and appending must run under the
     * same lock, as loadOffers does.
     */
    private val initList: (String, String) -> Unit
        get() = { html: String, language: String ->
            tableTask1.addAll(convertHtml(html, language))
        }

    /**
     * The language argument is not passed on, because convertJobOffersGarsatroToOffer always tags
     * its offers "pl".
     */
    private val addOffersGarsatro: (String, String) -> Unit
        get() = { json: String, language: String ->
            tableTask1.addAll(convertJobOffersGarsatroToOffer(StringUtils().stringOffersGarsatroToClass(json)))
        }

    /**
     * Extracts each <job> element with lookbehind/lookahead regexes. The lazy .*? stops every
     * match at the first closing tag, so consecutive jobs stay separate.
     */
    private fun convertHtml(string: String, language: String): List<Offer> {
        val list = ArrayList<Offer>()
        val regex = "(?<=<job>).*?(?=</job>)".toRegex()

        // Regex dot does not match a line break, so newlines become the marker (*), which lets one
        // match span a multi-line job. Only the description turns the marker back into newlines.
        val text = string.replace("\n", "(*)")

        val regexId = "(?<=<id>).*?(?=</id>)".toRegex()
        val regexTitle = "(?<=<title>).*?(?=</title>)".toRegex()
        val regexCompany = "(?<=<company>).*?(?=</company>)".toRegex()
        val regexDescription = "(?<=<description>).*?(?=</description>)".toRegex()
        val regexCategory = "(?<=<category>).*?(?=</category>)".toRegex()
        val regexUrl = "(?<=<url>).*?(?=</url>)".toRegex()
        val regexLocation = "(?<=<location>).*?(?=</location>)".toRegex()
        val regexSalaryMin = "(?<=<salary_min>).*?(?=</salary_min>)".toRegex()
        val regexSalaryMax = "(?<=<salary_max>).*?(?=</salary_max>)".toRegex()
        val regexSalaryFrequency = "(?<=<salary_frequency>).*?(?=</salary_frequency>)".toRegex()
        val regexSalaryCurrency = "(?<=<salary_currency>).*?(?=</salary_currency>)".toRegex()

        val matches = regex.findAll(text)

        matches.forEach { it: MatchResult ->

            val locations = ArrayList<String>()

            // A job may carry several <location> tags; all of them are collected and joined by
            // StringUtils.setOfferLocations.
            regexLocation.findAll(it.value).forEach { locations.add(it.value) }

            //sprawdzenie czy jest juz w tabeli
            val check = tableTask1.firstOrNull { offer ->
                offer.idOffer == regexId.find(it.value)!!.value
            }

            // Skips ids already collected from an earlier response of this download, since tasks 1
            // and 2 both filter on the tester role and can return the same job. Repeats within one
            // response are not checked here.
            if (check == null) {

                regexCategory.find(it.value)!!.value

                // Required tags use !!, so a job missing id, title, company, description, category
                // or url throws NullPointerException out of the callback before its flag is set.
                // The four salary tags are optional and become null. Only id, title and company
                // get &amp; unescaped. The description gets its newlines back, and its CDATA
                // wrapper, with the surrounding newlines and indentation, is cut out.
                list.add(
                    Offer(
                        idUser = UserHelper(context).userId,
                        idOffer = regexId.find(it.value)!!.value.replace("&amp;","&"),
                        title = regexTitle.find(it.value)!!.value.replace("&amp;","&"),
                        company = StringUtils().getOfferCompany(regexCompany.find(it.value)!!.value.replace("&amp;","&")),
                        description = regexDescription.find(it.value)!!.value.replace("(*)", "\n")
                            .replace("\n      <![CDATA[\n", "").replace("\n]]>\n", ""),
                        category = regexCategory.find(it.value)!!.value,
                        url = regexUrl.find(it.value)!!.value,
                        location = StringUtils().setOfferLocations(locations),
                        language = language,
                        salaryMin = regexSalaryMin.find(it.value)?.value,
                        salaryMax = regexSalaryMax.find(it.value)?.value,
                        salaryFrequency = regexSalaryFrequency.find(it.value)?.value,
                        salaryCurrency = regexSalaryCurrency.find(it.value)?.value
                    )
                )
            }
        }

        return list
    }

    /**
     * Maps JSON offers to Offer and derives the location list from the free-text place. The place
     * is split on '-', else ' / ', else '/', using the first separator that gives more than one
     * part. Each part containing one of the listed keywords becomes a single 'remote' entry, and
     * other parts are kept untrimmed. Example: 'Gdańsk/Gdynia - zdalnie' splits on '-' into
     * 'Gdańsk/Gdynia ' and ' zdalnie', giving ['Gdańsk/Gdynia ', 'remote'].
     */
    private fun convertJobOffersGarsatroToOffer(listOfOffers: List<JobOffersGarsatro>): List<Offer> {
        val list = ArrayList<Offer>()

        listOfOffers.forEach {

            var location = ArrayList<String>()
            // location starts empty, so this check depends only on a hyphen being present. Any
            // successful split adds at least one entry, which makes the later size checks skip.
            if (location.size == 0 && it.place.split("-").size > 1) {
                it.place.split("-").forEach {
                    when {
                        // Every keyword branch yields the same single 'remote' entry, so the
                        // branch order decides which branch fires but not the result.
                        it.lowercase(Locale.ROOT).contains("cała polska") -> {
                            if (!location.any { it == "remote" }) {
                                location.add("remote")
                            }
                        }
                        it.lowercase(Locale.ROOT).contains("praca zdalna") -> {
                            if (!location.any { it == "remote" }) {
                                location.add("remote")
                            }
                        }
                        it.lowercase(Locale.ROOT).contains("online i stacjonarnie") -> {
                            if (!location.any { it == "remote" }) {
                                location.add("remote")
                            }
                        }
                        it.lowercase(Locale.ROOT).contains("online") -> {
                            if (!location.any { it == "remote" }) {
                                location.add("remote")
                            }
                        }
                        it.lowercase(Locale.ROOT).contains("stacjonarnie") -> {
                            if (!location.any { it == "remote" }) {
                                location.add("remote")
                            }
                        }
                        it.lowercase(Locale.ROOT).contains("zdalnie") -> {
                            if (!location.any { it == "remote" }) {
                                location.add("remote")
                            }
                        }
                        it.lowercase(Locale.ROOT).contains("hybrydowo") -> {
                            if (!location.any { it == "remote" }) {
                                location.add("remote")
                            }
                        }
                        else -> {
                            location.add(it)
                        }
                    }
                }
            }
            // ' / ' is tried before '/' so that 'Kraków / zdalnie' yields 'Kraków' instead of
            // 'Kraków ' with a trailing space.
            if (location.size == 0 && it.place.split(" / ").size > 1) {
                it.place.split(" / ").forEach {
                    when {
                        it.lowercase(Locale.ROOT).contains("cała polska") -> {
                            if (!location.any { it == "remote" }) {
                                location.add("remote")
                            }
                        }
                        it.lowercase(Locale.ROOT).contains("praca zdalna") -> {
                            if (!location.any { it == "remote" }) {
                                location.add("remote")
                            }
                        }
                        it.lowercase(Locale.ROOT).contains("online i stacjonarnie") -> {
                            if (!location.any { it == "remote" }) {
                                location.add("remote")
                            }
                        }
                        it.lowercase(Locale.ROOT).contains("online") -> {
                            if (!location.any { it == "remote" }) {
                                location.add("remote")
                            }
                        }
                        it.lowercase(Locale.ROOT).contains("stacjonarnie") -> {
                            if (!location.any { it == "remote" }) {
                                location.add("remote")
                            }
                        }
                        it.lowercase(Locale.ROOT).contains("zdalnie") -> {
                            if (!location.any { it == "remote" }) {
                                location.add("remote")
                            }
                        }
                        it.lowercase(Locale.ROOT).contains("hybrydowo") -> {
                            if (!location.any { it == "remote" }) {
                                location.add("remote")
                            }
                        }
                        else -> {
                            location.add(it)
                        }
                    }
                }
            }
            if (location.size == 0 && it.place.split("/").size > 1) {
                it.place.split("/").forEach {
                    when {
                        it.lowercase(Locale.ROOT).contains("cała polska") -> {
                            if (!location.any { it == "remote" }) {
                                location.add("remote")
                            }
                        }
                        it.lowercase(Locale.ROOT).contains("praca zdalna") -> {
                            if (!location.any { it == "remote" }) {
                                location.add("remote")
                            }
                        }
                        it.lowercase(Locale.ROOT).contains("online i stacjonarnie") -> {
                            if (!location.any { it == "remote" }) {
                                location.add("remote")
                            }
                        }
                        it.lowercase(Locale.ROOT).contains("online") -> {
                            if (!location.any { it == "remote" }) {
                                location.add("remote")
                            }
                        }
                        it.lowercase(Locale.ROOT).contains("stacjonarnie") -> {
                            if (!location.any { it == "remote" }) {
                                location.add("remote")
                            }
                        }
                        it.lowercase(Locale.ROOT).contains("zdalnie") -> {
                            if (!location.any { it == "remote" }) {
                                location.add("remote")
                            }
                        }
                        it.lowercase(Locale.ROOT).contains("hybrydowo") -> {
                            if (!location.any { it == "remote" }) {
                                location.add("remote")
                            }
                        }
                        else -> {
                            location.add(it)
                        }
                    }
                }
            }
            if (it.place.lowercase(Locale.ROOT).contains("cała polska")) {
            }
            // The list is still empty only when place contains none of the separators. The whole
            // place then becomes 'remote' or itself, so every offer ends with at least one
            // location.
            if (location.size == 0) {
                if (it.place.lowercase(Locale.ROOT).contains("cała polska")) {
                    location.add("remote")
                } else if (it.place.lowercase(Locale.ROOT).contains("praca zdalna")) {
                    location.add("remote")
                } else if (it.place.lowercase(Locale.ROOT).contains("online i stacjonarnie")) {
                    location.add("remote")
                } else if (it.place.lowercase(Locale.ROOT).contains("online")) {
                    location.add("remote")
                } else if (it.place.lowercase(Locale.ROOT).contains("stacjonarnie")) {
                    location.add("remote")
                } else if (it.place.lowercase(Locale.ROOT).contains("zdalnie")) {
                    location.add("remote")
                } else if (it.place.lowercase(Locale.ROOT).contains("hybrydowo")) {
                    location.add("remote")
                } else {
                    location.add(it.place)
                }
            }
            // These offers get a fixed company, a url made of the site root plus the relative
            // path, contactType as the category and language 'pl'. Salary fields are not set here.
            list.add(
                Offer(
                    idUser = UserHelper(context).userId,
                    idOffer = it.id.toString(),
                    title = it.title,
                    company = "offers-portal.example",
                    promoted = it.promoted,
                    description = it.content,
                    category = it.contactType.toString(),
                    url = "https://offers-portal.example" + it.url,
                    location = StringUtils().setOfferLocations(location),
                    language = "pl"
                )
            )
        }
        return list
    }

    /**
     * Resets all five flags to pending and starts an empty tableTask1. A callback still
     * outstanding from an earlier download would write into these new values.
     */
    fun download() {
        initTaskOnePL = 0
        initTaskOneEN = 0
        initTaskTwoPL = 0
        initTaskTwoEN = 0
        initTaskThree = 0

        tableTask1 = ArrayList()

        // The JSON source has its own base URL, while the four XML-like queries share one Retrofit
        // service.
        val task3 = Retrofit().getRetrofit("https://offers-portal.example/")
            .create(LoadJobOffers::class.java)

            // loadOffers only enqueues the call and returns, so each coroutine ends at once.
            // Parsing happens later in Retrofit's callbacks.
            GlobalScope.launch {
                loadOffers(task3.getTask_3(), initTaskFunThree, addOffersGarsatro, "pl")
            }

        val task = Retrofit().getRetrofit("https://bulldogjob.pl/")
            .create(LoadJobOffers::class.java)

            GlobalScope.launch {
                loadOffers(task.getTask_1_pl(), initTaskFunOnePL, initList, "pl")
            }

            GlobalScope.launch {
                loadOffers(task.getTask_1_en(), initTaskFunOneEN, initList, "en")
            }

            GlobalScope.launch {
                loadOffers(task.getTask_2_pl(), initTaskFunTwoPL, initList, "pl")
            }

            GlobalScope.launch {
                loadOffers(task.getTask_2_en(), initTaskFunTwoEN, initList, "en")
            }

        Thread {

            // Waits while any flag is still 0, for at most 30 sleeps of 100 ms (about 3 s); a -1
            // counts as finished. Short-circuit evaluation decrements the counter only while
            // waiting. Example: if every request answers within 0.5 s, the loop exits after about
            // five sleeps. A request answering after 3 s misses the snapshot and leaves its flag
            // at 0.
            var sleepIteration = 30
            while (
                ((initTaskOnePL == 0 || initTaskOneEN == 0 || initTaskTwoPL == 0 || initTaskTwoEN == 0 || initTaskThree == 0) && (sleepIteration-- > 0))) {

                Thread.sleep(100)
            }

            val task3List = ArrayList<Offer>()

            // print writes to standard output, not to Log. saveList reacts to the same -1 flags
            // with a toast.
            if(initTaskOnePL==-1){
                print("Error list 1")
            }
            if(initTaskOneEN==-1){
                print("Error list 2")
            }
            if(initTaskTwoPL==-1){
                print("Error list 3")
            }
            if(initTaskTwoEN==-1){
                print("Error list 4")
            }
            if(initTaskThree==-1){
                print("Error list 5")
            }

            // Holding the lock while copying stops a callback from appending mid-copy. saveList
            // reads the flags and then only launches a coroutine, so the lock is held briefly.
            synchronized(this@JobOffersService) {
                task3List.addAll(tableTask1)


                saveList(task3List)
            }


            // saveList has only launched its coroutine by now. loadedList therefore runs on this
            // worker thread, whatever the request results, and may run before the repository
            // changes finish.
            loadedList()

        }.start()
    }

    /**
     * Tasks 1 and 2 query the same path with locale pl or en. Task 1 filters the roles qa and
     * tester, task 2 tester only, and task 3 is the JSON list on the other host.
     */
    interface LoadJobOffers {
        @GET("api/v2/garsatro/jobs/s/for_aggregators,true/locale,pl/role,tester?per_page=2000")
        fun getTask_2_pl(): Call<ResponseBody>

        @GET("api/v2/garsatro/jobs/s/for_aggregators,true/locale,en/role,tester?per_page=2000")
        fun getTask_2_en(): Call<ResponseBody>

        @GET("api/v2/garsatro/jobs/s/for_aggregators,true/locale,pl/role,qa,tester?per_page=2000")
        fun getTask_1_pl(): Call<ResponseBody>

        @GET("api/v2/garsatro/jobs/s/for_aggregators,true/locale,en/role,qa,tester?per_page=2000")
        fun getTask_1_en(): Call<ResponseBody>

        @GET("api/job-offer/list")
        fun getTask_3(): Call<ResponseBody>
    }

    /**
     * Enqueues task asynchronously. On a successful response with a body, function parses it and
     * initTaskFun(1) marks it done, both under the service lock, so a set flag means its offers
     * are already in tableTask1. An unsuccessful response writes 0, leaving the request pending
     * until download's timeout. A transport failure writes -1, and a successful response with a
     * null body changes nothing.
     */
    private fun loadOffers(
        task: Call<ResponseBody>,
        initTaskFun: (Int) -> Unit,
        function: (String,String) -> Unit,
        language: String
    ) {
        task.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody?>
            ) {

                if (response.isSuccessful) {
                    // string() reads the whole body into memory and can be called only once per
                    // body.
                    val s = response.body()?.string()

                    if (s != null) {
                        synchronized(this@JobOffersService) {
                            function(s,language)
                            initTaskFun(1)
                        }
                    }
                } else {
                    initTaskFun(0)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

                Log.d("Error", t.message.toString())

                initTaskFun(-1)
            }
        })
    }

    /**
     * allLoaded and noneFailed are computed before launching, so they reflect the flags when
     * download took its snapshot. If every request parsed, stored offers absent from the new list
     * are deleted and the refresh time is saved. If none failed but some are still 0, a toast
     * shows the last refresh time when there is one. Otherwise a plain toast appears. Only the
     * first case deletes stale offers.
     */
    fun saveList(listOfOffers: List<Offer>) {
        val allLoaded = initTaskOnePL == 1 && initTaskOneEN == 1 && initTaskTwoPL == 1 && initTaskTwoEN == 1 && initTaskThree == 1
        val noneFailed = initTaskOnePL != -1 && initTaskOneEN != -1 && initTaskTwoPL != -1 && initTaskTwoEN != -1 && initTaskThree != -1
        GlobalScope.launch {

            val offersRepository = OffersRepository(context)

            // Snapshot of the stored offers taken before any change; the insert-or-replace step
            // below compares against it.
            val offersNotLiveDataList = offersRepository.getAllOfferNotLiveData()

            if (allLoaded) {
                //Usuń oferty, których nie ma już na liście, i zapisz datę odświeżenia offer_refresh

                offersNotLiveDataList.forEach { offer ->
                    if (listOfOffers.none { updatedOffer -> updatedOffer.idOffer == offer.idOffer }) {
                        offersRepository.delete(offer)
                    }
                }

                PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putLong("offer_refresh", System.currentTimeMillis()).apply()

            } else if (noneFailed) {
                //Nie wszystkie listy pobrano, ale żadne zapytanie nie zakończyło się błędem:

                val offerRefresh = PreferenceManager.getDefaultSharedPreferences(context)
                    .getLong("offer_refresh", 0)

                // 0 is the default returned when offer_refresh was never written, meaning no full
                // refresh has succeeded yet.
                if (offerRefresh == 0L) {
                    ViewUtils(context).showToast(
                        context.getString(R.string.could_not_fetch_list)
                    )
                } else {
                    val calendar = Calendar.getInstance()

                    calendar.timeInMillis = offerRefresh

                    // Builds ' dd-MM-yyyy HH:mm' by hand, with a leading space. Calendar.MONTH is
                    // zero-based, hence the +1, and each part under 10 gets a leading zero, so
                    // hour 9 and minute 7 become '09:07'.
                    val dateFormat = " ${if (calendar.get(Calendar.DAY_OF_MONTH) < 10) "0${calendar.get(Calendar.DAY_OF_MONTH)}" else "${calendar.get(
                        Calendar.DAY_OF_MONTH
                    )}"}-${if (calendar.get(Calendar.MONTH)+1 < 10) "0${calendar.get(Calendar.MONTH)+1}" else "${calendar.get(
                        Calendar.MONTH)+1}"}-${calendar.get(Calendar.YEAR)}"

                    val date2 =
                        "$dateFormat ${if (calendar.get(Calendar.HOUR_OF_DAY) < 10) "0${calendar.get(Calendar.HOUR_OF_DAY)}" else "${calendar.get(
                            Calendar.HOUR_OF_DAY
                        )}"}:${if (calendar.get(Calendar.MINUTE) < 10) "0${calendar.get(Calendar.MINUTE)}" else "${calendar.get(
                            Calendar.MINUTE
                        )}"}"

                    ViewUtils(context).showToast(
                        "${context.getString(R.string.could_not_fetch_list_last_update)}$date2"
                    )
                }


            }else{
                ViewUtils(context).showToast(
                    context.getString(R.string.could_not_fetch_list)
                )
            }

            // Runs in all three cases. New ids are inserted, and a stored offer that differs in
            // any compared field is deleted and reinserted rather than updated. Category, language
            // and idUser are not compared, so a change only there is not written.
            listOfOffers.forEach { newOffer ->
                val offerOld = offersNotLiveDataList.find { oldOffer -> oldOffer.idOffer == newOffer.idOffer }
                if (offerOld == null) {
                    offersRepository.insert(newOffer)
                } else if (offerOld.promoted != newOffer.promoted
                    || offerOld.location != newOffer.location
                    || offerOld.company != newOffer.company
                    || offerOld.description != newOffer.description
                    || offerOld.title != newOffer.title
                    || offerOld.salaryCurrency != newOffer.salaryCurrency
                    || offerOld.salaryFrequency != newOffer.salaryFrequency
                    || offerOld.salaryMin != newOffer.salaryMin
                    || offerOld.salaryMax != newOffer.salaryMax
                    || offerOld.url != newOffer.url
                ) {
                    offersRepository.delete(offerOld)
                    offersRepository.insert(newOffer)
                }
            }

            // Rereads storage after the changes and keeps the first row returned for each idOffer,
            // deleting the rest by row id. This also removes repeats that convertHtml let through
            // within one response.
            val offersNotLiveDataAfterList = offersRepository.getAllOfferNotLiveData()

            // Group stored offers by idOffer to remove duplicates
            val occurrencesMap = mutableMapOf<String, MutableList<Offer>>()
            offersNotLiveDataAfterList.forEach { offer ->
                occurrencesMap.getOrPut(offer.idOffer) { mutableListOf() }.add(offer)
            }

            occurrencesMap.forEach { (_, offers) ->
                if (offers.size > 1) {
                    for (i in 1 until offers.size) {
                        offersRepository.deleteById(offers[i].id)
                    }
                }
            }

        }


    }

    /**
     * Called on download's worker thread after the snapshot has been handed to saveList.
     */
    abstract fun loadedList()
}
