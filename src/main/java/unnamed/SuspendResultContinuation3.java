/*
 * Resumes a suspended insertHtml call on the editor: invokeSuspend records the result, sets the
 * sign bit of label to mark a resumption, and calls insertHtml again with itself as the
 * continuation.
 */
package unnamed;

public final class SuspendResultContinuation3 extends ContinuationImpl2 {

   public RichTextEditor savedEditor;
   public String savedText;
   public Object result;
   public int label;
   public final RichTextEditor editor;


   public SuspendResultContinuation3(RichTextEditor editor, ContinuationImpl2 completion) {
      super(completion);
      this.editor = editor;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.editor.insertHtml(null, this);
   }
}
