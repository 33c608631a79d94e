/*
 * Plays a slide-in animation on an item view when its position first becomes visible. Subclasses
 * register views per position with setAnimatedView and report the visible range through
 * setScrolled. setScrolled compares that range with the one stored on the previous call.
 */
package com.garsatro.eduittraining.ui.utils.recycler

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import com.garsatro.eduittraining.R

abstract class RecyclerAdapter<T : RecyclerView.ViewHolder>:RecyclerView.Adapter<T>() {
    /**
     * Keyed by adapter position; a later registration for the same position replaces the earlier
     * view.
     */
    private val animatedView: MutableMap<Int,View> = mutableMapOf()
    var scrolledPositions:List<Int> = mutableListOf()

    fun setAnimatedView(position:Int,view: View){
        animatedView[position]=view
    }

    private fun setAnim(position:Int){
       // A position with no registered view makes the !! throw, and the catch skips it silently.
       try {
            // Even positions slide from left to right, odd ones from right to left.
            val animation: Animation = if (position%2==0){
                AnimationUtils.loadAnimation(animatedView[position]!!.context, R.anim.anim_recycler_left_to_right)}
            else {
                AnimationUtils.loadAnimation(animatedView[position]!!.context,R.anim.anim_recycler_right_to_left)
            }
            animatedView[position]!!.animation = animation
        }catch (e:java.lang.Exception){}
    }

    fun setScrolled(firstVisiblePosition: Int, lastVisiblePosition: Int){
        // An empty list means there was no earlier call, so the whole visible range is animated,
        // e.g. 0..5 animates six items.
        if(scrolledPositions.isEmpty()) {
            val visibleList = (firstVisiblePosition..lastVisiblePosition).toMutableList()
            visibleList.forEach {
                setAnim(it)
            }
            scrolledPositions = visibleList
        } else {
            val set = (firstVisiblePosition..lastVisiblePosition).toList().toSet()
            // Positions visible now but not on the last call, e.g. 0..5 then 2..7 animates 6 and
            // 7.
            val newElement = set.subtract(scrolledPositions.toSet())
            newElement.forEach {
                setAnim(it)
            }
            scrolledPositions = (firstVisiblePosition..lastVisiblePosition).toMutableList()
        }
    }

}
