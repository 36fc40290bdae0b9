/*
 * Saved state for a fragment pager: the current position and the adapter's own Parcelable state.
 * Both are written after the superclass state and read back in that same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class FragmentPagerSavedState extends BaseSavedState {
   public ClassLoader classLoader;
   public static final Parcelable.Creator<FragmentPagerSavedState> CREATOR = new SavedStateCreator(9);
   public int position;
   public Parcelable adapterState;

   public FragmentPagerSavedState(Parcel source, ClassLoader loader) {
      super(source, loader);
      ClassLoader classLoader = loader;
      // A null loader falls back to this class's loader so the nested adapter state can still be
      // unparcelled; the chosen loader is kept in classLoader.
      if (loader == null) {
         classLoader = FragmentPagerSavedState.class.getClassLoader();
      }

      this.position = source.readInt();
      this.adapterState = source.readParcelable(classLoader);
      this.classLoader = classLoader;
   }

   public FragmentPagerSavedState(Parcelable superState) {
      super(superState);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("FragmentPager.SavedState{");
      builder.append(Integer.toHexString(System.identityHashCode(this)));
      builder.append(" position=");
      return StringBuilderUtils.appendWithSuffix(this.position, "}", builder);
   }

   @Override
   public final void writeToParcel(Parcel out, int flags) {
      super.writeToParcel(out, flags);
      // Must match the order in the Parcel constructor, position first and then adapter state;
      // swapping them would misread both.
      out.writeInt(this.position);
      out.writeParcelable(this.adapterState, flags);
   }
}
