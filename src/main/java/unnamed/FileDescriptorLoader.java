/*
 * Opens a content URI as a file descriptor for a UriDataFetcher, in one of two shapes picked by
 * mode. Mode 0 yields an AssetFileDescriptor, and every other mode yields the ParcelFileDescriptor
 * inside one. getDataClass, openData and closeData all branch on the same mode. That keeps the
 * reported type, the opened object and the cast used to close it in step.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class FileDescriptorLoader extends UriDataFetcher {

    public final int mode;

    public FileDescriptorLoader(ContentResolver contentResolver, Uri uri, boolean isLocalFile, int mode) {
        super(contentResolver, uri, isLocalFile);
        this.mode = mode;
    }

    @Override
    public final Class getDataClass() {
        // Any mode other than 0 falls through to the parcel type, for example 1 or -1.
        switch (mode){
            case 0: return AssetFileDescriptor.class;
            default: return ParcelFileDescriptor.class;
        }
    }

    @Override
    public final void closeData(Object data) throws IOException {
        switch (mode){
            case 0: ((AssetFileDescriptor) data).close();
                return;
            default: ((ParcelFileDescriptor) data).close();
        }
    }

    // Opens through the fetcher's own resolver, not the one passed in
    @Override
    public final Object openData(ContentResolver contentResolver, Uri uri) throws FileNotFoundException {

        AssetFileDescriptor assetFileDescriptor1;
        switch (mode){
            case 0:{
                // Takes the ContentUriUtils document route only when isLocalFile is set and both
                // of its checks pass. Otherwise it asks the resolver for a read-only descriptor
                // with mode "r".
                assetFileDescriptor1 = isLocalFile && ContentUriUtils.isDocumentUri(uri) && ContentUriUtils.isSupported() ? ContentUriUtils.openDocumentDescriptor(this.contentResolver, uri) : this.contentResolver.openAssetFileDescriptor(uri, "r");

                if (assetFileDescriptor1 != null){
                    return assetFileDescriptor1;
                }
                else{
                    // A null descriptor is logged together with the URI and returned as null
                    // rather than thrown.
                    TooltipLogger.log(ViewAndMathUtils.appendUri(uri, "FileDescriptor is null for: "));
                    return null;
                }
            }
            default:{
                AssetFileDescriptor assetFileDescriptor2 = isLocalFile && ContentUriUtils.isDocumentUri(uri) && ContentUriUtils.isSupported() ? ContentUriUtils.openDocumentDescriptor(this.contentResolver, uri) : this.contentResolver.openAssetFileDescriptor(uri, "r");
                if (assetFileDescriptor2 != null){
                    // Unwraps the parcel descriptor from the asset descriptor, so callers get the
                    // type that getDataClass reports for this mode.
                    return assetFileDescriptor2.getParcelFileDescriptor();
                }
                else{
                    TooltipLogger.log(ViewAndMathUtils.appendUri(uri, "FileDescriptor is null for: "));
                    return null;
                }
            }
        }
    }
}
