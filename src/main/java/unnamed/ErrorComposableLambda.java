/*
 * Holds the arguments of an error composable so that it can be called again with a composer.
 * classId picks ErrorView for 0, ErrorLayout for 1 and ErrorHandler for any other value.
 */
package unnamed;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.compose.common.ui.ZCErrorHandlingKt;
import com.zoho.creator.ui.base.compose.common.ui.components.ZCErrorDisplayKt;

public final class ErrorComposableLambda implements BiArgCallback {
    public final int classId;
    public final Modifier2 modifier;
    public final ErrorDetails retryAction;
    public final AsyncProperties properties;
    public final int changedFlags;

    public ErrorComposableLambda(Modifier2 modifier, ErrorDetails retryAction, AsyncProperties properties, int changedFlags, int classId) {
        this.classId = classId;
        this.modifier = modifier;
        this.retryAction = retryAction;
        this.properties = properties;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        // In every branch the first argument is used as the composer. The second must be an
        // Integer: its value is never read, but a wrong type throws.
        switch (classId) {
            case 0:
                ((Integer) o2).getClass();
                // The low bit is forced on before updateChangedFlags, so a stored 6 is passed as
                // 7. Every branch returns the unit value.
                ZCErrorDisplayKt.ErrorView(modifier, retryAction, properties, (UiComposer) o, ComposeUtils.updateChangedFlags(changedFlags | 1));
                return UnitValue.INSTANCE;
            case 1:
                ((Integer) o2).getClass();
                ZCErrorDisplayKt.ErrorLayout(modifier, retryAction, properties, (UiComposer) o, ComposeUtils.updateChangedFlags(changedFlags | 1));
                return UnitValue.INSTANCE;
            default:
                ((Integer) o2).getClass();
                ZCErrorHandlingKt.ErrorHandler(modifier, retryAction, properties, (UiComposer) o, ComposeUtils.updateChangedFlags(changedFlags | 1));
                return UnitValue.INSTANCE;
        }
    }
}
