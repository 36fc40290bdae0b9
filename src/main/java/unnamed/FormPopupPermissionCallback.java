/*
 * Opens a form screen as a popup for one record once permission is granted, and does nothing on
 * denial. onPermissionGranted reads the activity and report from the owner's launch context and
 * fills an Intent with record and report extras. It then registers a component session and starts
 * the activity for a result through the owner.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.zoho.creator.ui.base.ZCBaseDelegate;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback;
import com.zoho.creator.ui.base.interfaces.FormModuleUIHelper;
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement;
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCAppBasedContainerHelper;

public final class FormPopupPermissionCallback implements AppPermissionRequestCallback {
	public final CalendarDataGuard owner;
	public final FieldInfo record;

	public FormPopupPermissionCallback(CalendarDataGuard calendarDataGuard, FieldInfo fieldInfo) {
		this.owner = calendarDataGuard;
		this.record = fieldInfo;
	}

	@Override
	public final void onPermissionDenied() {
	}

	@Override
	public final void onPermissionGranted() {
		CalendarDataGuard calendarDataGuard = this.owner;
		ReportLaunchContext launchContext = calendarDataGuard.launchContext;
		// Both getClass calls throw NullPointerException on a null launch context or record,
		// before any Intent is built.
		launchContext.getClass();
		FieldInfo fieldInfo = this.record;
		fieldInfo.getClass();
		Activity activity = launchContext.activity;
		ComponentType componentType = ComponentType.FORM;
		Intent intent = new Intent(activity, ((FormModuleUIHelper) ZCBaseDelegate.getHelper(FormModuleUIHelper.class)).getFormActivityClass(componentType));
		FieldFormatter fieldFormatter = launchContext.report;
		intent.putExtra("VIEW_LINK_NAME", fieldFormatter.viewLinkName);
		intent.putExtra("FORM_ENTRY_TYPE", 3);
		intent.putExtra("RECORDLINKID", fieldInfo.recordId);
		intent.putExtra("openAsPopup", true);
		// Offline extras are added only when the launching activity's own Intent has
		// OFFLINE_ENTRIES true; the unsynced flag is copied from that same Intent and defaults to
		// false.
		if (activity.getIntent().getBooleanExtra("OFFLINE_ENTRIES", false)) {
			intent.putExtra("OFFLINE_ENTRY_EDIT", true);
			intent.putExtra("RECORDSTATUS", fieldInfo.recordStatus);
			intent.putExtra("IS_OFFLINE_ENTRIES_UNSYNCED", activity.getIntent().getBooleanExtra("IS_OFFLINE_ENTRIES_UNSYNCED", false));
		}
		ZCAppSessionManagement zCAppSessionManagement = ZCAppSessionManagement.INSTANCE;
		ZCAppBasedContainerHelper containerHelper = launchContext.containerHelper;
		String parentSessionId = containerHelper != null ? containerHelper.getSessionId() : null;
		MultiTypeHolder fieldMetaModel = new MultiTypeHolder(fieldFormatter.metaPrimary, fieldFormatter.metaSecondary, Boolean.FALSE, 16);
		String appUniqueId = fieldFormatter.appUniqueId;
		boolean sessionFlag = true;
		ViewComponent viewComponent = new ViewComponent(appUniqueId, componentType, fieldFormatter.linkName, fieldFormatter.displayName);
		// sessionFlag stays true if either the report's flag or the launch context's
		// forceSessionFlag is true; only both false turns it off.
		if (!fieldFormatter.sessionFlag && !launchContext.forceSessionFlag) {
			sessionFlag = false;
		}
		viewComponent.sessionFlag = sessionFlag;
		viewComponent.meta = fieldMetaModel;
		// The session gets the container's session id as parent, or null when there is no
		// container helper, and only the new session's id travels in the Intent.
		intent.putExtra("ZC_COMPONENT_SESSION_ID", zCAppSessionManagement.createSession(viewComponent, parentSessionId).id);
		ZCBaseUtilKt zCBaseUtilKt = ZCBaseUtilKt.INSTANCE;
		intent.putExtra("ZC_SCREEN_TRACKING_ID", ZCBaseUtilKt.getScreenTrackingId(calendarDataGuard.screenSource, calendarDataGuard.screenName));
		// Request code 16 identifies this launch's result to the owner.
		calendarDataGuard.startForResult(intent, 16);
	}
}
