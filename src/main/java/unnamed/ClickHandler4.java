/*
 * Handles a click by switching on the action number fixed at construction, with the confirmed flag
 * choosing between two branches of each case. The five Object slots change meaning per case and
 * are cast inside onClick, so a caller must pass objects of the types that case expects or the
 * click throws ClassCastException. Action 0 drives a notification-permission prompt. Action 1 and
 * every other action open a space-list sheet when confirmed, and otherwise report a null selection
 * (or, in the default case, may show a profile popup instead).
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.permissions.NotificationPermissionUtil;
import com.zoho.creator.ui.base.permissions.NotificationPermissionUtil$requestNotificationPermission$callback$1;

import java.util.List;
import java.util.Objects;

public final class ClickHandler4 implements View.OnClickListener {
    /**
     * 0 and 1 select their own cases; any other value falls into the default case.
     */
    public final int action;
    /**
     * Fixed for the life of the listener, so one instance takes the same branch on every click.
     */
    public final boolean confirmed;
    /**
     * host, target, payload, config and listener are untyped; their constructor order must match
     * the casts in the chosen case.
     */
    public final Object host;
    public final Object target;
    public final Object payload;
    public final Object config;
    public final Object listener;

    public ClickHandler4(int action, Object host, Object target, Object payload, Object config, Object listener, boolean confirmed) {
        this.action = action;
        this.confirmed = confirmed;
        this.host = host;
        this.target = target;
        this.payload = payload;
        this.config = config;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        boolean confirmed = this.confirmed;
        switch (action) {
            case 0: {
                Activity activity = (Activity) host;
                androidx.fragment.app.o fragment = (androidx.fragment.app.o) target;
                PermissionLauncher launcher = (PermissionLauncher) payload;
                BaseDialog dialog = (AlertDialogHolder) config;
                NotificationPermissionUtil$requestNotificationPermission$callback$1 permissionCallback = (NotificationPermissionUtil$requestNotificationPermission$callback$1) listener;
                // The request is issued before the dialog is dismissed, with true as its last
                // argument.
                if (confirmed) {
                    NotificationPermissionUtil.requestNotificationPermission(launcher, activity, fragment, true);
                    dialog.dismiss();
                } else {
                    // Only a ZCBaseActivity gets the callback and request code 112 stored on it;
                    // any other Activity still opens settings but has nothing stored.
                    if (activity instanceof ZCBaseActivity) {
                        ZCBaseActivity baseActivity = (ZCBaseActivity) activity;
                        baseActivity.permissionCallback = permissionCallback;
                        baseActivity.permissionRequestCode = 112;
                    }
                    // The app-details settings screen for this package is started from the
                    // fragment, so Android delivers its result to that fragment under request code
                    // 9341.
                    fragment.startActivityForResult(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + activity.getPackageName())), 9341);
                }

                return;
            }
            case 1: {
                DashboardBottomBarController dashboardBottomBarController = (DashboardBottomBarController) host;
                ToolbarOptions spaceData = (ToolbarOptions) target;
                List spaces2 = (List) payload;
                MenuType bottomSheetConfig = (MenuType) config;
                DashboardBottomBarController$initializeBottomSheetConfig$1 callback = (DashboardBottomBarController$initializeBottomSheetConfig$1) listener;
                if (confirmed) {
                    FragmentActivity fragmentActivity1 = dashboardBottomBarController.activity;
                    SectionListViewModel viewModel = dashboardBottomBarController.viewModel;
                    AbstractConfig source = viewModel.sectionSource;
                    ComponentsSchemaParentEntry selection = null;
                    // A selection is recovered only from a DataSourceWrapper source; any other
                    // source leaves it null for the sheet.
                    if (source instanceof DataSourceWrapper) {
                        selection = ((DataSourceWrapper) source).findEntry();
                    }

                    DataLoadViewModel dashbaordviewModel = viewModel.sectionViewModel;
                    ResultChannel resultChannel = null;
                    // A missing section view model gives a null notificationSource instead of
                    // failing.
                    if (dashbaordviewModel != null) {
                        resultChannel = dashbaordviewModel.resourceState;
                    }

                    FooterConfig bottomSheetConfig2 = new FooterConfig(bottomSheetConfig);

                    // These getClass calls serve only as null checks: a null parent view or space
                    // list throws NullPointerException before the fragment is built.
                    dashboardBottomBarController.navigationIconLayoutParent.getClass();
                    spaces2.getClass();
                    SpaceListBottomSheetFragment fragment = new SpaceListBottomSheetFragment();
                    fragment.spaceData = spaceData;
                    fragment.spaces = spaces2;
                    fragment.spaceSelection = selection;
                    fragment.notificationSource = resultChannel;
                    // The fragment is configured by direct field writes before show, and this path
                    // always turns the footer on.
                    fragment.showFooter = true;
                    fragment.bottomSheetConfig = bottomSheetConfig2;
                    fragment.callbacks = callback;
                    fragment.show(fragmentActivity1.getSupportFragmentManager(), "SpaceListBottomSheetFragment");
                } else {
                    // Declining reports that no space was chosen by passing null.
                    callback.onSpaceSelected(null);
                }

                return;
            }
            default: {
                // viewModel and activity are read from the presenter here instead of being passed
                // in the slots.
                BottomBarPresenter dashboardBottomBarPresenter = (DashboardBottomBarPresenter) host;
                SectionListViewModel viewModel = dashboardBottomBarPresenter.viewModel;
                FragmentActivity fragmentActivity = dashboardBottomBarPresenter.activity;
                ToolbarOptions spaceData = (ToolbarOptions) target;
                List spaces2 = (List) payload;
                MenuType actionConfig = (MenuType) config;
                ItemCallback actionCallback = (ItemCallback) listener;
                if (confirmed) {
                    AppDetails zcApp = viewModel.zcApp;
                    // Null check on zcApp before it reaches the ActionSheetFragment constructor.
                    zcApp.getClass();
                    AbstractConfig source = viewModel.sectionSource;
                    ComponentsSchemaParentEntry selection = null;
                    if (source instanceof DataSourceWrapper) {
                        selection = ((DataSourceWrapper) source).findEntry();
                    }

                    FooterConfig actionConfig2 = new FooterConfig(actionConfig);
                    spaces2.getClass();
                    ActionSheetFragment fragment1 = new ActionSheetFragment(zcApp, spaceData, spaces2, selection, actionConfig2);
                    // The item callback goes into the field named sheetConfig.
                    fragment1.sheetConfig = actionCallback;
                    // Uses the same fragment tag as action 1.
                    fragment1.show(fragmentActivity.getSupportFragmentManager(), "SpaceListBottomSheetFragment");
                } else if (viewModel.sectionState.showProfile) {
                    AppDetails appDetails = Objects.requireNonNull(viewModel.zcApp);
                    PopupDialogFragment fragment2 = new PopupDialogFragment(appDetails);
                    fragment2.show(fragmentActivity.getSupportFragmentManager(), "ProfilePopup");
                } else {
                    actionCallback.onSpaceSelected(null);
                }

                return;
            }
        }
    }
}
