/*
 * Holds a FIDO error response made of a FidoErrorCode, an optional message and a protocol version,
 * with value equality, a readable string form and Parcel writing. The constructor turns the raw
 * int code into a FidoErrorCode. writeToParcel writes the code, message and version as fields 2, 3
 * and 4.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.fido.zzbi;
import com.google.android.gms.internal.fido.zzbj;

import java.util.Arrays;

public final class ErrorResponseData extends BaseComponent {
  public static final Parcelable.Creator<ErrorResponseData> CREATOR = new IndexedCreator(20);
  public final FidoErrorCode errorCode;
  public final String errorMessage;
  public final int version;

  /**
   * A code that fromCode rejects raises InvalidErrorCodeException, which goes to
   * Logger5.propagate; the throw null after it makes sure construction never finishes with an
   * unset code.
   */
  public ErrorResponseData(int errorCode, String errorMessage, int protocolVersionAsInt) {
    try {
      if (false) {
        throw (InvalidErrorCodeException) null;
      }
      this.errorCode = FidoErrorCode.fromCode(errorCode);
    } catch (InvalidErrorCodeException e) {
      Logger5.propagate(e);
      throw null;
    }
    this.errorMessage = errorMessage;
    this.version = protocolVersionAsInt;
  }

  @Override
  public boolean equals(Object o) {
    if(!(o instanceof ErrorResponseData)) {
      return false;
    }
    ErrorResponseData other = (ErrorResponseData) o;
    // Equality needs all three fields to match, with the int version compared after boxing.
    return EqualityHelper.areEqual(this.errorCode, other.errorCode) && EqualityHelper.areEqual(this.errorMessage, other.errorMessage)
        && EqualityHelper.areEqual(this.version, other.version);
  }

  @Override
  public int hashCode() {
    // Hashes the same three fields that equals compares, so equal objects get equal hashes.
    return Arrays.hashCode(new Object[]{this.errorCode, this.errorMessage, this.version});
  }

  @Override
  public final String toString() {
    zzbi helper = zzbj.zza(this);
    // The string form shows the numeric code, adds the message only when it is non-null, and
    // leaves out the version.
    helper.zza("errorCode", this.errorCode.getCode());
    String message = this.errorMessage;
    if(message != null) {
      helper.zzb("errorMessage", message);
    }
    return helper.toString();
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    int headerStart = ColorValues.beginWriteHeader(out, 20293);
    int code = this.errorCode.getCode();
    // Each int field is preceded by a header carrying its field id and a size of 4 bytes; the
    // version uses the same layout as field 4.
    ColorValues.writeHeader(out, 2, 4);
    out.writeInt(code);
    ColorValues.writeString(out, 3, this.errorMessage, false);
    ColorValues.writeHeader(out, 4, 4);
    out.writeInt(this.version);
    ColorValues.endWriteHeader(out, headerStart);
  }
}
