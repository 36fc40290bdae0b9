/*
 * Reads strings and vectors from a binary table layout held in a ByteBuffer. Stored 32-bit offsets
 * are relative to their own position, and a vtable of 16-bit entries gives each field's location.
 * The public buffer, vtable bounds and root offset must be assigned before any reader runs.
 * getFieldOffset consults the vtable, and the vector methods add rootOffset before following the
 * indirect offset. readString decodes UTF-8 itself, through the backing array when one exists and
 * through absolute get calls otherwise.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class TableReader {
   /**
    * Codec instance shared across readers, created in the constructor only if none exists yet.
    */
   public final Utf8Codec utf8Decoder;
   public ByteBuffer buffer;
   /**
    * Start of the current table's vtable; together with vtableLength it bounds which field slots
    * can be read.
    */
   public int vtableStart;
   public int vtableLength;
   /**
    * Table position added to a field's offset before the vector methods follow it.
    */
   public int rootOffset;

   static {
      new TableStatics();
   }

   public TableReader() {
      if (Utf8Codec.instance == null) {
         Utf8Codec.instance = new Utf8Codec();
      }
      this.utf8Decoder = Utf8Codec.instance;
   }

   /**
    * Follows a relative offset; for example, an int of 12 stored at position 8 leads to 20.
    */
   public final int readIndirectOffset(int offset) {
        return offset + buffer.getInt(offset);
   }

   /**
    * Returns the 16-bit vtable entry, or 0 when the slot lies at or past vtableLength;
    * getVectorAsBuffer treats 0 as an absent field.
    */
   public final int getFieldOffset(int vtableOffset) {
      if (vtableOffset < vtableLength) {
         return buffer.getShort(vtableStart + vtableOffset);
      }
      return 0;
   }

   /**
    * The relative offset leads to a 4-byte length prefix, with the UTF-8 bytes right after it. Bad
    * bounds and invalid or truncated sequences go to the error helpers.
    */
   public final String readString(int stringOffset) {
      int stringStart = stringOffset + this.buffer.getInt(stringOffset);
      int length = this.buffer.getInt(stringStart);
      ByteBuffer buffer = this.buffer;
      int index = stringStart + 4;
      if (buffer.hasArray()) {
         byte[] bytes = buffer.array();
         int position = buffer.arrayOffset() + index;
         // The OR of position, length and remaining space is negative if any one of them is. For
         // example, an array of 10 with position 4 and length 8 leaves -2 and fails.
         if ((position | length | bytes.length - position - length) >= 0) {
            int end = position + length;
            // length chars are enough because each byte yields at most one char; a four-byte
            // sequence gives two chars.
            char[] chars = new char[length];
            int charCount = 0;
            // ASCII fast path
            while (position < end) {
               byte first = bytes[position];
               if (first < 0) {
                  break;
               }
               position++;
               chars[charCount] = (char) first;
               charCount++;
            }
            // Mixed text: runs of ASCII are copied inline, and each negative lead byte is decoded
            // by its range.
            while (position < end) {
               int next = position + 1;
               byte first = bytes[position];
               if (first >= 0) {
                  int out = charCount + 1;
                  chars[charCount] = (char) first;
                  while (next < end) {
                     byte following = bytes[next];
                     if (following < 0) {
                        break;
                     }
                     next++;
                     chars[out] = (char) following;
                     out++;
                  }
                  charCount = out;
                  position = next;
                  continue;
               }
               // Signed lead bytes below -32 (0xC0 to 0xDF) start two-byte sequences, those below
               // -16 (0xE0 to 0xEF) start three-byte ones, and the rest start four-byte ones that
               // become a surrogate pair.
               if (first < -32) {
                  if (next < end) {
                     position += 2;
                     Utf8Decoding.decodeTwoBytes(first, bytes[next], chars, charCount);
                     charCount++;
                     continue;
                  }
                  DecodeErrors.invalid("Invalid UTF-8");
                  return null;
               }
               if (first < -16) {
                  if (next < end - 1) {
                     int thirdIndex = position + 2;
                     byte second = bytes[next];
                     position += 3;
                     Utf8Decoding.decodeThreeBytes(first, second, bytes[thirdIndex], chars, charCount);
                     charCount++;
                     continue;
                  }
                  DecodeErrors.invalid("Invalid UTF-8");
                  return null;
               }
               // A four-byte sequence needs three more bytes before end; fewer is an error.
               if (next >= end - 2) {
                  DecodeErrors.invalid("Invalid UTF-8");
                  return null;
               }
               byte second = bytes[next];
               int fourthIndex = position + 3;
               byte third = bytes[position + 2];
               position += 4;
               Utf8Decoding.decodeFourBytes(first, second, third, bytes[fourthIndex], chars, charCount);
               charCount += 2;
            }
            return new String(chars, 0, charCount);
         }
         BoundsErrors.outOfRange("buffer length=%d, index=%d, size=%d", new Object[]{bytes.length, position, length});
         return null;
      }
      // Same decoding for buffers without an accessible array. Absolute get leaves the buffer's
      // position unchanged.
      if ((index | length | buffer.limit() - index - length) >= 0) {
         int end = index + length;
         char[] chars = new char[length];
         int charCount = 0;
         // ASCII fast path
         while (index < end) {
            byte first = buffer.get(index);
            if (first < 0) {
               break;
            }
            index++;
            chars[charCount] = (char) first;
            charCount++;
         }
         while (index < end) {
            int next = index + 1;
            byte first = buffer.get(index);
            if (first >= 0) {
               int out = charCount + 1;
               chars[charCount] = (char) first;
               while (next < end) {
                  byte following = buffer.get(next);
                  if (following < 0) {
                     break;
                  }
                  next++;
                  chars[out] = (char) following;
                  out++;
               }
               charCount = out;
               index = next;
               continue;
            }
            if (first < -32) {
               if (next < end) {
                  index += 2;
                  Utf8Decoding.decodeTwoBytes(first, buffer.get(next), chars, charCount);
                  charCount++;
                  continue;
               }
               DecodeErrors.invalid("Invalid UTF-8");
               return null;
            }
            if (first < -16) {
               if (next < end - 1) {
                  int thirdIndex = index + 2;
                  byte second = buffer.get(next);
                  index += 3;
                  Utf8Decoding.decodeThreeBytes(first, second, buffer.get(thirdIndex), chars, charCount);
                  charCount++;
                  continue;
               }
               DecodeErrors.invalid("Invalid UTF-8");
               return null;
            }
            if (next >= end - 2) {
               DecodeErrors.invalid("Invalid UTF-8");
               return null;
            }
            byte second = buffer.get(next);
            int fourthIndex = index + 3;
            byte third = buffer.get(index + 2);
            index += 4;
            Utf8Decoding.decodeFourBytes(first, second, third, buffer.get(fourthIndex), chars, charCount);
            charCount += 2;
         }
         return new String(chars, 0, charCount);
      }
      BoundsErrors.outOfRange("buffer limit=%d, index=%d, limit=%d", new Object[]{buffer.limit(), index, length});
      return null;
   }

   /**
    * Skips the 4-byte length so the result points at the first element.
    */
   public final int getVectorDataStart(int vecOffset) {
      vecOffset = readIndirectOffset(vecOffset + rootOffset);
      return vecOffset + 4;
   }

   /**
    * The length is the element count stored just before the data.
    */
   public final int getVectorLength(int vecOffset) {
      int index = readIndirectOffset(vecOffset + rootOffset);
      return buffer.getInt(index);
   }

   /**
    * Returns a little-endian view limited to the vector's elements, or null when the field is
    * absent. For example, 3 elements of size 4 span 12 bytes from the data start. The duplicate
    * keeps the shared buffer's position and limit untouched.
    */
   public final ByteBuffer getVectorAsBuffer(int vecOffset, int elemSize) {
      int vtableOffset = getFieldOffset(vecOffset);
      if (vtableOffset == 0) return null;
      ByteBuffer buffer = this.buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN);
      int vtableOffset2 = getVectorDataStart(vtableOffset);
      ((Buffer) buffer).position(vtableOffset2);
      ((Buffer) buffer).limit(vtableOffset2 + getVectorLength(vtableOffset) * elemSize);
      return buffer;
   }

}
