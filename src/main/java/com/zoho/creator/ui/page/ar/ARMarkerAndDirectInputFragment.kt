/*
 * Hosts two AR viewer child fragments in one full-size container: a markerless viewer for direct
 * input, shown first, and a marker-scan viewer stacked on top while scanning.
 * FragmentContainerHelper supplies both viewers and is told whenever the visible one changes.
 * startMarkerScanFragment adds the scanner and hides the markerless viewer; switchToDirectInput
 * removes the scanner and shows the markerless viewer again. Each child viewer receives the
 * night-mode override and the container helper as it attaches.
 */
package com.zoho.creator.ui.page.ar

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.ar.ARViewerFragment
import com.zoho.creator.ui.base.ar.interfaces.ARViewerFragmentContainerHelper
import com.zoho.creator.ui.base.ar.model.ARViewerMode
import com.zoho.creator.ui.page.R

class ARMarkerAndDirectInputFragment : ZCFragment() {

    /**
     * Must be set before onViewCreated; if it is still null then, no markerless viewer is added
     * and later scan calls do nothing.
     */
    var fragmentConatainerHelper: FragmentContainerHelper? = null

    private lateinit var fragmentView: View
    private lateinit var fragmentContext: Context

    private var markerlessFragment : ARViewerFragment? = null
    private var markerScanFragment: ARViewerFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentContext = requireContext()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return FrameLayout(fragmentContext).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // The child transactions and getCurrentARFragment address the container by this view
            // id.
            id = R.id.fragment_container
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentView = view
        fragmentConatainerHelper?.let {
            val markerlessFragment = it.getMarkerlessFragment()
            // replace rather than add, so a repeated onViewCreated does not stack a second
            // markerless viewer; the state-loss commit does not throw after state is saved.
            childFragmentManager
                .beginTransaction()
                .replace(view.id, markerlessFragment)
                .commitAllowingStateLoss()
            this.markerlessFragment = markerlessFragment
        }
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        if(childFragment is ARViewerFragment){
            childFragment.setNightModeOverride(nightModeOverride)
            childFragment.setContainerHelper(fragmentConatainerHelper?.getARFragmentContainerHelper())
        }
    }

    fun startMarkerScanFragment() {
        fragmentConatainerHelper?.let {
            val markerScanFragment = it.getMarkerScanFragment()
            // Proceeds only once the markerless viewer exists; it is hidden, not removed, so it
            // keeps its state during the scan, and commitNow applies the change before the helper
            // is notified.
            this.markerlessFragment?.let { markerlessFragment ->
                (childFragmentManager
                    .beginTransaction()
                    .add(fragmentView.id, markerScanFragment)
                    .hide(markerlessFragment))
                    .commitNowAllowingStateLoss()
                fragmentConatainerHelper?.updateExpandedCollapsedState(markerScanFragment)
                this.markerScanFragment = markerScanFragment
            }
        }
    }

    fun switchToDirectInput() {
        markerlessFragment?.let {
            // Acts only while a scan is showing, which is when the markerless viewer is hidden;
            // otherwise the call does nothing.
            if(it.isHidden){
                markerScanFragment?.let { arViewerFragment ->
                    (childFragmentManager
                        .beginTransaction()
                        .remove(arViewerFragment)
                        .show(it))
                        .commitNowAllowingStateLoss()
                    fragmentConatainerHelper?.updateExpandedCollapsedState(it)
                    markerScanFragment = null
                }
            }
        }
    }

    override fun reloadComponent() {
    }

    override fun supportsNightModeOverride(): Boolean {
        return true
    }

    override fun getFragmentView(): View {
        return fragmentView
    }

    fun getCurrentARFragment() : Fragment? {
        // During a scan this gives the scanner, since findFragmentById returns the most recently
        // added fragment in the container.
        return childFragmentManager.findFragmentById(fragmentView.id)
    }

    /**
     * True while a scanner is added, or when the visible markerless viewer is in AR mode; OBJECT
     * mode or no children gives false.
     */
    fun isBeingInteracted() : Boolean {
        markerScanFragment?.let {
            if(it.isAdded){
                return true
            }
        }
        markerlessFragment?.let {
            if(!it.isHidden){
                return it.getCurrentMode() == ARViewerMode.AR
            }
        }
        return false
    }

    fun resetToDefaultState(){
        switchToDirectInput()
        markerlessFragment?.setViewerMode(ARViewerMode.OBJECT)
    }

    interface  FragmentContainerHelper {
        fun getMarkerlessFragment() : ARViewerFragment
        fun getMarkerScanFragment() : ARViewerFragment
        fun updateExpandedCollapsedState(fragment: ARViewerFragment)
        fun getARFragmentContainerHelper() : ARViewerFragmentContainerHelper
    }

}
