/*
 * Shows RSS articles from the stored feeds, lets the user hide or show articles per feed, and lets
 * them add, edit and delete their own feeds. onCreate builds the screen, syncs the fixed feeds on
 * a worker thread, and then getRepository waits for the view models and registers two observers.
 * Article emissions go through filterList into the adapter. Feed-list emissions rebuild
 * listOfRssUrlFilter through refreshRssArticle. That filter list is the state shared by article
 * filtering, the filter dialog's two lists and the add/edit dialog. refreshRssArticle also reruns
 * the filter dialog's list rebuild through setAdaptersToLists once that dialog has been opened.
 */
package com.garsatro.eduittraining.ui.activities.rss

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.RssDb
import com.garsatro.eduittraining.database.populate.GenerateFixedRSS
import com.garsatro.eduittraining.database.rssdb.FixedRss
import com.garsatro.eduittraining.database.rssdb.Rss
import com.garsatro.eduittraining.database.rssdb.article.Article
import com.garsatro.eduittraining.models.BackModel
import com.garsatro.eduittraining.models.BackStackModel
import com.garsatro.eduittraining.models.MixedRSS
import com.garsatro.eduittraining.models.RssUrlFilter
import com.garsatro.eduittraining.networking.user.UserRetrofit
import com.garsatro.eduittraining.repositories.AchievementsRepository
import com.garsatro.eduittraining.ui.activities.BaseActivity
import com.garsatro.eduittraining.ui.activities.rss.adapters.ArticlesListAdapter
import com.garsatro.eduittraining.ui.activities.rss.adapters.FilterListAdapter
import com.garsatro.eduittraining.ui.utils.collapsing.layout.CollapsingBottomDialog
import com.garsatro.eduittraining.ui.utils.dialogs.FullScreenDialog
import com.garsatro.eduittraining.ui.utils.menu.MenuHelper
import com.garsatro.eduittraining.ui.utils.slider.Slider
import com.garsatro.eduittraining.ui.viewModels.AchievementViewModel
import com.garsatro.eduittraining.ui.viewModels.AchievementViewModelFactory
import com.garsatro.eduittraining.utils.BackActionUtils
import com.garsatro.eduittraining.utils.StringUtils
import com.garsatro.eduittraining.utils.UrlHelper
import com.garsatro.eduittraining.utils.Utils
import com.garsatro.eduittraining.utils.UtilsBackParams
import com.garsatro.eduittraining.utils.ValidatorRSS
import com.garsatro.eduittraining.utils.ViewUtils

/**
 * Inflates activity_blogs into the base layout's content container, and registers itself as the
 * swipe-refresh listener so a pull gesture reaches onRefresh.
 */
class RSSActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener {
    private lateinit var slider: Slider
    /**
     * Read from the back stack's "sliderIsOn" parameter, so getBackStackModel must run before
     * setSlider reads it.
     */
    private var sliderIsOn = false
    private lateinit var mainProgressDialog: ConstraintLayout
    private lateinit var recyclerArticles: RecyclerView
    /**
     * Stays null until the first non-empty filtered list arrives. setAdapterToList treats null or
     * zero items as the signal to build a fresh adapter instead of diffing the existing one.
     */
    private var articlesAdapter: ArticlesListAdapter? = null
    internal lateinit var userRetrofit: UserRetrofit
    /**
     * The last unfiltered article list from the rssFeed observer. refreshRssArticle compares its
     * size with the adapter's data size to decide whether to rebuild.
     */
    internal var articlesList = mutableListOf<Article>()
    private lateinit var swipeRefreshArticles: SwipeRefreshLayout
    internal var refreshed = false
    private lateinit var textEmptyList: TextView
    private lateinit var collapsing: CollapsingBottomDialog
    /**
     * Holds the filter dialog's adaptersRefresh after that dialog first opens. refreshRssArticle
     * calls it after swapping in new filters, so the dialog lists follow feed changes. It is never
     * cleared on dismiss.
     */
    private var setAdaptersToLists: (() -> Unit)? = null
    /**
     * Set from the back stack's "newRSS" parameter. It makes onCreate open the filter dialog,
     * which then opens the add-feed dialog once and clears this flag.
     */
    private var linkedNewRss = false
    private var backStackModel: BackStackModel? = null

    /**
     * Current filters built from the mixed feed list. They are read by filterList, the filter
     * dialog lists and the edit dialog, and replaced as a whole on the UI thread in
     * refreshRssArticle.
     */
    private val listOfRssUrlFilter = mutableListOf<RssUrlFilter>()
    /**
     * Copy of the last filtered list given to the adapter. Because it is compared by equality, a
     * repeated emission with equal articles skips all adapter work.
     */
    private val lastList = mutableListOf<Article>()

    private var viewUtils: ViewUtils? = null
    /**
     * Layout manager scroll state, saved in onPause, before adapter changes and before opening an
     * article, and restored in onResume.
     */
    private var recyclerViewState: Parcelable? = null

    /**
     * Passed to the repository refresh so it can drive the pull-to-refresh spinner.
     */
    private val swipeRefreshList: (Boolean) -> Unit = { refreshing ->
        swipeRefreshArticles.isRefreshing = refreshing
    }

    /**
     * Passed to the repository refresh so it can set the refreshed flag.
     */
    private val setRefresh: (Boolean) -> Unit = { isRefreshed ->
        refreshed = isRefreshed
    }

    /**
     * Steps are ordered: the back stack is read before the slider and menu use it, views are bound
     * before the filter dialog can open, and observers are registered last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        getNextListeners()

        val inflater = LayoutInflater.from(this)

        val mainContentLayout: LinearLayout = findViewById(R.id.content)
        val dynamicContent = inflater.inflate(R.layout.activity_blogs, mainContentLayout, false)
        // The cast requires the root of activity_blogs to be a ConstraintLayout. It is inflated
        // without attaching and then added explicitly.
        mainContentLayout.addView(dynamicContent as ConstraintLayout)

        viewUtils = ViewUtils(this)

        // Must precede setSlider, which reads sliderIsOn, and MenuHelper, which receives
        // backStackModel.
        getBackStackModel()
        setSlider()
        val menuHelper = MenuHelper(this, backStackModel, slider)
        // The returned dialog is what onBackPressed closes before any back navigation happens.
        collapsing = menuHelper.setDataMenu()

        recyclerArticles = findViewById(R.id.recycler_articles)
        textEmptyList = findViewById(R.id.text_empty_list)
        swipeRefreshArticles = findViewById(R.id.swiperefresh_articles)
        mainProgressDialog = findViewById(R.id.mainProgressDialog)
        val filterBtn = findViewById<ImageView>(R.id.filter)

        filterBtn.setOnClickListener {
            openFilterDialog()
        }

        // When opened this early, listOfRssUrlFilter can still be empty. The dialog lists fill in
        // later, when refreshRssArticle invokes setAdaptersToLists.
        if (linkedNewRss){
            openFilterDialog()
        }

        //inserting fixed rss
        checkFixedRSSes()

        getUserRetrofit()
        getRepository()



        // After one second, a full refresh with a network fetch is started, unless a refresh is
        // already spinning by then.
        Thread {
            Thread.sleep(1000)
            if (!swipeRefreshArticles.isRefreshing) {
                    runOnUiThread {
                        swipeRefreshArticles.isRefreshing = true
                        refreshRssArticle(null, true)
                    }
            }
        }.start()

    }


    /**
     * Takes the stack from the "backStack" extra. If the extra is absent, it starts a new stack
     * whose single entry is this activity's fully qualified class name.
     */
    private fun getBackStackModel(){
        if (intent != null && intent.getSerializableExtra("backStack") != null) {
            backStackModel = intent.getSerializableExtra("backStack") as BackStackModel
        }

        if (backStackModel == null){
            backStackModel = BackStackModel()
            val backModels = ArrayList<BackModel>()
            val thisModel = BackModel()
            // localClassName is the name relative to the package, so for example package p and
            // local name ui.activities.rss.RSSActivity give p.ui.activities.rss.RSSActivity.
            thisModel.backClass = packageName + "." + localClassName
            backModels.add(thisModel)
            backStackModel?.backModels = backModels
        }else{
            // The last entry is taken as this screen's, so a passed stack must hold at least one
            // entry.
            val backModels = backStackModel!!.backModels[backStackModel!!.backModels.size - 1]
            val params = backModels.parameters
            params?.let { parameters ->
                if (parameters.size > 0){

                    for (param in parameters){
                        if (param.name == "sliderIsOn"){
                            sliderIsOn = param.boolValue
                        }
                        if (param.name == "newRSS"){
                            linkedNewRss = param.boolValue
                        }
                    }
                    // The parameter is only found when linkedNewRss became true, so first cannot
                    // throw here. Removing it keeps a later return through the same stack from
                    // reopening the dialogs.
                    if (linkedNewRss){
                        parameters.first { parameter -> parameter.name == "newRSS" }.let {
                            parameters.remove(it)
                        }
                    }
                }
            }
        }
    }

    private fun setSlider(){
        slider = Slider(this)
        slider.getSlider()
        if (!sliderIsOn) {
            slider.closeSlider()
        }
    }

    /**
     * Reconciles stored fixed feeds with the generated set on a worker thread, matching on both id
     * and name. For example, stored {1 A, 2 B} and generated {1 A, 3 C} give: 1 A kept, 3 C
     * inserted, 2 B deleted. A rename such as stored {1 A} and generated {1 A2} inserts 1 A2
     * before deleting 1 A.
     */
    private fun checkFixedRSSes() {
        Thread {
            val currentFixedRSS: MutableList<FixedRss> =
                rssViewModel.getRssNotLive.invoke() as MutableList<FixedRss>
            val availableFixedRSes: MutableList<FixedRss> =
                GenerateFixedRSS.getFixedRSS(this) as MutableList<FixedRss>
            for (fixedRss in availableFixedRSes) {
                val fixed: FixedRss? = currentFixedRSS.firstOrNull {
                    it.id == fixedRss.id
                            && it.name == fixedRss.name
                }
                if (fixed != null) {
                    // Matched entries leave the working copy, so whatever remains after the loop
                    // exists only in storage.
                    currentFixedRSS.remove(fixed)
                } else {
                    rssViewModel.insertFixedRss.invoke(fixedRss)
                }
            }
            for (fixedRss in currentFixedRSS) {
                rssViewModel.deleteFixedRss.invoke(fixedRss)
            }
        }.start()
    }


    /**
     * Polls every 200 ms until each view model is initialized, then registers its observer on the
     * UI thread, which LiveData.observe requires. Articles are observed before feeds.
     */
    private fun getRepository() {
        Thread {
            while (!rssArticlesViewModelIsInitialized()) {
                Thread.sleep(200L)
            }
            runOnUiThread {
                rssArticlesViewModel.rssFeed.observe(this) { articles ->
                    articlesList.clear()
                    articlesList.addAll(articles)
                    // Every emission replaces articlesList in place and re-renders through
                    // filtering.
                    setAdapterToList(articles)
                }
            }
            while (!rssViewModelIsInitialized()) {
                Thread.sleep(200L)
            }
            runOnUiThread {
                rssViewModel.getAllMixedRSS.observe(this) { mixedRss ->
                    refreshRssArticle(mixedRss.toMutableList())
                }
            }
        }.start()
    }


    private fun getUserRetrofit() {
        userRetrofit = RssUserRetrofitCallbacks(this)
    }

    /**
     * Filters and sorts the articles, returns early when they equal the last shown list, and
     * otherwise either builds a new adapter or applies removals and insertions to the existing
     * one. It always updates the empty-list state at the end.
     */
    internal fun setAdapterToList(articles: List<Article>) {
        Log.d("setAdapterToList(articles: List<Article>)",Gson().toJson(articles))
        // Null means the input was empty. The adapter is then left as it was, and only the
        // empty-state views are updated.
        val currentRssList = filterList(articles.toMutableList())
        if (currentRssList != null) {
            if (currentRssList != lastList){
                lastList.clear()
                lastList.addAll(currentRssList)
                recyclerViewState = recyclerArticles.layoutManager?.onSaveInstanceState()
                val lastFilter = mutableListOf<RssUrlFilter>().also {
                    it.addAll(listOfRssUrlFilter)
                }
                val list = mutableListOf<RssUrlFilter>()
                // Keeps the first filter for each name. For example, [(1,"A"),(2,"A"),(3,"B")]
                // becomes [(1,"A"),(3,"B")], which is handed to the adapter as its filterList.
                val rssFilters = lastFilter.groupBy { it.name }
                for (article in rssFilters) {
                    list.add(article.value[0])
                }

                if (articlesAdapter == null || articlesAdapter!!.itemCount == 0) {


                    // A staggered grid with one vertical span lays the articles out as a single
                    // column.
                    recyclerArticles.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)

                    val dividerItemDecoration = DividerItemDecoration(recyclerArticles.context, DividerItemDecoration.VERTICAL)
                    val drawable =
                        ContextCompat.getDrawable(baseContext, R.drawable.horizontal_divider)
                    dividerItemDecoration.setDrawable(drawable!!)
                    recyclerArticles.itemAnimator = null
                    // The count check keeps repeated fresh builds from stacking dividers.
                    if (recyclerArticles.itemDecorationCount == 0) recyclerArticles.addItemDecoration(dividerItemDecoration)

                    articlesAdapter = ArticlesListAdapter(this, currentRssList, onArticleClickListener, list)
                    recyclerArticles.adapter = articlesAdapter

                }else{


                    // Diffs in place instead of replacing the adapter. First, adapter items
                    // missing from the new list are removed, walking from the last index so
                    // removals never shift positions not yet visited. For example, [a,b,c] against
                    // [a,c] removes only index 1.
                    val adapter = recyclerArticles.adapter as ArticlesListAdapter
                    adapter.filterList = list

                    val deleteList = adapter.getData().toMutableList()

                    for (i in deleteList.size -1 downTo 0){
                        if (currentRssList.none { it == deleteList[i] }){
                            adapter.removeAt(i)
                        }
                    }

                    // Then each new article missing from the adapter is inserted at its index in
                    // the sorted list. For example, [a,c] against [a,b,c] adds b at 1.
                    val adapterData = adapter.getData()
                    for (aData in currentRssList){
                        if (adapterData.none { it == aData }){
                            adapter.addItem(aData, currentRssList.indexOf(aData))
                        }
                    }

                }

            }
        }

        manageEmptyListInfo()
    }


    /**
     * With no filters, every article passes. Otherwise an article passes only when its filter id
     * matches a filter whose isShown is true. For example, filters (1 shown "A") and (2 hidden
     * "B") over articles with filters 1, 2, 1 keep two articles, both renamed "A".
     */
    private fun filterList(myDataList: MutableList<Article>): MutableList<Article>? {
        val currentRssList = mutableListOf<Article>()
        val rssUrlFilterList = mutableListOf<RssUrlFilter>()
        rssUrlFilterList.addAll(listOfRssUrlFilter)

        if (myDataList.isEmpty()) return null

        if (listOfRssUrlFilter.isEmpty()) {
            currentRssList.addAll(myDataList)
        } else {
            for (filter in rssUrlFilterList) { //add only shown filters
                for (article in myDataList.filter { article -> filter.id == article.filter && filter.isShown }) {
                    // The rename changes the Article objects themselves, which are the same
                    // instances held in articlesList.
                    article.name = filter.name
                    currentRssList.add(article)
                }
            }
        }

        // The final order comes from ArticlePubDateComparator, not from filter order.
        return currentRssList.sortedWith(ArticlePubDateComparator()).toMutableList()
    }

    /**
     * Posts to the UI thread. The list is shown only when an adapter exists, articlesList is
     * non-empty and the adapter has items, so a list filtered down to nothing shows the empty
     * text.
     */
    private fun manageEmptyListInfo() {
        Thread {
            runOnUiThread {
                if (articlesAdapter != null && articlesList.isNotEmpty()) {
                    if ((articlesAdapter?.itemCount?:0) > 0) {
                        recyclerArticles.visibility = View.VISIBLE
                        textEmptyList.visibility = View.GONE
                    } else {
                        recyclerArticles.visibility = View.GONE
                        textEmptyList.visibility = View.VISIBLE
                    }
                } else {
                    recyclerArticles.visibility = View.GONE
                    textEmptyList.visibility = View.VISIBLE
                }
            }
        }.start()
    }

    /**
     * A rebuild runs when the adapter shows as many items as articlesList, articlesList is empty,
     * or mustRefresh is set. For example, 10 articles with 6 shown and mustRefresh false only
     * re-render and stop the spinner.
     */
    internal fun refreshRssArticle(listRSS: MutableList<MixedRSS>? = null, mustRefresh: Boolean = false) {
        Log.d(
            "refreshRssArticle",
            " articlesList.size == articlesAdapter?.getData()?.size || articlesList.size == 0 || mustRefresh " +
                    (articlesList.size == articlesAdapter?.getData()?.size) + "  " +
                    (articlesList.size == 0) + "  " +
                    mustRefresh
        )

        if (articlesList.size == articlesAdapter?.getData()?.size || articlesList.size == 0 || mustRefresh) {
            Log.d("refreshRssArticle", " Thread ")
            Thread {
                // With no list passed, the feeds are read synchronously on this worker thread.
                val rssOnList: MutableList<MixedRSS> = listRSS ?: rssViewModel.getAllMixedRSSNotLive.invoke().toMutableList()
                val newFilters = mutableListOf<RssUrlFilter>()
                try {
                    // The filters are built off the UI thread and swapped in on it. If building
                    // them throws, the list ends up cleared, and later filtering then treats it as "no filters".
                    newFilters.addAll(RssUrlFilter.getMixedRssUrlFilter(rssOnList))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                runOnUiThread {
                    listOfRssUrlFilter.clear()
                    listOfRssUrlFilter.addAll(newFilters)
                    // Only calls without a list request a network refresh: start, swipe, the
                    // delayed launch refresh and filter dialog dismissal. Observer calls only
                    // rebuild filters.
                    if (listRSS == null) {
                        Log.d("refreshRssArticle", "")
                        // The fetch gets a copy: the getAllMixedRSS observer rebuilds the filters meanwhile.
                        rssArticlesRepository.refreshRssFeed(listOfRssUrlFilter.toList(), swipeRefreshList, setRefresh)
                    }
                    if (setAdaptersToLists != null) {
                        // Exceptions from the dialog rebuild are printed and swallowed, so they do
                        // not escape the UI-thread runnable.
                        try {
                            setAdaptersToLists!!.invoke()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }.start()
        }else{
            Log.d("refreshRssArticle", " setAdapterToList(articlesList)")
            setAdapterToList(articlesList)
            swipeRefreshArticles.isRefreshing = false
        }
    }

    /**
     * After 5000 ms on the main looper, stops the spinner and scrolls to the top.
     */
    private fun hideSwipeRefreshDelayed() {
        Handler(Looper.getMainLooper()).postDelayed({
            swipeRefreshArticles.isRefreshing = false
            recyclerArticles.scrollToPosition(0)
        }, 5000)
    }

    /**
     * Cuts the shared back stack down to its first entry and stores the slider state in that
     * entry's parameters. onBackPressed calls this before navigating.
     */
    private fun setFirstActivityParam(){
        val backModelList = backStackModel!!.backModels
        val thisModel = backModelList[0]
        val utilsBackParams = UtilsBackParams()
        thisModel.parameters = utilsBackParams.setParameters(slider)
        backModelList.clear()
        backModelList.add(thisModel)
    }

    /**
     * Shows a full-screen dialog with two lists split by isAdded: entries without the flag go to
     * the permanent list, added entries to the volatile list. The activity and dialog progress
     * overlays stay up until adaptersRefresh first runs.
     */
    private fun openFilterDialog() {
        // The !! throws if the database getter returns null.
        val rssDatabase = RssDb.getRssDatabase(this)!!
        val rssDao = rssDatabase.rssDao()
        val fixedRssDao = rssDatabase.fixedRssDao()
        mainProgressDialog.visibility = View.VISIBLE
        // Stores the shown state of a toggled filter
        val listener: (RssUrlFilter) -> Unit = RssFilterListener(rssDao, this, fixedRssDao)
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_filters_list, null)
        val linearLayout : LinearLayout = view.findViewById(R.id.layoutYourUrl)
        var adapterV: FilterListAdapter? = null
        var adapterP: FilterListAdapter? = null
        // This first adapter over all filters is replaced inside adaptersRefresh before the dialog
        // shows. listenerRefresh then always refreshes whichever volatile adapter is current.
        adapterV = FilterListAdapter(this, listOfRssUrlFilter, listener, popupMenu)
        // Runs when the add-feed dialog closes. It reveals the user-feed section and refreshes the
        // volatile list when filters exist.
        val listenerRefresh = {
            try {
                if (listOfRssUrlFilter.isNotEmpty()) {
                    linearLayout.visibility = View.VISIBLE
                    adapterV!!.refresh()
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        val fullScreenDialog = FullScreenDialog()
        val dialog = fullScreenDialog.createCustomDialog(this, view)
        val progressDialogLayout = view.findViewById<ConstraintLayout>(R.id.progressLayout)
        progressDialogLayout.visibility = View.VISIBLE
        val permanentRecyclerView = view.findViewById<RecyclerView>(R.id.recyclerOfP)
        permanentRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        permanentRecyclerView.isNestedScrollingEnabled = false
        val volatileRecyclerView = view.findViewById<RecyclerView>(R.id.recyclerOfV)
        volatileRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        volatileRecyclerView.isNestedScrollingEnabled = false
        // A single decoration instance is shared by both lists.
        val deviderItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        val drawable = getDrawable(R.drawable.vertical_divider_7dp)
        if (drawable != null) {
            deviderItemDecoration.setDrawable(drawable)
        }
        permanentRecyclerView.addItemDecoration(deviderItemDecoration)
        volatileRecyclerView.addItemDecoration(deviderItemDecoration)

        // The volatile list always gets a new adapter. The permanent adapter is kept and
        // reconciled instead, so the permanent list keeps its adapter instance across rebuilds.
        val adaptersRefresh = {

            val listP = ArrayList(listOfRssUrlFilter.filter { p -> !p.isAdded })
            val listV = ArrayList(listOfRssUrlFilter.filter { p -> p.isAdded })
            if (volatileRecyclerView.adapter != null) {
                volatileRecyclerView.adapter = null
            }
            adapterV = FilterListAdapter(this, listV, listener, popupMenu)
            volatileRecyclerView.adapter = adapterV
            if (permanentRecyclerView.adapter != null) {
                val volatileList = mutableListOf<RssUrlFilter>().also {
                    it.addAll((permanentRecyclerView.adapter as FilterListAdapter).getData())
                }
                // Walks the old items from last to first, against a snapshot, so removing index i
                // leaves earlier indices valid. For example, old [A shown, B] against new [A
                // hidden, C] removes B at 1, restores A at 0, then appends C.
                for (rssUrlFilterV in volatileList.asReversed()) {
                    val rssUrlFilterP = listP.firstOrNull { it.id == rssUrlFilterV.id }
                    if (rssUrlFilterP != null) {
                        if (rssUrlFilterV.isShown != rssUrlFilterP.isShown) {
                            (permanentRecyclerView.adapter as FilterListAdapter).restoreItem(rssUrlFilterP, volatileList.indexOf(rssUrlFilterV))
                        }
                        try {
                            // Dropping matched entries leaves in listP only the filters that are
                            // new to the permanent list.
                            listP.remove(rssUrlFilterP)
                        } catch (e: java.lang.Exception) {
                        }
                    } else {
                        (permanentRecyclerView.adapter as FilterListAdapter).removeItem(volatileList.indexOf(rssUrlFilterV))
                        (permanentRecyclerView.adapter as FilterListAdapter).notifyItemChanged(volatileList.indexOf(rssUrlFilterV))
                    }
                }
                if (listP.isNotEmpty()) {
                    for (rssUrlFilterP in listP) {
                        (permanentRecyclerView.adapter as FilterListAdapter).addItem(rssUrlFilterP)
                    }
                }
            } else {
                adapterP = FilterListAdapter(this, listP, listener, popupMenu)
                permanentRecyclerView.adapter = adapterP
            }
            mainProgressDialog.visibility = View.GONE
            progressDialogLayout.visibility = View.GONE
        }
        // Stored so later filter rebuilds repopulate these lists, and run once now to fill them.
        setAdaptersToLists = adaptersRefresh
        adaptersRefresh()
        val arrowBack = view.findViewById<ImageView>(R.id.imageBack)
        arrowBack.setOnClickListener { v:View ->
            dialog.dismiss()}
        val addBtn = view.findViewById<ImageButton>(R.id.addBtn)
        // The refresh callback is handed on and runs when the add-feed dialog is dismissed.
        addBtn.setOnClickListener { v:View ->
            val removedList = ArrayList<RssUrlFilter?>()
            removedList.addAll(listOfRssUrlFilter)
            openDialogNewRss(listenerRefresh)
        }
        // Closing the filter dialog forces a full refresh with a fetch, so toggled feeds take
        // effect, and scrolls to the top.
        dialog.setOnDismissListener {
            refreshRssArticle(null, true)
            recyclerArticles.scrollToPosition(0)}
        dialog.show()

        // In the linked flow, the add-feed dialog opens on top of the filter dialog right away,
        // and only once.
        if (linkedNewRss){
            linkedNewRss = false
            openDialogNewRss(listenerRefresh)
        }
    }

    /**
     * In edit mode, position indexes the filters with isAdded set, in listOfRssUrlFilter order,
     * and the fields are prefilled from that filter. Saving validates on a worker thread, and the
     * result returns through listenerToResult.
     */
    private fun openDialogNewRss(function: (() -> Unit)? = null, isEdit: Boolean = false, position: Int = -1) {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_new_rss, null)
        val watchersForViews = ViewUtils(this)
        watchersForViews.setupUI(dialogView)
        val dialog = FullScreenDialog().createCustomDialog(this, dialogView)
        val editTextEditorName = dialogView.findViewById<EditText>(R.id.name)
        val editTextURL = dialogView.findViewById<EditText>(R.id.url)
        val progressDialog = dialogView.findViewById<ConstraintLayout>(R.id.progressLayout)
        val title = dialogView.findViewById<TextView>(R.id.dialogTitle)
        val arrowBack = dialogView.findViewById<ImageView>(R.id.imageBack)
        val addNewRss = dialogView.findViewById<TextView>(R.id.save_button)
        var rssUrlFilter: RssUrlFilter? = null
        if (isEdit) {
            val volatileRss = listOfRssUrlFilter.filter { it.isAdded }
            rssUrlFilter = volatileRss[position]
            title.text = getString(R.string.editing_rss)
            editTextEditorName.setText(rssUrlFilter!!.name)
            editTextURL.setText(rssUrlFilter.url)
        } else {
            title.text = getString(R.string.new_rss)
        }
        dialog.setView(dialogView)
        // An empty first argument means the URL passed validation, and the corrected URL is
        // written back into the field. A non-empty one is shown as the URL error.
        val listenerToResult: (String, String) -> Unit = { s, correctedUrl ->
            runOnUiThread {
                val rssUrlFilterToEdit = rssUrlFilter
                val removedList = ArrayList<RssUrlFilter?>()
                removedList.addAll(listOfRssUrlFilter)
                progressDialog.visibility = View.GONE
                if (s.isEmpty()) {
                    editTextURL.setText(correctedUrl)
                    // The duplicate check is case-insensitive over added feeds and ignores the
                    // feed being edited. Editing feed 5 without changing its URL matches feed 5
                    // itself, so no error is raised.
                    val thisRSS = removedList.filter { it!!.isAdded }.firstOrNull { it!!.url.equals(editTextURL.text.toString(), ignoreCase = true) }
                    if (thisRSS != null && (rssUrlFilterToEdit == null || rssUrlFilterToEdit.id != thisRSS.id)) {
                        editTextURL.error = getString(R.string.rss_list_contains_this_url)
                        Thread {
                            // Controls are re-enabled 500 ms after the error is shown.
                            Thread.sleep(500)
                            runOnUiThread {
                                addNewRss.isClickable = true
                                progressDialog.visibility = View.GONE
                                editTextURL.requestFocus()
                            }
                        }.start()
                    } else {
                        if (editTextEditorName.text.isNullOrEmpty()) {
                            editTextEditorName.error = getString(R.string.error_empty_field)
                            Thread {
                                Thread.sleep(500)
                                runOnUiThread {
                                    addNewRss.isClickable = true
                                    progressDialog.visibility = View.GONE
                                    editTextEditorName!!.requestFocus()
                                }
                            }.start()
                        } else {
                            val name = editTextEditorName.text.toString()
                            val link = editTextURL.text.toString()
                            val rss = Rss(0, 0,
                                link, name,
                                System.currentTimeMillis()
                            )
                            // For edits, id and filterId are set here from the edited filter, and
                            // then set again below from the entry at position among filters that
                            // have thisRSS. idServer keeps the value set here.
                            if (rssUrlFilterToEdit != null) {
                                rss.id = rssUrlFilterToEdit.thisRSS!!.idServer
                                rss.idServer = rssUrlFilterToEdit.thisRSS!!.idServer
                                rss.filterId = rssUrlFilterToEdit.thisRSS!!.filterId
                            }
                            if (isEdit) {
                                val volatileList = removedList.filter { it!!.thisRSS != null }
                                val editingRss = volatileList[position]
                                rss.id = editingRss!!.thisRSS!!.id
                                rss.filterId = editingRss.thisRSS!!.filterId
                                // The in-memory filter is updated right away, so the dialog lists
                                // show the new name and URL before the database change arrives
                                // through the observer.
                                editingRss.thisRSS = rss
                                editingRss.name = editTextEditorName.text.toString()
                                editingRss.url = editTextURL.text.toString()
                                // The database write and the server call run on a worker thread.
                                // The "rss_edited" preference is set before the server call.
                                Thread {
                                    rssViewModel.insertNotFixedRss.invoke(rss)
                                    rss.is_edited = true
                                    preferenceManager.edit().putBoolean("rss_edited", true).apply()
                                    userRetrofit.changeRSS(rss)
                                }.start()
                            } else {
                                Thread {
                                    // The inserted row id is stored in rss.id before addRSS runs,
                                    // so the server call sees it.
                                    rss.id = rssViewModel.insertNotFixedRss.invoke(rss) as Long
                                    rss.is_edited = true
                                    preferenceManager.edit().putBoolean("rss_edited", true).apply()
                                    userRetrofit.addRSS(rss)
                                }.start()
                            }
                            // Every successful save closes the dialog and records an achievement.
                            runOnUiThread {
                                dialog.dismiss()
                                saveNewAchievement(19)
                            }
                        }
                    }
                } else {
                    editTextURL.error = s
                    Thread {
                        Thread.sleep(500)
                        runOnUiThread {
                            addNewRss.isClickable = true
                            progressDialog.visibility = View.GONE
                            editTextURL.requestFocus()
                        }
                    }.start()
                }
                progressDialog.visibility = View.GONE
                dialog.setCancelable(true)
            }
        }
        arrowBack.setOnClickListener { v: View -> dialog.dismiss() }
        // While validating, the save button and dialog cancellation are disabled. Every failure
        // path posts a UI reset that re-enables them.
        addNewRss.setOnClickListener { v: View->
            progressDialog.visibility = View.VISIBLE
            addNewRss.isClickable = false
            dialog.setCancelable(false)
            Thread {
                val stringUtils = StringUtils()
                // Names of at most one character after deleteDoubleSpaces are rejected before the
                // URL is checked.
                if (stringUtils.deleteDoubleSpaces(editTextEditorName.text!!.toString()).length <= 1) {
                    runOnUiThread {
                        editTextEditorName!!.error = getString(R.string.the_field_must_have_several_characters)
                        addNewRss.isClickable = true
                        progressDialog.visibility = View.GONE
                        editTextEditorName!!.requestFocus()
                        dialog.setCancelable(true)
                    }
                } else if (editTextURL.text!!.isNotEmpty()) {
                    val urlHelper = UrlHelper()
                    val correction = urlHelper.check(this, editTextURL)
                    // Network validation runs only when UrlHelper accepts the text and returns a
                    // corrected URL.
                    if (correction.isCorrectly && correction.correctUrl != null) {
                        val rssValidator = ValidatorRSS(this)
                        rssValidator.checkIfCorrectUrl(correction.correctUrl!!, listenerToResult)
                    } else {
                        runOnUiThread {
                            editTextURL.error = getString(R.string.incorrect_url)
                            addNewRss.isClickable = true
                            progressDialog.visibility = View.GONE
                            editTextURL.requestFocus()
                            dialog.setCancelable(true)
                        }
                    }
                } else {
                    runOnUiThread {
                        editTextURL.error = getString(R.string.error_empty_field)
                        addNewRss.isClickable = true
                        progressDialog.visibility = View.GONE
                        editTextURL.requestFocus()
                        dialog.setCancelable(true)
                    }
                }
            }.start()
        }
        // The callback is the filter dialog's refresh when there is one. From the popup edit path
        // it is null, so nothing runs on dismiss.
        dialog.setOnDismissListener { function?.invoke() }
        val window = dialog.window
        val wlp = window!!.attributes
        wlp.windowAnimations = R.style.PauseDialogAnimation
        dialog.show()
    }


    private val onArticleClickListener: (Article) -> Unit = { article ->
        var link = article.link ?: article.sourceUrl ?: ""
        if (link.isEmpty()) {
            Toast.makeText(this@RSSActivity, getString(R.string.rss_no_link), Toast.LENGTH_SHORT).show()
        } else {
            link = if (!link.startsWith("http://") && !link.startsWith("https://")) "http://$link" else link
            val openWithBrowser = Intent(Intent.ACTION_VIEW, Uri.parse(link))

            // Saved before leaving, so onResume restores the list position on return.
            recyclerViewState = recyclerArticles.layoutManager?.onSaveInstanceState()
            startActivity(openWithBrowser)

            val repository = AchievementsRepository(this@RSSActivity)
            val factory = AchievementViewModelFactory(repository)
            val viewModel =
                ViewModelProvider(this@RSSActivity, factory)[AchievementViewModel::class.java]
            // Records an achievement each time an article is opened in the browser.
            saveNewAchievement(18)
        }
    }

    /**
     * Given to both filter adapters for their row menus. Edit opens the edit dialog with the row's
     * adapter position. Delete hides the row, shows an undo snackbar, and commits after 4000 ms
     * unless undone.
     */
    val popupMenu: (View, RssUrlFilter, (RssUrlFilter) -> Unit, Int) -> Unit =
        { view: View, rssUrlFilter: RssUrlFilter, filterAdapter: (RssUrlFilter) -> Unit, position: Int ->

            val popupMenu = PopupMenu(this, view)
            popupMenu.menuInflater.inflate(R.menu.menu_edit_delete, popupMenu.menu)

            popupMenu.show()

            popupMenu.setOnMenuItemClickListener { menuItem: MenuItem ->
                when (menuItem.itemId) {
                    R.id.edit_btn -> {
                        openDialogNewRss(isEdit = true, position = position)
                        true
                    }

                    R.id.delete_btn -> {
                        // Shared by the undo action and the worker thread. Undo clears it, which
                        // cancels the pending delete, and makes the row visible again.
                        var ifActionInProgress = false
                        view.visibility = View.GONE
                        val snackbar = Snackbar.make(
                            view,
                            getString(R.string.item_has_been_removed_from_the_list),
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setAction(getString(R.string.undo)) {
                            ifActionInProgress = false
                            runOnUiThread {
                                view.visibility = View.VISIBLE
                            }
                        }

                        ifActionInProgress = true
                        Thread {
                            Thread.sleep(4000)
                            // Filters without thisRSS are never deleted here, so only user feeds
                            // can be removed.
                            if (ifActionInProgress && rssUrlFilter.thisRSS != null) {
                                // Since thisRSS is already non-null, this reduces to idServer !=
                                // 0. For example, idServer 0 deletes the local row directly, while
                                // 42 sets "rss_edited" and asks the server to delete.
                                if (!(rssUrlFilter.thisRSS != null && rssUrlFilter.thisRSS?.idServer == 0L)) {
                                    preferenceManager.edit().putBoolean("rss_edited", true).apply()
                                    rssUrlFilter.thisRSS?.let { userRetrofit.deleteRSS(it) }
                                }else{
                                    RssDb.getRssDatabase(this@RSSActivity)!!.rssDao()
                                        .delete(rssUrlFilter.thisRSS!!)
                                }
                            }
                        }.start()
                        snackbar.show()
                        true
                    }

                    else -> true
                }
            }

        }


    /**
     * Registers the swipe listener and its colors, then forces a full refresh with a fetch on
     * every start.
     */
    override fun onStart() {
        super.onStart()
        swipeRefreshArticles.setOnRefreshListener(this)
        swipeRefreshArticles.setColorSchemeResources(
            R.color.orange_vibrant, android.R.color.holo_green_dark,
            android.R.color.holo_orange_dark,
            android.R.color.holo_blue_dark
        )
        refreshRssArticle(null, true)
    }

    /**
     * Restores the scroll state saved in onPause, before adapter updates, or on article click.
     */
    override fun onResume() {
        super.onResume()
        if (recyclerViewState != null)
            recyclerArticles.layoutManager?.onRestoreInstanceState(recyclerViewState)
    }

    override fun onPause() {
        super.onPause()
        recyclerViewState = recyclerArticles.layoutManager?.onSaveInstanceState()
    }

    /**
     * When offline, the spinner stops at once and no refresh is attempted.
     */
    override fun onRefresh() {
        if (Utils.isConnectedToInternet(this)) {
            refreshRssArticle(null, true)
        } else {
            swipeRefreshArticles.isRefreshing = false
        }
    }

    /**
     * An open menu dialog is closed first. Otherwise the stack is cut to its first entry with the
     * slider state and handed to BackActionUtils for navigation.
     */
    override fun onBackPressed() {
        if (collapsing.dialogIsOpen()){
            collapsing.closeDialog()
        }else {
            setFirstActivityParam()
            backStackModel?.let {
                val backActionUtils = BackActionUtils()
                backActionUtils.goBack(this, it)
            }
        }
    }
}
