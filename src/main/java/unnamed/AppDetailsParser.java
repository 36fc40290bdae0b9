/*
 * Builds an AppDetails value from the "app_details" object of a JSON element, pairing it with the
 * owner id and account session given to the constructor. Missing colors fall back to defaults. The
 * icon text comes from "app_icon_name" or, if that key is absent, from initials of the session's
 * account name. The icon type is taken from "app_icon_type" only when it parses to one of a few
 * allowed numbers.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppDetailsParser extends JsonParser {
    public final String ownerId;
    public final AccountSession source;

    public AppDetailsParser(String userId, AccountSession source) {
        // The getClass() calls act as null checks, so a null user id or session throws
        // NullPointerException here rather than later during parsing.
        userId.getClass();
        source.getClass();
        this.ownerId = userId;
        this.source = source;
    }

    @Override
    public final Object parseAppDetails(int i, JSONObject appObject) throws JSONException {
        JSONObject appDetailsJson = appObject.getJSONObject("app_details");
        String linkName = appDetailsJson.getString("link_name");
        // Only the link name is required; getString throws JSONException if it is missing. The
        // background defaults to ColorPalettes.getDarkColor(1) and the foreground to white
        // "#FFFFFF".
        String bgColor = appDetailsJson.optString("background_color", ColorPalettes.getDarkColor(1));
        String fgColor = appDetailsJson.optString("foreground_color", "#FFFFFF");
        String appIconText;
        if (appDetailsJson.has("app_icon_name")) {
            appIconText = appDetailsJson.getString("app_icon_name");
        } else {
            // Initials from the first and another non-empty word of the account name
            String sourceName = this.source.name;
            sourceName.getClass();
            // Builds initials from the trimmed name split on spaces. The loop below skips empty
            // entries when it looks for the last word. With no words at all the initials are
            // empty.
            List words = StringUtils.split(StringUtils.trim(sourceName).toString(), new String[]{" "}, 0, 6);
            String initials;
            if (words.size() == 1) {
                initials = StringUtils.take(2, (String) words.get(0));
            } else if (words.size() > 1) {
                String firstWord = (String) words.get(0);
                // Walks the words from the end to find the last non-empty one. Because the first
                // word is part of that walk, ["Ann", ""] gives lastWord "Ann" and initials "AA".
                // If every word is empty the candidate is null and words.get(1) is used instead.
                Iterator iterator = CollectionUtils.reversed(words).iterator();
                Object candidate;
                do {
                    if (!iterator.hasNext()) {
                        candidate = null;
                        break;
                    }
                    candidate = iterator.next();
                } while (((String) candidate).length() <= 0);
                String lastWord = (String) candidate;
                if (lastWord == null) {
                    lastWord = (String) words.get(1);
                }
                // Example: "Jane Mary Doe" gives "J" + "D" = "JD". If one side is empty, up to two
                // characters of the other side are used instead. If both are empty the result is
                // "".
                if (firstWord.length() > 0 && lastWord.length() > 0) {
                    initials = firstWord.substring(0, 1).concat(lastWord.substring(0, 1));
                } else if (firstWord.length() > 1) {
                    initials = StringUtils.take(2, firstWord);
                } else if (lastWord.length() > 1) {
                    initials = StringUtils.take(2, lastWord);
                } else {
                    initials = "";
                }
            } else {
                initials = "";
            }
            // Locale.ROOT keeps the upper-casing independent of the device locale, so
            // locale-specific rules such as Turkish dotted i do not change the initials.
            appIconText = initials.toUpperCase(Locale.ROOT);
        }
        int logoType = ApiResponseParser.parseLogoType(appDetailsJson.optString("logo_preference", ""));
        // The icon type defaults to 3. A parsed value is kept only if it is 1, 3, 4 or 5. For
        // example "4" gives 4, while "2" or a non-numeric string such as "x" leaves it at 3.
        int i2 = 3;
        if (appDetailsJson.has("app_icon_type")) {
            String iconTypeRaw = appDetailsJson.getString("app_icon_type");
            iconTypeRaw.getClass();
            Integer validType = StringUtils2.toIntOrNull(10, iconTypeRaw);
            if (validType == null) {
                validType = 3;
            }
            if (validType == 1 || validType == 3 || validType == 4 || validType == 5) {
                i2 = validType;
            }
        }
        // Null checks on the values passed to AppDetails. The account name comes from the session,
        // not from the JSON.
        linkName.getClass();
        String accountName = this.source.name;
        bgColor.getClass();
        fgColor.getClass();
        return new AppDetails(this.ownerId, linkName, accountName, i2, appIconText, bgColor, fgColor, logoType);
    }
}
