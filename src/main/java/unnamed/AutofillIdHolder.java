/*
 * Holds an autofill id as a plain Object and turns it back into an AutofillId through
 * AutofillIdCompat.unwrap.
 */
package unnamed;

import android.view.autofill.AutofillId;

public final class AutofillIdHolder {
    public final Object autofillId;

    public AutofillIdHolder(AutofillId autofillId) {
        this.autofillId = autofillId;
    }

    public final AutofillId resolveAutofillId() {
        return AutofillIdCompat.unwrap(this.autofillId);
    }
}
