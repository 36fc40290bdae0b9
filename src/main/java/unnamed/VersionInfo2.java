/*
 * Parcelable record of a named version with an int fallback, a long override and a rollout flag.
 * The effective version is the override unless the override is -1, in which case the fallback is
 * used. equals, hashCode and toString use that effective value, and writeToParcel writes it
 * alongside the raw fallback.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class VersionInfo2 extends AbstractParcelable {

  /** The name of the version. */
  public final String name;
  public final int fallbackVersion;
  public final long versionOverride;
  public final boolean fullyRolledOut;

  public VersionInfo2(String name, int fallbackVersion, long versionOverride, boolean fullyRolledOut) {
    this.name = name;
    this.fallbackVersion = fallbackVersion;
    this.versionOverride = versionOverride;
    this.fullyRolledOut = fullyRolledOut;
  }

  /**
   * Sets the fallback to -1 and the flag to false, so an override of -1 here yields an effective
   * version of -1.
   */
  public VersionInfo2(long versionOverride, String name) {
    this(name, -1, versionOverride, /* fullyRolledOut= */ false);
  }

  /** Returns the override version if it is set, otherwise the fallback version. */
  public long getVersion() {
    // Example: an override of 7 returns 7, and an override of -1 with a fallback of 3 returns 3.
    return versionOverride == -1L ? fallbackVersion : versionOverride;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj instanceof VersionInfo2) {
      VersionInfo2 other = (VersionInfo2) obj;
      // Because the effective version is compared, fallback 3 with override -1 equals fallback 5
      // with override 3 when the name and flag match.
      return CharMatcher.nullSafeEquals(name, other.name)
          && getVersion() == other.getVersion()
          && fullyRolledOut == other.fullyRolledOut;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Hashes the same three values that equals compares, so equal objects hash alike.
    return Arrays.hashCode(new Object[] {name, getVersion(), fullyRolledOut});
  }

  @Override
  public String toString() {
    PendingCallbackList fields = new PendingCallbackList(this);
    fields.addField(name, "name");
    fields.addField(getVersion(), "version");
    fields.addField(fullyRolledOut, "is_fully_rolled_out");
    return fields.toString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Fields are written with ids 1 to 4: the name, the raw fallback as 4 bytes, the effective
    // version as 8 bytes, and the flag as an int 1 or 0. endWriteHeader closes the block using the
    // position returned by beginWriteHeader.
    int headerSize = CreatorUtils.beginWriteHeader(dest, 20293);
    CreatorUtils.writeString(dest, 1, name, /* optional= */ false);
    CreatorUtils.writeHeader(dest, 2, /* length= */ 4);
    dest.writeInt(fallbackVersion);
    long version = getVersion();
    CreatorUtils.writeHeader(dest, 3, /* length= */ 8);
    dest.writeLong(version);
    CreatorUtils.writeHeader(dest, 4, /* length= */ 4);
    dest.writeInt(fullyRolledOut ? 1 : 0);
    CreatorUtils.endWriteHeader(dest, headerSize);
  }

  public static final Parcelable.Creator<VersionInfo2> CREATOR =
      new VersionInfo2Lambda(10);
}
