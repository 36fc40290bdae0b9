/*
 * Parcelable record for one listing entry: an id, a type, a local flag, many mutable flags, texts,
 * image links, tags, a fetch state, a deprecation level and nested children. The constructor
 * starts the strings empty, fetchState at NOT_FETCHED and deprecationLevel at SOFT_DEPRECATION.
 * writeToParcel writes all fields in one fixed order, and CREATOR must read them back in that same
 * order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ExpandableListing implements Parcelable {
    public final String id;

    public final Layout2 listingType;
    public final boolean isLocal;
    /**
     * These flags start false, except isVisible, isEnabled and isExpanded, which the constructor
     * sets true.
     */
    public boolean isEditable;
    public boolean isVisible;
    public boolean isEnabled;
    public boolean isPinned;
    public boolean isArchived;
    public boolean isSelected;
    public boolean isRequired;
    public boolean isFeatured;
    public boolean isMarked;
    public boolean isHidden;
    public boolean isOpen;
    public boolean isDismissed;
    public boolean isShared;
    public boolean isExpanded;

    public String titleText;

    public String subtitleText;

    public String descriptionText;

    /**
     * The constructor leaves this field and imageUrls null; writeString and writeStringList accept
     * null.
     */
    public String imageUrl;

    public ArrayList imageUrls;

    public FetchState fetchState;

    public String labelText;

    public String headerText;

    public String footerText;

    public String linkText;

    public ArrayList tags;

    public DeprecationLevel deprecationLevel;

    public String codeText;

    public ArrayList children;

    public static final Parcelable.Creator<ExpandableListing> CREATOR;

    public ExpandableListing(
            String id,
            Layout2 listingType,
            boolean isLocal
    ) {
        this.id = id;
        this.listingType = listingType;
        this.isLocal = isLocal;
        this.isVisible = true;
        this.isEnabled = true;
        this.titleText = "";
        this.subtitleText = "";
        this.descriptionText = "";
        this.isExpanded = true;
        this.fetchState = FetchState.NOT_FETCHED;
        this.labelText = "";
        this.headerText = "";
        this.footerText = "";
        this.linkText = "";
        this.tags = new ArrayList();
        this.deprecationLevel = DeprecationLevel.SOFT_DEPRECATION;
        this.codeText = "";
        this.children = new ArrayList();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        // The order of writes here is the wire format. A field added or moved here must be
        // mirrored, in the same position, by the reader behind CREATOR.
        out.writeString(this.id);
        // Enums travel as ordinals and booleans as one byte, 1 or 0. Reordering an enum's
        // constants changes what a written ordinal reads back as.
        out.writeInt(this.listingType.ordinal());
        out.writeByte((this.isLocal ? (byte)1 : (byte)0));
        out.writeByte((this.isEditable ? (byte)1 : (byte)0));
        out.writeString(this.titleText);
        out.writeString(this.subtitleText);
        out.writeString(this.descriptionText);
        out.writeByte((this.isExpanded ? (byte)1 : (byte)0));
        out.writeString(this.imageUrl);
        out.writeStringList(this.imageUrls);
        out.writeInt(this.fetchState.ordinal());
        out.writeByte((this.isSelected ? (byte)1 : (byte)0));
        out.writeString(this.labelText);
        out.writeString(this.headerText);
        out.writeString(this.footerText);
        out.writeString(this.linkText);
        out.writeByte((this.isRequired ? (byte)1 : (byte)0));
        out.writeByte((this.isFeatured ? (byte)1 : (byte)0));
        out.writeStringList(this.tags);
        out.writeByte((this.isShared ? (byte)1 : (byte)0));
        out.writeByte((this.isVisible ? (byte)1 : (byte)0));
        out.writeByte((this.isEnabled ? (byte)1 : (byte)0));
        out.writeByte((this.isPinned ? (byte)1 : (byte)0));
        out.writeInt(this.deprecationLevel.ordinal());
        out.writeByte((this.isHidden ? (byte)1 : (byte)0));
        out.writeString(this.codeText);
        out.writeByte((this.isMarked ? (byte)1 : (byte)0));
        out.writeByte((this.isArchived ? (byte)1 : (byte)0));
        out.writeByte((this.isOpen ? (byte)1 : (byte)0));
        out.writeByte((this.isDismissed ? (byte)1 : (byte)0));
        // writeTypedList writes the children without class names, so the reader recreates all of
        // them with a single Creator.
        out.writeTypedList(this.children);
    }

    static {
        Parcelable.Creator<ExpandableListing> creator = new ParcelFactory(24);
        CREATOR = creator;
    }
}
