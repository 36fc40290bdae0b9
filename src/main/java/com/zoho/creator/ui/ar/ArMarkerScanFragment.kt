/*
 * Scans the AR camera feed for known image markers. When one is fully tracked, it looks up the
 * model that lists that marker, hands the model to the viewer fragment and starts downloading it.
 * The session config installs the marker database and turns off plane finding. onCreate takes the
 * host activity, a view model shared through the parent fragment, and the current theme, which the
 * view setup uses to restyle the instruction overlay and cancel button. The scanning flag gates
 * frame handling and is cleared at the first match.
 */
package com.zoho.creator.ui.ar

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.ar.core.AugmentedImage
import com.google.ar.core.AugmentedImageDatabase
import com.google.ar.core.Config
import com.google.ar.core.Frame
import com.google.ar.core.Session
import com.google.ar.core.TrackingState
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.common.observeForChannel
import com.zoho.creator.ui.base.theme.getCurrentTheme
import unnamed.ARViewerViewModel
import unnamed.AppCoroutines
import unnamed.ArCancelClickListener
import unnamed.ArModel
import unnamed.ArResourceObserver
import unnamed.ArSceneFragment
import unnamed.ColorPalette2
import unnamed.HostActivity
import unnamed.ModelDownloadCallback
import unnamed.ThemeHolder

class ArMarkerScanFragment : ArSceneFragment() {
    lateinit var mActivity: HostActivity
    lateinit var mSession: Session
    lateinit var mAugmentedImageDatabase: AugmentedImageDatabase
    lateinit var viewModel: ARViewerViewModel
    var matchedItem: ArModel? = null
    var augmentedImage: AugmentedImage? = null
    var viewerFragment: ARViewerFragment? = null
    /**
     * While true, each AR frame is searched for markers; it is cleared on the first match, after
     * which later frames return at the top of onArFrame.
     */
    var scanning = true
    var isThemed = false
    var theme: ThemeHolder? = null

    lateinit var cancelButton: TextView

    override fun getSession(): Session = mSession

    override fun onArFrame(frame: Frame) {
        if (!scanning) return
        // Only trackables updated in this frame are checked, and only images that are TRACKING
        // with FULL_TRACKING count; images in any other state are passed over.
        for (augmentedImage in frame.getUpdatedTrackables(AugmentedImage::class.java)) {
            if (augmentedImage.trackingState == TrackingState.TRACKING && augmentedImage.trackingMethod == AugmentedImage.TrackingMethod.FULL_TRACKING) {
                // Model whose marker list contains the tracked image
                val item = viewModel.getLazyStore().value?.data?.flatMap { it.models }?.firstOrNull { it.markers?.any { marker -> marker.name == augmentedImage.name } == true }

                if (item != null) {
                    matchedItem = item
                    this.augmentedImage = augmentedImage
                    // With no viewer fragment attached, the match is still recorded and the
                    // download still starts, but no viewer receives the model.
                    viewerFragment?.let {
                        it.viewModel.callback = item
                        // A second matching image in the same frame finds scanning already false,
                        // so the overlay is hidden only once.
                        if (scanning) {
                            scanning = false
                            showView(null, false)
                        }
                        it.arFragment = this@ArMarkerScanFragment
                        it.arHelper?.setReady(true)
                    }
                    scanning = false
                    // The download runs in the view model's input scope with the viewer resolved
                    // for the item, fetches item.modelSource and reports through
                    // ModelDownloadCallback with these properties.
                    val properties = AsyncProperties(viewModel)
                    properties.message = mActivity.getString(R.string.ar_message_downloadingmodel)
                    properties.actionType = 999
                    properties.requestCode = 701
                    properties.isCancelable = true
                    AppCoroutines.startDownload(
                        mActivity,
                        viewModel.getInputData().scope,
                        viewModel.resolveViewer(item),
                        ModelDownloadCallback(this, properties),
                        item.modelSource
                    )
                }
            }
        }
    }

    override fun createConfig(session: Session): Config {
        val config = super.createConfig(session)
        // mAugmentedImageDatabase must be set before this runs, since reading an unset lateinit
        // throws; plane finding is off because only images are tracked.
        config.augmentedImageDatabase = mAugmentedImageDatabase
        config.setPlaneFindingMode(Config.PlaneFindingMode.DISABLED)
        return config
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast fails unless the host is a HostActivity, and requireParentFragment throws
        // unless this fragment is nested, so the view model is the parent's instance, shared with
        // any fragment that asks the same parent.
        mActivity = requireActivity() as HostActivity
        viewModel = ViewModelProvider(requireParentFragment())[ARViewerViewModel::class.java]
        theme = mActivity.getCurrentTheme()
        // isThemed records whether a theme existed at creation; the non-null assertions in
        // onViewCreated rely on it.
        isThemed = theme != null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val enclosingView = super.onCreateView(inflater, container, savedInstanceState)
        // The instruction overlay is added only when a plane discovery overlay with a container
        // exists, and it starts visible or hidden according to scanning.
        planeDiscoveryOverlay?.container?.let {
            val scanningView = inflater.inflate(R.layout.ar_marker_scan_instruction_layout, it, false)
            it.addView(scanningView)
            showView(scanningView, scanning)
        }
        // The observer is tied to the view lifecycle, so it stops with the view rather than with
        // the fragment.
        viewModel.lazyFirst.value.observeForChannel(viewLifecycleOwner, ArResourceObserver(this, 2))
        return enclosingView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cancelButton = view.findViewById(R.id.cancel_btn)
        if (isThemed) {
            val instructionText = view.findViewById<ZCCustomTextView>(R.id.ar_viewer_marker_scan_instruction_text)
            instructionText.setTextColor(((theme!!.colors.foreground) as ColorPalette2).contentColor)
            val instructionIcon = view.findViewById<ImageView>(R.id.ar_viewer_marker_scan_icon)
            instructionIcon.setImageResource(R.drawable.new_theme_ar_scan_icon)
            instructionIcon.setColorFilter(((theme!!.colors.foreground) as ColorPalette2).contentColor, PorterDuff.Mode.SRC_ATOP)
            // One 32 dp size in pixels feeds both the rounded background and the ripple, so the
            // two shapes match.
            val inPixels = ZCBaseUtil.dpToPx(context, 32)
            val background = ZCBaseUtilKt.createRoundedDrawable(
                (theme!!.colors.background as ColorPalette2).containerColor,
                0,
                inPixels,
                0,
                0
            )
            cancelButton.background = ZCBaseUtilKt.createRippleDrawable(
                mActivity.getColor(R.color.ar_viewer_topbar_icon_ripple_color),
                inPixels,
                background
            )
            cancelButton.setTextColor(Color.BLACK)
        }
        // The listener is set whether or not the view is themed.
        cancelButton.setOnClickListener(ArCancelClickListener(this, 0))
    }
}
