/*
 * Suspension frame for FormTemplate.resolve that keeps a String and a TemplateEntry across
 * suspension. On resume it stores the result, sets the label's sign bit and calls resolve again
 * with this frame.
 */
package unnamed;

public final class StateContinuation3 extends Continuation2 {
    public String L$0;
    public TemplateEntry L$1;
    public int label;
    public Object result;
    public final FormTemplate this$0;

    public StateContinuation3(FormTemplate formTemplate, Continuation2 continuation) {
        super(continuation);
        this.this$0 = formTemplate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resolve(null, this);
    }
}
