/*
 * Immutable pair of an application name and a package name, with equality, hashing and text form
 * built from both fields.
 */
package unnamed;

public final class ApplicationInfo2 {
    public final String applicationName;
    public final String packageName;

    public ApplicationInfo2(String applicationName, String packageName) {
        this.applicationName = applicationName;
        this.packageName = packageName;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof ApplicationInfo2 that)) {
                return false;
            }
            // The name goes through MediaUtils2.areEqual, while packageName calls its own equals,
            // so this instance's packageName must not be null here.
            return MediaUtils2.areEqual(this.applicationName, that.applicationName) && this.packageName.equals(that.packageName);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.applicationName.hashCode();
        // Standard 31-multiplier combination: name hash times 31 plus package hash; e.g. hashes 2
        // and 5 give 2*31+5 = 67.
        return this.packageName.hashCode() + (result * 31);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("ApplicationInfo(applicationName=");
        stringBuilder.append(this.applicationName);
        stringBuilder.append(", packageName=");
        return ChildViews.appendAndClose(stringBuilder, this.packageName, ')');
    }
}
