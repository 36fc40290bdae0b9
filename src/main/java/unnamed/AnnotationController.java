/*
 * Builds and places AR annotations and model nodes around one ArSceneView. createAnnotation
 * inflates a tag label, renders it to a future and hands the result on to AnnotationPlacer.
 * loadModel builds a renderable from a URI and passes it to ModelReadyConsumer. bindAnchor
 * re-parents a holder's node onto a new anchor or the scene, then calls fitNodeToImage and, for
 * anchors, addLightsForNode. fitNodeToImage and computeNodeBounds branch on a node state's arMode
 * flag, which the constructor also reads to decide whether a NodeHandler takes over the scene's
 * input, while handleTap drives Filament picking with per-attempt offsets around a touch.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.filament.LightManager;
import com.google.ar.core.Anchor;
import com.google.ar.core.AugmentedImage;
import com.zoho.creator.ar.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.OptionalInt;
import java.util.concurrent.CompletableFuture;

/**
 * Places and manages AR annotation and model nodes: tag label creation, model loading,
 * scaling, lighting, anchoring and tap picking.
 */
public final class AnnotationController implements AnnotationListener, NodeCallback, BoundsCallback, ArSceneListener {
    public final Context context;
    public final ArSceneView sceneView;
    /**
     * Source of the tag background color; may be null, in which case createAnnotation leaves the
     * label's drawable as inflated.
     */
    public final AnnotationStyle annotationStyle;

    /** Offsets around a touch point, in units of 6dp, indexed by pick attempt. */
    public final LazyValue touchOffsets = new LazyValue(new LazyFactory(17));

    /**
     * Only the constructor assigns this, and only outside AR mode; it stays null when the scene
     * starts in AR mode.
     */
    public NodeHandler nodeHandler;


    public AnnotationController(Context context, ArSceneView arSceneView, AnnotationStyle annotationStyle) {
        this.context = context;
        this.sceneView = arSceneView;
        this.annotationStyle = annotationStyle;

        // Outside AR mode the new NodeHandler is also installed on the scene's input router, so
        // the controller and the router share one instance.
        if (!arSceneView.getScene().state.arMode) {
            NodeHandler nodeHandler = new NodeHandler(context, arSceneView);
            this.nodeHandler = nodeHandler;
            arSceneView.getScene().inputRouter.nodeHandler = nodeHandler;
        }
    }

    /**
     * When the holder's state flag is set, returns the offset from the node's collision-shape
     * center to the state's world position, rotated by the node's inverted rotation; otherwise
     * returns the state's world position.
     *
     * @return the computed vector, or null for an unknown collision shape.
     */
    public static final Vector3 computeNodeBounds(AnnotationController annotationController, SceneNode sceneNode, NodeHolder holder) {
        NodeState state = holder.state;
        if (state.arMode) {
            Vector3 center;
            CollisionShape shape = sceneNode.getCollisionShape();
            if (shape instanceof BoxShape) {
                BoxShape box = (BoxShape) shape;
                center = new Vector3(box.center);
            } else if (shape instanceof SphereShape) {
                SphereShape sphere = (SphereShape) shape;
                center = new Vector3(sphere.center);
            } else {
                // Only box and sphere shapes are handled; any other shape, including a null one,
                // logs a warning and yields null.
                SceneLog.warn("Unknown collision shape detected for model node");
                return null;
            }
            // The local center is mapped to world space, and the world-space gap between the
            // state's position and that point is added to the local center before the node's
            // rotation is undone. Example: local center (0,0,0) mapping to world (1,0,0) with the
            // state at (1,0,2) gives (0,0,2) before the rotation.
            Vector3 worldCenter = sceneNode.localToWorldPoint(center);
            Vector3 translation = Vector3.add(center, Vector3.subtract(holder.state.getWorldPosition(), worldCenter));
            return Quaternion.rotateVector(new Quaternion(sceneNode.rotation).inverted(), translation);
        }
        return state.getWorldPosition();
    }

    /**
     * Attaches an annotation node to the given scene node at the given position.
     *
     * @return true if the annotation was attached, false if it already has a parent.
     */
    public static boolean attachToNode(SceneNode annotationNode, ArSceneHostBase baseAnchorNode, Vec3 translation) {
        if (baseAnchorNode.parent != null) {
            return false;
        }
        // Both links are made: setParent on the annotation and addChild on the target node.
        baseAnchorNode.setParent(annotationNode);
        baseAnchorNode.moveTo(new Vector3(translation.x, translation.y, translation.z), false, 16.0f);
        annotationNode.addChild(baseAnchorNode);
        return true;
    }

    /**
     * Adds two directional lights, above and below the node's bounds, to the renderer's scene
     * and records them on the node.
     */
    public static void addLightsForNode(SceneNode annotationNode) {
        CollisionShape shape = annotationNode.getCollisionShape();
        ArRenderer renderer = null;
        Vector3 center;
        Vector3 size;
        if (shape instanceof BoxShape) {
            BoxShape box = (BoxShape) shape;
            center = new Vector3(box.center);
            size = box.getSize();
        } else if (shape instanceof SphereShape) {
            SphereShape sphere = (SphereShape) shape;
            center = new Vector3(sphere.center);
            // A sphere is treated as a cube whose side is twice the radius, so radius 0.5 gives
            // size (1,1,1).
            float f = sphere.radius * 2.0f;
            size = new Vector3(f, f, f);
        } else {
            size = null;
            center = null;
        }
        // An unknown shape leaves both values null, so no light is created at all.
        if (center != null && size != null) {
            Vector3 position = annotationNode.getWorldPosition();
            LightManager.Type type = LightManager.Type.DIRECTIONAL;
            // The lights sit one full box height above and below the node's world position, not
            // its bounds center: height 0.4 at y 1.0 puts them at y 1.4 and y 0.6.
            LightManager.Builder builder = new LightManager.Builder(type).position(position.x, position.y + size.y, position.z).intensity(100000.0f).castShadows(false);
            int a = LightUtils.createLight(builder);
            LightManager.Builder builder2 = new LightManager.Builder(type).position(position.x, position.y - size.y, position.z).intensity(100000.0f).castShadows(false);
            int a2 = LightUtils.createLight(builder2);
            NodeHolder sceneHolder = annotationNode.holder;
            // Both lights are created before the holder and renderer are checked; only when both
            // exist are they added to the scene and recorded in attachedLights.
            if (sceneHolder != null) {
                ArSceneView arSceneView = sceneHolder.sceneView;
                if (arSceneView != null) {
                    renderer = arSceneView.getRenderer();
                }
                if (renderer != null) {
                    renderer.scene.addEntity(a);
                    renderer.scene.addEntity(a2);
                    LightPair lightPair = new LightPair(annotationNode, renderer, a, a2);
                    ArrayList arrayList = annotationNode.attachedLights;
                    // A pair equal to one already recorded, as judged by LightPair's equals, is
                    // not added again.
                    if (!arrayList.contains(lightPair)) {
                        arrayList.add(lightPair);
                    }
                }
            }
        }
    }

    /**
     * Computes the placement position for a node from its collision shape. Outside AR mode it
     * positions the holder's camera and schedules a scale update; in AR mode it sets the node's
     * scale limits and, when an image is given, scales the node to the image's larger extent.
     *
     * @param targetPosition the position to use, or null to derive one from the node's bounds.
     * @param mask default-argument mask; bit 4 clears {@code image}.
     * @return the resulting position.
     */
    public static Vec3 fitNodeToImage(AnnotationController annotationController, SceneNode annotationNode, Vec3 targetPosition, AugmentedImage image, int mask) {
        Vector3 center = null;
        if ((mask & 4) != 0) {
            image = null;
        }
        Vec3 position;
        // A null target makes a fresh zero vector that is filled from the bounds below; a given
        // target is used and returned without being changed.
        if (targetPosition == null) {
            position = new Vec3(0.0f, 0.0f, 0.0f);
        } else {
            position = targetPosition;
        }
        NodeHolder holder = annotationNode.holder;
        ScaleState transitionHelper = annotationNode.scaleState;
        if (holder != null) {
            // Holds half the shape's extents: half the box size, or the radius on every axis for a
            // sphere.
            ValueHolder boxDimensions = new ValueHolder(0);
            CollisionShape shape = annotationNode.getCollisionShape();
            Vector3 size;
            if (shape instanceof BoxShape) {
                BoxShape box = (BoxShape) shape;
                center = new Vector3(box.center);
                boxDimensions.value = box.getSize().scaled(0.5f);
                size = box.getSize();
            } else if (shape instanceof SphereShape) {
                SphereShape sphere = (SphereShape) shape;
                center = new Vector3(sphere.center);
                float radius = sphere.radius;
                boxDimensions.value = new Vector3(radius, radius, radius);
                float diameter = radius * 2.0f;
                size = new Vector3(diameter, diameter, diameter);
            } else {
                size = null;
            }
            // An unknown shape leaves center null, so the position is returned without touching
            // the camera or the scale limits.
            if (center != null && boxDimensions.value != null && size != null) {
                Vector3 worldCenter = annotationNode.localToWorldPoint(center);
                Vector3 halfExtents = (Vector3) boxDimensions.value;
                // extent is the largest full side: box size (0.2, 0.4, 1.0) gives half extents
                // (0.1, 0.2, 0.5) and extent 1.0.
                float extent = 2.0f * Math.max(halfExtents.x, Math.max(halfExtents.y, halfExtents.z));
                // The derived position is offset by extent on all three axes from the world
                // center, so a center at the origin with extent 1.0 gives (1, 1, 1).
                if (targetPosition == null) {
                    float offset = extent * 1.0f;
                    float f6 = worldCenter.x + offset;
                    float f7 = worldCenter.y + offset;
                    float f8 = worldCenter.z + offset;
                    position.x = f6;
                    position.y = f7;
                    position.z = f8;
                }
                // Outside AR mode the holder's camera is moved to the position with near and far
                // planes 0.01 and 1.0, taps go to a SceneTapConsumer pivoting on the bounds
                // center, and a ScaleUpdateRunnable is posted after 250 ms; this branch returns
                // before the scale limits below are set.
                if (!holder.state.arMode) {
                    BaseNode pivotNode = new BaseNode();
                    pivotNode.setPosition(worldCenter);
                    annotationNode.addChild(pivotNode);
                    Vector3 cameraPosition = new Vector3(position.x, position.y, position.z);
                    NodeState sceneNodeData = holder.state;
                    sceneNodeData.nearPlane = 0.01f;
                    if (!sceneNodeData.arMode) {
                        sceneNodeData.updateProjection();
                    }
                    NodeState farState = holder.state;
                    farState.farPlane = 1.0f;
                    if (!farState.arMode) {
                        farState.updateProjection();
                    }
                    holder.state.setPosition(cameraPosition);
                    NodeState tapState = holder.state;
                    SceneTapConsumer sceneTapConsumer = new SceneTapConsumer(annotationNode, pivotNode);
                    if (!tapState.arMode) {
                        tapState.tapListener = sceneTapConsumer;
                    }
                    annotationController.sceneView.postDelayed(new ScaleUpdateRunnable(holder, extent, worldCenter, boxDimensions, pivotNode, annotationController, cameraPosition), 250L);
                    return position;
                }
                // minScale makes the smallest side at least 0.05 once scaled: a smallest side of
                // 0.5 gives minScale 0.1. A zero side keeps the existing limits.
                float minSide = Math.min(Math.min(size.x, size.y), size.z);
                if (minSide > 0.0f) {
                    float minScale = 0.05f / minSide;
                    transitionHelper.minScale = minScale;
                    // If the new minimum passes the maximum, the maximum becomes ten times the
                    // minimum, so minScale stays below maxScale.
                    if (minScale > transitionHelper.maxScale) {
                        transitionHelper.maxScale = minScale * 10.0f;
                    }
                }
                float maxSize = Math.max(Math.max(size.x, size.y), size.z);
                float abs = Math.abs(maxSize);
                do {
                    abs /= 10.0f;
                } while (abs >= 1.0f);
                // scaleStep is 0.2 divided by the largest side, so a largest side of 1.0 gives a
                // step of 0.2.
                transitionHelper.scaleStep = 0.2f / maxSize;
                if (image != null) {
                    float extentX = image.getExtentX();
                    float extentZ = image.getExtentZ();
                    // The node is scaled so its largest side matches the image's larger extent:
                    // image extents 0.3 by 0.5 on a model whose largest side is 1.0 give scale
                    // 0.5, and scaleFraction records where 0.5 sits above minScale within the
                    // scale range.
                    float scale = (extentX < extentZ ? extentZ : extentX) / Math.max(Math.max(size.x, size.y), size.z);
                    annotationNode.setWorldScale(new Vector3(scale, scale, scale));
                    transitionHelper.scaleFraction = (scale - transitionHelper.minScale) / transitionHelper.getScaleRange();
                }
                return position;
            }
        }
        return position;
    }

    /**
     * Builds a tag label view for the annotation data and places the annotation once the
     * label has been rendered.
     */
    public final void createAnnotation(AnnotationHolder annotationHolder, AnnotationData annotationData, Vec3 position, Vec3 offset, AnnotationContext annotationContext, ArLoadCallback arLoadCallback) {
        AnnotationType type = (AnnotationType) annotationData.type;
        // Only TAG annotations are built; any other type goes to IllegalStateHandler.fail() and
        // nothing is placed.
        switch (type) {
            case TAG: {
                Context context = this.context;
                AnnotationStyle annotationStyle = this.annotationStyle;
                TagLabelHolder tagLabelHolder = new TagLabelHolder(context, annotationData, annotationStyle);
                // AnnotationPlacer waits on this future, which is handed to ModelLoadCallback
                // together with the label holder once the label render completes.
                CompletableFuture future = new CompletableFuture<>();
                AndroidRuntimeChecks.checkPreconditions();
                ViewBuildContext viewBuildContext = new ViewBuildContext();
                viewBuildContext.sizer = new ViewSizer();
                viewBuildContext.verticalAlignment = VerticalAlignment.BOTTOM;
                viewBuildContext.horizontalAlignment = HorizontalAlignment.CENTER;
                viewBuildContext.scale = 1.0f;
                viewBuildContext.verticalOffset = 0.3f;
                viewBuildContext.renderPriority = 1;
                viewBuildContext.layoutResId = OptionalInt.empty();
                // Inflating against a throwaway FrameLayout with attachToRoot false lets the
                // layout's params be resolved without attaching the view anywhere.
                View inflate = LayoutInflater.from(context).inflate(R.layout.annotation_tag_label_layout, new FrameLayout(context), false);
                TextView labelView = tagLabelHolder.tagLabelView = (TextView) inflate;
                if (annotationStyle != null) {
                    Drawable background = labelView.getBackground();
                    // Only a GradientDrawable background is recolored; other backgrounds keep
                    // their inflated look.
                    if (background instanceof GradientDrawable) {
                        ((GradientDrawable) background).setColor(annotationStyle.color);
                    }
                }
                TextView textView = tagLabelHolder.tagLabelView;
                viewBuildContext.view = textView;
                viewBuildContext.context = context;
                viewBuildContext.sourceView = textView;
                // These assignments override the earlier values, so the build runs with render
                // priority 3, not 1.
                viewBuildContext.scale = 1.0f;
                viewBuildContext.renderPriority = 3;
                viewBuildContext.verticalOffset = 0.3f;
                CompletableFuture labelFuture = viewBuildContext.build();
                ModelLoadCallback modelLoadCallback = new ModelLoadCallback(tagLabelHolder, future);
                // Placement is chained: when the label render completes, ModelLoadCallback
                // receives it, and when future completes, AnnotationPlacer positions the
                // annotation using the given position, offset, context and load callback.
                labelFuture.thenAccept(new ThenAcceptCallback(2, modelLoadCallback));
                AnnotationPlacer annotationPlacer = new AnnotationPlacer(this, annotationHolder, position, annotationData, offset, arLoadCallback, annotationContext);
                future.thenAccept(new ThenAcceptCallback(1, annotationPlacer));
                return;
            }
            default:
                IllegalStateHandler.fail();
                return;
        }
    }

    @Override
    public final void onStatusChanged(SceneNode annotationNode) {
    }

    /**
     * Removes the annotation's node from its holder's scene node and notifies the observers.
     */
    public final void removeAnnotation(AnnotationNode annotationNode, AnnotationContext annotationContext) {
        AnnotationHolder annotationHolder = (AnnotationHolder) annotationNode.holder;
        // An annotation missing from the holder's list is ignored, so repeated removal notifies
        // observers only once.
        if (annotationHolder.getAnnotations().contains(annotationNode)) {
            annotationHolder.node.removeChild((ArSceneHostBase) annotationNode.node);
            annotationHolder.getAnnotations().remove(annotationNode);
            // Observers are told after the node and the list entry are gone, so they see the
            // holder without this annotation.
            Iterator it = annotationHolder.getObservers().iterator();
            while (it.hasNext()) {
                Object next = it.next();
                ((AnnotationObserver) next).onAnnotationRemoved(annotationNode, annotationContext);
            }
        }
    }

    @Override
    public final void onClosed() {
    }

    /**
     * Picks the renderer's view at the touch point shifted by the offset for the given attempt.
     */
    public final void handleTap(NodeHolder sceneViewContainer, SceneNode annotationNode, MotionEvent motionEvent, ModelSource modelSource, int attempt) {
        // getOrNull yields null once attempt passes the last offset, which ends the picking
        // sequence without another pick.
        float[] fArr = (float[]) ArrayUtils.getOrNull(attempt, (float[][]) this.touchOffsets.getValue());
        if (fArr == null) {
            return;
        }
        Context context = this.context;
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so this is 6dp in pixels, truncated to int: at
        // density 2.75 that is 16 px, and offset (1, -1) at touch (100, 200) picks (116, 184).
        int step = (int) TypedValue.applyDimension(1, 6.0f, context.getResources().getDisplayMetrics());
        float stepPx = step;
        int pickX = (int) (motionEvent.getX() + fArr[0] * stepPx);
        int pickY = (int) (motionEvent.getY() + fArr[1] * stepPx);
        NodeHolder sceneHolder = annotationNode.holder;
        // Without a holder, renderer or Filament view the tap is dropped silently.
        if (sceneHolder == null) {
            return;
        }
        ArSceneView arSceneView = sceneHolder.sceneView;
        ArRenderer renderer = arSceneView != null ? arSceneView.getRenderer() : null;
        if (renderer != null) {
            com.google.android.filament.View filamentView = renderer.view;
            if (filamentView != null) {
                // Filament's viewport origin is bottom-left, so y is flipped against the container
                // height; the result arrives on the main looper at PickResultHandler, which
                // receives the attempt number and the original touch data.
                filamentView.pick(pickX, sceneViewContainer.state.getHeight() - pickY, new Handler(Looper.getMainLooper()), new PickResultHandler(sceneViewContainer, pickX, pickY, attempt, this, modelSource, annotationNode, motionEvent));
            }
        }
    }

    /**
     * Loads a renderable model from the source's URI, treating .gltf and .glb files as glTF.
     */
    public final void loadModel(ModelSource modelSource, ModelRequest modelRequest) {
        Uri uri = (Uri) modelSource.uri;
        RenderableBuilder builder = new ModelBuilder();
        builder.sourceUri = uri;
        Context context = builder.context = this.context;
        // The URI also serves as the registry id, so the same URI always yields the same id.
        builder.registryId = uri;
        HashMap map = new HashMap<>();
        // This header map goes to UriStreams.open with the URI; under HTTP caching rules,
        // max-stale accepts a cached response that is stale by up to that many seconds.
        map.put("Cache-Control", "max-stale=1209600");
        Uri sourceUri = builder.sourceUri;
        builder.inputStreamCreator = UriStreams.open(context, sourceUri, map);
        // getFileExtensionFromUrl returns an empty string when there is no extension, so such URIs
        // load with isGltf false; lowercasing with Locale.ROOT lets ".GLB" or ".Gltf" match
        // regardless of device locale.
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        String lowerExtension = extension.toLowerCase(Locale.ROOT);
        builder.isGltf = lowerExtension.equals("gltf") || lowerExtension.equals("glb");
        CompletableFuture modelCompletionFuture = builder.build();
        ModelReadyConsumer modelReadyConsumer = new ModelReadyConsumer(this, modelSource, modelRequest);
        // exceptionally is attached after thenAccept, so a failure in either the build or
        // ModelReadyConsumer reaches LoadErrorHandler.
        modelCompletionFuture.thenAccept(new ThenAcceptCallback(0, modelReadyConsumer)).exceptionally(new LoadErrorHandler(modelRequest, 8));
    }

    /**
     * Detaches the holder's node, resets its transform and scale limits, then attaches it to a
     * new anchor node (with lights) or directly to the scene when no anchor is given.
     */
    public final void bindAnchor(AnnotationHolder annotationHolder, Anchor anchor) {
        SceneNode node = annotationHolder.node;

        ParentNode parent = node.parent;
        // The node is detached first; if its old parent was an anchor node, that anchor node is
        // also removed from its own parent so it does not stay in the scene.
        if (parent != null) {
            parent.removeChild(node);
            if (parent instanceof AnchorNode) {
                ParentNode anchorParent = ((AnchorNode) parent).parent;
                if (anchorParent != null) {
                    anchorParent.removeChild((BaseNode) parent);
                }
            }
        }

        ScaleState transitionState = node.scaleState;
        NodeFlags nodeFlags = node.nodeFlags;
        SmoothingFlags smoothingState = node.smoothing;

        transitionState.minScale = 0.75f;
        transitionState.maxScale = 1.75f;
        // The fraction is computed against limits 0.75 to 1.75 before the anchor branch lowers
        // minScale, using the x of the same Vector3.one() that setScale applies below.
        transitionState.scaleFraction = (Vector3.one().x - transitionState.minScale) / transitionState.getScaleRange();

        node.setPosition(new Vector3());
        node.setRotation(new Quaternion());
        node.setScale(Vector3.one());

        ArSceneView arSceneView = this.sceneView;
        // With an anchor, smoothing, scaling and the node flag are enabled and lights are added
        // after fitting; without one they are disabled and no lights are added.
        if (anchor != null) {
            BaseNode anchorNode = new AnchorNode(anchor);
            node.setParent(anchorNode);
            anchorNode.setParent(arSceneView.getScene());
            smoothingState.setEnabled(true);
            transitionState.setEnabled(true);
            nodeFlags.enabled = true;
            // When the node state is in AR mode, fitNodeToImage may raise minScale again from the
            // node's smallest side.
            transitionState.minScale = 0.001f;
            Vec3 cameraPosition = annotationHolder.cameraPosition;
            if (cameraPosition != null) {
                // A new Vec3 built from the stored camera position is passed; mask 12 has bit 4
                // set, so the image is forced to null.
                cameraPosition = new Vec3(cameraPosition);
            }
            fitNodeToImage(this, node, cameraPosition, null, 12);
            addLightsForNode(node);
        } else {
            node.setParent(arSceneView.getScene());
            smoothingState.setEnabled(false);
            transitionState.setEnabled(false);
            Vec3 cameraPosition2 = annotationHolder.cameraPosition;
            if (cameraPosition2 != null) {
                cameraPosition2 = new Vec3(cameraPosition2);
            }
            fitNodeToImage(this, node, cameraPosition2, null, 12);
            nodeFlags.enabled = false;
        }

        // The holder records this controller only after re-parenting and fitting are done.
        annotationHolder.controller = this;
    }

    /**
     * Replaces a tag annotation's content, refreshes its label text and notifies the observers
     * with the previous content.
     */
    public final void updateTagText(AnnotationNode annotation, TagContent content, AnnotationContext callback) {
        String str;
        AnnotationHolder annotationRegion = (AnnotationHolder) annotation.holder;
        // Nothing happens unless the annotation is in its holder's list and is a TAG.
        if (annotationRegion.getAnnotations().contains(annotation)) {
            AnnotationData data = (AnnotationData) annotation.data;
            if (((AnnotationType) data.type) == AnnotationType.TAG) {
                TagContent oldData = (TagContent) data.content;
                data.content = content;

                ArSceneHostBase baseNode = (ArSceneHostBase) annotation.node;
                TagLabelHolder tagNode = ((TagAnnotationNode) baseNode).labelHolder;
                TextView tagLabelView = tagNode.tagLabelView;
                // The label text is read from the label holder's own data, not from the content
                // argument; null content or null text shows an empty string.
                TagContent dataStore = (TagContent) tagNode.data.content;
                if (dataStore == null || (str = (String) dataStore.text) == null) {
                    str = "";
                }
                tagLabelView.setText(str);

                // Observers receive the previous content, captured before data.content was
                // replaced.
                Iterator it = annotationRegion.getObservers().iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    ((AnnotationObserver) next).onAnnotationUpdated(annotation, oldData, callback);
                }
            }
        }
    }
}
