/*
 * Saves resumption state for FormFragment.collectValidationErrors. invokeSuspend stores the
 * resumed result, sets label's sign bit and calls the method again, passing this continuation.
 */
package unnamed;

import com.zoho.creator.ui.form.FormFragment;

import java.util.List;

public final class FormBindingContinuation extends ContinuationImpl2 {
    public final FormFragment binder;

    public Object result;

    /**
     * formRows holds a list across a suspension of the resumed method.
     */
    public List formRows;

    public int label;

    public FormBindingContinuation(FormFragment formFragment, ContinuationImpl2 continuationImpl) {
        super(continuationImpl);
        this.binder = formFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit set in label is what separates a resumed call from a first call.
        this.label |= Integer.MIN_VALUE;
        return FormFragment.collectValidationErrors(this.binder, null, null, null, this);
    }
}
