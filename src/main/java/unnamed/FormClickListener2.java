/*
 * Sends a click to one of two FormFieldCallback actions, chosen by the int given at construction.
 */
package unnamed;

import android.view.View;

import com.zoho.creator.ui.form.FormFieldCallback;

public final class FormClickListener2 implements View.OnClickListener {

    public final FormFieldCallback form;
    public final int action;

    public FormClickListener2(FormFieldCallback form, int i) {
        this.action = i;
        this.form = form;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        FormFieldCallback form = this.form;
        switch (action) {
            case 0:
                form.animateOut();
                break;
            default:
                // The decrement happens before the test, so only the click that takes dialogCount
                // from 1 to 0 calls redirectOrFinish; from 0 the count drops to -1 and nothing
                // runs.
                if (--form.dialogCount == 0) {
                    form.redirectOrFinish();
                }
                break;
        }
    }
}
