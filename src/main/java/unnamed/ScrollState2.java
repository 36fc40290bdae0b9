/*
 * Holds scroll state as observable values. scrollOffset starts at the given value, maxOffset at
 * Integer.MAX_VALUE, both deltas at 0 and the scrolling flag at false. Scrolling, progress checks
 * and raw deltas all delegate to scrollMutatorState, which is built over this object. The two
 * bound checks are derived states built over this object as well.
 */
package unnamed;

public final class ScrollState2 implements FlowResult {
   public final ChatState scrollOffset;
   public final ChatState lastDelta;
   public final ChatState pendingDelta;
   public final SnapshotState isScrolling;
   public final SharedFlowHolder scrollMutex;

   public float dragScale;
   public final ChatState maxOffset;
   public final FloatTransformFlowHolder scrollMutatorState;
   /**
    * Built once, from a save function and a restore function.
    */
   public static final StateHolder5 DefaultSpring;
   static {
      StateSaveFunction save = new StateSaveFunction((byte) 0, 5);
      StateRestoreFunction restore = new StateRestoreFunction(3);
      DefaultSpring = new StateHolder5(22, save, restore);
   }
   public ScrollState2(int i) {
      scrollOffset = new ChatState(i);
      lastDelta = new ChatState(0);
      pendingDelta = new ChatState(0);
      isScrolling = StateFactory.mutableStateOf(Boolean.FALSE);
      scrollMutex = new SharedFlowHolder();
      maxOffset = new ChatState(Integer.MAX_VALUE);
      SliderValueMapper mapper = new SliderValueMapper(this, 1);
      this.scrollMutatorState = new FloatTransformFlowHolder(mapper);
      // Created last, after every other field has been assigned, since each check is built over
      // this object.
      this.canScrollForward = StateFactory.derivedStateOf(new ScrollBoundCheck(this, 0));
      this.canScrollBackward = StateFactory.derivedStateOf(new ScrollBoundCheck(this, 1));
   }

   public final DerivedValueState canScrollForward;
   public final DerivedValueState canScrollBackward;
   @Override
   public final Object scroll(DataRequest dataRequest, Function2 block, Continuation continuation) {

      Object obj = this.scrollMutatorState.scroll(dataRequest, block, continuation);
      // A suspension marker is passed through unchanged; any completed result is replaced by the
      // unit value, so callers never see the inner return value.
      if (obj != CoroutineSingletons.COROUTINE_SUSPENDED) {
         obj = UnitValue.INSTANCE;
      }
      return obj;
   }
   @Override
   public final boolean isScrollInProgress() {
      return this.scrollMutatorState.isScrollInProgress();
   }
   @Override
   public final boolean canScrollForwardNow() {
      return ((Boolean) this.canScrollBackward.getValue()).booleanValue();
   }
   @Override
   public final boolean canScrollBackwardNow() {
      return ((Boolean) this.canScrollForward.getValue()).booleanValue();
   }
   @Override
   public final float dispatchRawDelta(float delta) {
      return this.scrollMutatorState.dispatchRawDelta(delta);
   }
}
