/*
 * Reads byte ranges from a RandomAccessFile for kind 0, or from a FileChannel for any other kind.
 * c, d and h all run under the instance lock, so a seek or position call and the reads after it
 * are not interleaved with another thread's. d reads from an absolute offset until the requested
 * count is filled or end of file is reached, h reports the length, and c closes the resource.
 * Checked exceptions thrown inside c and d leave as unchecked ones through sneakyThrow.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public final class FileDataSource extends ya6 {
    /**
     * The kind and the resource type must match, or the casts below throw ClassCastException.
     */
    public final int kind;
    public final Closeable resource1;

    public FileDataSource(Closeable closeable, int kind) {
        super();
        this.kind = kind;
        this.resource1 = closeable;
    }

    @Override
    public final void c() {
        try {
            synchronized (this) {
                switch (this.kind) {
                    case 0:
                        ((RandomAccessFile) this.resource1).close();
                        break;
                    default: {
                        ((FileChannel) this.resource1).close();
                        break;
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final int d(long offset, byte[] buffer, int start, int chunkCount) {
        try {
            synchronized (this) {
                int i = 0;
                int result = -1;
                switch (this.kind) {
                    case 0:
                        // A null buffer throws NullPointerException here before the file pointer
                        // moves.
                        buffer.getClass();
                        ((RandomAccessFile) this.resource1).seek(offset);
                        i = 0;
                        while (i < chunkCount) {
                            int readCount = ((RandomAccessFile) this.resource1).read(buffer, start, chunkCount - i);
                            // -1 on the first read means the offset is at or past end of file.
                            // After some bytes, -1 ends the loop and the partial count is
                            // returned.
                            if (readCount == -1) {
                                if (i == 0) {
                                    return -1;
                                }
                                break;
                            } else {
                                i += readCount;
                            }
                        }
                        result = i;
                        break;
                    default: {
                        buffer.getClass();
                        ((FileChannel) this.resource1).position(offset);
                        i = 0;
                        // The wrapper limits reads to chunkCount bytes from start. Each channel
                        // read advances the wrapper's position, so later reads continue after the
                        // earlier bytes.
                        ByteBuffer resultBuffer = ByteBuffer.wrap(buffer, start, chunkCount);
                        while (i < chunkCount) {
                            int readCount2 = ((FileChannel) this.resource1).read(resultBuffer);
                            if (readCount2 == -1) {
                                if (i == 0) {
                                    return -1;
                                }
                                break;
                            } else {
                                i += readCount2;
                            }
                        }
                        result = i;
                        break;
                    }
                }
                return result;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final long h() throws IOException {
        // Unlike c and d, h lets IOException propagate as a declared checked exception.
        synchronized (this) {
            switch (this.kind) {
                case 0:
                    return ((RandomAccessFile) this.resource1).length();
                default:
                    return ((FileChannel) this.resource1).size();
            }
        }
    }

    // Rethrows checked I/O exceptions from methods that do not declare them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets callers skip a throws clause. The RuntimeException return
        // type lets them write throw sneakyThrow(...) so the compiler sees control end there.
        throw (T) thrown;
    }
}
