/*
 * Resumption state for EditorState.update. On resume it records the result, sets the sign bit of
 * label and re-enters update on the owning state with itself. update can then recognise the
 * resumed call from the flagged label.
 */
package unnamed;

public final class EditorStateContinuation extends ContinuationImpl2 {
   public Object result;
   public EditorState source;
   public int label;
   public final EditorState owner;

   public EditorStateContinuation(EditorState owner, ContinuationImpl2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      var currentLabel = this.label;
      this.label = currentLabel | Integer.MIN_VALUE;
      return this.owner.update(this);
   }
}
