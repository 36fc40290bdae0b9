/*
 * Restart lambda for the composable AnnotationActionsMenu. Each invoke casts the first argument to
 * Composer, null-checks the Integer second argument and re-renders the menu with the stored
 * context and both callbacks, passing changed flags built from 1.
 */
package unnamed;

import android.content.Context;

import com.zoho.creator.ui.ar.AnnotationActionsMenuKt;

public final class ArSessionInvoker implements Function2 {
    public final Context context;
    public final Function0 dismissCallback;
    public final Function0 uploadCallback;

    public ArSessionInvoker(Context context, Function0 function0, Function0 function02, int i) {
        this.context = context;
        this.uploadCallback = function0;
        this.dismissCallback = function02;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        AnnotationActionsMenuKt.AnnotationActionsMenu(this.context, this.uploadCallback, this.dismissCallback, composer, ChangedFlagsHelper.updateChangedFlags(1));
        return UnitValue.INSTANCE;
    }
}
