/*
 * Holds a badge's appearance and content settings as public mutable fields and flattens them into
 * a Parcel in one fixed sequence. Boxed Integer, Boolean and Locale fields go through
 * writeSerializable, so a null value survives the round trip as null. Primitive ints go through
 * writeInt. The reading side is the CREATOR, which has to consume values in exactly the order
 * writeToParcel produces them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public final class BadgeState implements Parcelable {
    /**
     * Rebuilds instances from a parcel; the argument 10 is passed through to ParcelCreator4
     * unchanged.
     */
    public static final Parcelable.Creator<BadgeState> CREATOR = new ParcelCreator4(10);
    public int alpha;
    public Boolean autoVisible;
    public Integer badgeBackgroundColor;
    public Integer badgeBackgroundResId;
    public Integer badgeBorderColor;
    public Integer badgeFontResId;
    public Integer badgeGravity;
    public Integer badgeHeight;
    public Integer badgeIconColor;
    public int badgeIconResId;
    public Integer badgeSavedState;
    public Integer badgeTextAppearance;
    public Integer badgeTextAppearanceResId;
    public Integer badgeTextColor;
    public Integer badgeWidth;
    public Integer badgeXOffset;
    public Integer badgeYOffset;
    public CharSequence contentDescription;
    public int contentDescriptionNumber;
    public CharSequence contentDescriptionQuantity;
    public int contentDescriptionResId;
    public Integer horizontalInset;
    public Integer horizontalInsetWithoutText;
    public Boolean isClosableBadge;
    public Locale locale;
    public int maxCharacterCount;
    public int maxNumber;
    public int number;
    public String text;
    public Integer verticalInset;
    public Integer verticalInsetWithoutText;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.badgeIconResId);
        parcel.writeSerializable(this.badgeTextColor);
        parcel.writeSerializable(this.badgeBackgroundColor);
        parcel.writeSerializable(this.badgeBorderColor);
        parcel.writeSerializable(this.badgeIconColor);
        parcel.writeSerializable(this.badgeGravity);
        parcel.writeSerializable(this.badgeXOffset);
        parcel.writeSerializable(this.badgeYOffset);
        parcel.writeInt(this.alpha);
        parcel.writeString(this.text);
        parcel.writeInt(this.maxCharacterCount);
        parcel.writeInt(this.maxNumber);
        parcel.writeInt(this.number);
        // CharSequence fields are flattened to plain Strings, so any styling spans are lost. A
        // null is still written as a null string rather than skipped, which keeps the positions of
        // later fields aligned.
        CharSequence charSequence = this.contentDescription;
        parcel.writeString(charSequence != null ? charSequence.toString() : null);
        CharSequence charSequence2 = this.contentDescriptionQuantity;
        parcel.writeString(charSequence2 != null ? charSequence2.toString() : null);
        parcel.writeInt(this.contentDescriptionResId);
        parcel.writeSerializable(this.horizontalInset);
        parcel.writeSerializable(this.verticalInset);
        parcel.writeSerializable(this.horizontalInsetWithoutText);
        parcel.writeSerializable(this.verticalInsetWithoutText);
        parcel.writeSerializable(this.badgeWidth);
        parcel.writeSerializable(this.badgeHeight);
        parcel.writeSerializable(this.badgeTextAppearance);
        parcel.writeSerializable(this.badgeBackgroundResId);
        parcel.writeSerializable(this.badgeTextAppearanceResId);
        parcel.writeSerializable(this.badgeFontResId);
        parcel.writeSerializable(this.autoVisible);
        parcel.writeSerializable(this.locale);
        parcel.writeSerializable(this.isClosableBadge);
        parcel.writeSerializable(this.badgeSavedState);
    }

    /**
     * Defaults: alpha 255 (fully opaque on the 0–255 scale), autoVisible TRUE, and the three count
     * fields set to -2 instead of Java's zero default.
     */
    public BadgeState() {
        this.alpha = 255;
        this.maxCharacterCount = -2;
        this.maxNumber = -2;
        this.number = -2;
        this.autoVisible = Boolean.TRUE;
    }

    /**
     * Ignores its argument and leaves everything at Java defaults. Alpha, the counts and the
     * resource ids are 0, and every boxed field, autoVisible included, is null. This differs from
     * the no-argument constructor.
     */
    public BadgeState(int i) {
    }
}
