/*
 * Indexed source with a count, scale and offset; read suspends through a continuation.
 */
package unnamed;

public interface FrameSource {
    int getIndex();

    CollectionInfo getSource();

    Object read(int i, MultiSourceSuspendLambda continuation);

    float getScale();

    int getCount();

    float getOffset();
}
