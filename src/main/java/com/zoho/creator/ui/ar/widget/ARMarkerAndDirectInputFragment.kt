package com.zoho.creator.ui.ar.widget

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import com.zoho.creator.ui.ar.ARViewerFragment
import com.zoho.creator.ui.ar.R
import com.zoho.creator.ui.base.ar.interfaces.ARViewerFragmentContainerHelper
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.ar.model.ARViewerMode

/**
 * A composite fragment that combines both marker-based AR and direct input methods
 * for selecting AR content. This fragment manages the UI state for switching between
 * marker scanning and direct model selection.
 */
class ARMarkerAndDirectInputFragment : ZCFragment() {

    /**
     * Assigned only in onViewCreated, so getFragmentView and getCurrentARFragment throw if called
     * before the view exists.
     */
    private lateinit var fragmentView: View
    private lateinit var fragmentContext: Context
    
    private var markerScanFragment: ARViewerFragment? = null
    private var markerlessFragment: ARViewerFragment? = null
    
    private var fragmentConatainerHelper: FragmentContainerHelper? = null
    
    fun setFragmentConatainerHelper(fragmentConatainerHelper: FragmentContainerHelper?) {
        this.fragmentConatainerHelper = fragmentConatainerHelper
    }

    /**
     * Interface for providing the child fragments and communicating with the host.
     */
    interface FragmentContainerHelper {
        /**
         * Called after the visible child fragment has been switched.
         */
        fun updateExpandedCollapsedState(childFragment: ARViewerFragment)

        /**
         * Provides the ARViewerFragment used for marker scanning.
         */
        fun getMarkerScanFragment(): ARViewerFragment

        /**
         * Provides the ARViewerFragment used for the markerless mode.
         */
        fun getMarkerlessFragment(): ARViewerFragment

        fun getARFragmentContainerHelper(): ARViewerFragmentContainerHelper
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity is kept as context, so the container view is built with the activity's
        // configuration.
        fragmentContext = requireActivity()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val fragmentView = FrameLayout(fragmentContext)
        fragmentView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Both child fragments are placed in this id, and getCurrentARFragment looks it up, so the
        // id must stay fixed.
        fragmentView.id = R.id.fragment_container
        return fragmentView
    }

    override fun isContextConfigurationOverrideSupported(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentView = view
        
        // Add only the markerless fragment initially
        fragmentConatainerHelper?.let {
            val markerlessFragment = it.getMarkerlessFragment()
            childFragmentManager.beginTransaction()
                .replace(view.id, markerlessFragment)
                .commitAllowingStateLoss()
            this.markerlessFragment = markerlessFragment
        }
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        if (childFragment is ARViewerFragment) {
            // Runs for every attached child, including ones the manager restores, so each gets the
            // current UI mode and container helper.
            childFragment.applyUiMode(getUiMode())
            childFragment.setContainerHelper(fragmentConatainerHelper?.getARFragmentContainerHelper())
        }
    }

    /**
     * Starts the marker scan fragment by adding it on top of the markerless fragment.
     * This method can be called externally to programmatically start marker scanning.
     */
    fun startMarkerScanFragment() {
        fragmentConatainerHelper?.let {
            val markerScanFragment = it.getMarkerScanFragment()
            val markerlessFragment = markerlessFragment

            // Marker scanning needs the markerless fragment present. That fragment is hidden, not
            // removed, so its state survives until switchToDirectInput shows it again.
            if (markerlessFragment != null) {
                // commitNow applies the change before updateExpandedCollapsedState runs, so the
                // host sees the new visible child.
                childFragmentManager.beginTransaction()
                    .add(fragmentView.id, markerScanFragment)
                    .hide(markerlessFragment)
                    .commitNowAllowingStateLoss()
                fragmentConatainerHelper?.updateExpandedCollapsedState(markerScanFragment)
                this.markerScanFragment = markerScanFragment
            }
        }
    }

    /**
     * Switches back to the direct input (markerless) mode by removing the marker scan fragment.
     * This method can be called externally to programmatically switch back to model selection.
     */
    fun switchToDirectInput() {
        val markerlessFragment = markerlessFragment
        // Acts only while scanning, which means markerless is hidden and a scan fragment is
        // tracked; otherwise the call does nothing.
        if (markerlessFragment != null && markerlessFragment.isHidden && markerScanFragment != null) {
            childFragmentManager.beginTransaction()
                .remove(markerScanFragment!!)
                .show(markerlessFragment)
                .commitNowAllowingStateLoss()
            fragmentConatainerHelper?.updateExpandedCollapsedState(markerlessFragment)
            markerScanFragment = null
        }
    }

    override fun getFragmentView(): View {
        return fragmentView
    }

    /**
     * Gets the fragment currently registered for this fragment's container.
     * @return The fragment found for the container id, or null if none is present.
     */
    fun getCurrentARFragment(): Fragment? {
        // While scanning, both children share this id, and the lookup does not skip the hidden
        // one.
        return childFragmentManager.findFragmentById(fragmentView.id)
    }


    /**
     * True while a scan fragment is added, or while the markerless fragment is visible in AR mode;
     * OBJECT mode does not count.
     */
    fun isBeingInteracted(): Boolean {
        markerScanFragment?.let {
            if (it.isAdded) {
                return true
            }
        }
        markerlessFragment?.let {
            if (it.isHidden.not() && it.currentMode == ARViewerMode.AR) {
                return true
            }
        }
        return false
    }

    /**
     * Resets to the default state (markerless mode visible).
     */
    fun resetToDefaultState() {
        // Leaves scanning first so the markerless fragment is visible before it is put back into
        // OBJECT mode.
        switchToDirectInput()
        markerlessFragment?.setViewerMode(ARViewerMode.OBJECT)
    }

    override fun reloadComponent() {
    }
}
