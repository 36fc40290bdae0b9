/*
 * Handles an Event from one of three pickers. It stores the event in resultState, syncs the three
 * mutable states into the view model, writes the event's text into one of the view model's three
 * values, and passes scope and text to onSuccess when one is set. actionId selects the slot: case
 * 0 updates the third value, case 1 the first, and any other id the second.
 */
package unnamed;

public final class StateResultHandler implements UnaryFunction {
   public final int actionId;
   public final FieldValueNode viewModel;
   public final TwoArgFunction onSuccess;
   public final FormField scope;
   public final MutableState resultState;
   public final MutableState loadingState;
   public final MutableState errorState;

   public StateResultHandler(FieldValueNode viewModel, TwoArgFunction onSuccess, FormField scope, MutableState resultState, MutableState loadingState, MutableState errorState, int actionId) {
      this.actionId = actionId;
      this.viewModel = viewModel;
      this.onSuccess = onSuccess;
      this.scope = scope;
      this.resultState = resultState;
      this.loadingState = loadingState;
      this.errorState = errorState;
   }

   @Override
   public final Object invoke(Object value) {
      switch (this.actionId) {
         case 0:
            Event event = (Event)value;
            event.getClass();
            this.resultState.setValue(event);
            // resultState is passed in the same position as the value being written: third here,
            // first in case 1 and second in the default case. The other two states fill the
            // remaining positions.
            ViewMetadataBuilder.syncStates(this.viewModel, this.loadingState, this.errorState, this.resultState);
            AnnotatedString text0 = event.annotatedString;
            this.viewModel.updateThirdValue(text0.text);
            TwoArgFunction onSuccessData = this.onSuccess;
            // onSuccess is optional; when it is null, only the states and the view model change.
            if (onSuccessData != null) {
               onSuccessData.invoke(this.scope, text0.text);
            }

            return Unit.INSTANCE;
         case 1:
            Event event3 = (Event)value;
            event3.getClass();
            this.resultState.setValue(event3);
            ViewMetadataBuilder.syncStates(this.viewModel, this.resultState, this.loadingState, this.errorState);
            AnnotatedString text1 = event3.annotatedString;
            this.viewModel.updateFirstValue(text1.text);
            TwoArgFunction onSuccessData2 = this.onSuccess;
            if (onSuccessData2 != null) {
               onSuccessData2.invoke(this.scope, text1.text);
            }

            return Unit.INSTANCE;
         default:
            Event event4 = (Event)value;
            event4.getClass();
            this.resultState.setValue(event4);
            ViewMetadataBuilder.syncStates(this.viewModel, this.loadingState, this.resultState, this.errorState);
            AnnotatedString text2 = event4.annotatedString;
            this.viewModel.updateSecondValue(text2.text);
            TwoArgFunction onSuccessData4 = this.onSuccess;
            if (onSuccessData4 != null) {
               onSuccessData4.invoke(this.scope, text2.text);
            }

            return Unit.INSTANCE;
      }
   }
}
