/*
 * Immutable value holding optional fade, slide, size-change and scale parameters, a hold flag and
 * an effects map, with equality, hash and text output over all of them.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class TransitionData {

    public final FadeParams fade;
    public final SlideParams slide;
    public final ChangeSize changeSize;
    public final ScaleParams scale;
    public final boolean hold;
    public final Map effectsMap;

    public TransitionData(FadeParams fade, SlideParams slide, ChangeSize changeSize, ScaleParams scale, LinkedHashMap effectsMap, int mask) {
        // Each mask bit overrides one argument. Bits 1, 2, 4 and 8 set fade, slide, changeSize and
        // scale to null, 32 turns hold off, and 64 swaps in ComposeDefaults.emptyMap. For example,
        // mask 33 keeps slide, size, scale and effects but has no fade and hold is false.
        this((mask & 1) != 0 ? null : fade, (mask & 2) != 0 ? null : slide, (mask & 4) != 0 ? null : changeSize, (mask & 8) != 0 ? null : scale, (mask & 32) == 0, (mask & 64) != 0 ? ComposeDefaults.emptyMap : effectsMap);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransitionData)) {
            return false;
        }
        TransitionData transitionData = (TransitionData) obj;
        if (!MediaUtils2.areEqual(this.fade, transitionData.fade)) {
            return false;
        }
        if (!MediaUtils2.areEqual(this.slide, transitionData.slide)) {
            return false;
        }
        if (!MediaUtils2.areEqual(this.changeSize, transitionData.changeSize)) {
            return false;
        }
        if (!MediaUtils2.areEqual(this.scale, transitionData.scale)) {
            return false;
        }
        // hold is compared by value, while every other field goes through MediaUtils2.areEqual.
        if (this.hold != transitionData.hold) {
            return false;
        }
        return MediaUtils2.areEqual(this.effectsMap, transitionData.effectsMap);
    }

    public final int hashCode() {
        FadeParams fadeParams = this.fade;
        int i = 0;
        // Chains the field hashes with factor 31, with null counting as 0; the extra 31 in 961
        // adds one more zero slot before hold and then the effects map are folded in.
        int iHashCode = (fadeParams == null ? 0 : fadeParams.hashCode()) * 31;
        SlideParams slideParams = this.slide;
        int iHashCode2 = (iHashCode + (slideParams == null ? 0 : slideParams.hashCode())) * 31;
        ChangeSize changeSize = this.changeSize;
        int iHashCode3 = (iHashCode2 + (changeSize == null ? 0 : changeSize.hashCode())) * 31;
        ScaleParams scaleParams = this.scale;
        if (scaleParams != null) {
            i = scaleParams.hashCode();
        }
        return this.effectsMap.hashCode() + ViewAndMathUtils.hashMixBoolean((iHashCode3 + i) * 961, 31, this.hold);
    }

    public final String toString() {
        // The veil part is always printed as null; no field backs it.
        return "TransitionData(fade=" + this.fade + ", slide=" + this.slide + ", changeSize=" + this.changeSize + ", scale=" + this.scale + ", veil=null, hold=" + this.hold + ", effectsMap=" + this.effectsMap + ")";
    }

    public TransitionData(FadeParams fadeParams, SlideParams slideParams, ChangeSize changeSize, ScaleParams scaleParams, boolean hold, Map effectsMap) {
        this.fade = fadeParams;
        this.slide = slideParams;
        this.changeSize = changeSize;
        this.scale = scaleParams;
        this.hold = hold;
        this.effectsMap = effectsMap;
    }
}
