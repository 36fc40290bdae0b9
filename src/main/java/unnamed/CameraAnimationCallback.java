/*
 * One function object that does one of two jobs, picked by kind. For kind 0 it applies a scroll
 * delta to an AnimationController. It carries the fractional remainder from call to call and keeps
 * the position within the controller's min and max offsets. It then either shifts the cached
 * measure results or moves the page fraction and forces a remeasure. For any other kind it runs a
 * ScopedAction against the controller's actionScope inside a nested snapshot, and always restores
 * the previous snapshot afterwards.
 */
package unnamed;

public final class CameraAnimationCallback implements UnaryFunction {
  public final int kind;
  public final AnimationController owner;

  public CameraAnimationCallback(AnimationController sequentialAnimationManager, int kind) {
    this.kind = kind;
    this.owner = sequentialAnimationManager;
  }

  @Override
  public Object invoke(Object obj) {
    int kind = this.kind;
    UnitValue unit = UnitValue.INSTANCE;
    PageLayoutResult shiftedLayout = null;
    AnimationController owner = this.owner;
    switch (kind) {
      case 0:
        Float f = (Float) obj;
        float deltaY = f.floatValue();
        long currentPosition = ScrollOffsets.absoluteOffsetOf(owner);
        // The fraction left over from earlier calls is added before rounding, and only the
        // remainder after the rounded step is stored back. So if roundToLong turns 1.2 into 1,
        // then 0.2 carries into the next call.
        float currentOffset = owner.scrollAccumulator + deltaY;
        long roundToLong = DiffCallbackBase.roundToLong(currentOffset);
        owner.scrollAccumulator = currentOffset - ((float) roundToLong);
        // A delta smaller in magnitude than 1e-4 skips all position work, and the incoming Float
        // is returned unchanged.
        if (!(Math.abs(deltaY) < 1.0E-4f)) {
          long newPosition = currentPosition + roundToLong;
          long coercedPosition = ButtonContent.coerceIn(newPosition, owner.minScrollOffset, owner.maxScrollOffset);
          // i records whether the bounds changed the target. consumed is the distance actually
          // moved. For example, current 100, step 30 and max 120 give a coerced 120 and consumed
          // 20.
          int i = newPosition != coercedPosition ? 1 : 0;
          long consumed = coercedPosition - currentPosition;
          float consumedDelta = (float) consumed;
          owner.lastConsumedDelta = consumedDelta;
          long abs = Math.abs(consumed);
          // The direction flags change only when something was consumed, so a call that moves
          // nothing keeps the previous direction.
          if (abs != 0) {
            owner.lastScrollForward.setValue(Boolean.valueOf(consumedDelta > 0.0f));
            owner.lastScrollBackward.setValue(Boolean.valueOf(consumedDelta < 0.0f));
          }
          PageLayoutResult lazyLayoutMeasureResult = (PageLayoutResult) owner.measureResultState.getValue();
          int consumedPages = (int) consumed;
          int deltaIndex = -consumedPages;
          PageLayoutResult lazyLayoutMeasureResultF = lazyLayoutMeasureResult.applyScrollDelta(deltaIndex);
          // A shifted layout is used only if the current result accepts the negated delta and any
          // pending result accepts it too. If a pending result exists but returns null,
          // shiftedLayout stays null and the fallback below runs.
          if (lazyLayoutMeasureResultF != null) {
            PageLayoutResult lazyLayoutMeasureResult2 = owner.pendingMeasureResult;
            if (lazyLayoutMeasureResult2 != null) {
              PageLayoutResult remeasurementCallback = lazyLayoutMeasureResult2.applyScrollDelta(deltaIndex);
              if (remeasurementCallback != null) {
                owner.pendingMeasureResult = remeasurementCallback;
                shiftedLayout = lazyLayoutMeasureResultF;
              }
            } else {
              shiftedLayout = lazyLayoutMeasureResultF;
            }
          }
          if (shiftedLayout != null) {
            owner.applyMeasureResult(shiftedLayout, owner.isLookahead, true);
            owner.remeasureTrigger.setValue(unit);
          } else {
            // No shifted layout available: move the page offset fraction and request a remeasure
            SessionInfo sessionInfo = owner.scrollPosition;
            AnimationController sequentialAnimationManager = (AnimationController) sessionInfo.target;
            ParcelableFloatState mutableFloatState = (ParcelableFloatState) sessionInfo.fractionState;
            // The consumed distance becomes a fraction of a page. For example, 50 over a pageSize
            // of 200 adds 0.25. A pageSize of 0 adds nothing, which avoids dividing by zero.
            float fraction = sequentialAnimationManager.pageSize() != 0 ? ((float) consumedPages) / ((float) sequentialAnimationManager.pageSize()) : 0.0f;
            mutableFloatState.setFloatValue(mutableFloatState.getFloatValue() + fraction);
            LayoutRemeasurer layoutNode = (LayoutRemeasurer) owner.remeasurementState.getValue();
            if (layoutNode != null) {
              layoutNode.forceRemeasure();
            }
          }
          // When the position was clamped, only the consumed amount is returned, so the caller
          // learns that part of the delta was not used. Otherwise the original Float is returned.
          if (i != 0) {
            return Float.valueOf((float) consumed);
          }
        }
        return f;
      default:
        ScopedAction action = (ScopedAction) obj;
        // The current snapshot and its read observer are captured before nesting so the finally
        // block can put them back.
        StateSnapshot currentSnapshot = ComposeUtilsKt.currentSnapshot();
        UnaryFunction readObserver = currentSnapshot != null ? currentSnapshot.getReadObserver() : null;
        StateSnapshot previousSnapshot = ComposeUtilsKt.nestedSnapshot(currentSnapshot);
        try {
          action.run(owner.actionScope);
        } finally {
          // Runs even if the action throws, so the snapshot state is never left nested.
          ComposeUtilsKt.setSnapshotObserver(currentSnapshot, previousSnapshot, readObserver);
        }
    }
    return unit;
  }
}
