/*
 * Turns an API JSON response into a result according to kind. Kind 0 reads the
 * notification_category object into NotificationPreferences; any other kind reports whether status
 * is "success". Both kinds first require error code 3000. Otherwise they throw an ApiException
 * that carries the response message, or a localized fallback when the response has none.
 */
package unnamed;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class NotificationCategoryParser extends ErrorDataHolder {
    public final int kind;

    public NotificationCategoryParser(int i) {
        this.kind = i;
    }

    @Override // unnamed.ErrorDataHolder
    public final Object parseResponse(JSONObject jSONObject, ResponseContext context) throws JSONException, ApiException {
        switch (this.kind) {
            case 0:
                Logger5 logger5 = ConverterRegistry2.defaultLogger;
                int errorCode = ApiResponseParser.getErrorCode(jSONObject);
                // 3000 is the only code accepted; any other code ends parsing with an ApiException
                // whose detail text includes the code.
                if (errorCode != 3000) {
                    String optString = jSONObject.optString("message", CreatorApiClient.getResourceBundle().getString("an_error_has_occured"));
                    Objects.requireNonNull(optString);
                    throw new ApiException(optString, StringFormatter.concat(errorCode, "Error code: "), 5, 8);
                }
                JSONObject optJSONObject = jSONObject.optJSONObject("notification_category");
                // A response with code 3000 but no category object is still reported as an error.
                if (optJSONObject == null) {
                    throw new ApiException(ErrorMessages.getStringResource("an_error_has_occured"), "Notification category key not found", 5, 8);
                }
                NotificationPreferences preferences = new NotificationPreferences();
                // Each preference is set only when its key is present, so a missing key leaves
                // whatever NotificationPreferences holds by default.
                Boolean optBoolean = ApiResponseParser.optBoolean("record_mentions", optJSONObject);
                if (optBoolean != null) {
                    preferences.setPreference(SessionRequest.RECORD_MENTIONS, optBoolean.booleanValue());
                }
                Boolean optBoolean2 = ApiResponseParser.optBoolean("approval_workflow", optJSONObject);
                if (optBoolean2 != null) {
                    preferences.setPreference(SessionRequest.APPROVAL, optBoolean2.booleanValue());
                }
                Boolean optBoolean3 = ApiResponseParser.optBoolean("blueprint", optJSONObject);
                if (optBoolean3 != null) {
                    preferences.setPreference(SessionRequest.BLUE_PRINT_TRANSITION, optBoolean3.booleanValue());
                }
                return preferences;
            default:
                Logger5 logger52 = ConverterRegistry2.defaultLogger;
                int errorCode2 = ApiResponseParser.getErrorCode(jSONObject);
                if (errorCode2 != 3000) {
                    String optString2 = jSONObject.optString("message", CreatorApiClient.getResourceBundle().getString("an_error_has_occured"));
                    Objects.requireNonNull(optString2);
                    throw new ApiException(optString2, StringFormatter.concat(errorCode2, "Error code: "), 5, 8);
                }
                // Only the exact text "success" gives true; a missing status reads as an empty
                // string and gives false.
                return Boolean.valueOf(MediaUtils2.areEqual(jSONObject.optString("status"), "success"));
        }
    }
}
