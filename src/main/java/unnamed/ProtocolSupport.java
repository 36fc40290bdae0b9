/*
 * Parcelable value pairing a SupportStatus with an optional detail string. The constructor parses
 * the status from its string form and rethrows a parse failure through ExceptionHelper. Equality
 * and hashing use both fields, and writeToParcel stores the status back in string form.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.fido.zzbk;

import java.util.Arrays;

/**
 * Protocol support.
 */
public final class ProtocolSupport extends AbstractParcelable {
  public final SupportStatus support;

  public final String detail;

  public static final Parcelable.Creator<ProtocolSupport> CREATOR = new CreatorFactory(4);

  static {
    new ProtocolSupport(SupportStatus.SUPPORTED.toString(), null);
    new ProtocolSupport(SupportStatus.NOT_SUPPORTED.toString(), null);
  }

  /**
   * support must be non-null and a string that SupportStatus.fromString accepts; detail may be
   * null.
   */
  public ProtocolSupport(String support, String detail) {
    MultiFunctionAdapter.requireNonNull(support);
    try {
      this.support = SupportStatus.fromString(support);
    } catch (UnsupportedStatusException e) {
      ExceptionHelper.rethrow(e);
      throw null;
    }
    this.detail = detail;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof ProtocolSupport)) {
      return false;
    }

    ProtocolSupport other = (ProtocolSupport) o;
    return zzbk.zza(this.support, other.support)
        && zzbk.zza(this.detail, other.detail);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] {this.support, this.detail});
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Fields are written under ids 2 and 3 inside a header block, so a reader has to expect the
    // same ids.
    int beginningPosition = CreatorUtils.beginWriteHeader(dest, 20293);
    CreatorUtils.writeString(dest, 2, this.support.toString(), false);
    CreatorUtils.writeString(dest, 3, this.detail, false);
    CreatorUtils.endWriteHeader(dest, beginningPosition);
  }
}
