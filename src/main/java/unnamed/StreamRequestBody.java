/*
 * OkHttp request body whose bytes come from a source that producer creates each time writeTo runs.
 * The whole source is copied into the sink and the source is then closed. An IOException keeps its
 * type; any other failure is wrapped in WrappedIoException so that only IOException leaves
 * writeTo. A null length is reported as -1, which OkHttp treats as unknown. The body has no media
 * type, and isOneShot returning true tells OkHttp it may be sent only once.
 */
package unnamed;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class StreamRequestBody extends RequestBody {
    public final Function0 producer;
    /**
     * Exact byte count when known; null means unknown length.
     */
    public final Long length;

    public StreamRequestBody(Pipeline pipeline, Long l, Function0 function0) {
        pipeline.getClass();
        this.length = l;
        this.producer = function0;
    }

    @Override
    public final long contentLength() {
        Long l = this.length;
        return l != null ? l.longValue() : -1L;
    }

    @Override
    public final MediaType contentType() {
        return null;
    }

    @Override
    public final boolean isDuplex() {
        return false;
    }

    @Override
    public final boolean isOneShot() {
        return true;
    }

    @Override // okhttp3.RequestBody
    public final void writeTo(BufferedSink bufferedSink) throws IOException {
        bufferedSink.getClass();
        try {
            ByteSource invoke = (ByteSource) this.producer.invoke();
            invoke.getClass();
            BufferedSource buffer = AdapterFactory.buffer(new SourceWrapper(invoke, 0));
            Long valueOf = null;
            Throwable th = null;
            try {
                valueOf = Long.valueOf(bufferedSink.writeAll(buffer));
            } catch (Throwable th3) {
                th = th3;
                // A failure while copying still closes the buffer, and any close error is added as
                // suppressed so the copy error stays primary.
                try {
                    buffer.close();
                } catch (Throwable th4) {
                    ListUtils5.addSuppressed(th3, th4);
                }
            }
            // Closing after a successful copy is checked too, so a close failure is not lost.
            if (th == null) {
                try {
                    buffer.close();
                } catch (Throwable th2) {
                    th = th2;
                }
            }
            if (th != null) {
                throw th;
            }
            valueOf.getClass();
        } catch (IOException e) {
            throw e;
        } catch (Throwable th5) {
            throw new WrappedIoException(th5);
        }
    }
}
