/*
 * Serves a response body read lazily from a file on a file system, tied to a closeable snapshot.
 * source opens and buffers the file on its first call and returns that same buffer afterwards.
 * close marks the body closed and quietly closes both the buffer and the snapshot. Both methods
 * are synchronized, so opening and closing on one instance cannot interleave, and a source call
 * after close throws IllegalStateException.
 */
package unnamed;

import java.io.Closeable;

public final class FileSnapshotSource extends ResponseBody2 {
    public boolean closed;
    public RealBufferedSource bufferedSource;
    public final FilePath filePath;
    public final FileSystem fileSystem;
    public final String fileName;
    public final Closeable snapshot;

    public FileSnapshotSource(FilePath filePath, FileSystem fileSystem, String fileName, Closeable closeable) {
        this.filePath = filePath;
        this.fileSystem = fileSystem;
        this.fileName = fileName;
        this.snapshot = closeable;
    }

    @Override // unnamed.ResponseBody2
    public final PermissionRequester contentType() {
        // No media type is reported for this body.
        return null;
    }

    @Override // unnamed.ResponseBody2
    public final synchronized void close() {
        this.closed = true;
        RealBufferedSource realBufferedSource = this.bufferedSource;
        if (realBufferedSource != null) {
            ObjectUtils.closeQuietly(realBufferedSource);
        }
        Closeable closeable = this.snapshot;
        if (closeable != null) {
            ObjectUtils.closeQuietly(closeable);
        }
    }

    @Override // unnamed.ResponseBody2
    public final synchronized BufferedSource source() {
        if (!this.closed) {
            RealBufferedSource current = this.bufferedSource;
            if (current != null) {
                return current;
            }
            FileSystem fileSystem = this.fileSystem;
            FilePath filePath = this.filePath;
            RealBufferedSource buffer = AdapterFactory.buffer(fileSystem.source(filePath));
            this.bufferedSource = buffer;
            return buffer;
        }
        throw new IllegalStateException("closed");
    }
}
