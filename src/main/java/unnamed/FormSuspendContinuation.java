/*
 * Continuation that re-enters a payment panel's task after a suspension point.
 */
package unnamed;

import com.zoho.creator.ui.form.PaymentPanel;

public final class FormSuspendContinuation extends ContinuationImpl2 {
    public PaymentPanel savedPanel;
    public int label;
    public Object result;
    public final PaymentPanel panel;

    public FormSuspendContinuation(PaymentPanel paymentPanel, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.panel = paymentPanel;
    }

    @Override // unnamed.ContinuationImpl2
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed result and sets the sign bit of label before calling
        // panel.executeTask again with this object, so that method gets back its saved state and
        // result.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.panel.executeTask(0, this);
    }
}
