/*
 * Stores fields as parallel tag and value arrays, where each tag holds the field number above
 * three wire-type bits. The fields are written or sized in protocol buffer wire format. Fields can
 * be appended only while mutable is set, and EMPTY is immutable. getSerializedSize caches its
 * total in memoizedSize, and groups hold a nested set that is written and sized recursively.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class UnknownFieldSet3 {
  /**
   * Shared zero-field instance; storing into it reaches the immutable error.
   */
  public static final UnknownFieldSet3 EMPTY = new UnknownFieldSet3(0, new int[0], new Object[0], false);

  /**
   * Number of used slots; the arrays may be longer than this.
   */
  public int count;
  public int[] tags;
  public Object[] values;
  /**
   * -1 means the size has not been computed yet.
   */
  public int memoizedSize = -1;

  public boolean mutable;

  public UnknownFieldSet3(int count, int[] tags, Object[] values, boolean mutable) {
    this.count = count;
    this.tags = tags;
    this.values = values;
    this.mutable = mutable;
  }

  public final void storeField(int tag, Object value) {
    if (!mutable) {
        MutationErrors.immutable();
        return;
    }
    // Grows the arrays before the write so that index count is in range.
    ensureCapacity(count + 1);

    tags[count] = tag;
    values[count] = value;
    count++;
  }

  /**
   * The new capacity is count plus half, raised to minCapacity and to at least 8. For example,
   * count 10 needing 11 grows to 15, and count 0 needing 1 grows to 8.
   */
  public final void ensureCapacity(int minCapacity) {
    if (minCapacity > tags.length) {
      int newCapacity = count + (count / 2);

      if (newCapacity < minCapacity) {
        newCapacity = minCapacity;
      }
      if (newCapacity < 8) {
        newCapacity = 8;
      }

      tags = Arrays.copyOf(tags, newCapacity);
      values = Arrays.copyOf(values, newCapacity);
    }
  }

  public final void writeTo(final FieldWriter writer) throws IOException {
    if (count != 0) {
      CodedOutput output = (CodedOutput) writer.output;
      for (int i = 0; i < count; ++i) {
        int tag = tags[i];
        Object value = values[i];
        // For example, tag 26 gives field 3 with wire type 2, a length-delimited byte string.
        int fieldNumber = tag >>> 3;
        // Wire types 0, 1, 2, 3 and 5 map to varint, fixed64, bytes, group and fixed32; 4 and any
        // other value are rejected.
        switch (tag & 0x7) {
          case 0:
            output.writeVarint(fieldNumber, (Long) value);
            break;
          case 5:
            output.writeFixed32(fieldNumber, (Integer) value);
            break;
          case 1:
            output.writeFixed64(fieldNumber, (Long) value);
            break;
          case 2:
            writer.writeBytes(fieldNumber, (BaseByteString) value);
            break;
          case 3:
            // group: start tag, nested fields, end tag
            output.writeTag(fieldNumber, 3);
            ((UnknownFieldSet3) value).writeTo(writer);
            // The end-group tag (4) closes the group started above.
            output.writeTag(fieldNumber, 4);
            break;
          default:
            WriteErrors.raise(ProtocolErrors.invalidWireType());
            return;
        }
      }
    }
  }

  public final int getSerializedSize() {
    int result = memoizedSize;
    if (result != -1) {
      return result;
    }

    result = 0;
    for (int i = 0; i < count; ++i) {
      int tag = tags[i];
      int fieldNumber = tag >>> 3;

      switch (tag & 0x7) {
        // Each field costs its tag size plus its payload: the varint length for type 0, 4 bytes
        // for fixed32 and 8 for fixed64.
        case 0:
          long longValue = (Long) values[i];
          result += CodedOutput.computeTagSize(fieldNumber)
              + CodedOutput.computeVarintSize(longValue);
          break;
        case 5:
          result += CodedOutput.computeTagSize(fieldNumber) + 4;
          break;
        case 1:
          result += CodedOutput.computeTagSize(fieldNumber) + 8;
          break;
        case 2:
          BaseByteString value = (BaseByteString) values[i];
          result += CodedOutput.computeBytesSize(fieldNumber, value);
          break;
        case 3:
          // A group's tag is counted twice, once as start and once as end, around the nested size.
          result += CodedOutput.computeTagSize(fieldNumber) * 2
              + ((UnknownFieldSet3) values[i]).getSerializedSize();
          break;
        default:
            SizeErrors.raise(ProtocolErrors.invalidWireType());
            return 0;
      }
    }

    memoizedSize = result;
    return result;
  }


  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (!(obj instanceof UnknownFieldSet3)) {
      return false;
    }

    UnknownFieldSet3 other = (UnknownFieldSet3) obj;

    // Equal sets need the same count, the same tags in the same order and equal values position by
    // position.
    if (count != other.count) {
      return false;
    }
    for (int i = 0; i < count; i++) {
      if (tags[i] != other.tags[i]) {
        return false;
      }
    }
    for (int i = 0; i < count; i++) {
      if (!values[i].equals(other.values[i])) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Combines count, tags and value hashes in order, matching the elements that equals compares.
    int result = 17;
    result = 31 * result + count;
    int tagsHash = 17;
    for (int i = 0; i < count; i++) {
      tagsHash = tagsHash * 31 + tags[i];
    }
    result = 31 * result + tagsHash;
    int valuesHash = 17;
    for (int i = 0; i < count; i++) {
      valuesHash = valuesHash * 31 + values[i].hashCode();
    }
    result = 31 * result + valuesHash;
    return result;
  }


}
