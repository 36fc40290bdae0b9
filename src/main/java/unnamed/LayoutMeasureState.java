/*
 * Tracks dirty flags and alignment-line positions for one layout node. updateParent keeps a cached
 * reference to the nearest node in the ancestor chain whose flags still need work. invalidate
 * turns those flags into remeasure or relayout requests and climbs to the root. captureState
 * rebuilds the overrides map from the owner's children and inner node. resolveLine walks a child's
 * line position outward to the owner's inner node and merges the result into the same map. The
 * variant field picks whether nodes are read directly or through their MeasureState.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class LayoutMeasureState {
    public final LayoutNode owner;
    /**
     * Maps each alignment line key to a resolved integer position; captureState clears and refills
     * it, and resolveLine merges into it.
     */
    public final HashMap overrides;
    /**
     * Set only by updateParent: the owner, an ancestor that needs an update, or null.
     */
    public LayoutNode cachedParent;
    public boolean childDirty;
    public boolean layoutDirty;
    public boolean measureDirty;
    public boolean parentDirty;
    public boolean structureDirty;
    public boolean valid;
    /**
     * 0 reads line maps and positions straight from a MeasureNode; any other value goes through
     * the node's MeasureState.
     */
    public final int variant;

    /**
     * measureDirty is not part of this check, so a node with only measureDirty set counts as clean
     * here and in updateParent.
     */
    public final boolean needsUpdate() {
        return structureDirty || layoutDirty || parentDirty || childDirty;
    }

    public LayoutMeasureState(LayoutNode layoutNode, int i) {
        this.variant = i;
        this.owner = layoutNode;
        this.valid = true;
        this.overrides = new HashMap();
    }

    /**
     * Recomputes the cache on every call, so the answer reflects the flags as they are now.
     */
    public final boolean hasParent() {
        updateParent();
        return cachedParent != null;
    }

    public final void updateParent() {
        boolean z = needsUpdate();
        LayoutNode node = owner;
        // A dirty owner caches itself; the work below runs only when the owner is clean.
        if (!z) {
            LayoutNode parentNode = owner.getParentNode();
            // With no parent node, the cache is left as it was.
            if (parentNode == null) {
                return;
            }
            node = parentNode.getLineState().cachedParent;
            // A dirty node cached by the parent is adopted directly.
            if (node == null || !node.getLineState().needsUpdate()) {
                LayoutNode cached = cachedParent;
                // A missing cache, or a cached node that is still dirty, is kept as is.
                if (cached == null || cached.getLineState().needsUpdate()) {
                    return;
                }
                // The cached node has become clean, so its parent refreshes its own cache first
                // and that result replaces ours; a clean cache therefore moves one level up, or
                // becomes null at the top.
                LayoutNode grandParent = cached.getParentNode();
                if (grandParent != null) {
                    LayoutMeasureState state = grandParent.getLineState();
                    if (state != null) {
                        state.updateParent();
                    }
                }
                LayoutNode grandParent2 = cached.getParentNode();
                if (grandParent2 != null) {
                    LayoutMeasureState state2 = grandParent2.getLineState();
                    if (state2 != null) {
                        node = state2.cachedParent;
                    } else {
                        node = null;
                    }
                } else {
                    node = null;
                }
            }
        }
        this.cachedParent = node;
    }

    public final void invalidate() {
        // Sets valid even when there is no parent, so a root only flips this flag.
        valid = true;
        LayoutNode c2 = owner.getParentNode();
        if (c2 != null) {
            // structureDirty wins over layoutDirty and measureDirty: the parent is asked to
            // remeasure rather than just relayout.
            if (structureDirty) {
                c2.requestRemeasure();
            } else if (layoutDirty || measureDirty) {
                c2.requestLayout();
            }
            // parentDirty and childDirty act on the owner itself, independently of the parent
            // request above.
            if (parentDirty) {
                owner.requestRemeasure();
            }
            if (childDirty) {
                owner.requestLayout();
            }
            // Recurses up the chain, so every ancestor up to the root also gets valid set and
            // issues its own requests. The flags are not cleared here.
            c2.getLineState().invalidate();
            return;
        }
        return;
    }

    public final void captureState() {
        HashMap hashMap = this.overrides;
        // Clearing first means lines from earlier passes never survive a capture.
        hashMap.clear();
        this.owner.forEachChild(new SwitchLambda3(this, 11));
        // The inner node's lines are copied last, so they replace any value the child pass stored
        // under the same key.
        hashMap.putAll(getLineMap(this.owner.getInnerNode()));
        // Marks the captured state as not yet valid; invalidate sets it back to true.
        this.valid = false;
    }

    public final Map getLineMap(MeasureNode measureNode) {
        switch (variant) {
            case 0:
                return measureNode.getLayoutResult().getLines();
            default:
                MeasureState e1 = measureNode.getMeasureState();
                return e1.getLayoutResult().getLines();
        }
    }

    public final int getLineValue(MeasureNode measureNode, LineKey lineKey) {
        switch (variant) {
            case 0:
                return measureNode.positionOf(lineKey);
            default:
                MeasureState e1 = measureNode.getMeasureState();
                return e1.positionOf(lineKey);
        }
    }

    public final void resolveLine(LineKey lineKey, int i, MeasureNode measureNode) {
        long j = i;
        // The integer position goes into both float halves, so the walk works for either axis;
        // position 12 becomes (12.0, 12.0).
        long packedValue = (((long) Float.floatToRawIntBits((float) j)) << 32) | (4294967295L & ((long) Float.floatToRawIntBits((float) j)));
        MeasureNode parent = measureNode;
        // Walk outward up to the owner's inner node; a node that defines the line restarts from its value
        while (true) {
            switch (variant) {
                case 0:
                    MeasureExtra measureExtra = parent.extra;
                    if (measureExtra != null) {
                        MeasureExtraImpl measureExtraImpl = (MeasureExtraImpl) measureExtra;
                        float[] fArr = measureExtraImpl.getMatrix();
                        // An identity matrix is skipped, so only real transforms change the point
                        // before the node's offset is added.
                        if (!measureExtraImpl.isIdentity) {
                            packedValue = MatrixMath.map(packedValue, fArr);
                        }
                    }
                    packedValue = CoroutineLauncher.plusOffset(packedValue, parent.position);
                    break;
                default:
                    MeasureState e1 = parent.getMeasureState();
                    long v = e1.position;
                    // Here position holds two ints; each half is widened to float and repacked so
                    // it can be added to the float pair.
                    packedValue = ColorScheme.plus((((long) Float.floatToRawIntBits((int) (v >> 32))) << 32) | (4294967295L & ((long) Float.floatToRawIntBits((int) (v & 4294967295L)))), packedValue);
                    break;
            }
            parent = parent.outer;
            // The owner's inner node ends the walk, so its own offset is never added.
            if (parent.equals(this.owner.getInnerNode())) {
                break;
            }
            // An intermediate node that defines the same line replaces the accumulated value with
            // its own position, and the walk continues outward from there.
            if (getLineMap(parent).containsKey(lineKey)) {
                float floatValue = (float) getLineValue(parent, lineKey);
                packedValue = (((long) Float.floatToRawIntBits(floatValue)) << 32) | (4294967295L & ((long) Float.floatToRawIntBits(floatValue)));
            }
        }
        // Vertical lines take the x half (high bits); horizontal lines take the y half (low bits).
        int p = Math.round(lineKey instanceof VerticalAlignmentLine ? Float.intBitsToFloat((int) (packedValue >> 32)) : Float.intBitsToFloat((int) (packedValue & 4294967295L)));
        HashMap hashMap = this.overrides;
        // An earlier value for the key is combined with the new one by the key's merger, earlier
        // value first; otherwise the new value is stored as is.
        if (hashMap.containsKey(lineKey)) {
            int intValue = ((Number) ListUtils2.getValue(hashMap, lineKey)).intValue();
            VerticalAlignmentLine defaultLine = Defaults.verticalLine;
            p = ((Number) lineKey.merger.invoke(Integer.valueOf(intValue), Integer.valueOf(p))).intValue();
        }
        hashMap.put(lineKey, Integer.valueOf(p));
    }
}
