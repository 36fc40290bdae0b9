/*
 * Holds locale parts. Language, script and country must be non-null, and the constructor leaves
 * extensions null and hasHeader false.
 */
package unnamed;

import java.util.List;

public final class LocaleTag {
    public List extensions;
    public final String language;
    public final String script;
    public final String country;
    public boolean hasHeader;
    public final String variant;

    public LocaleTag(String language, String script, String country, String variant) {
        ObjectUtils.requireNonNulls(language, script, country);
        this.language = language;
        this.script = script;
        this.country = country;
        // A null variant stays null; otherwise hyphens become underscores, so "a-b" becomes "a_b".
        this.variant = variant != null ? StringUtils.replace(variant, "-", "_") : variant;
    }
}
