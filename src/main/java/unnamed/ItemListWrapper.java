/*
 * Parcelable value holding an item list and a version, compared and hashed on both fields. It is
 * written in a header-framed layout with the list as field 1 and the version as field 2, and read
 * back through the shared IndexedCreator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Parcelable that stores a list of items and a version number.
 */
public final class ItemListWrapper extends
    AbstractParcelable {

  public static final
      Parcelable.Creator<ItemListWrapper>
      CREATOR =
      new IndexedCreator(21);

  public final List
      items;

  public final int version;

  public ItemListWrapper(ArrayList arrayList, int version) {
    this.items = arrayList;
    this.version = version;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof ItemListWrapper)) {
      return false;
    }
    ItemListWrapper other = (ItemListWrapper) obj;
    return EqualityUtils.nullSafeEquals(items, other.items) && version == other.version;
  }

  @Override
  public final int hashCode() {
    // Hashes the same two fields that equals compares, so equal wrappers get equal hashes.
    return Arrays.hashCode(new Object[]{items, version});
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    NullChecks.requireNonNull(dest);
    // The returned start position must be kept until every field is written, because
    // endWriteHeader needs it to close the frame.
    int start = CreatorUtils.beginWriteHeader(dest, 20293);
    CreatorUtils.writeParcelableList(dest, 1, this.items, false);
    // The field 2 header declares a 4-byte payload, matching the single writeInt that follows.
    CreatorUtils.writeHeader(dest, 2, 4);
    dest.writeInt(this.version);
    CreatorUtils.endWriteHeader(dest, start);
  }
}
