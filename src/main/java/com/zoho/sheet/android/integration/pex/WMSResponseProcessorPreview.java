/*
 * Parses a raw sync message into JSON, shows an error snackbar for ERROR or WARNING messages, sets
 * the sync-check waiting timer for the resource, and passes messages that carry both keys "43" and
 * "23" to the response manager of a user profile. handleMessage runs these steps in that fixed
 * order, so the error snackbar is queued before any response update. All view work is posted to
 * the UI thread. The static snackbar field is shared state between the posted runnable and its
 * dismiss button.
 */
package com.zoho.sheet.android.integration.pex;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.view.ViewControllerPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;
import com.zoho.sheet.android.integration.zscomponents.ZSFactoryPreview;

import org.json.JSONException;
import org.json.JSONObject;

public class WMSResponseProcessorPreview {
	/**
	 * The dismiss listener reads this field when it is clicked rather than capturing its own
	 * snackbar, so a click acts on the most recently shown snackbar.
	 */
	static Snackbar errorHandleSnackbar;

	public static void handleSyncResponse(ViewControllerPreview viewController,
			String message, String resourceID) {
		// Passes only the message and resource ID, with the other handleMessage arguments as null.
		handleMessage(viewController, null, null, null, null, message,
				resourceID);
	}

	public static void handleMessage(final ViewControllerPreview viewController,
			String actionsource, String rid, String version,
			String moduleName, Object message, String resourceID) {

		try {
			String data = (String) message;
			// HTML-escaped quotes are turned back into real quotes so the text parses as JSON; for
			// example, {&quot;mt&quot;:&quot;ERROR&quot;} becomes {"mt":"ERROR"}.
			if (data.indexOf("&quot;") != -1) {
				data = data.replaceAll("&quot;", "\"");
			}

			JSONObject wmsessage = new JSONObject(data);
			ZSLoggerPreview.LOGD("WMS", "WMS RESPONSE :- " + data);
			handleError(viewController, wmsessage);
			// The waiting timer is set for every message that parses, whether or not it is an
			// error.
			startWaitingTimer(viewController, resourceID);

			// The keys are built as the strings "43" and "23". The response manager sees the
			// message only when both keys are present.
			if (wmsessage.has(Integer.toString(43))
					&& wmsessage.has(Integer.toString(23))) {
				// The user is taken as the first key of the object under "23", so only one profile
				// receives the update even if that object has several keys.
				String user = wmsessage.getJSONObject(
						Integer.toString(23)).keys().next();
				ZSheetContainerPreview.getUserProfile(user)
						.getResponseManager()
						.updateResponse(viewController, wmsessage);
			}
		} catch (JSONException e) {
			// If parsing fails, the error display, the timer and the response update are all
			// skipped, and the exception is only printed.
			e.printStackTrace();
		}
	}

	public static void handleError(final ViewControllerPreview viewController,
			JSONObject message) throws JSONException {

		// Only message types ERROR or WARNING, compared ignoring case, lead to a snackbar. Any
		// other type, or no "mt" key, returns without doing anything.
		if (message.has("mt")) {
			if (message.getString("mt").equalsIgnoreCase("ERROR")
					|| message.getString("mt").equalsIgnoreCase("WARNING")) {

				String error_str = "";
				if (message.has("mk"))
					error_str = message.getString("mk");

				// Text from the first '#' onward is dropped, so a key such as "abc#12" is looked
				// up as the resource name "abc".
				if (error_str.contains("#")) {
					error_str = error_str.substring(0, error_str.indexOf("#"));
				}
				// Resource names can only be resolved against an activity, so nothing is shown
				// when there is none.
				if(viewController.getGridController().getSheetDetails().getDocumentActivity() != null ){
				int errorKey = viewController.getGridController().getSheetDetails().getDocumentActivity().getResources().getIdentifier(
						error_str, "string",
						viewController.getGridController().getSheetDetails().getDocumentActivity().getPackageName());
				// getIdentifier returns 0 when no string resource has that name, so unknown keys
				// fall back to the generic internal server error text.
				if(errorKey==0){
					errorKey = R.string.Error_Internal_Server;
				}
				// The resource ID is copied into a final local so the anonymous Runnable can read
				// it.
				final int messageStr = errorKey;
				viewController.runOnUiThread(new Runnable() {

					@Override
					public void run() {

						errorHandleSnackbar = ZSFactoryPreview
								.getSnackbar(viewController.getGridController()
										.getSheetLayout(), messageStr,
										R.string.dismiss_label, new View.OnClickListener() {

											@Override
											public void onClick(
													View arg0) {

												errorHandleSnackbar.dismiss();
											}
										}, Snackbar.LENGTH_INDEFINITE);
						errorHandleSnackbar.show();
					}
				});
				}

			}

		}

	}

	private static void startWaitingTimer(final ViewControllerPreview viewController,
			final String resourceID) {
		// A null resourceID skips the timer entirely. Otherwise setWaitingTimer is called on that
		// profile's sync-check timer from the UI thread.
		if (resourceID != null) {
			viewController.runOnUiThread(new Runnable() {

				@Override
				public void run() {

					ZSheetContainerPreview.getUserProfile(resourceID)
							.getSyncCheckTimerImpl()
							.setWaitingTimer(viewController);
				}
			});
		}

	}

}
