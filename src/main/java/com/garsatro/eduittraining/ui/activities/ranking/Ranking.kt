/*
 * Shows a ranking screen that mixes the server's ranking pages with the user's own locally
 * computed score. onCreate sums the points of earned badges on a background thread and then asks
 * userServer for a ranking list. Responses come back through rankingList into getList, which
 * stores rows in rankingViewModel, split by a `top` flag. Two LiveData observers pass those rows
 * to setViewRankingList and setViewTopList, which fill recyclers handed in through
 * setRankingRecyclerAndItem and setTopRecycler. Those recyclers may arrive after the data, so both
 * view builders poll on background threads until the lateinit fields are set.
 */
package com.garsatro.eduittraining.ui.activities.ranking

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SwitchCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection
import com.google.android.material.tabs.TabLayout
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.FileStore
import com.garsatro.eduittraining.database.achivdb.Achievement
import com.garsatro.eduittraining.database.ranking.RankingPerson
import com.garsatro.eduittraining.database.userdb.User
import com.garsatro.eduittraining.helpers.BadgesHelper
import com.garsatro.eduittraining.models.BackModel
import com.garsatro.eduittraining.models.BackParameterModel
import com.garsatro.eduittraining.models.BackStackModel
import com.garsatro.eduittraining.models.EditionRequestDataPoints
import com.garsatro.eduittraining.models.ImageFile
import com.garsatro.eduittraining.models.ItemResponseData
import com.garsatro.eduittraining.models.RankingListDataResponse
import com.garsatro.eduittraining.models.UserRanking
import com.garsatro.eduittraining.models.UserServerMainDataByIdResponse
import com.garsatro.eduittraining.models.UserServerMainDataByIdResponseData
import com.garsatro.eduittraining.repositories.AchievementsRepository
import com.garsatro.eduittraining.repositories.UserRepositories
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.activities.events.Events
import com.garsatro.eduittraining.ui.activities.ranking.adapters.PageAdapterRanking
import com.garsatro.eduittraining.ui.activities.ranking.adapters.RankingListAdapter
import com.garsatro.eduittraining.ui.activities.user.UserActivity
import com.garsatro.eduittraining.ui.utils.collapsing.layout.CollapsingBottomDialog
import com.garsatro.eduittraining.ui.utils.dialogs.CustomDialog
import com.garsatro.eduittraining.ui.utils.dialogs.FullScreenDialog
import com.garsatro.eduittraining.ui.utils.dialogs.snack.SnackBar
import com.garsatro.eduittraining.ui.utils.image.bitmap.BitmapConverter
import com.garsatro.eduittraining.ui.utils.menu.MenuHelper
import com.garsatro.eduittraining.ui.utils.slider.Slider
import com.garsatro.eduittraining.ui.viewModels.AchievementViewModel
import com.garsatro.eduittraining.ui.viewModels.AchievementViewModelFactory
import com.garsatro.eduittraining.ui.viewModels.UserViewModel
import com.garsatro.eduittraining.ui.viewModels.UserViewModelFactory
import com.garsatro.eduittraining.utils.BackActionUtils
import com.garsatro.eduittraining.utils.InternetHelper
import com.garsatro.eduittraining.utils.UtilsBackParams
import com.garsatro.eduittraining.utils.ViewUtils
import com.garsatro.eduittraining.utils.constants.AchievementsConstants
import com.garsatro.eduittraining.utils.constants.Constants
import com.garsatro.eduittraining.utils.image.ImageHelper
import com.garsatro.eduittraining.utils.image.ProxyBitmap
import retrofit2.Response

class Ranking : BaseActivity() {
    lateinit var tabs: TabLayout
    /**
     * Sum of the user's earned badge points, computed once in onCreate; it is sent with every
     * ranking request and shown as the user's own score.
     */
    private var points = 0
    private var backStackModel: BackStackModel = BackStackModel()
    /**
     * The locally stored user, null until the onCreate thread loads it; several callbacks read it
     * with `!!`.
     */
    private var user: User? = null
    /**
     * Pinned copy of the user's own row, shown at the top or bottom edge while the real row is
     * scrolled out of sight.
     */
    lateinit var itemOfRanking: RelativeLayout
    private lateinit var shadow: LinearLayout
    private lateinit var nestedForRankingList: NestedScrollView
    private lateinit var listRankingRecycler: RecyclerView
    /**
     * Highest page number received so far; 0 means no page has arrived yet.
     */
    private var getPageMax = 0
    /**
     * Lowest page number received so far; 0 means no page has arrived yet. Together with
     * getPageMax it bounds the loaded range that the swipe refresh extends.
     */
    private var getPageMin = 0
    private var getToTop = true
    private var rankingDataMaxPosition = 0L
    /**
     * Last page number reported by the server; a bottom swipe stops requesting once getPageMax
     * reaches it.
     */
    private var maxPage = 1
    /**
     * Stays true until a response is stored as a full replacement; until then getList does not
     * merge pages.
     */
    private var firstLoad = true
    /**
     * Lets the first list render scroll to the user's own row exactly once.
     */
    private var firstShow = true
    /**
     * Y position of the user's own row, reported by the adapter through freeItem.
     */
    var coordinatesOfItem = 0
    /**
     * Row height in pixels, set by freeItem and by the scroll listener; the scroll offsets are
     * multiples of it.
     */
    var heightOfItem = 0
    /**
     * Set when either snack bar button is pressed, which ends the re-show loop in
     * showSnackMessage.
     */
    var isOk = false
    /**
     * Seconds left in the snack bar re-show loop; it is reset to 8 each time a snack bar starts.
     */
    var length = 8
    /**
     * Keeps a second snack bar from starting while one is still counting down.
     */
    var snackBarShow = false
    private var sliderIsOn = false
    /**
     * Set when the back-stack entry carries a "settings_ranking" parameter; it makes the settings
     * dialog open by itself once the user is loaded.
     */
    private var settingsRanking = false
    lateinit var swipeRefresh: SwipyRefreshLayout
    private var loadinguser = false
    /**
     * Blocks a second profile request in getUserOnline until userFromServer clears it.
     */
    private var veitFromServer = false
    private lateinit var listTopRecycler: RecyclerView
    lateinit var progressLayout: LinearLayout
    private lateinit var slider: Slider
    private lateinit var collapsing: CollapsingBottomDialog

    /**
     * Ranking download callback. A failed download is ignored, and a successful one must carry
     * data, because `!!` throws on null.
     */
    override fun rankingList(downloaded: Boolean, rankingData: RankingListDataResponse?) {
        if (downloaded) {
            getList(rankingData!!)
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables", "MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The login token, or an empty string when none is stored; with no token the
        // profile-sharing prompt is skipped.
        val token = PreferenceManager.getDefaultSharedPreferences(this).getString("user_token", "")
        val container: LinearLayout
        val inflater: LayoutInflater = LayoutInflater.from(this)
        container = findViewById(R.id.content)
        // The ranking layout is added into the base activity's content container, so the base
        // layout must already be in place.
        container.addView(inflater.inflate(R.layout.activity_ranking, container, false) as RelativeLayout)
        progressLayout = findViewById(R.id.progress_layout)
        progressLayout.visibility = View.GONE
        val more = findViewById<ImageView>(R.id.more)
        // Ad views are hidden on this screen.
        findViewById<RelativeLayout>(R.id.relative_ads).visibility = View.GONE
        findViewById<LinearLayout>(R.id.btn_close_ads).visibility = View.GONE
        // Default back stack: a single entry naming this activity. It is replaced when the intent
        // carries its own back stack.
        val backModels: ArrayList<BackModel> = arrayListOf()
        val backModel = BackModel()
        backModel.backClass = this.packageName + "." + this.localClassName
        backModels.add(backModel)
        backStackModel = BackStackModel()
        backStackModel.backModels = backModels
        if (intent != null) {
            if (intent.getSerializableExtra("backStack") != null) {
                val bse = (intent.getSerializableExtra("backStack") as BackStackModel)
                backStackModel = bse
            }
        }
        if (backStackModel == null) {
            backStackModel = BackStackModel()
            val backModels: ArrayList<BackModel> = arrayListOf()
            val backModel = BackModel()
            backModel.backClass = this.packageName + "." + this.localClassName
            backModels.add(backModel)
            backStackModel.backModels = backModels
        } else {
            // Only the last back-stack entry is read for parameters. "sliderIsOn" takes the stored
            // boolean, while the mere presence of "settings_ranking" sets settingsRanking,
            // whatever its value.
            val backStackElements =
                backStackModel.backModels[backStackModel.backModels.size - 1]
            if (backStackElements.parameters != null) {
                if (backStackElements.parameters!!.size > 0) {
                    for (param in backStackElements.parameters!!) {
                        if (param.name == "sliderIsOn") {
                            sliderIsOn = param.boolValue
                        }
                        if (param.name == "settings_ranking") {
                            settingsRanking = true
                        }
                    }
                }
            }
        }
        // The slider is built, then closed unless the back-stack parameters said it was open.
        slider = Slider(this)
        slider.getSlider()
        if (!sliderIsOn) {
            slider.closeSlider()
        }
        // The menu helper returns the collapsing dialog that onBackPressed closes before it
        // navigates anywhere.
        collapsing = MenuHelper(this, backStackModel, slider).setDataMenu()
        val viewPager: ViewPager
        viewPager = findViewById(R.id.view_pager)
        tabs = findViewById(R.id.tabs_ranking_types)
        // Each ranking tab is a pager page, and the tab layout follows the pager.
        val pageAdapterRanking = PageAdapterRanking(this, supportFragmentManager)
        viewPager.adapter = pageAdapterRanking
        tabs.setupWithViewPager(viewPager)
        val userViewModel =
            ViewModelProvider(
                this,
                UserViewModelFactory(UserRepositories(this))
            )[UserViewModel::class.java]
        val achievementViewModel =
            ViewModelProvider(
                this,
                AchievementViewModelFactory(
                    AchievementsRepository(
                        this
                    )
                )
            )[AchievementViewModel::class.java]
        // The view models' "notLive" calls are synchronous, so the user and the achievements are
        // loaded here off the main thread; views are touched only inside runOnUiThread.
        Thread {
            user = userViewModel.userNotLive()
            val achievementBadgesHelper =
                BadgesHelper(this, achievementViewModel.notLiveAchievements() as MutableList<Achievement>)
            // Only earned badges count toward the score.
            val listOfAchBadges = achievementBadgesHelper.getAllCompletedBadges().toMutableList()
                .apply { removeAll { !it.isEarned } }
            // Exam badges add give_point and all other badges add point. For example, an exam
            // badge with give_point 30 plus two badges with point 10 and 5 gives 45.
            listOfAchBadges.forEach { items ->
                points += if (items.budgeType == AchievementsConstants.EXAM)
                    items.give_point
                else
                    items.point
            }

            // With a token and a loaded user whose profile is not public, a prompt to share the
            // profile is shown.
            if (!token.isNullOrEmpty()) {
                if (user != null) {
                    if (user?.isPublic != true) {
                        if (!snackBarShow) {
                            showSnackMessage(
                                true,
                                this.getString(R.string.you_must_share_your_profile)
                            )
                        }
                    }
                }
            }
            // The "more" button stays visible only for a loaded user whose serverId is not -1, and
            // only then can settingsRanking open the settings dialog.
            runOnUiThread {
                if (user != null) {
                    if (user?.serverId != -1L) {
                        more.visibility = View.VISIBLE
                        if (settingsRanking) {
                            showSettingsDialog()
                        }
                    } else {
                        more.visibility = View.GONE
                    }
                } else {
                    more.visibility = View.GONE
                }
                // First request, sent with the score only and no page; its response reaches
                // getList through rankingList.
                userServer.getRankingList(points)
            }
        }.start()

        more.setOnClickListener {
            clickHelper.click(more)
            showSettingsDialog()
        }

        // Number of non-top rows already copied on earlier observer calls, so each call appends
        // only the new tail.
        var listOfItems = 0
        var isProgressBarThreadRun = false
        var myList = ArrayList<ItemResponseData>()
        // Observer for the non-top ranking rows. It stops the progress and refresh indicators and
        // rebuilds the list view from the full row list.
        rankingViewModel.getAllRankingPersons.invoke(false).observe(this) { listOfPositionRanking ->
            if (listOfPositionRanking.isNotEmpty() && !isProgressBarThreadRun) {
                isProgressBarThreadRun = true
                // Only the rows past listOfItems are converted. For example, with 20 rows seen
                // before and 30 now, rows 20 to 29 are added.
                if (listOfItems < listOfPositionRanking.size) {
                    myList.addAll(
                        listOfPositionRanking.subList(listOfItems, listOfPositionRanking.size)
                            .map { view ->
                                ItemResponseData(
                                    view.points, UserRanking(
                                        view.idUser, view.firstName, view.lastName, view.country, view.avatarUrl
                                    ),
                                    view.number
                                )
                            }
                    )
                }
                listOfItems = listOfPositionRanking.size
                progressLayout.visibility = View.GONE
                if (::swipeRefresh.isInitialized) swipeRefresh.isRefreshing = false
                setViewRankingList(listOfPositionRanking)
                isProgressBarThreadRun = false
            }
        }
        // Observer for the top rows, which are stored with top = true.
        rankingViewModel.getAllRankingPersons.invoke(true).observe(this) { rankingListTopPersons ->
            setViewTopList(rankingListTopPersons)
        }
    }

    /**
     * The response is stored on a background thread, because the view model calls here are
     * synchronous. The views update later through the LiveData observers in onCreate.
     */
    private fun getList(rankingData: RankingListDataResponse) {
        Thread {
            rankingDataMaxPosition = rankingData.numberOfItems
            maxPage = rankingData.pagination.maxPage
            // The loaded page range is widened. For example, a first response for page 5 gives min
            // = max = 5; page 4 then lowers min to 4, and page 6 raises max to 6.
            if (getPageMax == 0) {
                getPageMax = rankingData.pagination.page
            } else if (getPageMax < rankingData.pagination.page) {
                getPageMax = rankingData.pagination.page
            }
            if (getPageMin == 0) {
                getPageMin = rankingData.pagination.page
            } else if (getPageMin > rankingData.pagination.page) {
                getPageMin = rankingData.pagination.page
            }
            // After the first full load, the incoming page is merged with the stored rows on a
            // nested thread.
            if (!firstLoad) {
                Thread {
                    // A page of more than 10 items replaces all non-top rows. Items without a user
                    // id are dropped.
                    if (rankingData.items.size > 10) {

                        val rankingPersons: MutableList<RankingPerson> = mutableListOf()
                        for (i in rankingData.items) {
                            if (i.user.id != null) {
                                rankingPersons.add(
                                    RankingPerson(
                                        points = i.points,
                                        idUser = i.user.id,
                                        firstName = i.user.firstName,
                                        lastName = i.user.lastName,
                                        country = i.user.country,
                                        avatarUrl = i.user.avatarUrl,
                                        number = i.number
                                    )
                                )
                            }
                        }
                        // The delete happens only when something is inserted, so a page whose
                        // items all lack ids leaves the stored list as it was.
                        if (rankingPersons.isNotEmpty()){
                            rankingViewModel.deleteAll.invoke(false)
                            rankingViewModel.insertList.invoke(rankingPersons)
                        }
                    }
                    else {
                        // For a page of 10 or fewer items, each item that matches a stored non-top
                        // row by user id or by rank number causes a request for the whole loaded
                        // range. The other items that have ids are added as new rows.
                        val listOfClientPersons = rankingViewModel.getAllRankingPersonsNotLive()
                        val listOfRankingPersons: MutableList<RankingPerson> = mutableListOf()
                        for (i in rankingData.items) {
                            if (listOfClientPersons.find { (it.idUser == i.user.id || it.number == i.number) && !it.top } != null) {
                                userServer.getRankingList(points, getPageMin, getPageMax)
                            } else if (i.user.id != null)
                                listOfRankingPersons.add(
                                    RankingPerson(
                                        points = i.points,
                                        idUser = i.user.id,
                                        firstName = i.user.firstName,
                                        lastName = i.user.lastName,
                                        country = i.user.country,
                                        avatarUrl = i.user.avatarUrl,
                                        number = i.number
                                    )
                                )
                        }
                        // Only the rows that did not match are inserted.
                        if (listOfRankingPersons.isNotEmpty())
                            rankingViewModel.insertList.invoke(listOfRankingPersons)
                    }
                }.start()
            } else if (rankingData.items.size == 1 && getPageMin > 1) {
                // When this single-item page is both the last page and the only page loaded, the
                // page before it is requested (pages count from 1; a single-item page 1 is shown
                // as it is). firstLoad stays true, so the next response goes through this branch
                // or the next one.
                if (maxPage == getPageMax && getPageMin == getPageMax) {
                    userServer.getRankingList(points, getPageMin - 1)
                }
            } else {
                // First full load: the stored non-top rows and the cached avatar files are
                // replaced by this page.
                firstLoad = false
                rankingViewModel.deleteAll.invoke(false)
                val rankingPersons: MutableList<RankingPerson> = mutableListOf()

                for (i in rankingData.items) {
                    if (i.user.id != null) {
                        rankingPersons.add(
                            RankingPerson(
                                points = i.points,
                                idUser = i.user.id,
                                firstName = i.user.firstName,
                                lastName = i.user.lastName,
                                country = i.user.country,
                                avatarUrl = i.user.avatarUrl,
                                number = i.number
                            )
                        )
                    }
                }
                rankingViewModel.insertList.invoke(rankingPersons.toList())
                deleteAllImages(rankingData)
            }

            // The top rows are replaced on every response, whichever branch ran above.
            rankingViewModel.deleteAll.invoke(true)

            for (i in rankingData.topList) {
                rankingViewModel.insert.invoke(
                    RankingPerson(
                        points = i.points,
                        idUser = i.user.id,
                        firstName = i.user.firstName,
                        lastName = i.user.lastName,
                        country = i.user.country,
                        avatarUrl = i.user.avatarUrl,
                        number = i.number,
                        top = true
                    )
                )
            }
        }.start()
    }

    /**
     * Deletes the "ranking_profile_image" directory in which setView caches avatars as
     * ranking_<id>.png files, so that they are downloaded again.
     */
    private fun deleteAllImages(rankingData: RankingListDataResponse) {
        val fileStore = FileStore(this)
        fileStore.deleteDirectory("ranking_profile_image")
    }

    /**
     * Two-button snack bar: the first action opens Events and the second opens the user screen.
     * The snackBarShow guard lets only one run at a time.
     */
    val showSnackMessage: (backButton: Boolean, message: String) -> Unit = { backButton, message ->
        if (!snackBarShow) {
            snackBarShow = true
            val snackBar = SnackBar(this, findViewById(R.id.content))
                .showTwoButtonSnackBar({
                    isOk = true
                    goToEvents()
                }, message, backButton, {
                    isOk = true
                    goToUser()
                })

            // The snack bar is shown again about once a second for up to 8 seconds, or until a
            // button press sets isOk. The guard is then cleared so a later call can show it again.
            Thread {
                isOk = false
                length = 8

                while (length > 0 && !isOk) {
                    runOnUiThread {
                        snackBar.show()
                    }
                    Thread.sleep(1000)
                    length--
                }
                snackBarShow = false
            }.start()
        }
    }

    /**
     * Builds the top list. It waits until setTopRecycler has supplied the recycler, then sorts the
     * rows by points, highest first, renumbers them from 1 and shows at most 20.
     */
    private fun setViewTopList(rankingListTopPersons: List<RankingPerson>) {
        Thread {
            while (!::listTopRecycler.isInitialized) {
                Thread.sleep(10)
            }
            runOnUiThread {
                val listOfTopUsers = mutableListOf<ItemResponseData>()
                val points = EditionRequestDataPoints(
                    this.points
                ).points
                val firstName = getString(R.string.your_profile)
                val country = (user?.countryCode)
                val imageUrlServer = (user?.imageUrlServer)

                val userRanking = UserRanking(
                    null,
                    firstName,
                    "",
                    country,
                    imageUrlServer,
                    false
                )

                val itemResponseData = ItemResponseData(
                    points, userRanking, 0
                )

                // Stored top rows are converted into adapter items.
                rankingListTopPersons.forEach {
                    listOfTopUsers.add(
                        ItemResponseData(
                            points = it.points,
                            user = UserRanking(
                                id = it.idUser,
                                firstName = it.firstName,
                                lastName = it.lastName,
                                country = it.country,
                                avatarUrl = it.avatarUrl
                            ),
                            number = it.number
                        )
                    )
                }

                val searchUser = listOfTopUsers.find { it.user.id == user?.serverId }

                // A stable ascending sort followed by a reversal leaves the rows highest first,
                // with ties in reversed order. For example, points 50, 80a and 80b become 80b,
                // 80a, 50, numbered 1, 2 and 3.
                if (listOfTopUsers.size > 1) {
                    listOfTopUsers.sortBy { it.points }
                }
                listOfTopUsers.reverse()
                // The ranks are rewritten from the sorted order, replacing the numbers that came
                // from the server.
                for (i in listOfTopUsers.indices) {
                    listOfTopUsers[i].number = i + 1
                }

                // A new adapter is built on every update. It gets no freeItem callback, so it does
                // not set up the pinned row.
                listTopRecycler.let {
                    it.adapter = RankingListAdapter(
                        this, user,
                        listOfTopUsers.take(20).toMutableList(),
                        getUserOnline,
                        getUser,
                        showSnackMessage
                    )

                    // The main list is refreshed as well. The catch absorbs the case where
                    // listRankingRecycler is not set yet or holds another adapter type.
                    try {
                        (listRankingRecycler.adapter as RankingListAdapter).refresh()
                    } catch (e: Exception) {

                    }
                }
            }
        }.start()
    }

    /**
     * Busy flag for setViewRankingList, claimed through takeSetViewRankingListWork.
     */
    @Volatile
    var setViewRankingListIsWork = false

    /**
     * Check-and-set under the activity's lock, so two threads cannot both claim the flag.
     */
    private fun takeSetViewRankingListWork(): Boolean = synchronized(this) {
        if (setViewRankingListIsWork) false else {
            setViewRankingListIsWork = true
            true
        }
    }

    /**
     * Merges the stored ranking rows with the user's own entry, sorts them by points and numbers
     * them from the lowest rank received. The result is then merged into the current adapter or
     * used for a new one, and finally the pinned row is filled.
     */
    fun setViewRankingList(rankingListPersons: List<RankingPerson>) {
        val listOfUsers = mutableListOf<ItemResponseData>()
        Thread {
            // Polls every 100 ms until the flag is claimed. It is released at the end of this
            // thread, after the UI work has been posted.
            while (!takeSetViewRankingListWork()) {
                Thread.sleep(100)
            }
            // Waits for setRankingRecyclerAndItem to supply the recycler.
            while (!::listRankingRecycler.isInitialized) {
                Thread.sleep(10)
            }
            runOnUiThread {

                val token = preferenceManager.getString("user_token", "")
                var proxyBitmap: ProxyBitmap
                if (!token.isNullOrEmpty()) {
                    var bitmap: Bitmap? = null
                    if (user?.imageName != null && user?.imageName != "") {
                        bitmap = FileStore(this)
                            .getUserProfileImage(user!!.imageName!!)?.image
                    }

                    if (bitmap != null) {
                        proxyBitmap = ProxyBitmap()
                        proxyBitmap.ProxyBitmap(bitmap)
                    }
                }

                // The loop finds the smallest rank among the rows, with 0 meaning not yet set. For
                // example, ranks 41, 39 and 40 give 39.
                var number = if (rankingListPersons.isNotEmpty())
                    rankingListPersons[0].number
                else 0

                rankingListPersons.forEach {
                    if (number == 0 || number > it.number) {
                        number = it.number
                    }
                    // The server row that has the user's own serverId is left out, because the
                    // local entry built below stands in for it. With no loaded user, no server
                    // rows are added at all.
                    if (user != null) {
                        if (it.idUser != user!!.serverId) {
                            val userRanking = UserRanking(
                                id = it.idUser,
                                firstName = it.firstName,
                                lastName = it.lastName,
                                country = it.country,
                                avatarUrl = it.avatarUrl
                            )

                            listOfUsers.add(ItemResponseData(it.points, userRanking, it.number))
                        }
                    }
                }
                val points = EditionRequestDataPoints(
                    this.points
                ).points
                // Falls back to a "your profile" label when the user or the name is missing.
                val firstName = (user?.name ?: this.getString(R.string.your_profile))
                val lastName = (user?.surname ?: "")
                val country = (user?.countryCode)
                val imageUrlServer = (user?.imageUrlServer)

                val userRanking = UserRanking(
                    null,
                    firstName,
                    lastName,
                    country,
                    imageUrlServer,
                    false,
                    true
                )

                // This own entry is found again later by indexOf, so it has to be the same object
                // that was added to the list.
                val itemResponseData = ItemResponseData(
                    points, userRanking, 0
                )

                listOfUsers.add(itemResponseData)

                // Highest points first, using the same sort-then-reverse step as the top list.
                if (listOfUsers.size > 1) {
                    listOfUsers.sortBy { it.points }
                }
                listOfUsers.reverse()
                // Ranks run on consecutively from the smallest number received. For example, with
                // a lowest rank of 39 and 5 entries, they become 39 to 43, and the own entry takes
                // the rank that its points position gives.
                var posiiton = 0
                for (i in listOfUsers) {
                    i.number = number + posiiton
                    posiiton++
                }

                listRankingRecycler.let {
                    val scrollToHiddenItems = mutableListOf<Boolean>()
                    if (it.adapter != null) {
                        // The adapter is updated in place only when it already holds rows and the
                        // new list is at least as long; otherwise a new adapter is built.
                        if ((it.adapter as RankingListAdapter).data.isNotEmpty()) {
                            if ((it.adapter as RankingListAdapter).data.size <= listOfUsers.size) {
                                val currentMList = (it.adapter as RankingListAdapter).data

                                // A different first rank, with the old first rank found later in
                                // the new list, means an earlier page was added in front. For
                                // example, if old rank 41 now sits at index 10, rows 0 to 9 are
                                // inserted and rows 10 onward are replaced.
                                var firstListIndex = listOfUsers[0].number
                                var secondListIndex = currentMList[0].number
                                val index = listOfUsers.indexOfFirst { it.number == currentMList[0].number }
                                if (firstListIndex != secondListIndex && index >= 0) {
                                    for (i in 0 until index) {
                                        (it.adapter as RankingListAdapter).addItem(
                                            listOfUsers[i],
                                            i
                                        )
                                        scrollToHiddenItems.add(true)
                                    }
                                    for (i in index until listOfUsers.size) {
                                        (it.adapter as RankingListAdapter).replaceItem(
                                            listOfUsers[i],
                                            i
                                        )
                                    }
                                    if (scrollToHiddenItems.isNotEmpty())
                                        // After rows are inserted at the top, the view scrolls 8
                                        // rows further down.
                                        nestedForRankingList.smoothScrollBy(
                                            0,
                                            heightOfItem * 8
                                        )
                                } else {
                                    // With the same first number, or when the old first row is
                                    // absent, rows are replaced by index, and
                                    // rows beyond the old size are appended.
                                    for (i in listOfUsers.indices) {
                                        if (i > currentMList.size - 1) {
                                            (it.adapter as RankingListAdapter).addItem(
                                                listOfUsers[i],
                                                i
                                            )
                                        } else {
                                            (it.adapter as RankingListAdapter).replaceItem(
                                                listOfUsers[i],
                                                i
                                            )
                                        }
                                    }
                                }
                            } else it.adapter = RankingListAdapter(
                                this, user,
                                listOfUsers, getUserOnline, getUser, freeItem = freeItem,
                                showSnackMessage = showSnackMessage,
                            )
                        } else it.adapter = RankingListAdapter(
                            this, user,
                            listOfUsers, getUserOnline, getUser, freeItem = freeItem,
                            showSnackMessage = showSnackMessage,
                        )
                    } else it.adapter = RankingListAdapter(
                        this, user,
                        listOfUsers, getUserOnline, getUser, freeItem = freeItem,
                        showSnackMessage = showSnackMessage,
                    )
                    // Index of the own entry in the sorted list, used to fill the pinned row.
                    val indexOfUser = listOfUsers.indexOf(itemResponseData)
                    // Runs after the recycler's next layout, when the row positions reported
                    // through freeItem are known.
                    it.post {
                        setView(itemOfRanking, listOfUsers[indexOfUser], itemResponseData.number)

                        // On the first render the view scrolls so that the user's row sits two
                        // rows below the top edge.
                        if (firstShow) {
                            firstShow = false
                            nestedForRankingList.smoothScrollBy(0, coordinatesOfItem - (heightOfItem * 2))
                        }
                        // Tapping the pinned row scrolls to the real row at the adapter's
                        // positionToShow, leaving four rows above it. If that row's view is not
                        // bound, the scroll uses a y of 0.
                        itemOfRanking.setOnClickListener {
                            val viewPosition = IntArray(2)
                            listRankingRecycler.let { rv ->
                                val v =
                                    rv.findViewHolderForAdapterPosition((rv.adapter as RankingListAdapter).positionToShow)?.itemView
                                v?.getLocationOnScreen(viewPosition)
                                val i = viewPosition[1]

                                nestedForRankingList.smoothScrollBy(
                                    0,
                                    i - (heightOfItem * 4)
                                )
                            }
                        }
                    }
                }

            }
            // The progress layout and the refresh spinner are hidden 2 seconds after each rebuild,
            // whether or not the list changed.
            Thread {
                Thread.sleep(2000)
                runOnUiThread {
                    progressLayout.visibility = View.GONE
                    if (::swipeRefresh.isInitialized) {
                        swipeRefresh.isRefreshing = false
                    }
                }
            }.start()
            setViewRankingListIsWork = false
        }.start()
    }

    /**
     * Opens Events and passes the back stack along with the slider state as parameters.
     */
    private fun goToEvents() {
        BackActionUtils().openActivityAndUpdateBackStack(
            Events::class.java,
            this,
            backStackModel,
            UtilsBackParams().getBackParameters(backStackModel, slider),
            UtilsBackParams().setParameters(slider)
        )
    }

    /**
     * Adapter callback that opens the user screen without a profile to show.
     */
    private val getUser: () -> Unit = {
        goToUser()
    }

    /**
     * Assigns the activity's own intent property, so later reads of intent see this one.
     * userToShow is null when the screen is opened from the snack bar or the adapter.
     */
    private fun goToUser(userToShow: UserServerMainDataByIdResponseData? = null) {
        intent = Intent(this, UserActivity::class.java)
        intent.putExtra("userToShow", userToShow)
        startActivity(intent)
    }

    /**
     * Adapter callback that starts a profile download for userId. It returns true when the request
     * is sent and false while one is still pending. presetLittleUser is passed on as the
     * completion callback, and the result arrives in userFromServer.
     */
    private val getUserOnline: (userId: Long, holder: RankingListAdapter.ViewHolder, presetLittleUser: () -> Unit) -> Boolean =
        { userId, holder, presetLittleUser ->
            if (!loadinguser && !veitFromServer) {
                veitFromServer = true
                userServer.getUserById(userId, holder) {
                    presetLittleUser()
                }
                true
            } else {
                false
            }
        }

    /**
     * Back-stack parameters holding only the current slider state under "sliderIsOn".
     */
    private fun setParameters(): ArrayList<BackParameterModel> {
        val parameters: ArrayList<BackParameterModel> = arrayListOf()

        val parameter: BackParameterModel = BackParameterModel()
        parameter.boolValue = slider.sliderIsOn()
        parameter.name = "sliderIsOn"
        parameters.add(parameter)

        return parameters
    }

    /**
     * Cuts the back stack down to its first entry, with the slider state attached, before leaving.
     */
    private fun setFirstActivityParam() {
        val firstBackModel = backStackModel.backModels[0]
        firstBackModel.parameters = setParameters()
        backStackModel.backModels.clear()
        backStackModel.backModels.add(firstBackModel)
    }

    /**
     * The open menu dialog is closed first. Otherwise, when this screen is the root of the back
     * stack, Events opens; in every other case the back stack is followed.
     */
    override fun onBackPressed() {
        if (collapsing.dialogIsOpen()) {
            collapsing.closeDialog()
        } else {
            setFirstActivityParam()
            if (backStackModel.backModels[0].backClass == this.packageName + "." + this.localClassName) {
                goToEvents()
            } else {
                BackActionUtils().goBack(this, backStackModel)
            }
        }
    }

    /**
     * Confirmation for making the profile public. Both buttons close the dialog and then run the
     * callback, and the close button is hidden.
     */
    @SuppressLint("InflateParams")
    fun dialogAreYouSure(function: (() -> Unit)? = null) {
        val resBuilder: LayoutInflater = LayoutInflater.from(this)
        val alertLayout: View = resBuilder.inflate(R.layout.are_you_sure_layout, null)

        val alert = CustomDialog(this, null, alertLayout, null, null).showDialog()
        (alert.window?.findViewById<ImageView>(R.id.btn_close))?.visibility =
            View.GONE
        alertLayout.findViewById<TextView>(R.id.button_blue).setOnClickListener {
            // Making the profile public marks the user as edited, sends the change to the server
            // and stores the local copy on a background thread. `user!!` throws if no user is
            // loaded.
            preferenceManager.edit().putBoolean("user_edited", true).apply()
            userServer.editUserPublic(true)
            user?.isPublic = true
            Thread {
                userRepositories.insertUser(user!!)
            }.start()

            alert.cancel()
            function?.invoke()
        }

        alertLayout.findViewById<TextView>(R.id.button_red).setOnClickListener {
            alert.cancel()
            function?.invoke()
        }

        alert.show()
    }

    /**
     * Handles the result of getUserById. A profile whose seven section lists are all null or empty
     * is not opened; a toast is shown instead.
     */
    override fun userFromServer(
        userByIdResponse: Response<UserServerMainDataByIdResponse>?,
        downloaded: Boolean,
        holder: RankingListAdapter.ViewHolder
    ) {
        // Nothing is shown unless the main list has a RankingListAdapter.
        if (listRankingRecycler.adapter is RankingListAdapter) {
            loadinguser = false
            if (downloaded && userByIdResponse != null) {
                val user = userByIdResponse.body()?.getDataClass(
                    this,
                    UserServerMainDataByIdResponseData::class.java
                )

                if (user?.educations.isNullOrEmpty() && user?.experiences.isNullOrEmpty()
                    && user?.courses.isNullOrEmpty() && user?.certificates.isNullOrEmpty()
                    && user?.publications.isNullOrEmpty() && user?.pages.isNullOrEmpty()
                    && user?.speeches.isNullOrEmpty()
                ) {
                    ViewUtils(this).showToast(this.getString(R.string.can_not_to_show_the_profile))
                    veitFromServer = false
                } else {
                    val user = userByIdResponse.body()?.getDataClass(
                        this,
                        UserServerMainDataByIdResponseData::class.java
                    )
                    goToUser(
                        user
                    )
                }
            } else {
                ViewUtils(this).showToast(this.getString(R.string.can_not_to_download_the_profile))
            }
        }
        // Cleared on every path, so that the next tap in the list can start a new request.
        veitFromServer = false
    }

    /**
     * Full-screen settings dialog with a switch for whether the profile is public; the switch
     * starts from user.isPublic.
     */
    private fun showSettingsDialog() {
        val view: View =
            LayoutInflater.from(this).inflate(R.layout.dialog_settings_ranking_list, null)

        val confirmDialog = FullScreenDialog()
        val dialog: AlertDialog = confirmDialog.createCustomDialog(
            this,
            view
        )

        val backArrow = view.findViewById<ImageView>(R.id.backArrow)

        backArrow.setOnClickListener {
            dialog.cancel()
        }

        val switchPublicUser = view.findViewById<SwitchCompat>(R.id.switch_public_user)
        // Requires a loaded user; `!!` throws otherwise.
        switchPublicUser.isChecked = user!!.isPublic

        switchPublicUser.setOnClickListener {
            if (switchPublicUser.isChecked) {
                // The switch is held off while the confirmation dialog is open. The callback sets
                // it to the stored public state once either button closes the dialog.
                switchPublicUser.isChecked = false
                dialogAreYouSure {
                    switchPublicUser.isChecked = user?.isPublic == true
                }
            } else {
                // Switching off needs no confirmation; it is sent to the server and stored on a
                // background thread.
                preferenceManager.edit().putBoolean("user_edited", true).apply()
                // The local flag follows the switch state, which is false on this path.
                userServer.editUserPublic(false)
                user!!.isPublic = switchPublicUser.isChecked
                Thread {
                    userRepositories.insertUser(
                        user!!
                    )
                }.start()
            }
        }
        dialog.show()
    }

    /**
     * Fills the pinned row with a rank, name, points, rank badge, country flag and avatar.
     */
    fun setView(view: RelativeLayout, userItem: ItemResponseData, number: Int) {
        view.findViewById<TextView>(R.id.place).text = number.toString()
        // The rank text shrinks for long ranks. For example, 5 digits give 17 - (5/4 + 1) = 15,
        // and 9 digits give 17 - (9/4 + 1) = 14.
        if (number.toString().length > 4) {
            view.findViewById<TextView>(R.id.place).textSize =
                17f - ((number.toString().length / 4) + 1)
        } else {
            view.findViewById<TextView>(R.id.place).textSize = 17f
        }
        view.findViewById<TextView>(R.id.name_of_tester).text =
            userItem.user.firstName + " " +
                    userItem.user.lastName
        view.findViewById<TextView>(R.id.status_progress).text =
            String.format(this.getString(R.string._pt), userItem.points)

        // Ranks 1, 2 and 3 get their own backgrounds and every rank above 3 shares one; a rank of
        // 0 or below keeps the current background.
        when {
            number == 1 -> {
                view.findViewById<TextView>(R.id.place).background =
                    getDrawable(R.drawable.board_round_4dp)
            }
            number == 2 -> {
                view.findViewById<TextView>(R.id.place).background =
                    getDrawable(R.drawable.board_round_3dp)
            }
            number == 3 -> {
                view.findViewById<TextView>(R.id.place).background =
                    getDrawable(R.drawable.board_round_2dp)
            }
            number > 3 ->
                view.findViewById<TextView>(R.id.place).background =
                    getDrawable(R.drawable.board_round_1dp)
        }

        // The country flag is set through the list adapter, so the list must already hold a
        // RankingListAdapter.
        val imageView = view.findViewById<ImageView>(R.id.image_profile)
        (listRankingRecycler.adapter as RankingListAdapter).setImageDravable(
            userItem,
            view.findViewById<ImageView>(R.id.countryImage)
        )

        // Sets a rounded default user icon.
        val setStandart =
            {
                imageView.setImageBitmap(
                    ImageHelper(this).getRoundImage(
                        AppCompatResources.getDrawable(
                            this@Ranking,
                            R.drawable.user_ico
                        )!!.toBitmap()
                    )
                )
            }

        // For other users' rows the avatar comes from the cache file ranking_<id>.png. If it is
        // missing, the avatar is downloaded (when canLoadImage allows it) and cached; otherwise
        // the default icon is used.
        if (userItem.user.id != null && user?.serverId != userItem.user.id) {
            if (userItem.user.avatarUrl != null) {
                val imageFile = try {
                    // A failed cache read counts as a cache miss.
                    FileStore(this).getImage("ranking_" + userItem.user.id + ".png", "ranking_profile_image")
                } catch (e: Exception) {
                    null
                }
                if (imageFile == null) {
                    if (canLoadImage()) {
                        Thread {
                            val bitmap =
                                BitmapConverter().getBitmapFromURL(Constants.ST_HOST + userItem.user.avatarUrl)

                            FileStore(this).saveRankingImage(ImageFile(bitmap, "ranking_" + userItem.user.id + ".png"))

                            this.runOnUiThread {
                                imageView.setImageBitmap(bitmap)
                                // A failed download falls back to the default icon.
                                if (bitmap == null) {
                                    setStandart()
                                }
                            }
                        }.start()
                    } else setStandart()
                } else {
                    imageView.setImageBitmap(imageFile.image)
                }
            } else setStandart()
        } else {
            // The user's own row, where the id is null or equals serverId, decodes the locally
            // stored profile image. Failures are only printed.
            try {
                if (!user?.imageName.isNullOrEmpty()) {
                    val fileStore = FileStore(this)
                    imageView.setImageBitmap(
                        BitmapFactory.decodeFile(fileStore.getUserProfileImageFile(user!!.imageName!!).path)
                    )
                } else setStandart()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Adapter callback giving a row's y position and height. For the user's own row, a one-shot
     * layout listener pins the copy to the bottom edge when the row lies below the visible height.
     */
    private val freeItem: (coordinatesOfItem: Int, heightOfItem: Int, itemResponseData: ItemResponseData) -> Unit =
        { coordinatesOfItem, heightOfItem, itemResponseData ->
            this.coordinatesOfItem = coordinatesOfItem
            this.heightOfItem = heightOfItem

            if (itemResponseData.user.isUser)
                swipeRefresh.viewTreeObserver.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // The listener removes itself, so the check runs only once per
                            // callback.
                            swipeRefresh.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            // Pin the user's own row to the bottom while it lies below the visible area
                            if (coordinatesOfItem > swipeRefresh.measuredHeight) {
                                itemOfRanking.y = (swipeRefresh.measuredHeight - heightOfItem).toFloat()
                                itemOfRanking.visibility = View.VISIBLE
                            }
                        }
                    }
                )
        }

    /**
     * Receives the list views and wires up paging and pinning. It must be called before
     * setViewRankingList can finish waiting.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setRankingRecyclerAndItem(
        listRankingRecycler: RecyclerView,
        itemOfRanking: RelativeLayout,
        nestedForRankingList: NestedScrollView,
        swipeRefresh: SwipyRefreshLayout,
        shadow: LinearLayout,
    ) {
        this.swipeRefresh = swipeRefresh
        this.listRankingRecycler = listRankingRecycler
        this.itemOfRanking = itemOfRanking
        this.nestedForRankingList = nestedForRankingList
        this.shadow = shadow

        swipeRefresh.setOnRefreshListener { direction ->
            Log.d(
                "MainActivity",
                "Refresh triggered at " + if (direction === SwipyRefreshLayoutDirection.TOP) "top" else "bottom"
            )
            // A top swipe asks for the page before getPageMin, and a bottom swipe asks for the
            // page after getPageMax. At page 1 or at maxPage the spinner just stops. For example,
            // with min 4 a top swipe requests page 3, and getList lowers min to 3.
            if (direction === SwipyRefreshLayoutDirection.TOP) {
                if (getPageMin != 1) {
                    userServer.getRankingList(points, getPageMin - 1)
                    getToTop = true
                    progressLayout.visibility = View.GONE
                } else swipeRefresh.isRefreshing = false
            } else {
                if (getPageMax != maxPage) {
                    userServer.getRankingList(points, getPageMax + 1)
                    getToTop = false
                    progressLayout.visibility = View.GONE
                } else swipeRefresh.isRefreshing = false
            }
        }

        var positionTop: Int
        var positionBottom: Int
        // Scratch rectangle; getLocalVisibleRect overwrites it for each child it tests.
        val r = Rect()
        nestedForRankingList.getHitRect(r)

        // On each scroll, the user's own index is found and stored as positionToShow for the
        // pinned row's click. The first and last visible child indices are then compared with that
        // index to decide where to show the pinned row.
        nestedForRankingList.setOnScrollChangeListener { v, deltaX, deltaY, oldX, oldY ->
            val myList = (listRankingRecycler.adapter as RankingListAdapter).data
            val user = myList.indexOfFirst { it.user.isUser }
            (listRankingRecycler.adapter as RankingListAdapter).positionToShow = user
            // The first visible child gives positionTop.
            for (i in 0 until listRankingRecycler.childCount) {
                if (listRankingRecycler.getChildAt(i).getLocalVisibleRect(r)) {
                    positionTop = i
                    println("positionTop = $positionTop")
                    listRankingRecycler.findViewHolderForAdapterPosition(i + 1)?.let {
                        it.itemView.viewTreeObserver.addOnGlobalLayoutListener(
                            object : ViewTreeObserver.OnGlobalLayoutListener {
                                override fun onGlobalLayout() {
                                    listRankingRecycler.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                    // Take the row height from the first visible item once it is laid out
                                    listRankingRecycler.getChildAt(i)?.let { child ->
                                        heightOfItem = child.height
                                    }
                                }
                            }
                        )
                    }

                    // Scanning down from the last child finds positionBottom.
                    for (i in listRankingRecycler.childCount - 1 downTo 0)
                        if (listRankingRecycler.getChildAt(i).getLocalVisibleRect(r)) {
                            positionBottom = i
                            println("positionBottom = $positionBottom")
                            // When both visible bounds lie before the own row, the row is below
                            // the view and is pinned at the bottom. For example, with own index 12
                            // and visible children 3..9, both are under 12.
                            if (positionTop < user && positionBottom < user) {
                                itemOfRanking.y = (swipeRefresh.measuredHeight - heightOfItem).toFloat()
                                itemOfRanking.visibility = View.VISIBLE
                            } else {
                                // When both visible bounds lie after the own row, it is pinned at
                                // the top. For example, with visible children 15..20, both are
                                // over 12. When the own row is itself visible, the pinned copy is
                                // hidden.
                                if (positionTop > user && positionBottom > user) {
                                    itemOfRanking.y = 0f
                                    itemOfRanking.visibility = View.VISIBLE
                                } else itemOfRanking.visibility = View.GONE
                            }
                            // The scan ends after the first visible child found from the bottom.
                            return@setOnScrollChangeListener
                        }
                    // Only the first visible child from the top is used.
                    break
                }
            }
        }
        // The pinned row starts hidden until a scroll or freeItem shows it.
        itemOfRanking.visibility = View.GONE
    }

    /**
     * Supplies the top-list recycler that setViewTopList waits for.
     */
    fun setTopRecycler(listTopRecycler: RecyclerView) {
        this.listTopRecycler = listTopRecycler
    }

    /**
     * Avatar downloads are allowed only when "imageRankingLoad" is on. The Wi-Fi option then
     * allows them on Wi-Fi, and if that did not grant them, the mobile option allows them on a
     * mobile network. For example, with both options on while on mobile data, the result is true;
     * with the main switch on but neither option set, it is false.
     */
    fun canLoadImage(): Boolean {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)

        var isLoadImagePermission = false

        if (prefs.getBoolean("imageRankingLoad", false)) {
            isLoadImagePermission =
                if (prefs.getBoolean("imageRankingLoadWiFiNetwork", false))
                    InternetHelper(this).isConnectedToWiFi()
                else isLoadImagePermission

            isLoadImagePermission =
                if (prefs.getBoolean("imageRankingLoadMobileNetwork", false))
                    if (!isLoadImagePermission) InternetHelper(this).isConnectedToMobileNetwork()
                    else isLoadImagePermission
                else isLoadImagePermission
        }
        return isLoadImagePermission
    }
}
