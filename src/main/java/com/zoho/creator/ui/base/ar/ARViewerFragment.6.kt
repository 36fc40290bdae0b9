package com.zoho.creator.ui.base.ar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewStub
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.ar.core.AugmentedImageDatabase
import com.google.ar.core.Session
import com.google.ar.core.exceptions.ImageInsufficientQualityException
import com.zoho.creator.ar.ARSceneFragment
import com.zoho.creator.ar.ModelSceneView
import com.zoho.creator.ar.interfaces.AnnotationGestureListener
import com.zoho.creator.ar.interfaces.CameraObserver
import com.zoho.creator.ar.interfaces.ModelActionsListener
import com.zoho.creator.ar.interfaces.ModelEntityLoadListener
import com.zoho.creator.ar.interfaces.ModelGestureListener
import com.zoho.creator.ar.interfaces.ModelTranformationListener
import com.zoho.creator.ar.interfaces.OnARPlaneTapListener
import com.zoho.creator.framework.model.ar.ARModelAnnotation
import com.zoho.creator.framework.model.ar.ARSet
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.OutsideTouchTarget
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.ZCToast
import com.zoho.creator.ui.base.ar.interfaces.MarkerARSceneController
import com.zoho.creator.ui.base.ar.interfaces.TagAnnotationInputFragmentContainerHelper
import com.zoho.creator.ui.base.ar.model.ARViewerConfig
import com.zoho.creator.ui.base.ar.model.ARViewerMode
import com.zoho.creator.ui.base.ar.model.AnnotationActionType
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ARViewerFragment: ZCFragment(), ModelEntityLoadListener, ModelActionsListener,
    ModelGestureListener, AnnotationGestureListener, MarkerARSceneController, OnARPlaneTapListener, ModelTranformationListener, CameraObserver {



    companion object {

        const val TAG_TAG_ANNOTATION_INPUT_BS = "TagAnnotationInputBottomSheet"

    }

    private lateinit var fragmentContext: Context
    private lateinit var mActivity: ZCBaseActivity
    private lateinit var viewModel: ARViewModel
    private lateinit var viewerConfig: ARViewerConfig

    private lateinit var fragmentView: CustomCoordinatorLayout
    private lateinit var undoIconView: View
    private lateinit var redoIconView: View
    private lateinit var tabLayoutContainer: View
    private lateinit var contentLoaderHelper: ContentLoaderUIHelper
    private lateinit var reScanButton:View
    private lateinit var actionButton: TextView
    private lateinit var cancelButton: View
    private lateinit var topBarLayout:View
    private lateinit var bottomBarLayout:View
    private lateinit var arFragmentContainer: FrameLayout
    private lateinit var contentLayout: FrameLayout

    private var modelSceneView: ModelSceneView? = null

    private var currentMode: ARViewerMode = ARViewerMode.OBJECT

    private var helpTipsLayout: RecyclerView? = null

    /**
     * The loader shows first so the cache check and any download run behind it.
     */
    private fun prepareMarkerImagesAndStartSession(openFor: AsyncProperties,arSets:List<ARSet>) {
        showLoaderForMarkerDetailsFetch(openFor);
        // The cache check runs through runAsync and its result is awaited before choosing between
        // download and direct start.
        ARAssetManager.coroutineScope {
            val unavailableMarkerSets = ARAssetManager.runAsync {
                ARAssetManager.getUnavailableMarkerSets(fragmentContext,viewModel.requireComponent(),arSets)
            }
            // When every marker image is cached, the session starts without a download request.
            if(unavailableMarkerSets.isNotEmpty()) {//initiate image download with missing image list
                val downloadURL = viewModel.getMarkerDownloadUrl(unavailableMarkerSets)
                ARAssetManager.downloadMarkerAssets(fragmentContext, viewModel.requireComponent(),downloadURL, object : AssetDownloadListener {

                    override fun onAssetDownloadUpdate(downloadedImagesSize:Int, spaceOccupied: Long, openForProp: AsyncProperties, remaining: Int, size:Int,canceled:Boolean) {
                    }

                    // Images are loaded once the download finishes even if some keys failed;
                    // missing files are skipped when the database is built.
                    override fun onAssetsDownloadFinish(failedModelKeys: ArrayList<String>?, openFor: AsyncProperties?,images:Int) {
                        onMarkerImagesAvailable(arSets)

                    }

                    override fun onAssetsDownloadStart(translatedMessage:String,isImage:Boolean,isZip:Boolean,downloadSize:Long) {
                        //not-used
                    }


                })
            }else{ // marker set is available
                onMarkerImagesAvailable(arSets)
            }
        }
    }

    /**
     * Building a Session can throw when ARCore is not usable; the error is logged and no scan
     * starts.
     */
    private fun onMarkerImagesAvailable(arSets:List<ARSet>) {
        var newSession:Session? = null
        try {
            newSession = Session(mActivity)
        }catch (ex:Exception) {
            ex.printStackTrace()
            return
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The session exists here because the constructor above returned; a failure there
            // returns before this coroutine is launched.
            val session = newSession!!
            val augmentedImageDatabase = AugmentedImageDatabase(session);
            addMarkerImagesToAugmentedImageDb(augmentedImageDatabase,arSets)
            // A cancelled fragment stops here so the session is never configured and no scan
            // fragment is attached.
            if(!isCancelled) {
                session.configure(ARMarkerScanFragment.getARScanSessionConfig(session, augmentedImageDatabase));
                onAugmentedImageDbPrepared(session, augmentedImageDatabase)
            }

        }

    }

    suspend fun addMarkerImagesToAugmentedImageDb(augmentedImageDatabase:AugmentedImageDatabase, arSets:List<ARSet>) {
        var isAugmentedImageDatabaseSizeInsufficient = false;
        val options = BitmapFactory.Options()
        options.inPreferredConfig = Bitmap.Config.ARGB_8888
        val markersCacheDirFile = ARAssetManager.getMarkersCacheDir(fragmentContext, viewModel.requireComponent())
        for (arSet in arSets) {
            for (model in arSet.models) {
                val markers = model.markers ?: continue
                val subPath =
                    File.separator + arSet.name + File.separator + model.name + File.separator
                for (marker in markers) {
                    val markerImageFile =
                        File(markersCacheDirFile, subPath + marker.getFileKey())
                    // Markers that never downloaded are skipped, so the database may hold fewer
                    // images than the sets list.
                    if (!markerImageFile.exists()) {
                        continue
                    }
                    try {
                        augmentedImageDatabase.addImage(
                            marker.getFileKey(),
                            BitmapFactory.decodeStream(
                                FileInputStream(markerImageFile),
                                null,
                                options
                            )
                        );
                    } catch (e: ImageInsufficientQualityException) {
                        // Ignore this image.
                        e.printStackTrace();
                        // The flag only drives one toast after the loop, so several low-quality
                        // markers still produce a single message.
                        isAugmentedImageDatabaseSizeInsufficient = true;
                    }catch (ex:Exception){
                        ex.printStackTrace();
                    }
                }
            }
        }
        // The toast is posted on the main dispatcher because this suspend function may be resumed
        // off the UI thread.
        if (isAugmentedImageDatabaseSizeInsufficient) {
            withContext(Dispatchers.Main) {
                ZCToast.makeText(
                    mActivity,
                    com.zoho.creator.ui.base.R.string.ar_info_imageinsuficientqualityerror,
                    Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * The session is configured before this runs, so the scan fragment receives a ready session
     * with its image database.
     */
    private fun onAugmentedImageDbPrepared(session: Session, augmentedImageDatabase: AugmentedImageDatabase) {
        updateUIVisibilityOnMarkerScanStart()
        val arMarkScanFragment = ARMarkerScanFragment.getInstance(session,augmentedImageDatabase)
        // When all touches may be intercepted, the scan fragment takes every touch; otherwise it
        // only takes touches that hit a node.
        arMarkScanFragment.interceptTouchOnlyOnNodeTouched = !allowInterceptAllTouchEvents;
        val fragmentManager = getChildFragmentManager();
        val fragmentTransaction = fragmentManager.beginTransaction();
        // State loss is allowed because this commit can come after a download callback, when state
        // may already be saved.
        fragmentTransaction.replace(arFragmentContainer.id,arMarkScanFragment).commitAllowingStateLoss();
    }

    /**
     * With action icons always shown, the top bar stays with cancel and action visible and the
     * tabs hidden; otherwise the whole top bar is hidden.
     */
    private fun updateUIVisibilityOnMarkerScanStart() {
        if(showActionIconAlways) {
            cancelButton.visibility = View.VISIBLE;
            actionButton.visibility = View.VISIBLE;
            tabLayoutContainer.setVisibility(View.GONE);
            topBarLayout.visibility = View.VISIBLE;
        }else {
            topBarLayout.visibility = View.GONE;//top bar not visible
        }

        reScanButton.visibility = View.GONE;

        bottomBarLayout.setVisibility(View.GONE);
        contentLoaderHelper.hideLoader();//hiding other content
        arFragmentContainer.visibility = View.VISIBLE; //ar fragment visible
        contentLayout.visibility = View.VISIBLE //contentLayout visible
    }

    private fun updateUndoRedoEnableState() {
        undoIconView.isEnabled = modelActionsTracker.isActionsAvailableToUndo()
        redoIconView.isEnabled = modelActionsTracker.isActionsAvailableToRedo()
    }

    override fun onResume() {
        super.onResume()
        // A hidden fragment still gets onResume, so the scene view resumes only while visible;
        // onHiddenChanged resumes it later.
        if (!isHidden) {
            resumeObjectModeIfRequired()
        }
    }

    override fun onPause() {
        super.onPause()
        modelSceneView?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        modelSceneView?.destroy()
    }


    /**
     * In object mode the scene view pauses and resumes with visibility; in AR mode each
     * ARSceneFragment child is told instead.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if(currentMode == ARViewerMode.OBJECT) {
            if (hidden) {
                modelSceneView?.pause()
            } else {
                resumeObjectModeIfRequired()
            }
        } else if(currentMode == ARViewerMode.AR) {
            // The host check keeps childFragmentManager from being used after the fragment is
            // detached.
            if(host != null) {
                val childFragments = childFragmentManager.getFragments()
                for (fragment in childFragments) {
                    if (fragment is ARSceneFragment) {
                        (fragment).onVisilityChanged(hidden);
                    }
                }
            }
        }
    }


    private fun resumeObjectModeIfRequired() {
        if(currentMode == ARViewerMode.OBJECT) {
            modelSceneView?.resume()
        }
    }

    /**
     * The stub can be inflated only once, so later calls return while the tips list exists.
     */
    private fun prepareHelpTipLayout(stub: ViewStub) {
        if(helpTipsLayout != null) {
            return;
        }
        val layout = stub.inflate() as RecyclerView;
        layout.visibility = View.GONE;
        // It starts at 0.2 alpha, the value the hide animation ends at, so showing always fades
        // from 0.2 to 1.
        layout.alpha = 0.2f;
        layout.layoutManager = LinearLayoutManager(fragmentContext,RecyclerView.VERTICAL, false);
        val tipsItems = getHelpTipItems(viewerConfig.isModelAnnotationAllowed())
        layout.adapter = HelpTipsAdapter(fragmentContext,tipsItems)
        helpTipsLayout = layout;
        // The same target is registered on the activity and the root layout so a tap outside the
        // tips list closes it wherever the touch lands.
        val outSideTapDetector = object :OutsideTouchTarget {
            override fun interceptTouchEvent(ev: MotionEvent): Boolean {
                // Outside touches are intercepted only while the tips list is shown.
                return helpTipsLayout != null && helpTipsLayout!!.visibility == View.VISIBLE
            }

            override val targetView: View?
                get() = helpTipsLayout

            override fun onOutsideTouchDetected():Boolean {
                val helpTipView = helpTipsLayout;
                if(helpTipView != null) {
                    setHelpTipsVisibilityWithAnimation(helpTipView, false)
                }
                // Returning true consumes the outside tap that closed the tips.
                return true
            }

        };
        mActivity.addOutsideTouchTarget(outSideTapDetector)
        fragmentView.addOutsideTouchTarget(outSideTapDetector)
    }

    private fun setHelpTipsVisibilityWithAnimation(view: RecyclerView, visible:Boolean) {
        // The visibility checks stop a second call from rerunning an animation already applied.
        if(visible) {
            if(view.visibility != View.VISIBLE) {
                view.animate()
                    .alpha(1f)
                    .setInterpolator(DecelerateInterpolator(2f))
                    .setDuration(200)
                    .withStartAction {
                        // Made visible at the start of the fade-in, so the 200 ms fade is seen.
                        view.visibility = View.VISIBLE
                    }
                    .start();
            }
        }else{
            if(view.visibility != View.GONE) {
                view.animate()
                    .alpha(0.2f)
                    .setInterpolator(AccelerateInterpolator(0.5f))
                    .setDuration(100)
                    .withEndAction {
                        // Hidden only after the 100 ms fade-out ends, so the fade stays visible.
                        view.visibility = View.GONE
                    }
                    .start();
            }
        }
    }


    private fun rippleBgForBottomBarIcons(view:View): Drawable {
        return ZCBaseUtilKt.getCircleSelector(ContextCompat.getColor(fragmentContext, com.zoho.creator.ui.base.R.color.ar_viewer_default_ripple_color), true, view.background)
    }



    private fun getDataForTagAnnotation(type:AnnotationActionType, annotation:ARModelAnnotation, annotationContainerHelper: TagAnnotationInputFragmentContainerHelper) {
        val tagInputView: DialogFragment = TagAnnotationInputBottomSheet.getInstance(type, annotation,annotationContainerHelper);
        // Shown through the activity's fragment manager under a fixed tag, so the sheet is looked
        // up by that tag and is not a child of this fragment.
        tagInputView.show(mActivity.supportFragmentManager,TAG_TAG_ANNOTATION_INPUT_BS);
    }

}
