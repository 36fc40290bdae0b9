package com.zoho.creator.ui.base.ar

import android.content.Context
import android.graphics.Rect
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.creator.ar.ModelSceneView
import com.zoho.creator.ar.entity.AnnotationEntity
import com.zoho.creator.ar.entity.ModelEntity
import com.zoho.creator.ar.interfaces.AnnotationGestureListener
import com.zoho.creator.ar.interfaces.CameraObserver
import com.zoho.creator.ar.interfaces.ModelActionsListener
import com.zoho.creator.ar.interfaces.ModelEntityLoadListener
import com.zoho.creator.ar.interfaces.ModelGestureListener
import com.zoho.creator.ar.interfaces.ModelTranformationListener
import com.zoho.creator.ar.interfaces.OnARPlaneTapListener
import com.zoho.creator.ar.interfaces.OnAnnotationAddListener
import com.zoho.creator.ar.model.AnnotationData
import com.zoho.creator.ar.model.ModelAnnotaion
import com.zoho.creator.ar.model.ModelClientActionData
import com.zoho.creator.ar.model.Point3
import com.zoho.creator.framework.model.ar.ARModel
import com.zoho.creator.framework.model.ar.ARModelAnnotation
import com.zoho.creator.framework.model.ar.Vector3D
import com.zoho.creator.ui.base.CustomBottomSheetBehavior
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.ar.interfaces.ARMarkerScanHandler
import com.zoho.creator.ui.base.ar.interfaces.ARViewerFragmentContainerHelper
import com.zoho.creator.ui.base.ar.interfaces.AnnotationActionSelectListener
import com.zoho.creator.ui.base.ar.interfaces.MarkerARSceneController
import com.zoho.creator.ui.base.ar.model.ARHelpTip
import com.zoho.creator.ui.base.ar.model.ARViewerConfig
import com.zoho.creator.ui.base.ar.model.ARViewerMode
import com.zoho.creator.ui.base.ar.model.AnnotationActionType

class ARViewerFragment : ZCFragment(), ModelEntityLoadListener,
    ModelActionsListener, ModelGestureListener, AnnotationGestureListener, MarkerARSceneController,
    OnARPlaneTapListener, ModelTranformationListener, CameraObserver {

    private var arMarkerScanHandler: ARMarkerScanHandler? = null
    private var containerHelper: ARViewerFragmentContainerHelper? = null
    private lateinit var contentLayout: FrameLayout
    internal lateinit var fragmentContext: Context
    private lateinit var fragmentView: CustomCoordinatorLayout
    private var modelEntity: ModelEntity? = null
    private lateinit var modelNameView: TextView
    private var modelSceneView: ModelSceneView? = null
    private lateinit var recenterIconView: View
    private lateinit var topBarLayout: View
    internal lateinit var viewModel: ARViewModel
    private lateinit var viewerConfig: ARViewerConfig
    private var currentMode: ARViewerMode = ARViewerMode.OBJECT

    /**
     * The tips follow a fixed order. The annotate and move-annotation tips appear only when
     * annotating is allowed, giving five tips in that case and three otherwise.
     */
    private fun getHelpTipItems(isAnnotationAllowed: Boolean): ArrayList<ARHelpTip> {
        val arrayList = ArrayList<ARHelpTip>()
        if (isAnnotationAllowed) {
            arrayList.add(ARHelpTip.ANNOTATE_MODEL)
        }
        arrayList.add(ARHelpTip.ROTATE_MODEL)
        arrayList.add(ARHelpTip.ZOOM_MODEL)
        if (isAnnotationAllowed) {
            arrayList.add(ARHelpTip.MOVE_ANNOTATION)
        }
        arrayList.add(ARHelpTip.MOVE_MODEL)
        return arrayList
    }

    override fun onMarkerDetected(arMarkerScanHandler: ARMarkerScanHandler, arModel: ARModel) {
        viewModel.currentModel = arModel
        // Tracking stops once a marker is found, so later detections do not replace the model
        // chosen here. The handler is kept for resuming tracking later.
        arMarkerScanHandler.setTrackingEnabled(false)
        this.arMarkerScanHandler = arMarkerScanHandler
        containerHelper?.onMarkerDetectionStateUpdated(true)
    }

    override fun onMarkerModelLoaded(arMarkerScanHandler: ARMarkerScanHandler, modelEntity: ModelEntity, arModel: ARModel) {
        onModelEntityLoaded(modelEntity)
        modelNameView.text = arModel.name
        updateViewOnModelLoadedInScene()
    }

    override fun onModelEntityLoaded(modelEntity: ModelEntity) {
        this.modelEntity = modelEntity
        // The actions tracker and the model gesture listener are attached only when annotating is
        // allowed. Without them long presses never reach onModelLongPressed, so view-only configs
        // cannot add annotations.
        if (viewerConfig.isModelAnnotationAllowed()) {
            getModelActionsTracker().attachTo(modelEntity)
            modelEntity.registerGestureListener(this)
        }
        modelEntity.registerModelActionsListener(this)
        modelEntity.registerModelTransformationListener(this)
        modelEntity.getModelHelper().getSceneHelper().getCameraHelper()
            ?.registerCameraInteractionListener(this)
        // Saved annotations are replayed with a non-client action flag. onAnnotationAdded then
        // leaves the model list unchanged and still registers gesture listeners on each entity.
        viewModel.currentModel?.annotations?.forEach {
            val modelAnnotaion = ModelAnnotaion(ModelAnnotaion.Type.TAG)
            modelAnnotaion.setTag(it)
            modelAnnotaion.setData(AnnotationData(it.title, it.description))
            val geometryPos = it.geometryPosition
            val cameraPos = it.cameraPosition
            modelEntity.getModelHelper().addAnnotationToModel(modelEntity, modelAnnotaion, Point3(geometryPos.x, geometryPos.y, geometryPos.z), Point3(cameraPos.x, cameraPos.y, cameraPos.z), ModelClientActionData(false))
        }
    }

    override fun onAnnotationAdded(
        annotationEntity: AnnotationEntity,
        modelClientActionData: ModelClientActionData
    ) {
        // Only client-driven adds write to the model's annotation list. Restored annotations
        // already come from that list, and adding them again would duplicate every entry.
        val isClientAction = modelClientActionData.isClientAction()
        if (isClientAction) {
            val tag = annotationEntity.getAnnotation().getTag()
            if (tag is ARModelAnnotation) {
                viewModel.currentModel?.let { model ->
                    if (model.annotations == null) {
                        model.annotations = arrayListOf()
                    }
                    model.annotations!!.add(tag)
                }
            }
        }
        // Listeners are registered for annotations restored or added without a client action, and
        // for client actions of type 1, which is the type the long-press path passes. Other client
        // actions, such as undo and redo, skip registration here.
        if (!modelClientActionData.isClientAction() || modelClientActionData.getClientActionType()==1) {
            annotationEntity.registerGestureListener(this)
            annotationEntity.setAllowAnnotationMove(viewerConfig.isModelAnnotationAllowed())
        }
        updateUndoRedoEnableState()
    }

    override fun onAnnotationDeleted(
        annotationEntity: AnnotationEntity,
        modelClientActionData: ModelClientActionData
    ) {
        val tag = annotationEntity.getAnnotation().getTag()
        // Removal goes by the tag object held on the entity. This is the same instance that was
        // added to the model list, so remove finds it.
        if (tag is ARModelAnnotation) {
            viewModel.currentModel?.let { model ->
                model.annotations?.remove(tag)
            }
        }
        updateUndoRedoEnableState()
    }

    override fun onAnnotationMoved(
        annotationEntity: AnnotationEntity,
        oldPosition: Point3,
        oldCameraPosition: Point3,
        toPosition: Point3,
        toCameraPosition: Point3,
        modelClientActionData: ModelClientActionData
    ) {
        val tag = annotationEntity.getAnnotation().getTag()
        if (tag is ARModelAnnotation) {
            // The stored tag takes the new geometry and camera positions so that the saved model
            // matches what the scene shows after a drag.
            tag.setGeometryPosition(getVector3d(toPosition))
            tag.setCameraPosition(getVector3d(toCameraPosition))
        }
        updateUndoRedoEnableState()
    }

    override fun onAnnotationDataUpdated(
        annotationEntity: AnnotationEntity,
        oldData: AnnotationData?,
        newData: AnnotationData?,
        modelClientActionData: ModelClientActionData
    ) {
        updateUndoRedoEnableState()
    }

    override fun onModelLongPressed(
        modelEntity: ModelEntity,
        hitPosition: Point3,
        cameraPosition: Point3
    ) {
        // Haptic feedback comes first, so it is felt at once before the annotation is built and
        // input is requested.
        modelSceneView?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        val modelAnnotation = ARModelAnnotation()
        modelAnnotation.setTitle(getAnnotationLabelSuggestion())
        modelAnnotation.setGeometryPosition(getVector3d(hitPosition))
        modelAnnotation.setCameraPosition(getVector3d(cameraPosition))
        val modelAnnotaion = ModelAnnotaion(ModelAnnotaion.Type.TAG)
        modelAnnotaion.setTag(modelAnnotation)
        modelAnnotaion.setData(AnnotationData(modelAnnotation.title, modelAnnotation.description))
        // The entity is created before any title or description input. The callback then opens the
        // input flow for that entity with the suggested title already set.
        modelEntity.getModelHelper().addAnnotationToModel(modelEntity, modelAnnotaion, hitPosition, cameraPosition, ModelClientActionData(true, 1), object : OnAnnotationAddListener {
            override fun onAnnotationEntityAdded(annotationEntity: AnnotationEntity) {
                getDataForTagAnnotationAndUpdateEntity(annotationEntity, modelAnnotation)
            }
        })
    }

    private fun getVector3d(point: Point3): Vector3D {
        return Vector3D(point.getX(), point.getY(), point.getZ())
    }

    private fun getDataForTagAnnotationAndUpdateEntity(entity: AnnotationEntity, annotation: ARModelAnnotation) {
        val helper = TagAnnotationInputHelper(entity, this)
        getDataForTagAnnotation(AnnotationActionType.ADD, annotation, helper)
    }

    internal fun recenterAnnotationOnBottomSheetHeightUpdated(
        height: Int,
        entity: AnnotationEntity
    ) {
        // A height of zero or less means the sheet is closed, so the content returns to its
        // resting position.
        if (height <= 0) {
            contentLayout.translationY = 0F
        } else {
            val screenPosition = entity.getAnnotationScreenPosition()
            // The annotation may have no screen position, for example when it is off screen. In
            // that case no shift is applied.
            if (screenPosition != null) {
                val dy = screenPosition.second
                val rect = Rect()
                topBarLayout.getGlobalVisibleRect(rect)
                val topY = rect.bottom
                // The bottom of the visible area is the content height minus the sheet height and
                // the navigation bar. For example, with a content height of 2000, a sheet of 600,
                // a nav bar of 100 and a top bar ending at 200, targetY is 200 + (1300 - 200) / 2
                // = 750.
                val bottomY = contentLayout.height - (height + getNavigationBarHeight())
                // Shift the content up when the annotation lies below the middle of the visible area
                val targetY = (topY + (bottomY - topY) / 2).toFloat()
                // Only an upward shift is applied. An annotation already above the midpoint leaves
                // the current translation unchanged, so it is not reset here.
                if (targetY < dy) {
                    contentLayout.translationY = (targetY - dy)
                }
            }
        }
    }

    override fun onAnnotationClicked(
        annotationEntity: AnnotationEntity,
        motionEvent: MotionEvent
    ): Boolean {
        val tag = annotationEntity.getAnnotation().getTag()
        if (tag is ARModelAnnotation) {
            // Menus and popups are shown only after the camera finishes focusing, so they appear
            // over a settled view. Re-centring is enabled because the camera has now moved from
            // its default pose.
            annotationEntity.getModelEntity().getModelHelper().focusToAnnotation(annotationEntity, true) {
                recenterIconView.isEnabled = true
                if (viewerConfig.isModelAnnotationAllowed()) {
                    showAnnotationActionsMenu(annotationEntity, tag)
                } else if (tag.getType() == ARModelAnnotation.Type.TAG) {
                    val desc = tag.getDescription().trim()
                    // Descriptions that are empty or made only of spaces show nothing. Only tag
                    // annotations with text open a popup or panel.
                    if (desc.isNotBlank()) {
                        // Object mode shows a popup at the annotation, while AR mode shows a
                        // separate description view. Other modes show nothing.
                        when (currentMode) {
                            ARViewerMode.OBJECT -> {
                                showTagAnnotationDescriptionPopup(annotationEntity, tag)
                            }
                            ARViewerMode.AR -> {
                                showTagAnnotationDescriptionView(tag)
                            }
                            else -> {}
                        }
                    }
                }
            }
            // Returning true consumes the click for annotations that carry a model annotation tag.
            // Any other tag is passed on.
            return true
        }
        return false
    }

    private var annotationActionsMenuLayout: View? = null
    private fun showAnnotationActionsMenu(
        annotation: ARModelAnnotation,
        listener: AnnotationActionSelectListener
    ) {
        // The bottom sheet is inflated from its ViewStub only once and then reused. A stub can be
        // inflated only a single time.
        val menuView = annotationActionsMenuLayout
            ?: prepateAnnotationActionBottomSheet().also { annotationActionsMenuLayout = it }
        val behaviour = BottomSheetBehavior.from(menuView) as CustomBottomSheetBehavior
        val titleView = menuView.findViewById<TextView>(R.id.menu_title_textview)
        val menuItemsView = menuView.findViewById<RecyclerView>(R.id.menu_item_recyclerview)
        val adapter = menuItemsView.adapter as AnnotationActionsMenuAdapter
        titleView.text = annotation.getTitle()
        (menuItemsView.adapter as AnnotationActionsMenuAdapter)
            .setItemViewClickListener(AnnotationActionsMenuClickListener(behaviour, listener, annotation, adapter))
        // Expanding is posted so that it runs after the sheet has been laid out. Setting the state
        // on a view that has not been measured may not animate it open.
        menuView.post {
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun prepateAnnotationActionBottomSheet(): View {
        val menuView = fragmentView.findViewById<ViewStub>(R.id.menu_viewstub).inflate()
        val behaviour = BottomSheetBehavior.from(menuView) as CustomBottomSheetBehavior
        // With skipCollapsed set and hiding allowed, the sheet moves only between expanded and
        // hidden. It starts hidden until an annotation is clicked.
        behaviour.skipCollapsed = true
        behaviour.isHideable = true
        behaviour.isFocusableModeEnabled = true
        behaviour.state = BottomSheetBehavior.STATE_HIDDEN
        behaviour.setTransparentView(fragmentView.findViewById(R.id.bottom_sheet_transparent_view))
        val menuItemsView = menuView.findViewById<RecyclerView>(R.id.menu_item_recyclerview)
        menuItemsView.layoutManager = LinearLayoutManager(
            fragmentContext,
            RecyclerView.VERTICAL,
            false
        )
        val menuItemList = arrayListOf(AnnotationActionType.EDIT, AnnotationActionType.DELETE)
        menuItemsView.adapter = AnnotationActionsMenuAdapter(
            fragmentContext,
            menuItemList
        )
        return menuView
    }

    override fun getFragmentView(): View {
        return fragmentView
    }
}
