/*
 * Saved state for a SideSheetBehavior: it writes the behavior's S value as an int after the
 * superclass's data. The parcel constructor reads it back in that same order, so both sides must
 * stay in step.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetSavedState extends SavedStateBase {
   public static final Parcelable.Creator<SideSheetSavedState> CREATOR = new SavedStateCreator(7);
   public final int state;

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      super.writeToParcel(parcel, flags);
      parcel.writeInt(this.state);
   }

   public SideSheetSavedState(Parcelable superState, SideSheetBehavior behavior) {
      super(superState);
      this.state = behavior.S;
   }

   public SideSheetSavedState(Parcel parcel, ClassLoader loader) {
      super(parcel, loader);
      this.state = parcel.readInt();
   }

}
