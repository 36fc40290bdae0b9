/*
 * Turns modifier nodes into bit flags according to the interfaces they implement, and uses those
 * flags to mark what a node's update, insertion or removal must invalidate. invalidateSubtree
 * walks a CompositeNode's delegate chain: the composite handles the bits in its own selfKindSet
 * and passes only the remaining bits down, while invalidateNodeFlags acts on each bit for a single
 * node. calculateNodeFlags caches computed flags per class in kindCache, and
 * calculateAggregateFlags ORs them over a composite's delegates. autoInvalidateNode is the entry
 * point for an updated, attached node.
 */
package unnamed;

public abstract class NodeInvalidator {

    /**
     * Keyed by node class, which holds because the flags come only from instanceof tests, so every
     * instance of a class gets the same value.
     */
    public static final ObjectHashTable kindCache;

    static {
        ObjectHashTable emptyTable = ObjectHashTables.EMPTY;
        kindCache = new ObjectHashTable();
    }

    public static final void invalidateSubtree(ModifierNode node, int mask, int actions) {
        if (node instanceof CompositeNode) {
            int selfKind = ((CompositeNode) node).selfKindSet;
            invalidateNodeFlags(node, selfKind & mask, actions);
            // For example, mask -1 and selfKindSet 6 let the composite handle bits 2 and 4, and
            // its delegates get -1 & ~6, so those bits are not handled twice.
            int downMask = mask & ~selfKind;
            for (ModifierNode child = ((CompositeNode) node).firstDelegate; child != null; child = child.child) {
                invalidateSubtree(child, downMask, actions);
            }
            return;
        }
        // A plain node handles only the bits it declares in kindSet.
        invalidateNodeFlags(node, mask & node.kindSet, actions);
    }

    // actions: 0 = node updated, 1 = node inserted, 2 = node removed
    public static final void invalidateNodeFlags(ModifierNode node, int mask, int actions) {
        // Updates skip nodes whose shouldAutoInvalidate is false; insertions and removals are
        // always processed.
        if (actions == 0 && !node.shouldAutoInvalidate()) {
            return;
        }
        // Bit 2 is the one calculateNodeFlags adds for MeasuringNode; on removal, the
        // coordinator's layer is invalidated as well.
        if ((mask & 2) != 0 && (node instanceof MeasuringNode)) {
            MeasuringNodes.invalidateMeasuring((MeasuringNode) node);
            if (actions == 2) {
                NodeLookup.requireCoordinator(node, 2).invalidateLayer();
            }
        }
        // Bit 128 comes from TimeChangeListener or PlacementObserverNode, and bit 4194304 comes
        // only from PlacementObserverNode. Both call into the layout node only when the node is
        // not being removed.
        if ((mask & 128) != 0 && actions != 2) {
            NodeLookup.requireLayoutNode(node).H();
        }
        if ((4194304 & mask) != 0 && actions != 2) {
            NodeLookup.requireLayoutNode(node).Z(false);
        }
        if ((mask & 256) != 0 && (node instanceof GlobalPositionNode)) {
            // The layout node's Q is passed to g0 raised by one on insertion and lowered by one on
            // removal; for example, the first insertion with Q at 0 passes 1.
            if (actions == 1) {
                LayoutNode layoutNode = NodeLookup.requireLayoutNode(node);
                layoutNode.g0(layoutNode.Q + 1);
            } else if (actions == 2) {
                LayoutNode layoutNode = NodeLookup.requireLayoutNode(node);
                layoutNode.g0(layoutNode.Q - 1);
            }
            if (actions != 2) {
                LayoutNode layoutNode = NodeLookup.requireLayoutNode(node);
                // After an insert or update with Q non-zero and q(), r() and P all false, the
                // layout node is added to the position tracker's item list and layout is
                // scheduled. Setting P keeps this path from adding the same node again while P
                // stays true.
                if (layoutNode.Q != 0 && !layoutNode.q() && !layoutNode.r() && !layoutNode.P) {
                    AndroidComposeViewHolder androidComposeViewHolder = (AndroidComposeViewHolder) LayoutNodeOwners.requireOwner(layoutNode);
                    ComponentExtras componentExtras = androidComposeViewHolder.positionTracker.extras;
                    componentExtras.getClass();
                    if (layoutNode.Q > 0) {
                        ((PrimitiveArrayList) componentExtras.items).add(layoutNode);
                        layoutNode.P = true;
                    }
                    androidComposeViewHolder.scheduleLayout(null);
                }
            }
        }
        // Bits 4, 8 and 64 match DrawingNode, SemanticsCarrierNode and ResultTransform, and they
        // apply for every action.
        if ((mask & 4) != 0 && (node instanceof DrawingNode)) {
            CursorUtils.invalidateDrawing((DrawingNode) node);
        }
        if ((mask & 8) != 0 && (node instanceof SemanticsCarrierNode)) {
            NodeLookup.requireLayoutNode(node).s = true;
        }
        if ((mask & 64) != 0 && (node instanceof ResultTransform)) {
            LayoutDelegate layoutDelegate = NodeLookup.requireLayoutNode((ResultTransform) node).H;
            // Parent data is marked dirty on the measure delegate and, when one exists, on the
            // lookahead delegate too.
            layoutDelegate.measureDelegate.parentDataDirty = true;
            LookaheadDelegate lookaheadDelegate = layoutDelegate.lookaheadDelegate;
            if (lookaheadDelegate != null) {
                lookaheadDelegate.parentDataDirty = true;
            }
        }
        if (((mask & 2048) != 0) && (node instanceof FocusPropertiesNode)) {
            FocusPropertiesNode focusPropertiesNode = (FocusPropertiesNode) node;
            // lastResult is cleared first, so a non-null value afterwards can only come from this
            // node's applyProperties run. When it stays null, no descendant is touched.
            FocusPropertiesCapture.lastResult = null;
            focusPropertiesNode.applyProperties(FocusPropertiesCapture.INSTANCE);
            if (FocusPropertiesCapture.lastResult != null) {
                ModifierNode node2 = (ModifierNode) focusPropertiesNode;
                if (!node2.node.isAttached) {
                    Preconditions3.throwIllegalState("visitChildren called on an unattached node");
                }
                // Depth-first search over descendants with an explicit stack, seeded with the
                // node's child, or with what addChildNodes supplies when there is no child.
                PrimitiveArrayList primitiveArrayList = new PrimitiveArrayList(new ModifierNode[16]);
                ModifierNode modifierNode = node2.node;
                ModifierNode modifierNode2 = modifierNode.child;
                if (modifierNode2 != null) {
                    primitiveArrayList.add(modifierNode2);
                } else {
                    NodeLookup.addChildNodes(primitiveArrayList, modifierNode);
                }
                while (true) {
                    if (primitiveArrayList.size == 0) {
                        break;
                    }
                    ModifierNode modifierNode3 = (ModifierNode) primitiveArrayList.removeAt(primitiveArrayList.size - 1);
                    // A node whose aggregateChildKindSet lacks bit 1024, the bit given to
                    // FocusableNode, only has its child nodes pushed. Otherwise the walk follows
                    // child links from that node until it finds a node carrying the bit, and the
                    // walk along that chain ends there.
                    if ((modifierNode3.aggregateChildKindSet & 1024) == 0) {
                        NodeLookup.addChildNodes(primitiveArrayList, modifierNode3);
                    } else {
                        while (true) {
                            if (modifierNode3 == null) {
                                break;
                            }
                            if ((modifierNode3.kindSet & 1024) != 0) {
                                PrimitiveArrayList primitiveArrayList2 = null;
                                while (modifierNode3 != null) {
                                    if (modifierNode3 instanceof FocusableNode) {
                                        FocusableNode focusableNode = (FocusableNode) modifierNode3;
                                        FocusInvalidator invalidator = ((DefaultFocusOwner) ((AndroidComposeViewHolder) NodeLookup.requireOwner(focusableNode)).getFocusOwner()).invalidator;
                                        // targetNodes.add reports whether the node was new, so a
                                        // node already queued does not schedule another
                                        // invalidation.
                                        if (invalidator.targetNodes.add(focusableNode)) {
                                            invalidator.scheduleInvalidation();
                                        }
                                    } else if ((modifierNode3.kindSet & 1024) != 0 && (modifierNode3 instanceof CompositeNode)) {
                                        int i2 = 0;
                                        // Counts the delegates that carry bit 1024. With exactly
                                        // one, the loop continues on it directly; with more, all
                                        // of them, the first included, go onto a second stack and
                                        // are taken one at a time through popOrNull. For example,
                                        // if A and C carry the bit and B does not, both A and C
                                        // are stacked.
                                        for (ModifierNode modifierNode4 = ((CompositeNode) modifierNode3).firstDelegate; modifierNode4 != null; modifierNode4 = modifierNode4.child) {
                                            if ((modifierNode4.kindSet & 1024) != 0) {
                                                i2++;
                                                if (i2 == 1) {
                                                    modifierNode3 = modifierNode4;
                                                } else {
                                                    if (primitiveArrayList2 == null) {
                                                        primitiveArrayList2 = new PrimitiveArrayList(new ModifierNode[16]);
                                                    }
                                                    if (modifierNode3 != null) {
                                                        primitiveArrayList2.add(modifierNode3);
                                                        modifierNode3 = null;
                                                    }
                                                    primitiveArrayList2.add(modifierNode4);
                                                }
                                            }
                                        }
                                        if (i2 == 1) {
                                            continue;
                                        }
                                    }
                                    modifierNode3 = NodeLookup.popOrNull(primitiveArrayList2);
                                }
                            } else {
                                modifierNode3 = modifierNode3.child;
                            }
                        }
                    }
                }
            }
        }
        if ((mask & 4096) != 0 && (node instanceof FocusEventNode)) {
            FocusEventNode focusEventNode = (FocusEventNode) node;
            FocusInvalidator invalidator2 = ((DefaultFocusOwner) ((AndroidComposeViewHolder) NodeLookup.requireOwner(focusEventNode)).getFocusOwner()).invalidator;
            // Only a newly added event node schedules invalidation, as with the target nodes.
            if (invalidator2.eventNodes.add(focusEventNode)) {
                invalidator2.scheduleInvalidation();
            }
        }
        if ((2097152 & mask) != 0 && (node instanceof RemovableNode) && actions == 2) {
            ((RemovableNode) node).onRemoved();
        }
    }

    public static final void autoInvalidateNode(ModifierNode modifierNode) {
        if (!modifierNode.isAttached) {
            Preconditions3.throwIllegalState("autoInvalidateUpdatedNode called on unattached node");
        }
        // Mask -1 has every bit set, so each declared kind is invalidated as an update.
        invalidateSubtree(modifierNode, -1, 0);
    }

    public static final int calculateNodeKind(ModifierPart element) {
        // Every element gets bit 1, and MeasuringModifier adds bit 2 through the value 3; for
        // example, an element that is only a DrawingModifier gives 1 | 4 = 5.
        return (element instanceof MeasuringModifier ? 3 : 1) | (element instanceof DrawingModifier ? 4 : 0) | (element instanceof SemanticsModifier ? 8 : 0) | (element instanceof PointerModifier ? 16 : 0) | (element instanceof LocalConsumerModifier ? 32 : 0) | (element instanceof ModifierElement ? 64 : 0) | ((element instanceof CompositionLocalsAware) ? 524288 : 0);
    }

    public static final int calculateNodeFlags(ModifierNode node) {
        int nodeKind = node.kindSet;
        // A non-zero kindSet is returned as it is, and only nodes without one go through the class
        // cache.
        if (nodeKind != 0) {
            return nodeKind;
        }
        Class<?> clazz = node.getClass();
        ObjectHashTable cache = kindCache;
        int index = cache.findKeyIndex(clazz);
        if (index >= 0) {
            return cache.values[index];
        }
        int baseFlags = (node instanceof MeasuringNode ? 3 : 1) | (node instanceof DrawingNode ? 4 : 0) | (node instanceof SemanticsCarrierNode ? 8 : 0) | (node instanceof PointerNode ? 16 : 0) | (node instanceof LocalConsumerNode ? 32 : 0) | (node instanceof ResultTransform ? 64 : 0);
        if (node instanceof PlacementObserverNode) {
            // 4194432 is 4194304 | 128, so a PlacementObserverNode carries both bits that
            // hasInvalidationFlags tests.
            baseFlags |= 4194432;
        } else if (node instanceof TimeChangeListener) {
            baseFlags |= 128;
        }
        int flags = baseFlags | (node instanceof GlobalPositionNode ? 256 : 0) | (node instanceof SpanKey ? 512 : 0) | (node instanceof FocusableNode ? 1024 : 0) | (node instanceof FocusPropertiesNode ? 2048 : 0) | (node instanceof FocusEventNode ? 4096 : 0) | (node instanceof KeyEventHandler ? 8192 : 0) | (node instanceof InterceptKeyNode ? 16384 : 0) | (node instanceof LocalsConsumerNode ? 32768 : 0);
        if (node instanceof TraversableTreeNode) {
            flags |= 262144;
        }
        if (node instanceof CompositionLocalsAware) {
            flags |= 524288;
        }
        if (node instanceof FocusableNode) {
            flags |= 1048576;
        }
        if (node instanceof RemovableNode) {
            flags |= 2097152;
        }
        if (node instanceof PlacedAwareNode) {
            flags |= 8388608;
        }
        cache.put(flags, clazz);
        return flags;
    }

    public static final int calculateAggregateFlags(ModifierNode node) {
        if (!(node instanceof CompositeNode)) {
            return calculateNodeFlags(node);
        }
        // The composite contributes its selfKindSet rather than the result of calculateNodeFlags,
        // and each delegate adds its own aggregate recursively.
        int flags = ((CompositeNode) node).selfKindSet;
        for (ModifierNode next = ((CompositeNode) node).firstDelegate; next != null; next = next.child) {
            flags |= calculateAggregateFlags(next);
        }
        return flags;
    }

    public static final boolean hasInvalidationFlags(int mask) {
        // True when either bit given to PlacementObserverNode or TimeChangeListener is present.
        return ((mask & 4194304) != 0) | ((mask & 128) != 0);
    }
}
