/*
 * A no-argument callback whose action code chooses between two steps on the popup dialog held by
 * its ActionHost. Code 0 shows a notification list bottom sheet and dismisses the dialog. Any
 * other code starts DashboardOptionsActivity. Both return Unit.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.zoho.creator.app.DashboardOptionsActivity;
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCAppBasedContainerHelper;

public final class NotificationOrOptionsAction implements Function0 {
    public final int action;
    public final ActionHost host;

    public NotificationOrOptionsAction(ActionHost actionHost, int i) {
        this.action = i;
        this.host = actionHost;
    }

    @Override
    public final Object invoke() {
        int action = this.action;
        Unit unit = Unit.INSTANCE;
        ActionHost actionHost = this.host;
        switch (action) {
            case 0: {
                NotificationListBottomSheet notificationListBottomSheet = new NotificationListBottomSheet();
                // actionHost.value must hold a PopupDialogFragment, or this cast fails.
                PopupDialogFragment launcher = (PopupDialogFragment) actionHost.value;
                // The sheet goes on the dialog's parent fragment manager, so it is not a child of
                // the dialog dismissed next.
                notificationListBottomSheet.show(launcher.getParentFragmentManager(), "notificationListBottomSheet");
                launcher.dismiss();
                return unit;
            }
            default: {
                PopupDialogFragment launcher = (PopupDialogFragment) actionHost.value;
                Context uContext = launcher.requireContext();
                uContext.getClass();
                int stable = DashboardOptionsActivity.stableFlag;
                Intent intent = new Intent(uContext, (Class<?>) DashboardOptionsActivity.class);
                intent.putExtra("LOAD_SCREEN", 2);
                intent.putExtra("FROM_COMPONENTS", true);
                // A context that implements ZCAppBasedContainerHelper can prepare the intent
                // before launch.
                if (uContext instanceof ZCAppBasedContainerHelper) {
                    ((ZCAppBasedContainerHelper) uContext).prepareIntent(intent);
                }
                launcher.startActivity(intent);
                return unit;
            }
        }
    }
}
