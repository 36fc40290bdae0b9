/*
 * Parcelable value holding a byte payload with int width and height. writeToParcel opens a header
 * block, writes field 2 (width) and field 3 (height) each with size 4, then field 4 (the byte
 * array), and closes the block with the value beginWriteHeader returned.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class BinaryPayload extends AbstractParcelable {
   public static final Parcelable.Creator<BinaryPayload> CREATOR = new PayloadCreator(14);
   public final int width;
   public final int height;
   public final byte[] payload;

   public BinaryPayload(byte[] payload, int width, int height) {
      super();
      this.width = width;
      this.height = height;
      this.payload = payload;
   }

   public final void writeToParcel(Parcel dest, int flags) {
      int header = CreatorUtils.beginWriteHeader(dest, 20293);
      CreatorUtils.writeHeader(dest, 2, 4);
      dest.writeInt(this.width);
      CreatorUtils.writeHeader(dest, 3, 4);
      dest.writeInt(this.height);
      CreatorUtils.writeByteArray(dest, 4, this.payload, false);
      CreatorUtils.endWriteHeader(dest, header);
   }
}
