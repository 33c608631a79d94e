/*
 * Final registration page. Its start button moves the shared pager to index 1, which
 * PageAdapterRegistration maps to the login page. When the fragment has no pager, because it was
 * built without one, it sends the Registration activity back to splash.
 */
package com.garsatro.eduittraining.ui.activities.registration.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.ui.activities.registration.Registration

/**
 * Congratulations Screen Fragment class
 */
class CongratulationsScreenFragment() : Fragment()
{
    /**
     * Set only by the secondary constructor; null after construction through the no-argument
     * constructor.
     */
    private var viewPager: ViewPager? = null
    constructor(viewPager: ViewPager) : this()
    {
        this.viewPager = viewPager
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        val view = inflater.inflate(R.layout.registration_congratuilation_page_screen_fragment, container, false)
        if (viewPager != null)
        {
            val startButton = view.findViewById(R.id.start_button) as TextView
            startButton.setOnClickListener {
                // Index 1 is the login page in PageAdapterRegistration.
                viewPager!!.currentItem = 1
            }
        }
        else{
            (activity as Registration).getToSplash()
        }
        // The view is returned in both branches; without a pager the start button gets no
        // listener.
        return view
    }
}
