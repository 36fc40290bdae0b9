/*
 * Byte string view over a window of a shared byte array, starting at offset and running length
 * bytes; every index is relative to offset.
 */
package unnamed;

public final class ByteArraySlice extends BaseByteString {
   public final int offset;
   public final int length;

   public ByteArraySlice(byte[] bytes, int offset, int length) {
      super(bytes);
      // Checks that the window from offset to offset + length fits the array before the fields are
      // set.
      BaseByteString.checkBounds(offset, offset + length, bytes.length);
      this.offset = offset;
      this.length = length;
   }

   @Override
   public final byte byteAt(int index) {
      int length = this.length;
      // Negative when the index is below zero or not below the length
      if ((length - (index + 1) | index) < 0) {
         // For length 4, index 3 gives (4 - 4) | 3 = 3 and is accepted, index 4 gives -1 and is
         // rejected, and index -1 sets the sign bit through the OR.
         if (index < 0) {
            ApiLock.fail(StringFormatter.withPrefix(index, "Index < 0: "));
            return 0;
         }
         ApiLock.fail(MessageFormatter.formatPair("Index > length: ", ", ", index, length));
         return 0;
      }
      return this.bytes[this.offset + index];
   }

   @Override
   public final void copyTo(int count, byte[] target) {
      // Copies count bytes from the window start into the front of target; count is not compared
      // with length here.
      System.arraycopy(this.bytes, this.offset, target, 0, count);
   }

   @Override
   public final int getOffset() {
      return this.offset;
   }

   @Override
   public final byte getByteUnchecked(int index) {
      // No range check, unlike byteAt; callers must keep index within 0 to length - 1.
      return this.bytes[this.offset + index];
   }

   @Override
   public final int size() {
      return this.length;
   }
}
