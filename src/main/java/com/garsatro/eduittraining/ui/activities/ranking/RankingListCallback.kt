/*
 * Debounces incoming ranking lists before they reach the screen. Every call resets a shared
 * countdown to 1000 ms and stores the newest list. One background thread counts down in 100 ms
 * steps and, at zero, passes the stored list to setViewRankingList on the UI thread.
 */
package com.garsatro.eduittraining.ui.activities.ranking

import com.garsatro.eduittraining.database.ranking.RankingPerson
import kotlin.jvm.internal.Ref

internal class RankingListCallback(
    private val timer: Ref.IntRef,
    private val listToShow: Ref.ObjectRef<List<RankingPerson>>,
    private val thread: Ref.BooleanRef,
    private val ranking: Ranking
) : (List<RankingPerson>?) -> Unit  {
    override fun invoke(list: List<RankingPerson>?) {


        synchronized(timer) { timer.element = 1000 }
        listToShow.element = list as MutableList<RankingPerson>
        // Shows the latest list only once no new one has arrived for the timer's duration
        synchronized(timer) {
            // The flag is checked and set under the timer lock, so a second countdown thread does
            // not start while one is running.
            if(!thread.element){
                thread.element = true
                Thread{
                    var waiting = true
                    while (waiting){
                        // Example: lists arrive at 0 ms and 600 ms. The second call resets the
                        // count, so the newer list is shown about 1600 ms after the first.
                        Thread.sleep(100)
                        synchronized(timer) {
                            timer.element = timer.element - 100
                            if (timer.element <= 0) {
                                thread.element = false
                                waiting = false
                            }
                        }
                    }
                    ranking.runOnUiThread {
                        ranking.setViewRankingList(listToShow.element)
                    }

                }.start()
            }
        }


    }
}
