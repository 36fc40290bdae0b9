/*
 * Abstract node that keeps per-key float maps for base, offset, rotation, alpha and scale values.
 * It also holds a damping factor that starts at 0.5 and a spread arrangement mode by default. Each
 * getter returns the stored float for a key, or 0 when the key is absent.
 */
package unnamed;

import java.util.HashMap;

public abstract class KeyframeAnimatedModel extends CollectingNode {
    public float damping = 0.5f;
    /**
     * Starts null, as offsetValues does. getBaseValue and getOffsetValue treat a null map like an
     * empty one and return 0, while the rotation, alpha and scale maps exist from construction.
     */
    public HashMap baseValues;
    public HashMap offsetValues;
    public final HashMap rotationValues = new HashMap();
    public final HashMap alphaValues = new HashMap();
    public final HashMap scaleValues = new HashMap();
    public ArrangementMode spreadMode = ArrangementMode.SPREAD;

    public final float getOffsetValue(String str) {
        HashMap hashMap = this.offsetValues;
        return (hashMap == null || !hashMap.containsKey(str)) ? 0.0f : ((Float) this.offsetValues.get(str)).floatValue();
    }

    public final float getScaleValue(String str) {
        HashMap hashMap = this.scaleValues;
        return hashMap.containsKey(str) ? ((Float) hashMap.get(str)).floatValue() : 0.0f;
    }

    public KeyframeAnimatedModel(OwnerRef ownerRef, OrientationType orientationType) {
        super(ownerRef, orientationType);
    }

    public final float getBaseValue(String str) {
        HashMap hashMap = this.baseValues;
        return (hashMap == null || !hashMap.containsKey(str)) ? 0.0f : ((Float) this.baseValues.get(str)).floatValue();
    }

    public final float getAlphaValue(String str) {
        HashMap hashMap = this.alphaValues;
        return hashMap.containsKey(str) ? ((Float) hashMap.get(str)).floatValue() : 0.0f;
    }
}
