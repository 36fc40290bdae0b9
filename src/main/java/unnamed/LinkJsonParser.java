/*
 * Parses a JSON response into a new AccountSession, falling back to the previous session when a
 * field is missing. display_name and language override the previous values when present. use_cases
 * is required, and each entry becomes an AIAppCreationUseCase with a mandatory non-empty title and
 * an optional description. The previous session's extras are carried over, or a new empty list is
 * used when there is no previous session.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LinkJsonParser extends JsonParser {
    public final boolean appendUseCases;
    public final AccountSession previous;
    public final ArityContinuation config;

    public LinkJsonParser(ArityContinuation config, AccountSession previous, boolean z) {
        super();
        this.config = config;
        this.previous = previous;
        this.appendUseCases = z;
    }

    public LinkJsonParser(ArityContinuation config, AccountSession previous) {
        this(config, previous, false);
    }

    @Override
    public final Object parseResponse(int i, JSONObject jsonObject) throws JSONException, ApiException {
        ArrayList arrayList;
        String str;
        AccountSession accountSession = this.previous;
        // The previous session may be null, in which case the display name and language fallbacks
        // are null.
        String str2 = accountSession != null ? accountSession.displayName : null;
        String str3 = accountSession != null ? accountSession.language : null;
        String string = jsonObject.has("display_name") ? jsonObject.getString("display_name") : str2;
        String str4 = str3;
        ArrayList arrayList2 = null;
        if (jsonObject.has("use_cases")) {
            JSONArray jsonArray = jsonObject.getJSONArray("use_cases");
            ArrayList arrayList3 = new ArrayList();
            int length = jsonArray.length();
            for (int i2 = 0; i2 < length; i2++) {
                JSONObject jSONObject = jsonArray.getJSONObject(i2);
                if (jSONObject.has("title")) {
                    arrayList = arrayList3;
                    str = jSONObject.getString("title");
                } else {
                    arrayList = arrayList3;
                    str = null;
                }
                String string2 = jSONObject.has("description") ? jSONObject.getString("description") : null;
                // A missing or empty title aborts the whole parse with an ApiException carrying
                // the localized an_error_has_occured message.
                if (str == null || str.length() == 0) {
                    throw new ApiException(ObjectUtils.getStringResource("an_error_has_occured"), "Title is not found in use case", 2, 8);
                }
                arrayList.add(new AIAppCreationUseCase(str, string2));
                arrayList3 = arrayList;
            }
            arrayList2 = arrayList3;
        }
        if (jsonObject.has("language")) {
            str4 = jsonObject.getString("language");
        }
        // This check runs after the fallbacks are applied. A response without display_name still
        // passes if the previous session has a non-empty name, but a missing or empty use_cases
        // array always fails.
        if (string == null || string.length() == 0 || arrayList2 == null || arrayList2.isEmpty()) {
            throw new ApiException(ObjectUtils.getStringResource("an_error_has_occured"), "LinkName, DisplayName or UseCases is not found in response", 2, 8);
        }
        List useCases;
        // When appendUseCases is true, the parsed list alone is used. When it is false, the parsed
        // entries are added to the previous session's own list object, which is modified in place
        // and shared with the new session, or to a new list if there is none.
        if (this.appendUseCases) {
            useCases = arrayList2;
        } else {
            if (accountSession == null || (useCases = accountSession.useCases) == null) {
                useCases = new ArrayList();
            }
            useCases.addAll(arrayList2);
        }
        return new AccountSession(this.config, string, str4, useCases, accountSession != null ? accountSession.extras : new ArrayList<>());
    }
}
