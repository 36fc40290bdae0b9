/*
 * Value object pairing a global and a migration report level with a per-annotation map that the
 * constructor always sets to the shared empty map. equals compares the levels by identity and the
 * maps with equals.
 */
package unnamed;

import java.util.Map;

public final class Jsr305Settings {
    public final ReportLevel globalLevel;
    public final ReportLevel migrationLevel;
    public final Map userDefinedLevels;
    public final boolean isIgnoringAll;

    public Jsr305Settings(ReportLevel globalLevel, ReportLevel migrationLevel) {
        this.globalLevel = globalLevel;
        this.migrationLevel = migrationLevel;
        Map emptyMap = ComposeDefaults.EMPTY_MAP;
        this.userDefinedLevels = emptyMap;
        DispatchingThunk thunk = new DispatchingThunk(this, 21);
        new LazyValue(thunk);
        ReportLevel ignoreLevel = ReportLevel.IGNORE;
        // True only when both levels are IGNORE; a global level of IGNORE with any other migration
        // level gives false.
        this.isIgnoringAll = globalLevel == ignoreLevel && migrationLevel == ignoreLevel;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Jsr305Settings) {
                Jsr305Settings other = (Jsr305Settings) o;
                if (this.globalLevel == other.globalLevel && this.migrationLevel == other.migrationLevel && this.userDefinedLevels.equals(other.userDefinedLevels)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = this.globalLevel.hashCode() * 31;
        ReportLevel migration = this.migrationLevel;
        // A null migrationLevel contributes 0 to the hash, while globalLevel must be non-null
        // here.
        int hash1 = (hash + (migration == null ? 0 : migration.hashCode())) * 31;
        return this.userDefinedLevels.hashCode() + hash1;
    }

    @Override
    public final String toString() {
        return "Jsr305Settings(globalLevel=" + this.globalLevel + ", migrationLevel=" + this.migrationLevel + ", userDefinedLevelForSpecificAnnotation=" + this.userDefinedLevels + ")";
    }
}
