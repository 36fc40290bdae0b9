/*
 * Reads bytes from a Uri that the ContentResolver opens as an AssetFileDescriptor, and tracks how
 * many bytes of the requested range remain. open normalizes the Uri, opens the descriptor, seeks
 * to the requested position and works out the remaining count. read draws from the FileInputStream
 * and lowers that count, and close releases the stream and descriptor and ends the transfer. uri,
 * the stream, the descriptor, bytesRemaining and opened are shared state that open sets and close
 * clears, so open must run before read. Failures surface as ErrorCodeException with a numeric
 * code.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Objects;

public final class ContentDataSource extends BaseDataSource {
    public final ContentResolver contentResolver;
    public AssetFileDescriptor assetFileDescriptor;
    public FileInputStream fileInputStream;
    /**
     * Bytes still readable in the open range, or -1 when the size could not be determined; read
     * treats -1 as unbounded.
     */
    public long bytesRemaining;
    /**
     * Set only after open succeeds, so close reports transferEnded once and only for a transfer
     * that actually started.
     */
    public boolean opened;
    public Uri uri;

    @Override
    public final long open(DataSpec dataSpec) {
        int errorCode;
        long skip;
        long length;
        long j;
        try {
            Uri uri = dataSpec.uri;
            j = dataSpec.length;
            long j2 = dataSpec.position;
            Uri normalizeScheme = uri.normalizeScheme();
            this.uri = normalizeScheme;
            transferInitializing();
            // Content-scheme Uris are opened as a typed descriptor with an extra asking for the
            // original media format; every other scheme goes through a plain read-mode open.
            boolean areEqual = Objects.equals(normalizeScheme.getScheme(), "content");
            ContentResolver contentResolver = this.contentResolver;
            AssetFileDescriptor descriptor;
            if (areEqual) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("android.provider.extra.ACCEPT_ORIGINAL_MEDIA_FORMAT", true);
                descriptor = contentResolver.openTypedAssetFileDescriptor(normalizeScheme, "*/*", bundle);
            } else {
                descriptor = contentResolver.openAssetFileDescriptor(normalizeScheme, "r");
            }
            this.assetFileDescriptor = descriptor;
            // The resolver can return no descriptor, which is reported as code 2000 instead of
            // failing later on a null dereference.
            if (descriptor == null) {
                throw new ErrorCodeException(2000, new IOException("Could not open file descriptor for: " + normalizeScheme));
            }
            long length2 = descriptor.getLength();
            FileInputStream fileInputStream = new FileInputStream(descriptor.getFileDescriptor());
            this.fileInputStream = fileInputStream;
            // A known descriptor length of L rejects any start position beyond L with code 2008
            // before any bytes are skipped.
            if (length2 != -1 && j2 > length2) {
                throw new ErrorCodeException(2008, null);
            }
            long startOffset = descriptor.getStartOffset();
            // The descriptor can be a slice starting at startOffset inside a larger file, so the
            // skip is measured from the file start and the offset is then removed: startOffset 100
            // and position 50 skip 150 and give 50.
            long skip2 = fileInputStream.skip(j2 + startOffset) - startOffset;
            // A short skip means the file ended before the requested position, which is also
            // reported as code 2008.
            if (skip2 != j2) {
                throw new ErrorCodeException(2008, null);
            }
            // With a known length, remaining is length minus position: length 1000 and position 50
            // leave 950.
            if (length2 != -1) {
                skip = length2 - skip2;
                this.bytesRemaining = skip;
                if (skip < 0) {
                    throw new ErrorCodeException(2008, null);
                }
            } else {
                // With no declared length, the channel size is used, and a size of 0 is treated as
                // unknown (-1) instead of as an empty file.
                FileChannel channel = fileInputStream.getChannel();
                long size = channel.size();
                if (size == 0) {
                    this.bytesRemaining = -1L;
                } else {
                    length = size - channel.position();
                    this.bytesRemaining = length;
                    if (length < 0) {
                        throw new ErrorCodeException(2008, null);
                    }
                }
            }
        } catch (ErrorCodeException e) {
            // Codes already assigned above are rethrown unchanged, so they are not rewrapped as
            // generic I/O failures.
            throw sneakyThrow(e);
        } catch (IOException e2) {
            // A missing file maps to code 2005 and any other I/O failure to 2000.
            if (e2 instanceof FileNotFoundException) {
                errorCode = 2005;
            } else {
                errorCode = 2000;
            }
            throw sneakyThrow(new ErrorCodeException(errorCode, e2));
        }
        // A requested length caps the remaining count: remaining 1000 with a request of 300 gives
        // 300, and an unknown remaining count of -1 with a request of 300 also gives 300.
        if (j != -1) {
            this.bytesRemaining = this.bytesRemaining == -1 ? j : Math.min(this.bytesRemaining, j);
        }
        this.opened = true;
        transferStarted(dataSpec);
        // Returns the requested length when one was given, otherwise the computed remaining count,
        // which may be -1.
        return j != -1 ? j : this.bytesRemaining;
    }

    @Override
    public final void close() throws ErrorCodeException {
        // Nested finally blocks release the descriptor and end the transfer even when closing the
        // stream throws; each field is nulled so a second close does nothing.
        this.uri = null;
        try {
            FileInputStream fileInputStream = this.fileInputStream;
            if (fileInputStream != null) {
                fileInputStream.close();
            }
        } catch (IOException e) {
            throw new ErrorCodeException(2000, e);
        } finally {
            this.fileInputStream = null;
            try {
                AssetFileDescriptor assetFileDescriptor = this.assetFileDescriptor;
                if (assetFileDescriptor != null) {
                    assetFileDescriptor.close();
                }
            } catch (IOException e2) {
                throw new ErrorCodeException(2000, e2);
            } finally {
                this.assetFileDescriptor = null;
                if (this.opened) {
                    this.opened = false;
                    transferEnded();
                }
            }
        }
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) {
        int read;
        // A zero-length request returns 0 at once, so it is never mistaken for end of input.
        if (i2 == 0) {
            return 0;
        }
        long j = this.bytesRemaining;
        // No bytes left in the range means end of input (-1), even if the underlying file holds
        // more.
        if (j == 0) {
            return -1;
        }
        if (j != -1) {
            // When the remaining count is known, the request is clipped to it: 10 bytes left and a
            // 4096-byte buffer read at most 10.
            i2 = (int) Math.min(j, i2);
        }
        FileInputStream fileInputStream = this.fileInputStream;
        String str = LogTags.TAG;
        try {
            read = fileInputStream.read(bArr, i, i2);
        } catch (IOException e) {
            throw sneakyThrow(new ErrorCodeException(2000, e));
        }
        if (read == -1) {
            return -1;
        }
        // The count is only lowered when it is known, so an unbounded source stays at -1.
        if (this.bytesRemaining != -1) {
            this.bytesRemaining -= read;
        }
        bytesTransferred(read);
        return read;
    }

    public ContentDataSource(Context context) {
        super(false);
        this.contentResolver = context.getContentResolver();
    }

    // rethrows a checked exception from methods that do not declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
