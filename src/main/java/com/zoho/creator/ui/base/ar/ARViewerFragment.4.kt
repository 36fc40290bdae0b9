package com.zoho.creator.ui.base.ar

import android.content.Context
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.ar.core.ArCoreApk
import com.zoho.creator.ar.ARSceneFragment
import com.zoho.creator.ar.ModelSceneView
import com.zoho.creator.ar.interfaces.AnnotationGestureListener
import com.zoho.creator.ar.interfaces.CameraObserver
import com.zoho.creator.ar.interfaces.ModelActionsListener
import com.zoho.creator.ar.interfaces.ModelEntityLoadListener
import com.zoho.creator.ar.interfaces.ModelGestureListener
import com.zoho.creator.ar.interfaces.ModelTranformationListener
import com.zoho.creator.ar.interfaces.OnARPlaneTapListener
import com.zoho.creator.framework.model.ar.ARModel
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.ar.interfaces.ARViewerModeSwitchListener
import com.zoho.creator.ui.base.ar.interfaces.MarkerARSceneController
import com.zoho.creator.ui.base.ar.model.ARViewerMode
import com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback

class ARViewerFragment: ZCFragment(), ModelEntityLoadListener, ModelActionsListener,
    ModelGestureListener, AnnotationGestureListener, MarkerARSceneController,
    OnARPlaneTapListener, ModelTranformationListener, CameraObserver{

    private lateinit var mActivity: ZCBaseActivity
    private lateinit var fragmentView: CustomCoordinatorLayout
    private lateinit var arFragmentContainer: FrameLayout
    lateinit var fragmentContext: Context
    lateinit var contentLoaderHelper: ContentLoaderUIHelper
    private lateinit var contentLayout: FrameLayout
    private lateinit var contentOverlayLayout: View
    private var currentMode: ARViewerMode = ARViewerMode.OBJECT
    private var arInstallStatusLayout: View? = null
    private lateinit var modeTabLayout: TabLayout
    private lateinit var undoIconView : View
    private lateinit var redoIconView : View
    private lateinit var recenterIconView : View
    private lateinit var helpTipIconView : View
    private var modelSceneView : ModelSceneView ?= null
    private lateinit var bottomBarLayout : View
    private lateinit var cancelButton : View
    private lateinit var actionButton : TextView
    private lateinit var tabLayoutContainer : View

    var modeSwitchListener: ARViewerModeSwitchListener? = null
        private set

    private fun updateActionContentViewStateAfterArCheck() {
        contentLayout.visibility = View.VISIBLE
        contentOverlayLayout.visibility = View.VISIBLE
        // Undo and redo follow the current state, while the help tip is always re-enabled after
        // the AR check.
        updateUndoRedoEnableState()
        helpTipIconView.isEnabled = true
    }


    private fun updateARSceneFragmentContainerVisibility(visible : Boolean) {
        val childFM = childFragmentManager
        val fragment = childFM.findFragmentById(arFragmentContainer.id)
        if (fragment is ARSceneFragment) {
            if (visible) {
                // The show and hide transactions run only while the fragment is attached to a
                // host, since the child fragment manager cannot commit otherwise. commitNow
                // applies the change synchronously, so the fragment's visibility matches the
                // container's visibility as soon as this returns.
                if (host != null) {
                    childFM.beginTransaction().show(fragment).commitNowAllowingStateLoss()
                }
                arFragmentContainer.visibility = View.VISIBLE
            } else {
                arFragmentContainer.visibility = View.GONE
                if (host != null) {
                    childFM.beginTransaction().hide(fragment).commitNowAllowingStateLoss()
                }
            }
        }
    }

    private fun onARModeSelected() {
        val installer = ArCoreApk.getInstance()
        val availability = installer.checkAvailability(fragmentContext.applicationContext)
        // currentMode is set to AR before the availability result is known, so it already reads AR
        // while the install prompt is showing.
        currentMode = ARViewerMode.AR
        // Only an installed, supported ARCore starts the session straight away; every other
        // availability shows the status layout and keeps the model scene paused.
        if (availability == ArCoreApk.Availability.SUPPORTED_INSTALLED) {
            checkCameraPermissionAndStartARSession()
        } else {
            contentLoaderHelper.hideLoader()
            contentLayout.visibility = View.GONE
            contentOverlayLayout.visibility = View.GONE
            redoIconView.isEnabled = false
            undoIconView.isEnabled = false
            helpTipIconView.isEnabled = true
            recenterIconView.visibility = View.GONE
            modelSceneView?.pause()
            // After a successful install the same permission-and-start path is taken as for an
            // already installed ARCore.
            configureArCoreStatusLayout(availability, object : ARCoreInstallHelper.ARCoreInstallListener {
                override fun onARCoreInstalled() {
                    checkCameraPermissionAndStartARSession()
                }

                override fun onARCoreInstallFailed() {

                }
            })
        }
    }

    private fun configureArCoreStatusLayout(availability: ArCoreApk.Availability, arCoreInstallListener: ARCoreInstallHelper.ARCoreInstallListener) {
        // The ViewStub is inflated only on first use; later calls reuse the cached layout, because
        // a ViewStub can be inflated only once.
        val layout = arInstallStatusLayout ?: fragmentView.findViewById<ViewStub>(com.zoho.creator.ui.base.R.id.arcore_status_viewstub).inflate()
        arInstallStatusLayout = layout
        layout.visibility = View.VISIBLE
        val statusText = layout.findViewById<TextView>(com.zoho.creator.ui.base.R.id.status_textview)
        val actionButton = layout.findViewById<TextView>(com.zoho.creator.ui.base.R.id.action_button)
        // Install and update both offer an action button that starts the install request; any
        // other availability is treated as an unsupported device and hides the button.
        if (availability == ArCoreApk.Availability.SUPPORTED_NOT_INSTALLED || availability == ArCoreApk.Availability.SUPPORTED_APK_TOO_OLD) {
            if (availability == ArCoreApk.Availability.SUPPORTED_APK_TOO_OLD) {
                statusText.text = fragmentContext.getString(com.zoho.creator.ui.base.R.string.ar_update_arcore)
                actionButton.text = fragmentContext.getString(com.zoho.creator.ui.base.R.string.ui_label_update)
            } else {
                statusText.text = fragmentContext.getString(com.zoho.creator.ui.base.R.string.ar_install_arcore)
                actionButton.text = fragmentContext.getString(com.zoho.creator.ui.base.R.string.ui_label_install)
            }
            actionButton.visibility = View.VISIBLE
            actionButton.setOnClickListener {
                ARCoreInstallHelper(mActivity, viewLifecycleOwner, arCoreInstallListener).startARCoreInstallRequest()
            }
        } else {
            statusText.text = fragmentContext.getString(com.zoho.creator.ui.base.R.string.ar_unsupported_device_msg)
            actionButton.visibility = View.GONE
        }
    }

    private fun checkCameraPermissionAndStartARSession() {
        arInstallStatusLayout?.visibility = View.GONE
        val cameraPermissionCallback = object : AppPermissionRequestCallback {
            override fun onPermissionGranted() {
                if (modeSwitchListener != null){
                    modeSwitchListener?.onPreARViewerModeSelect(ARViewerMode.AR)
                }
                currentMode = ARViewerMode.AR
                // The 3D model view is hidden and paused while AR is active, so only one scene
                // renders at a time.
                modelSceneView?.let { modelSceneView ->
                    modelSceneView.visibility = View.GONE
                    modelSceneView.pause()
                }
                updateActionContentViewStateAfterArCheck()
                arInstallStatusLayout?.visibility = View.GONE
                recenterIconView.visibility = View.GONE
                contentLayout.visibility = View.VISIBLE
                contentOverlayLayout.visibility = View.VISIBLE
                val arFragment = childFragmentManager.findFragmentById(arFragmentContainer.id)
                // A null fragment or a marker-scan fragment means no markerless scene exists yet,
                // so a new ARSceneFragment replaces whatever occupies the container; an existing
                // ARSceneFragment is reused and only shown again.
                if (arFragment == null || arFragment is ARMarkerScanFragment) {
                    arFragmentContainer.visibility = View.VISIBLE
                    // The replace is posted 250 ms later on the tab layout's handler, so the
                    // markerless scene is committed after the visibility changes above have been
                    // applied.
                    modeTabLayout.postDelayed({
                        val markerlessARSceneFragment = ARSceneFragment()
                        markerlessARSceneFragment.setARPlaneTapListener(this@ARViewerFragment)
                        // Touch interception is the inverse of allowInterceptAllTouchEvents: when
                        // all events may not be intercepted, the scene intercepts only touches
                        // that land on a node.
                        markerlessARSceneFragment.setInterceptTouchOnlyOnNodeTouched(!allowInterceptAllTouchEvents)
                        childFragmentManager.beginTransaction()
                            .replace(arFragmentContainer.id, markerlessARSceneFragment, "MarkerlessARSceneFragment")
                            .commitAllowingStateLoss()
                    }, 250)
                } else {
                    if (arFragment is ARSceneFragment) {
                        updateARSceneFragmentContainerVisibility(true)
                        arFragment.setARPlaneTapListener(this@ARViewerFragment)
                        arFragment.setInterceptTouchOnlyOnNodeTouched(!allowInterceptAllTouchEvents)
                    }
                }
                modeSwitchListener?.onARViewerModeSelected(ARViewerMode.AR)
            }

            override fun onPermissionRequestDenied() {
                currentMode = ARViewerMode.OBJECT
                // A denied camera permission falls back to object mode by selecting the first tab.
                modeTabLayout.getTabAt(0)?.select()
            }
        }
        // checkCameraPermission returns true when the permission is already held, and the callback
        // is then invoked directly; otherwise the callback is expected to fire once the request
        // completes.
        if (checkCameraPermission(cameraPermissionCallback)) {
            cameraPermissionCallback.onPermissionGranted()
        }
    }

    private fun showLoaderForMarkerlessModelFetch(asyncProperties: AsyncProperties) {
        tabLayoutContainer.visibility = View.GONE
        if (showCancelButton) {
            cancelButton.visibility = View.VISIBLE
        } else {
            cancelButton.visibility = View.GONE
        }
        if (showActionIconAlways) {
            actionButton.visibility = View.VISIBLE
        } else {
            actionButton.visibility = View.GONE
        }
        helpTipIconView.visibility = View.GONE
        contentLayout.visibility = View.GONE
        recenterIconView.visibility = View.GONE
        updateUndoRedoIconVisibility(View.GONE)
        contentLoaderHelper.showLoader(asyncProperties.loaderText)
    }

    /**
     * Unlike the markerless loader, this one also hides the whole bottom bar and the install
     * status layout while marker details are fetched.
     */
    private fun showLoaderForMarkerDetailsFetch(asyncProperties: AsyncProperties) {
        tabLayoutContainer.visibility = View.GONE
        arInstallStatusLayout?.visibility = View.GONE
        if (showActionIconAlways) {
            actionButton.visibility = View.VISIBLE
        } else {
            actionButton.visibility = View.GONE
        }
        bottomBarLayout.visibility = View.GONE
        contentLayout.visibility = View.GONE
        contentLoaderHelper.showLoader(asyncProperties.loaderText)
    }

    /**
     * The scene view is created before the model is loaded, and this fragment receives the load
     * callbacks as the ModelEntityLoadListener.
     */
    private fun onMarkerlessModelFileAvailable(modelData: ARModel, fileContentPath: String?) {
        updateViewOnModelLoadedInScene()
        createModelSceneView()
        modelSceneView?.let { modelSceneView ->
            modelSceneView.resume()
            modelSceneView.getModelLoader().loadModel(ARUtil.getModelData(modelData, fileContentPath), this)
        }
    }
}
