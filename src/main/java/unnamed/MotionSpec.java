/*
 * Reads an animator resource into per-property motion data. For each ObjectAnimator it stores the
 * property's PropertyValuesHolder array and a MotionTiming with delay, duration, interpolator and
 * repeat settings, both keyed by property name. fromAttributes resolves a styled attribute to a
 * resource id, inflate loads the animator, and fromAnimators fills a new spec; a failure at any of
 * these steps yields null. Equality and hashing consider timings only.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.TypedArray;

import java.util.ArrayList;

public final class MotionSpec {
    public final ArrayStore timings = new ArrayStore(0);
    public final ArrayStore values = new ArrayStore(0);

    /**
     * Returns null when the attribute is absent or resolves to resource id 0, so a missing motion
     * attribute is not treated as an error.
     */
    public static MotionSpec fromAttributes(Context context, TypedArray attributes, int attributeId) {
        if (attributes.hasValue(attributeId)) {
            int resourceId = attributes.getResourceId(attributeId, 0);
            if (resourceId != 0) {
                return inflate(context, resourceId);
            }
        }
        return null;
    }

    public static MotionSpec inflate(Context context, int id) {
        try {
            Animator animator = AnimatorInflater.loadAnimator(context, id);
            // For a set, only its direct children are read; a nested AnimatorSet among them is not
            // an ObjectAnimator and makes the whole spec null.
            if (animator instanceof AnimatorSet) {
                return fromAnimators(((AnimatorSet) animator).getChildAnimations());
            }
            if (animator != null) {
                ArrayList<Animator> singleAnimation = new ArrayList<>();
                singleAnimation.add(animator);
                return fromAnimators(singleAnimation);
            }
        } catch (Exception e) {
            Integer.toHexString(id);
        }
        return null;
    }

    public static MotionSpec fromAnimators(ArrayList<Animator> animators) {
        MotionSpec spec = new MotionSpec();
        int count = animators.size();
        for (int i = 0; i < count; i++) {
            Animator animator = animators.get(i);
            // Every animator must be an ObjectAnimator; at the first one that is not, the helper
            // is called with that animator and the method returns null.
            if (!(animator instanceof ObjectAnimator)) {
                MultiTaskDispatcher.throwIllegalArgumentWithValue(animator, "Animator must be an ObjectAnimator: ");
                return null;
            }
            ObjectAnimator objectAnimator = (ObjectAnimator) animator;
            String propertyName = objectAnimator.getPropertyName();
            PropertyValuesHolder[] propertyValues = objectAnimator.getValues();
            spec.values.put(propertyName, propertyValues);
            String propertyName2 = objectAnimator.getPropertyName();
            long startDelay = objectAnimator.getStartDelay();
            long duration = objectAnimator.getDuration();
            TimeInterpolator interpolator = objectAnimator.getInterpolator();
            // The repeat fields get default values first and are then overwritten with the
            // animator's own count and mode.
            MotionTiming timing = new MotionTiming();
            timing.repeatCount = 0;
            timing.repeatMode = 1;
            timing.startDelay = startDelay;
            timing.duration = duration;
            timing.interpolator = interpolator;
            timing.repeatCount = objectAnimator.getRepeatCount();
            timing.repeatMode = objectAnimator.getRepeatMode();
            spec.timings.put(propertyName2, timing);
        }
        return spec;
    }

    /**
     * When no timing is stored for the property, TransportQueryHelper.throwIllegalArgument is
     * called and null is returned.
     */
    public final MotionTiming getTiming(String propertyName) {
        ArrayStore arrayStore = this.timings;
        if (arrayStore.get(propertyName) != null) {
            return (MotionTiming) arrayStore.get(propertyName);
        }
        TransportQueryHelper.throwIllegalArgument();
        return null;
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MotionSpec)) {
            return false;
        }
        // The values map takes no part in equality, so two specs with equal timings but different
        // value holders compare equal; hashCode follows the same rule to stay consistent with
        // equals.
        return this.timings.equals(((MotionSpec) o).timings);
    }

    public final int hashCode() {
        return this.timings.hashCode();
    }

    public final String toString() {
        return "\n" + MotionSpec.class.getName() + "{" + Integer.toHexString(System.identityHashCode(this)) + " timings: " + this.timings + "}\n";
    }
}
