/*
 * Creates data handles for three model types selected by kind: 0 wraps a ByteBuffer in a
 * ByteBufferSource, 1 wraps any object in an ObjectTaskHandle, and any other value wraps a
 * ParcelFileDescriptor in Glide's ParcelFileDescriptorRewinder. dataClass reports the matching
 * model type for kinds 0 and 2, and throws UnsupportedOperationException for kind 1.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.nio.ByteBuffer;

public final class DataFetcherFactory implements TaskHandleFactory {

    public final int kind;

    public DataFetcherFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Class dataClass() {
        switch (kind) {
            case 0:
                return ByteBuffer.class;
            case 1:
                throw new UnsupportedOperationException("Not implemented");
            default:
                return ParcelFileDescriptor.class;
        }
    }

    @Override
    public final TaskHandle build(Object model) {
        switch (kind) {
            case 0:
                ByteBufferSource byteBufferSource = new ByteBufferSource();
                // The model must be a ByteBuffer for kind 0; the cast throws for anything else.
                byteBufferSource.buffer = (ByteBuffer) model;
                return byteBufferSource;
            case 1:
                return new ObjectTaskHandle(model);
            default:
                return new ParcelFileDescriptorRewinder((ParcelFileDescriptor) model);
        }
    }
}
