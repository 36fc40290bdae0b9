/*
 * Acts as a one-argument callback whose behaviour depends on kind. Kind 0 handles an
 * ActivityResult for the form screen. Any other kind treats its argument as a checkbox state and
 * adds or removes the field's name in the screen's selectedNames. Both paths return
 * UnitValue.INSTANCE.
 */
package unnamed;

import com.zoho.creator.framework.model.components.form.ZCField;
import android.content.Intent;
import androidx.activity.result.ActivityResult;
import kotlin.jvm.functions.Function1;
import com.zoho.creator.ui.form.FormFragment;

public final class FormActionHandler2 implements UnaryFunction, Function1<Object, Object> {
    public final int kind;
    public final FormFragment formScreen;
    public final ZCField item;

    public FormActionHandler2(final int kind, final ZCField item, final FormFragment formScreen) {
        this.kind = kind;
        this.formScreen = formScreen;
        this.item = item;
    }

    @Override
    public final Object invoke(final Object o) {
        final int i = this.kind;
        // -1 means no entry number was received and is kept unless a usable DeletedEntry extra is
        // read.
        int intExtra = -1;
        final UnitValue unit = UnitValue.INSTANCE;
        final ZCField item = this.item;
        final FormFragment formScreen = this.formScreen;
        switch (i) {
            default: {
                final String name = item.getFieldName();
                // The argument must be a non-null Boolean; anything else fails at this cast or
                // unboxing.
                final boolean checked = (Boolean) o;
                final StateSet selectedNames = formScreen.selectedNames;
                if (checked) {
                    selectedNames.add(name);
                } else {
                    selectedNames.remove(name);
                }
                return (Object) unit;
            }
            case 0: {
                final ActivityResult activityResult = (ActivityResult) o;
                final FormFragment companion = FormFragment.Companion;
                final int resultCode = activityResult.getResultCode();
                // While the screen is in transition, only a result code of -1 with data can carry
                // an entry number back.
                if (formScreen.isInTransition) {
                    if (resultCode == -1) {
                        final Intent data = activityResult.getData();
                        if (data != null) {
                            // A missing extra also yields -1, which falls through to hiding the
                            // progress indicator.
                            intExtra = data.getIntExtra("DeletedEntry", -1);
                        }
                    }
                    if (intExtra != -1) {
                        formScreen.applyFieldChange(item, intExtra);
                    } else {
                        FormActionCallbacks.setProgressVisible(formScreen, false, 3);
                    }
                } else {
                    // Outside a transition the progress indicator is hidden first, then the result
                    // code chooses between entering the loading state on -1 and finishing the host
                    // activity on 28; other codes do nothing more.
                    FormActionCallbacks.setProgressVisible(formScreen, false, 3);
                    if (resultCode == -1) {
                        formScreen.setLoadingState(true);
                    } else if (resultCode == 28) {
                        formScreen.getHostActivity().finish();
                    }
                }
                return (Object) unit;
            }
        }
    }
}
