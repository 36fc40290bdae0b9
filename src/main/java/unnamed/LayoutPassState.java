/*
 * Tracks the layout phase and the pending and requested flags of one layout node, plus two
 * counters that show whether the node or anything below it is laying out or lookahead measuring.
 * Each counter is fed by a pair of flags: the node counts once while either flag of its pair is
 * set. A counter's move between zero and non-zero is passed to the parent, so a parent's count is
 * its own 0 or 1 plus the number of direct children whose count is non-zero. relayoutIfNeeded sets
 * those flags from the owner's phase, performLookaheadMeasure runs a lookahead measure under the
 * snapshot observer, and updateParentData pulls fresh parent data from the outer coordinator and
 * asks the parent to remeasure.
 */
package unnamed;

public final class LayoutPassState {
   /**
    * Forms a pair with measureRequested; while either is set, this node adds one to
    * layingOutCount.
    */
   public boolean layingOutFlag;
   public final LayoutNode outerOwner;
   /**
    * Own contribution of 0 or 1 plus the number of direct children whose layingOutCount is
    * non-zero.
    */
   public int layingOutCount;
   public boolean lookaheadLayoutPending;
   public boolean measureRequested;
   /**
    * Same scheme as layingOutCount, fed by the pair lookaheadLayingOutFlag and
    * lookaheadMeasureFlag.
    */
   public int lookaheadMeasuringCount;
   /**
    * Null when the node has no lookahead pass; every lookahead step checks it before use.
    */
   public LookaheadPassDelegate lookaheadDelegate;
   public boolean lookaheadLayingOutFlag;
   public boolean layoutRequested;
   public boolean lookaheadMeasureFlag;
   public final MeasurePassDelegate delegate;
   public LayoutPhase currentState;
   public boolean layoutPending;
   public boolean lookaheadMeasurePending;
   public boolean lookaheadAlignmentPending;
   public int placeOrder;
   public int previousPlaceOrder;

   public LayoutPassState(LayoutNode outerOwner) {
      this.outerOwner = outerOwner;
      this.currentState = LayoutPhase.Idle;
      // The measure delegate is built with this state, so both read and write the same flags.
      this.delegate = new MeasurePassDelegate(this);
   }

   public final Transform getOuterCoordinator() {
      return (Transform)this.outerOwner.nodeChain.outerCoordinator;
   }

   /**
    * With the owner in LayingOut, sets one laying-out flag. With the owner in LookaheadLayingOut,
    * it also sets one lookahead-measuring flag. In any other phase nothing changes.
    */
   public final void relayoutIfNeeded() {
      LayoutPhase phase = this.outerOwner.layoutPassState.currentState;
      if (phase == LayoutPhase.LayingOut || phase == LayoutPhase.LookaheadLayingOut) {
         // A node that relayouts without its parent is counted through setLookaheadLayingOut, any
         // other node through setLayingOut; both feed layingOutCount.
         if (this.delegate.relayoutWithoutParent) {
            this.setLookaheadLayingOut(true);
         } else {
            this.setLayingOut(true);
         }
      }

      // In a lookahead layout, a node whose lookahead delegate relayouts without its parent sets
      // the measuring flag. Every other node, including one with no lookahead delegate, sets the
      // lookahead-measuring flag; both feed lookaheadMeasuringCount.
      if (phase == LayoutPhase.LookaheadLayingOut) {
         LookaheadPassDelegate lookahead = this.lookaheadDelegate;
         if (lookahead != null && lookahead.relayoutWithoutParent) {
            this.setMeasuring(true);
            return;
         }

         this.setLookaheadMeasuring(true);
      }
   }

   /**
    * Does nothing without a lookahead delegate. Otherwise it stores the constraints, runs the
    * delegate's measure block under the owner's snapshot observer so state reads go to the
    * lookahead-measure callback, and then marks lookahead layout and alignment pending.
    */
   public final void performLookaheadMeasure(long constraints) {
      LookaheadPassDelegate lookahead = this.lookaheadDelegate;
      if (lookahead != null) {
         LayoutPhase phase = LayoutPhase.LookaheadMeasuring;
         LayoutPassState state = lookahead.state;
         state.currentState = phase;
         LayoutNode node = state.outerOwner;
         // The pending flag is cleared before measuring rather than after, so a request raised
         // while measuring stays set.
         state.lookaheadMeasurePending = false;
         lookahead.lookaheadConstraints = constraints;
         OwnerSnapshotObserver snapshotObserver = ((ComposeViewOwner)LayoutNodeOwners.requireOwner(node)).getSnapshotObserver();
         MeasureBlock measureBlock = lookahead.measureBlock;
         ReadCallback callback = snapshotObserver.lookaheadMeasureCallback;
         snapshotObserver.readObserver.observeReads(node, callback, measureBlock);
         state.lookaheadLayoutPending = true;
         state.lookaheadAlignmentPending = true;
         boolean lookaheadRoot = ComposeRuntimeUtils.isLookaheadRoot(node);
         MeasurePassDelegate measureDelegate = state.delegate;
         // A lookahead root asks its measure delegate for both lookahead layout and lookahead
         // alignment; any other node only requests a normal layout.
         if (lookaheadRoot) {
            measureDelegate.lookaheadLayoutRequested = true;
            measureDelegate.lookaheadAlignmentRequested = true;
         } else {
            measureDelegate.layoutRequested = true;
         }

         state.currentState = LayoutPhase.Idle;
      }
   }

   // Propagates to the parent whenever the count switches between zero and non-zero
   public final void updateLayingOutCount(int count) {
      boolean nowZeroDefault = false;
      boolean wasZero;
      if (this.layingOutCount == 0) {
         wasZero = true;
      } else {
         wasZero = false;
      }

      this.layingOutCount = count;
      boolean nowZero = nowZeroDefault;
      if (count == 0) {
         nowZero = true;
      }

      // Only a crossing of zero reaches the parent, so each child counts there at most once. E.g.
      // a child going from 0 to 1 raises its parent from 2 to 3, while going from 1 to 2 leaves
      // the parent alone. The call recurses upward until a parent does not cross zero or the root
      // is reached.
      if (wasZero != nowZero) {
         LayoutNode parent = this.outerOwner.getParent();
         LayoutPassState parentState;
         if (parent != null) {
            parentState = parent.layoutPassState;
         } else {
            parentState = null;
         }

         if (parentState != null) {
            count = parentState.layingOutCount;
            if (nowZero) {
               parentState.updateLayingOutCount(count - 1);
            } else {
               parentState.updateLayingOutCount(count + 1);
            }
         }
      }
   }

   // Propagates to the parent whenever the count switches between zero and non-zero
   public final void updateMeasuringCount(int count) {
      boolean nowZeroDefault = false;
      boolean wasZero;
      if (this.lookaheadMeasuringCount == 0) {
         wasZero = true;
      } else {
         wasZero = false;
      }

      this.lookaheadMeasuringCount = count;
      boolean nowZero = nowZeroDefault;
      if (count == 0) {
         nowZero = true;
      }

      // Same rule as updateLayingOutCount, applied to lookaheadMeasuringCount on this node and its
      // parents.
      if (wasZero != nowZero) {
         LayoutNode parent = this.outerOwner.getParent();
         LayoutPassState parentState;
         if (parent != null) {
            parentState = parent.layoutPassState;
         } else {
            parentState = null;
         }

         if (parentState != null) {
            count = parentState.lookaheadMeasuringCount;
            if (nowZero) {
               parentState.updateMeasuringCount(count - 1);
            } else {
               parentState.updateMeasuringCount(count + 1);
            }
         }
      }
   }

   /**
    * The flag changes only if it differs. layingOutCount moves by one only while the paired flag
    * measureRequested is clear, so setting both flags counts the node once; e.g. with
    * measureRequested set, toggling this flag leaves the count unchanged.
    */
   public final void setLayingOut(boolean value) {
      boolean flag = this.layingOutFlag;
      if (flag != value) {
         this.layingOutFlag = value;
         if (value && !this.measureRequested) {
            this.updateLayingOutCount(this.layingOutCount + 1);
         } else {
            if (!value) {
               flag = true;
            } else {
               flag = false;
            }

            if (flag) {
               if (!this.measureRequested) {
                  this.updateLayingOutCount(this.layingOutCount - 1);
               }
            }
         }
      }
   }

   /**
    * Same count-once pairing as setLayingOut, but it toggles measureRequested and checks
    * layingOutFlag.
    */
   public final void setLookaheadLayingOut(boolean value) {
      boolean flag = this.measureRequested;
      if (flag != value) {
         this.measureRequested = value;
         if (value && !this.layingOutFlag) {
            this.updateLayingOutCount(this.layingOutCount + 1);
         } else {
            if (!value) {
               flag = true;
            } else {
               flag = false;
            }

            if (flag) {
               if (!this.layingOutFlag) {
                  this.updateLayingOutCount(this.layingOutCount - 1);
               }
            }
         }
      }
   }

   /**
    * Toggles lookaheadLayingOutFlag and moves lookaheadMeasuringCount only while
    * lookaheadMeasureFlag is clear.
    */
   public final void setLookaheadMeasuring(boolean value) {
      boolean flag = this.lookaheadLayingOutFlag;
      if (flag != value) {
         this.lookaheadLayingOutFlag = value;
         if (value && !this.lookaheadMeasureFlag) {
            this.updateMeasuringCount(this.lookaheadMeasuringCount + 1);
         } else {
            if (!value) {
               flag = true;
            } else {
               flag = false;
            }

            if (flag) {
               if (!this.lookaheadMeasureFlag) {
                  this.updateMeasuringCount(this.lookaheadMeasuringCount - 1);
               }
            }
         }
      }
   }

   /**
    * Toggles lookaheadMeasureFlag and moves lookaheadMeasuringCount only while
    * lookaheadLayingOutFlag is clear.
    */
   public final void setMeasuring(boolean value) {
      boolean flag = this.lookaheadMeasureFlag;
      if (flag != value) {
         this.lookaheadMeasureFlag = value;
         if (value && !this.lookaheadLayingOutFlag) {
            this.updateMeasuringCount(this.lookaheadMeasuringCount + 1);
         } else {
            if (!value) {
               flag = true;
            } else {
               flag = false;
            }

            if (flag) {
               if (!this.lookaheadLayingOutFlag) {
                  this.updateMeasuringCount(this.lookaheadMeasuringCount - 1);
               }
            }
         }
      }
   }

   // Refreshes cached parent data and asks the parent to remeasure when it changed
   public final void updateParentData() {
      MeasurePassDelegate measureDelegate = this.delegate;
      LayoutPassState state = measureDelegate.state;
      Object parentData = measureDelegate.parentData;
      LayoutNode node = this.outerOwner;
      // Runs only when parent data exists before or after the refresh and the dirty flag is set;
      // clearing that flag first makes a repeat call without new changes a no-op. The parent is
      // asked to remeasure whenever the dirty flag was set, without comparing the old and new
      // values.
      if ((parentData != null || state.getOuterCoordinator().getParentData() != null) && measureDelegate.parentDataDirty) {
         measureDelegate.parentDataDirty = false;
         measureDelegate.parentData = state.getOuterCoordinator().getParentData();
         LayoutNode parent = node.getParent();
         if (parent != null) {
            LayoutNode.requestRemeasure(parent, false, 7);
         }
      }

      LookaheadPassDelegate lookahead = this.lookaheadDelegate;
      if (lookahead != null) {
         LayoutPassState lookaheadState = lookahead.state;
         // With no cached lookahead parent data and none on the lookahead coordinator, there is
         // nothing to refresh and the method ends.
         if (lookahead.parentData == null) {
            LookaheadCoordinator coordinator = lookaheadState.getOuterCoordinator().getLookaheadCoordinator();
            if (coordinator.coordinator.getParentData() == null) {
               return;
            }
         }

         if (lookahead.parentDataDirty) {
            lookahead.parentDataDirty = false;
            LookaheadCoordinator coordinator = lookaheadState.getOuterCoordinator().getLookaheadCoordinator();
            lookahead.parentData = coordinator.coordinator.getParentData();
            // A lookahead root's parent gets a normal remeasure request; any other node's parent
            // gets a lookahead remeasure request.
            if (ComposeRuntimeUtils.isLookaheadRoot(node)) {
               LayoutNode parent = node.getParent();
               if (parent != null) {
                  LayoutNode.requestRemeasure(parent, false, 7);
                  return;
               }
            } else {
               LayoutNode parent = node.getParent();
               if (parent != null) {
                  LayoutNode.requestLookaheadRemeasure(parent, false, 7);
               }
            }
         }
      }
   }
}
