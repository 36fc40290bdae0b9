/*
 * Two-argument composable callback that redraws a loader dialog from the stored loader type,
 * message and dismiss action. The first argument is cast to the Composer, and the second is only
 * checked as an Integer.
 */
package unnamed;

import com.zoho.creator.ui.base.compose.common.ui.components.ZCLoaderType;
import com.zoho.creator.ui.base.compose.common.ui.components.ZCProgressDialogKt;

public final class ProgressDialogLambda implements Function2 {
    public final int variant;
    public final ZCLoaderType loaderType;
    public final String message;
    public final Function0 onDismissRequest;

    public ProgressDialogLambda(ZCLoaderType loaderType, String message, Function0 onDismissRequest, int flags, int variant) {
        this.variant = variant;
        this.loaderType = loaderType;
        this.message = message;
        this.onDismissRequest = onDismissRequest;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        Function0 function0 = this.onDismissRequest;
        String str = this.message;
        ZCLoaderType zCLoaderType = this.loaderType;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Both branches make the same ZCLoaderDialog call with the constant
        // updateChangedFlags(55), so the variant value does not change what is drawn.
        switch (variant) {
            case 0:
                ZCProgressDialogKt.ZCLoaderDialog(zCLoaderType, str, function0, composer, ComposeUtils.updateChangedFlags(55));
                return unit;
            default:
                ZCProgressDialogKt.ZCLoaderDialog(zCLoaderType, str, function0, composer, ComposeUtils.updateChangedFlags(55));
                return unit;
        }
    }
}
