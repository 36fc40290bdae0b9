/*
 * Tracks the current index within an observable list, the model for the next level, and where that
 * index sits in its group. The position is worked out once in the constructor and not updated by
 * the code here. bindNextLevel is called during composition to remember the next level's state and
 * attach an observer that keeps it in step.
 */
package unnamed;

public final class PageSlotState {
   public final ObservableList2 items;
   public final Counter4 indexState;
   public final Counter4 index;
   public final ResultChannel nextLevel;
   public final MutableState2 position;

   public PageSlotState(ObservableList2 items, int initialIndex) {

      // Throws NullPointerException at once when items is null.
      items.getClass();
      this.items = items;
      this.indexState = new Counter4(initialIndex);
      // index and indexState refer to the same counter.
      this.index = this.indexState;
      this.nextLevel = new ResultChannel(AppHelper.getModelAtIndex(items, initialIndex));
      int size = this.items.getSize();
      int currentIndex = ((Number)this.index.getValue()).intValue();
      GroupPosition initialPosition;
      // With size 1 this gives SINGLE; for size 3, index 0 gives TOP, 2 gives BOTTOM and 1 gives
      // MIDDLE. An empty list gets MIDDLE.
      if(size == 1) {
         initialPosition = GroupPosition.SINGLE;
      } else if(currentIndex == 0 && size > 1) {
         initialPosition = GroupPosition.TOP;
      } else if(currentIndex == size - 1) {
         initialPosition = GroupPosition.BOTTOM;
      } else {
         initialPosition = GroupPosition.MIDDLE;
      }

      this.position = StateFactory.stateOf(initialPosition);
   }

   public final GroupPosition getPosition() {
      return (GroupPosition)this.position.getValue();
   }

   public final rsa bindNextLevel(gk3 composerHandle) {
      ResultChannel nextLevel = this.nextLevel;
      PageSlotState nextState = (PageSlotState) nextLevel.getCurrent();
      // With no current model an error is logged and null returned, so callers must handle null.
      if(nextState != null) {
         nextState.items.getClass();
         NullableValueFactory key = tl9.a;
         a67 composer = (a67)composerHandle;
         jd9 lifecycleOwner = (jd9)composer.j(key);
         AppHelper emptySlot = SlotDefaults.EMPTY;
         Object stateHolder = composer.M();
         // Remember a state holding the next level model.
         if (stateHolder == emptySlot) {
            stateHolder = StateFactory.stateOf(nextState);
            composer.i0(stateHolder);
         }

         rsa nextModel = (rsa)stateHolder;
         // The observer is rebuilt when either composer.h check reports a change for this state or
         // the lifecycle owner, or when the slot is still empty; otherwise the remembered observer
         // is reused.
         boolean changedThis = composer.h(this);
         boolean changedOwner = composer.h(lifecycleOwner);
         boolean changed = changedThis | changedOwner;
         emptySlot = SlotDefaults.EMPTY;
         Object observer = composer.M();
         if(changed || observer == emptySlot) {
            observer = new TaggedLambda(this, lifecycleOwner, nextModel, 12);
            composer.i0(observer);
         }

         // Returns the remembered state, which the observer bound here is given along with this
         // object and the owner.
         ErrorDataHolder.bindObserver(nextLevel, lifecycleOwner, (UnaryFunction) observer, composer);
         return nextModel;
      } else {
         Logger8.logError("No next level index available for the current model.");
         return null;
      }
   }
}
