/*
 * Serializable value of five strings and a RenderDetails, with field-by-field equals, hashCode and
 * toString. The first constructor stores its arguments directly. The second constructor takes a
 * seen bitmask in which each bit says whether a field was supplied. A field whose bit is clear
 * becomes null whatever its argument holds.
 */
package unnamed;

@SerializableMarker
public final class ViewerDirectInput {
    public static final ViewerDirectInputCompanion Companion = new ViewerDirectInputCompanion();
    public final String modelName;
    public final String modelId;
    public final String thumbnailFileKey;
    public final String modelFileKey;
    public final String modelFileUrl;
    public final RenderDetails renderDetails;

    public ViewerDirectInput(String modelName, String modelId, String thumbnailFileKey, String modelFileKey, String modelFileUrl, RenderDetails renderDetails) {
        this.modelName = modelName;
        this.modelId = modelId;
        this.thumbnailFileKey = thumbnailFileKey;
        this.modelFileKey = modelFileKey;
        this.modelFileUrl = modelFileUrl;
        this.renderDetails = renderDetails;
    }

    /**
     * Bit mapping: 1 modelName, 2 modelId, 4 thumbnailFileKey, 8 modelFileKey, 16 modelFileUrl, 32
     * renderDetails. For example, seen = 5 (1 | 4) keeps only modelName and thumbnailFileKey and
     * sets the other four fields to null.
     */
    public ViewerDirectInput(int seen, String modelName, String modelId, String thumbnailFileKey, String modelFileKey, String modelFileUrl, RenderDetails renderDetails) {
        if ((seen & 1) == 0) {
            this.modelName = null;
        } else {
            this.modelName = modelName;
        }

        if ((seen & 2) == 0) {
            this.modelId = null;
        } else {
            this.modelId = modelId;
        }

        if ((seen & 4) == 0) {
            this.thumbnailFileKey = null;
        } else {
            this.thumbnailFileKey = thumbnailFileKey;
        }

        if ((seen & 8) == 0) {
            this.modelFileKey = null;
        } else {
            this.modelFileKey = modelFileKey;
        }

        if ((seen & 16) == 0) {
            this.modelFileUrl = null;
        } else {
            this.modelFileUrl = modelFileUrl;
        }

        if ((seen & 32) == 0) {
            this.renderDetails = null;
        } else {
            this.renderDetails = renderDetails;
        }
    }

    @Override
    public final boolean equals(Object other) {
        // Fields are compared in declaration order with MediaUtils2.areEqual, and the first
        // mismatch returns false.
        if (this == other) return true;
        if (!(other instanceof ViewerDirectInput)) return false;
        ViewerDirectInput that = (ViewerDirectInput) other;
        if (!MediaUtils2.areEqual(this.modelName, that.modelName)) return false;
        if (!MediaUtils2.areEqual(this.modelId, that.modelId)) return false;
        if (!MediaUtils2.areEqual(this.thumbnailFileKey, that.thumbnailFileKey)) return false;
        if (!MediaUtils2.areEqual(this.modelFileKey, that.modelFileKey)) return false;
        if (!MediaUtils2.areEqual(this.modelFileUrl, that.modelFileUrl)) return false;
        if (!MediaUtils2.areEqual(this.renderDetails, that.renderDetails)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        String modelName = this.modelName;
        // Folds the fields in order as h = (h + fieldHash) * 31, with null counting as 0; the last
        // field is added without a further multiply. If only renderDetails is set, with hash 7,
        // the result is 7. If only modelName is set, with hash 1, the result is 31^5 = 28629151.
        int result = (modelName == null ? 0 : modelName.hashCode()) * 31;
        String modelId = this.modelId;
        result = (result + (modelId == null ? 0 : modelId.hashCode())) * 31;
        String thumbnailFileKey = this.thumbnailFileKey;
        result = (result + (thumbnailFileKey == null ? 0 : thumbnailFileKey.hashCode())) * 31;
        String modelFileKey = this.modelFileKey;
        result = (result + (modelFileKey == null ? 0 : modelFileKey.hashCode())) * 31;
        String modelFileUrl = this.modelFileUrl;
        result = (result + (modelFileUrl == null ? 0 : modelFileUrl.hashCode())) * 31;
        RenderDetails renderDetails = this.renderDetails;
        return result + (renderDetails != null ? renderDetails.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Labels and values alternate in field order; ErrorMessages.startBuilder and
        // ComposerUpdate.appendAll build the first part, and the direct appends finish it.
        StringBuilder sb = ErrorMessages.startBuilder("ViewerDirectInput(modelName=", this.modelName, ", modelId=", this.modelId, ", thumbnailFileKey=");
        ComposerUpdate.appendAll(sb, this.thumbnailFileKey, ", modelFileKey=", this.modelFileKey, ", modelFileUrl=");
        sb.append(this.modelFileUrl);
        sb.append(", renderDetails=");
        sb.append(this.renderDetails);
        sb.append(")");
        return sb.toString();
    }
}
