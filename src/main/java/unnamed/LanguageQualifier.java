/*
 * Value object for a language resource qualifier: equality requires the exact same class and equal
 * language strings, hashCode follows the language string, and toString wraps the language in a
 * readable label.
 */
package unnamed;

public final class LanguageQualifier implements ResourceQualifier {
    public final String language;

    public LanguageQualifier(String language) {
        // Calling getClass on a null language throws NullPointerException, so language is never
        // null and hashCode can call it directly.
        language.getClass();
        this.language = language;
    }

    @Override
    public final boolean equals(Object obj) {
        Class klass;
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            klass = obj.getClass();
            if (LanguageQualifier.class != klass) {
                boolean isEqual = false;
                return isEqual;
            }
            LanguageQualifier that = (LanguageQualifier) obj;
            boolean languagesEqual = MediaUtils2.areEqual(this.language, that.language);
            return languagesEqual;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String language = this.language;
        return language.hashCode();
    }

    @Override
    public final String toString() {
        return StringFormatter.concat("LanguageQualifier(language='", this.language, "')");
    }
}
