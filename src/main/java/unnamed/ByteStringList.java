/*
 * Keeps a mutable list of strings whose stored entries may be Strings, UnknownFieldSet byte
 * strings or raw UTF-8 byte arrays, and converts them lazily on access. get decodes an entry to a
 * String and writes that String back only when the bytes pass a canonical or UTF-8 check.
 * getByteString turns any entry into a byte string and stores the converted form. add, addAll,
 * addByteString, remove and clear raise modCount, while set does not.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

/**
 * <p>A list of strings whose elements may be held as strings, byte strings or UTF-8 byte arrays.
 */
public final class ByteStringList extends AbstractList<String> implements ByteStringSource, RandomAccess {

  /**
   * Backing storage in which each element is a String, an UnknownFieldSet or a byte[]. The casts
   * in get, remove and set depend on no other type being stored.
   */
  public final ArrayList<Object> list;

  @Override
  public void add(int index, String element) {
    list.add(index, element);
    modCount++;
  }

  @Override
  public boolean addAll(int index, Collection<? extends String> c) {
    // When copying from another ByteStringSource, do not unwrap underlying byteStrings into Strings
    Collection<?> collection = c instanceof ByteStringSource
      ? ((ByteStringSource) c).asUnmodifiableList()
      : c;

    boolean ret = list.addAll(index, collection);
    // modCount rises even when the collection was empty and nothing was added.
    modCount++;
    return ret;
  }

  @Override
  public boolean addAll(Collection<? extends String> c) {
    // Appends by inserting at the current size, so the ByteStringSource handling of addAll(int, …)
    // applies here too.
    return addAll(list.size(), c);
  }

  @Override
  public void clear() {
    list.clear();
    modCount++;
  }

  @Override
  public String get(int index) {
    Object o = list.get(index);
    if (o instanceof String) {
      return (String) o;
    } else if (o instanceof UnknownFieldSet) {
      UnknownFieldSet bs = (UnknownFieldSet) o;
      String s = bs.decodeUtf8();
      // The decoded String is cached only when isCanonical holds. A non-canonical byte string is
      // decoded again on each get.
      if (bs.isCanonical()) {
        list.set(index, s);
      }
      return s;
    } else {
      byte[] ba = (byte[]) o;
      byte[] shared = AppConfig2.BYTES;
      String s;
      try {
        s = new String(ba, "UTF-8");
      } catch (UnsupportedEncodingException e) {
        FailureHelper.fail("UTF-8 not supported?", e);
        return null;
      }
      // The String replaces the array only when checkBytes returns 0 over the whole array.
      // Otherwise the bytes stay and are decoded on every call.
      if (Utf8Validator.checkBytes(ba, 0, ba.length) == 0) {
        list.set(index, s);
      }
      return s;
    }
  }

  @Override
  public UnknownFieldSet getByteString(int index) {
    Object o = list.get(index);
    UnknownFieldSet b;
    if (o instanceof UnknownFieldSet) {
      b = (UnknownFieldSet) o;
    } else if (o instanceof String) {
      String s = (String) o;
      try {
        b = new ByteBlob(s.getBytes("UTF-8"));
      } catch (UnsupportedEncodingException e) {
        FailureHelper.fail("UTF-8 not supported?", e);
        return null;
      }
    } else {
      byte[] ba = (byte[]) o;
      int length = ba.length;
      // The array is copied before wrapping, so the ByteBlob written back does not share the array
      // that was in the list.
      byte[] copy = new byte[length];
      System.arraycopy(ba, 0, copy, 0, length);
      b = new ByteBlob(copy);
    }
    // A String or array entry is replaced by its byte string, so later calls for the same index
    // return that same object.
    if (b != o) {
      list.set(index, b);
    }
    return b;
  }

  @Override
  public void addByteString(ByteBlob element) {
    list.add(element);
    modCount++;
  }

  @Override
  public String remove(int index) {
    Object o = list.remove(index);
    modCount++;
    // The removed entry is decoded for the return value without any write-back, since it has left
    // the list.
    if (o instanceof String) {
      return (String) o;
    }
    if (o instanceof UnknownFieldSet) {
      return ((UnknownFieldSet) o).decodeUtf8();
    }
    byte[] ba = (byte[]) o;
    byte[] shared = AppConfig2.BYTES;
    try {
      return new String(ba, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      FailureHelper.fail("UTF-8 not supported?", e);
      return null;
    }
  }

  @Override
  public String set(int index, String s) {
    // Replacing an element is not structural, so modCount is left unchanged; the old entry is
    // decoded for the return value.
    Object o = list.set(index, s);
    if (o instanceof String) {
      return (String) o;
    }
    if (o instanceof UnknownFieldSet) {
      return ((UnknownFieldSet) o).decodeUtf8();
    }
    byte[] ba = (byte[]) o;
    byte[] shared = AppConfig2.BYTES;
    try {
      return new String(ba, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      FailureHelper.fail("UTF-8 not supported?", e);
      return null;
    }
  }

  @Override
  public int size() {
    return list.size();
  }

  /**
   * Copies the elements of another source.
   */
  public ByteStringList(ByteStringSource from) {
    // Pre-sizes to the source's size. addAll then sees a ByteStringSource and copies its raw
    // entries without turning them into Strings.
    list = new ArrayList<>(from.size());
    addAll(from);
  }

  @Override
  public List< ? > asUnmodifiableList() {
    // Read-only view of the raw stored entries, not of decoded Strings.
    return Collections.unmodifiableList(list);
  }

  public ByteStringList() {
    list = new ArrayList<>();
  }

  @Override
  public ReadOnlyStringList asImmutableList() {
    return new ReadOnlyStringList(this);
  }

  /**
   * Shared read-only empty list built over a fresh ByteStringList.
   */
  public static final ReadOnlyStringList EMPTY = new ReadOnlyStringList(new ByteStringList());
}
