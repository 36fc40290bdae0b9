/*
 * Immutable value holding the upload progress, an uploading flag, the file size, and completion
 * and error flags decoded from a bit mask. Equality, hashing and toString cover all five fields.
 */
package unnamed;

public final class UploadProgressState {
    public final int progress;
    public final boolean isUploading;
    public final boolean isCompleted;
    public final boolean hasError;
    public final long fileSize;

    // isCompleted and hasError are true unless bit 4 or bit 8 of the mask is set.
    public UploadProgressState(long fileSize, int progress, int mask, boolean isUploading) {
        // Examples: mask 0 gives isCompleted and hasError both true; mask 4 gives isCompleted
        // false and hasError true; mask 12 makes both false.
        boolean hasError = false;
        boolean isCompleted = (mask & 4) == 0;
        if ((mask & 8) == 0) {
            hasError = true;
        }
        this.progress = progress;
        this.isUploading = isUploading;
        this.isCompleted = isCompleted;
        this.hasError = hasError;
        this.fileSize = fileSize;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UploadProgressState)) {
            return false;
        }
        UploadProgressState uploadProgressState = (UploadProgressState) obj;
        // A difference in any one of the five fields, including fileSize, makes two states
        // unequal.
        if (this.progress != uploadProgressState.progress || this.isUploading != uploadProgressState.isUploading || this.isCompleted != uploadProgressState.isCompleted || this.hasError != uploadProgressState.hasError || this.fileSize != uploadProgressState.fileSize) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from progress times 31, then folds in isUploading, isCompleted and hasError in
        // that order, each with factor 31, and finally adds the hash of fileSize.
        return Long.hashCode(this.fileSize) + HashUtil.hashMixBoolean(HashUtil.hashMixBoolean(HashUtil.hashMixBoolean(Integer.hashCode(this.progress) * 31, 31, this.isUploading), 31, this.isCompleted), 31, this.hasError);
    }

    @Override
    public final String toString() {
        int progress = this.progress;
        boolean isUploading = this.isUploading;
        boolean isCompleted = this.isCompleted;
        boolean hasError = this.hasError;
        long fileSize = this.fileSize;
        StringBuilder sb = new StringBuilder("UploadProgressState(progress=");
        sb.append(progress);
        sb.append(", isUploading=");
        sb.append(isUploading);
        sb.append(", isCompleted=");
        sb.append(isCompleted);
        sb.append(", hasError=");
        sb.append(hasError);
        sb.append(", fileSize=");
        // LayoutMath.appendAndClose appends fileSize and the closing parenthesis, and its result
        // is returned as the final string.
        return LayoutMath.appendAndClose(sb, fileSize, ")");
    }
}
