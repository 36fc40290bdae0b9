/*
 * Coroutine lambda body that sets one MutableState from another, with variant choosing the rule.
 * invoke builds a fresh instance through create, with the same variant and states, and runs its
 * invokeSuspend with unit at once. Each variant first passes the outcome to
 * FormUtils.throwIfFailed.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

public final class StateUpdateLambda extends ArityContinuation implements TwoArgFunction {
   public final int variant;
   public final MutableState result;
   public final MutableState input;

   public StateUpdateLambda(MutableState result, MutableState input, Continuation continuation, int variant) {
      super(2, continuation);
      this.variant = variant;
      this.result = result;
      this.input = input;
   }

   @Override
   public final Continuation create(Object receiver, Continuation continuation) {
      int variant = this.variant;
      MutableState input = this.input;
      MutableState result = this.result;
      switch (variant) {
         case 0:
            return new StateUpdateLambda(result, input, continuation, 0);
         case 1:
            return new StateUpdateLambda(result, input, continuation, 1);
         default:
            return new StateUpdateLambda(result, input, continuation, 2);
      }
   }

   @Override
   public final Object invoke(Object receiver, Object continuation) {
      int variant = this.variant;
      UnitValue unit = UnitValue.INSTANCE;
      CoroutineScope2 scope = (CoroutineScope2)receiver;
      Continuation next = (Continuation)continuation;
      switch (variant) {
         case 0:
            ((StateUpdateLambda)this.create(scope, next)).invokeSuspend(unit);
            return unit;
         case 1:
            ((StateUpdateLambda)this.create(scope, next)).invokeSuspend(unit);
            return unit;
         default:
            ((StateUpdateLambda)this.create(scope, next)).invokeSuspend(unit);
            return unit;
      }
   }

   @Override
   public final Object invokeSuspend(Object outcome) {
      int variant = this.variant;
      boolean flag = true;
      UnitValue unit = UnitValue.INSTANCE;
      ValueHolder3 input = this.input;
      MutableState result = this.result;
      switch (variant) {
         case 0:
            FormUtils.throwIfFailed(outcome);
            // Variant 0: the result becomes true exactly when the input event's text is non-empty,
            // so "ab" gives true and "" gives false.
            result.setValue(((Event)input.getValue()).data.text.length() <= 0 ? false : flag);
            return unit;
         case 1:
            FormUtils.throwIfFailed(outcome);
            Collection value = (Collection)input.getValue();
            // Variant 1: the result is true for a null or empty collection and false once the
            // collection holds an element.
            result.setValue(value != null && !value.isEmpty() ? false : flag);
            return unit;
         default:
            FormUtils.throwIfFailed(outcome);
            float spacing = TabPanelKt.tabSpacing;
            // Variant 2: the result set is replaced by whatever AccountLookup.withItem returns for
            // the current set and the input string.
            result.setValue(AccountLookup.withItem((Set)result.getValue(), (String)input.getValue()));
            return unit;
      }
   }
}
