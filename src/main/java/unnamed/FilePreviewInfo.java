/*
 * Immutable value holding a file's preview status, size text and id, with equality, hashing and
 * text form all based on those three fields.
 */
package unnamed;

public final class FilePreviewInfo {

    public final int previewStatus;
    public final String fileSize;
    public final String fileId;

    public FilePreviewInfo( int previewStatus, String fileSize, String fileId ) {
        this.previewStatus = previewStatus;
        this.fileSize = fileSize;
        this.fileId = fileId;
    }

    @Override
    public final boolean equals( Object obj ) {
        if( this == obj ) {
            return true;
        }
        if( !( obj instanceof FilePreviewInfo ) ) {
            return false;
        }
        FilePreviewInfo filePreviewInfo = (FilePreviewInfo) obj;
        // fileSize and fileId must be non-null here: a null in this object makes equals throw
        // NullPointerException, while a null in the other object only yields false.
        if( this.previewStatus != filePreviewInfo.previewStatus || !this.fileSize.equals( filePreviewInfo.fileSize ) || !this.fileId.equals( filePreviewInfo.fileId ) ) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the same three fields that equals compares, so equal objects hash alike; a null
        // fileId throws.
        return this.fileId.hashCode() + ViewAndMathUtils.hashMixString( Integer.hashCode( this.previewStatus ) * 31, 31, this.fileSize );
    }

    @Override
    public final String toString() {
        return ViewAndMathUtils.appendTwoStrings( new StringBuilder( "ZCFilePreviewInfo(previewStatus=" ).append( this.previewStatus ).append( ", fileSize=" ).append( this.fileSize ).append( ", fileId=" ), this.fileId, ")" );
    }
}
