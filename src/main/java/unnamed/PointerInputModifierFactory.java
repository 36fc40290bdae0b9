/*
 * Builds a pointer-input modifier as a three-argument callback over a modifier, a composer and a
 * changed int. When enabled it keeps a task scope and a PointerInputHandler in composer slots and
 * chains a PointerInputModifierElement onto the incoming modifier; when disabled it returns the
 * modifier unchanged. Each path closes every group it opens before returning.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class PointerInputModifierFactory implements TriArgCallback {
   public final boolean enabled;
   public final InteractionSink interactionSource;
   public final RequestRouter threshold;
   public final float thresholdValue;
   public final boolean flag;
   public final StateHolder primaryState;
   public final ValueSource valueSource;
   public final StateHolder secondaryState;

   public PointerInputModifierFactory(boolean enabled, MutableInteractionSink interactionSource, RequestRouter threshold, float thresholdValue, boolean flag, MutableValueState primaryState, MutableValueState valueSource, StateHolder secondaryState) {
      this.enabled = enabled;
      this.interactionSource = interactionSource;
      this.threshold = threshold;
      this.thresholdValue = thresholdValue;
      this.flag = flag;
      this.primaryState = primaryState;
      this.valueSource = valueSource;
      this.secondaryState = secondaryState;
   }

   @Override
   public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
      UiModifier modifier = (UiModifier) receiver;
      UiComposerImpl composer = (UiComposerImpl) (UiComposer) composerArg;
      ((Integer) changedArg).getClass();
      composer.startGroup(1945228890);
      if (this.enabled) {
         // The enabled and disabled branches open groups with different ids, so the slots read
         // here belong to this branch only.
         composer.startGroup(-1679801122);
         Object scopeSlot = composer.nextSlot();
         EmptySlot empty = SlotMarkers.EMPTY;
         // The scope is created only the first time its slot is empty and is reused on later
         // calls.
         if (scopeSlot == empty) {
            scopeSlot = ScopeFactory.createScope(composer);
            composer.updateSlot(scopeSlot);
         }

         TaskScope scope = (TaskScope) scopeSlot;
         Object[] keys = new Object[]{this.interactionSource, this.threshold, this.thresholdValue, this.flag};
         // Because |= on booleans does not short-circuit, every check runs each time; the handler
         // is rebuilt when any of these inputs changed or its slot is still empty.
         boolean changed = composer.changedFlag(this.flag);
         changed |= composer.changedFloat(this.thresholdValue);
         changed |= composer.changedInstance(this.primaryState);
         changed |= composer.changedInstance(this.valueSource);
         changed |= composer.changed(scope);
         changed |= composer.changed(this.interactionSource);
         changed |= composer.changedInstance(this.secondaryState);
         Object handlerSlot = composer.nextSlot();
         if (changed || handlerSlot == empty) {
            handlerSlot = new PointerInputHandler(this.flag, this.thresholdValue, this.primaryState, this.valueSource, scope, this.interactionSource, this.secondaryState);
            composer.updateSlot(handlerSlot);
         }

         PointerInputEventHandler handler = (PointerInputEventHandler) handlerSlot;
         ModifierDefault defaultModifier = PointerInputModifiers.defaultModifier;
         // The remembered handler and the keys array go into a new element that is chained onto
         // the incoming modifier.
         modifier = modifier.chain(new PointerInputModifierElement(null, null, keys, handler, 3));
         composer.endGroup(false);
      } else {
         composer.startGroup(-1678708124);
         composer.endGroup(false);
      }

      composer.endGroup(false);
      return modifier;
   }
}
