/*
 * Builds the registration page where the user chooses which RSS sources to show, driving the
 * ViewPager handed to its constructor. Without a pager it only routes the activity to splash. With
 * one, it wires back and done navigation, sets up a divided vertical list, and obtains a view
 * model from a repository-backed factory. When the observed fixed RSS list arrives empty, it seeds
 * it once. A checkbox callback stores each source's shown flag through one of two DAOs.
 */
package com.garsatro.eduittraining.ui.activities.registration.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.RssDb
import com.garsatro.eduittraining.database.populate.GenerateFixedRSS
import com.garsatro.eduittraining.database.rssdb.FixedRss
import com.garsatro.eduittraining.models.RssUrlFilter
import com.garsatro.eduittraining.repositories.RssRepository
import com.garsatro.eduittraining.ui.activities.registration.Registration
import com.garsatro.eduittraining.ui.viewModels.RssViewModel
import com.garsatro.eduittraining.ui.viewModels.RssViewModelFactory
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SelectPageScreenFragment: Fragment {

    /**
     * Nullable because the no-argument constructor leaves it unset; onCreateView treats null as
     * the signal to go to splash.
     */
    private var viewPager: ViewPager? = null

    constructor(viewPager: ViewPager){
        this.viewPager = viewPager
    }

    /**
     * Android recreates fragments through a no-argument constructor, and that path leaves
     * viewPager null.
     */
    constructor(){

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {



        val view = inflater.inflate(R.layout.registration_select_page_screen_fragment,container,false)

        if(viewPager==null){
            (activity as Registration).getToSplash()
        }else{



            view.findViewById<ImageView>(R.id.imageBack).setOnClickListener {

                // Steps the pager back one page, for example from item 3 to 2.
                viewPager!!.setCurrentItem(viewPager!!.currentItem-1)
            }



            (view.findViewById<TextView>(R.id.title) as TextView).text = requireContext().getString(
                                    R.string.pages_to_show
                            )



            // The non-null assertion throws if the database helper returns null.
            val rssDatabase = RssDb.getRssDatabase(requireContext())!!

            val rssDao = rssDatabase.rssDao()
            val fixedRssDao = rssDatabase.fixedRssDao()



            // Read through checkIfResourceIsWriting and raised for about 500 ms around each
            // checkbox change.
            var isWrite = false
            val checkIfResourceIsWriting: () -> Boolean = {
                isWrite
            }

            // Branches on isAdded. Added sources update thisRSS and go through rssDao.insert;
            // others update thisFixedRss and go through fixedRssDao.update. Either way, shoving is
            // set from isShown before the write, and the chosen object must be non-null or the
            // assertion throws.
            val onChcekBoxSelectedListner : (RssUrlFilter) -> Unit = {


                    // Flags a write in progress for half a second
                    Thread {
                        // Runs on its own thread, so the flag changes alongside the coroutine
                        // writes below rather than in order with them.
                        isWrite = true
                        Thread.sleep(500)
                        isWrite = false
                    }.start()


                    if (it.isAdded){
                        val thisRss = it.thisRSS

                        thisRss!!.shoving = it.isShown

                        GlobalScope.launch {

                            rssDao.insert(thisRss)
                        }
                    }else{

                        val thisRss = it.thisFixedRss

                        thisRss!!.shoving = it.isShown



                        GlobalScope.launch {
                            fixedRssDao.update(thisRss)
                        }

                    }








            }






            val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_of_rss)


            recyclerView.layoutManager = LinearLayoutManager(requireContext(),RecyclerView.VERTICAL,false)

            // Stops the list from taking part in nested scrolling with an enclosing scrolling
            // parent.
            recyclerView.isNestedScrollingEnabled = false

            val dividerItemDecoration: DividerItemDecoration = DividerItemDecoration(
                requireContext(),
                LinearLayoutManager.VERTICAL
            )
            // The custom divider replaces the default only when the drawable resolves; otherwise
            // the stock divider stays.
            requireActivity()
                    .getDrawable(R.drawable.vertical_divider_7dp)?.let {
                        dividerItemDecoration.apply {
                            this.setDrawable(
                                it
                            )
                        }
                    }
            recyclerView.addItemDecoration(dividerItemDecoration)


            val repository = RssRepository(requireContext())
            val factory = RssViewModelFactory(repository)
            // Scoped to this fragment, so the same view model instance serves every view this
            // fragment creates.
            val viewModel = ViewModelProvider(this,factory).get(RssViewModel::class.java)



            var mutableList = mutableListOf<FixedRss>()

            var wasInserted = false

            // Populates the fixed RSS list once when it is empty
            viewModel.getFixedRss.observe(viewLifecycleOwner){

                // wasInserted prevents a second seeding if the observer sees another empty list
                // before the inserts land.
                if (it.isEmpty() && !wasInserted) {
                    wasInserted = true
                    GlobalScope.launch{
                        val list = GenerateFixedRSS.getFixedRSS(requireContext())


                        for(item in list){

                            // Items are inserted one by one, so the observer may fire for each
                            // insert.
                            viewModel.insertFixedRss(item)
                        }



                    }


                }


            }


            view.findViewById<TextView>(R.id.done_button).setOnClickListener {
                endRegistration()
            }

        }

        return view
    }



    fun endRegistration(){
        // Jumps straight to page index 4, whatever the current page is.
        viewPager!!.currentItem = 4
    }


}
