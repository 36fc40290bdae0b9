/*
 * Loads 3D models into a Sceneform scene and manages tag annotations attached to them. A model
 * goes either under an ARCore anchor or directly into the scene when the camera is not an AR
 * camera. Loading runs through a renderable future; on success a ModelNode with its own
 * TransformationSystem is built, added to the scene, sized and lit, and wrapped in a ModelEntity
 * that receives tap and long-press events. The model's collision shape drives camera placement,
 * scale limits and light placement, so those steps run only after the node is in the scene. A
 * CameraHandler exists only for a non-AR camera, and camera operations are skipped or shortcut
 * when it is null. Annotation add, move, delete and data-change calls update the node tree first
 * and then report to the owning ModelEntity.
 */
package com.zoho.creator.ar.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import com.google.android.filament.LightManager
import com.google.android.filament.utils.Float3
import com.google.ar.core.Anchor
import com.google.ar.core.AugmentedImage
import com.google.ar.sceneform.AnchorNode
import com.google.ar.sceneform.FrameTime
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.Scene
import com.google.ar.sceneform.SceneView
import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.ModelRenderable
import com.google.ar.sceneform.ux.BaseTransformableNode
import com.google.ar.sceneform.ux.SelectionVisualizer
import com.google.ar.sceneform.ux.TransformationSystem
import com.evlenex.thomas.sceneform.light.build
import com.zoho.creator.ar.Utils
import com.zoho.creator.ar.entity.AnnotationEntity
import com.zoho.creator.ar.entity.ModelEntity
import com.zoho.creator.ar.interfaces.AnnotationHelper
import com.zoho.creator.ar.interfaces.CameraHelper
import com.zoho.creator.ar.interfaces.ModelEntityLoadListener
import com.zoho.creator.ar.interfaces.ModelHelper
import com.zoho.creator.ar.interfaces.ModelLoader
import com.zoho.creator.ar.interfaces.OnAnnotationAddListener
import com.zoho.creator.ar.interfaces.SceneHelper
import com.zoho.creator.ar.model.AnnotationData
import com.zoho.creator.ar.model.ModelAnnotaion
import com.zoho.creator.ar.model.ModelClientActionData
import com.zoho.creator.ar.model.ModelData
import com.zoho.creator.ar.model.Point3
import com.zoho.creator.ar.ui.annotation.AnnotationMoveListener
import com.zoho.creator.ar.ui.annotation.AnnotationNode
import com.zoho.creator.ar.ui.annotation.TagAnnotationNode
import com.zoho.creator.ar.ui.camera.CameraHandler
import com.zoho.creator.ar.ui.camera.CameraNodeTargetProvider
import kotlin.math.max

/**
 * Serves as the selection visualizer for each model's TransformationSystem and as the helper
 * handed to ModelEntity and AnnotationEntity, so those entities call back into this instance for
 * scene changes.
 */
class SceneHandler(
    private val context: Context,
    private val sceneView: SceneView
) : SelectionVisualizer, ModelLoader, SceneHelper, ModelHelper, AnnotationHelper {
    /**
     * Orbit-camera controller for a non-AR scene; stays null when the scene camera is an AR
     * camera, which makes recentering a no-op and getCameraHelper return null.
     */
    private var cameraHandler: CameraHandler? = null

    init {
        // Only a non-AR camera gets a handler, which also receives the scene's touch events.
        if (!sceneView.scene.camera.isArCamera) {
            cameraHandler = CameraHandler(context, sceneView)
            sceneView.scene.setOnTouchListener(cameraHandler)
        }
    }

    override val sceneHelper: SceneHelper get() = this

    /**
     * Both selection hooks are empty, so selecting a model node, as done after loading, draws no
     * selection indicator.
     */
    override fun applySelectionVisual(node: BaseTransformableNode?) {}
    override fun removeSelectionVisual(node: BaseTransformableNode?) {}

    override fun loadModel(modelData: ModelData, listener: ModelEntityLoadListener?) {
        loadModelInternal(modelData, listener)
    }

    /**
     * Moves an existing model to a new anchor, or directly into the scene when anchor is null,
     * resetting its transform and scale limits on the way.
     */
    override fun reAttachModelEntity(modelEntity: ModelEntity, anchor: Anchor?) {
        val oldNode = modelEntity.node.parent
        if (oldNode != null) {
            oldNode.removeChild(modelEntity.node)
            // The anchor node holds this model, so once the model is removed the emptied anchor
            // node is taken out of the scene as well.
            if (oldNode is AnchorNode) {
                val topNode = oldNode.parent
                topNode?.removeChild(oldNode)
            }
        }
        attachModelNodeToScene(modelEntity, anchor)
        // Re-registers this handler with the entity after the node has been re-parented.
        modelEntity.updateModelHelper(this)
    }

    private fun loadModelInternal(
        data: ModelData,
        listener: ModelEntityLoadListener?
    ) {
        val uri = data.uri
        // glTF sources are flagged for the Filament glTF loader based on the URI; other sources
        // take the default path.
        val modelFuture = ModelRenderable.Builder()
            .setSource(context, uri)
            .setIsFilamentGltf(Utils.isGltfFile(uri))
            .build()
        // Completion is asynchronous; per call the listener hears either loaded or failed.
        modelFuture
            .thenAccept {
                val entity: ModelEntity?
                if (it != null) {
                    entity = createModelNodeAndAddToScene(it, data)
                    listener?.onModelEntityLoaded(entity)
                } else {
                    listener?.onModelEntityLoadFailed()
                }
            }
            .exceptionally {
                listener?.onModelEntityLoadFailed()
                null
            }
    }

    /**
     * Builds the node tree for a loaded renderable and returns the entity; the entity is created
     * before the listeners below so the tap and long-press closures can reach it.
     */
    private fun createModelNodeAndAddToScene(
        renderable: ModelRenderable,
        data: ModelData
    ): ModelEntity {
        // Each model gets its own TransformationSystem, with this handler as the selection
        // visualizer.
        val helper = TransformationSystem(context.resources.displayMetrics, this)
        val node = ModelNode(context, helper)
        val entity = ModelEntity(node, this)
        // Holds the topmost node added to the scene: the AnchorNode in AR, or the model node
        // itself without an anchor.
        val anchorNode =
            if (data.anchor != null) {
                // For AR camera
                val anchorNode = AnchorNode(data.anchor)
                node.setParent(anchorNode)
                anchorNode.setParent(sceneView.scene)
                // With an anchor the model can be dragged and pinched; without one both
                // controllers and node transforms are turned off, so the model cannot be moved or
                // scaled by gestures.
                node.translationController.isEnabled = true
                node.scaleController.isEnabled = true
                node.setNodeTransformEnabled(true)
                anchorNode as Node
            } else {
                // For non AR camera
                node.setParent(sceneView.scene)
                node.translationController.isEnabled = false
                node.scaleController.isEnabled = false
                node.setNodeTransformEnabled(false)
                node
            }

        // Starting scale limits: minScale 0.001 allows deep shrinking, a sensitivity of 0.2 damps
        // pinch speed, and zero elasticity allows no stretch past the limits. In AR,
        // fixModelAndCameraPositions may later raise minScale and replace the sensitivity.
        with(node.scaleController) {
            minScale = 0.001f
            sensitivity = 0.2f
            elasticity = 0f
        }

        node.apply {
            this.renderable = renderable
            this.setOnTapListener { hitTestResult, _ ->
                if (hitTestResult.node == this) {
                    val geometryHitPoint = Utils.getPoint3(hitTestResult)
                    entity.onModelClicked(geometryHitPoint)
                }
            }
            // A long press resolves a surface point through the Filament pick path, then reports
            // it in the model's local space together with a camera position for viewing that spot
            // again; if no point is found nothing is reported.
            this.setOnLongPressListener { _, event ->
                val scene = this.scene
                if (scene != null) {
                    findApproximateTouchPoint(
                        scene,
                        this,
                        event,
                        object : TouchPointPickListener {
                            override fun onModelTouchPointPicked(point: Vector3) {
                                entity.onModelLongPressed(
                                    Point3(node.worldToLocalPoint(point)),
                                    Point3(findQuickViewCameraPosition(node, scene))
                                )
                            }

                            override fun onModelTouchPointUndetected() {
                            }
                        }
                    )
                }
            }
        }
        sceneView.scene.addChild(anchorNode)
        // Must run after the node is in the scene, because the helper returns the fallback target
        // unchanged when node.scene is null. The third argument is the augmented image used to
        // size the model in AR.
        val updatedCameraTarget =
            fixModelAndCameraPositions(
                node,
                data.cameraInitialPosition,
                data.target
            )
        // The returned point is kept on the entity and later used by recenterModelInScene and when
        // the model is reattached.
        entity.setCameraInitialPosition(updatedCameraTarget)
        // Lights are added only for an AR camera.
        if (sceneView.scene.camera.isArCamera) {
            addPointLightToModel(node)
        }
        node.select()
        return entity
    }

    /**
     * Nine screen offsets tried in order by findApproximateTouchPoint, in units of 6 dp: the touch
     * point itself, then half a step right, left, down and up, then a full step in the same order.
     * At 3 px per dp, index 5 shifts the pick 18 px right.
     */
    private val touchPickOffset by lazy {
        arrayOf(
            floatArrayOf(0f, 0f),
            floatArrayOf(0.5f, 0f),
            floatArrayOf(-0.5f, 0f),
            floatArrayOf(0f, 0.5f),
            floatArrayOf(0f, -0.5f),
            floatArrayOf(1f, 0f),
            floatArrayOf(-1f, 0f),
            floatArrayOf(0f, 1f),
            floatArrayOf(0f, -1f)
        )

    }

    /**
     * Each call picks one offset point asynchronously and, if that pick hits nothing, calls itself
     * with the next index; the search ends at the first hit or after the last offset.
     */
    private fun findApproximateTouchPoint(
        scene: Scene,
        node: ModelNode,
        event: MotionEvent,
        listener: TouchPointPickListener,
        index: Int = 0,
    ) {
        // An index past the table ends the search without calling the listener.
        val offset = touchPickOffset.getOrNull(index) ?: return
        // 6 dp converted to pixels; on a 3x screen that is 18 px, so half-step offsets shift by 9
        // px.
        val offsetN = Utils.dp2px(6, context).toFloat()
        val pickX = (event.x + (offset[0] * offsetN)).toInt()
        val pickY = (event.y + (offset[1] * offsetN)).toInt()
        // If the scene, renderer or Filament view is missing, no pick is made and the listener is
        // never called.
        node.scene?.renderer?.filamentView?.also { view ->
            view.pick(pickX, scene.camera.viewportHeight - pickY, Handler(Looper.getMainLooper())) {
                // The picked fragment's depth, fragCoords[2], sets how far along the camera ray
                // the screen point lies, and a hit test along that ray finds the node.
                val ray = scene.camera.screenPointToRay(pickX.toFloat(), pickY.toFloat(), it.fragCoords[2])
                val hitResult = scene.hitTest(ray, true)
                // A miss moves on to the next offset; a miss at index 8, the last entry, reports
                // undetected.
                if (hitResult.node == null) {
                    if (index + 1 >= touchPickOffset.size) {
                        listener.onModelTouchPointUndetected()
                    } else {
                        findApproximateTouchPoint(scene, node, event, listener, index + 1)
                    }
                } else if (hitResult.node == node) {
                    val point = hitResult.point
                    listener.onModelTouchPointPicked(point)
                } else {
                    listener.onModelTouchPointUndetected()
                }
            }
        }
    }

    /**
     * Returns, in the model's local space, a camera position that reproduces the current view of
     * the model; for a non-AR camera it is simply the camera's world position.
     */
    internal fun findQuickViewCameraPosition(node: ModelNode, scene: Scene): Vector3 {
        return if (scene.camera.isArCamera) {
            val modelCollisionShape = node.collisionShape
            // Throws for any collision shape other than Box or Sphere.
            val boxCenter = when (modelCollisionShape) {
                is com.google.ar.sceneform.collision.Box -> modelCollisionShape.center
                is com.google.ar.sceneform.collision.Sphere -> modelCollisionShape.center
                else -> throw RuntimeException("Unknown collision shape detected for model node")
            }

            val modelCenterInWorld = node.localToWorldPoint(boxCenter)
            // The offset from model centre to camera is added to the local centre and rotated by
            // the inverse local rotation. With no rotation, local centre (0, 0.1, 0), world centre
            // (0, 0.1, -1) and the camera at the origin, the offset is (0, -0.1, 1) and the result
            // is (0, 0, 1).
            val cameraDirection =
                Vector3.subtract(
                    scene.camera.worldPosition,
                    modelCenterInWorld
                )
            val localCameraTargetPosition =
                Vector3.add(boxCenter, cameraDirection)
            val finalRotatedPosition = Quaternion.rotateVector(
                node.localRotation.inverted(),
                localCameraTargetPosition
            )
            finalRotatedPosition
        } else {
            scene.camera.worldPosition
        }
    }

    /**
     * Uses the model's collision shape to set scale limits and image-fit scale in AR, or to place
     * and aim the camera for a non-AR scene, and returns the camera target that the entity stores.
     */
    private fun fixModelAndCameraPositions(
        node: ModelNode,
        serverResolvedInitialTarget: Point3?,
        augmentedImage: AugmentedImage? = null,
        animateCamera: Boolean = false
    ): Point3 {
        // When no target is given, a new zero point is created here and filled in below, so a
        // caller-supplied point is never overwritten by this method.
        val cameraTarget =
            serverResolvedInitialTarget
                ?: Point3(0f, 0f, 0f)
        // Without a scene the world positions below cannot be resolved, so the fallback is
        // returned as is.
        val scene = node.scene ?: return cameraTarget
        var modelSize: Vector3? = null
        var vectorExtents: Vector3? = null
        var modelCenterPoint: Vector3? = null
        val modelNodeCollisionShape = node.collisionShape
        when (modelNodeCollisionShape) {
            is com.google.ar.sceneform.collision.Box -> {
                modelCenterPoint = modelNodeCollisionShape.center
                vectorExtents = modelNodeCollisionShape.extents
                modelSize = modelNodeCollisionShape.size
            }
            is com.google.ar.sceneform.collision.Sphere -> {
                modelCenterPoint = modelNodeCollisionShape.center
                // A sphere is treated as a cube whose half-size is the radius.
                vectorExtents =
                    Vector3(
                        modelNodeCollisionShape.radius,
                        modelNodeCollisionShape.radius,
                        modelNodeCollisionShape.radius
                    )
                modelSize =
                    Vector3(
                        modelNodeCollisionShape.radius * 2,
                        modelNodeCollisionShape.radius * 2,
                        modelNodeCollisionShape.radius * 2
                    )
            }
        }
        // Shapes other than Box or Sphere leave these null, and the method returns the target
        // without touching the camera or scale.
        if (modelCenterPoint == null || vectorExtents == null || modelSize == null) {
            return cameraTarget
        }
        val modelCenter = node.localToWorldPoint(modelCenterPoint)
        // The default target sits twice the largest half-extent away along each axis. Extents
        // (0.5, 1, 0.25) give maxSize 1 and offset 2, so a model centred at (0, 1, 0) gets camera
        // target (2, 3, 2).
        val maxSize = Math.max(vectorExtents.x, Math.max(vectorExtents.y, vectorExtents.z))
        val maxSizeWithOffset = (2 * maxSize) * 1f
        if (serverResolvedInitialTarget == null) {
            cameraTarget.set(
                modelCenter.x + maxSizeWithOffset,
                modelCenter.y + maxSizeWithOffset,
                modelCenter.z + maxSizeWithOffset
            )
        }
        val modelCameraTarget =
            Vector3(cameraTarget.x, cameraTarget.y, cameraTarget.z)
        // Fix camera view according to model/image size
        if (scene.camera.isArCamera) {
            // With this floor, the smallest side of the model cannot be pinched below 0.05 world
            // units (5 cm in AR). For a model whose smallest side is 0.5, minScale is 0.1. A flat
            // model (a zero side) keeps the existing limits.
            val minSide = Vector3.componentMin(modelSize)
            if (minSide > 0f) {
                node.scaleController.minScale = 0.05f / minSide
                // A tiny model can push minScale above maxScale; maxScale is then set to ten times
                // minScale. A smallest side of 0.01 gives minScale 5 and, if maxScale was 1.75,
                // maxScale 50.
                if (node.scaleController.minScale > node.scaleController.maxScale) {
                    node.scaleController.maxScale = node.scaleController.minScale * 10f
                }
            }
            // Replaces the fixed 0.2 sensitivity with one scaled to the model's size.
            val approximateMinSensitivity = findApproximateSensitivityForModelScale(modelSize)
            node.scaleController.sensitivity = approximateMinSensitivity
            // With an augmented image, the model is scaled so its largest side matches the image's
            // larger extent: extents 0.2 by 0.15 and a model 1 unit wide give a scale of 0.2. The
            // scale controller gets the same value so later pinches start from it.
            augmentedImage?.let {
                val imageWidth = it.extentX.coerceAtLeast(it.extentZ)
                val modelWidth = Vector3.componentMax(modelSize)
                val imageAndModelFactor = imageWidth / modelWidth
                node.setLocalScale(Vector3(imageAndModelFactor, imageAndModelFactor, imageAndModelFactor))
                node.scaleController.localScale =
                    Vector3(imageAndModelFactor, imageAndModelFactor, imageAndModelFactor)
            }
            return cameraTarget
        } else {
            // Helper node at the model centre, parented to the model so it follows the model's
            // transform, used as the camera's aim point.
            val target = Node()
            target.worldPosition = modelCenter
            node.addChild(target)
            scene.camera.apply {
                // The far plane starts at 1 and is widened after the delay below.
                nearClipPlane = 0.01f
                farClipPlane = 1f
                worldPosition = modelCameraTarget
                cameraTargetProvider = CameraNodeTargetProvider(node, target)
            }
            // After 250 ms the far plane grows to ten times the offset distance but not below 30;
            // an offset of 4 gives 40. When animateCamera is set, the orbit animation starts from
            // a point past the model's bounds on the z axis.
            sceneView.postDelayed({
                scene.camera.apply {
                    farClipPlane = max(30f, maxSizeWithOffset * 10f)
                }
                if (animateCamera) {
                    val boundingMaxPoint = Float3(
                        modelCenter.x + vectorExtents.x,
                        modelCenter.y + vectorExtents.y,
                        modelCenter.z + maxSizeWithOffset * 2.25f
                    )
                    val modelCenterWorldF3 = Utils.getFloat3(target.worldPosition)
                    cameraHandler?.animateOrbitCamera(boundingMaxPoint, Utils.getFloat3(modelCameraTarget), modelCenterWorldF3, modelCenterWorldF3)

                }
            }, 250)
            return cameraTarget
        }
    }

    /**
     * Returns 0.2 divided by the model's largest side: a largest side of 2 gives 0.1 and of 0.1
     * gives 2, so bigger models pinch more slowly.
     */
    private fun findApproximateSensitivityForModelScale(modelSize: Vector3): Float {
        val initialScale = Vector3.componentMax(modelSize)
        var mds = Math.abs(initialScale)
        do {
            mds /= 10f
        } while (mds >= 1f)
        return 0.2f / initialScale
    }

    /**
     * Resets the node's transform and scale limits before placing it, so a reattached model starts
     * at unit scale at the origin of its new parent.
     */
    private fun attachModelNodeToScene(modelEntity: ModelEntity, anchor: Anchor?) {
        val node = modelEntity.node
        val scaleController = node.scaleController
        scaleController.minScale = 0.75f
        scaleController.maxScale = 1.75f
        scaleController.localScale = Vector3.one()
        node.worldPosition = Vector3.zero()
        node.worldRotation = Quaternion.identity()
        node.worldScale = Vector3.one()
        if (anchor != null) {
            // For AR camera
            val anchorNode = AnchorNode(anchor)
            node.setParent(anchorNode)
            anchorNode.setParent(sceneView.scene)
            node.translationController.isEnabled = true
            node.scaleController.isEnabled = true
            node.setNodeTransformEnabled(true)
            // The 0.001 floor is set before fixModelAndCameraPositions, which may then raise it
            // from the model's size.
            node.scaleController.minScale = 0.001f
            fixModelAndCameraPositions(node, modelEntity.getCameraInitialPosition())
            addPointLightToModel(node)
        } else {
            // For non AR camera
            node.setParent(sceneView.scene)
            node.translationController.isEnabled = false
            node.scaleController.isEnabled = false
            fixModelAndCameraPositions(node, modelEntity.getCameraInitialPosition())
            node.setNodeTransformEnabled(false)
        }
    }

    /**
     * Adds two directional lights, one a model-height above and one below the node's world
     * position, both at intensity 100000 without shadows; nothing is added unless the collision
     * shape is a Box or Sphere and the node is in a scene.
     */
    private fun addPointLightToModel(node: ModelNode) {
        var modelSize: Vector3? = null
        var offsetYPosition: Vector3? = null
        val modelNodeCollisionShape = node.collisionShape
        when (modelNodeCollisionShape) {
            is com.google.ar.sceneform.collision.Box -> {
                offsetYPosition = modelNodeCollisionShape.center
                modelSize = modelNodeCollisionShape.size
            }
            is com.google.ar.sceneform.collision.Sphere -> {
                offsetYPosition = modelNodeCollisionShape.center
                modelSize = Vector3(
                    modelNodeCollisionShape.radius * 2f,
                    modelNodeCollisionShape.radius * 2f,
                    modelNodeCollisionShape.radius * 2f
                )
            }
        }

        if (offsetYPosition == null || modelSize == null) {
            return
        }

        // A node at (0, 0, -1) with model height 0.4 puts the lights at (0, 0.4, -1) and (0, -0.4,
        // -1).
        val center = node.worldPosition
        val lightEntityUp =
            LightManager.Builder(LightManager.Type.DIRECTIONAL)
                .position(
                    center.x,
                    center.y + modelSize.y,
                    center.z
                ).intensity(100_000f).castShadows(false).build()

        val lightEntityDown =
            LightManager.Builder(LightManager.Type.DIRECTIONAL)
                .position(
                    center.x,
                    center.y - modelSize.y,
                    center.z
                ).intensity(100_000f).castShadows(false).build()

        val renderer = node.scene?.renderer ?: return
        renderer.addEntity(lightEntityUp)
        renderer.addEntity(lightEntityDown)

        // The lights belong to the renderer, not the node, so they are removed when the node is
        // deactivated; the listener also removes itself so the cleanup runs once.
        node.addLifecycleListener(object : Node.LifecycleListener {
            override fun onActivated(lifecycleNode: Node) {
            }

            override fun onDeactivated(lifecycleNode: Node) {
                node.removeLifecycleListener(this)
                renderer.removeEntity(lightEntityUp)
                renderer.removeEntity(lightEntityDown)
            }

            override fun onUpdated(lifecycleNode: Node, frameTime: FrameTime) {
            }
        })
    }

    /**
     * Builds a new annotation node asynchronously; only TAG annotations are handled, and for other
     * types nothing is added and the listener is not called.
     */
    override fun addAnnotationToModel(
        modelEntity: ModelEntity,
        modelAnnotaion: ModelAnnotaion,
        geometryPosition: Point3,
        cameraPosition: Point3,
        modelClientActionData: ModelClientActionData,
        listener: OnAnnotationAddListener?
    ) {
        when (modelAnnotaion.type) {
            ModelAnnotaion.Type.TAG -> {
                val tagAnnotationNode =
                    TagAnnotationNode.Builder(context, modelAnnotaion).build()
                tagAnnotationNode.thenAccept { annotationNode ->
                    addAnnotationNodeToModelNode(modelEntity.node, annotationNode, geometryPosition)
                    val annotationEntity =
                        AnnotationEntity(
                            modelAnnotaion,
                            annotationNode,
                            modelEntity,
                            this,
                            geometryPosition,
                            cameraPosition
                        )
                    // As with model taps, a hit on anything but this annotation node is ignored.
                    annotationNode.setOnAnnotationTapListener { hitTestResult, motionEvent ->
                        if (hitTestResult.node == annotationNode) {
                            annotationEntity.onAnnotationClicked(motionEvent)
                        }
                    }
                    annotationNode.setOnAnnotationLongPressListener { hitTestResult, motionEvent ->
                        if (hitTestResult.node == annotationNode) {
                            annotationEntity.onAnnotationLongPressed(motionEvent)
                        }
                    }
                    annotationNode.setAnnotationMoveListener(object : AnnotationMoveListener {
                        override fun onAnnotationMoveAction(
                            action: Int,
                            annotationNode: AnnotationNode,
                            annotationPosition: Vector3
                        ) {
                            // Action 1 marks a finished drag and -1 a started one; other values
                            // are ignored. On finish, the new position and a fresh quick-view
                            // camera position are reported to the model with
                            // ModelClientActionData(true, 1).
                            when (action) {
                                // Move ended
                                1 -> {
                                    annotationEntity.onAnnotationMoveEnded()
                                    val scene = modelEntity.node.scene
                                    if (scene != null) {
                                        val cameraPosition =
                                            findQuickViewCameraPosition(modelEntity.node, scene)
                                        modelEntity.onAnnotationMoved(
                                            annotationEntity,
                                            Point3(annotationPosition),
                                            Point3(cameraPosition),
                                            ModelClientActionData(true, 1)
                                        )
                                    }
                                }
                                // Move started
                                -1 -> {
                                    annotationEntity.onAnnotationMoveStarted()
                                }
                            }
                        }
                    })
                    listener?.onAnnotationEntityAdded(annotationEntity)
                    modelEntity.onAnnotationAdded(annotationEntity, modelClientActionData)
                }
            }
        }
    }

    /**
     * Re-adds an existing annotation entity's node; the model is notified only when the node was
     * actually attached.
     */
    override fun addAnnotationToModel(
        modelEntity: ModelEntity,
        annotationEntity: AnnotationEntity,
        modelClientActionData: ModelClientActionData
    ) {
        val annotationNode =
            addAnnotationNodeToModelNode(
                modelEntity.node,
                annotationEntity.node,
                annotationEntity.geometryPosition
            )
        if (annotationNode) {
            modelEntity.onAnnotationAdded(annotationEntity, modelClientActionData)
        }
    }

    private fun addAnnotationNodeToModelNode(
        modelNode: ModelNode,
        node: AnnotationNode,
        geometryPosition: Point3
    ): Boolean {
        // A node that already has a parent is left where it is and reported as not added, which
        // keeps a second add from attaching it twice or notifying the model twice.
        if (node.parent != null) {
            return false
        }
        node.setParent(modelNode)
        // geometryPosition is in the model node's local space, as produced by the long-press
        // handler.
        node.setRealLocalPosition(
            Vector3(
                geometryPosition.x,
                geometryPosition.y,
                geometryPosition.z
            )
        )
        modelNode.addChild(node)
        return true
    }

    override fun deleteAnnotationFromModel(
        annotationEntity: AnnotationEntity,
        modelClientActionData: ModelClientActionData
    ) {
        // Annotations the model does not accept as its own are dropped without notifying anyone.
        if (!annotationEntity.modelEntity.isValidAnnotation(annotationEntity)) {
            return
        }
        annotationEntity.modelEntity.node.removeChild(annotationEntity.node)
        annotationEntity.modelEntity.onAnnotationDeleted(annotationEntity, modelClientActionData)
    }

    override fun moveAnnotation(
        annotationEntity: AnnotationEntity,
        toPosition: Point3,
        toCameraPosition: Point3,
        modelClientActionData: ModelClientActionData
    ) {
        if (!annotationEntity.modelEntity.isValidAnnotation(annotationEntity)) {
            return
        }
        // The target position is in the model's local space; the two trailing arguments are passed
        // to the annotation node as they stand.
        annotationEntity.node.setRealLocalPosition(
            Vector3(
                toPosition.x,
                toPosition.y,
                toPosition.z
            ),
            false,
            6f
        )
        annotationEntity.modelEntity.onAnnotationMoved(
            annotationEntity,
            toPosition,
            toCameraPosition,
            modelClientActionData
        )
    }

    override fun updateAnnotationData(
        annotationEntity: AnnotationEntity,
        data: AnnotationData?,
        modelClientActionData: ModelClientActionData
    ) {
        if (!annotationEntity.modelEntity.isValidAnnotation(annotationEntity)) {
            return
        }
        // Only TAG annotations carry data the node can show; other types are ignored.
        if (annotationEntity.annotation.type != ModelAnnotaion.Type.TAG) {
            return
        }
        // The old data is kept so the model entity receives both the previous and the new values.
        val oldData = annotationEntity.annotation.data
        annotationEntity.annotation.data = data
        (annotationEntity.node as TagAnnotationNode).notifyDataChangeToView()
        annotationEntity.modelEntity.onAnnotationDataUpdated(annotationEntity, oldData, data, modelClientActionData)
    }

    /**
     * Moves the orbit camera back to the stored initial position; does nothing in AR, where there
     * is no camera handler, or when no position was stored.
     */
    override fun recenterModelInScene(modelEntity: ModelEntity) {
        val target = modelEntity.getCameraInitialPosition() ?: return
        cameraHandler?.resetCameraToPosition(Float3(target.x, target.y, target.z))
    }

    override fun removeModelFromScene(modelEntity: ModelEntity) {
        // A model under an AnchorNode is removed by removing the whole anchor node, which takes
        // the model with it; otherwise the model node is detached from its parent.
        val parent = modelEntity.node.parentNode
        if (parent is AnchorNode) {
            parent.parent?.removeChild(parent)
            return
        }
        parent?.removeChild(modelEntity.node)
    }

    override fun getCameraHelper(): CameraHelper? = cameraHandler

    override fun focusToAnnotation(
        annotationEntity: AnnotationEntity,
        animate: Boolean,
        onComplete: () -> Unit
    ) {
        // In AR there is no camera to move, but onComplete still runs after 200 ms so callers get
        // their callback.
        if (cameraHandler == null) {
            sceneView.postDelayed({
                onComplete()
            }, 200)
            return
        }
        // The camera position stored with the annotation is the target, and onComplete is handed
        // to the camera handler's reset as its callback.
        val cameraPosition = annotationEntity.cameraPosition
        cameraHandler?.resetCameraToPosition(Float3(cameraPosition.x, cameraPosition.y, cameraPosition.z)) {
            onComplete()
        }
    }
}
