/*
 * Tracks press state for a pointer-input node in a tree of nodes of the same type, and tells the
 * subclass which target to use. onPointerEvent reacts only on the Main pass. Event type 4 on a
 * matching pointer marks a pending press and runs onPress; type 5 runs cancelPress. The target
 * chosen prefers an ancestor's parentNode over the node's own. Detach and reset both cancel a
 * pending press. Subclasses supply matchesPointerType and updateTarget.
 */
package unnamed;

import java.util.List;

public abstract class BlueprintGestureBase extends ModifierNode implements Traversable, PointerInputHandler, LocalConsumer {
    public PointerIconType parentNode;
    /**
     * Set when a type-4 event arrives and cleared by cancelPress; cancelPress does nothing while
     * it is false.
     */
    public boolean pressPending;
    public TouchBoundsExpansion target;

    public BlueprintGestureBase(PointerIconType parentNode, TouchBoundsExpansion target) {
        this.target = target;
        this.parentNode = parentNode;
    }

    @Override
    public final void onDetach() {
        cancelPress();
    }

    /**
     * The lookup over same-type ancestors fills resultHolder2. If it finds a node, that node's
     * parentNode wins; otherwise, or if that field is null, this node's own parentNode is used.
     */
    public final void resolveParentHandle() {
        ResultHolder2 resultHolder2 = new ResultHolder2(0);
        UiUtils.forEachAncestorOfSameType(this, new SwitchFunction3(resultHolder2, 14));
        BlueprintGestureBase blueprintGestureBase = (BlueprintGestureBase) resultHolder2.value;
        PointerIconType pressableInteractionNode = blueprintGestureBase != null ? blueprintGestureBase.parentNode : null;
        if (pressableInteractionNode == null) {
            pressableInteractionNode = this.parentNode;
        }
        updateTarget(pressableInteractionNode);
    }

    @Override
    public final long getMeasuredSize() {
        // With a target, the touch bounds are packed from 10, 40, 10 and 40 dp, each rounded to
        // pixels with the node's density. Without one, TouchBoundsDefaults.NONE is returned.
        if (this.target != null) {
            DensityConverter densityConverter = PreferenceValues.requireNode(this).density;
            int mode = TouchBoundsDefaults.mode;
            return TouchBoundsMath.pack(densityConverter.roundDpToPx(10.0f), densityConverter.roundDpToPx(40.0f), densityConverter.roundDpToPx(10.0f), densityConverter.roundDpToPx(40.0f));
        }
        return TouchBoundsDefaults.NONE;
    }

    public final void onPress() {
        // The flag starts true and PressCheckVisitor may clear it while visiting this node's
        // same-type subtree. The target is re-resolved only if no visited node cleared it.
        BooleanHolder booleanHolder = new BooleanHolder(0);
        booleanHolder.value = true;
        UiUtils.visitSubtreeOfSameType(this, new PressCheckVisitor(booleanHolder));
        if (booleanHolder.value) {
            resolveParentHandle();
        }
    }

    public final void cancelPress() {
        boolean z = this.isAttached;
        // The pending flag is cleared even when the node is detached, but the ancestor lookup runs
        // only while attached.
        if (this.pressPending) {
            this.pressPending = false;
            if (z) {
                ResultHolder2 resultHolder2 = new ResultHolder2(0);
                UiUtils.forEachAncestorOfSameType(this, new AncestorLookup(2, resultHolder2));
                BlueprintGestureBase blueprintGestureBase = (BlueprintGestureBase) resultHolder2.value;
                // When an ancestor is found it re-resolves its own target. Otherwise this node
                // clears its target by passing null.
                if (blueprintGestureBase != null) {
                    blueprintGestureBase.resolveParentHandle();
                } else {
                    updateTarget(null);
                }
            }
        }
    }

    @Override
    public final void onReset() {
        cancelPress();
    }

    @Override
    public final void onPointerEvent(CallbackList callbackList, StartMode startMode, long j) {
        // Only the first item whose pointer type matches is acted on, and the method returns right
        // after it. Later items are not examined, and other event types are ignored.
        if (startMode == StartMode.Main) {
            List list = callbackList.items;
            int size = list.size();
            int i2 = 0;
            while (true) {
                if (i2 >= size) {
                    break;
                }
                if (matchesPointerType(((CallbackItem) list.get(i2)).pointerType)) {
                    int i3 = callbackList.eventType;
                    if (i3 == 4) {
                        this.pressPending = true;
                        onPress();
                    } else if (i3 == 5) {
                        cancelPress();
                    }
                    return;
                } else {
                    i2++;
                }
            }
        }
    }

    public abstract void updateTarget(PointerIconTypeSource drawScope);

    public abstract boolean matchesPointerType(int i2);
}
