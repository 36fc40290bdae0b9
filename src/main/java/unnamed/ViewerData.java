/*
 * Serializable value pairing a marker input string with a DirectInput. Both fields may be null.
 * Equality and hashing cover both fields.
 */
package unnamed;

@SerializedAnnotation
public final class ViewerData {
    public static final ViewerDataCompanion Companion = new ViewerDataCompanion();
    public final String markerInput;
    public final DirectInput directInput;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {return true;}
        if (!(obj instanceof ViewerData)) {return false;}
        ViewerData viewerData = (ViewerData) obj;
        // Both fields are compared through MediaUtils2.areEqual, and directInput is checked only
        // when the markerInput values match.
        if (MediaUtils2.areEqual(this.markerInput, viewerData.markerInput)) {
            return MediaUtils2.areEqual(this.directInput, viewerData.directInput);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String str = this.markerInput;
        int i = 0;
        // A null field counts as 0. For markerInput "a" and a null directInput, the result is
        // "a".hashCode() * 31.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        DirectInput directInput2 = this.directInput;
        if (directInput2 != null) {
            i = directInput2.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public final String toString() {
        return "ViewerData(markerInput=" + this.markerInput + ", directInput=" + this.directInput + ")";
    }

    public ViewerData(String str, DirectInput directInput2) {
        this.markerInput = str;
        this.directInput = directInput2;
    }

    /**
     * The bit mask says which fields were supplied. Bit 1 keeps markerInput and bit 2 keeps
     * directInput, and an unset bit leaves that field null. For example, a mask of 2 gives a null
     * markerInput and the supplied directInput.
     */
    public ViewerData(int i, String str, DirectInput directInput2) {
        if ((i & 1) == 0) {
            this.markerInput = null;
        } else {
            this.markerInput = str;
        }
        if ((i & 2) == 0) {
            this.directInput = null;
        } else {
            this.directInput = directInput2;
        }
    }
}
