/*
 * Value object describing a version mismatch for one file: the found and expected versions,
 * optional compiler and language versions, the file path and a class identifier. Equality, hashing
 * and the string form cover all six fields. Only compilerVersion and languageVersion may be null.
 */
package unnamed;

public final class IncompatibleVersionErrorData {

    public final Object actualVersion;
    public final Object compilerVersion;
    public final Object languageVersion;
    public final VersionInfo expectedVersion;
    public final String filePath;
    public final PlatformClassId classId;

    public IncompatibleVersionErrorData(Object actualVersion, Object compilerVersion, VersionInfo languageVersion, VersionInfo expectedVersion, String filePath, PlatformClassId classId) {
        this.actualVersion = actualVersion;
        this.compilerVersion = compilerVersion;
        this.languageVersion = languageVersion;
        this.expectedVersion = expectedVersion;
        this.filePath = filePath;
        this.classId = classId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof IncompatibleVersionErrorData) {
            IncompatibleVersionErrorData that = (IncompatibleVersionErrorData) other;
            // compilerVersion and languageVersion use a null-tolerant comparison, while the other
            // four fields are dereferenced directly and so must be non-null on both sides.
            if (this.actualVersion.equals(that.actualVersion) && MediaUtils2.areEqual(this.compilerVersion, that.compilerVersion) && MediaUtils2.areEqual(this.languageVersion, that.languageVersion) && this.expectedVersion.equals(that.expectedVersion) && this.filePath.equals(that.filePath) && this.classId.equals(that.classId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int result = (this.actualVersion.hashCode()) * 31;
        int val;
        if (compilerVersion == null) {
            val = 0;
        } else {
            val = compilerVersion.hashCode();
        }
        int hashCode = (result + val) * 31;
        Object obj = languageVersion;
        if (obj != null) {
            val = obj.hashCode();
        } else {
            val = 0;
        }
        return this.classId.hashCode() + BaseRequestBuilder.hashWithString((expectedVersion.hashCode() + (hashCode + val) * 31) * 31, 31, this.filePath);
    }

    @Override
    public final String toString() {
        return "IncompatibleVersionErrorData(actualVersion=" + actualVersion + ", compilerVersion=" + compilerVersion + ", languageVersion=" + languageVersion + ", expectedVersion=" + expectedVersion + ", filePath=" + filePath + ", classId=" + classId + ")";
    }
}
