/*
 * Wires each child fragment attached under a host to that host; the host is the single stored
 * object and the type picks which wiring applies. Each case checks the attached fragment's type
 * and does nothing when it does not match. Case 0 can also raise an error when a required listener
 * is missing. Hosts hand over record listeners, callbacks, custom resources or container helpers.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zoho.creator.ui.base.ZCCustomResourcesConfigurationFragment;
import com.zoho.creator.ui.base.ZCFragment;
import com.zoho.creator.ui.base.interfaces.BasicActionFragmentContainerHelper;
import com.zoho.creator.ui.base.views.ZCBottomSheetFragment;
import com.zoho.creator.ui.base.viewutil.BasicActionBottomSheetFragment;
import com.zoho.creator.ui.report.calendarreport.CalendarReportDelegate;
import com.zoho.creator.ui.report.kanban.KanbanReportBaseFragment;
import com.zoho.creator.ui.report.map.ZCMapReportFragment;

public final class FragmentAttachListener implements FragmentAttachHook {
	public final int type;
	public final Object obj;

	public FragmentAttachListener(Object obj, int i) {
		this.type = i;
		this.obj = obj;
	}

	@Override
	public final void onFragmentAttached(FragmentManager fragmentManager, Fragment fragment) {
		int i = this.type;
		Object obj = this.obj;
		switch (i) {
			case 0:
				BasicActionBottomSheetFragment sheet = (BasicActionBottomSheetFragment) obj;
				// There are three paths: a non-ZCFragment is only checked against
				// requiresActionListener; a ZCFragment that implements the listener always
				// receives the sheet's container helper; any other ZCFragment fails when the sheet
				// requires a listener.
				if (!(fragment instanceof ZCFragment)) {
					if (sheet.requiresActionListener(fragment)) {
						StateErrors.raise("The fragment ", fragment.getClass(), " must implement ", BasicActionFragmentContainerHelper.ActionFragmentListener.class, " (or) It should acknowledge its behaviour.");
					}
				} else if (fragment instanceof BasicActionFragmentContainerHelper.ActionFragmentListener) {
					((BasicActionFragmentContainerHelper.ActionFragmentListener) fragment).onBottomSheetCreated(sheet.getFragmentContainerHelper());
				} else if (sheet.requiresActionListener((ZCFragment) fragment)) {
					// Here the named interface comes from ImplementationLoader.classFor, while the
					// error above names the interface class itself.
					StateErrors.raise("The fragment ", fragment.getClass(), " must implement ", ImplementationLoader.instance.classFor(BasicActionFragmentContainerHelper.ActionFragmentListener.class), " (or) It should acknowledge its behaviour.");
				}
				break;
			case 1:
				BasicRecordListBottomSheetFragment recordListener = (BasicRecordListBottomSheetFragment) obj;
				if (fragment instanceof TableListFragment) {
					((TableListFragment) fragment).setRecordListener(recordListener);
				}
				break;
			case 2:
				CalendarReportDelegate delegate = (CalendarReportDelegate) obj;
				// Only title-bar sheets are wired: the calendar delegate serves as their title bar
				// view and, wrapped in DelegatingCallback type 1, as their callback.
				TitleBarSheetFragment titleBarSheetFragment = fragment instanceof TitleBarSheetFragment ? (TitleBarSheetFragment) fragment : null;
				if (titleBarSheetFragment != null) {
					titleBarSheetFragment.titleBarView = delegate;
					titleBarSheetFragment.titleBarCallback = new DelegatingCallback(delegate, 1);
				}
				break;
			case 3:
				ZCCustomResourcesConfigurationFragment kanbanFragment = (KanbanReportBaseFragment) obj;
				ZCCustomResourcesConfigurationFragment configurationFragment = fragment instanceof ZCCustomResourcesConfigurationFragment ? (ZCCustomResourcesConfigurationFragment) fragment : null;
				if (configurationFragment != null) {
					// The configuration fragment is handed the kanban host's customResources.
					configurationFragment.setCustomResources(kanbanFragment.customResources);
				}
				break;
			case 4:
				ZCMapReportFragment mapReportFragment = (ZCMapReportFragment) obj;
				// The map host is the record listener for table lists and, through
				// DelegatingCallback type 3, the callback for any bottom sheet; a fragment of both
				// kinds gets both.
				if (fragment instanceof TableListFragment) {
					((TableListFragment) fragment).setRecordListener(mapReportFragment);
				}
				if (fragment instanceof ZCBottomSheetFragment) {
					((ZCBottomSheetFragment) fragment).sheetCallback = new DelegatingCallback(mapReportFragment, 3);
				}
				break;
			case 5:
				NotificationListBottomSheet notificationSheet = (NotificationListBottomSheet) obj;
				if (fragment instanceof NotificationListFragment) {
					NotificationListFragment notificationListFragment = (NotificationListFragment) fragment;
					// Inside this sheet, the list fragment's own toolbar is turned off and its
					// listener points back at the sheet.
					notificationListFragment.showToolbar = false;
					notificationListFragment.sheetListener = new ServiceHolder(notificationSheet, 1);
				}
				break;
			case 6:
				OfflineSetupSheet offlineSheet = (OfflineSetupSheet) obj;
				if (fragment instanceof OfflineSetupFragment) {
					((OfflineSetupFragment) fragment).setupListener = offlineSheet.offlineSetupListener;
				}
				break;
			default:
				ReportActionBottomSheet actionSheet = (ReportActionBottomSheet) obj;
				if (fragment instanceof ZCFragment) {
					ZCFragment zcFragment = (ZCFragment) fragment;
					if (zcFragment instanceof HistoryView) {
						HistoryView historyView = (HistoryView) zcFragment;
						ActionBarController actionBarController = actionSheet.fragmentContainerHelper;
						// Throws if the action sheet's container helper is still unset when a
						// HistoryView attaches.
						if (actionBarController == null) {
							RuntimeChecks.throwUninitialized("fragmentContainerHelper");
							throw null;
						}
						historyView.setFragmentContainerHelper(actionBarController);
					}
				}
				break;
		}
	}
}
