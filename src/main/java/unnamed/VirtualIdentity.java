/*
 * Wraps a camera info and gives it its own key, built from the wrapped key and a random UUID so
 * each wrapper differs. Sizes are reported reduced by offset and passed through
 * AngleMath.normalize.
 */
package unnamed;

import java.util.UUID;

public final class VirtualIdentity extends CameraInfoWrapper {
    public int offset;
    public final String virtualKey;

    public VirtualIdentity(CameraInfoBase streamIdentity) {
        super(streamIdentity);
        this.virtualKey = "virtual-" + streamIdentity.getKey() + "-" + UUID.randomUUID().toString();
    }

    @Override
    public final int getAdjustedSize(int maxStanzas) {
        return AngleMath.normalize(super.getAdjustedSize(maxStanzas) - this.offset);
    }

    @Override
    public final String getKey() {
        return this.virtualKey;
    }

    @Override
    public final int getDefaultSize() {
        // The default size is the adjusted size for argument 0, so offset applies here too.
        return getAdjustedSize(0);
    }
}
