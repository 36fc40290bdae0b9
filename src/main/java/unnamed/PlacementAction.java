/*
 * Function object whose kind selects one of three lookahead layout steps for the LookaheadDelegate
 * it holds. Kind 0 lays out the node's children: it resets their place orders, runs the lookahead
 * root's placeChildren, then marks children left unplaced and records alignment-line usage. Kind 1
 * remeasures the outer coordinator's lookahead delegate with the stored lookahead constraints. Any
 * other kind places that delegate at lastPosition, using a placement scope taken from the wrapping
 * coordinator or, failing that, from the owner.
 */
package unnamed;

public final class PlacementAction implements Function0 {
   public final int kind;
   public final LookaheadDelegate delegate;

   public PlacementAction(LookaheadDelegate delegate, int kind) {
      this.kind = kind;
      this.delegate = delegate;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      Unit unit = Unit.INSTANCE;
      ObjectArrayList alignmentNodes = null;
      ItemMeasureScope placementScope = null;
      LookaheadDelegate delegate = this.delegate;
      switch (kind) {
         case 0: {
            LayoutDelegate layoutDelegate = delegate.layoutDelegate;
            int index = 0;
            // Resets the parent's next place order to 0 before any child is placed in this pass.
            layoutDelegate.nextChildPlaceOrder = 0;
            LayoutNode layoutNode = layoutDelegate.layoutNode;
            PrimitiveArrayList children = layoutNode.getChildVector();
            Object[] childItems = children.items;
            int childCount = children.size;

            // Integer.MAX_VALUE serves as the not-placed marker. Each child's old order is saved
            // in previousPlaceOrder, and its placeOrder is set to MAX_VALUE before placement.
            // Children marked as measured in the layout block are set back to NotUsed.
            for (int i = 0; i < childCount; ++i) {
               LookaheadDelegate child = ((LayoutNode)childItems[i]).layoutDelegate.lookaheadDelegate;
               child.previousPlaceOrder = child.placeOrder;
               child.placeOrder = Integer.MAX_VALUE;
               if (child.measuredByParent == MeasureBlockKind.InLayoutBlock) {
                  child.measuredByParent = MeasureBlockKind.NotUsed;
               }
            }

            PrimitiveArrayList alignmentChildren = layoutNode.getChildVector();
            Object[] alignmentItems = alignmentChildren.items;
            int alignmentCount = alignmentChildren.size;

            // The flag is cleared before placement, and the final loop copies whatever value
            // placement leaves into previousUsedDuringParentLayout.
            for (int i = 0; i < alignmentCount; ++i) {
               LookaheadDelegate child = ((LayoutNode)alignmentItems[i]).layoutDelegate.lookaheadDelegate;
               child.alignmentLines.usedDuringParentLayout = false;
            }

            LookaheadRoot lookaheadRoot = delegate.getInnerCoordinator().lookaheadRoot;
            // Without a lookahead root, this step logs an error and returns null instead of Unit.
            if (lookaheadRoot != null) {
               // remembers which children were already placing for alignment before the root placement
               VectorList childList = (VectorList)layoutNode.getChildList();
               int listSize = ((PrimitiveArrayList)childList.vector).size;

               // Children that are already placing for alignment are saved in alignmentNodes,
               // which is created only when the first such child is found. Every child with a
               // lookahead delegate then takes the root's placingForAlignment value for the
               // duration of placement.
               for (int i = 0; i < listSize; ++i) {
                  LayoutNode child = (LayoutNode)childList.get(i);
                  IntrinsicMeasureScope scope = ((CoordinatorNode)child.nodes.outerCoordinator).getLookaheadDelegate();
                  if (scope != null) {
                     if (scope.placingForAlignment) {
                        if (alignmentNodes == null) {
                           alignmentNodes = new ObjectArrayList();
                        }

                        alignmentNodes.add(child);
                     }

                     scope.placingForAlignment = lookaheadRoot.placingForAlignment;
                  }
               }

               lookaheadRoot.getMeasureResult().placeChildren();
               VectorList restoredList = (VectorList)layoutNode.getChildList();
               int restoredSize = ((PrimitiveArrayList)restoredList.vector).size;
               int i = 0;

               // Sets each child's flag back: true only if the child was saved in alignmentNodes,
               // otherwise false. For example, a child that was placing for alignment under a root
               // whose flag is false is placed with false and then set back to true.
               while (true) {
                  boolean wasPlacingForAlignment = true;
                  if (i >= restoredSize) {
                     break;
                  }

                  LayoutNode child = (LayoutNode)restoredList.get(i);
                  if (alignmentNodes == null || alignmentNodes.indexOf(child) < 0) {
                     wasPlacingForAlignment = false;
                  }

                  IntrinsicMeasureScope scope = ((CoordinatorNode)child.nodes.outerCoordinator).getLookaheadDelegate();
                  if (scope != null) {
                     scope.placingForAlignment = wasPlacingForAlignment;
                  }

                  ++i;
               }

               PrimitiveArrayList placedChildren = layoutNode.getChildVector();
               Object[] placedItems = placedChildren.items;
               int placedCount = placedChildren.size;

               for (int j = 0; j < placedCount; ++j) {
                  LookaheadDelegate child = ((LayoutNode)placedItems[j]).layoutDelegate.lookaheadDelegate;
                  int previousPlaceOrder = child.previousPlaceOrder;
                  int placeOrder = child.placeOrder;
                  // A child still at MAX_VALUE was not placed in this pass, and the inequality
                  // skips children that were already unplaced before it. For example, a previous
                  // order of 2 with a current MAX_VALUE marks the child not placed, while
                  // MAX_VALUE in both is left alone.
                  if (previousPlaceOrder != placeOrder && placeOrder == Integer.MAX_VALUE) {
                     child.markNotPlaced(true);
                  }
               }

               PrimitiveArrayList finalChildren = layoutNode.getChildVector();
               Object[] finalItems = finalChildren.items;
               int finalCount = finalChildren.size;

               // index, set to 0 at the top, is used here so that this pass's alignment usage
               // becomes the previous value for the next pass.
               for (; index < finalCount; ++index) {
                  LookaheadDelegate child = ((LayoutNode)finalItems[index]).layoutDelegate.lookaheadDelegate;
                  AlignmentLinesState alignmentLines = child.alignmentLines;
                  alignmentLines.previousUsedDuringParentLayout = alignmentLines.usedDuringParentLayout;
               }

               return unit;
            }

            ComposeHelpers2.logError("Expected lookahead delegate");
            return null;
         }
         case 1: {
            // The result of getLookaheadDelegate is used without a null check, so the outer
            // coordinator must have a lookahead delegate when this kind runs.
            Measurable measurable = delegate.layoutDelegate.getOuterCoordinator().getLookaheadDelegate();
            measurable.remeasure(delegate.lookaheadConstraints);
            return unit;
         }
         default: {
            LayoutDelegate layoutDelegate = delegate.layoutDelegate;
            // Outside lookahead and outside an alignment pass, the scope comes from the lookahead
            // delegate of the wrapping coordinator; otherwise it comes from the wrapping
            // coordinator itself. In both cases the scope may stay null.
            if (!ComposeUtils.isLookingAhead(layoutDelegate.layoutNode) && !layoutDelegate.alignmentPass) {
               CoordinatorNode wrapper = layoutDelegate.getOuterCoordinator().wrappedBy;
               if (wrapper != null) {
                  IntrinsicMeasureScope scope = wrapper.getLookaheadDelegate();
                  if (scope != null) {
                     placementScope = scope.placementScope;
                  }
               }
            } else {
               IntrinsicMeasureScope wrapper = layoutDelegate.getOuterCoordinator().wrappedBy;
               if (wrapper != null) {
                  placementScope = wrapper.placementScope;
               }
            }

            // A null scope falls back to the placement scope of the owner found from the layout
            // node, which is cast to AndroidComposeViewHolder.
            ItemMeasureScope scope = placementScope == null
               ? ((AndroidComposeViewHolder)LayoutNodeUtils.findOwner(layoutDelegate.layoutNode)).getPlacementScope()
               : placementScope;
            LayoutMeasureState measureState = layoutDelegate.getOuterCoordinator().getLookaheadDelegate();
            ItemMeasureScope.place(scope, measureState, delegate.lastPosition);
            return unit;
         }
      }
   }
}
