/*
 * Static wrapper that parses a comma-separated language-tag string into an Android LocaleList.
 */
package unnamed;

import android.os.LocaleList;

public abstract class LocaleListHelper {
    public static LocaleList forLanguageTags(String languageTags) {
        return android.os.LocaleList.forLanguageTags(languageTags);
    }
}
