package com.zoho.creator.ui.base.ar

import android.content.Context
import android.content.res.Resources
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.ar.core.Anchor
import com.zoho.creator.ar.ARSceneFragment
import com.zoho.creator.ar.ModelSceneView
import com.zoho.creator.ar.entity.AnnotationEntity
import com.zoho.creator.ar.entity.ModelEntity
import com.zoho.creator.ar.interfaces.ARSceneHelper
import com.zoho.creator.ar.interfaces.AnnotationGestureListener
import com.zoho.creator.ar.interfaces.CameraObserver
import com.zoho.creator.ar.interfaces.ModelActionsListener
import com.zoho.creator.ar.interfaces.ModelEntityLoadListener
import com.zoho.creator.ar.interfaces.ModelGestureListener
import com.zoho.creator.ar.interfaces.ModelTranformationListener
import com.zoho.creator.ar.interfaces.OnARPlaneTapListener
import com.zoho.creator.ar.model.ModelClientActionData
import com.zoho.creator.framework.model.ar.ARModelAnnotation
import com.zoho.creator.ui.base.AppPermissionsUtil
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.ar.interfaces.AnnotationActionSelectListener
import com.zoho.creator.ui.base.ar.interfaces.MarkerARSceneController
import com.zoho.creator.ui.base.ar.model.ARViewerConfig
import com.zoho.creator.ui.base.ar.model.AnnotationActionType
import com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback
import com.zoho.creator.ui.base.util.StringUtils
import kotlin.math.max

class ARViewerFragment : ZCFragment(), ModelEntityLoadListener, ModelActionsListener, ModelGestureListener, AnnotationGestureListener, MarkerARSceneController, OnARPlaneTapListener, ModelTranformationListener, CameraObserver {
    private lateinit var mActivity: ZCBaseActivity

    internal lateinit var fragmentContext: Context

    private lateinit var arFragmentContainer: FrameLayout

    private lateinit var topBarLayout: View

    private lateinit var tabLayoutContainer: View

    private lateinit var descriptionView: TextView

    private lateinit var fragmentView: CustomCoordinatorLayout

    private var modelSceneView: ModelSceneView? = null

    private var modelEntity: ModelEntity? = null

    /**
     * Resolves to 0 when the platform defines no navigation bar height resource.
     */
    private val navigationBarHeight: Int by lazy({
        val systemResources = Resources.getSystem()
        val indentifier = systemResources.getIdentifier("navigation_bar_height", "dimen", "android")
        if (indentifier > 0) systemResources.getDimensionPixelSize(indentifier) else 0
        })

    private lateinit var recenterIconView: View

    private lateinit var viewerConfig: ARViewerConfig

    lateinit var viewModel: ARViewModel

    private fun showAnnotationActionsMenu(annotationEntity: AnnotationEntity, annotation: ARModelAnnotation) {
        showAnnotationActionsMenu(annotation, object : AnnotationActionSelectListener {
          override fun onAnnotationActionSelected(annotation: ARModelAnnotation, actionType: AnnotationActionType) {
            // This action data is only passed to the delete path. Other action types do nothing.
            val data = ModelClientActionData(true, 1);
            if (actionType == AnnotationActionType.EDIT) {
              val inputImplementation = TagAnnotationEditInput(annotationEntity, this@ARViewerFragment);
              getDataForTagAnnotation(AnnotationActionType.EDIT, annotation, inputImplementation);
              return;
            }
            if (actionType == AnnotationActionType.DELETE) {
              val modelHelper = annotationEntity.modelEntity.modelHelper;
              modelHelper.deleteAnnotationFromModel(annotationEntity, data);
              return;
            }
          }
        });
    }

    private fun showTagAnnotationDescriptionPopup(entity: AnnotationEntity, annotation: ARModelAnnotation) {
        // With no screen position for the annotation, there is nothing to anchor to, so no popup
        // is shown.
        val screenPosition = entity.annotationScreenPosition ?: return;
        val anchorX: Float = screenPosition.first.toFloat();
        val anchorY: Float = screenPosition.second.toFloat();
        val anchorTop = anchorY - ZCBaseUtil.dp2px(24, fragmentContext);
        val anchorBottom = anchorY + ZCBaseUtil.dp2px(0, fragmentContext);
        val inflater = LayoutInflater.from(fragmentContext);
        val layout = R.layout.ar_viewer_tag_description_popup_layout;
        val popupView = inflater.inflate(layout, FrameLayout(fragmentContext), false);
        val descriptionView = popupView.findViewById<TextView>(R.id.description_textview);
        val description = annotation.description;
        val descriptionText = description.trim();

        descriptionView.setText(descriptionText);

        val maxWidth = ZCBaseUtil.dp2px(16, fragmentContext);
        val padding = ZCBaseUtil.dp2px(6, fragmentContext);

        // Measuring with 0, 0 (unspecified) gives the popup's natural content size, which is
        // needed before its position can be worked out.
        popupView.measure(0, 0);

        val popupWidth: Int = popupView.measuredWidth;
        val popupHeight: Float = popupView.measuredHeight.toFloat();

        // The popup is centred on the anchor horizontally. For example, an anchor at x 500 with a
        // 200 px popup gives x 300.
        var x = anchorX - popupWidth / 2;
        // By default the popup sits above the anchor's top edge (24 dp above it), with a further
        // 16 dp gap between them.
        var y = anchorTop - popupHeight - maxWidth;

        // Only the left edge is clamped. The popup stays at least 6 dp from the left; the right
        // edge is not limited.
        x = max(padding.toFloat(), x);
        // If the popup would rise into the top 16 dp, it is placed 16 dp below the anchor point
        // instead.
        if (y < maxWidth) y = anchorBottom + maxWidth;

        val popupWindow = PopupWindow(fragmentContext);
        // -2 is WRAP_CONTENT, so the window takes the size the content measured to.
        popupWindow.width = -2;
        popupWindow.height = -2;
        // The popup does not take focus, and a touch outside it dismisses it.
        popupWindow.isFocusable = false;

        popupWindow.setTouchModal(true);
        popupWindow.isOutsideTouchable = true;

        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(fragmentContext, R.drawable.ar_viewer_tag_description_popup_bg));
        popupWindow.contentView = popupView;
        popupWindow.elevation = ZCBaseUtil.dp2px(2, fragmentContext).toFloat();

        popupWindow.showAtLocation(fragmentView, Gravity.NO_GRAVITY, x.toInt(), y.toInt());
    }

    private fun showTagAnnotationDescriptionView(annotation: ARModelAnnotation) {
        val description = annotation.description;
        descriptionView.setText(description.trim());

        val visibility = descriptionView.visibility;
        // Returning early when already visible keeps the text update without restarting the entry
        // animation.
        if (visibility == View.VISIBLE) return;

        descriptionView.animate().scaleX(1.0f).alpha(1.0f).setInterpolator(DecelerateInterpolator(2.0f)).setDuration(200).withStartAction({
            descriptionView.visibility = View.VISIBLE;
        }).start();
    }

    private fun dismissTagAnnotationDescriptionView() {
        val visibility = descriptionView.visibility;
        // Returning early when already gone avoids starting a second fade-out.
        if (visibility == View.GONE) return;

        // The fade only goes down to 0.2 alpha before the view is hidden. The show animation
        // brings alpha back to 1.
        descriptionView.animate().alpha(0.2f).setInterpolator(AccelerateInterpolator(0.5f)).setDuration(100).withEndAction({
            descriptionView.visibility = View.GONE;
        }).start();
    }

    override fun onAnnotationMoveStarted(annotationEntity: AnnotationEntity) {
        // If the scene view is not created yet, no feedback is given.
        modelSceneView?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
    }

    override fun onAnnotationMoveEnded(annotationEntity: AnnotationEntity) {
        modelSceneView?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
    }

    override fun onARPlaneTap(anchor: Anchor, arSceneHelper: ARSceneHelper) {
        // A plane tap does nothing until a model has been loaded. Once loaded, the model is
        // re-attached at the tapped anchor.
        val model = modelEntity;
        if (model != null) {
            arSceneHelper.modelLoader.reAttachModelEntity(model, anchor);
        }
    }

    override fun onCameraBeingInteracted() {
        // Any camera interaction enables the recenter icon.
        recenterIconView.isEnabled = true;
    }

    // Suggests the number following the last numeric annotation title
    private fun getAnnotationLabelSuggestion(): String {
        val model = viewModel.currentModel;
        var last = 0;

        if (model != null) {
            val annotations = model.annotations;
            if (annotations != null) {
                for (title in annotations) {
                    val annotationTitle = title.title;
                    val annotationTitleTrim = annotationTitle.trim();

                    // Only titles that are numeric after trimming count; the rest are skipped
                    // without resetting the last value.
                    if (StringUtils.isNumeric(annotationTitleTrim)) {
                        last = Integer.parseInt(annotationTitleTrim);
                    }
                }
            }
        }

        val suggestion = if (last > 99) 1 else last;
        return (suggestion + 1).toString();
    }

    private fun checkCameraPermission(callback1: AppPermissionRequestCallback): Boolean {
        val activity = mActivity;
        val message = fragmentContext.getString(R.string.ar_message_allowcamera, fragmentContext.getString(R.string.ui_label_appname));
        return AppPermissionsUtil.checkAppPermission(activity, this, 106, 211, true, false, message, callback1);
    }

    private fun updateTopBarMargin() {
        val margins =
            if (viewerConfig.embedState == 0)
                viewerConfig.collapsedStateTopBarMargins
            else viewerConfig.topBarMargins;

        val layoutParams = topBarLayout.layoutParams as ViewGroup.MarginLayoutParams;

        layoutParams.marginStart = ZCBaseUtil.dp2px(margins[0], fragmentContext);
        layoutParams.topMargin = ZCBaseUtil.dp2px(margins[1], fragmentContext);

        layoutParams.marginEnd = ZCBaseUtil.dp2px(margins[2], fragmentContext);
        layoutParams.bottomMargin = ZCBaseUtil.dp2px(margins[3], fragmentContext);

        // Assigning the params back is needed to trigger a new layout with the changed margins.
        topBarLayout.layoutParams = layoutParams;
    }

    fun updateEmbedState(embedState: Int) {
        // An embed state of -1 never changes. An unchanged state is ignored, so the UI is only
        // refreshed on a real transition.
        if ((viewerConfig.embedState != -1) && (viewerConfig.embedState != embedState)) {
            viewerConfig.embedState = embedState;
            updateUIOnEmbedStateChanged();
        }
    }

    private fun updateUIOnEmbedStateChanged() {
        updateTopBarMargin();
        updateActionIconUI();
        updateScanOptionVisibility();

        val surfaceView = modelSceneView;
        if (surfaceView != null) {
            // Both the scene view and the ARSceneFragment get the same touch-interception flag, so
            // they stay consistent after the state changes.
            surfaceView.setInterceptTouchOnlyOnNodeTouched(!getAllowInterceptAllTouchEvents());
            surfaceView.setVerticalFov(getCameraFov());
        }

        // childFragmentManager throws when the fragment is not attached, so the host check must
        // come first.
        if (host != null) {
            val childFragManager = childFragmentManager;
            val id = arFragmentContainer.id;
            val fragment = childFragManager.findFragmentById(id);
            if (fragment is ARSceneFragment) {
                fragment.setInterceptTouchOnlyOnNodeTouched(!getAllowInterceptAllTouchEvents());
            }
        }

        if (isModelSwitchTabEnabled()) {
            tabLayoutContainer.visibility = View.VISIBLE;
        } else {
            tabLayoutContainer.visibility = View.GONE;
        }
    }
}
