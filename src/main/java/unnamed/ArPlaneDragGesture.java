/*
 * Moves a scene node by dragging it across detected AR planes, and re-anchors it where the drag
 * ends. shouldStartDrag accepts a touch on the node or on one of its descendants, selects the node
 * and records its forward direction in dragOffset. Each snapToPlane call hit-tests the gesture
 * midpoint and stores the first allowed plane hit as a target position and rotation in the
 * parent's local space. onEndDrag moves the parent anchor to that hit and sets a zero target, so
 * the node settles at the new anchor. onUpdate eases the node toward targetPosition every frame
 * and applies targetRotation in one step.
 */
package unnamed;

import com.google.ar.core.Anchor;
import com.google.ar.core.Camera;
import com.google.ar.core.Frame;
import com.google.ar.core.HitResult;
import com.google.ar.core.Plane;
import com.google.ar.core.Pose;
import com.google.ar.core.Trackable;
import com.google.ar.core.TrackingState;
import com.google.ar.sceneform.ArSceneView;

import java.util.EnumSet;
import java.util.List;

public final class ArPlaneDragGesture extends GestureLink {
   /**
    * Last plane hit accepted by snapToPlane. onEndDrag anchors to it and returns early while it is
    * null.
    */
   public HitResult hitResult;
   /**
    * Pending position in the parent's local space. While it is non-null, isTransforming stays
    * true, until onUpdate gets within 0.01 of it.
    */
   public Vector6 targetPosition;
   /**
    * Pending local rotation. onUpdate applies it whole and then clears it.
    */
   public Quaternion targetRotation;
   /**
    * Optional node that onUpdate asks to move first. When it is null, or its moveTo does not
    * return true, the gesture's own node is positioned instead.
    */
   public SceneNode transformNode;
   /**
    * The node's forward direction in parent-local space, set when a drag starts and when it ends.
    * Target rotations are built to face along it.
    */
   public final Vector6 dragOffset = new Vector6();
   /**
    * Plane types that snapToPlane accepts. It holds every type by default, and a hit on a plane of
    * any other type is skipped.
    */
   public final EnumSet<Plane.Type> allowedPlaneTypes;

   public ArPlaneDragGesture(SceneNode node, ChildHolder childHolder) {
      super(node, childHolder);
      this.allowedPlaneTypes = EnumSet.allOf(Plane.Type.class);
   }

   @Override
   public boolean isTransforming() {
      // Stays true while either pending target is set, so the gesture still counts as active while
      // onUpdate has a pose left to reach.
      return super.isTransforming() || this.targetRotation != null || this.targetPosition != null;
   }

   @Override
   public void onUpdate(GestureContext context, FrameUpdate frame) {
      Vector6 target = this.targetPosition;
      if (target != null) {
         SceneNode transformNode = this.transformNode;
         GestureContext node = this.node;
         Vector6 current;
         if (transformNode != null) {
            Vector6 localPosition = transformNode.localPosition;
            SceneHost scene = transformNode.scene;
            CameraController2 camera;
            Vector6 trackedPosition;
            // The tracked offset is added only when the scene camera is active, the node tracks
            // position, has a parent and reports a tracked position. The gap between its tracked
            // and world positions is then scaled by trackingOffset.
            if (scene != null && (camera = scene.camera) != null && camera.isActive && transformNode.trackingPosition
                  && transformNode.parentNode != null && (trackedPosition = transformNode.getTrackedPosition()) != null) {
               Vector6 offset = Vector6.subtract(trackedPosition, transformNode.getWorldPosition());
               current = Vector6.add(new Vector6(localPosition), offset.scaled(transformNode.trackingOffset));
            } else {
               current = new Vector6(localPosition);
            }
         } else {
            current = new Vector6(node.localPosition);
         }

         // Eases toward the target; once close enough the target itself is applied and cleared.
         Vector6 next = Vector6.lerp(current, target, ResourceLoader2.clamp(frame.deltaTime * 1e-09F * 10.0F, 0.0F));
         // The lerp factor is deltaTime times 1e-9 times 10, treating deltaTime as nanoseconds. A
         // 16,666,667 ns frame gives about 0.167 before the clamp. The distance left after that
         // step decides whether the target counts as reached.
         if (Math.abs(Vector6.subtract(target, next).length()) <= 0.01F) {
            this.targetPosition = null;
         } else {
            target = next;
         }

         SceneNode currentTransformNode = this.transformNode;
         // moveTo's result is compared with TRUE, so a null transformNode and a false result both
         // fall back to setting the node's local position directly.
         if (!StringUtils3.areEqual(currentTransformNode != null ? Boolean.valueOf(currentTransformNode.moveTo(target)) : null, Boolean.TRUE)) {
            node.setLocalPosition(target);
         }
      }

      // A pending rotation target is applied to the node and then cleared.
      Quaternion pendingRotation = this.targetRotation;
      if (pendingRotation != null) {
         GestureContext rotatingNode = this.node;
         rotatingNode.localRotation.set(pendingRotation);
         rotatingNode.notifyTransformChanged(63, rotatingNode);
      }
      // Cleared even when nothing was pending, so a rotation set by snapToPlane is applied on a
      // single update only.
      this.targetRotation = null;
   }

   @Override
   public boolean shouldStartDrag(TouchHandler handler) {
      // The handler is always cast to TwoPointerGesture. A touch with no target node never starts
      // a drag.
      GestureContext targetNode = ((TwoPointerGesture) handler).targetNode;
      if (targetNode != null) {
         SceneNode node = this.node;
         if (targetNode != node) {
            // The touched node must be this node or one of its descendants.
            ParentNode parent = targetNode.parent;
            GestureContext parentNode = targetNode.parentNode;
            // Walks up parent and parentNode together. Reaching the top without meeting this node
            // rejects the drag.
            while (true) {
               if (parent != null) {
                  if (parent == node) {
                     break;
                  }
                  if (parentNode != null) {
                     parent = parentNode.parent;
                     parentNode = parentNode.parentNode;
                     continue;
                  }
               }
               return false;
            }
         }

         ArRenderer selectionSystem = node.selectionSystem;
         // A drag starts only if the node is already selected or if selecting it succeeds.
         if ((SceneNode) selectionSystem.selectedNode == node || selectionSystem.select(node)) {
            Vector6 forward = Vector6.forward();
            Vector6 worldForward = Quaternion.rotateVector(node.getWorldRotation(), forward);
            GestureContext parentNode = node.parentNode;
            Vector6 dragOffset = this.dragOffset;
            if (parentNode != null) {
               // World forward is converted into the parent's frame, so the offset stays valid if
               // the parent moves. With no parent, the world direction is stored as it is.
               dragOffset.set(parentNode.worldToLocalDirection(worldForward));
            } else {
               dragOffset.set(worldForward);
            }

            return true;
         }
      }

      return false;
   }

   @Override
   public void onEndDrag(TouchHandler handler) {
      HitResult hitResult = this.hitResult;
      // Without a stored plane hit, the drag ends with no re-anchoring and no new targets.
      if (hitResult == null) {
         return;
      }

      TrackingState trackingState = hitResult.getTrackable().getTrackingState();
      TrackingState tracking = TrackingState.TRACKING;
      Vector6 dragOffset = this.dragOffset;
      // When the hit's trackable is not tracking, the anchor is left alone. The node is still sent
      // to the local origin below, turned to face the existing dragOffset.
      if (trackingState == tracking) {
         GestureContext node = this.node;
         ParentNode parent = node.parent;
         // Re-anchoring needs an AnchorParentNode parent. Otherwise the error is logged and the
         // method returns before any target is set.
         if (!(parent instanceof AnchorParentNode)) {
            Logger4.illegalState("TransformableNode must have an AnchorNode as a parent.");
            return;
         }

         AnchorParentNode anchorNode = (AnchorParentNode) parent;
         Anchor oldAnchor = anchorNode.anchor;
         if (oldAnchor != null) {
            // The old anchor is detached before a new one is created from the hit.
            oldAnchor.detach();
         }

         Anchor newAnchor = hitResult.createAnchor();
         // The world pose is saved so it can be restored after the anchor jumps. This leaves the
         // node where it appears until onUpdate slides it.
         Vector6 worldPosition = node.getWorldPosition();
         Quaternion worldRotation = new Quaternion(node.getWorldRotation());
         Quaternion targetRotation = this.targetRotation;
         Quaternion desiredRotation;
         // A pending snap rotation is applied first, so the forward direction measured below
         // reflects where the node was about to face.
         if (targetRotation != null) {
            node.localRotation.set(targetRotation);
            node.notifyTransformChanged(63, node);
            desiredRotation = new Quaternion(node.getWorldRotation());
         } else {
            desiredRotation = worldRotation;
         }

         anchorNode.anchor = newAnchor;
         if (newAnchor != null) {
            // The anchor node takes its pose from the new anchor at once.
            anchorNode.updateTrackedPose(0.0F, true);
         }

         Anchor currentAnchor = anchorNode.anchor;
         boolean wasTracking;
         if (currentAnchor != null && currentAnchor.getTrackingState() == TrackingState.TRACKING) {
            wasTracking = true;
         } else {
            wasTracking = false;
         }

         anchorNode.wasTracking = wasTracking;
         // Children stay enabled only while the anchor is tracking, or when there is no anchor at
         // all.
         anchorNode.setChildrenEnabled(wasTracking || newAnchor == null);
         SceneNode transformNode = this.transformNode;
         if (transformNode != null) {
            // The transform node's position is reset to the origin.
            transformNode.moveTo(new Vector6());
         }

         // Measures the forward direction under the desired rotation, then restores the original pose.
         node.setWorldRotation(desiredRotation);
         Vector6 forward = Vector6.forward();
         dragOffset.set(anchorNode.worldToLocalDirection(Quaternion.rotateVector(node.getWorldRotation(), forward)));
         node.setWorldRotation(worldRotation);
         node.setWorldPosition(worldPosition);
      }

      // A zero target makes onUpdate ease the node to the anchor's origin.
      this.targetPosition = new Vector6();
      // Rotating up by the identity quaternion gives up itself, so the tilt factor compares up
      // with up. The result mainly turns the node about up to face dragOffset.
      Vector6 up = Quaternion.rotateVector(new Quaternion(), Vector6.up());
      Quaternion combined = Quaternion.multiply(Quaternion.rotationBetween(Vector6.up(), up, true), Quaternion.rotationBetween(Vector6.forward(), dragOffset, true));
      Quaternion normalized = new Quaternion(combined);
      normalized.normalize();
      this.targetRotation = normalized;
   }

   @Override
   public void snapToPlane(TouchHandler handler) {
      TwoPointerGesture gesture = (TwoPointerGesture) handler;
      GestureContext node = this.node;
      SceneHost scene = node.scene;
      // Nothing changes unless the scene exists, its view yields an AR frame and the AR camera is
      // tracking.
      if (scene != null) {
         RenderView view = scene.getView();
         Frame arFrame = ((ArSceneView) view).getArFrame();
         if (arFrame != null) {
            Camera camera = arFrame.getCamera();
            if (camera.getTrackingState() == TrackingState.TRACKING) {
               Vector6 midpoint = gesture.lastMidpoint;
               // Hit-tests at the gesture's last midpoint. The loop keeps only the first hit that
               // qualifies.
               List<HitResult> hits = arFrame.hitTest(midpoint.x, midpoint.y);
               int size = hits.size();

               for (int i = 0; i < size; i++) {
                  HitResult result = hits.get(i);
                  Trackable trackable = result.getTrackable();
                  Pose hitPose = result.getHitPose();
                  if (trackable instanceof Plane) {
                     Plane plane = (Plane) trackable;
                     // A hit counts only when it lies inside the plane's polygon and the plane's
                     // type is allowed.
                     if (plane.isPoseInPolygon(hitPose) && this.allowedPlaneTypes.contains(plane.getType())) {
                        this.targetPosition = new Vector6(hitPose.tx(), hitPose.ty(), hitPose.tz());
                        this.targetRotation = new Quaternion(hitPose.qx(), hitPose.qy(), hitPose.qz(), hitPose.qw());
                        GestureContext parentNode = node.parentNode;
                        if (parentNode != null) {
                           Vector6 target = this.targetPosition;
                           if (target != null) {
                              // Converts the hit pose into the parent's local space.
                              this.targetPosition = parentNode.worldToLocalPoint(target);
                              Quaternion inverseParent = new Quaternion(parentNode.getWorldRotation()).inverted();
                              Quaternion hitRotation = this.targetRotation;
                              this.targetRotation = Quaternion.multiply(inverseParent, hitRotation);
                           }
                        }

                        // The hit's twist about its normal is replaced. The rotation tilts up onto
                        // the plane's up, turns forward toward dragOffset, and is then normalized.
                        Quaternion rotation = this.targetRotation;
                        Vector6 rotatedUp = Quaternion.rotateVector(rotation, Vector6.up());
                        Quaternion combined = Quaternion.multiply(Quaternion.rotationBetween(Vector6.up(), rotatedUp, true), Quaternion.rotationBetween(Vector6.forward(), this.dragOffset, true));
                        Quaternion normalized = new Quaternion(combined);
                        normalized.normalize();
                        this.targetRotation = normalized;
                        // The accepted hit is kept for onEndDrag, and the first match ends the
                        // search.
                        this.hitResult = result;
                        return;
                     }
                  }
               }
            }
         }
      }
   }
}
